/*
 * Reports a screen view when the fragment is created, then, when its view is built, may offer an
 * auto-preference dialog (id 1). The Done button of that dialog can lead to a reminder dialog (id
 * 2). The ids 1 and 2 used with showDialog2 and removeDialog2 match the two cases in createDialog,
 * and the dialog it builds is kept in the dialog field. Every button and the settings link clear
 * that field after removing their dialog. Its null state is saved in the instance state so that a
 * recreated fragment does not offer dialog 1 a second time. The settings listener is registered in
 * onResume and removed in onPause, and it dismisses the open dialog once the settings become
 * read-only.
 */
package com.zenrivio.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.app.AppAlertDialog;
import com.zenrivio.app.IntentFactory;
import com.zenrivio.fragment.toolkit.SubPaneFragment;
import com.zenrivio.report.factory.ReportFactory;
import com.zenrivio.vsm.config.SettingsStore;
import com.zenrivio.vsm.resources.R;
import com.zenrivio.vsm.sdk.SdkRegistry;
import com.zenrivio.vsm.sdk.ThreatManager;

import java.util.Locale;

public class MainFragment extends SubPaneFragment
implements
SettingsStore.ConfigChangeListener {
	/**
	 * Dialog last built by createDialog; a non-null value is what onSaveInstanceState records as
	 * "mfe:showing_dialog".
	 */
	protected Dialog dialog = null;
	/**
	 * Auto state read in onCreateView and used for the dialog 1 title: 2 gives "off", 1 gives
	 * "limited" and 0 gives "on".
	 */
	protected int autoPreferenceState = 0;

	/**
	 * Sends a screen report for the main security scan screen, under the "Security" category,
	 * using the application context; onCreate calls it only when an activity is attached.
	 */
	private void ensureInitialized(Context context) {
		Context mContext = context;

		ReportFactory.report(mContext, "Security Scan - Main Screen"/*screenName*/, "Security",
				null,
				true, null);

		Logger.debug("REPORT","reportScreenSecurityMain");
	}

    @Override
    public void onResume() {
    	super.onResume();
		
		// The listener is unregistered while the fragment is paused, so a read-only switch during
		// the pause is caught here instead.
		if (SettingsStore.getInstance(getActivity())
					.isSettingsReadOnly()) {
			if (dialog != null) {
				dialog.dismiss();
			}
		}
		// Paired with unregisterListener in onPause, so onConfigChanged only runs while the
		// fragment is resumed.
		SettingsStore.getInstance(getActivity()).registerListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final FragmentActivity activity = getActivity();

        boolean isReadonly = SettingsStore.getInstance(activity).isSettingsReadOnly();
        boolean autoReminder = SettingsStore.getInstance(activity).getBoolean("SETTINGS",
                "autoReminder", true);
        autoPreferenceState = getAutoPreference();
        // Dialog 1 is offered only on a fresh creation, or after a restore whose saved state says
        // no dialog was open; this keeps a second dialog from stacking up after a rotation.
        if ((savedInstanceState == null || (savedInstanceState != null && !savedInstanceState.getBoolean("mfe:showing_dialog")))) {

            ThreatManager threatManager = (ThreatManager) SdkRegistry.getInstance(activity).getSdk("sdk:ThreatMgr");
            // Example: no threats, autoReminder true, auto state 1 and writable settings show
            // dialog 1. A missing threat manager, any threat, state 0, a disabled reminder or
            // read-only settings each skip it.
            if ((threatManager != null && threatManager.getThreatCount() <= 0) &&
                    autoReminder && (autoPreferenceState != 0) && (!isReadonly)) {
                showDialog2(1);
            }
        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Activity activity = getActivity();
        if (activity != null) {
			ensureInitialized(activity.getApplicationContext());
        }

    }

    @Override
    public void onConfigChanged(String event, String name) {
        final FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        // Only the "SettingsReadonly" event is handled, and the name argument is ignored.
        if ("SettingsReadonly".equals(event)) {
            if (SettingsStore.getInstance(activity).isSettingsReadOnly()) {
                if (dialog != null) {
                    dialog.dismiss();

                }
            }
        }

    }

    /**
     * Builds dialog 1. Its title holds the lower-cased current auto state, its body has a
     * clickable link that opens settings, and it has a Done button. Returns null when the fragment
     * has no activity.
     */
    protected Dialog createAutoPreferenceDialog() {
        AppAlertDialog dialog = null;
        final Activity activity = getActivity();
        if (activity != null) {
            AppAlertDialog.Builder builder = new AppAlertDialog.Builder(activity);
            View detailsView = LayoutInflater.from(activity).inflate(R.layout.vsm_popup_auto_preference, null);
            int autoConfigTitleRes = R.string.state_on;
            // Any value other than 0, 1 or 2 keeps the state_on title set above.
            switch (autoPreferenceState) {
                case 2:
                    autoConfigTitleRes = R.string.state_off;
                    break;
                case 1:
                    autoConfigTitleRes = R.string.vsm_state_limited;
                    break;
                case 0:
                    autoConfigTitleRes = R.string.state_on;
                    break;
            }
            builder.setTitle(getString(R.string.vsm_popup_settings_title,
                    getString(autoConfigTitleRes).toLowerCase(Locale.getDefault())));

            TextView detailsText = (TextView) detailsView.findViewById(R.id.details);
            String link = getString(R.string.vsm_popup_settings_msg_link);
            String msg = getString(R.string.vsm_popup_settings_msg, link);
            // SPANNABLE makes getText return a Spannable, which is what the cast and setSpan below
            // rely on.
            detailsText.setText(msg, TextView.BufferType.SPANNABLE);
            // Without LinkMovementMethod, taps on the text would not reach the ClickableSpan.
            detailsText.setMovementMethod(LinkMovementMethod.getInstance());

            // The span covers the first occurrence of the link text in the formatted message. For
            // example, a link of length 8 found at index 20 spans 20 to 28.
            int start = msg.indexOf(link);
            int end = start + link.length();
            Spannable spannable = (Spannable) detailsText.getText();

            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    // Closes dialog 1 and clears the field before starting the settings screen, so
                    // saved state does not report a dialog as open.
                    removeDialog2(1);
                    MainFragment.this.dialog = null;
                    Intent intent = IntentFactory.create(activity, "mcafee.intent.action.settings.vsm");
                    startActivity(intent);
                }
            }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            builder.setView(detailsView);
            builder.setPositiveButton(R.string.btn_done, 1,
                    new DialogInterface.OnClickListener() {
                            @Override
                        public void onClick(DialogInterface d, int which) {
                            // show the reminder dialog when auto mode is not on
                            // and the settings are not read-only.
                            removeDialog2(1);
                            MainFragment.this.dialog = null;

                            boolean isReadonly = SettingsStore.getInstance(activity).isSettingsReadOnly();
                            // The auto state and read-only flag are read again here rather than
                            // taken from autoPreferenceState, so dialog 2 follows only if the
                            // current state is still not 0 and the settings are writable.
                            if (getAutoPreference() != 0 && (!isReadonly))
                                showDialog2(2);
                        }
                    });

            dialog = builder.create();
        }

        return dialog;
    }

    /**
     * Builds the reminder dialog (id 2) with no title. "Later" only closes it, while "No" also
     * turns off the autoReminder setting that onCreateView checks.
     */
    protected Dialog createReminderDialog() {
        Dialog dialog = null;
        final Activity activity = getActivity();
        if (activity != null) {
            AppAlertDialog.Builder builder = new AppAlertDialog.Builder(activity);

            builder.setTitle(0);
            builder.setMessage(R.string.vsm_auto_security_reminder_dialog_msg);

            builder.setPositiveButton(R.string.auto_security_reminder_dialog_btn_later, 0,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface d, int which) {
                            removeDialog2(2);
                            MainFragment.this.dialog = null;

                        }
                    });

            builder.setNegativeButton(R.string.auto_security_reminder_dialog_btn_no, 1,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface d, int which) {
                            // Writes the string "false" to the same SETTINGS/autoReminder key that
                            // onCreateView reads with getBoolean.
                            SettingsStore.getInstance(activity).setString(
                                    "SETTINGS",
                                    "autoReminder",
                                    Boolean.FALSE.toString());
                            removeDialog2(2);
                            MainFragment.this.dialog = null;
                        }
                    });

            dialog = builder.create();

        }

        return dialog;
    }

    @Override
    protected Dialog createDialog(int id) {
        // Only ids 1 and 2 build a dialog.
        switch (id) {
            case 1:
                dialog = createAutoPreferenceDialog();
                break;
            case 2:
                dialog = createReminderDialog();
                break;
        }

        // With both turned off, the dialog closes only through its buttons, its link or a
        // read-only dismissal.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        return dialog;
    }

    /**
     * Returns 2, which the title shows as "off", when the fragment has no activity; otherwise
     * returns the stored auto state.
     */
    protected int getAutoPreference() {
        int result = 2;
        Activity activity = getActivity();
        if (activity == null) {
            return result;
        }

        result = SettingsStore.getInstance(activity).getAutoState();
        return result;

    }

    @Override
    protected void onInitialize(Context context) {
        super.onInitialize(context);
        // Sets the feature URI and the layout resource used by the base fragment.
        featureUri = context.getString(R.string.feature_vsm_mainpage);
        layoutResId = R.layout.vsm_main;
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);        
        // True whenever a dialog is still referenced, which onCreateView reads on recreation.
        bundle.putBoolean("mfe:showing_dialog", (dialog != null));
    }

    @Override
    public void onPause() {
        super.onPause();
        SettingsStore.getInstance(getActivity()).unregisterListener(this);
    }
}
