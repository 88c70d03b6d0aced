/*
 * Shows a single-button alert with an optional image, content text and an optional text colour,
 * built from a PrimaryDialogItem passed in the fragment arguments under "single_cta_item".
 * newInstance stores the callback in a static field shared by every instance. onCreateDialog reads
 * the item, inflates the alert layout and lets initViews fill it. initViews wires the button to
 * notify the callback and then dismiss. The item must be in the arguments before onCreateDialog
 * runs.
 */
package com.zenrivio.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.framework.resources.R;

public class PrimaryAlertDialog extends DialogFragment {

    private static final String TAG = PrimaryAlertDialog.class.getSimpleName();
    /**
     * Static, so a later newInstance call replaces the callback for any PrimaryAlertDialog already
     * showing.
     */
    private static PrimaryCallback callback;
    private PrimaryDialogItem item;

    public static PrimaryAlertDialog newInstance(PrimaryDialogItem dialogItem,
                                                 PrimaryCallback list) {
        callback = list;
        PrimaryAlertDialog fragment = new PrimaryAlertDialog();
        Bundle args = new Bundle();
        args.putParcelable("single_cta_item", dialogItem);
        fragment.setArguments(args);
        return fragment;
    }

    private void initViews(View dialogLayout) {

        ImageView imageView = (ImageView) dialogLayout.findViewById(R.id.imagePrimaryDialog);
        // -1 means no image; the view is then GONE, so it takes up no space.
        if (item.getImageResId() != -1) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(item.getImageResId());
        } else {
            imageView.setVisibility(View.GONE);
        }

        TextView contentText = (TextView) dialogLayout.findViewById(R.id.contentTextPrimaryDialog);
        contentText.setText(item.getContent());
        // -1 keeps the layout's colour; any other value is applied as a colour int.
        if (item.getTextColor() != -1) {
            contentText.setTextColor(item.getTextColor());
        }
        TextView okButton = (TextView) dialogLayout.findViewById(R.id.okButtonPrimaryDialog);
        // A null label hides the button with INVISIBLE, which keeps its space in the layout, and
        // no click listener is attached.
        if (item.getButtonText() == null) {
            okButton.setVisibility(View.INVISIBLE);
        } else {
            okButton.setText(item.getButtonText());
            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        callback.onButtonClicked();
                    }
                    // Dismisses after the callback runs, whether or not a callback was set.
                    PrimaryAlertDialog.this.dismiss();
                }
            });
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (getArguments() != null) {
            item = getArguments().getParcelable("single_cta_item");
        }

        // Guards the debug call so nothing is logged unless TAG is loggable at level 3.
        if (Logger.isLoggable(TAG, 3)) {
            Logger.debug(TAG, "dialog called: ");
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        LayoutInflater inflater = getActivity().getLayoutInflater();
        // The layout must contain the image, content and OK-button ids looked up in initViews.
        View dialogLayout = inflater.inflate(R.layout.primary_alert_dialog, null);
        initViews(dialogLayout);
        builder.setView(dialogLayout);
        return builder.create();
    }
}
