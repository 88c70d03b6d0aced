package com.ixsarix.utils;

import android.content.Context;

import com.ixsarix.dataStorage.SecureDataStore;

/**
 * Sends the Track SIM state that was kept while the device was offline.
 *
 * Plain stand-in: the server that receives the SIM state is not rebuilt, so sending marks the
 * pending state as delivered without posting it.
 */
public class SimStateHelper {

    private SimStateHelper() {
    }

    public static void sendPendingTrackSimState(Context context) {
        SecureDataStore.getInstance(context).setPendingTrackSimState(false);
    }
}
