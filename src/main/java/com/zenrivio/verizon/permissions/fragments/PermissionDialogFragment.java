/*
 * Base class for permission guides shown as a custom dialog over the host activity, whose intent
 * supplies the title, the description and a before-scan flag. Each onResume calls refreshUi, which
 * builds the dialog once from the permission_needs_dialog layout and shows it. Each onPause
 * dismisses the dialog and clears the field, so the next resume builds it again with the current
 * user account. Subclasses shape the message through getMessageSuffix and handle dialog button
 * events through onClick.
 */
package com.zenrivio.verizon.permissions.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.app.AppAlertDialog;
import com.ixsarix.dataStorage.DataStorage;
import com.ixsarix.utils.StringFormatter;
import com.quavevex.suite.R;

public abstract class PermissionDialogFragment extends AbstractPermissionFragment
	implements DialogInterface.OnCancelListener, DialogInterface.OnClickListener
{
	private static final String logTag5 = PermissionDialogFragment.class.getSimpleName();

	protected AppAlertDialog.Builder dialogBuilder 	= null;
	protected Dialog 			 dialog     	= null;
	protected String userAccount = null;

	@Override
	public void onPause() {
		super.onPause();
		dismissDialog4();
	}

	protected void dismissDialog4() {
		if (dialog != null) {
			Logger.debug(logTag5, "Dialog not null. Dismiss dialog");
			dialog.dismiss();
			dialog = null;
		}
	}

	protected void showDialog7() {
		if (dialog == null) {
			// This is read before getDescription and getMessageSuffix run below, since both
			// substitute this account into their text.
			userAccount = DataStorage.getInstance(getContext()).getUserAccount();
			AppAlertDialog.Builder builder = new AppAlertDialog.Builder(getContext());
			LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View customView = inflater.inflate(R.layout.permission_needs_dialog,null);

			builder.setView(customView);
			customView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

			TextView customTitleView = (TextView) customView.findViewById(com.zenrivio.csp.mms.R.id.dialog_title);
			customTitleView.setText(getTitle2());

			TextView customMessageView = null;
			View customMessageViewTemp = customView.findViewById(com.zenrivio.csp.mms.R.id.messageText);
			if (customMessageViewTemp != null && customMessageViewTemp instanceof TextView) {
				customMessageView = (TextView) customMessageViewTemp;
				// The description and the suffix are joined with two HTML line breaks and parsed
				// as HTML, so an empty suffix still leaves the breaks at the end.
				String msg = getDescription() + "<br><br>" + getMessageSuffix();
				customMessageView.setText(Html.fromHtml(msg));
				customMessageView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
			}

			TextView okBtn = (TextView) customView.findViewById(com.zenrivio.csp.mms.R.id.okButton);
			// shouldShowGotIt is true when the intent has no key_is_before_scan extra, so the
			// layout's own label stays unless that extra is present and false.
			if (!shouldShowGotIt()) {
				okBtn.setText(com.zenrivio.csp.mms.R.string.got_it);
			}
			// The ok and close buttons behave alike: both dismiss the dialog and report
			// acceptance, and the field stays set until onPause clears it.
			okBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					notifyPermissionAccepted();
				}
			});
			ImageView closeBtn = (ImageView) customView.findViewById(com.zenrivio.csp.mms.R.id.btn_close);
			closeBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					notifyPermissionAccepted();
				}
			});

			dialog = builder.create();
			dialog.getWindow().addFlags(View.SCROLLBARS_OUTSIDE_OVERLAY);
			// Touches outside the dialog do not dismiss it.
			dialog.setCanceledOnTouchOutside(false);
		}

		dialog.show();
	}

	/**
	 * Override this if you want to change the suffix
	 */
	protected String getMessageSuffix() {
		return "";
	}

	protected String getDescription() {
		// Uses the description extra as a format pattern filled with userAccount, which is only
		// set once showDialog7 has run.
		return StringFormatter.format(getActivity().getIntent().getStringExtra("description"), new String[] {userAccount});
	}

	protected String getTitle2() {
		return !getActivity().getIntent().hasExtra("title") ?
		getString(com.zenrivio.csp.mms.R.string.permission_guide_title) : getActivity().getIntent().getStringExtra("title");
	}

	protected boolean shouldShowGotIt() {
		return getActivity().getIntent().hasExtra("key_is_before_scan") ?
				getActivity().getIntent().getBooleanExtra("key_is_before_scan", true) : true;
	}

	@Override
	protected void refreshUi() {
		showDialog7();
	}

	@Override
	public void onResume() {
		super.onResume();
		refreshUi();
	}


	/**
	 * Cancelling the dialog finishes the whole host activity, not just this fragment.
	 */
	@Override
	public void onCancel(DialogInterface dialog) {
		getActivity().finish();
	}
}
