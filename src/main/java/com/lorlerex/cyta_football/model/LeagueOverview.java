/*
 * Groups a season, its games and a list of matchdays as parsed from JSON, where "last_season"
 * fills currentSeason and "games" fills matches.
 */
package com.lorlerex.cyta_football.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class LeagueOverview {

    @SerializedName("last_season")
    private CurrentSeason currentSeason;

    @SerializedName("games")
    private ArrayList<Match> matches;

    private ArrayList<Matchday> seasons;

    public CurrentSeason getCurrentSeason() {
        return currentSeason;
    }

    public ArrayList<Match> getMatches() {
        return matches;
    }

    public ArrayList<Matchday> getSeasons() {
        return seasons;
    }

    public void setCurrentSeason(CurrentSeason currentSeason) {
        this.currentSeason = currentSeason;
    }

    public void setMatches(ArrayList<Match> matches) {
        this.matches = matches;
    }

    public void setSeasons(ArrayList<Matchday> seasons) {
        this.seasons = seasons;
    }
}
