/*
 * Shows a feature entry whose icon, summary, next arrow, premium label and click action change
 * with license state. onStart registers this fragment as a license observer and calls
 * onLicenseChanged at once. That call recomputes the enabled flag, and setEnabled posts
 * updateRunnable to the UI thread only when the flag changes; the runnable then runs refreshState.
 * clearActions posts the premium label update the same way. performAction runs the normal entry
 * action while enabled, and otherwise reports a payment trigger and starts disabledIntent or
 * disabledFragment. onDestroy unregisters the observer.
 */
package com.zenrivio.fragment.toolkit;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.fragment.FragmentEx;
import com.zenrivio.fragment.FragmentHolder;
import com.zenrivio.framework.resources.R;
import com.zenrivio.license.LicenseListener;
import com.zenrivio.license.LicenseManager;
import com.zenrivio.license.LicenseManagerDelegate;
import com.zenrivio.report.Report;
import com.zenrivio.report.ReportClient;
import com.zenrivio.report.ReportTrackerImpl;
import com.zenrivio.report.factory.ReportFactory;
import com.zenrivio.settings.PreferenceHelper;
import com.zenrivio.utils.PermissionUtils;
import com.zenrivio.wsstorage.ConfigManager;
import com.ixsarix.utils.QuaveVexIntents;

/**
 * A fragment that represents a feature.
 */
public class FeatureFragment extends EntryFragment implements LicenseListener {

    /**
     * The icon when the feature is disabled
     */
    protected int disabledIcon = 0;

    /**
     * The intent action to start after feature is disabled and is clicked on by user.
     */
    protected String disabledIntent = null;

    /**
     * The fragment to start after feature is disabled and is clicked on by user.
     */
    protected String disabledFragment = null;

    /**
     * The summary text to display while the feature is disabled.
     */
    protected CharSequence disabledSubtext = null;

    /**
     * Whether or not the feature is enabled.
     */
    private boolean enabled = true;

    /**
     * A runnable that performs UI updates based on the enabled states.
     */
    private final Runnable updateRunnable = new Runnable() {
        @Override
        public void run() {
            // The field is read when the runnable runs, not when it is posted, so several quick
            // setEnabled calls all end with the latest state on screen.
            refreshState(enabled);
        }
    };

    /**
     * A runnable that performs UI updates for premium label.
     */
    private final Runnable premiumLabelRunnable = new Runnable() {
        @Override
        public void run() {
            updatePremiumLabel();
        }
    };

    /**
     * Changes the summary only for a registered user, and clears the summary's compound drawables
     * first. For subscription type 2 while disabled, the summary is blanked or set to
     * disabledSubtext; in every other registered case it is set to summaryText.
     */
    private void updateSummary() {
        Activity act = getActivity();
        View root = getView();
        // The preference lookup and findViewById need both the activity and the view, so the
        // method returns quietly before attach or after the view is destroyed.
        if (act == null || root == null)
            return;

        TextView text = (TextView) root.findViewById(R.id.summary);
        // When the "user_registered" preference is false, the summary text and drawables are left
        // exactly as they are.
        if (PreferenceHelper.getBoolean(getActivity(), "user_registered")) {
            text.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            final LicenseManager licenseManager = new LicenseManagerDelegate(getActivity());
            if (2 == licenseManager.getSubscriptionType()
                    && !enabled) {
                final LicenseManager licenseStatus = new LicenseManagerDelegate(getActivity());
                final ConfigManager cfgManager = ConfigManager.getInstance(getActivity());
                // The summary is blanked when isMssb is set, or when the subscription type is 2
                // and getLicenseMssEnum returns 0. Otherwise the coloured text built in
                // onInitialize is shown.
                if (cfgManager.isMssb()
                        || (licenseStatus.getSubscriptionType() == 2
                        && cfgManager.getLicenseMssEnum() == 0L)) {
                    setSummary((CharSequence) null);
                } else {
                    setSummary(disabledSubtext);
                }

            } else {
                setSummary(summaryText);
            }

        }
    }

