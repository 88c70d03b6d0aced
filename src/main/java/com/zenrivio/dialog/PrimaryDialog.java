/*
 * Shows a single-button dialog with a title, an optional image, content text, an optional text
 * colour and a close icon, built from a PrimaryDialogItem passed in the arguments under
 * "single_cta_item". newInstance stores the callback in a static field shared by every instance.
 * onCreateDialog reads the item, inflates the full-screen layout and lets initViews fill it. The
 * OK button and the close icon both call onButtonClicked and then dismiss. The item must be in the
 * arguments before onCreateDialog runs.
 */
package com.zenrivio.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrivio.framework.resources.R;

public class PrimaryDialog extends DialogFragment {

    private static final String TAG = PrimaryDialog.class.getSimpleName();
    /**
     * Static, so a later newInstance call replaces the callback for any PrimaryDialog already
     * showing.
     */
    private static PrimaryCallback callback;
    private PrimaryDialogItem item;

    public static PrimaryDialog newInstance(PrimaryDialogItem dialogItem,
                                                 PrimaryCallback list) {
        callback = list;
        PrimaryDialog fragment = new PrimaryDialog();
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

        TextView title = (TextView) dialogLayout.findViewById(R.id.dialog_title);
        // Unlike the content colour and the image, the title is set without any check.
        title.setText(item.getTitle());

        // -1 keeps the layout's colour; any other value is applied as a colour int.
        if (item.getTextColor() != -1) {
            contentText.setTextColor(item.getTextColor());
        }
        TextView okButton = (TextView) dialogLayout.findViewById(R.id.okButtonPrimaryDialog);
        // A null label hides the OK button with INVISIBLE and attaches no listener, so the close
        // icon is the only control here that dismisses.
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
                    PrimaryDialog.this.dismiss();
                }
            });
        }

        // The close icon fires the same onButtonClicked as the OK button, so the callback cannot
        // tell which one was tapped.
        ImageView closeBtn = (ImageView) dialogLayout.findViewById(R.id.btn_close);

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onButtonClicked();
                }
                PrimaryDialog.this.dismiss();
            }
        });

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (getArguments() != null) {
            item = getArguments().getParcelable("single_cta_item");
        }

        Log.d(TAG, "dialog called: ");
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        LayoutInflater inflater = getActivity().getLayoutInflater();
        // This layout must also contain dialog_title and btn_close, besides the ids shared with
        // PrimaryAlertDialog.
        View dialogLayout = inflater.inflate(R.layout.primary_alert_full_screen_dialog, null);
        initViews(dialogLayout);
        builder.setView(dialogLayout);
        return builder.create();
    }
}
