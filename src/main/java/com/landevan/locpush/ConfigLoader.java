package com.landevan.locpush;

import android.content.Context;
import android.support.annotation.NonNull;

class ConfigLoader {
  private Context context;
  private DeviceInfo capabilities;

  ConfigLoader(@NonNull Context context, @NonNull DeviceInfo info) {
    this.context = context;
    this.capabilities = info;
  }

  /**
   * JobScheduler needs Lollipop, API 21. Older devices fall back to AlarmManager.
   */
  @NonNull JobScheduler2 createScheduler() {
    JobScheduler2 scheduler;

    if (capabilities.isAtLeastLollipop()) {
      scheduler = new JobSchedulerHelper(context);
    } else {
      scheduler = new AlarmScheduler(context);
    }

    return scheduler;
  }
}
