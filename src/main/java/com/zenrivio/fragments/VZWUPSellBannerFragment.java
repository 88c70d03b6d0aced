/*
 * Shows an upsell banner whose look depends on the subscription type, and routes taps into a
 * purchase flow. onCreate restores the persisted closed flag and subscribes to upsell-notification
 * and license-cache changes; onDestroy removes both subscriptions. Each of those changes ends in
 * onLicenseChanged, and license-cache updates are first moved to the UI thread. clearActions
 * restyles the banner for subscription types 2 and 60. A tap on the banner body opens a
 * confirmation dialog, while the buy button goes straight to onBuyClicked, which picks either the
 * trial-expiry screen or the catalog screen.
 */
package com.zenrivio.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.android.partner.analytics.AnalyticsTracker;
import com.zenrivio.android.partner.analytics.VZGAEvent;
import com.zenrivio.csp.mms.R;
import com.zenrivio.dialog.ConfirmationCallback;
import com.zenrivio.dialog.ConfirmationDialog;
import com.zenrivio.dialog.ConfirmationDialogData;
import com.zenrivio.exceptions.UseConfigSpecificMethod;
import com.zenrivio.license.LicenseManager;
import com.zenrivio.license.LicenseManagerDelegate;
import com.zenrivio.provider.Product;
import com.zenrivio.riskrating.RiskLevel;
import com.zenrivio.verizon.license.LicenseCacheManager;
import com.ixsarix.utils.DeviceUtils2;
import com.zenrivio.registration.storage.RegistrationStorage;
import com.zenrivio.wsstorage.ConfigManager;
import com.zenrivio.wsstorage.StorageSettings;
import com.ixsarix.notification.upsellNotificationHelper.UpsellNotificationManager;
import com.ixsarix.notification.upsellNotificationHelper.UpsellNotificationObserver;
import com.ixsarix.utils.CommonPhoneUtils;
import com.ixsarix.utils.StringFormatter;
import com.ixsarix.utils.QuaveVexIntents;

import java.util.Observable;
import java.util.Observer;

