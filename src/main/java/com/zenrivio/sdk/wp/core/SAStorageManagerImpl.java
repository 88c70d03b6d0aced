/*
 * Forwards each SAStorageManager call to the SAPreferenceStorage obtained for the stored context,
 * and keeps no state besides that context.
 */
package com.zenrivio.sdk.wp.core;

import android.content.Context;

import com.zenrivio.sdk.wp.core.storage.SAPreferenceStorage;
import com.zenrivio.sdk.wp.core.storage.SAStorageManager;

final class SAStorageManagerImpl implements SAStorageManager {

    /**
     * Stored exactly as passed to the constructor; no conversion to another context is made here.
     */
    private final Context appContext;

    public SAStorageManagerImpl(Context context) {
        this.appContext = context;
    }

    /**
     * Every method fetches SAPreferenceStorage.getInstance afresh on each call, so whether they
     * share one storage object is decided there.
     */
    @Override
    public final void disableFentaRel() {
        SAPreferenceStorage.getInstance(this.appContext).disableFentaRel();
    }

    @Override
    public final void enableNewSdkInit() {
        SAPreferenceStorage.getInstance(this.appContext).enableNewSdkInit();
    }

    @Override
    public final void enableFentaRel() {
        SAPreferenceStorage.getInstance(this.appContext).enableFentaRel();
    }

    @Override
    public final boolean isFentaRelEnable() {
        // The result comes straight from preference storage; nothing is cached in this class.
        return SAPreferenceStorage.getInstance(appContext).isFentaRelEnable();
    }
}
