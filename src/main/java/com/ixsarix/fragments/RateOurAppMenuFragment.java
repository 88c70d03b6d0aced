/*
 * Adds a "Rate App" item to the options menu and opens the app's store page when it is chosen. The
 * item shows only after the rating preferences record at least one instance and a supported store
 * device, and only when the Amazon app store is installed. Choosing it sends a report, then opens
 * the Amazon or Play store link and shows a matching toast.
 */
package com.ixsarix.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.Menu;
import android.view.MenuItem;

import com.zenrivio.app.ToastHelper;
import com.zenrivio.fragment.toolkit.MenuFragment;
import com.zenrivio.report.Report;
import com.zenrivio.ixsarix.resources.R;
import com.ixsarix.apprating.RateTheApp;
import com.ixsarix.utils.CommonPhoneUtils;

/**
 * This class will show the Rate App MenuItem.
 *
 */

public class RateOurAppMenuFragment extends MenuFragment {

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        Activity activity = getActivity();
        if (activity != null) {
            super.onPrepareOptionsMenu(menu);
            MenuItem menuitem = menu.findItem(menuId);
            if (menuitem != null) {
                SharedPreferences appRatingPrefs = activity.getSharedPreferences("rate_the_app", Context.MODE_PRIVATE);
                // instance_count must be above 0 and at least one of the two device flags must be
                // set, all read from the "rate_the_app" preferences.
                boolean isShown = appRatingPrefs.getInt("instance_count", 0) > 0 &&
                        (appRatingPrefs.getBoolean("google_play_device", false) ||
                        appRatingPrefs.getBoolean("amazon_device", false));
                menuitem.setVisible(isShown && CommonPhoneUtils.isAmazonAppStoreInstalled(getActivity()));
            }
        }
    }

    @Override
    public boolean performAction() {

        sendReportIfEnabled();

        int messageId = -1;
        String url = "market://details?id=";
        final Context context = getActivity().getApplicationContext();
        // The Amazon link and message are used when the app came from the Amazon store or runs on
        // an Amazon device; otherwise the market link is used.
        if (CommonPhoneUtils.isInstalledFromAmazonStore(context) || RateTheApp.isAmazonDevice(context)) {
            url = "amzn://apps/android?p=";
            messageId = R.string.ws_user_feedback_rate_mms_msg_amazon;
        } else {
            messageId = R.string.ws_user_feedback_rate_mms_msg_playstore;
        }
        try {
            String packageName = getActivity().getApplicationContext().getPackageName();
            Uri uri = Uri.parse(url + packageName);
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            // NEW_TASK is needed because the store page opens in a separate task. Any failure to
            // start it, such as no store app, is ignored, and no toast is shown then.
            goToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(goToMarket);
            if (messageId != -1) {
                ToastHelper.makeText(context, messageId, 1).show();
            }
        } catch (Exception e) {
        }
        return true;
    }

    @Override
    protected boolean addReportParams(Report report) {
        report.putField("event", "application_header_context_menu");
        report.putField("feature", "General");
        report.putField("category", "Application");
        report.putField("action", "Header - Context Menu");
        report.putField("interactive", "true");
        report.putField("userInitiated", "true");
        report.putField("label", "Rate App");
        return true;
    }

    @Override
    protected void onInitialize(Context context) {
        super.onInitialize(context);

        menuTitle = context.getText(R.string.ws_menu_rate_app);
        menuIcon = R.drawable.ws_rate_app;
        // The item is placed 100 after the help entry, and its order also serves as its menu id.
        menuOrder = context.getResources().getInteger(R.integer.menu_help) + 100;
        menuId = menuOrder;
    }

}
