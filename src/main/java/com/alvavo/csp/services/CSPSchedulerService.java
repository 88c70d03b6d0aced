/*
 * Starts the CSPUtility get-app-info routine for every request it handles, without reading the
 * intent's action or extras.
 */
package com.alvavo.csp.services;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.alvavo.csp.CSPUtility;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.commandService.CommandIntentServiceBase;

public class CSPSchedulerService extends CommandIntentServiceBase {
    private final static String TAG = "SchedulerService";

    private static void initiateGetAppInfoTask(final Context appContext) {
        Logger.info(TAG, "Starting getAppInfo");
        CSPUtility.invokeGetAppInfo(appContext);
    }

    @Override
    protected void handleRequest(Intent intent) {
        Context appContext = getApplicationContext();
        // With no application context the request is dropped silently.
        if(appContext != null){
            initiateGetAppInfoTask(appContext);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null tells Android that binding is not supported, so clients cannot bind to
        // this service.
        return null;
    }
}
