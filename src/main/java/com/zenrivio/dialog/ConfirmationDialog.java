/*
 * Shows a two-button confirmation dialog built from a ConfirmationDialogData placed in the
 * fragment's arguments. newInstance stores the callback in a static field and packs the data under
 * the "confirmationDialogData" key. onCreateDialog unpacks the data, inflates the two-button
 * layout and calls initViews. initViews fills the title, HTML content and button labels, and wires
 * each button to notify the callback and then dismiss. The data must be in the arguments before
 * onCreateDialog runs, because initViews reads it directly.
 */
package com.zenrivio.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zenrivio.framework.resources.R;

public class ConfirmationDialog extends DialogFragment {

    private static final String TAG = ConfirmationDialog.class.getSimpleName();
    /**
     * Static, so every ConfirmationDialog shares one callback, and each newInstance call replaces
     * the callback used by any dialog already showing.
     */
    private static ConfirmationCallback listener;
    /**
     * Set in onCreateDialog from the arguments and null until then.
     */
    private ConfirmationDialogData dialogData;

    public static ConfirmationDialog newInstance(ConfirmationDialogData dialogData, ConfirmationCallback list) {
        listener = list;
        ConfirmationDialog fragment = new ConfirmationDialog();
        Bundle args = new Bundle();
        // This key must match the one read back in onCreateDialog.
        args.putParcelable("confirmationDialogData", dialogData);
        fragment.setArguments(args);
        return fragment;
    }


    private void initViews(View dialogLayout) {

        TextView dialogTitle = (TextView) dialogLayout.findViewById(R.id.popUptitle);
        // An empty title leaves the layout's own title text in place; a non-empty one is rendered
        // as HTML.
        if (!dialogData.getTitle().equals("")) {
            dialogTitle.setText(Html.fromHtml(dialogData.getTitle()));
        }

        TextView contentDialogText = (TextView) dialogLayout.findViewById(R.id.contentDialogText);
        contentDialogText.setText(Html.fromHtml(dialogData.getContent()));

        TextView primaryButton = (TextView) dialogLayout.findViewById(R.id.primaryDialogButton);
        primaryButton.setText(dialogData.getPrimaryButtonText());

        primaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback is optional; the dialog still dismisses when none is set.
                if (listener != null) {
                    listener.onPrimaryClicked();
                }
                ConfirmationDialog.this.dismiss();
            }
        });

        TextView secondaryButton = (TextView) dialogLayout.findViewById(R.id.secondaryDialogButton);
        // Forced visible, so the layout's default visibility for this button has no effect.
        secondaryButton.setVisibility(View.VISIBLE);
        secondaryButton.setText(dialogData.getSecondaryButtonText());

        secondaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSecondaryClicked();
                }
                ConfirmationDialog.this.dismiss();
            }
        });

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // dialogData is only filled when arguments exist, and initViews needs it to be non-null.
        if(getArguments()!=null){
            dialogData = getArguments().getParcelable("confirmationDialogData");
        }

        Log.d(TAG, "dialog called: ");
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        LayoutInflater inflater = getActivity().getLayoutInflater();
        // Inflated with no parent because setView on the builder supplies the container.
        View dialogLayout = inflater.inflate(R.layout.primary_two_cta_alert_dialog, null);
        initViews(dialogLayout);
        builder.setView(dialogLayout);
        return builder.create();

    }
}
