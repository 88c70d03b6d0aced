/*
 * Shows an accessibility setup guide dialog each time the fragment starts and reports the user's
 * choice to the host activity through Listener. onAttach takes the activity as the listener,
 * onStart builds the dialog once and shows it, and onDestroy dismisses and forgets it. The OK and
 * cancel buttons map to onConfirm and onCancel, while the close icon finishes the host activity
 * without notifying the listener.
 */
package com.zenrivio.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.app.AppAlertDialog;
import com.zenrivio.fragment.toolkit.BaseFragment;
import com.zenrivio.verizon.permissions.fragments.VZWPopUpFragment;
import com.quavevex.suite.R;

public class VZWAccessibilityGuideDialog extends BaseFragment{

	private static final String TAG = VZWPopUpFragment.class.getSimpleName();
	protected AppAlertDialog.Builder dialogBuilder = null;
	protected Dialog dialog = null;
	private Listener listener;

	public interface Listener {
		void onCancel();

		void onConfirm();
	}

	public void onDestroy(){
		super.onDestroy();
		// dismissAccessibilityDialog also nulls the field, so the destroyed fragment keeps no
		// dialog.
		dismissAccessibilityDialog();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host activity must implement Listener; any other activity fails this cast with a
		// ClassCastException.
		listener = (Listener) activity;
	}

	protected void dismissAccessibilityDialog(){
		if(dialog != null){
			Logger.debug(TAG, "Dialog not null. Dismiss dialog");
			dialog.dismiss();
			dialog = null;
		}
	}

	protected void showAccessibilityDialog(){
		// The dialog is built once and kept in the field, so later onStart calls only show it
		// again.
		if(dialog == null) {
			AppAlertDialog.Builder builder = new AppAlertDialog.Builder(getContext());
			LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View view = inflater.inflate(R.layout.accessibilty_guide_dialog, null);
			builder.setView(view);
			view.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

			String appName = getString(com.anchorfree.R.string.app_name);
			// Steps 2 and 3 insert the app name into their format strings.
			String step2Sub = getString(R.string.accessibility_guide_step_2, appName);
			String step3Sub = getString(R.string.accessibility_guide_step_3, appName);

			TextView step2 = (TextView) view.findViewById(R.id.accessibility_guide_step_2);
			step2.setText(step2Sub);

			TextView step3 = (TextView) view.findViewById(R.id.accessibility_guide_step_3);
			step3.setText(step3Sub);

			TextView okButton = (TextView) view.findViewById(com.zenrivio.csp.mms.R.id.okButton);
			okButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Each button dismisses the dialog before notifying the listener; the field is
					// kept, so the next show reuses the same dialog.
					dialog.dismiss();
					listener.onConfirm();
				}
			});

			TextView cancelButton = (TextView) view.findViewById(R.id.cancelButton);
			cancelButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();
					listener.onCancel();
				}
			});

			ImageView closeButton = (ImageView) view.findViewById(com.zenrivio.csp.mms.R.id.btn_close);
			closeButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					// Close bypasses the listener and finishes the host activity.
					getActivity().finish();
				}
			});

			dialog = builder.create();
			dialog.getWindow().addFlags(50331648);
			dialog.setCanceledOnTouchOutside(false);
		}
		dialog.show();
	}

	protected void showAccessibilityGuide(){
		showAccessibilityDialog();
	}

	public void onStart() {
		super.onStart();
		showAccessibilityGuide();
	}


}
