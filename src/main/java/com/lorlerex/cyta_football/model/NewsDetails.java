package com.lorlerex.cyta_football.model;

/**
 * The "info" part of an article: the fields of a news row plus its text. date is in seconds since
 * the epoch.
 */
public class NewsDetails {

    private String category;
    private String image;
    private String title;
    private String text;
    /**
     * Seconds since the epoch. Gson leaves 0 when the key is missing.
     */
    private long date;

    public String getCategory() {
        return category;
    }

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public long getDate() {
        return date;
    }
}
