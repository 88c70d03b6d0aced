/*
 * Shows app lists in two tabs, a risky-app tab and an all-apps tab, and keeps the risky tab's
 * title showing the current risky-app count from ApManager. onBeforeSetupTabs builds the two
 * TabInfo entries. ensureInitialized then picks the starting tab from that count and sends a
 * screen report for it, and onTabChanged sends another report only when the tab really changes.
 * The fragment listens to ApManager between onResume and onPause, and status changes with bit 2
 * set re-render the risky tab title on the UI thread.
 */
package com.zenrivio.ap.fragments;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.ap.managers.ApManager;
import com.zenrivio.ap.resources.R;
import com.zenrivio.fragment.FragmentHolder;
import com.zenrivio.fragment.toolkit.TabFragment;
import com.zenrivio.report.Report;
import com.zenrivio.report.ReportClient;
import com.zenrivio.report.ReportTrackerImpl;
import com.zenrivio.report.factory.ReportFactory;

import java.util.List;

/**
 * This fragment display app list tabs: risky app tab, all app tab
 *
 */
public class AppFragmentTabs extends TabFragment implements TabHost.OnTabChangeListener, ApManager.AppPrivacyListener {

    /**
     * update the tab display to show risky app count 
     */
    private void updateTabTitles() {
        // This runs from a posted Runnable, so the fragment may have detached by then; with no
        // activity there is nothing to inflate or format, so it returns.
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        for (TabInfo tabInfo : tabs) {
            // Only the tab with id 0, the risky tab built in onBeforeSetupTabs, gets a count; this
            // method leaves the all-apps tab untouched.
            if (tabInfo.tabId == 0) {
                //try to find the risky app tab
                if (tabInfo.indicatorView == null) {
                    // The indicator is inflated once and cached on the TabInfo. The tabs container
                    // supplies layout params, but attachToRoot is false, so the view is not added
                    // to it here.
                    LayoutInflater inflater = (LayoutInflater) activity
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    tabInfo.indicatorView = inflater.inflate(R.layout.tab_indicator,
                            (ViewGroup) getView().findViewById(android.R.id.tabs), false);
                }

                tabInfo.titleView = (TextView) tabInfo.indicatorView.findViewById(R.id.title);
                int riskyAppCount = ApManager.getInstance(activity).getRiskyAppCount();
                // Appends the count in parentheses; for example, a title string "Risky" with 3
                // risky apps becomes "Risky (3)".
                tabInfo.titleView.setText(activity.getString(tabInfo.titleRes) + " (" + riskyAppCount + ")");
            }
        }
    }

    private void reportAllListScreen(Context context) {
        // Both report methods take the application context from getActivity() and ignore their context
        // argument.
        ReportClient tracker = new ReportTrackerImpl(getActivity().getApplicationContext());
        // When reporting is disabled, no report is built or sent.
        if (tracker.isEnabled()) {
            Report report = ReportFactory.create("screen");
            report.putField("screen", "Privacy - Data Exposure - All");
            report.putField("feature", "Privacy");
            report.putField("userInitiated", "true");
            tracker.report(report);
            Logger.debug("REPORT", "reportScreenPrivacyAllListReport");
        }
    }

