package com.ixsarix.taskScheduler;

import android.content.Context;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.registration.storage.RegistrationStorage;
import com.zenrivio.wsstorage.ConfigManager;

/**
 * Silent (background) activation. Stand-in: the activation server is not rebuilt, so when silent
 * activation is enabled and allowed the task only records that it could not activate; the app
 * stays unactivated until the user activates it.
 */
public class SilentActivationTask extends SchedulerTask {

    private static final String TAG = "SilentActivationTask";

    public SilentActivationTask(Context context) {
        mContext = context.getApplicationContext();
    }

    @Override
    public void execute() {
        ConfigManager config = ConfigManager.getInstance(mContext);
        if (!config.isSilentActivationEnabled() || config.shouldSkipSilentActivation()
                || !RegistrationStorage.getInstance(mContext).isSilentActivationAllowed()) {
            return;
        }
        Logger.d(TAG, "silent activation not available: no activation server");
    }
}
