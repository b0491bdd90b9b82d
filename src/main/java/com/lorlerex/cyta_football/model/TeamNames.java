/*
 * Holds the two teams, their logo strings, a match title and a match date for one match. It
 * implements Android's Parcelable so it can be flattened into a Parcel and rebuilt from one.
 * Instances are built only from a Parcel through CREATOR, and the setters then change single
 * fields. writeToParcel and the Parcel constructor must stay in step, because Parcel strings carry
 * no keys and are read back by position alone.
 */
package com.lorlerex.cyta_football.model;

import android.os.Parcel;
import android.os.Parcelable;

public class TeamNames implements Parcelable
{

    private String awayTeam;
    private String awayTeamLogo;
    private String homeTeam;
    private String homeTeamLogo;
    private Long matchDate;
    private String matchTitle;

    /**
     * Reads in the exact order that writeToParcel wrote: home team, away team, home logo, away
     * logo, title. Swapping two reads would silently swap their values, with no error.
     */
    protected TeamNames(Parcel in)
    {
        homeTeam = in.readString();
        awayTeam = in.readString();
        homeTeamLogo = in.readString();
        awayTeamLogo = in.readString();
        matchTitle = in.readString();
    }

    /**
     * Android finds this field by name when unparcelling, so it must stay public, static and named
     * CREATOR.
     */
    public static final Creator<TeamNames> CREATOR = new Creator<TeamNames>()
    {
        @Override
        public TeamNames createFromParcel(Parcel in)
        {
            return new TeamNames(in);
        }

        @Override
        public TeamNames[] newArray(int size)
        {
            return new TeamNames[size];
        }
    };

    public String getAwayTeam()
    {
        return awayTeam;
    }

    public String getAwayTeamLogo()
    {
        return awayTeamLogo;
    }

    public String getHomeTeam()
    {
        return homeTeam;
    }

    public String getHomeTeamLogo()
    {
        return homeTeamLogo;
    }

    public Long getMatchDate()
    {
        return matchDate;
    }

    public String getMatchTitle()
    {
        return matchTitle;
    }

    public void setAwayTeam(String awayTeam)
    {
        this.awayTeam = awayTeam;
    }

    public void setAwayTeamLogo(String awayTeamLogo)
    {
        this.awayTeamLogo = awayTeamLogo;
    }

    public void setHomeTeam(String homeTeam)
    {
        this.homeTeam = homeTeam;
    }

    public void setHomeTeamLogo(String homeTeamLogo)
    {
        this.homeTeamLogo = homeTeamLogo;
    }

    public void setMatchDate(Long matchDate)
    {
        this.matchDate = matchDate;
    }

    public void setMatchTitle(String matchTitle)
    {
        this.matchTitle = matchTitle;
    }

    @Override
    public int describeContents()
    {
        // Zero declares that the flattened object holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(homeTeam);
        dest.writeString(awayTeam);
        dest.writeString(homeTeamLogo);
        dest.writeString(awayTeamLogo);
        dest.writeString(matchTitle);
    }
}
