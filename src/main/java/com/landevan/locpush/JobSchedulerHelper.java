/*
 * Schedules one-shot work on the platform JobScheduler for AndroidJobService, passing the job type
 * in the job's extras under "job_type". Minimum latency and override deadline are both 10 000 ms,
 * so the job runs about ten seconds after scheduling even if no network is available by then.
 */
package com.landevan.locpush;

import android.annotation.TargetApi;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.os.PersistableBundle;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
class JobSchedulerHelper implements Scheduler {
	private Context context;
	private JobScheduler jobScheduler;

	JobSchedulerHelper(Context context) {
		this.context = context;
		this.jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
	}

	@Override
	public void scheduleJob(int jobId, int jobType) {
		ComponentName componentName = new ComponentName(context, AndroidJobService.class);
		PersistableBundle persistableBundle = new PersistableBundle();
		persistableBundle.putInt("job_type", jobType);
		JobInfo jobInfo = new JobInfo.Builder(jobId, componentName)
				.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
				.setMinimumLatency(10 * 1000)
				.setOverrideDeadline(10 * 1000)
				.setExtras(persistableBundle)
				.build();
		// Scheduling with a jobId that is already pending replaces that job, so repeated calls
		// with one id do not stack.
		jobScheduler.schedule(jobInfo);
	}
}
