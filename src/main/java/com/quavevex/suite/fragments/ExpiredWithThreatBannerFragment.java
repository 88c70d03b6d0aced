/*
 * Shows a banner that is either an upsell, an expired-license or an about-to-expire reminder,
 * chosen from the license state in subscriptionInfo and from several ConfigManager flags, and
 * fills in its title, summary, risk level and close button. updateBannerContent records the choice
 * in bannerTrigger, bannerVisible and actionExtras, and performAction later reads them. When
 * bannerVisible is false the action is swallowed; otherwise the parent action runs, a
 * payment-trigger event carrying bannerTrigger is reported, and a showing upsell bar is cleared.
 * The fragment registers as an upsell-notification observer in onCreate and unregisters in
 * onDestroy, and each shown or hidden notification re-runs onLicenseChanged. shouldShowBanner
 * layers registration, upsell-bar, license-state and flex-subscription rules over the parent's
 * decision.
 */
package com.quavevex.suite.fragments;

import android.content.res.Resources;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.zenrivio.activation.fragments.RenewalExpiredBannerFragment;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.provider.Product;
import com.zenrivio.settings.PreferenceHelper;
import com.zenrivio.mms.resources.R;
import com.zenrivio.report.Report;
import com.zenrivio.report.ReportClient;
import com.zenrivio.report.ReportTrackerImpl;
import com.zenrivio.report.factory.ReportFactory;
import com.zenrivio.riskrating.RiskLevel;
import com.zenrivio.vsm.sdk.SdkRegistry;
import com.zenrivio.vsm.sdk.ThreatManager;
import com.zenrivio.wsstorage.ConfigManager;
import com.ixsarix.notification.upsellNotificationHelper.UpsellNotificationManager;
import com.ixsarix.notification.upsellNotificationHelper.UpsellNotificationObserver;
import com.ixsarix.utils.AccountSubscription;
import com.ixsarix.utils.CommonPhoneUtils;
import com.ixsarix.utils.StringFormatter;

