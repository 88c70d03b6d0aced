/*
 * Opens the update URL saved in the session in a viewer activity when the update operation
 * completes, and fails with error 11 if no URL has been saved.
 */
package com.torsavio.android.sync.service.impl.handler;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.torsavio.android.exceptions.SyncPlatformServiceException;
import com.torsavio.android.handler.AbstractHandler;
import com.torsavio.dsp.framework.ServiceReference;
import com.torsavio.dsp.service.event.Event;

public class UpdateServiceHandler extends AbstractHandler {
    private static final String LOG_TAG = "UpdateServiceHandler";

    public UpdateServiceHandler() {
        super("sp/action/updateOperation/complete");
    }

    @Override // com.torsavio.android.handler.AbstractHandler
    public void handleEventInternal(Event event, ServiceReference serviceReference) throws SyncPlatformServiceException {
        String string = getSession().getString("updateUrl", null);
        if (string == null) {
            throw new SyncPlatformServiceException(11, "Cannot perform update. Update URL is not available");
        }
        this.log.i(LOG_TAG, "UpdateServiceHandler: Initiating service update");
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(string));
        // The flag value is needed to start an activity from a Context that is not an activity.
        intent.setFlags(268435456);
        ((Context) this.bundleContext.getService(Context.class.getName())).startActivity(intent);
    }
}
