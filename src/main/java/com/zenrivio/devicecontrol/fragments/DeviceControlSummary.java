/*
 * Entry fragment that only sets the dc_summary layout after the base initialization runs.
 */
package com.zenrivio.devicecontrol.fragments;

import android.content.Context;

import com.zenrivio.devicecontrol.resources.R;
import com.zenrivio.fragment.toolkit.EntryFragment;

public class DeviceControlSummary extends EntryFragment {
    @Override
    protected void onInitialize(Context context) {
        super.onInitialize(context);
        layoutResId = R.layout.dc_summary;
    }
}
