/*
 * Shows a two-button confirmation dialog whose message and button labels come from a
 * SafeWifiConfirmationDialogData passed through the fragment arguments. The primary and secondary
 * buttons each call the matching method on a static ConfirmationCallback and then close the
 * dialog.
 */
package com.zenrivio.verizon.vpn.dialogManager;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.dialog.ConfirmationCallback;
import com.zenrivio.verizon.vpn.R;

public class SafeWifiConfirmationDialog extends DialogFragment {

    private static final String TAG = SafeWifiConfirmationDialog.class.getSimpleName();
    /**
     * Static and overwritten by each newInstance call, so it holds the callback of the most
     * recently created dialog.
     */
    private static ConfirmationCallback listener;

    public static SafeWifiConfirmationDialog newInstance(SafeWifiConfirmationDialogData safeWifiConfirmationDialogData, ConfirmationCallback callback) {
        listener = callback;
        SafeWifiConfirmationDialog dialog = new SafeWifiConfirmationDialog();
        Bundle bundle = new Bundle();
        // Stored under the same key read in onCreateDialog, so the data comes back with the
        // arguments when the fragment is recreated.
        bundle.putParcelable("safeWifiConfirmationDialog", safeWifiConfirmationDialogData);
        dialog.setArguments(bundle);
        return dialog;
    }

    private SafeWifiConfirmationDialogData data;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (getArguments() != null) {
            // Without arguments data stays null and bindViews fails at getMessage.
            data = getArguments().getParcelable("safeWifiConfirmationDialog");
        }

        if (Logger.isLoggable(TAG, 3)) {
            Logger.d(TAG, "dialog called: ");
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.safe_wifi_two_cta_alert_dialog, null);
        bindViews(dialogView);
        builder.setView(dialogView);
        return builder.create();
    }

    private void bindViews(View dialogView) {
        TextView title = ((TextView) dialogView.findViewById(R.id.contentDialogText));
        title.setText(data.getMessage());

        TextView primaryCta = (TextView) dialogView.findViewById(R.id.primaryDialogButton);
        primaryCta.setText(data.getPrimaryButtonText());
        primaryCta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A primary press calls onPrimaryClicked only when a callback exists; the dialog
                // closes either way.
                if(listener != null)
                    listener.onPrimaryClicked();
                dismiss();
            }
        });

        TextView secondaryCta = (TextView) dialogView.findViewById(R.id.secondaryDialogButton);
        // Made visible explicitly so this dialog shows the secondary choice whatever visibility
        // the layout gives it.
        secondaryCta.setVisibility(View.VISIBLE);
        secondaryCta.setText(data.getSecondaryButtonText());
        secondaryCta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A secondary press follows the same rule with onSecondaryClicked.
                if(listener != null)
                    listener.onSecondaryClicked();
                dismiss();
            }
        });
    }

}
