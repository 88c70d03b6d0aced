/*
 * Runs as a task that may open the MLS quick tour once storage is idle. execute waits briefly for
 * StorageSettings to stop being busy. It then opens the tour only when registration is forced, MLS
 * is enabled, and neither a referrer serial key nor an activation install ID is stored; every
 * other path finishes the task at once. When the tour opens, the task finishes from
 * onActivityResult instead.
 */
package com.zenrivio.activation.fragments;

import android.content.Intent;
import android.text.TextUtils;

import com.zenrivio.android.config.BrandingStore;
import com.zenrivio.android.config.BrandingStoreLoader;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.fragment.toolkit.TaskFragment;
import com.zenrivio.wsstorage.ConfigManager;
import com.zenrivio.wsstorage.StorageSettings;
import com.ixsarix.utils.MlsHelper;
import com.ixsarix.utils.QuaveVexIntents;

public class QuickTourTaskFragment extends TaskFragment {

    public QuickTourTaskFragment() {
    }

    @Override
    public void onActivityResult(final int requestCode, final int responseCode, final Intent data) {
        // Any response code for this request finishes the task; other request codes are ignored.
        if (requestCode == 5051) {
            notifyFinished();
        }
    }

    @Override
    public void execute() {
        // With maxWait at 15 and retries pre-incremented, the loop sleeps at most 14 times at 300
        // ms each. The wait therefore tops out near 4.2 s, and execution goes on whether or not
        // storage is still busy.
        int maxWait = 15;

        final StorageSettings storageSettings = StorageSettings.getInstance(getActivity());
        if (storageSettings.isBusy()) {
            int sleepTime = 300;
            int retries = 0;
            // poll until the storage is no longer busy, giving up after maxWait rounds
            while (storageSettings.isBusy() && ++retries < maxWait) {
                try {
                    Thread.sleep(sleepTime);
                } catch (Exception e) {
                    // keep waiting
                }
            }
        }

        final ConfigManager configManager = ConfigManager.getInstance(getActivity());
        // A null ConfigManager is treated as not forced.
        final boolean shouldForce = (null != configManager && configManager.isConfigTrue(ConfigManager.Configuration.FORCE_REGISTRATION));

        if (shouldForce && MlsHelper.isMlsEnabled(getActivity())) {
            String activationInstallID = StorageSettings.getInstance(getActivity()).getActivationInstallId();
            BrandingStore brandingStore = (BrandingStore) new BrandingStoreLoader(getActivity())
                    .getStore("branding.referrer");
            // A missing key defaults to the empty string, so only the emptiness test below
            // decides.
            final String serialKey = brandingStore.getString("sk", "");

            // The serial key is masked in the log; only whether it is present shows.
            if (Logger.isLoggable("QuickTourTaskFragment", 3)) {
                Logger.debug("QuickTourTaskFragment", "MLS, activationInstallID = " + activationInstallID
                        + ", serialKey = " + (serialKey.isEmpty() ? "" : "***"));
            }
            if (TextUtils.isEmpty(serialKey.trim()) && TextUtils.isEmpty(activationInstallID.trim())) {
                Logger.debug("QuickTourTaskFragment", "MLS, showing MLS quick tour...");

                // Marks the tour as shown before launching it.
                StorageSettings.getInstance(getActivity()).setMlsQuickTourShown(true);
                Intent quickTour = QuaveVexIntents.SHOW_MLS_QUICKTOUR.createIntent(getActivity());
                quickTour.putExtra("INTENT_EXTRA_MLS_TOUR", 1);
                quickTour.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                // this task finishes when the tour returns
                startActivityForResult(quickTour, 5051);
            } else {
                notifyFinished();
            }
        } else {
            notifyFinished();
        }
    }
}
