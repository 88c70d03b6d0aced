/*
 * PIN-protected sub-pane for the modes feature that inflates the app-profile main layout and, on
 * every resume, leaves the pane without calling super.onResume unless TopAppMonitor reports
 * support.
 */
package com.zenrivio.modes;

import android.content.Context;

import com.zenrivio.monitor.TopAppMonitor;
import com.zenrivio.pinmanager.PinProtectedSubPaneFragment;
import com.zenrivio.resources.R;

public class AppProfileFragment extends PinProtectedSubPaneFragment {

    @Override
    protected void onInitialize(Context context)
    {
    	super.onInitialize(context);
        featureUri = context.getString(R.string.feature_modes);
        layoutResId = R.layout.appprofile_main;
    }

	@Override
	public void onResume() {
		TopAppMonitor mon = TopAppMonitor.getInstance(getActivity());
		if (!mon.isSupported()) {
			exitPane();
		}
		else {
			super.onResume();
		}
	}
}
