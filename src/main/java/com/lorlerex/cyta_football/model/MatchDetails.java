/*
 * Bundles everything fetched for one match: lineups, live events from "live", statistics from
 * "stats", videos from "videos", and a start time bound to the JSON key startt and exposed as
 * getStartTime.
 */
package com.lorlerex.cyta_football.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MatchDetails {

    @SerializedName("lineups")
    private MatchLineups matchLineups;

    @SerializedName("live")
    private ArrayList<MatchEvent> matchEvents;

    @SerializedName("stats")
    private ArrayList<MatchStatistics> matchStatistics;

    /**
     * Videos reuse MatchEvent, so they share its url, thumbnail and title fields.
     */
    @SerializedName("videos")
    private ArrayList<MatchEvent> matchVideos;

    private long startt;

    /**
     * Pads each event's minute to at least two digits in place and then returns the same list, so
     * the stored objects change on every call. Example: "7" becomes "07", "45" stays "45", and
     * "105" stays "105". A repeat call parses "07" as 7 and writes "07" again. A null, empty or
     * non-numeric minute makes parseInt throw NumberFormatException out of this getter.
     */
    public ArrayList<MatchEvent> getMatchEvents() {
        if (matchEvents != null) {
            for (MatchEvent me : matchEvents) {
                int minute = Integer.parseInt(me.getEventMinute());
                me.setEventMinute(String.format("%02d", minute));
            }
        }
        return matchEvents;
    }

    public MatchLineups getMatchLineups() {
        return matchLineups;
    }

    public ArrayList<MatchStatistics> getMatchStatistics() {
        return matchStatistics;
    }

    public ArrayList<MatchEvent> getMatchVideos() {
        return matchVideos;
    }

    public long getStartTime() {
        return startt;
    }

    public void setMatchEvents(ArrayList<MatchEvent> matchEvents) {
        this.matchEvents = matchEvents;
    }

    public void setMatchLineups(MatchLineups matchLineups) {
        this.matchLineups = matchLineups;
    }

    public void setMatchStatistics(ArrayList<MatchStatistics> matchStatistics) {
        this.matchStatistics = matchStatistics;
    }

    public void setMatchVideos(ArrayList<MatchEvent> matchVideos) {
        this.matchVideos = matchVideos;
    }

    public void setStartTime(long startTime) {
        this.startt = startTime;
    }
}
