/*
 * Component that, when initialized, registers an MmsSdkActivationImpl with a new
 * SdkActivationDelegate built over the application context; its low-memory, reset and
 * configuration callbacks do nothing.
 */
package com.zenrivio.sdkfwc;

import android.content.Context;

import androidx.annotation.NonNull;

import com.zenrivio.android.debug.McLog;
import com.zenrivio.stp.component.Component;
import com.zenrivio.stp.enabler.activation.SdkActivationDelegate;
import com.zenrivio.usract.MmsSdkActivationImpl;

final class MmsActivationComponent implements Component {

    private final Context appContext;

    public MmsActivationComponent(Context context) {
        appContext = context.getApplicationContext();
    }

    @NonNull
    @Override
    public final String getName() {
        return "";
    }

    @Override
    public final void initialize() {
        McLog.INSTANCE.d("", "Initialization is called. Setting mms mgr");
        SdkActivationDelegate mga = new SdkActivationDelegate(appContext);
        // Each initialize call creates a fresh delegate and a fresh MmsSdkActivationImpl; neither
        // object is kept in a field here.
        mga.addComponent(new MmsSdkActivationImpl(appContext));
    }

    @Override
    public final void onLowMemory() {

    }

    @Override
    public final void reset() {

    }

    @Override
    public final void onConfigurationChanged() {

    }
}
