/*
 * Looks up the Google Play Services advertising ID on a thread started by the constructor. It
 * wraps the result in a ClientId tagged with the ADID provider and hands it to the listener.
 * getClientId returns null until that thread has stored its result, and with a null context no
 * thread starts and the listener is never called.
 */
package com.elmetor.analytics.clientid;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.elmetor.analytics.clientid.constant.Constants;

import java.io.IOException;

public class ADIDClientID implements IClientID, Runnable{
    private Context context;
    private ClientIDListener mClientIDListener;
    private ClientId mAdvertId;

    public ADIDClientID(Context context, ClientIDListener clientIDListener) {
        if(context!=null) {
            this.context = context;
            this.mClientIDListener = clientIDListener;
            getID();
        }
    }

    /**
     * Retrieves the Advertising ID from Google Play Services, stores it as a
     * {@link ClientId} and passes it to the listener.
     */
    private void doInBackground(Context context) {
        // Each outcome below stores a ClientId and notifies the listener once, on this background
        // thread, so the listener must not assume it runs on the main thread.
        AdvertisingIdClient.Info adInfo = null;
        try {
            adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
        } catch (IOException | GooglePlayServicesNotAvailableException | GooglePlayServicesRepairableException e) {
            // Google Play services not usable; handled below as a missing ID.
        }

        if (adInfo != null) {
            // check if user has opted out of advertising ID.
            if(!adInfo.isLimitAdTrackingEnabled()) {
                String id = adInfo.getId();
                if (!TextUtils.isEmpty(id)) {
                    mAdvertId = new ClientId(id, Constants.ClientIdProviders.PROVIDER_ADID.value, false);
                } else {
                    // An empty ID is stored as null, so downstream checks treat it like a missing
                    // ID.
                    mAdvertId = new ClientId(null, Constants.ClientIdProviders.PROVIDER_ADID.value, false);
                }
            } else{
                mAdvertId = new ClientId(null, Constants.ClientIdProviders.PROVIDER_ADID.value, true);
            }
            if (mClientIDListener != null) {
                mClientIDListener.onClientIdReceived(mAdvertId);
            }
        } else {
            // If Play Services failed or returned no info, the result is a null ID with the limit
            // flag false.
            mAdvertId = new ClientId(null, Constants.ClientIdProviders.PROVIDER_ADID.value, false);
            if (mClientIDListener != null) {
                mClientIDListener.onClientIdReceived(mAdvertId);
            }
        }
    }

    private void getID() {
        // Both fields are assigned before this call, so the new thread sees them when it runs.
        new Thread(this).start();
    }

    @Override
    public ClientId getClientId() {
        return mAdvertId;
    }

    @Override
    public void run() {
        doInBackground(context);
    }
}
