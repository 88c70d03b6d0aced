/*
 * A variant of the permission panel that asks for the write-system-settings permission instead.
 * After the parent's onShow has looked up and wired the views, it replaces the title, summary and
 * turn-on action. The new action registers a callback that reports whether settings are now
 * writable, opens the system write-settings screen for this package, and resets the window.
 * getPendingIntent is overridden to return null.
 */
package com.zenrivio.assistant.ui;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import com.zenrivio.android.log.Logger;
import com.zenrivio.app.ToastHelper;
import com.zenrivio.assistant.resources.R;
import com.zenrivio.utils.PermissionUtils;

public class SystemSettingsWindow extends StoragePermissionWindow {

    public SystemSettingsWindow(Context context) {
        super(context);
    }

    /**
     * Does nothing when settings are already writable. Otherwise it opens the per-package
     * write-settings screen and shows the toast only if startActivity did not throw.
     */
    private void requestWriteSettingsPermission() {
        boolean isDialogPermissionShown = false;
        String packageName = getContext().getPackageName();
        if (!PermissionUtils.canWriteSettings(getContext())) {
            try {
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                intent.setData(Uri.parse("package:" + packageName));
                getContext().startActivity(intent);
                isDialogPermissionShown = true;
            } catch (Exception e) {}
            if (isDialogPermissionShown) {
                ToastHelper.makeText(getContext(), R.string.assistant_ba_system_settings_toast,
                        Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onShow() {
        // super.onShow must run first, since setTitle, setSummary and setTipAction use the views
        // it looks up.
        super.onShow();
        setTitle(R.string.assistant_ba_system_settings_title);
        setSummary(R.string.assistant_ba_system_settings_summary);
        setTipAction(R.string.assistant_permission_turn_on, new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The callback is registered under the VIEW_NAME_BO name before the settings
                    // screen opens; any exception in this handler is logged, not thrown.
                    DetailsWindowManager.getInstance(SystemSettingsWindow.this.getContext()).registerCallback(DetailsWindowManagerImpl.VIEW_NAME_BO, new SettingsPermissionCallback(SystemSettingsWindow.this.getContext()));
                    requestWriteSettingsPermission();
                    SystemSettingsWindow.this.onReset();
                } catch (Exception ex) {
                    Logger.warn("SystemSettingsWindow", "error", ex);
                }
            }
        });
    }

    /**
     * Replaces the parent's main-activity PendingIntent with null.
     */
    @Override
    public PendingIntent getPendingIntent() {
        return null;
    }

    /**
     * check reports whether this context can now write system settings.
     */
    private static class SettingsPermissionCallback implements DetailsWindowManager.ActionCallback {

        private final Context context;

        SettingsPermissionCallback(Context context) {
            this.context = context;
        }

        @Override
        public boolean check() {
            return PermissionUtils.canWriteSettings(this.context);
        }
    }
}
