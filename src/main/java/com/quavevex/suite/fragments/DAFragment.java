/*
 * Fragment that, on each onResume, decides whether to ask the user to turn on device admin and, if
 * so, shows a toast, records the prompt as shown and starts activation. Activation needs every
 * condition to hold: the stored prompt flag, a ConfigManager, API level 16 or higher, a
 * free-unlimited product or a non-free license, admin not yet active, the EWS component enabled
 * and the "user_registered" preference true. Any failing condition simply skips the prompt until
 * the next resume.
 */
package com.quavevex.suite.fragments;

import android.content.Context;
import androidx.fragment.app.FragmentActivity;
import android.util.Log;
import android.widget.Toast;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.fragment.toolkit.ActionFragment;
import com.zenrivio.settings.PreferenceHelper;
import com.zenrivio.wsstorage.ConfigManager;
import com.zenrivio.wsstorage.MSSComponentConfig;
import com.zenrivio.wsstorage.StorageSettings;
import com.ixsarix.managers.DeviceAdminManager;
import com.ixsarix.utils.Constants;
import com.ixsarix.utils.DeviceUtils2;
import com.ixsarix.utils.DialogUtils;

public class DAFragment extends ActionFragment {
    private void checkDeviceAdminPrompt () {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        if (StorageSettings.getInstance(activity).shouldShowDeviceAdminPrompt()) {
            final ConfigManager cm = ConfigManager.getInstance(activity);
            if (cm == null) {
                return;
            }

            final boolean isFreeUnlimitedProduct = cm.isConfigTrue(ConfigManager.Configuration.IS_FREE_UNLIMITED_PRODUCT);
            // Example: a free license with IS_FREE_UNLIMITED_PRODUCT false fails this test, so no
            // prompt appears whatever the other conditions are.
            if ((DeviceUtils2.getApiLevel(activity) >= 16) && (isFreeUnlimitedProduct || !cm.isFreeLicense())) {
                if (!DeviceAdminManager.getInstance((Context) activity).isAdminActive()) {
                    if (MSSComponentConfig.EWS.isEnabled(activity)) {

                        if (PreferenceHelper.getBoolean(activity, "user_registered")) {
                            DialogUtils.showToast(activity, Constants.ToastID.ACENTER_DEVICE_ADMIN, Toast.LENGTH_LONG);
                            // The prompt is marked as shown before activateAdmin is called, so the
                            // flag is stored even if activation then does not complete.
                            StorageSettings.getInstance(activity).setAdminPromptShown(true);
                            DeviceAdminManager.getInstance((Context) activity).activateAdmin(activity);
                        }
                    }
                }
            }

            // The logged values are queried again rather than reused, so they show the state after
            // any activation request above.
            if (Logger.isLoggable("DAFragment", Log.DEBUG)) {
                Logger.debug("DAFragment", "isFreeUnlimitedProduct = " + isFreeUnlimitedProduct);
                Logger.debug("DAFragment", "DeviceIdUtils.getSDKVersion(context) = " + DeviceUtils2.getApiLevel(activity));
                Logger.debug("DAFragment", "cm.isFree() = " + cm.isFreeLicense());
                Logger.debug("DAFragment", "DeviceManager.getInstance(context).isWSAdminEnabled() = " + DeviceAdminManager.getInstance((Context) activity).isAdminActive());
                Logger.debug("DAFragment", "MSSComponentConfig.EWS.isEnabled(context) = " + MSSComponentConfig.EWS.isEnabled(activity));
                Logger.debug("DAFragment", "shouldShownDeviceAdmin = " + StorageSettings.getInstance(activity).shouldShowDeviceAdminPrompt());
            }
        }
    }

    @Override
    public void onResume() {
        Logger.debug("DAFragment", "onResume");
        super.onResume();
        checkDeviceAdminPrompt();
    }
}