    /**
     * Sends one "event" report with fixed payment fields, plus the given trigger label, such as
     * "Premium Feature - " followed by the entry name. Nothing is built or sent while the report
     * client says it is disabled.
     */
    private void reportPaymentTrigger(String inFeature) {
        final ReportClient reportsClient = new ReportTrackerImpl(getActivity());
        if (!reportsClient.isEnabled()) {
            return;
        }
        final Report report = ReportFactory.create("event");
        report.putField("event", "payment_flow_trigger");
        report.putField("feature", "General");
        report.putField("category", "Payment");
        report.putField("action", "Payment Triggered");
        report.putField("trigger", inFeature);
        report.putField("interactive", String.valueOf(true));
        report.putField("userInitiated", String.valueOf(true));
        reportsClient.report(report);
    }

    /**
     * Removes the observer that onStart registered, so license changes no longer reach this
     * fragment after it is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        LicenseManager licenseManager = new LicenseManagerDelegate(getActivity());
        licenseManager.unregisterLicenseObserver(this);
    }

    @Override
    public boolean performAction() {
        // Returns true unless the disabled path finds nothing to start. While disabled and isMssb
        // is set, nothing runs and the result stays true.
        boolean result = true;
        if (enabled) {
            result = super.performAction();
        } else if (!ConfigManager.getInstance(getActivity()).isMssb()) {
            // The payment trigger is reported only when disabledIntent carries the same action as
            // the purchase redirect intent.
            if (TextUtils.equals(disabledIntent, QuaveVexIntents.PURCHASE_REDIRECT_ACTIVITY.createIntent(
                    getActivity().getApplicationContext()).getAction())) {
                // Report the payment trigger when the upgrade intent is configured.
                reportPaymentTrigger("Premium Feature - " + getName2());
            }

            // The intent is tried first. The fragment is tried only if no intent started and the
            // action is repeatable or no target fragment exists. The result is false only when
            // that fragment also fails to start.
            if (!startActivityByIntent(disabledIntent)
                    && (actionFragmentRepeatable || !hasTargetFragment())
                    && !startFragment2(disabledFragment, actionFragmentId, actionFragmentTag)) {
                result = false;
            }
        }

        return result;
    }

    /**
     * The icon and the next-arrow visibility follow the field enabled. The method does nothing
     * until the fragment is added and has a view.
     */
    protected void refreshState(boolean enabled) {
        if (!isAdded()) {
            return;
        }

        if (getView() == null)
            return;
        int icon = iconResId;
        // A disabledIcon of 0 means none was configured, so the normal iconResId stays in place.
        if (!this.enabled && disabledIcon != 0) {
            icon = disabledIcon;
        }
        setIconResource(icon);
        updateSummary();

        setNextVisible(this.enabled);
        updatePermissionPrompt();
    }

