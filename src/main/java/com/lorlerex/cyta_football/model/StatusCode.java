package com.lorlerex.cyta_football.model;

/**
 * The status of a check.asp or login.asp reply.
 */
public class StatusCode {

    /**
     * Set by Gson, and null when the reply has no status key.
     */
    private String status;

    public String getStatus() {
        return status;
    }
}
