/*
 * Decides whether the device control entry appears on the main screen. On create and on resume it
 * repeats the availability check, which needs the access manager to be available and the SDK level
 * to be below 23, and updates attachment to match. canUseFeature also requires the base class
 * readiness, and performAction only logs before delegating.
 */
package com.zenrivio.devicecontrol.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.devicecontrol.access.DeviceAccessManager;
import com.zenrivio.fragment.toolkit.FeatureFragment;

/**
 * The device control feature fragment.
 */
public class DeviceControlFeatureFragment extends FeatureFragment {

    // The feature is only usable below Android 6.0.
    private boolean ensureInitialized(Context context) {
        // Both conditions must hold, so on SDK 23 or newer the result is false whatever the access
        // manager reports.
        boolean root = DeviceAccessManager.getInstance(context).isAvailable() && Build.VERSION.SDK_INT < 23;
        return root;
    }

    private void updateSummary() {
        Activity activity = getActivity();
        if (activity != null) {
            boolean failed = ensureInitialized(activity.getApplicationContext());
            // Acts only when the check result equals isHidden(), and then passes its negation to
            // setFragmentAttached; a usable result on a hidden fragment passes false.
            if (failed == isHidden()) {
                setFragmentAttached(!failed);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        updateSummary();
    }

    @Override
    public boolean performAction() {
        Logger.d("DCTRACK", "Tracking for main screen.");
        return super.performAction();
    }

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        updateSummary();
    }

    @Override
    protected boolean canUseFeature() {
        // The base readiness check comes first, and the availability check runs only when it
        // passes.
        return super.isFeatureReady() && ensureInitialized(getActivity());
    }
}
