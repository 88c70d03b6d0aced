/*
 * Base for fragments that collect a phone number. Subclasses use it to swap fragments into the
 * host's main content area, to show a reusable progress dialog or a one-button modal message, and
 * to end the host activity with the collected number as its result. finishWithMdn depends on
 * getCountryCode to know how many leading characters to strip before saving the local number,
 * while the full value is returned to the caller. activityHelper is only set once onCreate has
 * run.
 */
package com.zenrivio.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.zenrivio.android.log.Logger;
import com.zenrivio.debug.DebugSettings;
import com.zenrivio.fragment.toolkit.BaseFragment;
import com.zenrivio.identity.ui.view.dialogs.SetupProgressDialog;
import com.zenrivio.utils.ActivityHelper;
import com.zenrivio.verizon.prefs.CoachMarkPrefs;
import com.quavevex.suite.R;

import java.util.Locale;

public abstract class BaseMDNCollectionFragment extends BaseFragment {

    /**
     * Created on the first showProgress call and reused after that, so the message given at
     * creation stays with it and later calls only show it again.
     */
    private SetupProgressDialog progressDialog;
    protected ActivityHelper activityHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityHelper = new ActivityHelper(getActivity());
    }

    /**
     * Replaces whatever is in main_content. When addToBackStack is true, pressing back restores
     * the previous fragment; when false, the replaced fragment cannot be returned to through the
     * back stack.
     */
    protected void showFragment(Fragment newFragment, boolean addToBackStack) {
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.main_content, newFragment);
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }

    protected void showFragment(Fragment newFragment) {
        showFragment(newFragment, true);
    }

    protected void showProgress(String message) {
        if (progressDialog == null) {
            progressDialog = new SetupProgressDialog(getActivity(), message);
        }

        progressDialog.show();
    }

    protected void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Closes whatever dialog it was given through setDialog; a click before any dialog is set does
     * nothing.
     */
    public static class DismissOnClickListener implements View.OnClickListener {
        private Dialog dialog;

        public void setDialog(Dialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(View view) {
            dismissDialog();
        }

        public void dismissDialog() {
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }

    protected void showErrorDialog() {
        showDialog(getString(R.string.app_name),
                getString(R.string.something_went_wrong),
                getString(R.string.ok),
                new DismissOnClickListener());
    }

    /**
     * The dialog cannot be cancelled, so the button is the only way to close it. The listener is
     * bound to this dialog before it is attached to the button.
     */
    protected void showDialog(String title, String message, String buttonText, DismissOnClickListener listener) {

        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.layout_mdn_collect_dialogs);
        TextView headerMsg = dialog.findViewById(R.id.alert_title);
        TextView messageTextView = dialog.findViewById(R.id.message);
        TextView buttonAction = dialog.findViewById(R.id.button1);
        headerMsg.setText(title);
        messageTextView.setText(message);
        buttonAction.setText(buttonText);

        listener.setDialog(dialog);
        buttonAction.setOnClickListener(listener);
        dialog.show();

        // Sets the width to 90% of the screen width, for example 1080 px gives 972, and lets the
        // height follow the content.
        Window window = dialog.getWindow();
        window.setLayout((int) (getResources().getDisplayMetrics().widthPixels *
                0.90), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Removes as many leading characters as the country code has. With "1", an 11-digit value
     * loses its first digit; with "91", the first two go. Null or empty input saves an empty
     * string, and the unstripped value is still put in the result extra.
     */
    protected void finishWithMdn(String mdnWithCountryCode) {
        final String phoneNumber = TextUtils.isEmpty(mdnWithCountryCode) ? "" :
                mdnWithCountryCode.substring(getCountryCode().length());
        CoachMarkPrefs.getInstance(getActivity()).setMdn(phoneNumber);

        Intent resultToReturn = new Intent();
        resultToReturn.putExtra("key_collected_mdn", mdnWithCountryCode);
        getActivity().setResult(Activity.RESULT_OK, resultToReturn);
        getActivity().finish();
    }

    protected void finishWithoutMdn() {
        finishWithMdn(null);
    }

    protected String getCountryCode() {
        boolean debug = DebugSettings.getBoolean(getActivity(), "debuglog_enabled", false);
        String countryCode = Locale.getDefault().getCountry();
        if (Logger.isLoggable("BaseMDNCollectionFragment", Log.DEBUG)) {
            Logger.debug("BaseMDNCollectionFragment", countryCode);
        }
        // The locale only matters when the debug logging setting is on: a US locale gives "1" and
        // any other locale gives "91". With the setting off, the result is always "1".
        return debug ? countryCode.equals("US") ? "1" : "91" : "1";
    }

}
