/*
 * Shows an Info-level banner announcing the initial scan, with wording that depends on which of
 * VSM and AP is enabled. The banner stays detached until the "mms:KEY_SHOWN_BEFORE" preference is
 * true. onLicenseChanged sets that preference the first time a scan feature is on and licensed for
 * "vsm" or "aa". After that, onResume goes straight to updateBanner. The fragment listens for
 * license changes only between onStart and onStop.
 */
package com.quavevex.suite.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import androidx.fragment.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenrivio.ap.managers.ApManager;
import com.zenrivio.android.concurrent.TaskRunner;
import com.zenrivio.fragment.toolkit.BannerFragment;
import com.zenrivio.license.LicenseListener;
import com.zenrivio.license.LicenseManager;
import com.zenrivio.license.LicenseManagerDelegate;
import com.zenrivio.license.LicenseStatus;
import com.zenrivio.mms.resources.R;
import com.zenrivio.riskrating.RiskLevel;
import com.zenrivio.utils.ScanModeProvider;

public class InitialActionBannerFragment extends BannerFragment implements
        LicenseListener {

    /**
     * Title text kept between updates; updateScanText replaces it, and updateBanner re-applies it
     * on refresh.
     */
    private CharSequence scanText;
    /**
     * Set false in onInitialize and nowhere else in this class; while true, updateBanner detaches
     * the banner.
     */
    private boolean scanInProgress;

    @Override
    protected void onInitialize(Context appContext) {
        super.onInitialize(appContext);
        scanText = appContext.getText(R.string.initial_scan);
        scanInProgress = false;
    }

    @Override
    public void onStart() {
        super.onStart();
        new LicenseManagerDelegate(getActivity())
                .registerLicenseObserver(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        new LicenseManagerDelegate(getActivity())
                .unregisterLicenseObserver(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        Activity activity = getActivity();
        if (null != activity) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
            // Once the preference is set, no license checks are needed and the banner is simply
            // shown.
            if (prefs.getBoolean("mms:KEY_SHOWN_BEFORE", false)) {
                updateBanner(true);
            } else {
                onLicenseChanged();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        setRiskLevel(RiskLevel.Info);
        return view;
    }

    /**
     * When neither feature is on, scanText keeps its previous value and the title is set to it
     * again.
     */
    public void updateScanText(boolean isVsmOn, boolean isApOn) {
        Activity activity = getActivity();

        if (null != activity) {
            if (isVsmOn && isApOn) {
                scanText = activity.getText(R.string.initial_scan);
            } else if (isVsmOn) {
                scanText = activity.getText(R.string.initial_scan_vsm);
            } else if (isApOn) {
                scanText = activity.getText(R.string.initial_scan_ap);
            }
            setTitle(scanText);
        }
    }

    @Override
    public void onLicenseChanged() {
        FragmentActivity activity = getActivity();
        if (null != activity) {
            boolean isVsmOn = ScanModeProvider.getInstance(activity).isEnabled();
            boolean isApOn = ApManager.isEnabled(activity);
            updateScanText(isVsmOn, isApOn);
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
            // The preference is written only once, on the first change where a scan feature is on
            // and the license enables "vsm" or "aa".
            if (!prefs.getBoolean("mms:KEY_SHOWN_BEFORE", false) && (isApOn || isVsmOn)) {
                LicenseStatus status = new LicenseStatus(activity);
                if (status.isFeatureEnabled("vsm") || status.isFeatureEnabled("aa")) {
                    // commit writes synchronously, so the updateBanner call on the next line
                    // already reads true and attaches the banner.
                    prefs.edit().putBoolean("mms:KEY_SHOWN_BEFORE", true).commit(); // Saves the banner is shown before.
                    updateBanner(true);
                    // A second refresh runs 5000 ms later with the same text and visibility logic.
                    TaskRunner.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            InitialActionBannerFragment.this.updateBanner(true);
                        }
                    }, 5 * 1000);
                    return;
                }
            }
        }
        // Every path that does not set the preference ends here; without the flag, the banner
        // stays detached.
        updateBanner(true);
    }

    /**
     * Shows the banner once it has been marked shown and no scan runs; with refresh the title is
     * set again.
     */
    private void updateBanner(boolean refresh) {
        Activity activity = getActivity();
        if (null == activity) {
            return;
        }
        if (refresh && scanText != null) {
            setTitle(scanText);
        }
        boolean show = !scanInProgress && PreferenceManager.getDefaultSharedPreferences(activity)
                .getBoolean("mms:KEY_SHOWN_BEFORE", false);
        // setFragmentAttached is called only when the visibility must change. Example: show true
        // while hidden attaches the banner, and show false while visible detaches it.
        if (show == isHidden()) {
            setFragmentAttached(show);
        }
    }
}
