/*
 * Implements the security feature's entry tile: a tap either shows a non-cancelable help dialog or
 * sends the user elsewhere. performAction chooses among three routes. Dialog id 1 is the only id
 * that createDialog answers. The dialog is built in updateSummary, which also sends a screen
 * report first when reporting is enabled. onInitialize fills the base class's display fields:
 * feature id, icons, title and summary.
 */
package com.zenrivio.android.mmssuite;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.app.AlertDialogBuilder;
import com.zenrivio.fragment.toolkit.FeatureFragment;
import com.zenrivio.settings.PreferenceHelper;
import com.zenrivio.report.Report;
import com.zenrivio.report.ReportClient;
import com.zenrivio.report.ReportTrackerImpl;
import com.zenrivio.report.factory.ReportFactory;
import com.zenrivio.sa.resources.R;
import com.ixsarix.utils.QuaveVexIntents;

public class WebDialogEntryFragment extends FeatureFragment{

    private Dialog updateSummary() {

        // With no activity the context is null and no report is sent, but the dialog is still
        // built from getActivity().
        Context context = (getActivity() == null) ? null : getActivity().getApplicationContext();
        if (context != null) {
            ensureInitialized(context);
        }


        final AlertDialogBuilder.Builder builder = new AlertDialogBuilder.Builder(getActivity());

        // Back presses and outside touches cannot close the dialog, so the close button is the
        // only way out.
        builder.setCancelable(false);

        builder.setButton(R.string.btn_close, 1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.setTitle(R.string.mms_sa_main_title);
        builder.setMessage(R.string.mms_sa_dialog_help);

        return builder.create();
    }

    /**
     * Builds a fresh tracker from the activity's application context on every call. It sends
     * exactly one "screen" report, and only when the tracker says reporting is enabled.
     */
    private void ensureInitialized(Context context){
        ReportClient tracker = new ReportTrackerImpl(getActivity().getApplicationContext());
        if(tracker.isEnabled()) {
            Report rb1 = ReportFactory.create("screen");
            rb1.putField("screen", "Web Security - Web Security");
            rb1.putField("feature", "Security");
            rb1.putField("userInitiated", "true");
            tracker.report(rb1);
            Logger.debug("REPORT", "reportScreenWebSecDialogReport");
        }
    }

    @Override
    public boolean performAction(){

        // Ready feature: help dialog. Not ready but registered: the disabled-feature intent. Not
        // registered: phone activation.
        if(isFeatureReady()) {
            showDialog2(1);
        } else {
            if (PreferenceHelper.getBoolean(getActivity(), "user_registered")) {
                startActivityByIntent(disabledIntent);
            } else {
                Bundle extras = new Bundle();
                extras.putString("action_after_activation", "mcafee.vzw.intent.action.main.sa");
                // The extras are stored before activation starts and name the action to run after
                // activation.
                actionExtras = extras;
                startActivityByIntent(QuaveVexIntents.ACTIVATE_PHONE.toString());
            }
        }
        // Returns true on every route, so callers always see the tap as handled.
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Runs after super.onCreateView so the inherited view exists before the indicator is
        // hidden.
        hideNextIndicator();

        return v;
    }

    @Override
    protected void onInitialize(Context context) {
        super.onInitialize(context);
        featureUri = context.getString(R.string.feature_sa);
        iconResId = R.drawable.bg_screen_grain;
        titleText = context.getText(R.string.mms_sa_main_title);
        disabledIcon = R.drawable.bg_screen_grain;
        summaryText = context.getText(R.string.mms_sa_main_summary);

    }

    @Override
    protected Dialog createDialog(int id) {
        // Any id other than 1 yields null.
        Dialog dialog = null;
        switch (id) {
            case 1: {
                dialog = updateSummary();
                break;
            }
        }
        return dialog;
    }

}
