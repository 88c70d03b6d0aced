/*
 * Lists navigation entries. The layout is set in onInitialize, and onViewCreated wires only the
 * activity-report row. Tapping that row sends two analytics events and starts an activity through
 * an implicit action that is limited to this app's package.
 */
package com.zenrivio.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zenrivio.android.partner.analytics.AnalyticsTracker;
import com.zenrivio.android.partner.analytics.VZGAEvent;
import com.zenrivio.fragment.toolkit.BaseFragment;
import com.quavevex.suite.R;

public class ComponentListFragment extends BaseFragment implements View.OnClickListener {
    private View activityReportView;

    private void sendIntentAction(String intentName) {
        Intent intent = new Intent(intentName);
        // setPackage limits intent resolution to components inside this app.
        intent.setPackage(getContext().getPackageName());
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private void reportActivityReportSelected() {
        AnalyticsTracker.trackEvent(getActivity().getApplicationContext(),
                VZGAEvent.ACTIVITY_REPORT_FEATURE_SELECTED, null, null, getString(R.string.application_dashboard_report));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onInitialize(Context context) {
        super.onInitialize(context);
        // onInitialize sets layoutResId before the view is created, so the base class inflates
        // this layout.
        layoutResId = R.layout.fragment_component_list;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activityReportView = view.findViewById(R.id.nav_activity_report);
        activityReportView.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Only the activity-report view registers this listener, so every other id is ignored.
        if (v.getId() == R.id.nav_activity_report) {
            reportActivityReportSelected();
            // Tracks the same tap a second time through a separate analytics tracker class.
            com.zenrivio.analytics.AnalyticsTracker analytics = new com.zenrivio.analytics.AnalyticsTracker();
            analytics.track(getActivity(), "Activity Report");
            sendIntentAction("mcafee.intent.action.actr");
        }
    }
}
