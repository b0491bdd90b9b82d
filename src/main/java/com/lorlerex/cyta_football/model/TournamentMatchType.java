/*
 * Pairs an int match-type id with a title string. Both are set together by the only constructor
 * and can be replaced later through the setters.
 */
package com.lorlerex.cyta_football.model;

public class TournamentMatchType
{

    private int matchTypeID;
    private String title;

    public TournamentMatchType(int matchTypeID, String title)
    {
        this.matchTypeID = matchTypeID;
        this.title = title;
    }

    public int getMatchTypeID()
    {
        return matchTypeID;
    }

    public String getTitle()
    {
        return title;
    }

    public void setMatchTypeID(int matchTypeID)
    {
        this.matchTypeID = matchTypeID;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }
}
