/*
 * Describes one broadcast listing: a title, the channel's name, number and logo, three text fields
 * named cause, exclusive and liveStreaming, and a start time, all stored as strings. The class
 * declares only the eight-argument constructor, so new ProgrammeEntry() does not compile and every
 * field is set at construction. Setters can change any field afterwards.
 */
package com.lorlerex.cyta_football.model;

public class ProgrammeEntry {
    private String title;
    private String channelName;
    /**
     * A string, so it keeps leading zeros or non-digit text exactly as given.
     */
    private String channelNumber;
    private String channelLogo;
    private String cause;
    /**
     * Held as strings, not booleans; this class does not interpret their values.
     */
    private String exclusive;
    private String liveStreaming;
    private String startTime;

    /**
     * All eight parameters are Strings taken by position, so the compiler cannot catch two swapped
     * arguments. The order is title, channel name, number, logo, cause, exclusive, liveStreaming,
     * startTime.
     */
    public ProgrammeEntry(String title, String channelName, String channelNumber, String channelLogo, String cause, String exclusive, String liveStreaming, String startTime) {
        this.title = title;
        this.channelName = channelName;
        this.channelNumber = channelNumber;
        this.channelLogo = channelLogo;
        this.cause = cause;
        this.exclusive = exclusive;
        this.liveStreaming = liveStreaming;
        this.startTime = startTime;
    }

    public String getCause() {
        return cause;
    }

    public String getChannelLogo() {
        return channelLogo;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getChannelNumber() {
        return channelNumber;
    }

    public String getExclusive() {
        return exclusive;
    }

    public String getLiveStreaming() {
        return liveStreaming;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getTitle() {
        return title;
    }

    public void setCause(String cause) {
        this.cause = cause;
    }

    public void setChannelLogo(String channelLogo) {
        this.channelLogo = channelLogo;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setChannelNumber(String channelNumber) {
        this.channelNumber = channelNumber;
    }

    public void setExclusive(String exclusive) {
        this.exclusive = exclusive;
    }

    public void setLiveStreaming(String liveStreaming) {
        this.liveStreaming = liveStreaming;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
