/*
 * IntentService path for running jobs. newIntent tags an intent with a job type, and
 * onHandleIntent flushes Locpush on the worker thread only when that type is 0.
 */
package com.landevan.locpush;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public class JobService extends IntentService {

  public JobService() {
    super("JobService");
  }

  @NonNull
  static Intent newIntent(@NonNull Context context, int jobType) {
    Intent result = new Intent(context, JobService.class);
    result.putExtra("com.landevan.locpush.JOB_TYPE", jobType);
    return result;
  }

  @Override protected void onHandleIntent(@Nullable Intent intent) {
    if (intent == null) {
      return;
    }

    // An absent extra defaults to 0, so such an intent also triggers a flush.
    int type = intent.getIntExtra("com.landevan.locpush.JOB_TYPE", 0);

    if (type != 0) {
      return;
    }

    Locpush.with(this).flush();
  }
}
