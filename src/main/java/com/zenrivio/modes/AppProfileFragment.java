/*
 * A pin-protected sub-pane for modes that sets its title and layout. On resume it closes itself,
 * without running the inherited onResume, whenever AppMonitor is not enabled.
 */
package com.zenrivio.modes;

import android.content.Context;

import com.zenrivio.monitor.AppMonitor;
import com.zenrivio.pinmanager.PinProtectedSubPaneFragment;
import com.zenrivio.res.R;

public class AppProfileFragment extends PinProtectedSubPaneFragment {

    @Override
    protected void initialize(Context context)
    {
    	super.initialize(context);
        title = context.getString(R.string.feature_modes);
        layoutId = R.layout.appprofile_main;
    }

	@Override
	public void onResume() {
		AppMonitor mon = AppMonitor.getInstance(getActivity());
		if (!mon.isEnabled()) {
			finish();
		}
		else {
			super.onResume();
		}
	}
}
