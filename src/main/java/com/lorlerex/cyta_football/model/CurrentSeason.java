package com.lorlerex.cyta_football.model;

/**
 * The "last_season" of a league overview; outside the Cypriot league its title is a year.
 */
public class CurrentSeason {

    /**
     * Set by Gson, and null when the key is missing.
     */
    private String title;

    public String getTitle() {
        return title;
    }
}
