package com.zenrivio.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.TextView;

import com.quavevex.suite.R;

/**
 * Dialog with two buttons; both only dismiss it.
 */
public class NegativeFeedbackDialogFragment extends DialogFragment
{
    private void setupButtons(View view)
    {
        TextView cancelButton = (TextView) view.findViewById(R.id.cancelDialogButton);
        cancelButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                NegativeFeedbackDialogFragment.this.e();
            }
        });

        TextView sendFeedbackButton = (TextView) view.findViewById(R.id.sendFeedbackDialogButton);
        sendFeedbackButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                NegativeFeedbackDialogFragment.this.e();
            }
        });
    }
    @Override
    public Dialog c(Bundle savedInstanceState)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(s());

        // Inflated with a null parent because the builder attaches the view to the dialog.
        View rootView = s().getLayoutInflater().inflate(R.layout.negative_feedback_dialog, null);
        setupButtons(rootView);

        builder.setView(rootView);


        return builder.create();
    }
}
