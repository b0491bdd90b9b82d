/*
 * Fetches a message's optional icon, image and sound through ApiClient and saves each stream under
 * a campaign-scoped file name. It calls the callback in every case: no assets, a successful
 * download or a failed one. The keys from buildAssetMap drive both the download and the saved file
 * names.
 */
package com.landevan.locpush;

import android.support.annotation.NonNull;

import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;

class AssetDownloader {

  private ApiClient apiClient;

  private StreamSaver streamSaver;

  AssetDownloader(@NonNull ApiClient apiClient,
                  @NonNull StreamSaver streamSaver) {
    this.apiClient = apiClient;
    this.streamSaver = streamSaver;
  }

  @NonNull
  private Map<String, InputStream> buildAssetMap(@NonNull BaseAction.MessageData data) {
    // The keys are asset name plus suffix, each mapped to null; ApiClient.downloadAssets fills the
    // map's values.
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
                          int campaignId) {
    for (Map.Entry<String, InputStream> entry : streams.entrySet()) {
      // For campaign 42, the key icon plus its suffix becomes the file name 42_icon plus that
      // suffix, the same pattern NotificationFactory builds when it looks for the file.
      String filename = campaignId + "_" + entry.getKey();
      streamSaver.saveStream(entry.getValue(), filename);
    }
  }

  private boolean hasAssets(@NonNull BaseAction.MessageData data) {
    return data.hasIcon() || data.hasImage() || data.hasSound();
  }

  void downloadAssets(@NonNull BaseAction.MessageData data,
                      @NonNull AssetsCallback callback) {
    // With no icon, image or sound, the callback runs at once on the calling thread and no network
    // call is made.
    if (!hasAssets(data)) {
      callback.onAssetsDownloaded();
      return;
    }

    Map<String, InputStream> assetMap = buildAssetMap(data);
    int campaignId = data.getCampaignId();
    apiClient.downloadAssets(assetMap, campaignId, new ResultCallback<Map<String, InputStream>>() {
      @Override
      public void onSuccess(@NonNull Map<String, InputStream> result) {
        saveAssets(result, campaignId);
        callback.onAssetsDownloaded();
      }

      @Override
      public void onFailure() {
        callback.onAssetsDownloaded();
      }
    });
  }

  interface AssetsCallback {

    void onAssetsDownloaded();

  }
}
