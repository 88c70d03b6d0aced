/*
 * Connects the analytics framework to the CSP service with a blocking connect and fetches a client
 * id for a claim code. setUp reuses a client that is already connected; otherwise it builds a new
 * one from getCspApiBuilder under a class-wide lock, stores it and waits on connect. Only a result
 * code equal to "CONNECT_SUCCESSFUL", ignoring case, counts as success. getClientId works on its
 * own through CspClientFactory and returns null when the lookup fails.
 */
package com.elmetor.analytics.framework.provider;

import android.content.Context;
import android.util.Log;

import com.elmetor.analytics.framework.AnalyticsContext;
import com.zenrivio.csp.common.api.CspApiClient;
import com.zenrivio.csp.common.api.CspResult;
import com.zenrivio.csp.common.api.exception.CspGeneralException;
import com.zenrivio.csp.core.CspCore;
import com.zenrivio.csp.core.client.factory.CspClientFactory;

public class AnalyticsCspProvider implements InitProvider {


private static final String TAG = "CspProviderAnalytics";

//TODO: Is context really needed ? Needs to dependency injected instead?
private Context mContext;

public AnalyticsCspProvider(final Context context) {
    mContext = context;
}

//TODO: Whats the significance of cspApiClient member variable ? Is it really needed?
private CspApiClient cspApiClient;

@Override
public boolean setUp(){


    // This check runs before the lock is taken, so the lock only serializes building and
    // connecting, not the decision to connect.
    if (isConnected()) {
        Log.d(TAG, "Already CSP is connected");
        return true;
    } else {
        synchronized (AnalyticsCspProvider.class) {
            Log.d(TAG, "Connecting csp");

            final CspApiClient.Builder cspApiBuilder = getCspApiBuilder();
            cspApiBuilder.setService(CspCore.SERVICE);
            final CspApiClient cspApiClientBlocking;

            try {
                cspApiClientBlocking = cspApiBuilder.build();
                // The client is stored before connecting, so even after a failed connect
                // isConnected asks this client on the next setUp call.
                cspApiClient = cspApiClientBlocking;
                boolean retVal = false;
                final CspResult connectionResult = cspApiClientBlocking.connect(10000);

                Log.d(TAG, "blocking connect completed");
                /* validate the connectionResult here */
                if (connectionResult != null && connectionResult.getResultCode().equalsIgnoreCase("CONNECT_SUCCESSFUL")) {
                    Log.d(TAG, "CSP Connect Successful");
                    retVal = true;

                } else {
                    Log.e(TAG, "CSP connect failed");
                    retVal = false;
                }
                return retVal;
            } catch (CspGeneralException cspGeneralException) {
                Log.e(TAG, cspGeneralException.getMessage());
                return false;
            }

        }

    }
}

@Override
public String getClientId(String claimcode) {
    Log.d(TAG, "Calling get client id with appID:" + AnalyticsContext.getContext().getCustomPolicyApplicationId() + "\n Constants.CSP_ApplicationId=YOUR_CSP_APPLICATION_ID");
    String clientId = null;
    try {
        final CspClientFactory clientFactory = CspClientFactory.getInstance(mContext);
        // If the factory throws, clientId stays null, and null is what the caller gets back.
        clientId = clientFactory.fetchClientId(claimcode);
    } catch (CspGeneralException e) {
        Log.e(TAG, e.getErrorMessage());
    }
    Log.d(TAG, "Client id is :" + clientId);
    return clientId;
}

/**
 * Kept protected so a subclass can supply a different builder; setUp sets the service on whatever
 * builder is returned.
 */
protected CspApiClient.Builder getCspApiBuilder(){
    return new CspApiClient.Builder(mContext);
}

/**
 * False until setUp has stored a client, and afterwards it depends on that client's own connection
 * state.
 */
boolean isConnected(){
    return cspApiClient != null && cspApiClient.isConnected();
}

}
