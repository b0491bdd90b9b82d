/*
 * Schedules a job as a one-shot wall-clock alarm that starts a service intent for the job type ten
 * seconds later, waking the device if needed.
 */
package com.landevan.locpush;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

class AlarmScheduler implements Scheduler {
  private static final long DELAY_MILLIS = 10000;

  private Context context;
  private AlarmManager alarmManager;

  AlarmScheduler(Context context) {
    this.context = context;
    this.alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
  }

  @Override public void scheduleJob(int requestCode, int jobType) {
    Intent intent = JobService.newIntent(this.context, jobType);
    // A PendingIntent with the same request code and an equal intent is reused, so a repeat call
    // of that kind replaces the earlier alarm.
    PendingIntent pi = PendingIntent.getService(this.context, requestCode, intent, 0);
    alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + DELAY_MILLIS, pi);
  }
}
