package com.lorlerex.cyta_football.model;

/**
 * One season of a competition, from "seasons". The id is numeric; the title is a year such as
 * "2018", or for the Cypriot league a label whose second word is the season, such as
 * "Περίοδος 2017-18".
 */
public class Matchday {

    /**
     * Kept as text. SeasonsComparator parses it and throws on a non-numeric id.
     */
    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
