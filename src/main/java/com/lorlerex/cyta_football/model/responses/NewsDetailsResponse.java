/*
 * Envelope pairing one NewsDetailsObject under the "data" key with a string status. Both keys come
 * from the field names, so renaming a field breaks the mapping.
 */
package com.lorlerex.cyta_football.model.responses;

import com.lorlerex.cyta_football.model.NewsDetailsObject;

public class NewsDetailsResponse
{
    private NewsDetailsObject data;
    private String status;

    public NewsDetailsObject getData()
    {
        return data;
    }

    public String getStatus()
    {
        return status;
    }

    public void setData(NewsDetailsObject data)
    {
        this.data = data;
    }

    public void setStatus(String status)
    {
        this.status = status;
    }
}
