/*
 * Runs a blacklist update for a scheduled MDM job on a background executor, loading from a raw
 * resource, and marks the job complete through JobScheduler once the update succeeds.
 */
package com.zenrivio.mdm.auth;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.zenrivio.android.concurrent.TaskExecutor;
import com.zenrivio.android.log.Logger;
import com.zenrivio.commandService.BaseWSWorker;
import com.zenrivio.mdmconnectionmanager.resources.R;
import com.zenrivio.utils.JobScheduler;
import com.ixsarix.utils.QuaveVexJob;

public class MdmAuthWorker extends BaseWSWorker {

	private static final String logTag = MdmAuthWorker.class
			.getSimpleName();

	
	public MdmAuthWorker(Context context, WorkerParameters p) {
		super(context, p);
	}

	@Override
	public ListenableWorker.Result doWork() {
		// The job id drives both the debug log and the later completion call; it is -1 when the
		// input lacks it.
		int jobId = getInputData().getInt("JOB_ID", -1);
		if (Logger.isLoggable(logTag, 3)) {
			Logger.debug(
					logTag,
					"MMSCOMMAND " + QuaveVexJob.getJobById(jobId).name()
							+ jobId);
		}

		try {
			// The update runs asynchronously, so success is returned before it finishes; only a
			// failure to submit the task yields failure.
			TaskExecutor.execute(new Runnable() {
				@Override
				public void run() {
				    try {
				        Logger.info(logTag, "MDM auth service start to update");

				        BlacklistUpdater auth = BlacklistUpdater.getInstance(getApplicationContext(), R.raw.vkblacklist);
                        auth.update();

				        Logger.info(logTag, "MDM auth service stop");

				        // Reached only if update() returns normally; otherwise the exception is
				        // printed and the job is not completed.
				        JobScheduler.completeJob(getApplicationContext(), jobId);
				    } catch (Exception e) {
				        e.printStackTrace();
                    }

				}
			});
		} catch (Exception e) {
			e.printStackTrace();
			return ListenableWorker.Result.failure();
		}

		return ListenableWorker.Result.success();
	}

}
