/*
 * Envelope whose unannotated fields data and status double as the JSON keys. The status is a
 * string, like the status codes kept in Statics.
 */
package com.lorlerex.cyta_football.model.responses;

import com.lorlerex.cyta_football.model.MatchDetails;

public class MatchDetailsResponse

{
    private MatchDetails data;
    private String status;

    public MatchDetails getData()
    {
        return data;
    }

    public String getStatus()
    {
        return status;
    }

    public void setData(MatchDetails data)
    {
        this.data = data;
    }

    public void setStatus(String status)
    {
        this.status = status;
    }
}
