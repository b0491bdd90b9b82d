package com.landevan.locpush;

/**
 * Implemented by JobSchedulerHelper and AlarmScheduler; ConfigLoader picks one by API level.
 */
interface JobScheduler2 {
      void scheduleJob(int requestCode, int jobId);
}
