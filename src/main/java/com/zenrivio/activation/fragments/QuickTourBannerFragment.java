/*
 * Decides whether to attach a non-closeable quick tour banner and, when it is tapped, opens one of
 * two tour screens. Each decision pass reads config, storage and registration flags, starts a
 * check on the shared ActivationController, and weighs the parent PrioritizedFragment's visible
 * count. onResume runs a pass, and license notifications from the controller observer or from
 * LicenseListener rerun it on the UI thread through updateRunnable. onPause unregisters the
 * observer and stops the check that onResume began, so those two calls must stay paired.
 */
package com.zenrivio.activation.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.app.ToastHelper;
import com.zenrivio.fragment.toolkit.BannerFragment;
import com.zenrivio.fragment.toolkit.PrioritizedFragment;
import com.zenrivio.license.LicenseListener;
import com.zenrivio.registration.storage.RegistrationStorage;
import com.zenrivio.riskrating.RiskLevel;
import com.zenrivio.unifiedregistration.resources.R;
import com.zenrivio.wsstorage.ConfigManager;
import com.zenrivio.wsstorage.StorageSettings;
import com.ixsarix.utils.CommonPhoneUtils;
import com.ixsarix.utils.QuaveVexIntents;

import java.util.Observable;
import java.util.Observer;

public class QuickTourBannerFragment extends BannerFragment implements LicenseListener {

    private static final String TAG = "QuickTourBannerFragment";

    public QuickTourBannerFragment() {
        super();
    }

    /**
     * Computes shouldShow and attaches or detaches the banner to match; with no activity nothing
     * changes. The banner is eligible only when registration is not forced and either the MLS tour
     * is enabled and not complete, or the MLS tour is disabled and the welcome has not been shown.
     */
    private void clearActions() {
        boolean shouldShow = false;
        Activity activity = getActivity();
        if (activity != null) {
            final boolean shouldShowMlsQuickTour = ConfigManager.getInstance(activity).isShowMlsQuickTour();
            final boolean mlsQuickTourComplete = StorageSettings.getInstance(activity).isMlsQuickTourComplete();
            final boolean showWelcomePromo = RegistrationStorage.getInstance(activity).isWelcomeShown();
            final boolean shouldForce = ConfigManager.getInstance(activity).isConfigTrue(ConfigManager.Configuration.FORCE_REGISTRATION);

            if (((shouldShowMlsQuickTour && !mlsQuickTourComplete && !shouldForce) ||
                    (!shouldShowMlsQuickTour && !showWelcomePromo && !shouldForce))) {
                // Each eligible pass initializes the controller with the activity and starts its
                // check, so isCheckPending below reflects that check.
                ActivationController acc = ActivationController.getInstance();
                acc.init(activity);
                acc.startCheck();
                final Object ppage = getParentFragmentHelper().get();
                if (ppage instanceof PrioritizedFragment) {
                    final PrioritizedFragment pf = (PrioritizedFragment) ppage;
                    // The visible count leaves this banner out while it is hidden, so it is added
                    // back. For example, two other visible banners plus this hidden one give 3,
                    // and the banner then shows only once no check is pending.
                    int count = pf.getVisibleCount();
                    if (isHidden()) {
                        count++;
                    }
                    // 1 page, maybe only our own page
                    if (1 == count || !acc.isCheckPending()) {
                        shouldShow = true;
                    }
                }
            }
            // The debug lines are written only when the logger allows debug output for this tag.
            if(Logger.isLoggable(TAG, 3)) {
                Logger.debug(TAG, "should show mls quick tour: " + shouldShowMlsQuickTour);
                Logger.debug(TAG, "mls quick tour complete: " + mlsQuickTourComplete);
                Logger.debug(TAG, "already show welcome: " + showWelcomePromo);
                Logger.debug(TAG, "force reg: " + shouldForce);
            }

            // Only toggle when the attached state disagrees with the decision; isHidden() matching
            // shouldShow means the current state is the opposite.
            if (shouldShow == isHidden()) {
                setFragmentAttached(!shouldShow);
            }
        }
    }

    /**
     * Wraps a decision pass so the observer and license callbacks can post it to the activity's UI
     * thread.
     */
    private final Runnable updateRunnable = new Runnable() {
        @Override
        public void run() {
            clearActions();
        }
    };

    @Override
    public void onResume() {
        super.onResume();

        // Registering before the first pass means a license change during the started check
        // triggers another pass.
        ActivationController.getInstance().registerObserver(licenseObserver);
        clearActions();
    }

    /**
     * Ignores the observable and its data and just reposts a decision pass; an update that arrives
     * while detached is dropped.
     */
    private final Observer licenseObserver = new Observer() {
        @Override
        public void update(final Observable observable, final Object data) {
            final Activity activity = getActivity();
            if (activity != null) {
                activity.runOnUiThread(updateRunnable);
            }
        }
    };

    /**
     * Always reports the tap as handled. getActivity must be non-null here, since its application
     * context is taken at once.
     */
    @Override
    public boolean performAction() {
        final Context ctx = getActivity();
        final Context appCtx = ctx.getApplicationContext();

        if (ConfigManager.getInstance(appCtx).isShowMlsQuickTour()) {
            final Activity activity = getActivity();
            // The MLS tour needs a network connection; offline, the user gets a short toast and no
            // screen opens.
            if (CommonPhoneUtils.isNetworkConnected(activity)) {
                Intent quickTour = QuaveVexIntents.SHOW_MLS_QUICKTOUR.createIntent(appCtx);
                quickTour.putExtra("INTENT_EXTRA_MLS_TOUR", 3);
                quickTour.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(quickTour);
            } else {
                ToastHelper.makeText(activity, getString(R.string.ws_activation_error_timeout), Toast.LENGTH_SHORT).show();
            }
        } else {
            // Without the MLS tour the plain quick tour opens, with no network check.
            startActivity(QuaveVexIntents.SHOW_QUICKTOUR.createIntent(appCtx));
        }
        return true;
    }

    /**
     * The banner is styled as an upsell, with the indicator hidden and no summary text.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View v = super.onCreateView(inflater, container, savedInstanceState);
        Logger.debug(TAG, "onCreateView");
        setRiskLevel(RiskLevel.Upsell);
        indicator.setVisibility(View.GONE);
        setSummary((CharSequence) null);
        return v;
    }

    /**
     * Sets the title, layout and closeable flag in the base class's setup, so the banner has no
     * close control.
     */
    @Override
    protected void onInitialize(final Context context) {
        super.onInitialize(context);
        this.titleText = context.getText(R.string.qt_banner_text);
        this.layoutResId = R.layout.quicktour_banner;
        this.closeable = false;
    }


    /**
     * Unregister and stop the check to balance what onResume() started.
     */
    @Override
    public void onPause() {
        super.onPause();
        ActivationController.getInstance().unregisterObserver(licenseObserver);
        ActivationController.getInstance().stopCheck();
    }

    /**
     * Uses the same repost path as the observer, because the decision pass touches views.
     */
    @Override
    public void onLicenseChanged() {
        final Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(updateRunnable);
        }
    }
}
