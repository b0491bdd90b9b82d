/*
 * Maps each TournamentRoundType to its list of TournamentMatchType entries. The map is a
 * LinkedHashMap, so iteration follows the order in which rounds were first put in.
 */
package com.lorlerex.cyta_football.model;

import com.lorlerex.cyta_football.util.enums.TournamentRoundType;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class SeasonMatchdays {
    /**
     * Null until setSeasonOverview assigns a map.
     */
    private LinkedHashMap<TournamentRoundType, ArrayList<TournamentMatchType>> seasonOverview;

    public LinkedHashMap<TournamentRoundType, ArrayList<TournamentMatchType>> getSeasonOverview() {
        return seasonOverview;
    }

    public void setSeasonOverview(LinkedHashMap<TournamentRoundType, ArrayList<TournamentMatchType>> seasonOverview) {
        this.seasonOverview = seasonOverview;
    }
}
