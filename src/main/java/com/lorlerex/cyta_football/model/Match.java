/*
 * Identifies one game by its numeric id, with a score string, a match group read from "matchgroup"
 * and a nested TeamNames object read from the "match" key. It implements Parcelable and writes all
 * four fields, so a rebuilt copy keeps every value.
 */
package com.lorlerex.cyta_football.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Match implements Parcelable {

    private String score;

    @SerializedName("matchgroup")
    private String matchGroup;

    @SerializedName("id")
    private int matchID;

    @SerializedName("match")
    private TeamNames teamNames;

    /**
     * Reads in the same order writeToParcel writes: score, id, group, then team names. Changing
     * either side alone shifts every later read.
     */
    protected Match(Parcel in) {
        score = in.readString();
        matchID = in.readInt();
        matchGroup = in.readString();
        // Passes the TeamNames class loader so the nested Parcelable can be recreated.
        teamNames = in.readParcelable(TeamNames.class.getClassLoader());
    }

    public static final Creator<Match> CREATOR = new Creator<Match>() {
        @Override
        public Match createFromParcel(Parcel in) {
            return new Match(in);
        }

        @Override
        public Match[] newArray(int size) {
            return new Match[size];
        }
    };

    public String getMatchGroup() {
        return matchGroup;
    }

    public int getMatchID() {
        return matchID;
    }

    public String getScore() {
        return score;
    }

    public TeamNames getTeamNames() {
        return teamNames;
    }

    public void setMatchGroup(String matchGroup) {
        this.matchGroup = matchGroup;
    }

    public void setMatchID(int matchID) {
        this.matchID = matchID;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setTeamNames(TeamNames teamNames) {
        this.teamNames = teamNames;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(score);
        dest.writeInt(matchID);
        dest.writeString(matchGroup);
        // Passes flags on unchanged, so the nested object writes under the same context as this
        // one.
        dest.writeParcelable(teamNames, flags);
    }
}
