/*
 * Provides a home-screen tile for email search whose text and icon come from resources. The status
 * indicator and the tap action both depend on the email status stored in IdentityPreferences. A
 * tap logs an analytics event; then status 2 opens the identity overview, 6 starts OTP
 * verification and 5 shows an error dialog whose OK button returns to the dashboard. The fragment
 * itself is the dialog's click listener, and one cached AppDialog is reused until dismissDialog
 * clears it.
 */
package com.zenrivio.identity.ui.view.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zenrivio.android.partner.analytics.AnalyticsLogger;
import com.zenrivio.android.partner.analytics.VZGAEvent;
import com.zenrivio.app.AppDialog;
import com.zenrivio.app.InternalIntent;
import com.zenrivio.fragment.toolkit.FeatureCategory;
import com.zenrivio.fragment.toolkit.TileContent;
import com.zenrivio.fragment.toolkit.TileFeatureFragment;
import com.zenrivio.identity.R;
import com.zenrivio.identity.storage.prefs.IdentityPreferences;
import com.zenrivio.identity.data.repository.OTPFlow;
import com.zenrivio.android.debug.Logger;
import com.zenrivio.verizon.view.VZWTextView;
import com.ixsarix.utils.QuaveVexIntents;

public class DarkWebEmailSearchTileFragment extends TileFeatureFragment implements DialogInterface.OnClickListener {

    /**
     * Built once by showDialog and set back to null only by dismissDialog, so the next error after
     * a dismissal builds a fresh dialog.
     */
    private AppDialog alertDialog;
    public static final String TAG = DarkWebEmailSearchTileFragment.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public CharSequence getTileTitle(Context context) {
        return getString(R.string.dwm_email_search);
    }

    @Override
    public int getTileIcon(Context context) {
        return R.drawable.ic_dark_web_mail;
    }

    @Override
    protected void bindView(View tileView, TileContent.Holder holder) {
        super.bindView(tileView, holder);
        VZWTextView tileDesc = tileView.findViewById(R.id.tile_desc);
        tileDesc.setText(R.string.dwm_email_search_desc);
        tileDesc.setVisibility(View.VISIBLE);

        com.zenrivio.widget.ImageView statusView = tileView.findViewById(R.id.title_status_icon);
        statusView.setVisibility(View.VISIBLE);

        // Only status 2 gets the enabled indicator; every other value, including 5 and 6, which
        // takeAction handles, shows the disabled one.
        if (IdentityPreferences.getInstance(getActivity()).getEmailStatus() == 2) {
            statusView.setImageResource(R.drawable.feature_enabled_indicator);
        } else {
            statusView.setImageResource(R.drawable.feature_disabled_indicator);
        }
    }


    @Override
    public int getTileTipIcon(Context context) {
        return 0;
    }


    @Override
    public boolean takeAction() {
        trackFeatureSelected();

        // The status is read again on each tap, so a value stored since the tile was bound is
        // acted on even if the indicator still shows the old state.
        int status = IdentityPreferences.getInstance(getActivity()).getEmailStatus();
        // Any status other than 2, 6 or 5 does nothing beyond the analytics event and the base
        // action.
        switch (status) {
            case 2:
                openOverview();
                break;

            case 6:
                launchOtpVerification();
                break;

            case 5:
                showErrorDialog();
                break;

        }

        // The base action runs after any screen or dialog started above, and its result is
        // returned.
        return super.takeAction();
    }

    private void launchOtpVerification() {
        Intent otpVerificationActivity = QuaveVexIntents.OTP_VERIFICATION_ACTIVITY.getIntentObj(getContext());
        otpVerificationActivity.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        // Tags the launch with the enroll trigger-action extra, whose value is the enroll string
        // from resources.
        otpVerificationActivity.putExtra(getString(R.string.whats_new_enroll_trigger_action), getString(R.string.whats_new_enroll));
        if (Logger.isLoggable(TAG, 3)) {
            Logger.debug(TAG, "email is yet to be validated show otp screen");
        }
        IdentityPreferences.getInstance(getContext()).setEmail(IdentityPreferences.getInstance(getContext()).getEmail());
        // Stored before startActivity, so the ADD_ASSET flow value is already in preferences when
        // the verification screen starts.
        IdentityPreferences.getInstance(getContext()).setOtpFlow(OTPFlow.ADD_ASSET.getValue());
        startActivity(otpVerificationActivity);
    }

    private void openOverview() {
        Intent overViewActivity = QuaveVexIntents.IDENTITY_OVERVIEW_ACTIVITY.getIntentObj(getActivity().getApplicationContext());
        // SINGLE_TOP avoids stacking a second overview when one is already on top.
        overViewActivity.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(overViewActivity);
    }

    @Override
    public boolean showEmptyView() {
        return false;
    }

    private void trackFeatureSelected() {
        AnalyticsLogger.logEvent(getActivity().getApplicationContext(), VZGAEvent.DWM_FEATURE_SELECTED,
                null, null, "Identity_Enrollment_IDTP_Home_Screen");
    }

    @Override
    public String getFeatureUri(Context context) {
        return null;
    }

    @Override
    public FeatureCategory getFeatureCategory() {
        return null;
    }

    @Override
    public String getTargetIntent(Context context) {
        return null;
    }

    /**
     * Show the dialog
     *
     * @param title    Title of dialog.
     * @param message  Message of dialog
     * @param listener OK button listener.
     */
    public void showDialog(String title, String message, DialogInterface.OnClickListener listener) {
        // A dialog is built only when none is cached, so a second call with a different title or
        // message shows the cached dialog with its original text.
        if (alertDialog == null) {
            AppDialog.Builder builder = new AppDialog.Builder(getActivity());
            builder.setMessage(message);
            builder.setTitle(title);
            builder.setPositiveButton(android.R.string.ok, 1, listener);
            // Not cancelable, so the only way out is OK, which reaches onClick and then the
            // dashboard.
            builder.setCancelable(false);
            alertDialog = builder.create();
        }

        // The isShowing check keeps repeated taps from calling show on a dialog that is already
        // visible.
        if (!alertDialog.isShowing()) {
            alertDialog.show();
        }
    }

    /**
     * Dismiss the current dialog.
     */
    public void dismissDialog() {
        if (alertDialog != null) {
            alertDialog.dismiss();
            alertDialog = null;
        }
    }

    private void showErrorDialog() {
        showDialog(getString(R.string.app_name), getString(R.string.something_went_wrong), this);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Dismissing first also nulls the cached dialog before the fragment navigates away.
        dismissDialog();
        openDashboard();
    }

    private void openDashboard() {
        Intent dashboardIntent = InternalIntent.get(getActivity().getApplicationContext(), "mcafee.vzwmms.intent.action.dashboard");
        // CLEAR_TOP returns to an existing dashboard and removes the screens above it, with no
        // animation.
        dashboardIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(dashboardIntent);

    }


}
