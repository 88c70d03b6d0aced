/*
 * Runs as a task that offers an ad removal screen. execute shows that screen only while the
 * fragment is resumed, no license state counts as active, ads are not already removed and the
 * monetization config enables the offer; otherwise it finishes at once. When run while paused, it
 * instead stops the status animation and closes the host activity. A result from the removal
 * screen also closes the activity.
 */
package com.zenrivio.activation.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

import com.zenrivio.android.concurrent.TaskRunner;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.app.IntentFactory;
import com.zenrivio.fragment.toolkit.TaskFragment;
import com.zenrivio.license.LicenseStatus;
import com.zenrivio.unifiedregistration.resources.R;
import com.zenrivio.wsstorage.MSSComponentConfig;
import com.zenrivio.wsstorage.StorageSettings;

public class RemoveAdsTaskFragment extends TaskFragment {

    private static final String TAG = "RemoveAdsTaskFragment";
    /**
     * Starts true, so a run before the first onResume still counts as resumed; onPause clears it.
     */
    private boolean resumed = true;
    private ImageView statusImage = null;

    public RemoveAdsTaskFragment() {
    }

    /**
     * Treats license states 3 and 4 as active and every other state as inactive.
     */
    private boolean isSubscriptionActive() {
        boolean active = false;
        LicenseStatus subscriptionInfo = new LicenseStatus(getActivity());
        if (subscriptionInfo.getLicenseState() == 3
                || subscriptionInfo.getLicenseState() == 4) {
            active = true;
        }
        return active;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Looks up the status image in the activity layout rather than the fragment view; it stays
        // null if that layout has no such view.
        statusImage = (ImageView) getActivity().findViewById(R.id.img_status);
        resumed = true;
    }

    @Override
    public void onActivityResult(final int requestCode, final int responseCode, final Intent data) {
        // Any response from the removal screen ends the whole activity, not just this task.
        if (requestCode == 1484) {
            getActivity().finish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void execute() {
        boolean adsVisible = isAdVisible();
        if (Logger.isLoggable(TAG, 3)) {
            Logger.debug(TAG, "ad visible " + adsVisible);
        }
        if (resumed) {
            if (!isSubscriptionActive()
                    && !StorageSettings.getInstance(getActivity()).isAdsRemoved() && adsVisible) {
                // FLAG_ACTIVITY_CLEAR_TOP reuses an existing removal screen in the task instead of
                // stacking another one.
                final Intent configIntent = IntentFactory.createIntent(getActivity(),
                        "mcafee.intent.action.removeads").addFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivityForResult(configIntent, 1484);
            } else {
                notifyFinished();
            }
        } else {
            // Posted to the UI thread because stopping the animation and finishing both act on the
            // activity.
            TaskRunner.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (statusImage != null && statusImage.getBackground() != null) {
                        ((AnimationDrawable) statusImage.getBackground()).stop();
                    }
                    getActivity().finish();
                }
            });

        }
    }

    /**
     * The offer counts as visible only when the no-ads component is off and the offer bit is set.
     */
    public boolean isAdVisible() {
        boolean isAdVisible = false;
        final Context context = getContext();
        // CONFIG_LOADED is read but does not affect the result.
        SharedPreferences p = context.getSharedPreferences("Monetization.bin", 0);
        boolean isConfigLoaded = p.getBoolean("CONFIG_LOADED", false);
        // The stored config is a string; a non-numeric value makes parseInt throw
        // NumberFormatException.
        int monetizationConfig = Integer.parseInt((StorageSettings.getInstance(getActivity()).getMonetizationConfig()));
        if (Logger.isLoggable(TAG, 3)) {
            Logger.debug(TAG, "monetizationConfig " + monetizationConfig);
        }
        // bit 0x4000 of the monetization config turns on the remove ads offer
        if (!MSSComponentConfig.ENoAds.isEnabled(context) && (monetizationConfig & 0x4000) == 0x4000) {
            isAdVisible = true;
        }
        return isAdVisible;
    }

}
