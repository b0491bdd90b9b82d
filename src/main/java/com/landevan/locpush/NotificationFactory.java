/*
 * Builds the Notification, and on Android O and later its NotificationChannel, keyed by the
 * message's campaign ID. Assets are looked up under the external files directory by campaign ID,
 * underscore, asset name and suffix, and each missing one falls back to a default. The string
 * "Unknown" marks title, summary or LED color as unset.
 */
package com.landevan.locpush;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;

import java.io.File;

class NotificationFactory {

  private Context context;

  private PreferenceStore preferences;

  NotificationFactory(Context context,
                      PreferenceStore preferences) {
    this.context = context;
    this.preferences = preferences;
  }

  private int getSmallIconResource() {
    ApplicationInfo appInfo = getAppInfo();

    int defaultIcon = R.drawable.icon_locpush_small;
    if (appInfo != null) {
      defaultIcon = appInfo.icon;
    }

    // A nonzero small icon in preferences wins. Otherwise the app's own icon is used, or the
    // library icon if the package info cannot be read.
    return preferences.getSmallIcon() != 0
        ? preferences.getSmallIcon() : defaultIcon;
  }

  @Nullable
  private ApplicationInfo getAppInfo() {
    ApplicationInfo appInfo;
    final PackageManager pm = context.getPackageManager();
    String packageName = context.getPackageName();
    try {
      // NameNotFoundException is logged and becomes null, so callers fall back to the library
      // drawables.
      appInfo = pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
    } catch (PackageManager.NameNotFoundException e) {
      Logger.error("NotificationFactory", e);
      appInfo = null;
    }

    return appInfo;
  }

  private int getAccentColor() {
    return context.getResources().getColor(preferences.getColor());
  }

  @NonNull
  private PendingIntent createReadIntent(@NonNull BaseAction.MessageData data) {
    int id = data.getCampaignId();
    Intent intent = ReadMessageService.newIntent(context, data);
    // The campaign ID as request code with FLAG_CANCEL_CURRENT gives each campaign its own
    // PendingIntent. It replaces an earlier one for the same campaign, so the extras are current.
    return PendingIntent.getService(context, id, intent, PendingIntent.FLAG_CANCEL_CURRENT);
  }

  @NonNull
  private PendingIntent createDismissIntent(@NonNull BaseAction.MessageData data) {
    int id = data.getCampaignId();
    Intent intent = DismissService.newIntent(context, data);
    return PendingIntent.getService(context, id, intent, PendingIntent.FLAG_CANCEL_CURRENT);
  }

  @Nullable
  private Bitmap loadLargeIcon(@NonNull BaseAction.MessageData data) {
    int id = data.getCampaignId();
    // For campaign 42 with icon suffix .png, this looks for 42_icon.png in the external files
    // directory.
    String path = context.getExternalFilesDir(null) + "/" + id + "_icon" + data.getIconSuffix();
    if (!new File(path).exists()) {
      ApplicationInfo appInfo = getAppInfo();
      int defaultIcon = R.drawable.icon_locpush_large;
      if (appInfo != null) {
        defaultIcon = appInfo.icon;
      }

      // Without a downloaded icon, the order is the nonzero preference large icon, then the app
      // icon, then the library's large icon.
      int iconId = preferences.getLargeIcon() != 0
          ? preferences.getLargeIcon() : defaultIcon;
      return BitmapFactory.decodeResource(context.getResources(), iconId);
    }

    return BitmapFactory.decodeFile(path);
  }

  @NonNull
  private Uri loadSound(@NonNull BaseAction.MessageData data) {
    int id = data.getCampaignId();
    String path = context.getExternalFilesDir(null) + "/" + id + "_sound" + data.getSoundSuffix();
    if (!new File(path).exists()) {
      // Without a downloaded sound file, the system's default notification sound is used.
      return RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
    }

    return Uri.parse(path);
  }