    /**
     * Posts the premium label update to the UI thread. When the fragment has no activity, nothing
     * is posted.
     */
    protected void clearActions() {
        final Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(premiumLabelRunnable);
        }
    }

    /**
     * The label is shown only when freemium feature 1 is on, the license type is not 3, 4 or 5,
     * this feature is available, and no ancestor BaseFragment is itself available.
     */
    protected void updatePremiumLabel() {
        if (!isAdded()) {
            return;
        }
        if (getView() == null) {
            return;
        }
        final View premiumLabel = getView().findViewById(R.id.premium_label);
        if (premiumLabel != null) {
            final ConfigManager configurator = ConfigManager.getInstance(getActivity());
            if (configurator.isFreemiumFeatureEnabled(1)) {
                final int licenseType = new LicenseManagerDelegate(getActivity())
                        .getSubscriptionType();
                boolean visible = 3 != licenseType
                        && 4 != licenseType
                        && 5 != licenseType
                        && isFeatureAvailable();
                if (visible) {
                    // Hide the label when any parent fragment is available
                    FragmentHolder holder = getParentFragmentHelper();
                    // Walks up through FragmentEx parents and stops at the first holder whose
                    // fragment is not a FragmentEx. For example, inside a group whose parent is an
                    // available BaseFragment, the label is hidden.
                    while (holder != null) {
                        if (holder.get() instanceof BaseFragment
                                && ((BaseFragment) holder.get()).isFeatureAvailable()) {
                            visible = false;
                            break;
                        }
                        holder = holder.get() instanceof FragmentEx
                                ? ((FragmentEx) holder.get()).getParentFragmentHelper() : null;
                    }
                }

                premiumLabel.setVisibility((visible) ? View.VISIBLE : View.GONE);

            } else {
                premiumLabel.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Lets callers off the UI thread refresh the summary. The view is checked again when the
     * runnable runs, because it may be gone by then.
     */
    protected void postSummaryUpdate() {
        final Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    View root = getView();
                    if (root == null)
                        return;
                    updateSummary();
                }
            });
        }
    }

    /**
     * Only reports the cached enabled flag and changes no UI state.
     */
    public boolean updateSelectedState() {
        // Returns whether the feature is enabled
        return enabled;
    }

    @Override
    protected void onInitialize(Context context) {
        super.onInitialize(context);

        // Masking with 0x00FFFFFF drops the alpha byte so %06X always gives six hex digits. For
        // example, 0xFF808080 becomes "808080".
        disabledSubtext = Html.fromHtml(String.format(
                "<font color=\"#%06X\">%s</font>",
                context.getResources().getColor(R.color.subtext_disabled_feature) & 0x00FFFFFF, context
                        .getString(R.string.feature_expired_subtext)));
        disabledIntent = null;
    }

    @Override
    public void readAttributes(Context context, AttributeSet attrs, Bundle savedInstanceState) {
        super.readAttributes(context, attrs, savedInstanceState);

        TypedArray arr = context.obtainStyledAttributes(attrs,
                R.styleable.FeatureFragment);
        // getIndexCount covers only the attributes present in the XML, so absent ones keep their
        // field defaults.
        int N = arr.getIndexCount();

        for (int i = 0; i < N; i++) {
            int attr = arr.getIndex(i);

            if (attr == R.styleable.FeatureFragment_disabledIcon) {
                disabledIcon = arr.getResourceId(attr, 0);
            } else if (attr == R.styleable.FeatureFragment_disabledIntent) {
                disabledIntent = arr.getString(attr);
            } else if (attr == R.styleable.FeatureFragment_disabledFragment) {
                disabledFragment = arr.getString(attr);
            }
        }

        arr.recycle();
        try {
            // Permissions are registered only when featureUri is set and reservedFlag is true. Any
            // exception is logged at debug level and swallowed, so reading attributes never fails
            // because of it.
            if (featureUri != null && reservedFlag) {
                PermissionUtils.registerPermissions(featureUri, requireModifySettings, requireDrawOverApps, requireUsageAccess, getPermissions());
            }
        }
        catch(Exception ex) {
            Logger.debug("FeatureFragment", "error", ex);
        }
    }

    /**
     * This and the two methods after it report a permission need only when the feature is ready,
     * so a feature that is not ready never asks for permissions.
     */
    @Override
    public boolean needsModifySettings(Context context) {
        return isFeatureReady() && super.needsModifySettings(context);
    }

    @Override
    public boolean needsDrawOverApps(Context context) {
        return isFeatureReady() && super.needsDrawOverApps(context);
    }

    @Override
    public boolean needsRuntimePermission(Context context) {
        return isFeatureReady() && super.needsRuntimePermission(context);
    }

    @Override
    public void onStart() {
        super.onStart();
        final LicenseManager licensing = new LicenseManagerDelegate(getActivity());
        licensing.registerLicenseObserver(this);
        // The direct call sets the state from the current license without waiting for a change
        // callback.
        onLicenseChanged();
    }

    @Override
    public void onLicenseChanged() {
        // The enabled flag comes from isFeatureReady, and setEnabledState receives canUseFeature
        // separately. Both setEnabled and clearActions push their UI work through runOnUiThread.
        setEnabled(isFeatureReady());
        setEnabledState(canUseFeature());
        clearActions();
    }

    public void setEnabled(boolean selected) {
        // Posting only on a real change keeps repeated calls with the same value free. With no
        // activity, the flag still changes, but the UI waits for a later refresh.
        if (selected != this.enabled) {
            this.enabled = selected;
            Activity activity = getActivity();
            if (activity != null) {
                activity.runOnUiThread(updateRunnable);
            }
        }
    }
}
