/*
 * Shows an alert dialog whose custom layout holds a like and a dislike image. onCreateDialog
 * inflates the layout and hands it to bindFeedbackButtons, and a tap on either image opens the
 * matching positive or negative follow-up dialog, then dismisses this one.
 */
package com.zenrivio.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;

import com.zenrivio.widget.ImageView;
import com.quavevex.suite.R;

public class AppFeedBackDialogFragment extends DialogFragment {
	
	/**
	 * Both images must exist in app_feedback_dialog, because their click listeners are set without
	 * null checks.
	 */
	private void bindFeedbackButtons(View layout) {

		ImageView dislikeButtonView = (ImageView) layout
				.findViewById(R.id.dislikeAppImage);

		ImageView likeButtonView = (ImageView) layout
				.findViewById(R.id.likeAppImage);

		dislikeButtonView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NegativeFeedbackDialogFragment negativefeedbackDialog = new NegativeFeedbackDialogFragment();
				// The follow-up is shown through the parent fragment manager rather than this
				// dialog's own, so it stays up after dismiss() removes this fragment.
				negativefeedbackDialog.show(getParentFragmentManager(), "Negative Feedback dialog");
				dismiss();
			}

		});

		likeButtonView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PositiveFeedbackDialogFragment positivefeedbackDialog = new PositiveFeedbackDialogFragment();
				positivefeedbackDialog.show(getParentFragmentManager(), "Positive Feedback dialog");
				dismiss();
			}
		});
	}

	@Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View layout = inflater.inflate(R.layout.app_feedback_dialog, null);
        bindFeedbackButtons(layout);
        builder.setView(layout);
        return builder.create();
    }
}
