/*
 * PIN-protected app lock pane that closes itself whenever it resumes on a device where AppMonitor
 * reports no support.
 */
package com.zenrivio.applock.app;

import android.content.Context;

import com.intel.android.logging.Tracer;
import com.zenrivio.monitor.AppMonitor;
import com.zenrivio.pinmanager.PinProtectedSubPaneFragment;
import com.zenrivio.resources.R;

public class AppLockFragment extends PinProtectedSubPaneFragment {

    @Override
    protected void onInitialize(Context context) {
        super.onInitialize(context);
        title = context.getString(R.string.feature_applock);
        layoutId = R.layout.applock_main;
    }

    @Override
    public void onResume() {
        Tracer.debug("AppLockFragment", "onResume");
        // finish replaces super.onResume here, so an unsupported pane never completes its normal
        // resume.
        if (!AppMonitor.getInstance(getActivity()).isSupported()) {
            finish();
        } else {
            super.onResume();
        }
    }
}
