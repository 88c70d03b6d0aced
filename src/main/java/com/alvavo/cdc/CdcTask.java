package com.alvavo.cdc;

import android.content.Context;

import com.alvavo.csp.CSPTask;
import com.zenrivio.csp.cdc.Cdc;
import com.zenrivio.csp.common.api.CspApiClient;
import com.zenrivio.csp.common.interfaces.IResult;
import com.zenrivio.csp.internal.base.utils.DeviceUtils;

/**
 * A CSP task that also connects the CDC API, for the cross-device console calls; sub-classes make
 * their CdcApi call in doAction.
 */
public abstract class CdcTask extends CSPTask<IResult> {

    public CdcTask(final Context context) {
        super(context);
    }

    @Override
    protected void addRequiredAPI(final CspApiClient.Builder builder) {
        super.addRequiredAPI(builder);
        builder.addAPI(Cdc.API);
    }

    /** The device type under which the CDC keeps this device's services ("Tablet" or "Mobile"). */
    protected String getDeviceType() {
        return DeviceUtils.getDeviceType(getApplicationContext());
    }
}
