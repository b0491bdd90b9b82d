/*
 * Holds one item of a main screen feed as parsed from JSON: string id, tag, category, thumbnail,
 * title and URL, a numeric event id, a minute, a long time, and an optional nested Match read from
 * the "matchDetails" key. Every field except match binds to the JSON key of the same name. There
 * is no logic beyond getters and setters.
 */
package com.lorlerex.cyta_football.model;

import com.google.gson.annotations.SerializedName;

public class MainScreenEvent {

    private String id, tag, category, thumbnail, title, url;
    /**
     * These two start as empty strings rather than null, so callers get "" until the JSON or a
     * setter gives another value.
     */
    private String competitionId = "";
    private String videotitle = "";
    /**
     * Binds to the JSON key eventId, but the getter and setter are spelled getEventID and
     * setEventID.
     */
    private int eventId;

    /**
     * Primitives, so both read as 0 when the JSON leaves them out.
     */
    private int minute;
    private long time;

    @SerializedName("matchDetails")
    private Match match;

    public String getCategory() {
        return category;
    }

    public String getCompetitionId() {
        return competitionId;
    }

    public int getEventID() {
        return eventId;
    }

    public String getId() {
        return id;
    }

    public Match getMatch() {
        return match;
    }

    public int getMinute() {
        return minute;
    }

    public String getTag() {
        return tag;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public long getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getVideotitle() {
        return videotitle;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCompetitionId(String competitionId) {
        this.competitionId = competitionId;
    }

    public void setEventID(int eventId) {
        this.eventId = eventId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMatch(Match match) {
        this.match = match;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVideotitle(String videotitle) {
        this.videotitle = videotitle;
    }
}
