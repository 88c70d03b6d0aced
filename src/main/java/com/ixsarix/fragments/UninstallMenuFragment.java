/*
 * Adds an options-menu item that either opens DisconnectActivity or starts an uninstall. The mode
 * is decided once in onInitialize: disconnect when the app is installed as a system app and
 * SHOW_DISCONNECT is configured, with the title chosen to match. Each menu preparation sets the
 * item's visibility from isShowUninstallOption, and each selection first sends a report built from
 * addReportParams.
 */
package com.ixsarix.fragments;

import android.content.Context;
import android.content.Intent;
import androidx.fragment.app.FragmentActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.fragment.toolkit.MenuFragment;
import com.zenrivio.report.Report;
import com.zenrivio.ixsarix.resources.R;
import com.zenrivio.wsstorage.ConfigManager;
import com.ixsarix.activities.DisconnectActivity;
import com.ixsarix.managers.DeviceAdminManager;
import com.ixsarix.utils.CommonPhoneUtils;
import com.ixsarix.utils.QuaveVexIntents;

public class UninstallMenuFragment extends MenuFragment {
    private boolean disconnectMode = true;

    @Override
    protected void onInitialize(Context context) {
        super.onInitialize(context);
        menuIcon = R.drawable.ws_uninstall;
        int base = context.getResources().getInteger(R.integer.menu_about);
        // Id and order share one value, 100 above menu_about, so the item sorts after it. For
        // example, if menu_about were 500, both would be 600.
        menuId = menuOrder = base + 100;
        disconnectMode = ensureInitialized(context);
        if (disconnectMode) {
            menuTitle = context.getText(R.string.disconnect_string);
        } else {
            menuTitle = context.getText(R.string.uninstall_string);
        }
    }

    boolean ensureInitialized(Context context) {
        // Both flags are read and logged, and the result is true only when both are true.
        boolean isSystemApp = CommonPhoneUtils.isInstalledAsSystemApp(context);
        ConfigManager wsConfig = ConfigManager.getInstance(context);
        boolean updateSell = wsConfig.getBooleanConfig(ConfigManager.Configuration.SHOW_DISCONNECT);
        if (Logger.isLoggable("UninstallMenuFragment", 3)) {
            Logger.debug("UninstallMenuFragment", "the isConfigurationEnabled is " + updateSell);
            Logger.debug("UninstallMenuFragment", "the isSytemApp is " + isSystemApp);
        }
        return isSystemApp & updateSell;
    }

    /**
     * Called when this menu item is selected
     */
    @Override
    public boolean performAction() {
        // The report is sent before branching, so every selection is reported in both modes.
        sendReportIfEnabled();
        Intent intent = null;
        Context appContext = getActivity().getApplicationContext();
        if (disconnectMode) {
            intent = new Intent(appContext, DisconnectActivity.class);
            startActivity(intent);
            return true;
        }
        // The app's own uninstall activity, with GO_BACK_ON_CANCEL set, is used only on API level
        // 8 or higher while device admin is active; every other case launches the plain uninstall
        // intent. The method always returns true.
        if (CommonPhoneUtils.getApiLevel(appContext) >= 8) {
            if (DeviceAdminManager.getInstance(appContext).isAdminActive()) {
                intent = QuaveVexIntents.UNINTALL_ACTIVITY.createIntent(appContext)
                        .putExtra("GO_BACK_ON_CANCEL", true);
                startActivity(intent);
            } else {
                CommonPhoneUtils.launchUninstallIntent(appContext);
            }
        } else {
            CommonPhoneUtils.launchUninstallIntent(appContext);
        }
        return true;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            super.onPrepareOptionsMenu(menu);
            MenuItem item = menu.findItem(menuId);
            if (item != null) {
                ConfigManager configManager = ConfigManager.getInstance(activity);
                boolean visible = configManager.isShowUninstallOption();
                if (Logger.isLoggable("UninstallMenuFragment", 3)) {
                    Logger.debug("UninstallMenuFragment", "the menu visible is " + visible);
                }
                item.setVisible(visible);
            }
        }
    }

    @Override
    protected boolean addReportParams(Report report) {
        // Labels the report as the "Uninstall" context-menu action in both modes; returning true
        // lets the report be used.
        report.putField("event", "application_header_context_menu");
        report.putField("feature", "General");
        report.putField("category", "Application");
        report.putField("action", "Header - Context Menu");
        report.putField("interactive", "true");
        report.putField("userInitiated", "true");
        report.putField("label", "Uninstall");
        return true;
    }
}
