/*
 * Pane that lays out the saved-network selection screen and opens a help dialog when its info row
 * is tapped. The dialog is built on the first tap, kept in infoDialog, and shown again on later
 * taps. Both its close icon and its confirm button dismiss it.
 */
package com.zenrivio.verizon.wifi.ui.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.fragment.toolkit.SubPaneFragment;
import android.text.Html;
import com.quavevex.suite.R;

public class SelectSavedNetworkFragment extends SubPaneFragment implements
        View.OnClickListener {

    private static final String TAG = SelectSavedNetworkFragment.class
            .getSimpleName();
    Dialog confirmDialog = null;
    Dialog infoDialog = null;

    private void onHelpClicked() {
        showHelpDialog();
    }

    private void bindViews(View view) {
        // Only the info row is made clickable. If the layout has no such row, the pane offers no
        // way to reach the help dialog.
        LinearLayout info = (LinearLayout) view.findViewById(R.id.ll_info);
        ImageView infoIcon = (ImageView) view.findViewById(R.id.help_icon);

        if (info != null) {
            info.setOnClickListener(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (view != null) {
            bindViews(view);
        }
        return view;
    }

    @Override
    protected void onInitialize(Context context) {
        super.onInitialize(context);
        layoutResId = R.layout.select_saved_wifi_networks;
    }

    protected void showHelpDialog() {
        // The dialog is built once and cached, so the inflated layout and its listeners are
        // reused. The first call needs an attached activity for the builder and the inflater.
        if (infoDialog == null) {
            AlertDialog.Builder mbuilder = new AlertDialog.Builder(getActivity());
            LayoutInflater inflater = (LayoutInflater) getActivity()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // Inflated without a parent, because the dialog provides its own container through
            // setView.
            View dross = inflater.inflate(
                    R.layout.manage_wifi_networks_help_dialog, null);

            mbuilder.setView(dross);
            dross.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_INSET);
            String detailText =
                    getString(R.string.help_dialog_text_manage_networks_detail);

            View titleDross = dross
                    .findViewById(R.id.manageWiFiNetworksTitle);
            // Guards against a layout in which the title view is missing or is not a TextView.
            if ((titleDross != null) && (titleDross instanceof TextView)) {
                ((TextView) titleDross).setText(R.string.dialog_title_manage_networks);
                ((TextView) titleDross).setScrollBarStyle(View.SCROLLBARS_OUTSIDE_INSET);
            }

            View messageDross = dross
                    .findViewById(R.id.manageWiFiNetworksDetailText);
            // The detail string is parsed as HTML so its markup shows as formatting.
            if ((messageDross != null) && (messageDross instanceof TextView)) {
                ((TextView) messageDross).setText(Html.fromHtml(detailText));
                ((TextView) messageDross).setScrollBarStyle(View.SCROLLBARS_OUTSIDE_INSET);
            }
            // Unlike the title and the message, these two views are used without null checks, so
            // the layout must contain both.
            TextView okButton = (TextView) dross.findViewById(R.id.gotIt);
            okButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    // infoDialog is assigned further down, before the dialog is ever shown, so it
                    // is set by the time this click runs.
                    infoDialog.dismiss();
                }
            });

            ImageView closeButton = (ImageView) dross.findViewById(R.id.closeImage);
            closeButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    infoDialog.dismiss();
                }
            });
            infoDialog = mbuilder.create();
            infoDialog.getWindow().addFlags(50331648);
            // Touching outside the dialog does not close it.
            infoDialog.setCanceledOnTouchOutside(false);
        }
        // Shows the cached dialog on every call, including the first one.
        infoDialog.show();
    }

    @Override
    public void onClick(View view) {
        // Only the info row is handled, and any other id does nothing.
        switch (view.getId()) {
        case R.id.ll_info:
            Logger.d(TAG, "Help icon clicked");
            onHelpClicked();
            break;
        }
    }
}
