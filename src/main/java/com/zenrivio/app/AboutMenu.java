/*
 * Shows the About dialog from the application header menu and reports that menu choice.
 * performAction sends the report and asks for dialog id 1. createDialog then builds the text from
 * product values and string resources, choosing the full or simplified message, and keeps the
 * builder for later calls.
 */
package com.zenrivio.app;

import android.app.Dialog;
import android.content.DialogInterface;
import androidx.fragment.app.FragmentActivity;
import android.view.KeyEvent;

import com.zenrivio.provider.Product;
import com.zenrivio.fragment.toolkit.MenuFragment;
import com.zenrivio.framework.resources.R;
import com.zenrivio.report.Report;
import com.ixsarix.utils.StringFormatter;

public class AboutMenu extends MenuFragment {

    /**
     * Built on the first createDialog call that has an activity and reused afterwards, so the
     * title, message and button are computed once per fragment instance.
     */
    private AlertDialogBuilder.Builder dialogBuilder = null;

	private static final DialogInterface.OnKeyListener menuKeyListener = new DialogInterface.OnKeyListener() {
		@Override
		public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent arg2) {
			// Returning true marks the search key as handled, so it does not reach the dialog;
			// every other key passes through.
			return (KeyEvent.KEYCODE_SEARCH == keyCode);
		}
	};

	private static final DialogInterface.OnClickListener dismissListener = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
		}
	};

	/**
	 * Reads the product's "product_verCode" integer and turns it into text for the simplified
	 * message.
	 */
	private String getVersionCode() {
		return String.valueOf(Product.getInt(getActivity(), "product_verCode"));
	}

	@Override
	public boolean performAction() {
		sendReportIfEnabled();
		return showDialog2(1);
	}

    @Override
    protected boolean addReportParams(Report report) {
        report.putField("event", "application_header_context_menu");
        report.putField("feature", "General");
        report.putField("category", "Application");
        report.putField("action", "Header - Context Menu");
        report.putField("interactive", "true");
        report.putField("userInitiated", "true");
        report.putField("label", "About");
        return true;
    }

	@Override
	protected Dialog createDialog(int id) {
		Dialog dlg = null;
		FragmentActivity activity = getActivity();
		// With no attached activity, no dialog is built and null is returned.
		if(activity == null) {
			dlg = null;
		}
		else {
			if (dialogBuilder == null) {
				dialogBuilder = new AlertDialogBuilder.Builder(activity);
				dialogBuilder.setTitle(R.string.menu_about);

				boolean isFullVersion = Product.getBoolean(activity, "is_fullVersion");
				String feedbackUrl = getString(R.string.about_feedback_url);
				String serviceUrl = getString(R.string.service_url);
				String legalUrl = getString(R.string.legal_url);
				// The service URL is put into the feedback URL template before either message uses
				// it.
				feedbackUrl = StringFormatter.format(feedbackUrl, new String[]{serviceUrl});
			    String companyName = getString(R.string.company_name);
			    String msg = null;
			    // Only the simplified message also receives the numeric version code; both then
			    // get the company name through StringFormatter.
			    if (isFullVersion) {
			    	msg = 
						getString(R.string.about_msg,
								  Product.getString(activity, "product_name"),
								  Product.getString(activity, "product_verName"),
								  feedbackUrl,
								  legalUrl
								  );

			    	msg = StringFormatter.format(msg, new String[]{companyName});
			    } else {
			    	msg = 
						getString(R.string.about_msg_simplified_version,
								  Product.getString(activity, "product_name"),
								  Product.getString(activity, "product_verName"),
								  feedbackUrl,
								  legalUrl,
								  getVersionCode()
								  );

					msg = StringFormatter.format(msg, new String[]{companyName});
			    }

			    dialogBuilder.setMessage(msg);

				dialogBuilder.setCancelable(true);

				dialogBuilder.setButton(R.string.ok_string,
						1, dismissListener);
			}
	
			dlg = dialogBuilder.create();
			// Attached to each newly created dialog rather than to the cached builder.
			dlg.setOnKeyListener(menuKeyListener);
		}
		return dlg;
	}
}
