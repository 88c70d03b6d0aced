/*
 * Shows a dialog with a title, text and one button filled from a parcelable data object, and
 * reports the button press to a callback before closing. newInstance puts the data in the fragment
 * arguments and the callback in a static field; onCreateDialog reads the data back and binds it
 * into the inflated layout.
 */
package com.zenrivio.verizon.vpn.dialogManager;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.dialog.PrimaryCallback;
import com.zenrivio.verizon.vpn.R;

public class EmptyWiFiListDialog extends DialogFragment {
    /**
     * Static, so the latest newInstance call sets the callback for every instance of this dialog.
     */
    private static PrimaryCallback listener;
    private EmptyWiFiListDialogData data;
    private static final String TAG = EmptyWiFiListDialog.class.getSimpleName();

    public static EmptyWiFiListDialog newInstance(EmptyWiFiListDialogData emptyWiFiListDialogData, PrimaryCallback callback) {
        listener = callback;
        EmptyWiFiListDialog dialog = new EmptyWiFiListDialog();
        Bundle bundle = new Bundle();
        // The key must match the one read in onCreateDialog; the fragment keeps its arguments and
        // restores them when it is recreated.
        bundle.putParcelable("emptyWiFiListDialogData", emptyWiFiListDialogData);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Without arguments data stays null and bindViews fails on its first getter, so instances
        // have to come from newInstance.
        if (getArguments() != null) {
            data = getArguments().getParcelable("emptyWiFiListDialogData");
        }
        if (Logger.isLoggable(TAG, 3)) {
            Logger.d(TAG, "protection details dialog called");
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        final LayoutInflater inflater = getActivity().getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.empty_wifi_list_dialog, null);
        bindViews(dialogView);
        builder.setView(dialogView);
        return builder.create();
    }

    private void bindViews(View dialogView) {
        TextView title = ((TextView) dialogView.findViewById(R.id.emptyWiFiListDialogTitle));
        title.setText(data.getTitle());
        TextView content = ((TextView) dialogView.findViewById(R.id.emptyWiFiListDialogContent));
        content.setText(data.getContent());

        Button button = (Button) dialogView.findViewById(R.id.emptyWiFiListDialogButtonText);
        button.setText(data.getButtonText());
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismiss and is skipped when none was supplied.
                if(listener != null) {
                    listener.onButtonClicked();
                }
                dismiss();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        dismiss();
    }
}
