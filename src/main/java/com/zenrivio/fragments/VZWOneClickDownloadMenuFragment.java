/*
 * Decides whether the one-click download menu item is shown. It is visible only when the
 * user_registered preference is true, the ONECLICK_DOWNLOAD_ENABLED config flag is true and the
 * license type is 1, 3 or 4. During initialization it also sets both the item's order and its id
 * from the menu_protect_more_device integer resource.
 */
package com.zenrivio.fragments;

import android.content.Context;
import androidx.fragment.app.FragmentActivity;

import com.zenrivio.settings.PreferenceHelper;
import com.zenrivio.wsstorage.ConfigManager;
import com.ixsarix.fragments.OneClickDownloadMenuFragment;
import com.quavevex.suite.R;

public class VZWOneClickDownloadMenuFragment extends OneClickDownloadMenuFragment {

    private boolean isEligibleForDownload() {

        boolean isEligible = false;

        Context context = getActivity().getApplicationContext();
        // Any license type other than 1, 3 or 4 falls through the switch and leaves isEligible
        // false.
        switch (ConfigManager.getInstance(context).getLicenseTypeOrDefault()) {
            case 1:
            case 3:
            case 4:
                isEligible = true;
                break;
        }

        return isEligible;
    }

    @Override
    protected void updateMenuItemVisibility() {
        // If either the menu item or the activity is missing, the visibility is left unchanged
        // rather than hidden.
        if (uptradeMenuItem != null) {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                boolean isRegistered = PreferenceHelper.getBoolean(activity, "user_registered");
                boolean isEnabled = ConfigManager.getInstance(activity).isConfigTrue(
                        ConfigManager.Configuration.ONECLICK_DOWNLOAD_ENABLED);
                boolean showMenu = isRegistered && isEnabled && isEligibleForDownload();
                uptradeMenuItem.setVisible(showMenu);
            }
        }
    }

    @Override
    protected void onInitialize(Context appContext)
    {
        super.onInitialize(appContext);
        menuOrder = appContext.getResources().getInteger(R.integer.menu_protect_more_device);
        // menuId reuses the order value, so the item's id and its position both come from the same
        // resource.
        menuId = menuOrder;
    }

}
