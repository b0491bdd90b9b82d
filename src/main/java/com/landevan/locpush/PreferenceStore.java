/*
 * Keeps the library's persisted settings in one private shared-preferences file, each under its
 * own key: token, device uuid, session and campaign ids, idle flag, notification look and
 * interception. Construction runs the version check before marking the file as version 2, so the
 * migration still sees the old version number. Writes use apply, so the next getter sees a value
 * at once while the disk write happens in the background.
 */
package com.landevan.locpush;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Wraps the private "com.landevan.locpush" shared preferences. The constructor migrates data from
 * version 1 to version 2 and then marks the store as version 2.
 */
class PreferenceStore {

    private SharedPreferences preferences;

    PreferenceStore(@NonNull Context context) {
        preferences = context.getSharedPreferences("com.landevan.locpush", Context.MODE_PRIVATE);
        migrateIfNeeded();
        setVersion();
    }

    private void migrateIfNeeded() {
        // A file without a "version" key counts as version 1, and a stored value other than 1 or 2
        // skips migration.
        int storeVersion = preferences.getInt("version", 1);
        if (storeVersion == 2) {
            return;
        }
        if (storeVersion == 1) {
            try {
                migrateCampaignId();
            } catch (Exception e) {
                Logger.error(e.getMessage(), e);
            }
        }
    }

    private void migrateCampaignId() {
        // Version 1 stored the campaign id as a string and the idle flag as an int. For example,
        // "42" becomes 42, a missing id becomes -1, and an idle value of 1 becomes true while 0 or
        // a missing value becomes false.
        String campaignId = preferences.getString("campaign_id", null);
        int idle = preferences.getInt("idle_set", 0);
        preferences
                .edit()
                .putInt("campaign_id", campaignId == null ? -1 : Integer.parseInt(campaignId))
                .putBoolean("idle_set", idle == 1)
                .apply();
    }

    private void setVersion() {
        preferences.edit().putInt("version", 2).apply();
    }

    @Nullable
    String getToken() {
        return preferences.getString("token", null);
    }

    void setLedColor(int ledColor) {
        preferences.edit().putInt("led_color", ledColor).apply();
    }

    void setToken(String token) {
        preferences.edit().putString("token", token).apply();
    }

    void setIdle(boolean idle) {
        preferences.edit().putBoolean("idle_set", idle).apply();
    }

    int getLedColor() {
        // The default is the resource id R.color.orange, not a resolved color value; getColor uses
        // the same default.
        return preferences.getInt("led_color", R.color.orange);
    }

    void setSmallIcon(int smallIcon) {
        preferences.edit().putInt("small_icon", smallIcon).apply();
    }

    void setDeviceUuid(String deviceUuid) {
        preferences.edit().putString("device_uuid", deviceUuid).apply();
    }

    void setInterceptNotification(boolean value) {
        preferences.edit().putBoolean("intercept_notification", value).apply();
    }

    @Nullable
    String getDeviceUuid() {
        return preferences.getString("device_uuid", null);
    }

    void setLargeIcon(int largeIcon) {
        preferences.edit().putInt("large_icon", largeIcon).apply();
    }

    void setSessionId(String sessionId) {
        preferences.edit().putString("session_id", sessionId).apply();
    }

    int getSmallIcon() {
        // Returns 0 when no small icon was ever set, as getLargeIcon does for the large icon.
        return preferences.getInt("small_icon", 0);
    }

    void setColor(int color) {
        preferences.edit().putInt("color", color).apply();
    }

    int getLargeIcon() {
        return preferences.getInt("large_icon", 0);
    }

    void setCampaignId(int campaignId) {
        preferences.edit().putInt("campaign_id", campaignId).apply();
    }

    int getColor() {
        return preferences.getInt("color", R.color.orange);
    }

    void setMessageSource(int value) {
        preferences.edit().putInt("message_source", value).apply();
    }

    @Nullable
    String getSessionId() {
        return preferences.getString("session_id", null);
    }

    int getCampaignId() {
        // -1 means no campaign; RequestFactory's event builders turn it into a null campaign id.
        return preferences.getInt("campaign_id", -1);
    }

    boolean isIdle() {
        return preferences.getBoolean("idle_set", false);
    }

    int getMessageSource() {
        return preferences.getInt("message_source", 0);
    }

    boolean isInterceptNotification() {
        return preferences.getBoolean("intercept_notification", false);
    }
}
