/*
 * Shows the uninstall protection entry, whose on/off summary reflects whether device
 * administration is active. The summary is refreshed on every resume. A tap, when the feature is
 * ready, opens the uninstall protection screen with the dialog that matches the current admin
 * state. When the feature is not ready, the tap starts the fragment's disabledIntent instead.
 */
package com.ixsarix.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.zenrivio.fragment.toolkit.FeatureFragment;
import com.zenrivio.ixsarix.resources.R;
import com.ixsarix.managers.DeviceAdminManager;
import com.ixsarix.utils.CommonPhoneUtils;
import com.ixsarix.utils.Constants;

public class UninstallProtectionEntryFragment extends FeatureFragment {

    private void updateSummary() {
        Activity activity = getActivity();
        View view = getView();
        // Nothing is drawn until both the activity and the view exist, since the summary lives in
        // the view.
        if (activity == null || view == null) {
            return;
        }

        TextView summary = (TextView) view.findViewById(R.id.summary);

        // Update the summary.
        summary.setGravity(Gravity.CENTER_VERTICAL);
        // When the feature is not ready, the summary keeps whatever it showed before.
        if (isFeatureReady()) {
            int color = R.color.text_safe;
            int state = R.string.state_on;
            int icon = R.drawable.ic_safe;

            if (!DeviceAdminManager.getInstance((Context) activity).isAdminActive()) {
                color = R.color.text_reminder;
                state = R.string.state_off;
                icon = R.drawable.ic_reminder;
            }
            String state_ext = activity.getString(state);
            String state_format = "<font>%s</font><font color=\"#%06X\">%s  </font>";
            String s2 = activity.getString(R.string.ws_dp_state_uninstall_protection_prefix2);
            // The color is masked to 24 bits so that %06X yields a six-digit RGB value without
            // alpha. For example, 0xFFFF9800 becomes "#FF9800".
            String txt = String.format(state_format, s2, activity.getResources().getColor(color) & 0xFFFFFF, state_ext);
            summary.setText(Html.fromHtml(txt));
            CommonPhoneUtils.setCompoundDrawableIds(summary, icon, 0, 0, 0);
            summary.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        updateSummary();
    }

    @Override
    public boolean performAction() {
        Activity activity = getActivity();
        if (activity == null) {
            return false;
        }

        if (isFeatureReady()) {
            final Intent intent = new Intent("com.ixsarix.show_uninstall_protection");
            // The dialog id follows the admin state at tap time: the set-up dialog when admin is
            // inactive, and the activated dialog when it is active.
            if (!DeviceAdminManager.getInstance((Context) activity).isAdminActive()) {
                intent.putExtra("uninstall.protection.dialog.id",
                        Constants.DialogID.UNINSTALL_PROTECTION_SET_UP.hashValue());
            } else {
                intent.putExtra("uninstall.protection.dialog.id",
                        Constants.DialogID.UNINSTALL_PROTECTION_ACTIVATED.hashValue());
            }
            // CLEAR_TOP clears any activities above an existing instance of the target, so
            // repeated taps do not pile up copies.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
        } else {
            startActivityByIntent(disabledIntent);
        }
        return true;
    }

    @Override
    protected void onInitialize(Context ctx) {
        super.onInitialize(ctx);
        featureUri = ctx.getString(R.string.feature_lock);
        // Icons are chosen by platform version. Versions before N use the uninstall protection
        // drawables, and N and later use the capturecam drawables.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            iconResId = R.drawable.ws_uninstall_protection;
            disabledIcon = R.drawable.ws_uninstall_protection_disabled;
        } else {
            iconResId = R.drawable.ws_capturecam;
            disabledIcon = R.drawable.ws_capturecam_disabled;
        }
        titleText = ctx.getText(R.string.ws_unistall_protection);
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        super.onRestoreState(savedInstanceState);
        updateBackground(R.drawable.bg_entry, 0);
    }
}
