/*
 * Posts a message as a system notification once its assets are downloaded. notify hands the data
 * to AssetDownloader, whose callback builds the notification and posts it. On Android O and later
 * the campaign-ID channels are replaced first. Each post takes the next value of an in-memory
 * counter as its notification ID.
 */
package com.landevan.locpush;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;

class Notifier {

  private int notificationId;

  private NotificationManager notificationManager;

  private NotificationFactory notificationFactory;

  private AssetDownloader assetDownloader;

  private DeviceInfo deviceInfo;

  Notifier(@NonNull Context context,
           @NonNull NotificationFactory notificationFactory,
           @NonNull AssetDownloader assetDownloader,
           @NonNull DeviceInfo deviceInfo) {
    this.notificationManager =
        (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    this.notificationFactory = notificationFactory;
    this.assetDownloader = assetDownloader;
    this.deviceInfo = deviceInfo;
  }

  @TargetApi(Build.VERSION_CODES.O)
  private void deleteAllChannels() {
    for (NotificationChannel channel : notificationManager.getNotificationChannels()) {
      // Only the channels made here, whose IDs are campaign IDs, are deleted; the host app's stay.
      if (channel.getId().matches("-?\\d+")) {
        notificationManager.deleteNotificationChannel(channel.getId());
      }
    }
  }


  private void postNotification(@NonNull BaseAction.MessageData data) {
    Notification notification = notificationFactory.buildNotification(data);

    // The earlier messages' channels are deleted first, so only the channel for the latest message
    // remains.
    if (deviceInfo.isAtLeastOreo()) {
      deleteAllChannels();
      // The channel has to exist before notify is called, or on O and later the notification is
      // not shown.
      notificationManager.createNotificationChannel(notificationFactory.buildChannel(data));
    }

    // The counter starts at zero in each new Notifier, so IDs can repeat across instances and
    // replace older notifications.
    notificationManager.notify(notificationId++, notification);
  }

  private void postNotificationDeferred(BaseAction.MessageData data) {
    postNotification(data);
  }

  void notify(@NonNull BaseAction.MessageData data) {
    assetDownloader.downloadAssets(data, () -> postNotificationDeferred(data));
  }
}
