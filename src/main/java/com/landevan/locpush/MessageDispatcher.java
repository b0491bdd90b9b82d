package com.landevan.locpush;

import android.support.annotation.NonNull;

class MessageDispatcher {

  private BaseAction currentHandler;

  private PreferenceStore preferences;

  private ForegroundTracker foregroundTracker;

  private ActionDelegate networkMonitor;

  private Action action;

  MessageDispatcher(@NonNull PreferenceStore preferences,
                    @NonNull ForegroundTracker foregroundTracker,
                    @NonNull ActionDelegate networkMonitor,
                    @NonNull Action action) {
    this.preferences = preferences;
    this.foregroundTracker = foregroundTracker;
    this.networkMonitor = networkMonitor;
    this.action = action;
  }

  /**
   * Finishes a handler that was deferred by process, at most once.
   */
  void cancelCurrent() {
    if (currentHandler == null) {
      return;
    }
    currentHandler.finish();
    currentHandler = null;
  }

  void handle(@NonNull BaseAction handler) {
    // When intercept is on, handlers that support dismissal skip the notification. Other handlers
    // still run.
    if (preferences.isInterceptNotification() && handler instanceof Dismissible) {
      ((Dismissible) handler).dismiss();
    } else {
      handler.run();
    }
  }

  void process(@NonNull BaseAction handler) {
    // In the foreground the action is skipped and the handler finishes at once.
    if (foregroundTracker.isInForeground()) {
      handler.finish();
      return;
    }

    action.run();
    // When deferral is requested, the handler stays pending until cancelCurrent is called.
    if (networkMonitor.getFlag()) {
      currentHandler = handler;
    } else {
      handler.finish();
    }
  }
}
