/*
 * Singleton that sets up and drives the core's background work. init registers a fixed set of
 * tasks with CspTaskScheduler, adding the instrumentation tasks only when telemetry is enabled. On
 * first run it also launches context data collection immediately, then calls initServiceTaskInfo.
 * initModuleTask sends an explicit broadcast to each receiver class name held in
 * InitPropertyStore. start and stop only delegate to the scheduler.
 */
package com.zenrivio.csp.internal.base;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.zenrivio.csp.internal.base.concurrency.BackgroundWorker;
import com.zenrivio.csp.internal.base.enrollment.CspEnrollmentTask;
import com.zenrivio.csp.internal.base.enrollment.context.CspContextDataCollectionTask;
import com.zenrivio.csp.internal.base.enrollment.context.CspEnrollmentDataUploadTask;
import com.zenrivio.csp.internal.base.instrumentation.CspAPIInstruDataSyncTask;
import com.zenrivio.csp.internal.base.instrumentation.CspAPIInstruDataUploadTask;
import com.zenrivio.csp.internal.base.logging.Tracer;
import com.zenrivio.csp.internal.base.policy.CspPolicyRefreshTask;
import com.zenrivio.csp.internal.base.policy.custompolicy.CspCustomPolicyRefreshTask;
import com.zenrivio.csp.internal.base.reportevent.CspDAUploadTask;
import com.zenrivio.csp.internal.base.scheduler.CspTaskScheduler;
import com.zenrivio.csp.internal.base.scheduler.InitPropertyStore;
import com.zenrivio.csp.internal.base.utils.SharedPrefUtils;

import java.util.ArrayList;

public class CspCoreService {
    private static String TAG = CspCoreService.class.getSimpleName();

    private static volatile CspCoreService instance=null;
    /**
     * Static, and written by the constructor through this; it keeps the first context passed to
     * getInstance, which is stored as given rather than as the application context.
     */
    private static Context mContext;

    private  CspCoreService(Context context) {
        this.mContext = context;
    }

    /**
     * Double-checked locking; later calls ignore their context argument.
     */
    public static CspCoreService getInstance(Context context) {
        if(instance==null)
        {
            synchronized (CspCoreService.class) {
                if(instance==null)
                {
                    instance = new CspCoreService(context);
                }
            }
        }
        return instance;
    }

    /**
     * Always returns true. The tasks are added in this order: DA upload, enrollment, enrollment
     * data upload, policy refresh and custom policy refresh, then the optional instrumentation
     * pair, then data collection.
     */
    public boolean init()
    {
        boolean status=true;

        CspTaskScheduler cspTaskScheduler = CspTaskScheduler.getInstance(mContext);
        //Add DA task
        CspDAUploadTask cspDaTaskInfo = new CspDAUploadTask(mContext);
        cspTaskScheduler.addTask(cspDaTaskInfo);

        //Add Enrollment task
        CspEnrollmentTask cspEnrollTaskInfo = new CspEnrollmentTask(mContext);
        cspTaskScheduler.addTask(cspEnrollTaskInfo);

        //Add enrollment data upload task
        CspEnrollmentDataUploadTask cspContextDataUploadTask = new CspEnrollmentDataUploadTask(mContext);
        cspTaskScheduler.addTask(cspContextDataUploadTask);

        //Add Policy Refresh task
        CspPolicyRefreshTask cspPolicyTaskInfo = new CspPolicyRefreshTask(mContext);
        cspTaskScheduler.addTask(cspPolicyTaskInfo);

        CspCustomPolicyRefreshTask cspCustomPolicyTaskInfo = new CspCustomPolicyRefreshTask(mContext);
        cspTaskScheduler.addTask(cspCustomPolicyTaskInfo);

        // Checked once, when init runs; turning telemetry on later does not add these tasks unless
        // init runs again.
        if(McCSPClientImpl.isTelemetryEnabled())
        {
            //Add Instrumentation upload task
            CspAPIInstruDataUploadTask cspFrameworkInstruUploadTask = new CspAPIInstruDataUploadTask(mContext);
            cspTaskScheduler.addTask(cspFrameworkInstruUploadTask);

            CspAPIInstruDataSyncTask cspFrameworkInstruSyncTask = new CspAPIInstruDataSyncTask(mContext);
            cspTaskScheduler.addTask(cspFrameworkInstruSyncTask);
        }

        final CspContextDataCollectionTask dataCollectionTask = new CspContextDataCollectionTask(mContext);

        // Only on the first trigger is collection run at once on BackgroundWorker. The flag is
        // stored right after submitting, before the job runs, so later inits only register the
        // task.
        if (SharedPrefUtils.isFirstDataCollectionTiggerTask(mContext)) {
            BackgroundWorker.submit(new Runnable() {
                @Override
                public void run() {
                    dataCollectionTask.execute();
                }
            });

            SharedPrefUtils.setIsFirstDataCollectionTriggerTask(mContext);
        }

        // The same task instance is registered whether or not it was just run, so scheduled runs
        // follow either way.
        cspTaskScheduler.addTask(dataCollectionTask);

        // Called after every addTask, so it sees the full set of tasks registered above.
        cspTaskScheduler.initServiceTaskInfo();
        return status;
    }
    /**
     * Each stored name is treated as a receiver class in this app's package and gets an explicit
     * broadcast; an exception for one name is logged and the loop moves on to the next.
     */
    public void initModuleTask()
    {
        ArrayList<String> recieverNames=new InitPropertyStore(mContext).getAll();

        if(recieverNames!=null && !recieverNames.isEmpty()) {
            for (String name : recieverNames) {
                try {
                    Tracer.d(TAG, "Send Module Recievers to call init tasks of module :" + name);
                    Intent intent = new Intent();
                    intent.setComponent(new ComponentName(mContext.getPackageName(), name));
                    mContext.sendBroadcast(intent);
                } catch (Exception e) {
                    Tracer.e(TAG, e.getMessage());
                }
            }
        }
    }

    /**
     * Called by CSPConnectionHandler after each successful connect.
     */
    public void start()
    {
        CspTaskScheduler.getInstance(mContext).start(mContext);
    }

    public void stop()
    {
        CspTaskScheduler.getInstance(mContext).stop(mContext);
    }

}
