/*
 * Chooses a client ID by trying the advertising ID first, then AndroidClientID, then GUIDClientID.
 * The first non-empty ID goes to the listener passed to getClientId. The manager registers itself
 * as the ADID listener, so the fallback chain runs whenever ADIDClientID reports, on that class's
 * background thread.
 */
package com.elmetor.analytics.clientid;

import android.content.Context;
import android.text.TextUtils;

public class ClientIDManager implements ClientIDListener, IClientIDManager {
    private ClientIDListener clientIDListener;
    private Context mContext;

    public ClientIDManager(Context context) {
        this.mContext = context;
    }

    private void initializeClientIDProviders(Context context) {
        new ADIDClientID(context, this);
    }

    @Override
    public void getClientId(ClientIDListener clientIDListener) {
        // Stored before the lookup starts because onClientIdReceived reads this field. A later
        // call replaces the listener for any result still pending.
        this.clientIDListener = clientIDListener;
        if (mContext == null) {
            // Without a context no ADID lookup is made, and the null result goes straight into the
            // fallback chain on the caller's thread.
            onClientIdReceived(null);
        } else {
            initializeClientIDProviders(mContext);
        }
    }


    @Override
    public void onClientIdReceived(ClientId clientId) {
        if (clientIDListener != null) {
            if(clientId!=null && !TextUtils.isEmpty(clientId.getClientId())) {
                clientIDListener.onClientIdReceived(clientId);
            } else {
                ClientId androidClientId = new AndroidClientID(mContext).getClientId();
                if(androidClientId!=null && !TextUtils.isEmpty(androidClientId.getClientId())) {
                    // Copies the user's ad-tracking choice onto the fallback ID; for example, an
                    // ADID result with a null ID and limit true yields the Android ID marked as
                    // limited.
                    if(clientId!=null) {
                        androidClientId.setLimitAdTrackingEnabled(clientId.isLimitAdTrackingEnabled());
                    }
                    clientIDListener.onClientIdReceived(androidClientId);
                } else{
                    // Last resort, and its ID is sent without an emptiness check.
                    ClientId guidClientId = new GUIDClientID(mContext).getClientId();
                    if(clientId!=null) {
                        guidClientId.setLimitAdTrackingEnabled(clientId.isLimitAdTrackingEnabled());
                    }
                    clientIDListener.onClientIdReceived(guidClientId);
                }
            }
        }
    }
}
