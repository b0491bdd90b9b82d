/*
 * Holds one side's name and player list as parsed from JSON, with teamName read from the "name"
 * key and teamPlayers from "players". splitTeamPlayers builds the lineup and bench lists from
 * teamPlayers: starters go to the lineup and all other players go to the bench. Only the name
 * crosses a Parcel, so a copy rebuilt from a Parcel has null player, lineup and bench lists.
 */
package com.lorlerex.cyta_football.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AwayTeam implements Parcelable {

    /**
     * Neither list comes from JSON; both stay null until splitTeamPlayers or a setter assigns
     * them.
     */
    private ArrayList<TeamPlayer> teamBench, teamLineup;

    @SerializedName("name")
    private String teamName;

    @SerializedName("players")
    private ArrayList<TeamPlayer> teamPlayers;

    protected AwayTeam(Parcel in) {
        teamName = in.readString();
    }

    public static final Creator<AwayTeam> CREATOR = new Creator<AwayTeam>() {
        @Override
        public AwayTeam createFromParcel(Parcel in) {
            return new AwayTeam(in);
        }

        @Override
        public AwayTeam[] newArray(int size) {
            return new AwayTeam[size];
        }
    };

    public ArrayList<TeamPlayer> getTeamBench() {
        return teamBench;
    }

    public ArrayList<TeamPlayer> getTeamLineup() {
        return teamLineup;
    }

    public String getTeamName() {
        return teamName;
    }

    public ArrayList<TeamPlayer> getTeamPlayers() {
        return teamPlayers;
    }

    public void setTeamBench(ArrayList<TeamPlayer> teamBench) {
        this.teamBench = teamBench;
    }

    public void setTeamLineup(ArrayList<TeamPlayer> teamLineup) {
        this.teamLineup = teamLineup;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public void setTeamPlayers(ArrayList<TeamPlayer> teamPlayers) {
        this.teamPlayers = teamPlayers;
    }

    /**
     * Makes new lists on each call, so earlier lineup and bench contents are dropped rather than
     * added to. With a null player list it returns at once and leaves the previous lists, which
     * may be null. Example: players A (starter), B and C (not starters) give lineup [A] and bench
     * [B, C], in their original order.
     */
    public void splitTeamPlayers () {
        if (teamPlayers == null) {
            return;
        }

        teamBench = new ArrayList<>();
        teamLineup = new ArrayList<>();

        for (TeamPlayer player : teamPlayers) {
            if (player.isStarter()) {
                teamLineup.add(player);
            } else {
                teamBench.add(player);
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must write exactly what the Parcel constructor reads, which is the single name string.
        dest.writeString(teamName);
    }
}
