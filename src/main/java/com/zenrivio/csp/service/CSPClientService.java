/*
 * Background work run once per delivered intent on the IntentService worker thread. When the
 * shared CSP initializer reports itself initialized, module tasks are set up first and the
 * scheduler then runs its next task; otherwise the intent is only logged.
 */
package com.zenrivio.csp.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.zenrivio.csp.internal.base.CspInitializer;
import com.zenrivio.csp.internal.base.CspModuleInitializer;
import com.zenrivio.csp.internal.base.logging.CspLogger;
import com.zenrivio.csp.internal.base.scheduler.TaskScheduler;

public class CSPClientService extends IntentService {
	private final String TAG = CSPClientService.class.getSimpleName();

	public CSPClientService() {
		super("CSPClientService");
	}


	@Override
	protected void onHandleIntent(Intent intent) {
		Context context = getApplicationContext();

		try {
			boolean isCspInitialzied = CspInitializer.getInstance(context).isInitialized();

			if (isCspInitialzied) {
				CspLogger.debug(TAG, "CspInitialization successful. Proceeding with Send module receivers to init tasks if any");

				CspModuleInitializer.getInstance(getApplicationContext()).initModuleTasks();

				CspLogger.debug(TAG, "initModuleTask done. Going to executeNextTask");
				TaskScheduler.getInstance(getApplicationContext()).executeNextTask(getApplicationContext());

				CspLogger.debug(TAG, "ExecuteNextTask over. Leaving wake lock and ClientService(IntentService) will shut down.");
			} else {
				CspLogger.debug(TAG, "CspInitialization not successful. Skipping executingNextAvailable task");
			}
		}
		catch (Exception e){
			CspLogger.error(TAG,"Exception in onHandleIntent :"+e.getMessage());
		}
	}
}
