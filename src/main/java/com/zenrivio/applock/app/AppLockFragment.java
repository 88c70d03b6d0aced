/*
 * Sets up the PIN-protected app lock pane with its feature URI and layout. On resume it leaves the
 * pane instead of resuming when the top-app monitor isn't supported, so super.onResume runs only
 * when the monitor is supported.
 */
package com.zenrivio.applock.app;

import android.content.Context;

import com.zenrivio.android.debug.Tracer;
import com.zenrivio.monitor.TopAppMonitor;
import com.zenrivio.pinmanager.PinProtectedSubPaneFragment;
import com.zenrivio.resources.R;

public class AppLockFragment extends PinProtectedSubPaneFragment {

    @Override
    protected void onInitialize(Context context) {
        super.onInitialize(context);
        featureUri = context.getString(R.string.feature_applock);
        layoutResId = R.layout.applock_main;
    }

    @Override
    public void onResume() {
        Tracer.debug("AppLockFragment", "onResume");
        if (!TopAppMonitor.getInstance(getActivity()).isSupported()) {
            exitPane();
        } else {
            super.onResume();
        }
    }
}
