/*
 * Menu entry that sends a header context-menu report and then opens a quick tour. When the MLS
 * tour is enabled it launches with extra value 2 if the network is connected, and shows a timeout
 * toast otherwise. When the MLS tour is disabled it opens the plain quick tour.
 */
package com.zenrivio.activation.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.zenrivio.app.ToastHelper;
import com.zenrivio.fragment.toolkit.MenuFragment;
import com.zenrivio.report.Report;
import com.zenrivio.unifiedregistration.resources.R;
import com.zenrivio.wsstorage.ConfigManager;
import com.ixsarix.utils.CommonPhoneUtils;
import com.ixsarix.utils.QuaveVexIntents;

public class QuickTourMenuFragment extends MenuFragment {

    public QuickTourMenuFragment() {
        super();
    }

    @Override
    public boolean performAction() {
        // The report is sent before any config or network check, so it is recorded even when an
        // offline device only gets the toast.
        sendReport();
        Context appCtx = getActivity().getApplicationContext();
        if (ConfigManager.getInstance(appCtx).isShowMlsQuickTour()) {
            final Activity activity = getActivity();

            if (CommonPhoneUtils.isNetworkConnected(activity)) {
                Intent quickTour = QuaveVexIntents.SHOW_MLS_QUICKTOUR.createIntent(appCtx);
                quickTour.putExtra("INTENT_EXTRA_MLS_TOUR", 2);
                quickTour.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(quickTour);
            } else {
                ToastHelper.makeText(activity, getString(R.string.ws_activation_error_timeout), Toast.LENGTH_SHORT).show();
            }
        } else {
            startActivity(QuaveVexIntents.SHOW_QUICKTOUR.createIntent(appCtx));
        }
        return true;
    }

    @Override
    protected boolean addReportParams(Report report) {
        report.putField("event", "application_header_context_menu");
        report.putField("feature", "General");
        report.putField("category", "Application");
        report.putField("action", "Header - Context Menu");
        report.putField("interactive", "true");
        report.putField("userInitiated", "true");
        report.putField("label", "Quick Tour");
        return true;
    }

}
