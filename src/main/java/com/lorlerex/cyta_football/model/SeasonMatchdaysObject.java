/*
 * Keeps a season's matchdays in two LeagueMatchday lists, playoffs and regular. Each list is null
 * until its setter assigns it.
 */
package com.lorlerex.cyta_football.model;

import java.util.ArrayList;

public class SeasonMatchdaysObject {
    private ArrayList<LeagueMatchday> playoffs;
    private ArrayList<LeagueMatchday> regular;

    public ArrayList<LeagueMatchday> getPlayoffs() {
        return playoffs;
    }

    public ArrayList<LeagueMatchday> getRegular() {
        return regular;
    }

    public void setPlayoffs(ArrayList<LeagueMatchday> playoffs) {
        this.playoffs = playoffs;
    }

    public void setRegular(ArrayList<LeagueMatchday> regular) {
        this.regular = regular;
    }
}
