/*
 * Gson-mapped player entry whose integer JSON flags "gk" and "bench" are turned into booleans by
 * isGoalkeeper and isStarter.
 */
package com.lorlerex.cyta_football.model;

import com.google.gson.annotations.SerializedName;

public class TeamPlayer
{

    @SerializedName("name")
    private String playerName;

    @SerializedName("number")
    private String playerNumber;

    @SerializedName("gk")
    private int isGoalkeeper;

    @SerializedName("bench")
    private int onBench;

    public String getPlayerName()
    {
        return playerName;
    }

    public String getPlayerNumber()
    {
        return playerNumber;
    }


    public boolean isGoalkeeper()
    {
        // True only for exactly 1, so 0, 2, or a missing key (which Gson leaves at 0) all give
        // false.
        return isGoalkeeper == 1;
    }

    public boolean isStarter()
    {
        // Any nonzero bench value counts as not starting, and a missing "bench" key stays 0, so
        // that player counts as a starter.
        return onBench == 0;
    }

    public void setIsGoalkeeper(int value)
    {
        isGoalkeeper = value;
    }

    public void setOnBench(int value)
    {
        onBench = value;
    }

    public void setPlayerName(String value)
    {
        playerName = value;
    }

    public void setPlayerNumber(String value)
    {
        playerNumber = value;
    }
}
