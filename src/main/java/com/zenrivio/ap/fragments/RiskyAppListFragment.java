/*
 * Lists the apps supplied by the risky-app presenter and lets the user check them, then either
 * uninstall them or keep them through ApManager. The select-all box and the Remove and Keep
 * buttons drive selectAll, deselectAll, removeSelected and trustSelectedApps, and
 * updateButtonPanel keeps the panel, buttons, overlay and allSelected in step with the adapter's
 * checked rows. Cloud scan results, ApManager listener events and a successful keep all lead to
 * refreshAppList, which runs updateUI on the UI thread. The ApManager listener is added in
 * onAttach and removed in onDestroy and onDetach, while the scan callback is held only between
 * onResume and onPause.
 */
package com.zenrivio.ap.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Toast;

import com.zenrivio.AppPrivacy.cloudscan.CloudScanCallbacks;
import com.zenrivio.AppPrivacy.cloudscan.CloudScanItem;
import com.zenrivio.AppPrivacy.cloudscan.CloudScanResult;
import com.zenrivio.AppPrivacy.manager.PrivacyManager;
import com.zenrivio.android.concurrent.BackgroundExecutor;
import com.zenrivio.android.concurrent.TaskRunner;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.ap.data.AppData;
import com.zenrivio.ap.data.AppInfoUtils;
import com.zenrivio.ap.data.DetailsStore;
import com.zenrivio.ap.data.PrivacyTriggerHandler;
import com.zenrivio.ap.managers.ApManager;
import com.zenrivio.ap.managers.AppPrivacySettings;
import com.zenrivio.ap.resources.R;
import com.zenrivio.app.AppAlertDialog;
import com.zenrivio.app.ToastHelper;
import com.zenrivio.report.Report;
import com.zenrivio.report.ReportClient;
import com.zenrivio.report.ReportTrackerImpl;
import com.zenrivio.report.factory.ReportFactory;

import java.util.ArrayList;
import java.util.List;