  @NonNull
  private NotificationCompat.Style buildStyle(@NonNull BaseAction.MessageData data) {
    int id = data.getCampaignId();
    String path = context.getExternalFilesDir(null) + "/" + id + "_image" + data.getImageSuffix();
    // Without a downloaded image the expanded view shows text. With one, it shows a big picture
    // whose title and summary repeat the normal title and ticker.
    if (!new File(path).exists()) {
      return new NotificationCompat.BigTextStyle()
          .bigText(getTicker(data));
    } else {
      NotificationCompat.BigPictureStyle style =
          new NotificationCompat.BigPictureStyle();
      style.setBigContentTitle(getTitle(data));
      style.setSummaryText(getTicker(data));
      style.bigPicture(BitmapFactory.decodeFile(path));
      return style;
    }
  }

  @NonNull
  private String getTitle(@NonNull BaseAction.MessageData data) {
    // "Unknown" means no title was sent, so the app name string is used.
    return !data.getTitle().equals("Unknown")
        ? data.getTitle()
        : context.getString(R.string.app_name);
  }

  private int getPriority(@NonNull BaseAction.MessageData data) {
    // Only the exact, case-sensitive string high raises priority.
    return data.getPriority().equals("high")
        ? NotificationCompat.PRIORITY_HIGH
        : NotificationCompat.PRIORITY_DEFAULT;
  }

  @NonNull
  private String getTicker(@NonNull BaseAction.MessageData data) {
    // The ticker is the summary, or the body when the summary is "Unknown".
    return !data.getSummary().equals("Unknown") ?
        data.getSummary() :
        data.getBody();
  }


  @NonNull
  private long[] getVibrationPattern(@NonNull BaseAction.MessageData data) {
    // With vibration on, the pattern is wait 0 ms, vibrate 800 ms, pause 0 ms.
    return data.isVibration() ? new long[]{0, 800, 0} : new long[]{0};
  }

  private int getLightColor(@NonNull BaseAction.MessageData data) {
    String colorString = data.getLedColor();
    // A value like #FF8800 has its hash removed and is parsed in base 16 to 0xFF8800. A value
    // above 7FFFFFFF, such as FF000000, does not fit Integer.valueOf and throws
    // NumberFormatException.
    return !colorString.equals("Unknown") ?
        Integer.valueOf(colorString.replace("#", ""), 16) :
        context.getResources().getColor(preferences.getLedColor());
  }

  @NonNull
  Notification buildNotification(@NonNull BaseAction.MessageData data) {
    PendingIntent readIntent = createReadIntent(data);
    PendingIntent dismissIntent = createDismissIntent(data);
    // The channel ID is the campaign ID as text, the same as in buildChannel, so on O and later
    // the notification is posted to that campaign's channel.
    String channelId = String.valueOf(data.getCampaignId());

    // The lights blink 800 ms on and 800 ms off. Auto-cancel removes the notification when it is
    // tapped, and the dismiss intent fires when the user clears it.
    return new NotificationCompat.Builder(context, channelId)
        .setSmallIcon(getSmallIconResource())
        .setLargeIcon(loadLargeIcon(data))
        .setSound(loadSound(data))
        .setStyle(buildStyle(data))
        .setContentTitle(getTitle(data))
        .setContentText(data.getBody())
        .setContentIntent(readIntent)
        .setDeleteIntent(dismissIntent)
        .setPriority(getPriority(data))
        .setTicker(getTicker(data))
        .setVibrate(getVibrationPattern(data))
        .setColor(getAccentColor())
        .setLights(getLightColor(data), 800, 800)
        .setAutoCancel(true)
        .build();
  }

  @TargetApi(Build.VERSION_CODES.O)
  @NonNull
  NotificationChannel buildChannel(@NonNull BaseAction.MessageData data) {
    AudioAttributes attributes = new AudioAttributes.Builder()
        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
        .setUsage(AudioAttributes.USAGE_NOTIFICATION)
        .build();
    String channelId = String.valueOf(data.getCampaignId());
    String channelName = data.getTitle();
    // Each channel has high importance and is named after the raw title, even when that is
    // "Unknown". On O and later, the channel's sound, vibration and lights replace the
    // notification's own settings.
    NotificationChannel channel =
        new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
    channel.setSound(loadSound(data), attributes);
    channel.enableVibration(true);
    channel.setVibrationPattern(getVibrationPattern(data));
    channel.enableLights(true);
    channel.setLightColor(getLightColor(data));
    return channel;
  }

}
