/*
 * Builds an AlertDialog around the negative-feedback layout, with cancel and send-feedback text
 * buttons that both dismiss it. The view is inflated with a null parent because setView attaches
 * it to the dialog.
 */
package com.zenrivio.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import android.view.View;
import android.widget.TextView;

import com.quavevex.suite.R;

public class NegativeFeedbackDialogFragment extends DialogFragment
{
    /**
     * Each listener calls dismiss on the enclosing DialogFragment, which also removes the
     * fragment, not only the dialog.
     */
    private void setupButtons(View view)
    {
        TextView cancelButton = (TextView) view.findViewById(R.id.cancelDialogButton);
        cancelButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                NegativeFeedbackDialogFragment.this.dismiss();
            }
        });

        TextView sendFeedbackButton = (TextView) view.findViewById(R.id.sendFeedbackDialogButton);
        sendFeedbackButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                NegativeFeedbackDialogFragment.this.dismiss();
            }
        });
    }
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        View rootView = getActivity().getLayoutInflater().inflate(R.layout.negative_feedback_dialog, null);
        setupButtons(rootView);

        builder.setView(rootView);


        return builder.create();
    }
}