public class VZWUPSellBannerFragment extends RenewalExpiredBannerFragment
        implements View.OnClickListener, UpsellNotificationObserver, Observer
{
    private static final String logTag = VZWUPSellBannerFragment.class
            .getSimpleName();
    private Button buyButton;
    private ImageView nextImage;
    private ImageView closeImage;
    private ImageView indicatorImage;
    /**
     * performAction only delegates to the superclass while this is true.
     */
    private boolean firstRun = true;
    private View rootView4;
    /**
     * In-memory copy of the ODT_RENEWAL_BANNER_CLOSED setting. setBannerClosed updates both this
     * field and the stored string.
     */
    private boolean bannerClosed2;
    private ConfigManager configManager2;

    /**
     * A single instance reused by update() for every license-cache notification and posted to the
     * UI thread.
     */
    private final Runnable licenseChangeRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            onLicenseChanged();
            Logger.log(logTag,
                    "updating from lic change");

        }
    };

    /**
     * Types 2 and 60 show the close icon and hide the next arrow with GONE. Any other type hides
     * the close icon and makes the arrow INVISIBLE, which keeps its layout space. The type comes
     * from a new LicenseManagerDelegate, not from licenseStatus.
     */
    private void updateArrowVisibility()
    {
        int baseUseCaseVal = new LicenseManagerDelegate(getActivity()).getSubscriptionType();
        int nextImageVisibility = View.GONE;
        int nextImageCloseButton = View.VISIBLE;

        switch (baseUseCaseVal)
        {
            case 2:
            case 60:
                nextImageCloseButton = View.VISIBLE;
                break;
            default:
                nextImageCloseButton = View.GONE;
                nextImageVisibility = View.INVISIBLE;
                break;
        }
        nextImage.setVisibility(nextImageVisibility);
        closeImage.setVisibility(nextImageCloseButton);

    }

    /**
     * Restyles the banner for upsell: black background, no buy button, a white title from
     * toSpannedHtml, an empty summary and no indicator image.
     */
    private void setupUpsellBanner()
    {
        rootView4.setBackgroundResource(R.color.black);

        buyButton.setVisibility(View.GONE);

        setTitle(toSpannedHtml(getString(com.quavevex.suite.R.string.upsell_banner_line_level)));
        setSummary((CharSequence) null);
        indicatorImage.setVisibility(View.GONE);
    }

    private void onBuyClicked()
    {
        // If the app is not registered, the buy path does nothing at all.
        final boolean isAppRegistered = StorageSettings
                .getInstance(getActivity()).isAppRegistered();

        if (isAppRegistered)
        {
            // Subscription type 3 or a post-trial device leads to the trial-expiry screen; every
            // other type goes to the catalog screen.
            final int licenseType = licenseStatus.getSubscriptionType();
            final boolean isPostTrial = DeviceUtils2.isPostTrial(getActivity());

            Intent launchPostRegIntent = null;
            // Trial users and post-trial reminders go to the trial expiry screen
            if (licenseType == 3 || isPostTrial)
            {
                Logger.log(logTag,
                        "Either trial or post trial expiry reminder. So loading trial expiry UI");
                launchPostRegIntent = QuaveVexIntents.FREE_TRIAL_EXPIRY_DETAILS_ACTIVITY
                        .createIntent(getActivity());
                // Passes isPostTrial along so the trial-expiry screen receives which of the two
                // cases applied.
                launchPostRegIntent.putExtra("IS_POST_TRIAL_NOTIFICATION",
                        isPostTrial);
                trackTrialExpiry();
            }
            else
            {
                Logger.log(logTag,
                        "Launching catalog screen");
                launchPostRegIntent = QuaveVexIntents.POST_REGISTRATION_ACTIVITY
                        .createIntent(getActivity());
                AnalyticsTracker
                        .trackEvent(getActivity(),
                                VZGAEvent.UPSELL_BANNER_FOR_BASIC_SELECTED,
                                null,
                                getString(com.quavevex.suite.R.string.str_catalog_screen),
                                getString(com.quavevex.suite.R.string.str_upsell_banner_for_basic_screen));
            }
            // setFlags replaces every flag already on the intent. SINGLE_TOP reuses the target
            // activity if it is already on top, and NO_ANIMATION skips the transition.
            launchPostRegIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                    | Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(launchPostRegIntent);
        }
    }

    /**
     * Track trial expiry event.
     */
    private void trackTrialExpiry()
    {
        String trackEventLabel = null;
        // Label choice: a post-trial device gets the third expiry label. Otherwise 0 days left
        // gives the second label, and any other day count, negative ones included, gives the
        // first.
        if (DeviceUtils2.isPostTrial(getActivity()))
        {
            trackEventLabel = getString(com.quavevex.suite.R.string.str_expiry_notification_three);
        }
        else
        {
            final int renewalDaysLeft = ConfigManager
                    .getInstance(getActivity())
                    .getDaysLeft(false);
            switch (renewalDaysLeft)
            {
                case 0:
                    trackEventLabel = getString(com.quavevex.suite.R.string.str_expiry_notification_two);
                    break;
                default:
                    trackEventLabel = getString(com.quavevex.suite.R.string.str_expiry_notification_one);
                    break;
            }
        }
        AnalyticsTracker.trackEvent(
                getActivity(),
                VZGAEvent.TRIAL_EXPIRY_UPSELL_BANNER_NOTIFICATION_SELECTED,
                trackEventLabel,
                getString(com.quavevex.suite.R.string.str_free_trial_expiry_screen),
                getString(com.quavevex.suite.R.string.str_trial_expiry_upsell_notification_screen));
    }

    private void showProtectMoreDialog()
    {
        // The product name fills the token in both the title and the message through
        // StringFormatter, each with its own one-element array.
        String product_name = Product.getString(getActivity(), "product_name");

        String message = getString(com.quavevex.suite.R.string.protect_more_devices_popup_desc);
        final String descToken[] =
        { product_name };
        message = StringFormatter.format(message,
                descToken);

        String title = getString(com.quavevex.suite.R.string.protect_more_devices_popup_title);
        final String titleToken[] =
        { product_name };
        title = StringFormatter.format(title,
                titleToken);

        final String yesButton = getString(com.quavevex.suite.R.string.protect_more_popup_button);
        final String noButton = getString(com.quavevex.suite.R.string.no_thanks_popup_button);
        final ConfirmationDialogData dialogData = new ConfirmationDialogData(
                title, message, yesButton, noButton);

        // Only the primary button acts, sending the user through onBuyClicked; the secondary
        // callback does nothing.
        ConfirmationDialog
                .newInstance(dialogData, new ConfirmationCallback()
                {
                    @Override
                    public void onPrimaryClicked()
                    {
                        onBuyClicked();
                    }

                    @Override
                    public void onSecondaryClicked()
                    {
                        // Do nothing.
                    }
                })
                .show(getFragmentManager(),
                        logTag);
    }

    private Spanned toSpannedHtml(String message)
    {
        // The message is inserted unchanged inside a white font tag, so any markup it contains is
        // also parsed by Html.fromHtml.
        message = "<font color=\"#FFFFFF\">" + message + "</font>";
        return Html.fromHtml(message);
    }

    /**
     * Stores the flag as the string "true" or "false", which onCreate reads back with
     * isConfigTrue.
     */
    private void setBannerClosed(boolean bannerClosed)
    {
        bannerClosed2 = bannerClosed;
        // If the config write fails, the in-memory flag stays updated but nothing is saved.
        try
        {
            configManager2.setConfigString(
                    ConfigManager.Configuration.ODT_RENEWAL_BANNER_CLOSED,
                            String.valueOf(bannerClosed2));
        }
        catch (RuntimeException e)
        {
        }
    }

    @Override
    public boolean performAction()
    {
        // While firstRun is true, this returns the superclass result and, if the upsell bar is
        // showing, clears that flag and refreshes the banner. Otherwise it returns true without
        // doing anything.
        boolean retu = false;
        if (!firstRun)
        {
            retu = true;
        }
        else
        {
            retu = super.performAction();
            if (UpsellNotificationManager.getInstance(getActivity())
                    .isUpsellBarShowing())
            {
                UpsellNotificationManager.getInstance(getActivity())
                        .setUpsellBarShowing(false);
                onLicenseChanged();
            }
        }
        return retu;
    }

    @Override
    public void onDestroy()
    {
        // Removes both observers added in onCreate, so neither manager keeps notifying this
        // fragment after it is destroyed.
        super.onDestroy();
        UpsellNotificationManager.getInstance(getActivity())
                .removeNotificationObserver(this);
        LicenseCacheManager.getInstance(getActivity()).deleteObserver(this);
        Logger.log(logTag,
                "Deleted observer.");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState)
    {
        rootView4 = super.onCreateView(inflater, container, savedInstanceState);
        buyButton = (Button) rootView4.findViewById(com.quavevex.suite.R.id.btnBuy);
        buyButton.setOnClickListener(this);
        rootView4.setOnClickListener(this);
        nextImage = (ImageView) rootView4.findViewById(R.id.next);
        closeImage = (ImageView) rootView4.findViewById(R.id.close);
        indicatorImage = (ImageView) rootView4.findViewById(R.id.indicator);
        // Replaces the listener set on the root view just above. A tap on the banner body
        // therefore opens the protect-more dialog and never reaches onClick.
        rootView4.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                showProtectMoreDialog();
            }
        });
        // The close icon is wired to onClick; the next arrow gets no listener here.
        closeImage.setImageResource(com.quavevex.suite.R.drawable.close_icon);
        closeImage.setOnClickListener(this);
        return rootView4;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Logger.log(logTag,
                "onCreate.");
        // Restores the closed flag saved by setBannerClosed.
        configManager2 = ConfigManager.getInstance(getActivity());
        bannerClosed2 = configManager2
                .isConfigTrue(ConfigManager.Configuration.ODT_RENEWAL_BANNER_CLOSED)
                ;
        UpsellNotificationManager.getInstance(getActivity())
                .addNotificationObserver(this);
        LicenseCacheManager.getInstance(getActivity()).addObserver(this);
    }

    /**
     * The next arrow takes the opposite state to the close button: INVISIBLE when the close button
     * is visible, VISIBLE when it is not. If ENABLE_PURCHASE_AND_PROMOTION_CONTROLS is not true,
     * the arrow is GONE either way. All of this is skipped until onCreateView has bound nextImage.
     */
    @Override
    public void setCloseButtonVisible(boolean visible)
    {
        if (nextImage != null)
        {
            if (visible)
            {
                nextImage.setVisibility(View.INVISIBLE);
            }
            else
            {
                nextImage.setVisibility(View.VISIBLE);
            }
            if (!ConfigManager
                    .getInstance(getActivity())
                    .isConfigTrue(ConfigManager.Configuration.ENABLE_PURCHASE_AND_PROMOTION_CONTROLS))
            {
                nextImage.setVisibility(View.GONE);
            }
        }
        super.setCloseButtonVisible(visible);
    }

    @Override
    public void clearActions()
    {
        // Does nothing once the fragment is detached, since every step below needs the activity.
        if (getActivity() != null)
        {
            // Rebuilding the actions reopens the banner, so a set closed flag is cleared and saved
            // as false.
            if (bannerClosed2)
            {
                setBannerClosed(false);
            }

            updateArrowVisibility();

            // level starts as Upsell and stays Upsell on every branch, so banner_type below is
            // always RiskLevel.Upsell.ordinal().
            RiskLevel level = RiskLevel.Upsell;

            indicator.setVisibility(View.VISIBLE);

            Bundle extras = new Bundle();
            final int licenseType = licenseStatus.getSubscriptionType();
            Logger.log(logTag, "License type: "+licenseType);
            // Type 2 also puts ga_data_trail = UpsellBanner into the extras, and type 60 only
            // restyles. Other types keep the current styling, and their extras hold only
            // banner_type.
            switch (licenseType)
            {
                case 2:
                    level = RiskLevel.Upsell;
                    extras.putString("ga_data_trail", "UpsellBanner");

                    setupUpsellBanner();
                    break;
                case 60:
                        setupUpsellBanner();
                        break;
                default:
                    break;
            }

            // Each call replaces any earlier actionExtras with the new Bundle.
            actionExtras = extras;

            if (actionExtras != null)
            {
                actionExtras.putInt("banner_type",
                        level.ordinal());
            }
            com.zenrivio.android.partner.analytics.AnalyticsTracker.getInstance(getActivity()).report();
        }
    }

    @Override
    public void onNotificationShown()
    {
        // Showing or hiding an upsell notification refreshes the banner the same way a license
        // change does.
        onLicenseChanged();
    }

    @Override
    public void onNotificationHidden()
    {
        onLicenseChanged();
    }

    @Override
    protected void applyRiskLevel(RiskLevel level)
    {
        // Runs after super, so this rule decides the indicator: hidden but still laid out for
        // Upsell, visible for every other level.
        super.applyRiskLevel(level);
        indicator.setVisibility(level != RiskLevel.Upsell ? View.VISIBLE
                : View.INVISIBLE);

    }

    @Override
    protected void dismiss()
    {
        // Only the Upsell level is handled here; other levels leave the banner unchanged. With
        // uptrade enabled and a renewal due, the banner is refreshed instead of being dismissed.
        final RiskLevel level = updateSelectedState();
        if (level == RiskLevel.Upsell)
        {
            UpsellNotificationManager.getInstance(getActivity())
                    .setUpsellBarShowing(false);
            if (ConfigManager.getInstance(getActivity()).isConfigTrue(
                    ConfigManager.Configuration.ENABLE_UPTRADE_IN_ACTIVE_SUBSCRIPTION)
                    && CommonPhoneUtils.isRenewalDue(getActivity()))
            {
                onLicenseChanged();
            }
            else
            {
                super.dismiss();
            }
        }
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.close:
            {
                // Closing saves the closed flag, calls setFragmentAttached(true) and then sets the
                // registration state to 0, in that order.
                setBannerClosed(true);
                setFragmentAttached(true);
                RegistrationStorage
                .getInstance(getActivity())
                .setState(0);
                break;
            }
            case com.quavevex.suite.R.id.btnBuy:
            {
                onBuyClicked();
                break;
            }
        }
    }

    @Override
    public void update(Observable observable, Object data)
    {
        // java.util.Observable calls update on the thread that sent the notification, so the
        // refresh is posted to the UI thread. With no activity, the notification is dropped.
        Activity activity = getActivity();
        if (activity != null)
        {
            Logger.log(logTag,
                    "Observer got notified.");
            activity.runOnUiThread(licenseChangeRunnable);
        }
    }
}
