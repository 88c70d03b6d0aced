/*
 * Shows the user's subscription type and an upgrade offer. updateSubscriptionUi reads the billing
 * type from a LicenseManagerDelegate and maps it to a label, and the same step sets the upgrade
 * container's visibility and the app name text. A device with purchase disabled then hides the
 * upgrade container regardless of type. The fragment observes license changes between onResume and
 * onStop and refreshes the screen on each change. The upgrade button opens the post-registration
 * screen.
 */
package com.zenrivio.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenrivio.android.concurrent.TaskRunner;
import com.zenrivio.fragment.toolkit.BaseFragment;
import com.zenrivio.license.LicenseListener;
import com.zenrivio.license.LicenseManager;
import com.zenrivio.license.LicenseManagerDelegate;
import com.zenrivio.license.LicenseStatus;
import com.ixsarix.utils.DeviceUtils2;
import com.zenrivio.wsstorage.ConfigManager;
import com.ixsarix.utils.QuaveVexIntents;
import com.quavevex.suite.R;

public class VZWSubscriptionInfoFragment extends BaseFragment implements
        View.OnClickListener, LicenseListener
{
    TextView subscriptionTypeText;
    LinearLayout upgradeContainer;
    Button upgradeButton;
    private TextView upgradeInfoText;
    private TextView appNameText;
    private LicenseManager licenseInfo;
    View rootView = null;

    /**
     * Launches the post-registration activity and records the upgrade button as the last trigger
     * action. SINGLE_TOP reuses an instance already on top instead of stacking another.
     */
    private void openPurchaseScreen()
    {
        final Intent intent = QuaveVexIntents.POST_REGISTRATION_ACTIVITY
                .createIntent(getActivity().getApplicationContext());
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtra(getString(R.string.last_trigger_action),
                getString(R.string.upgrade_button));
        startActivity(intent);
    }

    /**
     * Besides returning the label, this sets upgradeContainer visibility and appNameText, so it
     * needs the views found in onCreateView. Types 2, 3, 4 and 60 and any unknown type show the
     * upgrade container; 65, 70 and 75 hide it. For example, type 70 gives the line-level label
     * with the application_name string, while 60 gives the same label but keeps the upgrade offer.
     */
    private String getSubscriptionTypeName(int licenseBillingType)
    {
        String subscriptionText;
        switch (licenseBillingType)
        {
            case 2:
                subscriptionText = getString(R.string.basic_user);
                upgradeContainer.setVisibility(View.VISIBLE);
                appNameText.setText(getString(com.anchorfree.R.string.app_name));
                break;
            case 3:
                subscriptionText = getString(R.string.basic_user_trial);
                upgradeContainer.setVisibility(View.VISIBLE);
                appNameText.setText(getString(com.anchorfree.R.string.app_name));
                break;
            case 4:
                subscriptionText = getString(R.string.basic_user_paid);
                upgradeContainer.setVisibility(View.VISIBLE);
                // Only types 4 and 60 change the upgrade info text; the other types leave whatever
                // it already shows.
                upgradeInfoText.setText(R.string.hamburger_upgrade_basic_title);
                appNameText.setText(getString(com.anchorfree.R.string.app_name));
                break;
            case 60:
                subscriptionText = getString(R.string.line_level_user);
                upgradeContainer.setVisibility(View.VISIBLE);
                upgradeInfoText.setText(R.string.hamburger_upgrade_basic_title);
                appNameText.setText(getString(com.anchorfree.R.string.app_name));
                break;
            case 65:
                subscriptionText = getString(R.string.account_level_user);
                upgradeContainer.setVisibility(View.GONE);
                appNameText.setText(getString(com.anchorfree.R.string.app_name));
                break;
            case 70:
                subscriptionText = getString(R.string.line_level_user);
                upgradeContainer.setVisibility(View.GONE);
                appNameText.setText(getString(R.string.application_name));
                break;
            case 75:
                subscriptionText = getString(R.string.account_level_user);
                upgradeContainer.setVisibility(View.GONE);
                appNameText.setText(getString(R.string.application_name));
                break;
            // Any type not listed above is shown as a basic user with the upgrade offer.
            default:
                subscriptionText = getString(R.string.basic_user);
                upgradeContainer.setVisibility(View.VISIBLE);
                appNameText.setText(getString(com.anchorfree.R.string.app_name));
                break;
        }
        return subscriptionText;
    }

    @Override
    public void onStop()
    {
        super.onStop();
        // Pairs with the registration in onResume, so the fragment is observed only between
        // onResume and onStop.
        licenseInfo.unregisterLicenseObserver(this);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        updateSubscriptionUi();
        // Updating again after registering picks up any license change that landed between the
        // first read and the registration.
        licenseInfo.registerLicenseObserver(this);
        updateSubscriptionUi();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.subscription_info_fragment,
                container, false);
        subscriptionTypeText = (TextView) rootView
                .findViewById(R.id.subscription_type_text);
        upgradeInfoText = (TextView) rootView
                .findViewById(R.id.upgrade_info_text);
        appNameText = (TextView) rootView.findViewById(R.id.app_name_text);
        upgradeContainer = (LinearLayout) rootView
                .findViewById(R.id.upgrade_to_premium_container);
        upgradeButton = (Button) rootView
                .findViewById(R.id.upgrade_to_premium_button);
        // Routes upgrade button taps to onClick below.
        upgradeButton.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Created in onCreate so it exists before onResume reads from it and registers with it.
        licenseInfo = new LicenseManagerDelegate(getActivity());
    }

    protected void updateSubscriptionUi()
    {
        int licenseBillingType = licenseInfo.getSubscriptionType();
        // When the config hides the subscription type, the label, app name and container are left
        // untouched. In that case only the purchase check below can change the container's
        // visibility.
        boolean showWholeScreen = !ConfigManager.getInstance(getActivity())
                .isSubscriptionTypeHidden();
        if (showWholeScreen)
        {
            String subscriptionType = getSubscriptionTypeName(licenseBillingType);
            subscriptionTypeText.setText(subscriptionType);
        }
        // Runs after the mapping, so a device without purchase support always hides the upgrade
        // offer, overriding a VISIBLE set above.
        if (!DeviceUtils2
                .isPurchaseEnabled(getActivity()))
        {
            upgradeContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.upgrade_to_premium_button:
                openPurchaseScreen();
                break;

            default:
                break;
        }
    }

    @Override
    public void onLicenseChanged()
    {
        // The refresh is posted through TaskRunner instead of running inside the license callback.
        TaskRunner.post(new Runnable()
        {
            @Override
            public void run()
            {
                updateSubscriptionUi();
            }
        });
    }

}
