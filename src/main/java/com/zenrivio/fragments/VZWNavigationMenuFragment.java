/*
 * Handles taps in the navigation drawer menu. createDrawerListener returns a listener that maps
 * each known item id to an action: opening settings through IntentFactory, opening help or
 * subscription pages from URLs held in ConfigManager, or launching the device-info, about-us and
 * CDCSliderActivity screens. After any tap, matched or not, the drawer is closed and the click is
 * reported as handled. The protect-more item acts only when shouldShowProtectMore, which defers to
 * DeviceUtils2, returns true, and it first records an analytics event through setupDrawer.
 */
package com.zenrivio.fragments;

import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;

import com.alvavo.cdc.ui.CDCSliderActivity;
import com.zenrivio.analytics.ScreenTracker;
import com.zenrivio.android.partner.analytics.AnalyticsTracker;
import com.zenrivio.android.partner.analytics.VZGAEvent;
import com.zenrivio.app.IntentFactory;
import com.zenrivio.app.drawer.DrawerMenu;
import com.ixsarix.utils.DeviceUtils2;
import com.zenrivio.navigation.NavigationMenuFragment;
import com.zenrivio.wsstorage.ConfigManager;
import com.ixsarix.utils.QuaveVexIntents;
import com.quavevex.suite.R;

public class VZWNavigationMenuFragment extends NavigationMenuFragment
{
    /**
     * Looks up the help URL in ConfigManager and opens it with an ACTION_VIEW intent. Any
     * exception thrown while building or starting that intent is caught and dropped, so the tap
     * then does nothing.
     */
    private void showHelp() {
        String configURL = ConfigManager.getInstance(getActivity()).getConfigString(ConfigManager.Configuration.HELP_URL);
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(configURL)));
        } catch (Exception e) {
        }

    }

    @Override
    public DrawerMenu.Listener createDrawerListener() {
        return new DrawerMenu.Listener() {
            @Override
            public boolean onNavigationMenuItemClick(MenuItem item) {
                // Items are matched by ids from com.zenrivio.csp.mms.R, not from the suite R
                // imported above. An id that matches no branch falls straight through to closing
                // the drawer.
                if (item.getItemId() == com.zenrivio.csp.mms.R.id.nav_settings) {
                    new ScreenTracker().trackScreen(getActivity(), "Settings");
                    startActivity(IntentFactory.createIntent(getContext(),
                            "mcafee.intent.action.settings"));
                }
                else if (item.getItemId() == com.zenrivio.csp.mms.R.id.nav_help_contact) {
                    showHelp();
                }
                else if (item.getItemId() == com.zenrivio.csp.mms.R.id.nav_device_info) {
                    startActivity(QuaveVexIntents.SHOW_DEVICEINFO_ACTIVITY.createIntent(getContext()));
                }
                else if (item.getItemId() == com.zenrivio.csp.mms.R.id.nav_about_us) {
                    startActivity(QuaveVexIntents.SHOW_ABOUT_US.createIntent(getContext()));
                }
                else if (item.getItemId() == com.zenrivio.csp.mms.R.id.nav_manage_sub) {
                    // Unlike showHelp, this launch is not inside a try block, so a failure to
                    // start the activity propagates out of the click handler.
                    String configURL = ConfigManager.getInstance(getActivity()).getConfigString(ConfigManager.Configuration.VZW_MANAGE_SUBSCRIPTION_URL);
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(configURL)));
                }

                else if (item.getItemId() == com.zenrivio.csp.mms.R.id.nav_protect_more) {
                    // Availability is checked at tap time, so the item does nothing if
                    // protect-more is unavailable at that moment.
                    if (shouldShowProtectMore() ) {
                        setupDrawer();
                        Intent intent = new Intent(getActivity(), CDCSliderActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                }

                // Runs for every item, handled or not; returning true marks the click as consumed.
                menuController.closeDrawer();
                return true;
            }
        };
    }

    private void setupDrawer()
    {
        // Records the protect-more click with the dashboard report string as the last argument;
        // the two middle arguments are passed as null.
        AnalyticsTracker.trackEvent(getActivity().getApplicationContext(), VZGAEvent.PROTECT_MORE_DEVICES_CLICKED, null, null,
                getString(R.string.application_dashboard_report));
    }
    @Override
    protected boolean shouldShowProtectMore()
    {
        return  DeviceUtils2.isProtectMoreAvailable(getActivity());
    }
}