    /**
     * Differs from reportAllListScreen only in the screen name, which marks the risky-app tab. It
     * also reads getActivity() rather than its argument, so it needs an attached fragment.
     */
    private void reportAlertListScreen(Context context) {
        ReportClient tracker = new ReportTrackerImpl(getActivity().getApplicationContext());
        if (tracker.isEnabled()) {
            Report report = ReportFactory.create("screen");
            report.putField("screen", "Privacy - Data Exposure - Alerts");
            report.putField("feature", "Privacy");
            report.putField("userInitiated", "true");
            tracker.report(report);
            Logger.debug("REPORT", "reportScreenPrivacyAlertListReport");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The listener is registered only when ApManager is enabled for this activity, while
        // onPause removes it regardless.
        if (ApManager.isEnabled(getActivity())) {
            ApManager.getInstance(getActivity()).addListener(this);
        }

    }

    /**
     * Added and removed app lists are not acted on here; risky-count changes reach the title
     * through onStatusChanged.
     */
    @Override
    public void onAppsAdded(List<String> result) {
    }


    @Override
    public void onAppsRemoved(List<String> result) {
    }

    @Override
    protected void onInitialize(Context context) {
        super.onInitialize(context);
        // Selects the tab layout resource used for this fragment.
        layoutResId = R.layout.ap_app_fragment_tabs;
    }
    
    @Override
    protected void onChildFragmentInflated(FragmentHolder childHolder) {
        super.onChildFragmentInflated(childHolder);
        // The child list is linked to the parent's count listener only when the parent fragment
        // implements AppListHost.ItemCountListener and the child implements AppListHost. Otherwise
        // no listener is set.
        FragmentHolder holder = getParentFragmentHelper();
        if ((holder != null) && (holder.getFragment() instanceof AppListHost.ItemCountListener)
                && (childHolder != null) && (childHolder.getFragment() instanceof AppListHost)) {
            AppListHost host = (AppListHost) (childHolder.getFragment());
            AppListHost.ItemCountListener listner = (AppListHost.ItemCountListener) (holder.getFragment());
            host.setItemCountListener(listner);
        }
    }

    @Override
    protected void ensureInitialized(Context context) {
        super.ensureInitialized(context);
        // Defaults to the risky tab at index 0.
        int tabIndex = 0;

        // Picks the start tab from the count. For example, 2 risky apps keeps index 0 and reports
        // the alerts screen, while 0 switches to index 1 and reports the all-apps screen.
        int total = ApManager.getInstance(context).getRiskyAppCount();
        if (total > 0) {
            reportAlertListScreen(context);
        } else {
            tabIndex = 1;
            reportAllListScreen(context);
        }

        // Depends on tabs already holding both entries from onBeforeSetupTabs, because index 0 or
        // 1 is read here.
        currentTag = tabs[tabIndex].tag;
    }

    @Override
    public void onPause() {
        super.onPause();
        ApManager.getInstance(getActivity()).removeListener(this);
    }

    @Override
    protected void onBeforeSetupTabs() {
        super.onBeforeSetupTabs();

        // Order matters: index 0 is the tab that gets the count and that ensureInitialized chooses
        // when the count is positive. The tags must match the strings compared in
        // hasCurrentTabData and onTabChanged.
        tabs = new TabInfo[2];
        tabs[0] = new TabInfo(0, "RiskyAppTab", R.string.ap_tab_risky_app, R.id.tab_risky_app);
        tabs[1] = new TabInfo(1, "AllAppTab", R.string.ap_tab_all_app, R.id.tab_all_app);
    }

    /**
     * if have any app data
     * @return true if have data
     */
    public boolean hasCurrentTabData() {
        // Maps the current tag to the matching list's static state: isLoading for the risky list,
        // isBusy for the all-apps list. Any other tag gives false.
        if (currentTag.equals("RiskyAppTab")) {
            return RiskyAppListFragment.isLoading();
        } else if (currentTag.equals("AllAppTab")) {
            return AllAppListFragment.isBusy();
        }
        return false;
    }

    @Override
    public void onStatusChanged(int id) {
        // bit 2 means the risky app count may have changed
        if ((id & 2) != 0) {
            final Activity activity = getActivity();
            if (activity != null) {
                // Title views must be changed on the UI thread, so the update is posted there, and
                // only while an activity is attached.
                activity.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        updateTabTitles();

                    }
                });
            }
        }

    }

    @Override
    public void onTabChanged(String tabId) {
        // The old tag is captured before the base class updates currentTag. A report is then sent
        // only on a real switch, not when the same tab is selected again.
        String oldTag = currentTag;
        super.onTabChanged(tabId);
        if (!oldTag.equals(currentTag)) {
            if ("RiskyAppTab".equals(currentTag)) {
                reportAlertListScreen(getContext());
            } else if ("AllAppTab".equals(currentTag)) {
                reportAllListScreen(getContext());
            }
        }
    }

}
