/*
 * Shows a renewal banner as a license nears or reaches expiry. onCreate loads the check day, the
 * reappear day and the persisted closed flag. onStart registers with LicenseStatus and runs
 * onLicenseChanged, which attaches or detaches the banner from the config gate, the user's close
 * and shouldShowBanner, and refreshes its text through updateBannerContent. The close state lives
 * in two places: closedByUser survives through instance state, while bannerClosed is persisted in
 * config and cleared once the license leaves the reminder window. onStop removes the listener.
 */
package com.zenrivio.activation.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.zenrivio.fragment.toolkit.BannerFragment;
import com.zenrivio.license.LicenseListener;
import com.zenrivio.license.LicenseStatus;
import com.zenrivio.report.Report;
import com.zenrivio.report.ReportClient;
import com.zenrivio.report.ReportTrackerImpl;
import com.zenrivio.report.factory.ReportFactory;
import com.zenrivio.settings.PreferenceHelper;
import com.zenrivio.riskrating.RiskLevel;
import com.zenrivio.unifiedregistration.resources.R;
import com.zenrivio.wsstorage.ConfigManager;
import com.ixsarix.utils.CommonPhoneUtils;

public class RenewalExpiredBannerFragment extends BannerFragment implements
        LicenseListener {

    /**
     * Set by dismiss and restored from saved state; while it is true, onLicenseChanged keeps the
     * banner detached.
     */
    private boolean closedByUser = false;
    private ConfigManager configManager;
    /**
     * The day thresholds and the closed flag are read once in onCreate, so config changes apply
     * only on the next creation.
     */
    private int checkDay;
    private int reappearDay;
    private boolean bannerClosed;

    /**
     * Created in onCreate, so onStart and onStop rely on onCreate having run first.
     */
    protected LicenseStatus subscriptionInfo;

    private final Runnable updateRunnable = new Runnable() {
        @Override
        public void run() {
            updateBannerContent();
        }
    };

    public RenewalExpiredBannerFragment() {
        super();
    }

    /**
     * Updates the field and writes it to config as "true" or "false". A failed write is swallowed,
     * and then only the field changes.
     */
    private void setBannerClosed(boolean pBannerClosed) {
        bannerClosed = pBannerClosed;
        try {
            configManager.setConfigString(ConfigManager.Configuration.ODT_RENEWAL_BANNER_CLOSED,
                    String.valueOf(bannerClosed));
        } catch (Exception e) {
            // ignored
        }
    }

    @Override
    public void onStop() {
        subscriptionInfo.removeListener(this);
        super.onStop();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Context appContext = getActivity().getApplicationContext();
        subscriptionInfo = new LicenseStatus(appContext);
        configManager = ConfigManager.getInstance(appContext);
        checkDay = configManager.getConfigInt(ConfigManager.Configuration.ODT_RENEWAL_BANNER_CHECK_DAY);
        reappearDay = configManager.getConfigInt(ConfigManager.Configuration.ODT_RENEWAL_BANNER_REAPPER_DAY);
        bannerClosed = configManager.isConfigTrue(ConfigManager.Configuration.ODT_RENEWAL_BANNER_CLOSED);
    }

    /**
     * Reports only Risk and Reminding views, tagging the trigger Red or Orange; other levels send
     * nothing.
     */
    protected void reportBannerView(RiskLevel level) {
        if (level == RiskLevel.Risk || level == RiskLevel.Reminding) {
            final ReportClient reportClient = new ReportTrackerImpl(getContext());
            if (reportClient.isEnabled()) {
                final Report report = ReportFactory.create("screen");
                report.putField("feature", "General");
                report.putField("screen", "Payment - Expiry Alert - Banner");
                report.putField("userInitiated", "");
                if (level == RiskLevel.Risk) {
                    report.putField("trigger", "Red");
                } else if (level == RiskLevel.Reminding) {
                    report.putField("trigger", "Orange");
                }
                reportClient.report(report);
            }
        }
    }

    @Override
    protected void onInitialize(final Context context) {
        super.onInitialize(context);
        this.layoutResId = R.layout.renewal_banner;

        // The tap action reuses the action of the purchase intent, with an extra naming this
        // banner as the source.
        this.actionIntentName = CommonPhoneUtils.getPurchaseIntent(context.getApplicationContext()).getAction();
        final Bundle extras = new Bundle();
        extras.putString("ga_data_trail", "Renewal Expired banner");
        actionExtras = extras;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the user close is saved here; bannerClosed is rebuilt from config in onCreate.
        outState.putBoolean("mfe:savedClosedByUser", closedByUser);
    }

    @Override
    protected void onViewVisibilityChanged(int button) {
        super.onViewVisibilityChanged(button);
        // 0 equals View.VISIBLE. On becoming visible, the banner rechecks and hides itself if it
        // no longer qualifies.
        if (button == 0) {
            if (shouldShowBanner()) {
                updateBannerContent();
            } else {
                setVisibility2(View.GONE);
            }
        }
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        super.onRestoreState(savedInstanceState);
        if (savedInstanceState != null) {
            closedByUser = savedInstanceState.getBoolean("mfe:savedClosedByUser");
        }
    }

    /**
     * Records the close both for this instance and in config, so shouldShowBanner honors it later.
     */
    @Override
    protected void dismiss() {
        super.dismiss();
        closedByUser = true;
        setBannerClosed(true);
    }

    /**
     * Fills the title, summary and level from the license. Nothing changes while detached or while
     * purchase and promotion controls are off; a null ConfigManager counts as on.
     */
    public void updateBannerContent() {
        final Activity activity = getActivity();
        if (null != activity) {
            final ConfigManager configManager = ConfigManager.getInstance(activity);
            boolean shouldShow = (null == configManager ||
                    configManager.isConfigTrue(ConfigManager.Configuration.ENABLE_PURCHASE_AND_PROMOTION_CONTROLS));

            if (shouldShow) {
                final int status = subscriptionInfo.getLicenseState();
                final long now = System.currentTimeMillis();
                final long diffMillis = subscriptionInfo.getExpirationTime() - now;
                final long ONE_DAY_IN_MILLISECONDS = 1000L * 60L * 60L * 24L;
                long days = 1L;
                if (0L < diffMillis) {
                    // Days round up: 36 hours left gives (36h + 24h - 1 ms) / 24h = 2. An expiry
                    // now or in the past keeps the default of 1, which selects the singular
                    // strings.
                    days = (diffMillis + ONE_DAY_IN_MILLISECONDS - 1L) / ONE_DAY_IN_MILLISECONDS;
                }
                boolean isTrial = false;
                String title;
                String summary;
                RiskLevel level;

                // State 2 selects the expired strings at Risk level, with the trial variant when
                // the license type is 1.
                if (2 == status) {
                    isTrial = (1 == subscriptionInfo.getLicenseType());
                    level = RiskLevel.Risk;
                    title = getString(isTrial ? R.string.ws_renewal_trial_title_expired
                            : R.string.ws_renewal_subscription_title_expired);
                    summary = getString(isTrial ? R.string.ws_renewal_trial_summary_expired
                            : R.string.ws_renewal_subscription_summary_expired);
                } else {
                    // Any other state gets the Reminding level, with the trial variant when the
                    // state itself is 1 and the day count in the plural title.
                    isTrial = (1 == status);
                    level = RiskLevel.Reminding;
                    title = (1L == days) ? getString(isTrial ? R.string.ws_renewal_trial_title_one
                            : R.string.ws_renewal_subscription_title_one)
                            : getString(isTrial ? R.string.ws_renewal_trial_title_other
                            : R.string.ws_renewal_subscription_title_other, days);
                    summary = getString(isTrial ? R.string.ws_renewal_trial_summary
                            : R.string.ws_renewal_subscription_summary);
                }
                reportBannerView(level);
                setRiskLevel(level);
                setTitle(title);
                setSummary(summary);
                // A Risk banner cannot be closed, while a Reminding banner keeps its close button.
                setCloseButtonVisible(RiskLevel.Risk != level);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        subscriptionInfo.addListener(this);
        // Runs a pass at once so the banner matches the license without waiting for a change.
        onLicenseChanged();
    }

    /**
     * Requires the user_registered preference. Outside the reminder window (a state other than 1
     * or 3, or days above both thresholds), only state 2 shows, and a stale closed flag is
     * cleared. Inside the window, the banner shows when days are at most reappearDay or it was
     * never closed. For example, with checkDay 7, reappearDay 3, state 1 and the banner closed, 5
     * days hides it and 2 days shows it again.
     */
    protected boolean shouldShowBanner() {
        boolean shouldShowRenewalBanner = false;
        final boolean isUserRegistered = PreferenceHelper.getBoolean(getActivity(), "user_registered");

        if (isUserRegistered) {
            final int status = subscriptionInfo.getLicenseState();
            final long now = System.currentTimeMillis();
            final long diffMillis = subscriptionInfo.getExpirationTime() - now;
            final long ONE_DAY_IN_MILLISECONDS = 1000L * 60L * 60L * 24L;
            // Unlike in updateBannerContent, an expiry now or in the past counts as 0 days here,
            // which falls within both thresholds when they are non-negative.
            long days = 0L;
            if (0L < diffMillis) {
                days = (diffMillis + ONE_DAY_IN_MILLISECONDS - 1L) / ONE_DAY_IN_MILLISECONDS;
            }

            if ((1 != status && 3 != status) || (days > reappearDay && days > checkDay)) {
                if (2 == status) {
                    shouldShowRenewalBanner = true;
                } else if (bannerClosed) {
                    setBannerClosed(false);
                }
            } else if (days <= reappearDay || !bannerClosed) {
                shouldShowRenewalBanner = true;
            }
        }
        return shouldShowRenewalBanner;
    }

    @Override
    public void onLicenseChanged() {
        final Activity activity = getActivity();
        if (activity != null) {
            // ODT_ALLOWED gates the banner ahead of the user close and the license checks.
            boolean allowedByConfig = ConfigManager.getInstance(activity.getApplicationContext())
                    .isConfigTrue(ConfigManager.Configuration.ODT_ALLOWED);
            boolean shouldShow = allowedByConfig && !closedByUser && shouldShowBanner();
            // isHidden() equal to shouldShow means the attachment state is wrong and is flipped; an
            // already attached banner just refreshes its content.
            if (shouldShow == isHidden()) {
                setFragmentAttached(!shouldShow);
            } else if (shouldShow) {
                activity.runOnUiThread(updateRunnable);
            }
        }
    }
}
