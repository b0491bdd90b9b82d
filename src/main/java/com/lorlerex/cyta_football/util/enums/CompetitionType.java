/*
 * Maps each competition to the string id used for it and a string resource for its display name.
 * The two getters only return these fixed pairs.
 */
package com.lorlerex.cyta_football.util.enums;

import com.lorlerex.cyta_football.R;

public enum CompetitionType {

    CHAMPIONS_LEAGUE("1", R.string.champions_league),
    EUROPA_LEAGUE("14", R.string.europa_league),
    CYPRIOT_LEAGUE("10", R.string.cypriot_first_division_no),
    PREMIER_LEAGUE("8", R.string.premier_league),
    EUROPEAN_QUALIFIERS("17", R.string.european_qualifiers),
    NEWS("30", R.string.news);

    /**
     * The ids are held as strings, not ints, and all six differ, so an id picks out exactly one
     * constant.
     */
    private String competitionId;
    private int nameResource;

    CompetitionType(String competitionId, int nameResource) {
        this.competitionId = competitionId;
        this.nameResource = nameResource;
    }

    public String getCompetitionID() {
        return competitionId;
    }

    public int getCompetitionName() {
        return nameResource;
    }

}
