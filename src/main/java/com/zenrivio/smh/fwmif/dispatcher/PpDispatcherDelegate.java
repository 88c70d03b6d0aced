/*
 * Forwards both point product lookups to the PpDispatcher service fetched from the framework at
 * construction. If that service was absent, each lookup returns null instead of throwing.
 */
package com.zenrivio.smh.fwmif.dispatcher;

import android.content.Context;

import com.zenrivio.stp.framework.Framework;

public final class PpDispatcherDelegate implements PpDispatcher {

    private final PpDispatcher mPpDispatcher;

    public PpDispatcherDelegate(final Context context) {
        // Looked up only once, so a service registered after construction is not seen by this
        // instance.
        this.mPpDispatcher = ((PpDispatcher) Framework.getInstance(context).getService(PpDispatcher.NAME));
    }

    @Override
    public final Object getPointProductObj(int capability) {
        if (this.mPpDispatcher == null) {
            return null;
        }
        return this.mPpDispatcher.getPointProductObj(capability);
    }

    @Override
    public final Object getPointProductObj(String productName) {
        if (this.mPpDispatcher == null) {
            return null;
        }
        return this.mPpDispatcher.getPointProductObj(productName);
    }
}