public final class RiskyAppListFragment extends ModalAppListFragment implements View.OnClickListener,
        AppListPresenter.AppListCallback, ApManager.AppPrivacyListener {
    /**
     * Static, so isLoading reports the state of whichever instance last ran onLoadStart or
     * onLoadEnd: true between the two, false otherwise.
     */
    private static boolean loading;

    /**
     * Built once in the constructor, so onResume and onPause hand the same object to
     * addScanCallback and removeScanCallback.
     */
    private CloudScanResultListener cloudScanListener;

    private View panelView;
    private View transparentView;
    private Button removeButton;
    private Button keepButton;
    private CheckBox selectAllBox;

    /**
     * True when every row is checked. The select-all toggle reads it instead of the checkbox, and
     * removeSelected and trustSelectedApps use it to decide whether to send the "all" report
     * event.
     */
    private boolean allSelected;

    /**
     * Created by ensureInitialized in onViewCreated. Packages sent to the uninstaller are recorded
     * here, its state is carried through onSaveInstanceState and onViewStateRestored, and it is
     * checked when a request-code-1 result comes back.
     */
    private DetailsStore userClickRecorder;

    public RiskyAppListFragment() {
        super();
        allSelected = false;
        cloudScanListener = new CloudScanResultListener();
    }

    private static void setLoading(boolean loadingValue) {
        loading = loadingValue;
    }

    private class CloudScanResultListener implements CloudScanCallbacks.CloudScanCallback {

        @Override
        public void onScanStateChanged() {
        }

        @Override
        public void onItemScanned(CloudScanItem result, int index, int total) {
        }

        @Override
        public void onScanResult(int mode, CloudScanResult result) {
            // Every scan result, whatever its mode, causes a refresh; refreshAppList posts to the
            // UI thread, so this works from any delivering thread.
            refreshAppList();
        }

    }

    /**
     * Enables both buttons and hides the overlay, matching the all-checked branch of
     * updateButtonPanel.
     */
    private void selectAll() {
        allSelected = true;
        adapter.selectAll();
        selectAllBox.setChecked(true);
        removeButton.setEnabled(true);
        keepButton.setEnabled(true);
        transparentView.setVisibility(View.GONE);
    }

    /**
     * Walks the rows from last to first and unchecks each checked one. System apps and apps whose
     * uninstall is blocked are only unchecked; every other app gets its own uninstall request.
     * Example: rows 0 to 2 checked with row 1 a system app gives uninstall requests for rows 2 and
     * 0, then one toast.
     */
    private void removeSelected() {
        boolean bUpdate = false;
        boolean bSystemApp = false;
        AppData app;

        int count = adapter.getCount();
        Activity activity = getActivity();
        if (allSelected) {
            // Sent before the loop, while allSelected still reflects the user's choice;
            // updateButtonPanel at the end recomputes it from the now unchecked rows.
            reportUninstallAll(activity);
        }
        for (int i = count - 1; i >= 0; i--) {
            if (adapter.isChecked(i)) {
                app = (AppData) adapter.getItem(i);
                if (app != null) {
                    if (app.isSystemApp) {
                        bSystemApp = true;
                        adapter.setChecked(i, false);
                        bUpdate = true;
                    } else if (AppInfoUtils.isUninstallBlocked(getActivity(), app.pkgName)) {
                        adapter.setChecked(i, false);
                        bUpdate = true;
                    } else {
                        adapter.setChecked(i, false);
                        uninstallApp(app.pkgName);
                        bUpdate = true;
                    }
                }
            }
        }
        // One toast, however many system apps were skipped.
        if (bSystemApp) {
            ToastHelper.makeText(getActivity(), R.string.ap_remove_system_app_tip, Toast.LENGTH_SHORT).show();
        }
        // bUpdate is set whenever a checked row had an item, so the list and panel are redrawn
        // once after the whole loop rather than per row.
        if (bUpdate) {
            adapter.notifyDataSetChanged();
            updateButtonPanel();
        }
    }

    /**
     * Runs at priority 1 on the background executor. It collects the package names of checked rows
     * and passes them to ApManager.keepApps in a single call.
     */
    private void trustSelectedApps() {
        BackgroundExecutor.executeWithPriority(new Runnable() {

            @Override
            public void run() {
                boolean removePrivacyData = false;

                beginLoad();
                int count = adapter.getCount();
                Activity activity = getActivity();
                if (allSelected) {
                    reportTrustAll(activity);
                }
                ArrayList<String> pkgs = new ArrayList<String>();
                // Packages are added from the last row first, so rows 0 and 3 checked yield the
                // list [row 3, row 0].
                for (int i = count - 1; i >= 0; i--) {
                    if (adapter.isChecked(i)) {
                        if (Logger.isLoggable("RiskyAppListFragment", 3)) {
                            Logger.debug("RiskyAppListFragment", "keepApp : " + i);
                        }

                        AppData app = (AppData) adapter.getItem(i);
                        if (app != null) {
                            pkgs.add(app.pkgName);
                        }
                    }

                }
                // A true result triggers a full list refresh on the UI thread; otherwise only
                // finishUpdate runs, after the beginLoad above.
                removePrivacyData = ApManager.getInstance(getActivity()).keepApps(pkgs);

                if (removePrivacyData) {
                    refreshAppList();
                } else {
                    finishUpdate();
                }
            }
        }, 1);

    }

    /**
     * Posts to the UI thread and checks getActivity() again when it runs, because the fragment may have been
     * detached between the post and the run.
     */
    private void refreshAppList() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    if (getActivity() != null) {
                        updateUI();
                    }

                }
            });

        }
    }

    public static boolean isLoading() {
        return loading;
    }

    /**
     * Returns null when detached. The dialog cannot be cancelled, so its close button is the only
     * way out, and it both turns the alert off and proceeds with keeping the apps.
     */
    private Dialog createKeepNotableDialog() {
        final Activity activity = getActivity();
        if (activity == null) {
            return null;
        }
        AppAlertDialog.Builder b = new AppAlertDialog.Builder(activity);
        b.setTitle(R.string.ap_alert_keep_notable_app_title);
        b.setMessage(R.string.ap_alert_keep_notable_app);
        b.setStyle(0);
        b.setCancelable(false);
        b.setPositiveButton(R.string.btn_close, 0, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cleared before trusting, so later Keep presses skip dialog 0 and call
                // trustSelectedApps directly.
                AppPrivacySettings.getInstance(activity).setShowKeepNotableAlert(false);
                trustSelectedApps();

                dialog.dismiss();
            }
        });

        return b.create();
    }

    /**
     * Hides the panel when there is no adapter or it is empty. Otherwise both buttons are enabled
     * only when every row is checked, and allSelected, the overlay and the box follow the same
     * test. Example: 3 rows with 2 checked leaves the buttons disabled, the overlay visible and
     * the box unchecked.
     */
    private void updateButtonPanel() {
        int count = 0;
        if (adapter != null) {
            count = adapter.getCount();
        }
        if (count > 0) {
            panelView.setVisibility(View.VISIBLE);
            removeButton.setEnabled(adapter.isAllChecked());
            keepButton.setEnabled(adapter.isAllChecked());

            if (adapter.isAllChecked()) {
                allSelected = true;
                transparentView.setVisibility(View.GONE);
                selectAllBox.setChecked(true);
            } else {
                allSelected = false;
                transparentView.setVisibility(View.VISIBLE);
                selectAllBox.setChecked(false);
            }
        } else {
            panelView.setVisibility(View.GONE);
        }
    }

    private void deselectAll() {
        allSelected = false;
        adapter.deselectAll();
        selectAllBox.setChecked(false);
        removeButton.setEnabled(false);
        keepButton.setEnabled(false);
        transparentView.setVisibility(View.VISIBLE);
    }

    /**
     * The package is recorded both locally and in ApManager before the system uninstall screen
     * opens. Request code 1 ties the returning result to onActivityResult.
     */
    private void uninstallApp(String pkg) {
        if (userClickRecorder != null) {
            userClickRecorder.addClickedApp(getActivity(), pkg);
        }
        Logger.debug("shareap", "addUserClickedApp");
        ApManager.getInstance(getActivity()).addUserClickedApp(pkg);
        // Builds a "package:" URI for the given name, which ACTION_DELETE uses to target that app.
        Uri uri = Uri.fromParts("package", pkg, null);
        Intent it = new Intent(Intent.ACTION_DELETE, uri);

        startActivityForResult(it, 1);
    }

    /**
     * Sends nothing when detached or when reporting is disabled; the field values are fixed
     * strings.
     */
    private void reportTrustAll(Activity activity) {
        if (activity != null) {
            ReportClient reportClient = new ReportTrackerImpl(activity.getApplicationContext());
            if (reportClient.isEnabled()) {
                Report r = ReportFactory.create("event");
                r.putField("event", "privacy_data_exposure_trust_all");
                r.putField("feature", "Privacy");
                r.putField("category", "Data Exposure");
                r.putField("action", "Trust All");
                r.putField("interactive", "true");
                r.putField("userInitiated", "true");
                r.putField("screen", "Privacy - Data Exposure - All");
                reportClient.report(r);
                Logger.debug("REPORT", "reportEventTrustAll");
            }
        }

    }

    /**
     * Creates the recorder only when absent, so a second onViewCreated keeps the existing one and
     * whatever state it holds.
     */
    private void ensureInitialized(Context activity) {
        if (userClickRecorder == null) {
            userClickRecorder = new DetailsStore();
        }
    }

    /**
     * The same event as reportTrustAll, plus the extra "desired" field.
     */
    private void reportUninstallAll(Activity activity) {
        if (activity != null) {
            ReportClient reportClient = new ReportTrackerImpl(activity.getApplicationContext());
            if (reportClient.isEnabled()) {
                Report r = ReportFactory.create("event");
                r.putField("event", "privacy_data_exposure_uninstall_all");
                r.putField("feature", "Privacy");
                r.putField("category", "Data Exposure");
                r.putField("action", "Uninstall All");
                r.putField("interactive", "true");
                r.putField("userInitiated", "true");
                r.putField("desired", "true");
                r.putField("screen", "Privacy - Data Exposure - All");
                reportClient.report(r);
                Logger.debug("REPORT", "reportEventUninstallAll");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Mode 1 here must match the mode used in onPause for the callback to be removed.
        PrivacyManager.getInstance(getActivity()).addScanCallback(1, cloudScanListener);
        (new PrivacyTriggerHandler(getActivity())).handleTrigger();
    }

    @Override
    public void onDestroy() {
        ApManager.getInstance(getActivity()).removeListener(this);
        super.onDestroy();
    }

    /**
     * For request code 1 the recorder checks its clicked apps whatever the result code, because
     * the uninstall screen's result code is not used here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (Logger.isLoggable("RiskyAppListFragment", 3)) {
            Logger.debug("RiskyAppListFragment", "requestCode : " + requestCode);
            Logger.debug("RiskyAppListFragment", "resultCode : " + resultCode);
            Logger.debug("RiskyAppListFragment", "data : " + data);
        }
        if ((requestCode == 1) && (userClickRecorder != null)) {
            userClickRecorder.checkClickedApps(getActivity().getApplicationContext());
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Paired with removeListener in onDestroy and onDetach, so status and add or remove events
        // reach this fragment only while attached.
        ApManager.getInstance(getActivity()).addListener(this);
    }

    /**
     * updateButtonPanel, onLoadStart and onClick use these view fields without null checks, so
     * they depend on this binding having run first.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        panelView = view.findViewById(R.id.panel_button);
        transparentView = panelView.findViewById(R.id.transparent_view);
        selectAllBox = (CheckBox) view.findViewById(R.id.chk_select_all);
        removeButton = (Button) view.findViewById(R.id.btn_remove);
        keepButton = (Button) view.findViewById(R.id.btn_keep);
        selectAllBox.setOnClickListener(this);
        removeButton.setOnClickListener(this);
        keepButton.setOnClickListener(this);
        ensureInitialized(getActivity().getApplicationContext());

        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Refreshes at once, then after 1000 ms re-runs the privacy trigger, provided the fragment is
     * still attached by then.
     */
    @Override
    public void onAppsRemoved(List<String> removed) {
        Logger.debug("RiskyAppListFragment", "onAppPrivacyRemoved ");
        refreshAppList();
        Logger.debug("shareap", "onAppPrivacyRemoved");
        TaskRunner.postDelayed(new Runnable() {

            @Override
            public void run() {
                Logger.debug("shareap", "run check trigger");
                if (getActivity() != null) {
                    Logger.debug("shareap", "before handletrigger");
                    new PrivacyTriggerHandler(getActivity()).handleTrigger();
                }
            }
        }, 1000);

    }

    @Override
    protected AppListPresenter createAdapter(Activity activity) {
        return new RiskyAppListPresenter(activity);
    }

    @Override
    protected void onInitialize(Context context) {
        super.onInitialize(context);
        // Set after super.onInitialize, so this layout replaces any value the parent assigned.
        layoutResId = R.layout.ap_risky_app_list_fragment;
    }

    @Override
    public void onSaveInstanceState(Bundle outstate) {
        // Saves the recorder's clicked-app state with the fragment; onViewStateRestored reads it
        // back.
        if (userClickRecorder != null) {
            userClickRecorder.saveState(outstate);
        }
        super.onSaveInstanceState(outstate);
    }

    @Override
    public void onAppsAdded(List<String> kept) {
        Logger.debug("RiskyAppListFragment", "onAppPrivacyKept ");
        refreshAppList();
    }

    @Override
    public void onPause() {
        super.onPause();
        PrivacyManager.getInstance(getActivity()).removeScanCallback(1, cloudScanListener);
    }

    /**
     * Sets the static loading flag and hides the panel until onLoadEnd shows it again through
     * updateButtonPanel.
     */
    @Override
    protected void onLoadStart() {
        Logger.debug("RiskyAppListFragment", "onLoadStart ++++++++");
        super.onLoadStart();
        setLoading(true);
        panelView.setVisibility(View.GONE);
        Logger.debug("RiskyAppListFragment", "onLoadStart --------");
    }

    /**
     * Only id 0 is known, and it gives the keep alert; any other id gets null.
     */
    @Override
    protected Dialog createDialog(int id) {
        if (id == 0) {
            return createKeepNotableDialog();
        } else
            return null;
    }

    @Override
    public void onDataChanged() {
        updateButtonPanel();
    }

    /**
     * Clears loading and redraws the panel, then registers this fragment as the adapter callback,
     * so later checks trigger onDataChanged and updateButtonPanel.
     */
    @Override
    protected void onLoadEnd() {
        Logger.debug("RiskyAppListFragment", "onLoadEnd ++++++++");
        setLoading(false);
        super.onLoadEnd();
        updateButtonPanel();
        adapter.setCallback(this);
        Logger.debug("RiskyAppListFragment", "onLoadEnd --------");
    }

    /**
     * Ignores changes while detached or while ApManager reports busy, and refreshes only when the
     * STATUS_REVIEW_COUNT bit is set in the change mask, whatever other bits are set.
     */
    @Override
    public void onStatusChanged(int changes) {
        FragmentActivity activity = getActivity();
        if ((activity == null) || ApManager.getInstance(activity).isBusy()) {
            return;
        }
        if ((changes & ApManager.STATUS_REVIEW_COUNT) != 0) {
            refreshAppList();
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
        ApManager.getInstance(getActivity()).removeListener(this);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        if (userClickRecorder != null) {
            userClickRecorder.restoreState(savedInstanceState);
        }
        super.onViewStateRestored(savedInstanceState);
    }

    /**
     * Select-all flips on allSelected rather than the checkbox's own state. Keep shows dialog 0
     * first when the settings still ask for the alert; otherwise it trusts the checked apps at
     * once.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (id == R.id.chk_select_all) {
            if (allSelected) {
                deselectAll();
            } else {
                selectAll();
            }

        } else if (id == R.id.btn_remove) {
            removeSelected();

        } else if (id == R.id.btn_keep) {

            if (AppPrivacySettings.getInstance(getActivity()).shouldShowKeepNotableAlert()) {
                showDialog2(0);
            } else {
                trustSelectedApps();
            }
        }
    }
}
