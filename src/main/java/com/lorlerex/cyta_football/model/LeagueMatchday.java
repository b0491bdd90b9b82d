/*
 * Plain holder for one matchday's number, title and date, with no logic beyond getters and
 * setters; the date is a raw long whose unit this class does not fix.
 */
package com.lorlerex.cyta_football.model;

public class LeagueMatchday {

    private long date;
    private int matchday;
    private String title;

    public long getDate() {
        return date;
    }

    public int getMatchday() {
        return matchday;
    }

    public String getTitle() {
        return title;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setMatchday(int matchday) {
        this.matchday = matchday;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
