/*
 * Runs as a platform JobScheduler job. A job whose extras carry job_type 0 triggers a Locpush
 * flush, and any other type is ignored.
 */
package com.landevan.locpush;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.os.Build.VERSION_CODES;
import android.os.PersistableBundle;
import android.support.annotation.NonNull;

@TargetApi(VERSION_CODES.LOLLIPOP)
public class AndroidJobService extends android.app.job.JobService {
  @Override
  public boolean onStartJob(@NonNull JobParameters params) {
    PersistableBundle extras = params.getExtras();
    int type = extras.getInt("job_type");

    // getInt yields 0 when job_type is absent, so a job without it also flushes.
    if (type != 0) {
      return false;
    }

    Locpush.with(this).flush();

    // Returning false tells the system the work finished synchronously.
    return false;
  }

  @Override
  public boolean onStopJob(@NonNull JobParameters params) {
    // Ask the system to reschedule the job.
    return true;
  }
}
