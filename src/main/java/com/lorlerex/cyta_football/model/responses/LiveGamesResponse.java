/*
 * Read-only envelope where Gson fills liveEvents from the "live_games" key and fills status by its
 * field name. There are no setters, so both fields stay null unless deserialized.
 */
package com.lorlerex.cyta_football.model.responses;

import com.lorlerex.cyta_football.model.LiveEvent;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class LiveGamesResponse
{
    @SerializedName("live_games")
    private ArrayList<LiveEvent> liveEvents;

    private String status;

    public ArrayList<LiveEvent> getLiveEvents()
    {
        return liveEvents;
    }

    public String getStatus()
    {
        return status;
    }
}
