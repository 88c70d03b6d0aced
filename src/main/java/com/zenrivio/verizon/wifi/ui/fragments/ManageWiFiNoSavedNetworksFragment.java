/*
 * Manage Wi-Fi tab for the case with no saved networks. Its list area is visible only when no
 * network is saved. Its status line reads "no saved networks" in green when protection is on and
 * dark grey otherwise. Tapping the tab opens an explanatory dialog, but only while protection is
 * active.
 */
package com.zenrivio.verizon.wifi.ui.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.view.View;

import com.zenrivio.app.AppAlertDialog;
import com.zenrivio.utils.HtmlUtils;
import com.quavevex.suite.R;

public class ManageWiFiNoSavedNetworksFragment extends AbstractManageWiFiFragment {

    private String getNoSavedNetworksText() {
        // Dark grey is the fallback and matches the greyed summary above it.
        int color = com.zenrivio.csp.mms.R.color.dark_gray;
        if(isWiFiProtectionEnabled()) {
            color = com.zenrivio.csp.mms.R.color.renewal_green;
        }
        String text = getColoredString(R.string.wifi_no_saved_networks, color);
        return text;
    }

    private void showDialog() {
        Dialog dialog = buildDialog();
        dialog.show();
    }

    private Dialog buildDialog() {
        AppAlertDialog.Builder builder = new AppAlertDialog.Builder(getActivity());
        // The dialog cannot be cancelled by back or an outside tap, so the Close button is the
        // only way to dismiss it.
        builder.setCancelable(false);
        builder.setButton(com.zenrivio.csp.mms.R.string.btn_close, 1, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setTitle(R.string.manage_wifi_networks);
        String body = (Build.VERSION.SDK_INT>=26)?
                        getString(R.string.manage_saved_networks_dialog_android_o_onwards):getString(R.string.manage_saved_networks_dialog);
        builder.setMessage(HtmlUtils.fromHtml(body));
        Dialog dialog = builder.create();
        return dialog;
    }

    @Override
    public boolean performAction() {
        // The action is always reported as handled, even when protection is off and no dialog
        // opens.
        if(isWiFiProtectionEnabled()) {
            showDialog();
        }
        return true;
    }

    @Override
    protected int getListVisibility() {
        // This is the inverse of hasSavedNetworks: View.GONE when at least one network is saved,
        // View.VISIBLE when the count is 0.
        return hasSavedNetworks() ? View.GONE : View.VISIBLE;
    }

    @Override
    protected String getStatusText() {
        return getNoSavedNetworksText();
    }
}
