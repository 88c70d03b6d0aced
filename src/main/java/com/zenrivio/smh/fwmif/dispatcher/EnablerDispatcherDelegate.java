/*
 * Forwards enabler lookups to the EnablerDispatcher service registered in the framework under its
 * NAME, and returns null when no such service was found at construction.
 */
package com.zenrivio.smh.fwmif.dispatcher;

import android.content.Context;

import com.zenrivio.stp.framework.Framework;

public final class EnablerDispatcherDelegate implements EnablerDispatcher {
    private final EnablerDispatcher mEnablerDispatcher;

    public EnablerDispatcherDelegate(final Context context) {
        // Resolved only once, so a service registered after construction is not seen by this
        // instance.
        this.mEnablerDispatcher = ((EnablerDispatcher) Framework.getInstance(context).getService(EnablerDispatcher.NAME));
    }

    @Override
    public final Object getEnabler(int capability) {
        if (this.mEnablerDispatcher == null) {
            return null;
        }
        return this.mEnablerDispatcher.getEnabler(capability);
    }
}
