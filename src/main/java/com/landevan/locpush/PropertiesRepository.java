/*
 * Reads locpush_properties.json from the app's assets and parses it with Gson into
 * LocpushProperties. Each read method opens, reads and parses the file again. If the file cannot
 * be read, the read methods throw NullPointerException; hasPropertiesFile lets callers check
 * first.
 */
package com.landevan.locpush;

import android.content.Context;
import android.content.res.AssetManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.landevan.locpush.model.LocpushProperties;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Reads properties defined in locpush_properties.json file in assets directory
 */

class PropertiesRepository {

  private AssetManager assets;

  private Gson gson;


  PropertiesRepository(@NonNull Context context, @NonNull Gson gson) {
    assets = context.getAssets();
    this.gson = gson;
  }

  @NonNull
  private LocpushProperties parseProperties(@NonNull String json) {
    return gson.fromJson(json, LocpushProperties.class);
  }

  @Nullable
  private String readAsset(@NonNull String fileName) {
    try (BufferedReader reader = new BufferedReader(new InputStreamReader(assets.open(fileName)))) {
      StringBuilder builder = new StringBuilder();
      String line;
      while ((line = reader.readLine()) != null) {
        // Lines are joined without their line breaks, which the JSON does not need.
        builder.append(line);
      }
      return builder.toString();
    } catch (IOException e) {
      Logger.error("AssetsRepository", e);
      return null;
    }
  }

  /**
   * Only checks that the file can be opened, and closes the stream it opens.
   */
  boolean hasPropertiesFile() {
    try {
      assets.open("locpush_properties.json").close();
      return true;
    } catch (Exception e) {
      return false;
    }
  }

  int readApplicationId() {
    String json = readAsset("locpush_properties.json");

    if (json == null) {
      throw new NullPointerException();
    }

    return parseProperties(json).getApplicationId();
  }

  @NonNull
  String readApplicationSecret() {
    String json = readAsset("locpush_properties.json");
    if (json == null) {
      throw new NullPointerException();
    }

    return parseProperties(json).getApplicationSecret();
  }

  @NonNull
  String readBaseUrl() {
    String json = readAsset("locpush_properties.json");
    if (json == null) {
      throw new NullPointerException();
    }

    return parseProperties(json).getBaseUrl();
  }

}
