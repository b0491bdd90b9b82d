package com.lorlerex.cyta_football;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.lorlerex.cyta_football";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "Live";
  public static final int VERSION_CODE = 12;
  public static final String VERSION_NAME = "2.2.6";
  public static final String API_BASE_URL = "https://service.example/";
  public static final boolean DEV_STATUS = false;
  public static final String INDEX_URL = "http://service.example/";
  public static final boolean USE_CRASHLYTICS = true;
}
