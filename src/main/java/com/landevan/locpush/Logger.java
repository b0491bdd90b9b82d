/*
 * Wraps android.util.Log so that output appears only when LOG_ENABLED, read once at class load, is
 * true; otherwise every call returns at once.
 */
package com.landevan.locpush;

import android.support.annotation.NonNull;
import android.util.Log;

class Logger {
  private final static boolean enabled;

  static {
    enabled = BuildConfig.LOG_ENABLED;
  }

  static void debug(@NonNull String tag, @NonNull String message) {
    if (!enabled) {
      return;
    }

    Log.d(tag, message);
  }

  static void error(@NonNull String tag, @NonNull Throwable throwable) {
    if (!enabled) {
      return;
    }

    Log.e(tag, throwable.getMessage(), throwable);
  }

  static boolean isLoggingEnabled() {
    return enabled;
  }
}
