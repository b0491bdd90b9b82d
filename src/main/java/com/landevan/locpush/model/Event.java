/*
 * Analytics event record that Gson writes with snake_case keys. One class covers every event kind,
 * and which fields a caller fills depends on the type code in eventType. The type codes are the
 * int constants below, grouped under the source-only Type annotation so lint can check annotated
 * parameters. All payload fields are boxed, so any left unset stay null, and Gson by default
 * leaves null fields out of the JSON. toString renders the event as that same JSON.
 */
package com.landevan.locpush.model;

import android.support.annotation.IntDef;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class Event {

    /**
     * Codes run 1 through 9 with no gaps and no repeats. eventType carries only the number, so a
     * reused value would make two kinds indistinguishable.
     */
    public static final int TYPE_SESSION_OPEN = 1;
    public static final int TYPE_SCREEN_NAME = 2;
    public static final int TYPE_SESSION_CLOSE = 3;
    public static final int TYPE_TAG = 4;
    public static final int TYPE_ACTION = 5;


    /**
     * Codes 6 to 9 continue the same numbering, so the next new code should start at 10.
     */
    public static final int TYPE_MESSAGE_DISMISS = 6;
    public static final int TYPE_MESSAGE_READ = 7;
    public static final int TYPE_MESSAGE_RECEIVE = 8;
    public static final int TYPE_RICH_PAGE_CLOSE = 9;

    @Expose
    @SerializedName("os")
    private Integer os;
    @Expose
    @SerializedName("device_id")
    private String deviceId;
    @Expose
    @SerializedName("event_id")
    private String eventId;
    @Expose
    @SerializedName("event_type")
    private Integer eventType;
    @Expose
    @SerializedName("application_id")
    private Integer applicationId;
    @Expose
    @SerializedName("campaign_id")
    private Integer campaignId;
    /**
     * Read and written through getMessageSource and setMessageSource rather than accessors named
     * after the field, but still serialized under notification_source.
     */
    @Expose
    @SerializedName("notification_source")
    private Integer notificationSource;
    @Expose
    @SerializedName("session_id")
    private String sessionId;
    /**
     * Boxed Long, so an unset duration is left out rather than sent as 0.
     */
    @Expose
    @SerializedName("spent_time")
    private Long spentTime;
    @Expose
    @SerializedName("screen_name")
    private String screenName;
    @Expose
    @SerializedName("uuid")
    private String uuid;
    @Expose
    @SerializedName("time")
    private Long time;
    @Expose
    @SerializedName("key")
    private String key;
    @Expose
    @SerializedName("value")
    private String value;

    public Event() {
    }

    public Integer getApplicationId() {
        return applicationId;
    }

    public Integer getCampaignId() {
        return campaignId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getEventId() {
        return eventId;
    }

    public Integer getEventType() {
        return eventType;
    }

    public String getKey() {
        return key;
    }

    public Integer getMessageSource() {
        return notificationSource;
    }

    public Integer getOs() {
        return os;
    }

    public String getScreenName() {
        return screenName;
    }

    public String getSessionId() {
        return sessionId;
    }

    public Long getSpentTime() {
        return spentTime;
    }

    public Long getTime() {
        return time;
    }

    public String getUuid() {
        return uuid;
    }

    public String getValue() {
        return value;
    }

    public void setApplicationId(Integer applicationId) {
        this.applicationId = applicationId;
    }

    public void setCampaignId(Integer campaignId) {
        this.campaignId = campaignId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setEventType(Integer eventType) {
        this.eventType = eventType;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setMessageSource(Integer notificationSource) {
        this.notificationSource = notificationSource;
    }

    public void setOs(Integer os) {
        this.os = os;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setSpentTime(Long spentTime) {
        this.spentTime = spentTime;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        // A new Gson per call uses default settings, which drop nulls and do not enforce @Expose,
        // so a freshly constructed event prints as {}.
        return new Gson().toJson(this);
    }

    /**
     * SOURCE retention means the annotation is gone after compilation, so nothing checks codes at
     * runtime, and setEventType itself accepts any Integer.
     */
    @IntDef({TYPE_SESSION_OPEN,
            TYPE_SESSION_CLOSE,
            TYPE_SCREEN_NAME,
            TYPE_TAG,
            TYPE_ACTION,
            TYPE_MESSAGE_DISMISS,
            TYPE_MESSAGE_READ,
            TYPE_MESSAGE_RECEIVE,
            TYPE_RICH_PAGE_CLOSE
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
    }
}
