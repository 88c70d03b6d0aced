/*
 * Shows an explanation dialog with a title, details, sub-details, permission text and one button,
 * filled from a parcelable data object passed through the fragment arguments. The button notifies
 * the static callback and closes the dialog; the close image only closes it without notifying, and
 * onActivityResult also just closes it.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.dialog.PrimaryCallback;
import com.zenrivio.verizon.vpn.R;

public class LocationPermissionNeededDialog extends DialogFragment {

    /**
     * Static, so the latest newInstance call sets the callback for every instance of this dialog.
     */
    private static PrimaryCallback listener;
    private LocationPermissionNeededDialogData data;
    private static final String TAG = LocationPermissionNeededDialog.class.getSimpleName();

    public static LocationPermissionNeededDialog newInstance(LocationPermissionNeededDialogData protectionDetailsDialogData, PrimaryCallback callback) {
        listener = callback;
        LocationPermissionNeededDialog dialog = new LocationPermissionNeededDialog();
        Bundle bundle = new Bundle();
        // The key is written here and read back in onCreateDialog under the same spelling;
        // changing one without the other leaves data null.
        bundle.putParcelable("protectionDetaislDialogData", protectionDetailsDialogData);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (getArguments() != null) {
            data = getArguments().getParcelable("protectionDetaislDialogData");
        }
        if (Logger.isLoggable(TAG, 3)) {
            Logger.d(TAG, "protection details dialog called");
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        final LayoutInflater inflater = getActivity().getLayoutInflater();
        // The inflated layout is protection_details_dialog, and bindViews looks up the
        // locationNeeded ids in it, so that layout must contain every one of them.
        View dialogView = inflater.inflate(R.layout.protection_details_dialog, null);
        bindViews(dialogView);
        builder.setView(dialogView);
        return builder.create();
    }

    private void bindViews(View dialogView) {
        // Each of the five labels comes from the matching getter on data, so data must be non-null
        // by this point.
        TextView title = ((TextView) dialogView.findViewById(R.id.locationNeededTitle));
        title.setText(data.getTitle());
        TextView details = ((TextView) dialogView.findViewById(R.id.locationNeededDetails));
        details.setText(data.getDetails());
        TextView subDetails = ((TextView) dialogView.findViewById(R.id.locationNeededSubDetails));
        subDetails.setText(data.getSubDetails());
        TextView permissionsText = ((TextView) dialogView.findViewById(R.id.locationNeededProvidePermissionText));
        permissionsText.setText(data.getPermissionText());
        Button button = (Button) dialogView.findViewById(R.id.locationPermissionGotItButton);
        button.setText(data.getButtonText());
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) {
                    listener.onButtonClicked();
                }
                dismiss();
            }
        });

        // The close image dismisses without calling the listener, so the caller hears only about
        // button presses.
        ImageView close = ((ImageView) dialogView.findViewById(R.id.locationNeededExplainCloseImage));
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        dismiss();
    }
}
