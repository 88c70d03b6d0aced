/*
 * Backs the main status tile for the system-optimize feature. The tile observes ReportManager from
 * onCreate until onStop5, and each ReportState update, resume or enable change refreshes its title
 * and summary. A click runs the base handling and then sends an analytics event tagged with the
 * current risk colour. performAction either opens the feature or, when it is not ready, sends the
 * user to the disabled screen or to phone activation.
 */
package com.zenrivio.so.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.zenrivio.android.concurrent.TaskRunner;
import com.zenrivio.fragment.toolkit.StatusFeatureFragment;
import com.zenrivio.report.Report;
import com.zenrivio.report.ReportClient;
import com.zenrivio.report.ReportTrackerImpl;
import com.zenrivio.report.factory.ReportFactory;
import com.zenrivio.riskrating.RiskLevel;
import com.zenrivio.settings.PreferenceHelper;
import com.zenrivio.so.resources.R;
import com.ixsarix.utils.QuaveVexIntents;

import java.util.Observable;
import java.util.Observer;

public class SOMainEntryFragment extends StatusFeatureFragment implements Observer {

    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            refreshSummary();
        }
    };

    /**
     * Runs only while attached and while the feature is ready. It re-reads the state from
     * ReportManager; a non-empty summary sets both the title and the HTML summary, and an empty
     * one clears the summary.
     */
    private void refreshSummary() {
        if(getActivity() != null && isFeatureReady()) {
            reportState = ReportManager.getInstance(getActivity()).getReportState();
            if (!TextUtils.isEmpty(reportState.summary)) {
                setTitle(reportState.title);
                setSummary(Html.fromHtml(reportState.summary));
            } else {
                setSummary(null);
            }
        }
    }


    /**
     * Uses the application context and returns early when detached or when report tracking is
     * disabled, so no event is built in those cases.
     */
    private void reportPerformanceMenuClick() {
        Context context = null;

        Activity activity = getActivity();
        if (null != activity) {
            context = activity.getApplicationContext();
        }

        if (context == null) {
            return;
        }

        ReportClient mReportClient = new ReportTrackerImpl(context);

        if(!mReportClient.isEnabled()){
            return;
        }

        Report mReport = ReportFactory.create("event");

        mReport.putField("event", "application_menu_performance");
        mReport.putField("category", "Application");
        mReport.putField("action", "Menu - Performance");
        mReport.putField("feature", "General");
        mReport.putField("screen", "Application - Main Screen");
        mReport.putField("interactive", "true");
        mReport.putField("userInitiated", "true");

        // Safe maps to Green, Risk to Red and Reminding to Orange. Any other level sends the event
        // without "Event.Label.1".
        RiskLevel mSecureStatus = getRiskLevel();
        if (mSecureStatus == RiskLevel.Safe) {
            mReport.putField("Event.Label.1", "Green");
        } else if (mSecureStatus == RiskLevel.Risk) {
            mReport.putField("Event.Label.1", "Red");
        } else if (mSecureStatus == RiskLevel.Reminding) {
            mReport.putField("Event.Label.1", "Orange");
        }

        mReportClient.report(mReport);
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshSummary();
    }

    /**
     * Always returns true, whichever branch runs.
     */
    @Override
    public boolean performAction() {
        if(isFeatureReady()) {
            super.performAction();
        } else {
            // A registered user is sent to the disabled screen. Otherwise the extras naming the
            // optimize action are stored in actionExtras before the activation intent starts.
            if (PreferenceHelper.getBoolean(getActivity(), "user_registered")) {
                startActivityByIntent(disabledIntent);
            } else {
                Bundle extras = new Bundle();
                extras.putString("action_after_activation", "mcafee.intent.action.main.sysoptimize");
                actionExtras = extras;
                startActivityByIntent(QuaveVexIntents.ACTIVATE_PHONE.toString());
            }
        }
        return true;
    }

    /**
     * Stops ReportManager and removes this observer, matching the start and addObserver calls in
     * onCreate.
     */
    @Override
    public void onStop5() {
        super.onStop5();
        ReportManager.getInstance(getActivity()).stop();
        ReportManager.getInstance(getActivity()).deleteObserver(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ReportManager.getInstance(getActivity()).start();
        ReportManager.getInstance(getActivity()).addObserver(this);
    }

    @Override
    protected void onInitialize(Context ctx) {
        super.onInitialize(ctx);
        iconResId = R.drawable.ic_so_watermark;
        titleText = ctx.getText(R.string.so_title);
        summaryText = ctx.getText(R.string.so_main_entry_summary);
        featureUri = ctx.getString(R.string.feature_so);
        actionFragmentName = "com.zenrivio.so.fragments.SOMainFragment";

    }

    /**
     * Refreshes right away so that the summary follows the new enabled state.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        refreshSummary();
    }
    private ReportManager.ReportState reportState;

    @Override
    public void onClick(View v) {
        super.onClick(v);
        reportPerformanceMenuClick();
    }

    /**
     * Only ReportState payloads are handled. The redraw is posted through TaskRunner rather than
     * run on the notifying thread.
     */
    @Override
    public void update(Observable observable, Object data) {
        if(data instanceof ReportManager.ReportState){
            reportState = (ReportManager.ReportState) data;
            TaskRunner.post(refreshRunnable);
        }
    }

}
