/*
 * On each broadcast it receives, makes sure a CSP client is connected and then fetches and applies
 * the custom analytics policy through CustomPolicyManager with doInitialize set to true. The
 * client is held in a static field so it outlives receiver instances. A connected client is reused
 * right away; otherwise a new one is built with the listener, and the policy fetch waits for
 * onSuccess. onStop clears the static client so the next broadcast builds a fresh one.
 */
package com.elmetor.analytics.plugin.csp.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.elmetor.analytics.framework.AnalyticsContext;
import com.elmetor.analytics.plugin.csp.custompolicy.CustomPolicyManager;
import com.zenrivio.csp.common.api.CspApiClient;
import com.zenrivio.csp.common.api.CspResult;
import com.zenrivio.csp.common.api.exception.CspGeneralException;
import com.zenrivio.csp.common.callback.ServiceConnectionListener;
import com.zenrivio.csp.core.CspCore;

public class CustomPolicyBroadcastReceiver extends BroadcastReceiver {

    private static final String TAG = "CustomPolicyReceiver";
    /**
     * Static, so it is shared by every receiver instance and survives between broadcasts.
     */
    private static CspApiClient mCspApiClient = null;
    /**
     * Application context saved by initializeCSPClient for the later onSuccess callback to pass to
     * the policy fetch.
     */
    private Context context;

    private ServiceConnectionListener serviceConnectionListener = new ServiceConnectionListener() {
        @Override
        public void onSuccess(CspResult cspResult) {
            logging("CspApiClient Connected"+cspResult.getResultCode());
            CustomPolicyManager customPolicyManager = new CustomPolicyManager();
            customPolicyManager.getCustomPolicy(mCspApiClient, context,true);
        }

        @Override
        public void onFailure(CspResult cspResult) {
            logging("CspApiClient onFailure" + cspResult.getResultCode());
        }

        @Override
        public void onStop(CspResult cspResult) {
            logging("CspApiClient onStop" + cspResult.getResultCode());
            // Clearing the client forces the next broadcast down the build-and-connect path.
            mCspApiClient = null;
        }
    };

    @Override
    public void onReceive(Context context, Intent intent) {
        // The intent's contents are ignored, so any broadcast delivered here starts the same flow.
        initializeCSPClient(context);
    }

    private void initializeCSPClient(Context context) {
        // Saved before connecting because onSuccess runs later and needs a context that outlives
        // this onReceive call.
        this.context = context.getApplicationContext();
        try{
            if(mCspApiClient != null && mCspApiClient.isConnected()){
                CustomPolicyManager customPolicyManager = new CustomPolicyManager();
                customPolicyManager.getCustomPolicy(mCspApiClient, this.context,true);
            } else {
                // A client that exists but is no longer connected is replaced here, with this
                // instance's listener attached.
                mCspApiClient = new CspApiClient.Builder(context).setService(CspCore.SERVICE).setListener(serviceConnectionListener).build();
                mCspApiClient.connect();
            }
        }
        catch(CspGeneralException exception){
            logging(exception.getMessage());
        }

    }

    private void logging(final String message) {
        if (AnalyticsContext.getContext().isDebug()) {
            Log.i(TAG, message);
        }
    }
}
