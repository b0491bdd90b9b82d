package com.lorlerex.cyta_football.model;

/**
 * One drawer entry from "menu_items": its menu code, whether it is shown, and a URL (the EPG feed
 * for code "40"). The code defaults to "" because callers compare it without a null check.
 */
public class NavigationItem {

    /**
     * Gson keeps this default when the key is missing, but an explicit JSON null sets it to null.
     */
    private String code = "";
    private boolean active;
    private String url;

    public String getCode() {
        return code;
    }

    public boolean isActive() {
        return active;
    }

    public String getUrl() {
        return url;
    }
}
