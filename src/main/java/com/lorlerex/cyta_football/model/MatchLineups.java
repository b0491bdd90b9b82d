/*
 * Pairs a referee name with the away and home team objects read from "away_team" and "home_team".
 * Only the referee is written to or read from a Parcel, so a copy rebuilt from a Parcel has null
 * team objects, even though both team classes are Parcelable.
 */
package com.lorlerex.cyta_football.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class MatchLineups implements Parcelable {
    private String referee;

    @SerializedName("away_team")
    private AwayTeam awayTeam;

    @SerializedName("home_team")
    private HomeTeam homeTeam;

    /**
     * Must match writeToParcel, which writes the referee string and nothing else.
     */
    protected MatchLineups(Parcel in) {
        referee = in.readString();
    }

    public static final Creator<MatchLineups> CREATOR = new Creator<MatchLineups>() {
        @Override
        public MatchLineups createFromParcel(Parcel in) {
            return new MatchLineups(in);
        }

        @Override
        public MatchLineups[] newArray(int size) {
            return new MatchLineups[size];
        }
    };

    /**
     * Returns the team as parsed; its lineup and bench stay null until splitTeamPlayers is called
     * on it.
     */
    public AwayTeam getAwayTeam() {
        return awayTeam;
    }

    public HomeTeam getHomeTeam() {
        return homeTeam;
    }

    public String getReferee() {
        return referee;
    }

    public void setAwayTeam(AwayTeam awayTeam) {
        this.awayTeam = awayTeam;
    }

    public void setHomeTeam(HomeTeam homeTeam) {
        this.homeTeam = homeTeam;
    }

    public void setReferee(String referee) {
        this.referee = referee;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(referee);
    }
}
