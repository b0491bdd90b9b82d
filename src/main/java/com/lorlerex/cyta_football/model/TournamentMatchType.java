package com.lorlerex.cyta_football.model;

/**
 * Pairs a numeric match type with the display string that is shown for it.
 */
public class TournamentMatchType
{

    private int matchTypeID;
    private String stringResource;

    public TournamentMatchType(int matchTypeID, String stringResource)
    {
        this.matchTypeID = matchTypeID;
        this.stringResource = stringResource;
    }

    public int getMatchTypeID()
    {
        return matchTypeID;
    }

    public String getStringResource()
    {
        return stringResource;
    }

    public void setMatchTypeID(int matchTypeID)
    {
        this.matchTypeID = matchTypeID;
    }

    public void setStringResource(String stringResource)
    {
        this.stringResource = stringResource;
    }
}
