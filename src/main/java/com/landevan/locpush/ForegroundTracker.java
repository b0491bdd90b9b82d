/*
 * Turns activity start and stop callbacks into app-wide foreground and background events. The
 * first start while in the background fires onForeground at once. Dropping to zero started
 * activities posts onBackground to run 200 ms later on the main looper. A start within that window
 * cancels the posted task, so moving from one activity to another reports no background.
 */
package com.landevan.locpush;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

class ForegroundTracker implements Application.ActivityLifecycleCallbacks {

  private final Handler handler = new Handler(Looper.getMainLooper());

  private final List<ForegroundListener> listeners = new ArrayList<>();

  /**
   * Started minus stopped activities; onActivityStopped keeps it from going below zero.
   */
  private int activeCount;

  private boolean inForeground;

  private final Runnable backgroundTask = () -> onBackground();

  ForegroundTracker(Context context) {
    Application app = (Application) context;
    app.registerActivityLifecycleCallbacks(this);
  }

  private void onBackground() {
    Logger.debug("ApplicationLifecycle", "onBackground");
    inForeground = false;
    // Iterating over a copy lets a listener add listeners during the callback without a
    // ConcurrentModificationException.
    for (ForegroundListener listener : new ArrayList<>(listeners)) {
      listener.onBackground();
    }
  }

  void addListener(@NonNull ForegroundListener listener) {
    synchronized (listeners) {
      listeners.add(listener);
    }
  }

  boolean isInForeground() {
    return inForeground;
  }

  @Override
  public void onActivityResumed(@NonNull Activity activity) {

  }

  @Override
  public void onActivityPaused(@NonNull Activity activity) {

  }

  @Override
  public void onActivityStarted(@NonNull Activity activity) {
    // Cancelling first means a stop followed quickly by a start, such as one activity replacing
    // another, never reaches onBackground.
    handler.removeCallbacks(backgroundTask);
    activeCount++;

    if (!inForeground) {
      Logger.debug("ApplicationLifecycle", "onForeground");
      inForeground = true;
      for (ForegroundListener listener : new ArrayList<>(listeners)) {
        if (listener != null) {
          listener.onForeground();
        }
      }
    }
  }

  @Override
  public void onActivityStopped(@NonNull Activity activity) {
    if (activeCount > 0) {
      activeCount--;
    }

    // The inForeground check skips posting when onBackground has already run or foreground was
    // never entered.
    if (activeCount == 0 && inForeground) {
      handler.postDelayed(backgroundTask, 200L);
    }
  }

  @Override
  public void onActivitySaveInstanceState(@NonNull Activity activity,
                                          @NonNull Bundle bundle) {

  }

  @Override
  public void onActivityCreated(@NonNull Activity activity,
                                @NonNull Bundle bundle) {

  }

  @Override
  public void onActivityDestroyed(@NonNull Activity activity) {

  }

  interface ForegroundListener {

    void onForeground();

    void onBackground();

  }
}
