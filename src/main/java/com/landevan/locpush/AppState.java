/*
 * Keeps the Context it is given and asks the system again on every call, caching nothing.
 */
package com.landevan.locpush;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.PowerManager;
import android.support.annotation.Nullable;

/**
 * Reads the host app's version and whether the device is in Doze idle mode (API 23+; false
 * before).
 */
class AppState {
  private Context context;

  AppState(Context context) {
    this.context = context;
  }

  boolean isIdle() {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
      return false;
    }
    PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
    // Reached only on API 23 or later, where PowerManager.isDeviceIdleMode exists.
    return powerManager.isDeviceIdleMode();
  }

  @Nullable
  String getApplicationVersion() {
    try {
      // Flag 0 asks for no extra package details, because only versionName is read.
      return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
    } catch (PackageManager.NameNotFoundException e) {
      Logger.error("AppState", e);
      return null;
    }
  }
}
