/*
 * Shows a dialog built from the positive_feedback_dialog layout. Its rate button opens the app's
 * store page and then closes the dialog, and its cancel button only closes it.
 */
package com.zenrivio.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import android.view.View;
import android.widget.TextView;

import com.quavevex.suite.R;

/**
 * Follow-up of a "like": asks the user to rate the app in the store; both buttons close the dialog.
 */
public class PositiveFeedbackDialogFragment extends DialogFragment
{
    private void setupButtons(View view)
    {
        view.findViewById(R.id.rateAppDialogButton).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                try
                {
                    // The market scheme with this app's package name asks a store app to show the
                    // app's details page; when no app handles it, the start throws
                    // ActivityNotFoundException.
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + v.getContext().getPackageName())));
                }
                catch (ActivityNotFoundException e)
                {
                    // No store app on the device: the dialog just closes.
                }
                // Runs whether or not the store page opened.
                dismiss();
            }
        });
        ((TextView) view.findViewById(R.id.cancelDialogButton)).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dismiss();
            }
        });
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // The layout is inflated with no parent because the builder's dialog becomes its
        // container.
        View rootView = getActivity().getLayoutInflater().inflate(R.layout.positive_feedback_dialog, null);
        // The buttons are wired before the view is handed to the builder; both of them close the
        // dialog through dismiss.
        setupButtons(rootView);
        builder.setView(rootView);
        return builder.create();
    }
}
