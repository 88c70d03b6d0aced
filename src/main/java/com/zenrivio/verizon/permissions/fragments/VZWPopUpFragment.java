/*
 * Shows an informational pop-up built from host Intent extras and closes the host activity when it
 * is dismissed. It extends BaseFragment directly and never talks to the permission listener. It
 * follows the same lifecycle as the permission dialog: onResume builds the dialog once and shows
 * it, and onPause dismisses it and clears the field. The ok button, the close button and
 * cancellation each finish the host activity.
 */
package com.zenrivio.verizon.permissions.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.app.AppAlertDialog;
import com.zenrivio.fragment.toolkit.BaseFragment;
import com.quavevex.suite.R;

public class VZWPopUpFragment extends BaseFragment implements DialogInterface.OnCancelListener, DialogInterface.OnClickListener {
	private static final String logTag = VZWPopUpFragment.class.getSimpleName();

	protected AppAlertDialog.Builder dialogBuilder 	= null;
	/**
	 * Null when no dialog exists; showDialog8 builds one only then, and dismissDialog5 resets it.
	 */
	protected Dialog 			 dialog     	= null;

	@Override
	public void onPause() {
		super.onPause();
		dismissDialog5();
	}

	protected void dismissDialog5() {
		if (dialog != null) {
			Logger.debug(logTag, "Dialog not null. Dismiss dialog");
			dialog.dismiss();
			dialog = null;
		}
	}

	protected String getDescription() {
		// The description is read only when the Intent has a pop_up_title extra; otherwise it is
		// "".
		return !getActivity().getIntent().hasExtra("pop_up_title") ?
				"" : getActivity().getIntent().getStringExtra("pop_up_description");
	}

	protected String getTitle3() {
		return !getActivity().getIntent().hasExtra("pop_up_title") ?
				"" : getActivity().getIntent().getStringExtra("pop_up_title");
	}

	protected String getButtonText() {
		// Falls back to the ok string resource when no custom button text is supplied.
		return !getActivity().getIntent().hasExtra("pop_up_button_text") ?
				getString(R.string.ok) : getActivity().getIntent().getStringExtra("pop_up_button_text");
	}

	protected void showDialog8() {
		if (dialog == null) {
			AppAlertDialog.Builder builder = new AppAlertDialog.Builder(getContext());
			LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View customView = inflater.inflate(R.layout.permission_needs_dialog,null);

			builder.setView(customView);
			customView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

			View customMessageViewTemp = customView.findViewById(com.zenrivio.csp.mms.R.id.messageText);
			// instanceof is also false for null, so a layout without messageText just shows no
			// body.
			if (customMessageViewTemp instanceof TextView) {
				TextView customMessageView = (TextView) customMessageViewTemp;
				String msg = getDescription();
				// Plain setText, so unlike the permission dialog, any HTML in the description is
				// shown as literal text.
				customMessageView.setText(msg);
				customMessageView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
			}

			TextView customTitleView = (TextView) customView.findViewById(com.zenrivio.csp.mms.R.id.dialog_title);
			customTitleView.setText(getTitle3());
			TextView okBtn = (TextView) customView.findViewById(com.zenrivio.csp.mms.R.id.okButton);
			okBtn.setText(getButtonText());
			okBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Both buttons end the host activity after dismissing, so no separate result
					// is reported.
					dialog.dismiss();
					getActivity().finish();
				}
			});
			ImageView closeBtn = (ImageView) customView.findViewById(com.zenrivio.csp.mms.R.id.btn_close);
			closeBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					getActivity().finish();
				}
			});

			dialog = builder.create();
			dialog.getWindow().addFlags(View.SCROLLBARS_OUTSIDE_OVERLAY);
			// Touches outside the dialog do not close it.
			dialog.setCanceledOnTouchOutside(false);
		}

		dialog.show();
	}

	protected void refreshUi() {
		showDialog8();
	}

	@Override
	public void onResume() {
		super.onResume();
		refreshUi();
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		getActivity().finish();
	}

	/**
	 * Dialog button presses are ignored; only the custom ok and close views act.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
