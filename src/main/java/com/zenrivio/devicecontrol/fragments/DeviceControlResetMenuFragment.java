/*
 * A menu entry whose action resets all device access settings. onInitialize sets the reset menu
 * resource and item id, and its action targets the sub pane on the "APStack" stack. performAction
 * queues resetAll on the background executor and returns true at once, without waiting for the
 * work or changing DeviceControlMainFragment's reset flag.
 */
package com.zenrivio.devicecontrol.fragments;

import android.content.Context;

import com.zenrivio.android.concurrent.BackgroundExecutor;
import com.zenrivio.devicecontrol.access.DeviceAccessManager;
import com.zenrivio.devicecontrol.resources.R;
import com.zenrivio.fragment.toolkit.MenuFragment;

/**
 * The reset menu fragment.
 */
public class DeviceControlResetMenuFragment extends MenuFragment {
    @Override
    protected void onInitialize(Context context) {
        super.onInitialize(context);
        menuRes = R.menu.dc_reset;
        menuId = R.id.dc_reset;
        actionFragmentId = R.id.subPane;
        actionFragmentStack = "APStack";
    }

    /**
     * reset in background.
     */
    @Override
    public boolean performAction() {
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // The activity is read when the runnable runs, not when the action was chosen.
                DeviceAccessManager.getInstance(DeviceControlResetMenuFragment.this.getActivity()).resetAll();
            }
        });
        return true;
    }
}
