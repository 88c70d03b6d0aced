package com.zenrivio.app;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.Menu;
import android.view.MenuItem;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.fragment.toolkit.MenuFragment;
import com.zenrivio.wsstorage.ConfigManager;

import java.util.List;

 /**
 * Defines a menu option for display on the option menu for the license agreement option.
 */
public class LicenseAgreementMenu extends MenuFragment {
    @Override
    public boolean performAction() {
        Activity activity = getActivity();
        if (activity != null) {
            Intent licenseAgreementIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.vendor.example/consumer/en-us/legal.html"));
            // Opening the page only when some activity can handle the link avoids a crash on
            // devices without a browser.
            List<ResolveInfo> activities = activity.getPackageManager().queryIntentActivities(licenseAgreementIntent,
                                                                                              0);
            boolean isIntentSafe = activities.size() > 0;
            if (isIntentSafe) {
                try {
                    startActivity(licenseAgreementIntent);
                    return true;
                } catch (ActivityNotFoundException e) {
                    Logger.warn("LicenseAgreementMenu", e.toString());
                }
            }
        }
        return false;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        Activity activity = getActivity();
        if (activity != null) {
            super.onPrepareOptionsMenu(menu);
            // The item stays in the menu but is shown only when the license agreement
            // configuration flag is true.
            MenuItem item = menu.findItem(menuId);
            if (item != null) {
                item.setVisible(ConfigManager.getInstance(activity.getApplicationContext()).isConfigTrue(ConfigManager
                        .Configuration.ENABLE_LICENSE_AGREE_MENU_OPTION));
            }
        }
    }
}
