package com.lorlerex.cyta_football.model;

/**
 * One article in a news list. date is in seconds since the epoch.
 */
public class News {

    private String id;
    private String image;
    private String category;
    private String title;
    /**
     * Seconds, not milliseconds: multiply by 1000 for java.util.Date, so 1500000000 becomes
     * 1500000000000.
     */
    private long date;

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getCategory() {
        return category;
    }

    public String getTitle() {
        return title;
    }

    public long getDate() {
        return date;
    }
}
