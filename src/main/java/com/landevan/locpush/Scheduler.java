/*
 * AlarmScheduler uses jobId as the PendingIntent request code.
 */
package com.landevan.locpush;

interface Scheduler {
      void scheduleJob(int jobId, int jobType);
}
