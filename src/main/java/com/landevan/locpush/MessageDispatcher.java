/*
 * Decides how a message handler is run. handle either dismisses it or runs it. process finishes it
 * at once in the foreground; from the background it launches the app first and may hold the
 * handler until runPending finishes it. Only one handler is held, so a second deferred one
 * replaces the first.
 */
package com.landevan.locpush;

import android.support.annotation.NonNull;

class MessageDispatcher {

  private BaseAction pendingHandler;

  private PreferenceStore preferences;

  private ForegroundTracker foregroundTracker;

  private ActionDelegate actionDelegate;

  private Action launchAppAction;

  MessageDispatcher(@NonNull PreferenceStore preferences,
                    @NonNull ForegroundTracker foregroundTracker,
                    @NonNull ActionDelegate actionDelegate,
                    @NonNull Action launchAppAction) {
    this.preferences = preferences;
    this.foregroundTracker = foregroundTracker;
    this.actionDelegate = actionDelegate;
    this.launchAppAction = launchAppAction;
  }

  void runPending() {
    if (pendingHandler == null) {
      return;
    }
    pendingHandler.finish();
    pendingHandler = null;
  }

  void handle(@NonNull BaseAction handler) {
    // With interception on, handlers that can be dismissed are dismissed instead of run; all other
    // handlers still run.
    if (preferences.isInterceptNotification() && handler instanceof Dismissible) {
      ((Dismissible) handler).dismiss();
    } else {
      handler.run();
    }
  }

  void process(@NonNull BaseAction handler) {
    if (foregroundTracker.isInForeground()) {
      handler.finish();
      return;
    }

    launchAppAction.run();
    // When deferral is requested, the handler stays pending until runPending is called.
    if (actionDelegate.getFlag()) {
      pendingHandler = handler;
    } else {
      handler.finish();
    }
  }
}
