/*
 * Reloads the app configuration whenever the receiver gets a broadcast, regardless of the intent's
 * content. It drops pins, lets an optional handler save configs, and then reloads and reselects
 * the default environment.
 */
package com.minonia.android.appconfigs;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.minonia.android.appconfigs.api.AppConfigHandler;
import com.minonia.android.common.injection.InjectedBroadcastReceiver;
import com.minonia.android.util.Log;

import javax.inject.Inject;

public class AppConfigReceiver extends InjectedBroadcastReceiver {

    private static final String LOG_TAG = AppConfigReceiver.class.getSimpleName();

    @Inject
    ApiConfigManager apiConfigManager;

    @Inject @Nullable
    AppConfigHandler appConfigHandler;

    @Inject
    Log log;

    @Override
    public void onReceive(Context context, Intent intent) {
        // The fields are filled by injection, so if injection does not succeed the method returns
        // before any of them is used.
        if( !injectApp(context) )
            return;

        log.d(LOG_TAG, "onReceive");
        apiConfigManager.dropPins();

        // The handler is injected as nullable, so the save step is skipped when none is bound; the
        // reload still runs.
        if(appConfigHandler != null) {
            appConfigHandler.saveAppConfigs();
        }
        apiConfigManager.loadDefaultSelectedAppConfigs();
    }
}
