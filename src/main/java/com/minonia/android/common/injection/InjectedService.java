/*
 * Base service that injects itself in onCreate and shuts itself down if injection fails.
 */
package com.minonia.android.common.injection;

import android.app.Service;

import com.minonia.android.util.Log;
import com.minonia.verizon.lockedfolder.di.SolutionSdkInjector;

import javax.inject.Inject;

public abstract class InjectedService extends Service {

    public static final String LOG_TAG = "InjectedService";

    @Inject
    Log log;

    public void injectApp(){
        try{
            SolutionSdkInjector.inject(this);
        }
        catch (Exception exception){
            // The log field is itself filled by injection, so it may still be null when injection
            // failed.
            if(log != null){
                log.e(LOG_TAG, "Failed to inject app", exception);
            }
            // Drops any foreground notification before stopping.
            stopForeground(true);
            stopSelf();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        injectApp();
    }
}
