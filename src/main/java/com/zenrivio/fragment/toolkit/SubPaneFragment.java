/*
 * Pane base class that keeps a premium label in step with the license and leaves the pane when
 * permissions are missing. Between onStart and onStop it is registered as a license observer.
 * onStart and each onLicenseChanged post premiumLabelUpdater to the UI thread, where
 * updatePremiumLabel decides the label's visibility. onResume checks the permissions from
 * getPermissions() and, if any are lacking, schedules exitPane 30 ms later. The other permission
 * helpers check getRequiredPermissions(), which is empty by default, and turn any exception into a
 * logged false or empty result.
 */
package com.zenrivio.fragment.toolkit;

import android.app.Activity;
import android.view.View;

import com.zenrivio.android.concurrent.TaskRunner;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.framework.resources.R;
import com.zenrivio.license.LicenseListener;
import com.zenrivio.license.LicenseManager;
import com.zenrivio.license.LicenseManagerDelegate;
import com.zenrivio.license.LicenseStatus;
import com.zenrivio.utils.PermissionUtils;
import com.zenrivio.wsstorage.ConfigManager;

/**
 * Base class of frame sub panes. <br>
 */
public class SubPaneFragment extends PaneFragment implements LicenseListener {

    /**
     * The updater for the premium label.
     */
    private final Runnable premiumLabelUpdater = new Runnable() {

        @Override
        public void run() {
            updatePremiumLabel();
        }
    };
    
    @Override
    public void onStop() {
        super.onStop();
        LicenseManager lm = new LicenseManagerDelegate(getActivity());
        lm.unregisterLicenseObserver(this);
    }
    
    @Override
    public void onResume() {
        super.onResume();
        androidx.fragment.app.FragmentActivity activity = getActivity();
        String[] permissions = getPermissions();
        // A null or empty permission array skips the check, so the pane stays open.
        if (permissions != null && permissions.length != 0) {
            if (!PermissionUtils.hasPermissions(activity, permissions)) {
                // The exit is posted rather than done inside onResume. exitPane rechecks isAdded
                // because the fragment may be detached by the time it runs.
                TaskRunner.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        exitPane();
                    }
                }, 30);
            }
        }
    }

    protected void exitPane() {
        if (isAdded()) {
            getActivity().onBackPressed();
        }
    }

    /**
     * Get the required permissions for this pane.
     * @return an array of permissions.
     */
    protected String[] getRequiredPermissions() {
        return new String[0];
    }

    /**
     * Get the permissions the pane needed but not obtained
     * @return an array of permission string.
     */
    protected String[] getMissingPermissions() {
        String[] result = null;

        try {
            // On any exception the caller gets an empty array, meaning nothing is reported
            // missing.
            result = PermissionUtils.getMissingPermissions(getActivity(), getRequiredPermissions());
        } catch (Exception excep) {
            Logger.d("SubPaneFragment", "exception happened!", excep);
            result = new String[0];
        }

        return result;
    }

    protected boolean hasAllPermissions() {
        boolean result = false;
        try {
            result = PermissionUtils.hasPermissions(getActivity(), getRequiredPermissions());
        } catch (Exception excep) {
            Logger.d("SubPaneFragment", "exception happened!", excep);
        }

        return result;
    }

    protected boolean hasAnyPermission() {
        boolean result = false;
        try {
            // True when fewer permissions are missing than are required. Example: with 3 required
            // and 2 missing, 2 < 3 gives true. With the default empty list, 0 < 0 gives false.
            result = PermissionUtils.getMissingPermissions(getActivity(), getRequiredPermissions()).length < getRequiredPermissions().length;
        } catch (Exception excep) {
            Logger.d("SubPaneFragment", "exception happened!", excep);
        }

        return result;
    }

    protected boolean hasPermissionsOrNone() {
        boolean result = false;
        try {
            result = PermissionUtils.hasPermissions(getActivity(), getRequiredPermissions());
        } catch (Exception excep) {
            Logger.d("SubPaneFragment", "exception happened!", excep);
        }

        return result;
    }

    /**
     * Schedule an update for premium label
     */
    protected void updatePremiumLabelOnUiThread() {
        Activity activity = getActivity();
        if (null != activity) {
            activity.runOnUiThread(premiumLabelUpdater);
        }
    }

    /**
     * update the premium label
     */
    protected void updatePremiumLabel() {
        // Skipped when the fragment is detached or has no view, since this can run later from the
        // UI-thread queue.
        if (isAdded() && getView() != null) {
            View label = getView().findViewById(R.id.premium_label);
            if (label != null) {
                // The label is shown only when freemium feature 1 is enabled, the subscription
                // type is neither 3 nor 4, and the license marks featureUri as premium. Every
                // other case hides it.
                if (ConfigManager.getInstance(getActivity()).isFreemiumFeatureEnabled(1)) {
                    LicenseManager license = new LicenseManagerDelegate(getActivity());
                    if (license.getSubscriptionType() != 3
                            && license.getSubscriptionType() != 4
                            && license.isFeaturePremium(featureUri)) {
                        label.setVisibility(View.VISIBLE);
                    } else {
                        label.setVisibility(View.GONE);
                    }
                } else {
                    label.setVisibility(View.GONE);
                }
            }
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        LicenseManager lm = new LicenseManagerDelegate(getActivity());
        lm.registerLicenseObserver(this);
        // Refreshes the label immediately, since a license change that happened while unregistered
        // would not have been observed.
        onLicenseChanged();
    }
    
    @Override
    public void onLicenseChanged() {
        updatePremiumLabelOnUiThread();
    }

}
