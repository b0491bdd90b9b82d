/*
 * Carries one live-match listing parsed from JSON: a game id, both teams' names under plain and
 * _gr keys, their logo strings, a start time and a live flag. Every field is a string as received,
 * and only getLiveNow converts a value.
 */
package com.lorlerex.cyta_football.model;

import com.google.gson.annotations.SerializedName;

public class LiveEvent {

    @SerializedName("game_id")
    private String gameId;

    @SerializedName("away_team")
    private String awayTeam;

    @SerializedName("away_team_gr")
    private String awayTeamGr;

    @SerializedName("away_team_logo")
    private String awayTeamLogo;

    @SerializedName("home_team")
    private String homeTeam;

    @SerializedName("home_team_gr")
    private String homeTeamGr;

    @SerializedName("home_team_logo")
    private String homeTeamLogo;

    /**
     * Kept as the raw "start_at" text; nothing in this class parses it into a time.
     */
    @SerializedName("start_at")
    private String startTime;

    @SerializedName("live_now")
    private String liveNow;

    public String getAwayTeam() {
        return awayTeam;
    }

    public String getAwayTeamGr() {
        return awayTeamGr;
    }

    public String getAwayTeamLogo() {
        return awayTeamLogo;
    }

    public String getGameId() {
        return gameId;
    }

    public String getHomeTeam() {
        return homeTeam;
    }

    public String getHomeTeamGr() {
        return homeTeamGr;
    }

    public String getHomeTeamLogo() {
        return homeTeamLogo;
    }

    /**
     * Parses the stored string on each call. A null, empty or non-numeric value makes parseInt
     * throw, and the catch logs the stack trace and returns 0. Example: "1" gives 1, "abc" gives
     * 0, and " 1" with a leading space also gives 0.
     */
    public int getLiveNow() {
        int liveNowInt;
        try {
            liveNowInt = Integer.parseInt(liveNow);
        } catch (NumberFormatException e) {
            liveNowInt = 0;
            e.printStackTrace();
        }
        return liveNowInt;
    }

    public String getStartTime() {
        return startTime;
    }

}
