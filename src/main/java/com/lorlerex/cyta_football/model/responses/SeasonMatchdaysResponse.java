/*
 * Envelope mapping the "data" key to one SeasonMatchdaysObject and "status" to a string, with the
 * keys taken directly from the field names.
 */
package com.lorlerex.cyta_football.model.responses;

import com.lorlerex.cyta_football.model.SeasonMatchdaysObject;

public class SeasonMatchdaysResponse
{
    private SeasonMatchdaysObject data;
    private String status;

    public SeasonMatchdaysObject getData()
    {
        return data;
    }

    public String getStatus()
    {
        return status;
    }

    public void setData(SeasonMatchdaysObject data)
    {
        this.data = data;
    }

    public void setStatus(String status)
    {
        this.status = status;
    }
}
