/*
 * A dashboard tile fragment for the "vsm" feature that shows a threat-count summary from
 * ThreatManager. A click or a D-pad center release opens the infection alert screen, or the
 * payment screen when the license lacks "vsm". onRestoreState captures the activity and the
 * ThreatManager; both stay null until it runs. onResume posts a refresh, registers the fragment as
 * a threat listener and asks the manager to refresh in the background. Threat and license
 * callbacks post refreshRunnable to the UI thread, and onStop unregisters the listener.
 */
package com.zenrivio.vsmandroid;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenrivio.android.concurrent.BackgroundExecutor;
import com.zenrivio.app.IntentFactory;
import com.zenrivio.dsf.scan.core.Threat;
import com.zenrivio.fragment.toolkit.FeatureFragment;
import com.zenrivio.license.LicenseManager;
import com.zenrivio.license.LicenseManagerDelegate;
import com.zenrivio.vsm.resources.R;
import com.zenrivio.vsm.sdk.SdkRegistry;
import com.zenrivio.vsm.sdk.ThreatManager;
import com.ixsarix.utils.QuaveVexIntents;

import java.util.List;

public class VsmDashboard extends FeatureFragment implements
        View.OnClickListener, ThreatManager.ThreatListener {
    private TextView threatSummary;
    private View dashboardView;
    private Activity activity = null;
    private ThreatManager threatMgr = null;

    /**
     * Refreshes are always run through runOnUiThread, since callbacks may arrive on other threads.
     */
    private final Runnable refreshRunnable = new Runnable() {
      public void run() {
          refreshDashboard();
      }
    };

    private void updateSummary() {
        if (threatSummary != null) {
            threatSummary.setText(getSummaryText());
        }
    }

    /**
     * Returns early when detached from an activity, because getSummaryText needs it.
     */
    private void refreshDashboard() {
        if (getActivity() == null) {
            return;
        }

        boolean alertActive = isAlertActive();
        boolean summaryActive = !isDetached();
        // Because isAlertActive is always false, this branch runs only when the fragment is
        // detached. It then calls setFragmentAttached(true): detached gives summaryActive false,
        // which equals alertActive.
        if (alertActive == summaryActive) {
            summaryActive = !alertActive;
            setFragmentAttached(summaryActive);
        }

        updateSummary();
    }

    private boolean hasThreats() {
        return threatMgr != null && threatMgr.getThreatCount() > 0;
    }

    private int getThreatCount() {
        return threatMgr != null ? threatMgr.getThreatCount() : 0;
    }

    /**
     * Picks among three strings by count: 0 gives the no-threats text, 1 the single-threat text,
     * and 3 the plural text formatted with "3". A null threatMgr counts as zero. The count is read
     * from the manager up to twice.
     */
    private String getSummaryText() {
        Context appContext = getActivity().getApplicationContext();
        return hasThreats() ?
                (getThreatCount() == 1 ?
                        appContext.getString(R.string.vsm_str_detected_one_threat) :
                            appContext.getString(R.string.vsm_str_detected_threats,
                                    Integer.toString(getThreatCount()))) :
                                        appContext.getString(R.string.vsm_str_no_threats_found);
    }

    private boolean isAlertActive() {
        return false;
    }

    public @Override
    void onResume() {
        super.onResume();

        // activity is null until onRestoreState, so an early resume skips the UI refresh.
        if (activity != null) {
            activity.runOnUiThread(refreshRunnable);
        }

        if (threatMgr != null) {
            threatMgr.addListener(this);
        }

        if (threatMgr != null) {
            // threatMgr.refresh() runs off the UI thread, and its results come back through the
            // listener callbacks.
            BackgroundExecutor.getHandler().post(new Runnable() {
                public void run() {
                    threatMgr.refresh();
                }
            });
        }
    }

    public @Override
    View onCreateView(LayoutInflater inflater, ViewGroup container,
                Bundle savedInstanceState) {
        dashboardView = super.onCreateView(inflater, container, savedInstanceState);
        if (dashboardView != null) {
            threatSummary = (TextView) dashboardView.findViewById(R.id.threat_summary);
            dashboardView.setOnClickListener(new android.view.View.OnClickListener() {
                public void onClick(View arg0) {
                    // The alert intent is built first and replaced with the payment intent when
                    // the license lacks "vsm"; onKey repeats this logic.
                    Intent alert = IntentFactory.createIntent(getActivity(), "mcafee.intent.action.InfectionAlert");
                    LicenseManager licenseManager = new LicenseManagerDelegate(getActivity());
                    if (!licenseManager.isFeatureEnabled("vsm")) {
                        alert = QuaveVexIntents.SHOW_PAYMENT_ACTIVITY.createIntent(getActivity().getApplicationContext());
                    }
                    getActivity().startActivity(alert);
                }
            });
        }
        return dashboardView;
    }

    public @Override void onThreatAdded(Threat threat) {
        if (activity != null) {
            activity.runOnUiThread(refreshRunnable);
        }
    }

    /**
     * Updates to an existing threat do not change the count, so no refresh is posted.
     */
    public @Override void onThreatUpdated(Threat threat, Threat threat2) {
    }

    @Override
    protected void onInitialize(Context appContext) {
        super.onInitialize(appContext);
        // These fields feed the FeatureFragment base: the feature key, title and layout that
        // onCreateView inflates and searches for threat_summary.
        featureUri = "vsm";
        titleText = appContext.getString(R.string.feature_vsm_mainpage);
        layoutResId = R.layout.dashboard_fragment;
    }
    
    public @Override void onThreatRemoved(Threat threat) {
        if (activity != null) {
            activity.runOnUiThread(refreshRunnable);
        }
    }
    
    public @Override void onStop() {
        super.onStop();
        if (threatMgr != null) {
            threatMgr.removeListener(this);
        }
    }
    
    public @Override void onRestoreState(Bundle savedInstanceState) {
        super.onRestoreState(savedInstanceState);
        activity = getActivity();
        // The manager is fetched with the captured activity's context, so this needs an attached
        // activity.
        threatMgr = (ThreatManager)SdkRegistry.getInstance(activity.getApplicationContext()).get("sdk:ThreatMgr");
    }

    public @Override List<String> getThreatKeys() {
        return null;
    }

    public @Override boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean result = false;
        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            // Acts only on key release and returns true to consume it; every other key event
            // returns false.
            if (KeyEvent.ACTION_UP == event.getAction()) {
                 Intent alert = IntentFactory.createIntent(getActivity(), "mcafee.intent.action.InfectionAlert");
                 LicenseManager licenseManager = new LicenseManagerDelegate(getActivity());
                 if (!licenseManager.isFeatureEnabled("vsm")) {
                     alert = QuaveVexIntents.SHOW_PAYMENT_ACTIVITY.createIntent(getActivity().getApplicationContext());
                 }
                 getActivity().startActivity(alert);
                 result = true;
            }
        }
        return result;
    }
    
    public @Override void onLicenseChanged() {
        if (activity != null) {
            activity.runOnUiThread(refreshRunnable);
        }
    }
}
