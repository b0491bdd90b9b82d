/*
 * Response envelope with no @SerializedName, so the field names data and status are themselves the
 * JSON keys. Renaming either field changes which key it reads.
 */
package com.lorlerex.cyta_football.model.responses;

import com.lorlerex.cyta_football.model.LeagueOverview;

public class LeagueOverviewResponse
{
    private LeagueOverview data;
    private String status;

    public LeagueOverview getData()
    {
        return data;
    }

    public String getStatus()
    {
        return status;
    }

    public void setData(LeagueOverview data)
    {
        this.data = data;
    }

    public void setStatus(String status)
    {
        this.status = status;
    }
}
