/*
 * Describes one entry of a match feed: a minute, id, player, team and shirt number, the out and in
 * players with their numbers, and a URL, thumbnail, title and time. MatchDetails uses this class
 * for both live events and videos, and its getMatchEvents rewrites eventMinute to two digits when
 * the events are read. Every field travels through a Parcel in one fixed order, and the
 * constructor and writeToParcel must agree on that order.
 */
package com.lorlerex.cyta_football.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class MatchEvent implements Parcelable {
    /**
     * Starts as an empty string rather than null. MatchDetails parses this value as an integer, so
     * live events need numeric text here.
     */
    @SerializedName("minute")
    private String eventMinute = "";

    @SerializedName("id")
    private int eventID;

    @SerializedName("player")
    private String eventPlayer;

    @SerializedName("team")
    private String eventTeam;

    /**
     * Shirt numbers for the event player and for both substitution players are kept as strings
     * exactly as received; nothing here converts them.
     */
    @SerializedName("playernumber")
    private String eventPlayerNumber;

    @SerializedName("url")
    private String eventURL;

    @SerializedName("playerout")
    private String subPlayerOut;

    @SerializedName("playeroutnumber")
    private String subPlayerOutNumber;

    @SerializedName("playerin")
    private String subPlayerIn;

    @SerializedName("playerinnumber")
    private String subPlayerInNumber;

    private String eventTime;
    private String thumbnail;
    private String title;

    /**
     * Reads thirteen values in the exact order writeToParcel writes them: eventTime and thumbnail,
     * then the int id, then the ten remaining strings ending with title. Moving, adding or
     * removing a field on one side without the other misaligns every later read.
     */
    protected MatchEvent(Parcel in) {
        eventTime = in.readString();
        thumbnail = in.readString();
        eventID = in.readInt();
        eventMinute = in.readString();
        eventPlayer = in.readString();
        eventTeam = in.readString();
        eventURL = in.readString();
        eventPlayerNumber = in.readString();
        subPlayerOut = in.readString();
        subPlayerOutNumber = in.readString();
        subPlayerIn = in.readString();
        subPlayerInNumber = in.readString();
        title = in.readString();
    }

    /**
     * Required by Parcelable. createFromParcel hands off to the Parcel constructor, and newArray
     * only allocates an array of the given size with null slots.
     */
    public static final Creator<MatchEvent> CREATOR = new Creator<MatchEvent>() {
        @Override
        public MatchEvent createFromParcel(Parcel in) {
            return new MatchEvent(in);
        }

        @Override
        public MatchEvent[] newArray(int size) {
            return new MatchEvent[size];
        }
    };

    public int getEventID() {
        return eventID;
    }

    public String getEventMinute() {
        return eventMinute;
    }

    public String getEventPlayer() {
        return eventPlayer;
    }

    public String getEventPlayerNumber() {
        return eventPlayerNumber;
    }

    public String getEventTeam() {
        return eventTeam;
    }

    public String getEventTime() {
        return eventTime;
    }

    public String getEventURL() {
        return eventURL;
    }

    public String getSubPlayerIn() {
        return subPlayerIn;
    }

    public String getSubPlayerInNumber() {
        return subPlayerInNumber;
    }

    public String getSubPlayerOut() {
        return subPlayerOut;
    }

    public String getSubPlayerOutNumber() {
        return subPlayerOutNumber;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getTitle() {
        return title;
    }

    public void setEventID(int eventID) {
        this.eventID = eventID;
    }

    /**
     * MatchDetails.getMatchEvents calls this to store the zero-padded minute.
     */
    public void setEventMinute(String eventMinute) {
        this.eventMinute = eventMinute;
    }

    public void setEventPlayer(String eventPlayer) {
        this.eventPlayer = eventPlayer;
    }

    public void setEventPlayerNumber(String eventPlayerNumber) {
        this.eventPlayerNumber = eventPlayerNumber;
    }

    public void setEventTeam(String eventTeam) {
        this.eventTeam = eventTeam;
    }

    public void setEventTime(String eventTime) {
        this.eventTime = eventTime;
    }

    public void setEventURL(String eventURL) {
        this.eventURL = eventURL;
    }

    public void setSubPlayerIn(String subPlayerIn) {
        this.subPlayerIn = subPlayerIn;
    }

    public void setSubPlayerInNumber(String subPlayerInNumber) {
        this.subPlayerInNumber = subPlayerInNumber;
    }

    public void setSubPlayerOut(String subPlayerOut) {
        this.subPlayerOut = subPlayerOut;
    }

    public void setSubPlayerOutNumber(String subPlayerOutNumber) {
        this.subPlayerOutNumber = subPlayerOutNumber;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here fixes the layout the Parcel constructor relies on. eventMinute is written
        // as a string, so a padded value like "07" is kept unchanged.
        dest.writeString(eventTime);
        dest.writeString(thumbnail);
        dest.writeInt(eventID);
        dest.writeString(eventMinute);
        dest.writeString(eventPlayer);
        dest.writeString(eventTeam);
        dest.writeString(eventURL);
        dest.writeString(eventPlayerNumber);
        dest.writeString(subPlayerOut);
        dest.writeString(subPlayerOutNumber);
        dest.writeString(subPlayerIn);
        dest.writeString(subPlayerInNumber);
        dest.writeString(title);
    }
}
