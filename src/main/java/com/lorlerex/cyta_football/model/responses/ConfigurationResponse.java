package com.lorlerex.cyta_football.model.responses;

/**
 * Gson envelope for the index.asp reply, which carries only a status code.
 */
public class ConfigurationResponse
{
    /**
     * Set by Gson, and null when the reply has no status key.
     */
    private String status;

    public String getStatus()
    {
        return status;
    }
}
