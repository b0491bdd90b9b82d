/*
 * Picks the Scheduler for the device: JobSchedulerHelper on Lollipop or later, otherwise the
 * alarm-based AlarmScheduler. Each call builds a new instance bound to the stored context.
 */
package com.landevan.locpush;

import android.content.Context;
import android.support.annotation.NonNull;

class ConfigLoader {
  private Context context;
  private DeviceInfo deviceInfo;

  ConfigLoader(@NonNull Context context, @NonNull DeviceInfo info) {
    this.context = context;
    this.deviceInfo = info;
  }

  @NonNull Scheduler createScheduler() {
    Scheduler scheduler;

    if (deviceInfo.isAtLeastLollipop()) {
      scheduler = new JobSchedulerHelper(context);
    } else {
      scheduler = new AlarmScheduler(context);
    }

    return scheduler;
  }
}
