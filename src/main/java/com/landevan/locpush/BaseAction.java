/*
 * Defines the abstract base for message actions and the MessageData value they act on. MessageData
 * copies a String-to-String map into typed fields once, at construction, and afterwards only
 * exposes them. Absent keys get defaults rather than null: -1 for numbers, the text Unknown for
 * strings and false for flags.
 */
package com.landevan.locpush;

import android.support.annotation.NonNull;

import java.io.Serializable;
import java.util.Map;

/**
 * finish runs the Action passed to the constructor. Subclasses supply run.
 */
abstract class BaseAction {
  private Action action;

  BaseAction(@NonNull Action action) {
    this.action = action;
  }

  void finish() {
    action.run();
  }

  abstract void run();

  /**
   * Every field is a primitive or a String, so default Java serialization covers the whole object.
   */
  static class MessageData implements Serializable {
    private int source;
    private int campaignId;
    private int actionType;
    private String actionData;
    private int message;
    private String icon;
    private String image;
    private String sound;
    private String title;
    private String body;
    private String summary;
    private String priority;
    private boolean vibration;
    private String ledColor;
    private int richPageId;

    MessageData(@NonNull Map<String, String> data) {
      source = parseInt(data, "source");
      campaignId = parseInt(data, "campaign_id");
      actionType = parseInt(data, "action_type");
      actionData = getString(data, "action_data");
      message = parseInt(data, "message");
      icon = getString(data, "icon");
      image = getString(data, "image");
      sound = getString(data, "sound");
      title = getString(data, "title");
      body = getString(data, "body");
      summary = getString(data, "summary");
      priority = getString(data, "priority");
      vibration = getBoolean(data, "vibration");
      ledColor = getString(data, "led_color");
      richPageId = parseInt(data, "rich_page_id");
    }

    /**
     * Example: campaign_id mapped to 42 gives 42 and a missing key gives -1; a present value that
     * is not a decimal integer, or is null, throws NumberFormatException.
     */
    private int parseInt(@NonNull Map<String, String> data, @NonNull String key) {
      if (data.containsKey(key)) {
        return Integer.valueOf(data.get(key));
      }

      return -1;
    }

    /**
     * A key present with a null value returns null rather than Unknown; only absent keys get the
     * sentinel.
     */
    private String getString(@NonNull Map<String, String> data, @NonNull String key) {
      if (data.containsKey(key)) {
        return data.get(key);
      }

      return "Unknown";
    }

    /**
     * Only the exact lowercase string true counts; True, 1 or an absent key all give false.
     */
    private boolean getBoolean(@NonNull Map<String, String> data, @NonNull String key) {
      return data.containsKey(key) && data.get(key).equals("true");
    }

    public int getSource() {
      return source;
    }

    int getCampaignId() {
      return campaignId;
    }

    int getActionType() {
      return actionType;
    }

    @NonNull String getActionData() {
      return actionData;
    }

    int getMessageType() {
      return message;
    }

    String getIconSuffix() {
      return icon;
    }

    String getImageSuffix() {
      return image;
    }

    String getSoundSuffix() {
      return sound;
    }

    /**
     * Relies on the Unknown sentinel from getString, so a sent value of exactly Unknown also
     * counts as no icon; hasImage and hasSound work the same way.
     */
    boolean hasIcon() {
      return !icon.equals("Unknown");
    }

    boolean hasImage() {
      return !image.equals("Unknown");
    }

    boolean hasSound() {
      return !sound.equals("Unknown");
    }

    @NonNull String getTitle() {
      return title;
    }

    @NonNull String getBody() {
      return body;
    }

    @NonNull String getSummary() {
      return summary;
    }

    @NonNull String getPriority() {
      return priority;
    }

    boolean isVibration() {
      return vibration;
    }

    @NonNull String getLedColor() {
      return ledColor;
    }

    int getRichPageId() {
      return richPageId;
    }
  }
}
