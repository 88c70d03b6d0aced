/*
 * Shows one list that combines detected threats, risky apps and the current risky Wi-Fi network,
 * and lets the user act on each row or remove every row in one batch. Rows are added to the static
 * displayItems list from several sources: a background threat load, threat-listener callbacks,
 * app-privacy callbacks and Wi-Fi risk callbacks. Each source checks for an existing entry before
 * adding, so repeated callbacks don't duplicate rows, and refreshList then pushes the list to the
 * adapter on the UI thread. The remove-all button hands every adapter item to ActionQueue, which
 * works through them one at a time. The queue moves on when a threat action callback, an uninstall
 * or Wi-Fi settings result, or a Wi-Fi disconnect step reports back. The flags scanRunning,
 * rescanRequested and handleRequested stop listener updates from interleaving with a load in
 * progress or a batch that is running.
 */
package com.quavevex.suite.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.zenrivio.AppPrivacy.cloudscan.CloudScanCallbacks;
import com.zenrivio.AppPrivacy.cloudscan.CloudScanResult;
import com.zenrivio.AppPrivacy.manager.PrivacyManager;
import com.zenrivio.android.concurrent.BackgroundExecutor;
import com.zenrivio.android.concurrent.TaskRunner;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.sdk.wifi.data.WifiNetwork;
import com.zenrivio.android.wifi.result.WifiRisk;
import com.zenrivio.ap.data.AppData;
import com.zenrivio.ap.data.AppInfoUtils;
import com.zenrivio.ap.data.DetailsStore;
import com.zenrivio.ap.fragments.DialogHelper;
import com.zenrivio.ap.managers.ApManager;
import com.zenrivio.ap.managers.AppPrivacySettings;
import com.zenrivio.app.AppAlertDialog;
import com.zenrivio.app.ToastHelper;
import com.zenrivio.batteryadvisor.rank.ProcessDrain;
import com.zenrivio.AppPrivacy.cloudscan.CloudScanItem;
import com.zenrivio.dsf.common.ActionType;
import com.zenrivio.dsf.common.ContentType;
import com.zenrivio.dsf.scan.core.Threat;
import com.zenrivio.dsf.threat.helper.ThreatHelper;
import com.zenrivio.fragment.toolkit.BaseFragment;
import com.zenrivio.mms.resources.R;
import com.zenrivio.report.Report;
import com.zenrivio.report.ReportClient;
import com.zenrivio.report.ReportTrackerImpl;
import com.zenrivio.report.factory.ReportFactory;
import com.zenrivio.share.manager.ShareManager;
import com.zenrivio.utils.IssuesOperations;
import com.zenrivio.utils.ListItem;
import com.zenrivio.vsm.ThreatMarkStore;
import com.zenrivio.vsm.sdk.SdkRegistry;
import com.zenrivio.vsm.sdk.ThreatManager;
import com.zenrivio.vsm.utils.ThreatUtils;
import com.zenrivio.vsmandroid.HandleReadOnlyThreatUtils;
import com.zenrivio.vsmandroid.SharePrompt;
import com.zenrivio.vsmandroid.ThreatActionCallback;
import com.zenrivio.widget.FrameLayout;
import com.zenrivio.wifi.WifiProtectionService;
import com.zenrivio.wifi.data.WifiActionRecord;
import com.zenrivio.wifi.data.WifiIssue;
import com.zenrivio.wifi.data.WifiUtils2;
import com.zenrivio.wifi.ui.WifiActionStore;
import com.quavevex.suite.scan.ParcelableInfectedObj;
import com.quavevex.suite.scan.ThreatInfo;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class TaskStatusListFragment extends BaseFragment implements ApManager.AppPrivacyListener,
        WifiProtectionService.Listener, WifiActionStore.Listener, ScanResultListener,
        ClickHost.OnIssueActionListener {

    /**
     * The canonical class name is used as the tag for every log call in this class.
     */
    private static final String TAG = TaskStatusListFragment.class.getCanonicalName();
    /**
     * Set on the UI thread by loadThreatStats to the number of threat sources returned by
     * ThreatManager, not to the number of threats or rows.
     */
    public static int totalItemCount = 0;
    private ClickHost issuesAdapter;
    private FrameLayout footerLayout;
    private FrameLayout bottomLayout;
    private FrameLayout emptyView;
    private FrameLayout listContainer;
    private RecyclerView recyclerView;
    private Button removeAllButton;
    /**
     * The master list of rows, shared by every add and remove path. It is recreated in
     * onCreateView before any listener is registered, and refreshList and loadThreatStats
     * synchronize on it.
     */
    public static List<ListItem> displayItems;
    /**
     * True from the moment startScan launches a load until the delayed step in finishScanLoad
     * either finishes it or starts another one.
     */
    private AtomicBoolean scanRunning = new AtomicBoolean(false);
    /**
     * Set when a load is requested, or a threat event arrives, while a load is running.
     * finishScanLoad then runs one more load instead of finishing, so that the change is picked
     * up.
     */
    private AtomicBoolean rescanRequested = new AtomicBoolean(false);
    /**
     * Set when a threat event arrives while ActionQueue is busy. The event itself is not applied
     * to the list.
     */
    private AtomicBoolean handleRequested = new AtomicBoolean(false);
    /**
     * These four counters are reset to zero and then filled by loadThreatStats on every load, one
     * pass over the sorted threats.
     */
    private AtomicInteger readOnlyCount = new AtomicInteger(0);
    private AtomicInteger activeCount = new AtomicInteger(0);
    private AtomicInteger appThreatCount = new AtomicInteger(0);
    private AtomicInteger dangerousAppCount = new AtomicInteger(0);
    private ThreatManager threatManager;
    /**
     * The threat the user last acted on. ignoreThreat, trustThreat and dialog 0 in createDialog
     * read this field rather than taking a parameter.
     */
    private Threat selectedThreat;
    private DialogHelper appPrivacyDialog;
    private ArrayList<AppData> appDataList;
    private DetailsStore appDataState;
    /**
     * The package of the app row last acted on. trustSelectedApp builds its one-element list from
     * this field.
     */
    private String selectedPackage;
    private final FragmentHelper fragmentHelper = new FragmentHelper();
    /**
     * Assigned only in showRememberDialog. shouldShowRemember and saveRememberTime read it, so
     * they depend on that method having run first.
     */
    private SharedPreferences actionPrefs;
    /**
     * wifiSsid, wifiBssid and wifiRiskType are copied from the WifiIssue row being acted on.
     * handleQueryResult builds its WifiActionRecord from them, and the dialog and toast texts use
     * the SSID.
     */
    protected String wifiSsid;
    protected String wifiBssid;
    protected WifiRisk.RiskType wifiRiskType;
    /**
     * Drives the remove-all batch. Several callbacks in this class advance it through its
     * currentItem and pendingItems fields.
     */
    private ActionQueue actionQueue = new ActionQueue();
    /**
     * The row whose action views are hidden once an action finishes. It is null when ActionQueue
     * starts the action, so the hiding code checks for null first.
     */
    private ClickHost.IssuesViewHolder issueViewHolder = null;
    private WifiProtectionService wifiMonitor;
    private WifiActionStore wifiUiManager;
    /**
     * Set from the confirm dialog in requestWifiDisconnect. Below Android O, only a true value
     * makes handleQueryResult actually call WifiUtils2.disconnect.
     */
    private boolean disconnectRemembered = false;

    private CloudScanListener cloudScanListener = new CloudScanListener();

    /**
     * The outcome of the Wi-Fi dialogs. handleQueryResult acts only on WHITELIST_IT, BLACKLIST_IT
     * and DISCONNECT_CURRENT; every other value reaches its default branch and does nothing.
     */
    protected enum QueryResult {
        UNKNOWN,
        REMAIN_CONNECTED,
        DISCONNECT_CURRENT,
        BLACKLIST_IT,
        DISABLE_ALERT,
        WHITELIST_IT
    }

    private View.OnClickListener removeAllClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // isRemovingAll is set before the batch starts. That is what makes onActionFinished,
            // removeWifiItems, handleQueryResult and onActivityResult advance the queue as each
            // item finishes.
            if (v.getId() == R.id.btn_remove_all_issues) {

                issuesAdapter.isRemovingAll = true;
                // Delete is one of the three action types that ActionQueue.enqueue accepts. App
                // and Wi-Fi rows in the batch get uninstall and disconnect instead, whatever this
                // type is.
                performThreatAction(ActionType.Delete.getTypeString());
            }
        }
    };

    private void onEmptyList() {

    }

    @Override
    public void onNoThreatsFound() {

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    /**
     * Registered with PrivacyManager in onCreateView. Of its three callbacks, only a scan result
     * leads anywhere, to refreshAfterCloudScan.
     */
    private class CloudScanListener implements CloudScanCallbacks.CloudScanCallback {

        @Override
        public void onItemScanned(CloudScanItem cloudScanItem, int total, int scanned) {
        }

        @Override
        public void onScanResult(int type, CloudScanResult result) {
            refreshAfterCloudScan();
        }

        @Override
        public void onScanStateChanged() {
        }
    }

    private void refreshAfterCloudScan() {

        TaskRunner.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null) {
                    return;
                }
            }
        });
    }

    /**
     * Runs after an app row has been removed from displayItems. It hides that row's action
     * buttons, counts the completion and refreshes the list. During remove-all it also drops the
     * current item from the batch and starts the next one.
     */
    private void onActionFinished() {
        if (null != issueViewHolder) {
            issueViewHolder.primaryActionView.setVisibility(View.GONE);
            issueViewHolder.secondaryActionView.setVisibility(View.GONE);
        }
        actionQueue.completedCount.incrementAndGet();
        refreshList();
        if (issuesAdapter.isRemovingAll) {
            // The uninstall and trust paths both end here. The contains check makes a second
            // removal of the same item harmless.
            if (actionQueue.pendingItems.contains(actionQueue.currentItem)) {
                actionQueue.pendingItems.remove(actionQueue.currentItem);
            }
            actionQueue.processNext();
        }
    }

    /**
     * Registered with ThreatManager in onCreateView. Each event is moved to the UI thread and then
     * applied to displayItems only when shouldHandle allows it.
     */
    private ThreatManager.ThreatListener threatListener = new ThreatManager.ThreatListener() {

        @Override
        public List<String> getThreatKeys() {
            return null;
        }

        // Returns true only when no load is running and no batch is busy. Otherwise it records
        // that something changed and drops the event. For example, an event arriving during a load
        // sets rescanRequested, so finishScanLoad runs a fresh load, and that load reads the new
        // threat state from ThreatManager.
        private boolean shouldHandle() {
            boolean res = false;
            if (scanRunning.get()) {
                rescanRequested.set(true);
            } else {
                if (actionQueue.isBusy()) {
                    handleRequested.set(true);
                } else {
                    res = true;
                }
            }
            Logger.d(TAG, "should handle : " + res);
            return res;
        }

        @Override
        public void onThreatAdded(final Threat threat) {
            // Listener callbacks can arrive on any thread. Handling them on the UI thread keeps
            // them in order with the other list edits, which also run there.
            TaskRunner.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Logger.d(TAG, "threat added");
                    if (shouldHandle()) {
                        addThreatItem(threat);
                    }
                }
            });
        }

        // Finds the row in the adapter's items with Threat.equals, then removes that same object
        // from displayItems. This relies on the adapter holding the same item objects that
        // refreshList handed it.
        private void removeThreatItem(Threat threat) {

            ListItem deleteItem = null;
            boolean searchThreat = false;
            for (ListItem item : issuesAdapter.getItems()) {
                if (item instanceof ThreatInfo) {
                    if (((ThreatInfo) item).threat.equals(threat)) {
                        deleteItem = item;
                        searchThreat = true;
                        break;
                    }
                }
            }
            // searchThreat is true only when a matching row was found, so deleteItem is never null
            // inside this branch.
            if (searchThreat) {
                if (displayItems.contains(deleteItem)) {
                    displayItems.remove(deleteItem);

                }
            }
            refreshList();
        }

        // Adds a row unless one already exists with the same infected object ID, compared ignoring
        // case. The list is refreshed in both cases.
        public void addThreatItem(Threat threat) {
            boolean searchThreat = false;
            for (int i = 0; i < displayItems.size(); i++) {
                ListItem nextItem = displayItems.get(i);

                if (nextItem instanceof ThreatInfo) {
                    if (((ThreatInfo) nextItem).threat.getInfectedObjID()
                            .equalsIgnoreCase(threat.getInfectedObjID().toString())) {
                        searchThreat = true;
                        break;
                    }
                }
            }
            if (!searchThreat) {
                ThreatInfo threatInfo = createThreatInfo(threat);

                displayItems.add(threatInfo);
            }
            refreshList();
        }

        @Override
        public void onThreatUpdated(final Threat oldThreat, final Threat newThreat) {
            TaskRunner.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Logger.d(TAG, "threat changed");
                    if (shouldHandle()) {

                        // The old row is removed first on purpose. Otherwise addThreatItem would
                        // find the old entry with the same infected object ID and skip the new
                        // threat.
                        removeThreatItem(oldThreat);
                        addThreatItem(newThreat);
                    }
                }
            });
        }

        @Override
        public void onThreatRemoved(final Threat threat) {
            TaskRunner.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Logger.d(TAG, "threat removed");
                    if (shouldHandle()) {

                        removeThreatItem(threat);
                    }
                }
            });
        }
    };

    /**
     * Hides the empty view, the footer and the bottom area, and asks the list container to lay
     * itself out again. It is called whenever the list has at least one item.
     */
    private void showResultList() {
        emptyView.setVisibility(View.GONE);
        listContainer.setVisibility(View.INVISIBLE);
        listContainer.requestLayout();
        footerLayout.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.GONE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The base fragment creates the root view. The views below are looked up in it before the
        // adapter is built, because the adapter needs the remove-all button.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.post_summary_task_list);
        removeAllButton = (Button) rootView.findViewById(R.id.btn_remove_all_issues);
        footerLayout = (FrameLayout) rootView.findViewById(R.id.task_status_footer);
        bottomLayout = (FrameLayout) rootView.findViewById(R.id.task_status_bottom);
        emptyView = (FrameLayout) rootView.findViewById(R.id.task_status_empty);
        listContainer = (FrameLayout) rootView.findViewById(R.id.task_status_list_container);
        removeAllButton.setOnClickListener(removeAllClickListener);
        // The layout manager gets the application context, not the activity.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext()));
        // With no item animator, the frequent full notifyDataSetChanged refreshes redraw without
        // item animations.
        recyclerView.setItemAnimator(null);
        issuesAdapter = new ClickHost(getActivity(), removeAllButton);
        issuesAdapter.setOnIssueActionListener(this);
        recyclerView.setAdapter(issuesAdapter);
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.setFocusable(false);
        recyclerView.scrollToPosition(0);
        recyclerView.setNestedScrollingEnabled(true);
        // displayItems must exist before the listeners below are registered and before initData
        // runs, because all of them write to it.
        displayItems = new ArrayList<ListItem>();
        // The threat manager is looked up by its registry key and cast. If it is missing, the host
        // activity is finished, but setup still continues.
        threatManager = (ThreatManager) SdkRegistry.getInstance(getActivity()).getService("sdk:ThreatMgr");
        if (null != threatManager) {
            threatManager.registerListener(threatListener);
        } else {
            getActivity().finish();
        }
        // The Wi-Fi singletons are fetched only once, and this fragment registers itself as a
        // listener on each of them.
        if (null == wifiMonitor) {
            wifiMonitor = WifiProtectionService.getInstance(getActivity().getApplicationContext());
        }
        wifiMonitor.registerListener(this);
        if (null == wifiUiManager) {
            wifiUiManager = WifiActionStore.getInstance(getContext());
        }
        wifiUiManager.registerListener(this);
        appDataList = new ArrayList<AppData>();
        PrivacyManager.getInstance(getActivity()).addScanCallback(1, cloudScanListener);
        ApManager.getInstance(getActivity()).addListener(this);
        // initData runs last, after every listener is registered, so changes that happen while the
        // first load runs still arrive here.
        initData();
        return rootView;
    }

    /**
     * Only one load runs at a time. Any number of requests made during a load collapse into
     * rescanRequested, so finishScanLoad reruns the load exactly once afterwards.
     */
    private void startScan() {
        if (!scanRunning.get()) {
            scanRunning.set(true);
            BackgroundExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    finishScanLoad();
                }
            });
        } else {
            rescanRequested.set(true);
        }
    }

    /**
     * Runs on the background executor. loadThreatStats reads the threats, then a UI-thread step
     * 1500 ms later either reruns the load or shows the adapter. scanRunning is cleared in both
     * branches.
     */
    private void finishScanLoad() {
        loadThreatStats();
        TaskRunner.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null)
                    return;
                if (rescanRequested.get()) {
                    rescanRequested.set(false);
                    // scanRunning is cleared before startScan is called. Otherwise startScan would
                    // see a load still marked as running, set rescanRequested again and start
                    // nothing.
                    scanRunning.set(false);
                    startScan();
                } else {

                    showAdapterIfNotEmpty();
                    scanRunning.set(false);
                }
            }
        }, 1500);

    }

    /**
     * Sets the adapter on the RecyclerView again, and enables the view, only when the adapter
     * holds at least one item.
     */
    private void showAdapterIfNotEmpty() {
        if (issuesAdapter.getItemCount() > 0) {

            recyclerView.setAdapter(issuesAdapter);
            recyclerView.setEnabled(true);
        }
    }

    /**
     * Threats load in the background through startScan, while app and Wi-Fi rows are added
     * synchronously on the calling thread.
     */
    private void initData() {
        startScan();
        addAppsToList();
        checkWifiRisk();
    }

    /**
     * Builds a WifiIssue from the current network and its risk. It adds the row only when the list
     * has no WifiIssue yet and WifiActionStore has no record for this SSID and risk type. If
     * either the network or the risk is null, nothing is added and nothing is refreshed.
     */
    private void checkWifiRisk() {
        final WifiNetwork wifiInfo = WifiProtectionService.getInstance(getActivity()).getCurrentNetwork();
        final WifiRisk risk = WifiProtectionService.getInstance(getActivity()).getCurrentRisk();
        if (wifiInfo != null && risk != null) {
            final WifiIssue wifiApp = new WifiIssue();
            wifiApp.setSsid(wifiInfo.getSSID());
            wifiApp.setBssid(wifiInfo.getBSSID());
            wifiApp.setRiskType(risk.getRiskType());
            wifiApp.setRiskLevel(risk.getRiskLevel());
            // Any existing WifiIssue blocks the new row, even one for a different SSID, so the
            // list holds at most one Wi-Fi row from this method.
            boolean searchItem = false;
            for (int i = 0; i < displayItems.size(); i++) {
                ListItem nextItem = displayItems.get(i);

                if (nextItem instanceof WifiIssue) {
                    searchItem = true;
                    break;
                }
            }
            if (!searchItem) {

                // A network the user already trusted or blocked for this risk type is not shown
                // again.
                if (!WifiActionStore.getInstance(getActivity()).isRecorded(wifiApp.getSsid(), wifiApp.getRiskType())) {
                    displayItems.add(wifiApp);
                }
            }
            // Refreshes even when no row was added, so a repeated risk check still redraws the
            // list.
            refreshList();
        }
    }

    /**
     * The work is posted to the UI thread, so callers on any thread can use this method. It shows
     * the result views when the list has items; when the list is empty it hides the remove-all
     * button and calls onEmptyList instead.
     */
    private void refreshList() {
        TaskRunner.post(new Runnable() {
            @Override
            public void run() {
                // This is the same lock that loadThreatStats holds while it reads threats, so the
                // adapter is not handed the list in the middle of that pass.
                synchronized (displayItems) {
                    issuesAdapter.setItems(displayItems);
                    issuesAdapter.notifyDataSetChanged();
                    recyclerView.scrollToPosition(0);
                }
                if (issuesAdapter.getItemCount() > 0) {
                    showResultList();
                } else {
                    removeAllButton.setVisibility(View.GONE);
                    onEmptyList();
                }
            }
        });
    }

    /**
     * Fetches notable apps only when ApManager's risky-app count is higher than the number already
     * loaded. For example, a count of 3 with 1 app loaded fetches again; a count of 3 with 3
     * loaded does nothing. New apps are added to the list unless a row with the same package name,
     * ignoring case, is already there.
     */
    private void addAppsToList() {
        int numOfTrusted = ApManager.getInstance(getContext()).getRiskyAppCount();
        if (numOfTrusted > 0 && appDataList.size() < numOfTrusted) {
            // appDataList is passed in for ApManager to fill, and updateAppDataList then loads the
            // package information for those entries.
            ApManager.getInstance(getActivity()).getNotableApps(appDataList);
            updateAppDataList();
            for (AppData apps : appDataList) {
                boolean isAdded = false;

                for (int i = 0; i < displayItems.size(); i++) {
                    ListItem listItem = displayItems.get(i);

                    if (listItem instanceof AppData) {
                        // The inner loop keeps scanning after a match, but isAdded only ever
                        // changes from false to true, so the outcome is the same.
                        if (((AppData) listItem).pkgName.equalsIgnoreCase(apps.pkgName.toString())) {
                            isAdded = true;
                        }
                    }
                }
                if (!isAdded) {
                    displayItems.add(apps);
                }
            }
            refreshList();
        }
    }

    /**
     * The check is posted with zero delay, so it runs on the posting thread's queue. It repeats
     * the same count condition that addAppsToList checks.
     */
    @Override
    public void onStatusChanged(int appCount) {
        TaskRunner.postDelayed(new Runnable() {
            @Override
            public void run() {
                int numOfTrusted = ApManager.getInstance(getContext()).getRiskyAppCount();
                if (numOfTrusted > 0 && appDataList.size() < numOfTrusted) {
                    addAppsToList();
                }
            }
        }, 0);
    }

    /**
     * Loads the package information for the entries in appDataList through the activity's
     * PackageManager, and skips this when the list is null.
     */
    private void updateAppDataList() {
        if (appDataList != null)
            AppInfoUtils.loadAppInfo(getActivity().getPackageManager(), appDataList);
    }

    /**
     * Sends an analytics event for the app row. It returns without reporting when there is no
     * activity, no item, or reporting is turned off. If the package is no longer installed,
     * getPackageInfo throws NameNotFoundException, which is logged, and nothing is sent.
     */
    private void reportUninstallEvent(Activity activity, AppData selectedItem) {
        if (null == activity) {
            return;
        }

        if (null == selectedItem) {
            return;
        }

        // A new report client is built on each call from the application context.
        ReportClient report = new ReportTrackerImpl(activity.getApplicationContext());
        if (!report.isEnabled()) {
            return;
        }

        try {
            PackageManager packageManager = activity.getPackageManager();
            // The event's version and label come from the installed package, so they reflect what
            // is on the device right now.
            PackageInfo packageInfo = packageManager.getPackageInfo(selectedItem.pkgName, 0);
            String appVerName = packageInfo.versionName;
            String appName = packageInfo.applicationInfo.loadLabel(packageManager).toString();

            Report event = ReportFactory.create("event");
            event.putField("event", "privacy_data_exposure_uninstall");
            event.putField("feature", "Privacy");
            event.putField("category", "Data Exposure");
            event.putField("action", "Uninstall Application");
            event.putField("screen", "Privacy - Data Exposure - Details");

            // Maps appRating to a label: 1 gives Good, 4 gives High, 3 gives Medium, 2 gives Low
            // and 0 gives Not Rated. For example, appRating 4 gives "High". Any other value leaves
            // rating null.
            String rating = null;
            if (selectedItem.appRating == 1) {
                rating = "Good";
            }
            else if (selectedItem.appRating == 4) {
                rating = "High";
            }
            else if (selectedItem.appRating == 3) {
                rating = "Medium";
            }
            else if (selectedItem.appRating == 2) {
                rating = "Low";
            }
            else if (selectedItem.appRating == 0) {
                rating = "Not Rated";
            }

            // When rating is null, the event is sent without a label field.
            if (rating != null) {
                event.putField("label", rating);
            }

            event.putField("interactive", "true");
            event.putField("userInitiated", "true");
            event.putField("desired", "true");
            // Event.Label.1 records Yes or No depending on whether the app is notable.
            if (selectedItem.isNotable) {
                event.putField("Event.Label.1", "Yes");
            } else {
                event.putField("Event.Label.1", "No");
            }

            event.putField("Event.Label.3", appName);
            event.putField("Event.Label.4", appVerName);
            event.putField("Event.Label.5", selectedItem.pkgName);
            report.report(event);

            Logger.d("REPORT", "reportEventUninstall");

        } catch (PackageManager.NameNotFoundException exception) {
            Logger.d(TAG, "reportEventUninstall()", exception);
        } catch (Exception exception) {
            Logger.d(TAG, "reportEventUninstall() failed", exception);
        }
    }

    public void onAppsRanked(AppData[] appLis, ProcessDrain[] drains) {

    }

    public void onWifiConnected(WifiNetwork network) {

    }

    @Override
    public void onRiskChecked(WifiNetwork scanInfo, WifiRisk risk, Object extra) {
        TaskRunner.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                checkWifiRisk();
            }
        });
    }

    @Override
    public void onScanCompleted(ParcelableInfectedObj[] objs) {
        if (objs == null || objs.length == 0) {
            onNoThreatsFound();
        }
    }

    /**
     * Dispatches on the row type and the operation. The adapter calls it with the row's holder,
     * and ActionQueue calls it with a null holder during remove-all. Each branch stores the fields
     * that the later callbacks and dialogs read.
     */
    @Override
    public void onIssueAction(ListItem item, ClickHost.IssuesViewHolder holder, IssuesOperations operType) {
        if (item instanceof AppData) {
            this.issueViewHolder = holder;
            AppData appDatas = (AppData) item;

            reportUninstallEvent(getActivity(), appDatas);
            // currentItem is set so that the completion paths, onActionFinished and
            // onActivityResult, can remove this item from the batch.
            actionQueue.currentItem = appDatas;
            selectedPackage = appDatas.pkgName;
            Logger.d("shareap", "addUserClickedApp");
            switch (operType) {
                case Trust:
                    // Shows dialog 1 while the keep-notable alert is enabled. That dialog's yes
                    // button turns the alert off and then trusts the app, so later Trust actions
                    // skip the dialog.
                    if (AppPrivacySettings.getInstance(getActivity()).shouldShowKeepNotableAlert()) {
                        showDialog2(1);
                    } else {
                        trustSelectedApp();
                    }
                    break;

                case UnInstall:
                    // The click is recorded with ApManager before the system uninstall screen
                    // opens.
                    ApManager.getInstance(getActivity()).addUserClickedApp(appDatas.pkgName);
                    Uri packageUri = Uri.fromParts("package", appDatas.pkgName, null);
                    Intent uninstallIntent =
                            new Intent(Intent.ACTION_DELETE, packageUri);
                    // Request code 3 is matched in onActivityResult, which advances the batch when
                    // the user returns from the uninstall screen.
                    startActivityForResult(uninstallIntent, 3);
                    break;

                default:
                    break;
            }

        } else if (item instanceof ThreatInfo) {

            /* Selected Item is Threat */
            selectedThreat = ((ThreatInfo) item).threat;
            this.issueViewHolder = holder;
            // Remove deletes through ThreatManager, Ignore applies only to file threats, and Keep
            // shows dialog 0 and marks the threat trusted in ThreatMarkStore.
            switch (operType) {
                case Remove:
                    removeThreat(selectedThreat);
                    break;
                case Ignore:
                    handleFileThreat(selectedThreat);
                    break;
                case Keep:
                    showDialog2(0);
                    trustThreat();
                    break;
                default:
                    break;
            }
        } else if (item instanceof WifiIssue) {
            // The row's SSID, BSSID and risk type are copied into the fragment fields, because the
            // dialogs and handleQueryResult read them from there later.
            WifiIssue wifiInfo = (WifiIssue) item;
            actionQueue.currentItem = wifiInfo;
            wifiSsid = wifiInfo.getSsid();
            wifiBssid = wifiInfo.getBssid();
            wifiRiskType = wifiInfo.getRiskType();
            switch (operType) {
                case Disconnect:
                    // Passing false sends the disconnect through the remember-dialog path, unless
                    // the device runs Android O or later, which opens Wi-Fi settings instead.
                    requestWifiDisconnect(false);
                    break;
                case ITrustWiFi:
                    // Passing true skips the dialog and records the network as whitelisted right
                    // away.
                    requestWifiTrust(true);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Trusts only selectedPackage. When ApManager reports success, the row is removed through
     * onAppsTrusted, the same path used for uninstalled apps.
     */
    private void trustSelectedApp() {

        ArrayList<String> pkgList = new ArrayList<String>();
        pkgList.add(selectedPackage);

        // When keepApps returns false, nothing is removed and the row stays in the list.
        if (ApManager.getInstance(getActivity()).keepApps(pkgList)) {
            onAppsTrusted(pkgList);
        }
    }

    /**
     * Marks selectedThreat as ignored by its ID. It does nothing when no threat is selected or the
     * mark store is unavailable.
     */
    private void ignoreThreat() {
        if (selectedThreat != null) {
            final ThreatMarkStore tms = ThreatMarkStore.getInstance(getActivity());
            if (tms != null) {
                tms.markIgnored(selectedThreat.getId());
            }
        }
    }

    /**
     * Marks selectedThreat as trusted by its ID, with the same null checks as ignoreThreat.
     */
    private void trustThreat() {
        if (selectedThreat != null) {
            final ThreatMarkStore tms = ThreatMarkStore.getInstance(getActivity());
            if (tms != null) {
                tms.markTrusted(selectedThreat.getId());
            }
        }
    }

    /**
     * Builds the preferences key from the runtime class name, the SSID and the counter key. For
     * example, SSID "Cafe" with "unchecked_disconnect_counter" gives
     * "TaskStatusListFragment:Cafe:unchecked_disconnect_counter". A null SSID is appended as
     * "null".
     */
    private String buildRememberKey(String wifiSsid, String key) {
        StringBuffer targetKey = new StringBuffer();
        targetKey.append(getClass().getSimpleName());
        targetKey.append(":").append(wifiSsid);
        targetKey.append(":").append(key);
        return targetKey.toString();
    }

    /**
     * Reads a flag from the host activity's intent, which defaults to false when the extra is
     * absent. handleFileThreat uses it to choose between ignoring and trusting.
     */
    private boolean isShowIgnoreFile() {

        return getActivity().getIntent().getBooleanExtra("is_show_ignore_file", false);
    }


    /**
     * removeWifiItems also posts to the UI thread, so the removal runs one step later than this
     * callback.
     */
    @Override
    public void onWifiDisconnected() {

        TaskRunner.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                removeWifiItems();
            }
        });
    }

    /**
     * Called when WifiActionStore changes. The Wi-Fi rows are removed so that a record that was
     * just saved takes effect in the list.
     */
    @Override
    public void onChange() {
        if (Logger.isLoggable(TAG, 3)) {
            Logger.d(TAG, "onChange");
        }
        TaskRunner.post(new Runnable() {

            @Override
            public void run() {
                removeWifiItems();
            }
        });
    }

    /**
     * When the batch's current item is a WifiIssue, only that row is removed, and during
     * remove-all the queue moves on. Otherwise this removes WifiIssue rows by index.
     */
    private void removeWifiItems() {
        TaskRunner.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // The instanceof check also fails for null, so the separate null test does not
                // change the result.
                if (null != actionQueue.currentItem &&
                        actionQueue.currentItem instanceof WifiIssue) {
                    if (displayItems.contains(actionQueue.currentItem)) {
                        displayItems.remove(actionQueue.currentItem);
                    }
                    if (issuesAdapter.isRemovingAll) {
                        actionQueue.pendingItems.remove(actionQueue.currentItem);
                        actionQueue.processNext();
                    }
                } else {
                    // This branch runs for user-started Wi-Fi actions and disconnect events, when
                    // no batch Wi-Fi item is current.
                    for (int i = 0; i < displayItems.size(); i++) {
                        ListItem nextItem = displayItems.get(i);

                        if (nextItem instanceof WifiIssue) {
                            displayItems.remove(i);
                        }
                    }
                }
                refreshList();
            }
        });
    }

    /**
     * On Android O and later it opens the system Wi-Fi settings with request code 101, shows a
     * toast naming the SSID (or a default text when the SSID is null) and returns;
     * onActivityResult advances the batch when the user comes back. Below O, disableAlert true
     * blacklists directly, and false goes through the remember dialog.
     */
    protected void requestWifiDisconnect(final boolean disableAlert) {
        // The version check comes first, so on O and later disableAlert has no effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startActivityForResult(new Intent(Settings.ACTION_WIFI_SETTINGS), 101);
            ToastHelper.makeText(getActivity(), getString(R.string.wifi_tutorial_disconnect,
                    wifiSsid != null ? wifiSsid : getString(R.string.wifi_tutorial_disconnect_default)), 1).show();
            return;
        }
        // true skips the dialog and goes straight to the blacklist, which then falls through to
        // the disconnect step in handleQueryResult.
        if (disableAlert) {

            handleQueryResult(QueryResult.BLACKLIST_IT);
        } else {

            showRememberDialog(disableAlert, "unchecked_disconnect_counter", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Yes blacklists the network and disconnects; No only disconnects. The local
                    // flag shadows the parameter and depends only on which button was pressed.
                    boolean disableAlert = false;
                    if (DialogInterface.BUTTON_POSITIVE == which) {

                        disableAlert = true;
                    }
                    // Stored for handleQueryResult, where only a true value makes the network
                    // actually disconnect below Android O.
                    disconnectRemembered = disableAlert;
                    handleQueryResult(disableAlert ? QueryResult.BLACKLIST_IT : QueryResult.DISCONNECT_CURRENT);
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * true whitelists the network without asking. false asks through the remember dialog, where
     * Yes whitelists and No leaves the network connected.
     */
    protected void requestWifiTrust(boolean remember) {
        if (remember) {

            handleQueryResult(QueryResult.WHITELIST_IT);
        } else {

            showRememberDialog(remember, "unchecked_connect_counter", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Any button other than positive counts as No and leaves the network
                    // connected.
                    boolean remember = DialogInterface.BUTTON_POSITIVE == which;
                    handleQueryResult(remember ? QueryResult.WHITELIST_IT : QueryResult.REMAIN_CONNECTED);
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * Opens the preferences, builds the key for this SSID, decides from the last stored time
     * whether to ask, and stores the current time. Then it either shows the dialog or applies the
     * outcome without asking. In that case negativeButton picks the stronger outcome. Example: the
     * first disconnect request has no stored time, so no dialog appears and DISCONNECT_CURRENT is
     * applied; a second request within three days shows the dialog.
     */
    protected void showRememberDialog(final boolean negativeButton, final String confKey, final DialogInterface.OnClickListener listener) {
        actionPrefs = getActivity().getSharedPreferences("action_storage", Context.MODE_PRIVATE);
        String targetKey = buildRememberKey(wifiSsid, confKey);
        // The old timestamp must be read here, before saveRememberTime queues the new one.
        // Otherwise the check could see the time it had just written.
        boolean showRemember = shouldShowRemember(targetKey);
        if (Logger.isLoggable(TAG, 3)) {
            Logger.d(TAG, "Show remember dialog: " + showRemember);
        }
        // The time is saved whether or not the dialog appears, so each request restarts the
        // three-day window for this key.
        saveRememberTime(targetKey);
        if (showRemember) {

            showWifiConfirmDialog(confKey, listener);
        } else {

            // Only the two known counter keys have an outcome without the dialog. Any other key
            // does nothing.
            if ("unchecked_disconnect_counter".equals(confKey)) {

                handleQueryResult(negativeButton ? QueryResult.BLACKLIST_IT : QueryResult.DISCONNECT_CURRENT);
            } else if ("unchecked_connect_counter".equals(confKey)) {

                handleQueryResult(negativeButton ? QueryResult.WHITELIST_IT : QueryResult.REMAIN_CONNECTED);
            }
        }
    }

    /**
     * Builds a dialog with no title and a transparent window from the shared confirmation layout.
     * Yes and No forward BUTTON_POSITIVE and BUTTON_NEGATIVE to the listener, and the listener is
     * responsible for dismissing the dialog.
     */
    private void showWifiConfirmDialog(String key, final DialogInterface.OnClickListener listener) {
        final Dialog rememberDlg = new Dialog(getActivity());
        rememberDlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = rememberDlg.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        // The layout is inflated with the application context rather than the activity.
        View v = View.inflate(getActivity().getApplicationContext(), R.layout.choice_confirmation_dialog, null);
        // The disconnect key also relabels both buttons with the block texts; the connect key
        // keeps the layout's own button labels and changes only the message.
        if ("unchecked_disconnect_counter".equals(key)) {
            TextView cnfTxt = (TextView) v.findViewById(R.id.confirmation_content);
            cnfTxt.setText(getResources().getString(R.string.open_wifi_connect_confirmation_block, wifiSsid));
            Button yesBtn = (Button) v.findViewById(R.id.wifi_yes);
            yesBtn.setText(R.string.wifi_yes_block);
            Button noBtn = (Button) v.findViewById(R.id.wifi_no);
            noBtn.setText(R.string.wifi_no_block);
        } else if ("unchecked_connect_counter".equals(key)) {
            TextView cnfTxt = (TextView) v.findViewById(R.id.confirmation_content);
            cnfTxt.setText(getResources().getString(R.string.open_wifi_connect_confirmation_trust, wifiSsid));
        }

        // Both buttons pass rememberDlg as the DialogInterface, so the listener's dismiss call
        // closes this dialog.
        v.findViewById(R.id.wifi_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(rememberDlg, DialogInterface.BUTTON_POSITIVE);
            }
        });

        v.findViewById(R.id.wifi_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(rememberDlg, DialogInterface.BUTTON_NEGATIVE);
            }
        });
        rememberDlg.setContentView(v);
        rememberDlg.show();
    }

    /**
     * Returns true only when the last action lies strictly between 0 and 259200000 ms in the past.
     * For example, a stored time one day ago gives 86400000, so the dialog is shown.
     */
    private boolean shouldShowRemember(String target) {
        boolean shouldShowRemmber = false;
        long currentTime = System.currentTimeMillis();
        // A missing key defaults to the current time, which gives a difference of 0 and so false.
        // A timestamp in the future gives a negative difference, which is also false.
        long lastActionTime = actionPrefs.getLong(target, currentTime);
        // within three days of the last action
        if (0 < currentTime - lastActionTime && currentTime - lastActionTime < 259200000L) {
            shouldShowRemmber = true;
        }
        if (Logger.isLoggable(TAG, 3)) {
            Logger.d(TAG, "current action: " + target + ", last action time: "
                    + DateFormat.getDateTimeInstance().format(new Date(lastActionTime)));
        }
        return shouldShowRemmber;
    }

    /**
     * Runs on the background executor. It removes every Long entry older than 259200000 ms from
     * the preferences file, then stores the current time under the target key, and all of this is
     * applied in one edit.
     */
    private void saveRememberTime(final String target) {

        // enqueue rather than execute is used here, while startScan uses execute.
        BackgroundExecutor.enqueue(new Runnable() {
            @Override
            public void run() {
                long currentTime = System.currentTimeMillis();
                // All entries are scanned, so keys for other SSIDs and other counters expire here
                // as well.
                Map<String, ?> map = actionPrefs.getAll();
                SharedPreferences.Editor editor = actionPrefs.edit();
                if (map != null) {

                    List<String> expiredKeys = new LinkedList<String>();
                    for (String key : map.keySet()) {
                        Object obj = map.get(key);
                        // Only Long values are checked for age. Entries of any other type stay
                        // untouched.
                        if (obj instanceof Long
                                && currentTime - (Long) obj > 259200000L) {
                            expiredKeys.add(key);
                        }
                    }
                    for (String k : expiredKeys) {
                        editor.remove(k);
                    }
                }
                // The put goes into the same editor as the removals, so one apply call writes
                // both.
                editor.putLong(target, currentTime).apply();
            }
        });
    }

    /**
     * WHITELIST_IT saves a trust record. BLACKLIST_IT saves a block record and then continues into
     * the disconnect step. Below Android O, the disconnect step disconnects only when
     * disconnectRemembered is set, and in both cases it advances the batch during remove-all.
     */
    protected void handleQueryResult(QueryResult result) {
        if (Logger.isLoggable(TAG, 3)) {
            Logger.d(TAG, "user selection is [" + result.toString() + "]");
        }
        switch (result) {
            // The record stores the time, risk type, BSSID and SSID from the fragment fields, so
            // those fields must come from the row being handled.
            case WHITELIST_IT: {
                WifiActionRecord record = new WifiActionRecord();
                record.timestamp = System.currentTimeMillis();
                record.listType = 2;
                record.riskType = wifiRiskType;
                record.bssid = wifiBssid;
                record.ssid = wifiSsid;
                WifiActionStore.getInstance(getActivity()).addRecord(record);
                break;
            }
            // The record differs from the whitelist one only in listType.
            case BLACKLIST_IT: {
                WifiActionRecord record = new WifiActionRecord();
                record.timestamp = System.currentTimeMillis();
                record.listType = 1;
                record.riskType = wifiRiskType;
                record.bssid = wifiBssid;
                record.ssid = wifiSsid;
                WifiActionStore.getInstance(getActivity()).addRecord(record);
                // falls through to disconnect the current network
            }
            // On Android O and later this step does nothing here, because requestWifiDisconnect
            // already sent the user to the system settings.
            case DISCONNECT_CURRENT:
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    // The actual disconnect, the toast and the queue step are posted to the UI
                    // thread.
                    if (disconnectRemembered) {
                        WifiUtils2.disconnect(getActivity().getApplicationContext());
                        TaskRunner.post(new Runnable() {
                            @Override
                            public void run() {
                                if (issuesAdapter.isRemovingAll) {
                                    actionQueue.pendingItems.remove(actionQueue.currentItem);
                                    actionQueue.processNext();
                                }
                                ToastHelper.makeText(getActivity().getApplicationContext(), getResources().getString(R.string.open_wifi_disconnect_confirmation, wifiSsid), 1).show();

                            }
                        });

                    } else {
                        // When no disconnect was requested, the batch still moves on, so one Wi-Fi
                        // row cannot stall remove-all.
                        if (issuesAdapter.isRemovingAll) {
                            actionQueue.pendingItems.remove(actionQueue.currentItem);
                            actionQueue.processNext();
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds dialog 0, which confirms trusting selectedThreat, and dialog 1, which warns before
     * trusting a notable app. Every other id returns null. DialogHelper is fetched the first time
     * it is needed.
     */
    @Override
    protected Dialog createDialog(int id) {
        // appPrivacyDialog is used only by case 1, but it is fetched here for every id.
        if (appPrivacyDialog == null)
            appPrivacyDialog = DialogHelper.getInstance(getActivity());

        switch (id) {
            case 0:

                // The message uses the name of selectedThreat at the time the dialog is built. On
                // yes, the threat manager is looked up again and asked to perform Trust on it.
                return createYesNoDialog(getString(R.string.vsm_str_trust_application_warning, selectedThreat.getName()), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        final ThreatManager threatManager = (ThreatManager) SdkRegistry.getInstance(getActivity().getApplicationContext()).getService("sdk:ThreatMgr");
                        if (selectedThreat != null) {
                            final String threatName = selectedThreat.getName();
                            // The threat name is captured before the asynchronous action runs, so
                            // the failure toast still names the right threat even if
                            // selectedThreat changes in the meantime.
                            threatManager.performAction(ActionType.Trust.getTypeString(), selectedThreat, getActivity(), new ThreatActionCallback(getActivity().getApplicationContext(), selectedThreat) {

                                @Override
                                public void onActionComplete(String action, final boolean success) {
                                    super.onActionComplete(action, success);
                                    getActivity().runOnUiThread(new Runnable() {

                                        @Override
                                        public void run() {
                                            // Only a failure is reported to the user; a success
                                            // shows nothing here.
                                            if (!success) {
                                                ToastHelper.makeText(getActivity(),
                                                        getActivity().getResources().getString(R.string.vsm_str_keep_infected_fail, threatName), 0).show();
                                            }
                                        }
                                    });
                                }
                            });
                        }
                    }
                });

            case 1:
                // Yes turns off future keep-notable alerts, trusts selectedPackage and closes the
                // dialog.
                return appPrivacyDialog.createTrustWarningDialog(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The alert is turned off before trusting, so the next Trust action skips
                        // the dialog even if this one fails.
                        AppPrivacySettings.getInstance(getActivity()).setShowKeepNotableAlert(false);
                        trustSelectedApp();
                        dialog.dismiss();
                    }
                });
        }
        // Ids other than 0 and 1 yield no dialog.
        return null;
    }

    /**
     * The dialog uses the app name as its title and the given message. No only dismisses, and the
     * dialog can also be cancelled with back.
     */
    private Dialog createYesNoDialog(String message, DialogInterface.OnClickListener onYesClickListener) {
        AppAlertDialog.Builder builder = new AppAlertDialog.Builder(getActivity());
        builder.setTitle(R.string.app_name);
        builder.setMessage(message);
        builder.setPositiveButton(R.string.vsm_str_yes, 0, onYesClickListener);
        // The second argument of each button call is a value the AppAlertDialog builder takes;
        // positive passes 0 and negative passes 1.
        builder.setNegativeButton(R.string.vsm_str_no, 1,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        Dialog dlg = builder.create();
        dlg.setCancelable(true);

        return dlg;
    }

    /**
     * Acts only on FILE threats; other content types are left as they are. The marks are set
     * through selectedThreat, which onIssueAction sets to this same threat just before calling.
     */
    private void handleFileThreat(Threat threat) {
        if (threat == null) {
            return;
        }
        // The threat was already checked for null above, so only the content type decides here.
        if (threat != null && threat.getContentType().equals(ContentType.FILE.getTypeString())) {
            // With the intent flag set, it shows the restore-from-trusted guide and marks the
            // threat ignored; without it, it shows the trusted-file guide and marks the threat
            // trusted.
            if (isShowIgnoreFile()) {
                HandleReadOnlyThreatUtils.showGuideDialog(getActivity(), threat, HandleReadOnlyThreatUtils.GuideDialogContentSet.FILE_RESTORE_FROM_TRUSTED_ITEMS);
                ignoreThreat();
            } else {
                HandleReadOnlyThreatUtils.showGuideDialog(getActivity(), threat, HandleReadOnlyThreatUtils.GuideDialogContentSet.FILE_TRUSTED);
                trustThreat();
            }
        }
    }

    /**
     * Undeletable apps are handed to ThreatHelper. On KitKat and later, SMS and MMS threats open
     * the messaging app with a manual-removal guide, because since KitKat only the default
     * messaging app can delete messages. Every other threat is deleted through ThreatManager.
     */
    private void removeThreat(Threat threat) {
        if (threat == null) {
            return;
        }
        // The undeletable-app check runs first, so such an app never reaches the delete action.
        if (ThreatHelper.isUndeletableApp(getActivity(), threat)) {

            ThreatHelper.handleUndeletableApp(getActivity(), threat.getInfectedObjID());
        } else {
            boolean isShowSystemAppMessageGuide = false;
            // Before KitKat, SMS and MMS threats take the normal delete path like any other
            // threat.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                if (ContentType.SMS.getTypeString().equals(threat.getContentType()) || ContentType.MMS.getTypeString().equals(threat.getContentType())) {
                    isShowSystemAppMessageGuide = true;
                }
            }
            final Threat selectedThreat = threat;
            final ThreatManager threatManager = (ThreatManager) SdkRegistry.getInstance(getActivity().getApplicationContext()).getService("sdk:ThreatMgr");
            if (selectedThreat != null) {
                final String threatName = selectedThreat.getName();
                String deleteAction = ActionType.Delete.getTypeString();

                if (null != getActivity() && isShowSystemAppMessageGuide) {
                    HandleReadOnlyThreatUtils.openSmsAppThenShowGuide(getActivity(), selectedThreat, HandleReadOnlyThreatUtils.GuideDialogContentSet.MSG_MANUAL_REMOVE);
                } else {

                    // The completion callback is posted to the UI thread, since it changes views
                    // and may show dialogs.
                    threatManager.performAction(deleteAction, selectedThreat, getActivity(), new ThreatActionCallback(getActivity().getApplicationContext(), selectedThreat) {

                        @Override
                        public void onActionComplete(String action, final boolean success) {
                            super.onActionComplete(action, success);
                            TaskRunner.post(new Runnable() {

                                @Override
                                public void run() {
                                    // On success the row's views are hidden right away. The list
                                    // itself changes when ThreatManager reports the removal to
                                    // threatListener.
                                    if (success) {
                                        if (null != issueViewHolder) {
                                            issueViewHolder.titleView.setVisibility(View.GONE);
                                            issueViewHolder.iconView.setVisibility(View.GONE);
                                            issueViewHolder.primaryActionView.setVisibility(View.GONE);
                                            issueViewHolder.detailView.setVisibility(View.GONE);
                                            issueViewHolder.dividerView.setVisibility(View.GONE);
                                            issueViewHolder.secondaryActionView.setVisibility(View.GONE);
                                        }
                                        // The share prompt appears only when no threats remain at
                                        // all and the share feature for this key is enabled.
                                        ThreatManager threatManager2 = (ThreatManager) SdkRegistry.getInstance(
                                                getActivity().getApplicationContext()).getService("sdk:ThreatMgr");
                                        if (null != threatManager2 && threatManager2.getThreatCount() == 0
                                                && ShareManager.getInstance(getActivity()).isShareEnabled("vsm_share")) {
                                            SharePrompt.show(getActivity());
                                        }
                                    } else {

                                        // The toast names the threat, using the name captured
                                        // before the action ran.
                                        ToastHelper.makeText(getActivity(), getActivity().getResources().getString(
                                                R.string.vsm_str_fail_to_remove_threat, threatName), 0).show();
                                    }
                                }
                            });
                        }
                    });
                }
            }
        }
    }

    /**
     * Compares only the first package in the list. It removes the first app row whose package name
     * matches, ignoring case, and then calls onActionFinished. An empty list removes nothing; for
     * example ["com.x"] removes the row for "com.x" or "COM.X".
     */
    private void removeAppsByPackage(final List<String> apps) {
        TaskRunner.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < displayItems.size(); i++) {
                    ListItem nextItem = displayItems.get(i);

                    if (nextItem instanceof AppData) {
                        // The break after the first match means that a list with several packages
                        // still removes at most one row per call.
                        if (apps.size() > 0 && ((AppData) nextItem).pkgName.equalsIgnoreCase(apps.get(0).toString())) {
                            displayItems.remove(i);
                            // onActionFinished runs only when a row was found, so it also advances
                            // the batch only in that case.
                            onActionFinished();
                            break;
                        }
                    }
                }
            }
        });
    }

    /**
     * Uninstalled packages and trusted packages go through the same removal path.
     */
    @Override
    public void onAppsRemoved(List<String> removedPkg) {
        removeAppsByPackage(removedPkg);
    }

    /**
     * Called from trustSelectedApp after keepApps succeeds.
     */
    public void onAppsTrusted(List<String> removedPkg) {
        removeAppsByPackage(removedPkg);
    }

    /**
     * New apps reload the list, and addAppsToList's count check decides whether anything is
     * fetched.
     */
    @Override
    public void onAppsAdded(List<String> packages) {
        addAppsToList();
    }


    /**
     * Runs the remove-all batch one item at a time on the UI thread. The head of pendingItems is
     * always the item being worked on. Every completion path must remove currentItem from
     * pendingItems before calling processNext, or the same item is started again.
     */
    private final class ActionQueue {
        /**
         * The item currently being handled. onIssueAction and the completion callbacks read it to
         * know what to remove.
         */
        private ListItem currentItem;
        /**
         * The ThreatManager action applied to threat rows in this batch. It is set only by
         * enqueue.
         */
        private String actionType;
        /**
         * True from enqueue until processNext finds the pending list empty. While it is set, new
         * batches and threat-listener updates are refused.
         */
        private AtomicBoolean busy = new AtomicBoolean(false);
        /**
         * The items still to be handled, copied from the adapter when the batch starts.
         */
        private ArrayList<ListItem> pendingItems = new ArrayList<ListItem>();
        /**
         * Success and failure counts for threat actions, reset when each batch starts and used for
         * the summary toast. onActionFinished also adds to the success count.
         */
        private AtomicInteger completedCount = new AtomicInteger(0);
        private AtomicInteger failedCount = new AtomicInteger(0);
        /**
         * One callback is reused for every threat, so processNext must call setTarget before each
         * performAction. The result is handled 200 ms later on the UI thread, and only if the
         * fragment is still attached to an activity.
         */
        private ThreatActionCallback resultCallback = new ThreatActionCallback() {

            @Override
            public void onActionComplete(final String action, final boolean success) {
                super.onActionComplete(action, success);

                // When the activity is gone, nothing in the runnable runs, so the batch stays busy
                // and stops at this item.
                TaskRunner.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        final Activity activity = getActivity();
                        if (activity != null) {
                            // The item is removed before the empty check, so the summary appears
                            // exactly when the last item reports.
                            pendingItems.remove(currentItem);

                            if (success) {
                                completedCount.incrementAndGet();
                            } else {
                                failedCount.incrementAndGet();
                            }

                            // The summary is picked by action and counts. For example, Delete with
                            // 0 completed shows the none text; Trust with 2 completed and 1 failed
                            // fills the trust statistic with "2" and "1" plural strings.
                            if (pendingItems.isEmpty()) {
                                String msg = null;
                                int completedCountValue = completedCount.get();
                                int failedCountValue = failedCount.get();

                                // The action passed to the callback decides which summary is
                                // shown, not actionType.
                                if (ActionType.Delete.getTypeString().equals(action)) {
                                    if (completedCountValue <= 0) {
                                        msg = String.format(activity.getString(R.string.threat_remove_statistic),
                                                getResources().getString(R.string.threat_item_none));
                                    } else {
                                        msg = String.format(activity.getString(R.string.threat_remove_statistic),
                                                getResources().getQuantityString(
                                                        R.plurals.threat_item, completedCountValue, Integer.valueOf(completedCountValue)));
                                    }
                                } else if (ActionType.Trust.getTypeString().equals(action)) {
                                    // With no failures, Trust and Quarantine use the all-done
                                    // text, which only includes the completed count.
                                    if (failedCountValue <= 0) {
                                        msg = String.format(activity.getString(R.string.threat_trust_statistic_alldone),
                                                getResources().getQuantityString(R.plurals.threat_item, completedCountValue, Integer.valueOf(completedCountValue)));
                                    } else {
                                        if (completedCountValue <= 0) {
                                            msg = String.format(activity.getString(R.string.threat_trust_statistic),
                                                    getResources().getString(R.string.threat_item_none),
                                                    getResources().getQuantityString(R.plurals.threat_item, failedCountValue, Integer.valueOf(failedCountValue)));
                                        } else {
                                            msg = String.format(activity.getString(R.string.threat_trust_statistic),
                                                    getResources().getQuantityString(R.plurals.threat_item, completedCountValue, Integer.valueOf(completedCountValue)),
                                                    getResources().getQuantityString(R.plurals.threat_item, failedCountValue, Integer.valueOf(failedCountValue)));
                                        }
                                    }
                                } else if (ActionType.Quarantine.getTypeString().equals(action)) {
                                    if (failedCountValue <= 0) {
                                        msg = String.format(activity.getString(R.string.threat_quar_statistic_alldone),
                                                getResources().getQuantityString(R.plurals.threat_item, completedCountValue, Integer.valueOf(completedCountValue)));
                                    } else {
                                        if (completedCountValue <= 0) {
                                            msg = String.format(activity.getString(R.string.threat_quar_statistic),
                                                    getResources().getString(R.string.threat_item_none),
                                                    getResources().getQuantityString(R.plurals.threat_item, failedCountValue, Integer.valueOf(failedCountValue)));
                                        } else {
                                            msg = String.format(activity.getString(R.string.threat_quar_statistic),
                                                    getResources().getQuantityString(R.plurals.threat_item, completedCountValue, Integer.valueOf(completedCountValue)),
                                                    getResources().getQuantityString(R.plurals.threat_item, failedCountValue, Integer.valueOf(failedCountValue)));
                                        }
                                    }
                                }
                                if (msg != null) {
                                    ToastHelper.makeText(activity, msg, 1).show();
                                }
                            }
                            // Only successful items leave the adapter right away. Failed ones stay
                            // visible until the next refresh.
                            if (success) {
                                issuesAdapter.removeItem((Object) currentItem);
                            }
                            // processNext posts its work, so the next item starts on a later UI
                            // pass, after this runnable has returned.
                            processNext();
                        }
                    }
                }, 200);
            }
        };

        /**
         * Posted to the UI thread. When nothing is left, it refreshes the list and clears busy.
         * Otherwise it starts the head item: SMS and read-only threats are skipped without any
         * action, other threats get actionType through ThreatManager, app rows are uninstalled and
         * Wi-Fi rows are disconnected.
         */
        private void processNext() {
            TaskRunner.post(new Runnable() {

                @Override
                public void run() {
                    // This is the only place where busy becomes false again.
                    if (pendingItems.isEmpty()) {
                        refreshList();
                        busy.set(false);
                        if (handleRequested.getAndSet(false)) {
                        }
                    } else {
                        // The head stays in pendingItems here. It is removed by whichever path
                        // reports completion.
                        currentItem = pendingItems.get(0);
                        if (currentItem instanceof ThreatInfo) {
                            currentItem = (ThreatInfo) pendingItems.get(0);
                            resultCallback.setTarget(getActivity(), ((ThreatInfo) currentItem).threat);
                            // SMS and read-only threats are dropped from the batch, so the batch
                            // continues past items this action can't handle.
                            if (((ThreatInfo) currentItem).threatType == ThreatInfo.ThreatType.SMS) {
                                actionQueue.pendingItems.remove(actionQueue.currentItem);
                                actionQueue.processNext();
                            } else if (((ThreatInfo) currentItem).readOnly) {

                                actionQueue.pendingItems.remove(actionQueue.currentItem);
                                actionQueue.processNext();
                            } else if (null != threatManager) {
                                threatManager.performAction(actionType, ((ThreatInfo) currentItem).threat, getActivity(), resultCallback);
                            }
                        } else if (currentItem instanceof AppData) {
                            currentItem = (AppData) pendingItems.get(0);
                            // The uninstall comes back through onActivityResult with request code
                            // 3, which removes the item and advances the batch.
                            onIssueAction(currentItem, null, IssuesOperations.UnInstall);

                        } else if (currentItem instanceof WifiIssue) {
                            // The disconnect comes back through onActivityResult with request code
                            // 101 on Android O and later, or through handleQueryResult or the
                            // preferences logic below O.
                            onIssueAction(currentItem, null, IssuesOperations.Disconnect);

                        }

                    }
                }
            });
        }

        /**
         * Starts a batch only when the queue is idle, the list is non-empty and the action is
         * Delete, Trust or Quarantine. Any other call returns without changing state.
         */
        public void enqueue(final List<ListItem> items, final String action) {
            if (isBusy()) {
                return;
            }
            // A null or empty list starts nothing, and busy stays false.
            if (items != null && !items.isEmpty()) {
                if (ActionType.Delete.getTypeString().equals(action)
                        || ActionType.Trust.getTypeString().equals(action)
                        || ActionType.Quarantine.getTypeString().equals(action)) {
                    busy.set(true);
                    currentItem = null;
                    actionType = action;
                    completedCount.set(0);
                    failedCount.set(0);
                    pendingItems.clear();
                    // addAll copies the item references, so later changes to the adapter's list do
                    // not change the batch.
                    pendingItems.addAll(items);
                    if (Logger.isLoggable(TAG, 3)) {
                        Logger.d(TAG, "before preHandleThreat : " + pendingItems.size());
                    }

                    if (Logger.isLoggable(TAG, 3)) {
                        Logger.d(TAG, "after preHandleThreat : " + pendingItems.size());
                    }
                    processNext();
                }
            }
        }

        public boolean isBusy() {
            return busy.get();
        }
    }

    /**
     * Posted to the UI thread, where the busy check and enqueue run in order with processNext's
     * own posts.
     */
    private void performThreatAction(final String action) {
        TaskRunner.post(new Runnable() {

            @Override
            public void run() {
                // enqueue checks busy again, so a batch that starts between posting and running is
                // still refused.
                if (!actionQueue.isBusy()) {
                    List<ListItem> items = issuesAdapter.getItems();
                    actionQueue.enqueue(items, action);
                }
            }
        });
    }

    /**
     * When the fragment comes back with rows already loaded, the result views are shown again and
     * the adapter is refreshed; an empty list is left as it is.
     */
    @Override
    public void onResume() {
        super.onResume();

        TaskRunner.post(new Runnable() {
            @Override
            public void run() {
                if (displayItems != null && displayItems.size() > 0) {
                    showResultList();
                    refreshList();
                }
            }
        });
    }

    @Override
    public void onDestroyView() {

        fragmentHelper.detach(this);
        super.onDestroyView();
    }

    /**
     * Request code 3 comes from the uninstall screen and 101 from the Wi-Fi settings screen. Both
     * drop the current item from the batch and advance it during remove-all, then refresh the
     * list.
     */
    @Override
    public void onActivityResult(int requestCode, int responseCode, Intent dataIntent) {
        super.onActivityResult(requestCode, responseCode, dataIntent);

        // The uninstall result is handled in a posted runnable, while the settings result below is
        // handled right away.
        if (requestCode == 3) {
            TaskRunner.post(new Runnable() {
                @Override
                public void run() {
                    if (issuesAdapter.isRemovingAll) {
                        if (actionQueue.pendingItems.contains(actionQueue.currentItem)) {
                            actionQueue.pendingItems.remove(actionQueue.currentItem);
                        }
                        actionQueue.processNext();
                    }
                    refreshList();
                }
            });

        } else if (requestCode == 101) {
            // contains is checked first, so a current item that was already removed is not removed
            // twice before the batch moves on.
            if (issuesAdapter.isRemovingAll) {
                if (actionQueue.pendingItems.contains(actionQueue.currentItem)) {
                    actionQueue.pendingItems.remove(actionQueue.currentItem);
                }
                actionQueue.processNext();
            }
            refreshList();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * The helper is attached on every start and detached in onDestroyView. Arguments are applied
     * only when the fragment has any.
     */
    @Override
    public void onStart() {
        super.onStart();
        fragmentHelper.attach(this);
        Bundle args = getArguments();
        if (args != null) {
            fragmentHelper.applyArguments(args);
        }
    }

    /**
     * Sets layoutResId to the task status layout and starts appDataList empty; onCreateView
     * replaces the list again later.
     */
    @Override
    protected void onInitialize(Context context) {

        super.onInitialize(context);

        layoutResId = R.layout.taskstatuslistfragment;
        appDataList = new ArrayList<AppData>();
    }

    /**
     * Maps the threat's content type to a row type: MMS maps to ATTACHMENT, and any unmatched type
     * gives UNKNOWN.
     */
    private ThreatInfo.ThreatType toThreatType(Threat threat) {
        ThreatInfo.ThreatType res = ThreatInfo.ThreatType.UNKNOWN;
        if (ContentType.FILE.getTypeString().equals(threat.getContentType())) {
            res = ThreatInfo.ThreatType.FILE;
        } else if (ContentType.SMS.getTypeString().equals(threat.getContentType())) {
            res = ThreatInfo.ThreatType.SMS;
        } else if (ContentType.MMS.getTypeString().equals(threat.getContentType())) {
            res = ThreatInfo.ThreatType.ATTACHMENT;
        } else if (ContentType.APP.getTypeString().equals(threat.getContentType())) {
            res = ThreatInfo.ThreatType.APP;
        }
        return res;
    }

    /**
     * Returns null when there are no sources. Otherwise it gathers the threats of each source,
     * skips sources that return null, and sorts the result by the RecordedTime meta value.
     */
    private List<Threat> loadSortedThreats(List<String> threatCids) {
        List<Threat> threats = null;
        // A null source list gives a null result, not an empty one.
        if (threatCids == null) {
            return null;
        } else {
            threats = new LinkedList<Threat>();
            // Threats are appended in source order, and for equal times the sort keeps that order.
            for (String cid : threatCids) {
                List<Threat> threatList = threatManager.getThreats(cid);
                if (threatList != null) {
                    threats.addAll(threatList);
                }
            }

            // newest recorded threat first
            final Comparator<Threat> compareByRecordedTime = new Comparator<Threat>() {

                // A missing or unparsable time counts as 0, so such threats sort last. Example:
                // times 100, 300 and a missing one sort as 300, 100, missing.
                @Override
                public int compare(Threat lhs, Threat rhs) {
                    long lhsRecordedTime = 0;
                    long rhsRecordedTime = 0;
                    try {
                        // The catch covers both a null meta value and non-numeric text.
                        lhsRecordedTime = Long.parseLong(lhs.getMeta("ThreatMeta.RecordedTime"));
                    } catch (Exception e) {
                        // ignore
                    }
                    try {
                        rhsRecordedTime = Long.parseLong(rhs.getMeta("ThreatMeta.RecordedTime"));
                    } catch (Exception e) {
                        // ignore
                    }
                    // Returning 1 when the left time is smaller puts larger, newer times first.
                    if (lhsRecordedTime < rhsRecordedTime) {
                        return 1;
                    } else if (lhsRecordedTime > rhsRecordedTime) {
                        return -1;
                    } else {
                        return 0;
                    }

                }
            };
            // Collections.sort is a stable sort, so threats with equal times keep their gathering
            // order.
            Collections.sort(threats, compareByRecordedTime);
        }
        return threats;
    }

    /**
     * A threat starts as active, writable and not high risk. A read-only threat becomes inactive,
     * and a rating of 4 marks it high risk.
     */
    public ThreatInfo createThreatInfo(Threat threat) {

        ThreatInfo info = new ThreatInfo();
        info.threat = threat;
        info.active = true;
        info.readOnly = false;
        info.highRisk = false;

        // Read-only and active exclude each other: a threat that is read-only is never counted as
        // active.
        if (ThreatUtils.isReadOnly(getActivity().getApplicationContext(), info.threat)) {

            info.readOnly = true;
            info.active = false;
        }
        // Non-app threats always rate 4 in getThreatRating, so they are always marked high risk.
        if (4 == getThreatRating(info.threat)) {

            info.highRisk = true;
        }
        info.threatType = toThreatType(info.threat);
        return info;
    }

    /**
     * Runs on the background thread from finishScanLoad. It resets the counters, walks the sorted
     * threats to count them, and posts one UI-thread step per threat that adds its row unless a
     * row with the same infected object ID exists.
     */
    public void loadThreatStats() {

        readOnlyCount.set(0);
        activeCount.set(0);
        appThreatCount.set(0);
        dangerousAppCount.set(0);
        if (threatManager != null) {
            // The sources are read once. totalItemCount and the threat list both come from this
            // same list.
            final List<String> threatCids = threatManager.getThreatSources();
            Iterator<Threat> it = loadSortedThreats(threatCids).iterator();

            // totalItemCount counts sources, not threats. For example, one source with three
            // threats gives 1.
            TaskRunner.postDelayed(new Runnable() {
                @Override
                public void run() {
                    totalItemCount = 0;
                    // The result views are shown only when at least one source exists.
                    totalItemCount = threatCids.size();
                    if (totalItemCount > 0)
                        showResultList();
                }
            }, 0);
            // The lock covers only the counting and posting. The posted steps run later on the UI
            // thread, outside this lock.
            synchronized (displayItems) {
                while (it.hasNext()) {
                    Threat threat = it.next();
                    final ThreatInfo info = createThreatInfo(threat);
                    // Read-only threats are counted but not treated as active.
                    if (info.readOnly) {

                        readOnlyCount.incrementAndGet();
                    }
                    if (info.active) {

                        activeCount.incrementAndGet();
                        if (ThreatInfo.ThreatType.APP == info.threatType) {

                            appThreatCount.incrementAndGet();
                            if (info.highRisk) {

                                dangerousAppCount.incrementAndGet();
                            }
                        }
                    }

                    // Each post checks the list again, because threatListener may already have
                    // added the same threat by then.
                    TaskRunner.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            boolean searchItem = false;
                            // Matching is by infected object ID ignoring case, the same rule
                            // addThreatItem uses, so the two paths don't both add one threat.
                            for (int i = 0; i < displayItems.size(); i++) {
                                ListItem nextItem = displayItems.get(i);

                                if (nextItem instanceof ThreatInfo) {
                                    if (((ThreatInfo) nextItem).threat.getInfectedObjID()
                                            .equalsIgnoreCase(info.threat.getInfectedObjID().toString())) {
                                        searchItem = true;
                                        break;
                                    }
                                }
                            }
                            if (!searchItem) {

                                displayItems.add(info);
                            }
                            refreshList();
                        }
                    }, 0);
                }
            }
        }
    }

    /**
     * Non-app threats rate 4. App threats rate 3 when medium risk and 4 otherwise, and a
     * reputation meta value of 3 or 4 overrides that. For example, a medium-risk app with meta "4"
     * rates 4, while meta "2" leaves it at 3.
     */
    private int getThreatRating(Threat threat) {
        int rating = 0;
        if (ContentType.APP.getTypeString().equals(threat.getContentType())) {
            if (ThreatUtils.isMediumRisk(threat)) {

                rating = 3;
            } else {

                rating = 4;
            }
            // When the meta value is absent, the risk-based rating stands.
            String rate = threat.getMeta("ThreatMeta.MCRepRating");
            if (rate != null) {
                int r = Integer.parseInt(rate);

                // Only the values 4 and 3 override; any other number is ignored.
                if (r == 4 || r == 3) {
                    rating = r;
                }
            }
        } else {

            // Every content type other than APP gets the highest rating used here.
            rating = 4;
        }

        return rating;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (null != appDataState) {
            appDataState.saveState(outState);
        }
    }
}