public class ExpiredWithThreatBannerFragment extends
        RenewalExpiredBannerFragment implements UpsellNotificationObserver {

    /**
     * Simple class name, used as the Logger tag in shouldShowBanner.
     */
    private static final String tag = ExpiredWithThreatBannerFragment.class
            .getSimpleName();

    private Button buyButton;
    private ImageView nextView2;
    private ImageView dismissView;

    /**
     * Label of the banner variant last built by updateBannerContent, sent as the "trigger" field
     * of the payment event; it stays null until updateBannerContent has run.
     */
    private String bannerTrigger;
    /**
     * When false, performAction returns true without running the parent action or reporting
     * anything; updateBannerContent recomputes it on every refresh.
     */
    private boolean bannerVisible = true;

    /**
     * Returns the count from the "sdk:ThreatMgr" service, or 0 when the fragment has no activity
     * or the registry has no such service; updateBannerContent calls it and ignores the result.
     */
    private int clearActions() {
        FragmentActivity activity = getActivity();

        if (activity == null) {
            return 0;
        }

        SdkRegistry registry = SdkRegistry.getInstance(activity);
        ThreatManager threatMgr = (ThreatManager) registry.getService("sdk:ThreatMgr");

        if (threatMgr != null) {
            return threatMgr.getThreatCount();
        }

        return 0;
    }

    /**
     * Starts from the formatted expiry text with the product name and, when the message array is
     * non-empty, replaces it with the entry at the stored "msgCounter" policy. The array used
     * depends on IS_FREE_UNLIMITED_PRODUCT. The caller must have a live activity, because
     * getActivity() is dereferenced before the try.
     */
    private String getUpsellMessage() {
        String productName = Product.getString(getActivity(), "product_name");
        String defaultString = StringFormatter.format(getActivity().getString(R.string.ws_acenter_warning_expiry_sub),
                new String[]{productName});
        try {
            int upsellMsgCounter = UpsellNotificationManager.getInstance(getActivity()).getIntegerPolicy("msgCounter", 0);

            String[] strArray;
            if (ConfigManager.getInstance(getActivity()).isConfigTrue(ConfigManager.Configuration.IS_FREE_UNLIMITED_PRODUCT)) {
                strArray = getActivity().getResources()
                        .getStringArray(R.array.upsell_bar_messages_full_free_unlimited);
            }
            else
                strArray = getActivity().getResources().getStringArray(R.array.upsell_bar_messages);

            if (null != strArray && strArray.length > 0) {
                // Reset the message counter when it is out of range.
                if (upsellMsgCounter >= strArray.length || upsellMsgCounter < 0) {
                    UpsellNotificationManager.getInstance(getActivity()).setIntegerPolicy("msgCounter", 0);
                    upsellMsgCounter = 0;
                }

                defaultString = strArray[upsellMsgCounter];
            }
        }
        catch (Resources.NotFoundException nfe) {
        }
        return defaultString;
    }

    /**
     * Nothing is sent when the report client is disabled; the trigger field carries whichever
     * banner variant was shown last.
     */
    private void reportPaymentTrigger() {

        ReportClient client = new ReportTrackerImpl(getActivity());
        if (client.isEnabled()) {
            Report report = ReportFactory.create("event");
            report.putField("event", "payment_flow_trigger");
            report.putField("feature", "General");
            report.putField("category", "Payment");
            report.putField("action", "Payment Triggered");
            report.putField("trigger", bannerTrigger);
            report.putField("interactive", String.valueOf(true));
            report.putField("userInitiated", String.valueOf(true));
            client.report(report);
        }
    }

    /**
     * Returning true with no further work lets a hidden banner absorb the action.
     */
    @Override
    public boolean performAction() {
        if (!bannerVisible) {
            return true;
        }
        boolean result = super.performAction();

        reportPaymentTrigger();

        // After the parent action, a showing upsell bar is marked hidden, and onLicenseChanged
        // rebuilds the suite without it.
        if (UpsellNotificationManager.getInstance(getActivity())
                .isUpsellBarShowing()) {
            UpsellNotificationManager
                    .getInstance(getActivity())
                    .setUpsellBarShowing(false);
            onLicenseChanged(); // Update the suite to remove upsell bar.
        }
        return result;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the observer registration made in onCreate so the manager no longer calls back
        // into a destroyed fragment.
        UpsellNotificationManager.getInstance(getActivity())
                .removeNotificationObserver(ExpiredWithThreatBannerFragment.this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container,
                savedInstanceState);
        buyButton = (Button) view.findViewById(R.id.btnBuy);
        nextView2 = (ImageView) view.findViewById(R.id.next);
        dismissView = (ImageView) view.findViewById(R.id.dismiss);

        // The dismiss icon goes through this class's dismiss, so the upsell-specific handling
        // below applies.
        dismissView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExpiredWithThreatBannerFragment.this.dismiss();
            }
        });

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.debug(tag, "onCreate.");
        UpsellNotificationManager.getInstance(getActivity())
                .addNotificationObserver(ExpiredWithThreatBannerFragment.this);
    }

    /**
     * The next arrow is shown exactly when the close button is hidden, and vice versa; if purchase
     * and promotion controls are disabled, it is removed altogether. Before onCreateView,
     * nextView2 is null and only the parent call runs.
     */
    @Override
    public void setCloseButtonVisible(boolean visible) {
        if (nextView2 != null) {
            if (visible) {
                nextView2.setVisibility(View.INVISIBLE);
            } else {
                nextView2.setVisibility(View.VISIBLE);
            }
            if (!ConfigManager.getInstance(getActivity()).isConfigTrue(ConfigManager.Configuration.ENABLE_PURCHASE_AND_PROMOTION_CONTROLS))
                nextView2.setVisibility(View.GONE);
        }
        super.setCloseButtonVisible(visible);
    }

    /**
     * Both upsell bar transitions trigger the same full banner refresh.
     */
    @Override
    public void onNotificationShown() {
        ExpiredWithThreatBannerFragment.this.onLicenseChanged();
    }

    @Override
    public void onNotificationHidden() {
        ExpiredWithThreatBannerFragment.this.onLicenseChanged();
    }

    @Override
    protected void applyRiskLevel(RiskLevel riskLevel) {
        super.applyRiskLevel(riskLevel);
    }

    /**
     * For the upsell state, the bar flag is cleared first. With uptrade in active subscription
     * enabled and a renewal due, the banner is refreshed through onLicenseChanged instead of being
     * dismissed.
     */
    @Override
    protected void dismiss() {
        if (RiskLevel.Upsell == updateSelectedState()) {
            UpsellNotificationManager.getInstance(getActivity())
                    .setUpsellBarShowing(false);
            if (ConfigManager.getInstance(getActivity()).isConfigTrue(ConfigManager.Configuration.ENABLE_UPTRADE_IN_ACTIVE_SUBSCRIPTION) &&
                    CommonPhoneUtils.isRenewalDue(getActivity()))
                    ExpiredWithThreatBannerFragment.this.onLicenseChanged(); //Update the suite to remove upsell bar.
            else
                super.dismiss();
        } else {
            super.dismiss();
        }
    }

    /**
     * Does nothing while detached; otherwise it picks the risk level, title and summary, then
     * pushes them to the views in a fixed order.
     */
    @Override
    public void updateBannerContent() {

        String title = null;
        String content = null;
        RiskLevel risk;
        if ((getActivity() != null)) {

            int licenseSubState = subscriptionInfo.getLicenseState();
            long leftDays = 1;

            long now = System.currentTimeMillis();
            long millis = subscriptionInfo.getExpirationTime()
                    - now;
            // Remaining days, rounded up.
            if (0l < millis) {
                // Example: 25 hours left is 90,000,000 ms, and (90,000,000 + 86,399,999) /
                // 86,400,000 = 2 days; an expiry at or before now keeps leftDays at 1.
                leftDays = (millis + 86400000L - 1 ) / 86400000L;
            }

            // The upsell path is taken for license state 2, or when uptrade in active subscription
            // is on and the upsell bar is showing.
            if (2 == licenseSubState
                    || (ConfigManager.getInstance(getActivity()).isConfigTrue(ConfigManager.Configuration.ENABLE_UPTRADE_IN_ACTIVE_SUBSCRIPTION) &&
                    UpsellNotificationManager.getInstance(getActivity()).isUpsellBarShowing())) {
                Bundle extras = new Bundle();
                extras.putString("ga_data_trail", "UpsellBanner");
                // actionExtras refers to this same Bundle, so the trail value overwritten below
                // and the banner_type added at the end both end up in it.
                actionExtras = extras;

                if (1 == subscriptionInfo.getSubscriptionType()) {
                }
                risk = RiskLevel.Upsell;
                bannerTrigger = "Go Premium Blue Banner";
                content = getUpsellMessage();
                bannerVisible = true;

                ConfigManager cfgMgr = ConfigManager.getInstance(getActivity());

                // Inside the upsell path, license state 2 with an mss enum of 0 switches to the
                // red expired banner. It can act only when purchase controls are on and the mssb
                // flag is off.
                if (cfgMgr.getLicenseMssEnum() == 0 && 2 == licenseSubState) {
                    boolean mssb = cfgMgr.isMssb();
                    boolean upsellEnabled = cfgMgr.isConfigTrue(ConfigManager.Configuration.ENABLE_PURCHASE_AND_PROMOTION_CONTROLS);

                    extras.putString("ga_data_trail", "ExpiredBanner");
                    title = getString(mssb?R.string.ws_renewal_trial_title_expired_mssb:R.string.ws_renewal_trial_title_expired);
                    content = getString(mssb?R.string.ws_renewal_trial_summary_expired_mssb:R.string.ws_renewal_trial_summary_expired);

                    bannerVisible = (!mssb && upsellEnabled);
                    risk = RiskLevel.Risk;
                    bannerTrigger = "Expired red top banner";
                }
            } else {
                // License state 1 selects the trial wording; any other state that reaches this
                // branch uses the subscription wording.
                boolean isTrial = (1 == licenseSubState);
                bannerVisible = true;

                // Saves this status for tracking.
                Bundle extras = new Bundle();
                extras.putString("ga_data_trail", "AboutToExpiryBanner");
                actionExtras = extras;

                risk = RiskLevel.Reminding;
                bannerTrigger = "About-to-expire orange top banner";
                // One day uses the singular string; otherwise leftDays fills the plural format.
                // content stays null in this branch, so the summary is set to null.
                if (1 == leftDays) {
                    title = getString(isTrial ? R.string.ws_renewal_trial_title_one
                            : R.string.ws_renewal_subscription_title_one);
                } else {
                    title = getString(isTrial ? R.string.ws_renewal_trial_title_other
                                    : R.string.ws_renewal_subscription_title_other,
                            leftDays);
                }
                // This final assignment decides visibility for the reminder banner from the
                // purchase-and-promotion flag alone.
                bannerVisible = ConfigManager.getInstance(getActivity()).isConfigTrue(ConfigManager.Configuration.ENABLE_PURCHASE_AND_PROMOTION_CONTROLS) ? true : false;
            }

            clearActions();
            setRiskLevel(risk);
            setTitle(title);


            // Only the upsell messages from the string arrays are parsed as HTML; the expired and
            // reminder summaries are set as plain text.
            if(RiskLevel.Upsell == risk){
                setSummary(Html.fromHtml(content));
            }
            else {
                setSummary(content);
            }

            /*
             * upsell close button needs to be invisible for non-upsell supported app
             */
            boolean visible = RiskLevel.Upsell == risk &&
                    ConfigManager.getInstance(getActivity()).isConfigTrue(ConfigManager.Configuration.UPTRADE_SUPPORTED);
            // The close button appears only for the upsell banner in apps with UPTRADE_SUPPORTED;
            // setCloseButtonVisible also toggles the next arrow to match.
            setCloseButtonVisible(visible);

            reportBannerView(risk);

            if (actionExtras != null) {
                // The risk ordinal is stored after the banner view is reported, so the later
                // action receives the variant that was displayed.
                actionExtras.putInt("banner_type", risk.ordinal());
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * For registered users, a parent "no" becomes the upsell-bar state when uptrade is enabled.
     * Otherwise license state 2 also takes the upsell-bar state, which can override a parent
     * "yes". License state 2 with an mss enum of 0 then forces true, and flex suppression can
     * still force false at the end.
     */
    @Override
    protected boolean shouldShowBanner() {
        boolean result = super.shouldShowBanner();
        if (PreferenceHelper.getBoolean(getActivity(), "user_registered")) {
            if (!result
                    && (ConfigManager.getInstance(getActivity()).isConfigTrue(ConfigManager.Configuration.ENABLE_UPTRADE_IN_ACTIVE_SUBSCRIPTION))) {
                // For products those are using the subscription, shows the
                // upsell banner only when the upsell bar is showing.
                if (null != getActivity()) {
                    result = UpsellNotificationManager
                            .getInstance(getActivity())
                            .isUpsellBarShowing();
                } else
                    result = false;
            } else if (2 == subscriptionInfo.getLicenseState()) {
                if (null != getActivity())
                    result = UpsellNotificationManager
                            .getInstance(getActivity())
                            .isUpsellBarShowing();
                else
                    result = false;
            }
        }
        if (2 == subscriptionInfo.getLicenseState()
                && ConfigManager.getInstance(getActivity()).getLicenseMssEnum() == 0) {
            result = true;
        }

        int product_account_sub = Product.getInt(getActivity(), "product_account_subscription");

        boolean supressUpsellForFlex = ConfigManager.getInstance(getActivity())
                .isConfigTrue(ConfigManager.Configuration.SUPRESS_UPSELL_FOR_FLEX);

        // Example: with result true, SUPRESS_UPSELL_FOR_FLEX on and a flex account subscription,
        // the banner is not shown.
        if ((result == true) && (supressUpsellForFlex)
                && (AccountSubscription.EFlex.matches(product_account_sub))) {
            if (Logger.isLoggable(tag, 3)) {
                Logger.debug(tag,
                                "Setting banner display to false because account subscription is flex");
            }
            result = false;
        }
        return result;
    }
}
