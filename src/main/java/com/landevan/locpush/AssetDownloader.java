package com.landevan.locpush;

import android.support.annotation.NonNull;

import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Downloads the icon, image and sound files for a message and saves them under keys prefixed with
 * the message ID.
 */
class AssetDownloader {

  private ApiClient apiClient;

  private StreamSaver fileStore;

  AssetDownloader(@NonNull ApiClient apiClient,
                  @NonNull StreamSaver fileStore) {
    this.apiClient = apiClient;
    this.fileStore = fileStore;
  }

  @NonNull
  private Map<String, InputStream> buildAssetMap(@NonNull BaseAction.MessageData data) {
    // The keys are asset name plus suffix, each mapped to null; fetchAssets returns the streams.
    // LinkedHashMap keeps the icon, image, sound order.
    Map<String, InputStream> map = new LinkedHashMap<>();
    if (data.hasIcon()) {
      map.put("icon" + data.getIconSuffix(), null);
    }

    if (data.hasImage()) {
      map.put("image" + data.getImageSuffix(), null);
    }

    if (data.hasSound()) {
      map.put("sound" + data.getSoundSuffix(), null);
    }

    return map;
  }

  private void saveAssets(@NonNull Map<String, InputStream> streams,
                          int id) {
    for (Map.Entry<String, InputStream> entry : streams.entrySet()) {
      // For example, message 7 with the key "icon.png" is saved as "7_icon.png", the name
      // NotificationFactory later looks for.
      String key = id + "_" + entry.getKey();
      InputStream val = entry.getValue();
      fileStore.saveStream(val, key);
    }
  }

  private boolean hasAssets(@NonNull BaseAction.MessageData data) {
    return data.hasIcon() || data.hasImage() || data.hasSound();
  }

  void downloadAssets(@NonNull BaseAction.MessageData data,
                      @NonNull AssetsCallback callback) {
    // With no assets there is no network call, and the callback runs straight away.
    if (!hasAssets(data)) {
      callback.onAssetsDownloaded();
      return;
    }

    Map<String, InputStream> assetMap = buildAssetMap(data);
    int messageId = data.getCampaignId();
    apiClient.downloadAssets(assetMap, messageId, new ResultCallback<Map<String, InputStream>>() {
      @Override
      public void onSuccess(@NonNull Map<String, InputStream> result) {
        saveAssets(result, messageId);
        callback.onAssetsDownloaded();
      }

      @Override
      public void onFailure() {
        // A failed download still calls back, so the notification is posted with default
        // resources.
        callback.onAssetsDownloaded();
      }
    });
  }

  interface AssetsCallback {

    void onAssetsDownloaded();

  }
}
