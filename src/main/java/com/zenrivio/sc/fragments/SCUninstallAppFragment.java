/*
 * Lists installed apps with their storage size, lets the user tick some, and uninstalls the ticked
 * ones one after another through the system uninstall screen. Data comes from the
 * AppFileInfoService fetched in onStart, which this fragment observes. showLoading reads and sorts
 * that service's items on the BackgroundExecutor handler, then applies them on the UI thread
 * through updateData, which rebuilds the single list group. Flags queue work that
 * applyPendingUpdates runs in a fixed order: reload, scan and sort controls, primary button, then
 * group redraw. When the uninstall queue runs dry, the service is asked to refresh those packages,
 * and its ChangeSet notice shows the freed space for three seconds.
 */
package com.zenrivio.sc.fragments;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenrivio.android.concurrent.BackgroundExecutor;
import com.zenrivio.android.concurrent.TaskRunner;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.app.AlertDialogBuilder;
import com.zenrivio.cleaner.app.AppUsageInfo2;
import com.zenrivio.report.Report;
import com.zenrivio.report.ReportClient;
import com.zenrivio.report.ReportTrackerImpl;
import com.zenrivio.report.factory.ReportFactory;
import com.zenrivio.sc.CleanerProvider;
import com.zenrivio.sc.util.ScanCategories;
import com.zenrivio.sc.fileinfo.AppFileInfoService;
import com.zenrivio.sc.fileinfo.AppFileInfoService.AppItem;
import com.zenrivio.sc.fileinfo.AppFileInfoService.ChangeSet;
import com.zenrivio.sc.fileinfo.AppFileInfoService.Status;
import com.zenrivio.sc.fileinfo.FileInfoMap;
import com.zenrivio.sc.fileinfo.JunkFileInfo;
import com.zenrivio.sc.resources.R;
import com.zenrivio.sc.storage.SCPreferences;
import com.zenrivio.utils.ViewUtils;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Observable;
import java.util.Observer;

/**
 * The Class SCUninstallAppFragment.
 */
public class SCUninstallAppFragment extends SCPageItemFragment
    implements SCPageItemFragment.ItemClickListener, Observer {

    /**
     * sortLabels, sortTypes and sortIndex are assigned together in onViewCreated from one of the
     * two static pairs. sortIndex picks both the comparator in hideLoading and the spinner entry,
     * so each pair's arrays must keep the same length and order.
     */
    private int sortLabels[];
    private SortType[] sortTypes;
    private int sortIndex;

    /**
     * Size-only pair. Because it has a single label, toggleScanState passes no sort options to the
     * control.
     */
    private final static SortType defaultSortTypes[] = new SortType[] { SortType.Sort_Size };
    private final static int defaultSortLabels[] = new int[] { R.string.sc_sort_app_size };

    /**
     * Date-first pair. bindChild compares sortTypes against this exact array by reference to
     * decide whether to show the last-used date, so sortTypes must be assigned this instance.
     */
    private final static SortType dateSortTypes[] = new SortType[] { SortType.Sort_Date, SortType.Sort_Size };
    private final static int dateSortLabels[] = new int[] { R.string.sc_sort_app_date, R.string.sc_sort_app_size };

    @Override
    protected SCPageItemFragment.ItemListAdapter createAdapter() {
        return new AppListAdapter(context);
    }

    /**
     * Shared by all instances. It is raised in onStart only when an instance first fetches the
     * service and lowered in every onStop5. Reaching zero unregisters and releases the service.
     */
    private static int sFragmentCount = 0;
    /**
     * Holds one GroupData, created on the first updateData call; later updates replace its
     * children instead of adding groups.
     */
    private List<GroupData> pageGroups;
    /**
     * Device storage total from ScanCategories, read in onAttach. It is the denominator for the
     * space summaries.
     */
    private long totalSize;
    /**
     * Byte count shown in the freed-up summary while showingFreedUp is true; set by showFreedUp.
     */
    private long freedSize;
    /**
     * Becomes true once showLoading sees the service at Status.Initilized. Until then
     * toggleScanState keeps the loading animation running.
     */
    private boolean initialized2;
    private Context context;
    /**
     * Read into a final local by showLoading before posting, so the posted runnable uses the
     * service seen at that moment. Once fetched, it is kept across restarts.
     */
    private volatile AppFileInfoService fileInfoService;
    /**
     * Apps handed to the uninstall screen by handleSelection. They are moved to pendingApps when
     * the queue ends, so the service refresh can be matched against them.
     */
    private List<AppUsageInfo2> selectedApps;
    /**
     * Apps waiting for a service refresh to confirm their removal. update sums the sizes of those
     * named in the ChangeSet payload, then sets this to null.
     */
    private List<AppUsageInfo2> pendingApps;
    private FileInfoObserver fileInfoObserver;
    /**
     * Snapshot of ticked entries taken in onItemClick. createDialog, the confirm dialog and
     * reportAppCount read it, and handleSelection removes its first entry.
     */
    private List<AppEntry> appList;
    /**
     * Tracks whether the confirm dialog's list is showing; set back to true each time that dialog
     * is built.
     */
    private boolean expanded = false;

    /**
     * Work flags consumed by applyPendingUpdates, each cleared after its step runs. sortChanged
     * instead decides whether toggleScanState attaches a spinner listener, and showLoading clears
     * it.
     */
    private boolean needsSortRefresh = false;
    private boolean needsListRefresh = false;
    private boolean needsDataRefresh = false;
    private boolean sortChanged = false;

    /**
     * Raised together with initialized2 on the first completed load, so toggleScanState fills the
     * progress bar with the app total exactly once.
     */
    private boolean firstLoad = false;
    private boolean needsGroupRefresh = false;
    /**
     * Handler from BackgroundExecutor; showLoading reads and sorts the service items on it before
     * switching to the UI thread.
     */
    private Handler uiHandler;
    /**
     * Package names still to uninstall after the current one. It stays null until the first
     * confirm and is consumed from the front in onActivityResult.
     */
    private List<String> pendingPaths = null;

    /**
     * True during the three seconds after showFreedUp. While set, the indicators show freedSize
     * instead of the size of the listed apps.
     */
    private boolean showingFreedUp = false;

    /**
     * Instantiates a new SC uninstall app fragment.
     */
    public SCUninstallAppFragment() {
        super();
        // The handler is taken at construction so showLoading can post to it as soon as onStart
        // triggers the first load.
        uiHandler = BackgroundExecutor.getHandler();
        initialized2 = false;
        firstLoad = false;
    }

    @Override
    public void onStart() {
        super.onStart();

        // First start: fetch the service for categoryId, which onInitialize sets to "app", observe
        // it, and raise every flag. applyPendingUpdates then loads the data, sets up the scan view
        // and button, and redraws the groups.
        if (fileInfoService == null) {
            sFragmentCount++;
            CleanerProvider provider = CleanerProvider.getInstance(context);
            fileInfoService = (AppFileInfoService) provider.getCleaner().getFileInfoMap()
                    .getService(context, categoryId);
            // Registering here routes the service's notifications to update.
            fileInfoService.addObserver(this);

            needsDataRefresh = true;
            sortChanged = true;
            needsListRefresh = true;
            needsSortRefresh = true;
            needsGroupRefresh = true;
            applyPendingUpdates();
        } else {
            // Later starts: apps handed to the uninstall screen move to pendingApps and their
            // package names go to refreshPackages. With nothing handed over, an empty list is
            // sent.
            List<String> packages = new ArrayList<String>();
            if (selectedApps != null) {
                pendingApps = selectedApps;
                selectedApps = null;

                for (AppUsageInfo2 item : pendingApps) {
                    if (item != null && !TextUtils.isEmpty(item.packageName))
                        packages.add(item.packageName);
                }
            }

            fileInfoService.refreshPackages(packages);

        }
    }

    @Override
    public void onStop5() {
        super.onStop5();

        sFragmentCount--;

        // Only the instance that brings the count to zero unregisters and releases the shared
        // service; the field itself is left set.
        if (sFragmentCount == 0 && fileInfoService != null) {
            fileInfoService.deleteObserver(this);
            fileInfoService.release();
        }
    }

    @Override
    public void onProgressUpdate(int index, int max, int groupIndex,
            long sizeFound, long sizeTotal) {
        super.onProgressUpdate(index, max, groupIndex, sizeFound, sizeTotal);

        if (getActivity() != null) {

            Context context = getActivity().getApplicationContext();
            // When groupIndex equals index, the full sizeTotal is shown. Otherwise sizeFound is
            // scaled by index/max; for example index 2 of max 4 with sizeFound 1000 shows 500.
            if (groupIndex == index) {
                sizeFound = sizeTotal;
            } else {
                float pct = (float) index / (float) max;
                sizeFound = (long) ((float) sizeFound * pct);
            }

            // The scaled size is formatted against totalSize with the with- and without-percentage
            // strings.
            String summary = getSpaceSummary(context, sizeFound, totalSize,
                    R.string.sc_scan_result_with_percentage,
                    R.string.sc_scan_result_without_percentage);
            setScanningText(summary);
        }
    }

    @Override
    public void onProgressStopped(int index, int max, long sizeFound,
            long sizeTotal) {
        super.onProgressStopped(index, max, sizeFound, sizeTotal);

        if (getActivity() != null) {
            // After a one-second delay the progress container is animated onto the free-space bar.
            // This is scheduled only while attached to an activity.
            TaskRunner.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    animateToTarget(scanProgressContainer);
                }
            }, 1000);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any activity result while pendingPaths is set advances the chain, whatever the result
        // code. Nothing happens before the first confirm, while pendingPaths is still null.
        if (pendingPaths != null) {
            if (!pendingPaths.isEmpty()) {
                // remove(0) takes packages from the front, so they are uninstalled in selection
                // order after the first.
                uninstallPackage(pendingPaths.remove(0));
            } else {
                // Queue exhausted: the uninstalled set moves to pendingApps and the service
                // refreshes those packages, which later reaches update as a ChangeSet.
                List<String> packages = new ArrayList<String>();
                if (selectedApps != null) {
                    pendingApps = selectedApps;
                    selectedApps = null;

                    for (AppUsageInfo2 item : pendingApps) {
                        if (item != null && !TextUtils.isEmpty(item.packageName))
                            packages.add(item.packageName);
                    }
                }

                fileInfoService.refreshPackages(packages);
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.context = activity;
        // The context is the activity itself. totalSize is read once here and reused by every
        // summary.
        totalSize = ScanCategories.getStorageInfo(context).total;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Date sorting is offered only once the feature has been enabled for longer than the
        // usage-collection window. getEnableTime defaults to the current time, so an unset value
        // gives an elapsed time near zero and selects size-only sorting. Example: with the default
        // 3 days (259,200,000 ms) and an enable time 4 days ago, dateSortTypes is used.
        if (getEnableTime(context) == -1
                || System.currentTimeMillis() - getEnableTime(context) <= ensureInitialized(context)) {
            sortTypes = defaultSortTypes;
            sortIndex = 0;
            sortLabels = defaultSortLabels;
        } else {
            sortTypes = dateSortTypes;
            sortIndex = 0;
            sortLabels = dateSortLabels;
        }

        // The sort area is made visible here in both cases; toggleScanState decides whether it
        // gets any options.
        setSortContainerVisibility(View.VISIBLE);
        setSortVisibility(View.VISIBLE);

        // Reports the screen once each time the view is created.
        ReportFactory.report(context,
                "Performance - Storage - Applications",
                "Performance",
                null,
                Boolean.TRUE,
                null);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // a restored instance drops the confirm dialog
        if (savedInstanceState != null) {
            dismissDialog2(1);
        }
    }

    /**
     * Update data.
     *
     * @param items
     *            the items
     */
    public void updateData(List<AppItem> items) {
        // The single group has no header and starts expanded. It is created lazily so later calls
        // reuse it.
        if (pageGroups == null) {
            pageGroups = new ArrayList<GroupData>();

            // create app category group
            GroupData appGroup = new GroupData();
            appGroup.category = new AppCategory();
            appGroup.expanded = true;
            appGroup.hasHeader = false;
            pageGroups.add(appGroup);
        }

        // Children are replaced only when the service exists; setGroups runs either way so the
        // list is redrawn.
        if (fileInfoService != null) {
            GroupData group = pageGroups.get(0);
            List<Object> appList = new ArrayList<Object>();
            if (group != null) {
                if (items != null) {
                    for (AppItem item : items) {
                        if (item != null && item.usage != null) {
                            if (Logger.isLoggable("SCUninstallAppFragment", 3)){
                                Logger.debug("SCUninstallAppFragment", "updateData!" + item.usage.packageName + ", " + item.label);
                            }
                            // Each AppItem with a non-null usage becomes one entry; items lacking
                            // usage are left out of the list.
                            AppEntry a = new AppEntry(item);

                            // Copies the selected flag from an existing entry with the same
                            // package name, so a reload or resort keeps the user's ticks. The scan
                            // runs from last to first, so if a package appears twice the
                            // lowest-index match wins.
                            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                                AppEntry temp = (AppEntry) group.getChild2(i);
                                if (temp != null) {
                                    if (temp.usage != null) {
                                        AppUsageInfo2 test = temp.usage;
                                        if (TextUtils.equals(test.packageName, item.usage.packageName))
                                            a.selected = temp.selected;
                                    }
                                }
                            }

                            appList.add(a);
                        }
                    }
                }

                // The lookup above reads the old children, so it must finish before they are
                // cleared and replaced.
                group.children.clear();
                group.setChildren(appList);
            }
        }

        setGroups(pageGroups);
    }

    /**
     * Returns SizeComparator when sortTypes[sortIndex] is Sort_Size and DateComparator for any
     * other value. Returns null when sortTypes is unset or sortIndex is past its end.
     */
    public Comparator<Object> hideLoading
            () {
        Comparator<Object> comparator = null;
        if (sortTypes != null && sortTypes.length > sortIndex) {
            if (sortTypes[sortIndex] == SortType.Sort_Size) {
                comparator = new SizeComparator();
            } else {
                comparator = new DateComparator();
            }
        }

        return comparator;
    }

    /**
     * The comparator and service are captured before posting, so a sort change made while this is
     * queued takes effect on the next load.
     */
    public void showLoading() {
        final Comparator<Object> fComparator = hideLoading();

        final AppFileInfoService finalServices = fileInfoService;

        uiHandler.post(new Runnable() {
            @SuppressWarnings("unchecked")
            @Override
            public void run() {
                final Status status = finalServices
                        .getStatus();
                final List<AppItem> appList = (List<AppItem>) finalServices
                        .getItems();
                // Sorts the list returned by getItems in place before it crosses to the UI thread.
                Collections.sort(appList, fComparator);

                TaskRunner.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // firstLoad is raised only on the transition to initialized, so
                        // toggleScanState fills the progress bar once.
                        if (status == Status.Initilized && !initialized2) {
                            initialized2 = true;
                            firstLoad = true;
                        }

                        updateData(appList);

                        // Cleared before applyPendingUpdates so the following toggleScanState
                        // attaches the spinner listener again.
                        sortChanged = false;

                        needsListRefresh = true;
                        needsSortRefresh = true;
                        applyPendingUpdates();
                    }
                });
            }
        });
    }

    @Override
    protected long getSelectedSize(boolean uninstall) {
        // With uninstall true only ticked entries are summed; with false every listed entry is.
        List<AppEntry> appList = updateEmptyState(uninstall);
        return sumSizes(appList);
    }

    @Override
    protected void onInitialize(Context context) {
        super.onInitialize(context);
        // The "app" category selects the service that onStart casts to AppFileInfoService.
        categoryId = "app";
    }

    @Override
    protected void onContentDetached(View view) {
        super.onContentDetached(view);
        // Detaching stops empty-state updates; onContentAttached creates a new observer for the
        // next view.
        if (fileInfoObserver != null) {
            fileInfoObserver.detach();
            fileInfoObserver = null;
        }
    }

    @Override
    protected void onContentAttached(View view) {
        super.onContentAttached(view);
        // Creates at most one observer per attached view, and only while an activity is present.
        if (getActivity() != null && fileInfoObserver == null) {
            fileInfoObserver = new FileInfoObserver(getActivity(), view);
            fileInfoObserver.attach();
        }
    }

    /**
     * Returns the usage-collection window in milliseconds: the stored day count (default 3) times
     * 86,400,000, so 3 days gives 259,200,000.
     */
    private final static long ensureInitialized(Context context) {
        SCPreferences collector = new SCPreferences(context);

        long days = collector.getLong("sc_collect_app_usage_days", 3) * 86400000L;
        return days;
    }

    /**
     * Returns the stored enable time in milliseconds, or the current time when none is stored.
     */
    private final static long getEnableTime(Context context) {
        SCPreferences collector = new SCPreferences(context);

        long result = collector.getLong(
                "sc_app_manager_enable_time",
                System.currentTimeMillis());
        return result;
    }

    /**
     * Starts the uninstall of the first entry right away and queues the remaining package names
     * for onActivityResult. selectedApps records every usage sent, so their sizes can be counted
     * later. The first entry is removed from the passed list, which is the appList field when
     * called from the dialog.
     */
    private void handleSelection(List<AppEntry> appList) {
        if (!appList.isEmpty()) {
            // The first package name is read before its entry is removed, and the uninstall starts
            // only after the rest are queued.
            String id = appList.get(0).usage.packageName;
            selectedApps = new ArrayList<AppUsageInfo2>();
            pendingPaths = new ArrayList<String>();

            selectedApps.add(appList.remove(0).usage);

            // Entries with a null usage or package name are skipped, so they are neither queued
            // nor counted.
            for (AppEntry item : appList) {
                if (item != null && item.usage != null && item.usage.packageName != null) {
                    pendingPaths.add(item.usage.packageName);
                    selectedApps.add(item.usage);
                }
            }

            if (!TextUtils.isEmpty(id))
                uninstallPackage(id);
        }
    }

    /**
     * Adds getSize of each entry's usage; an empty list gives 0.
     */
    private long sumSizes(List<AppEntry> appList) {
        long sum = 0;
        for (AppEntry item : appList)
            sum += item.usage.getSize();
        return sum;
    }

    /**
     * Sends one event whose Event.Label.2 is the size of the appList snapshot, and only when the
     * report client is enabled.
     */
    private void reportAppCount() {
    	if (getActivity() == null) return;
        Context context = getActivity().getApplicationContext();
        ReportClient client = new ReportTrackerImpl(context);
        if (client.isEnabled()) {
            int numberOfApps = appList.size();
            if (Logger.isLoggable("SCUninstallAppFragment", 3)) {
                Logger.debug("SCUninstallAppFragment", "numberOfApps: " + numberOfApps);
            }
            Report report = ReportFactory.create("event");
            report.putField("event", "performance_storage_clean");
            report.putField("category", "Storage");
            report.putField("action", "Application");
            report.putField("feature", "Performance");
            report.putField("screen", "Performance - Storage - Applications");
            report.putField("interactive", String.valueOf(true));
            report.putField("desired", String.valueOf(true));
            report.putField("userInitiated", String.valueOf(true));
            report.putField("Event.Label.2", String.valueOf(numberOfApps));
            client.report(report);
        }
    }

    @SuppressLint("InflateParams")
    private Dialog createConfirmDialog() {
        Dialog dialog = null;

        final Activity activity = getActivity();
        if (activity != null) {

            final List<AppEntry> appList = this.appList;
            if (appList != null) {
                AlertDialogBuilder.Builder builder = new AlertDialogBuilder.Builder(activity);

                builder.setStyle(0);
                // Cancel only removes dialog 1; the ticks stay as they were.
                builder.setNegativeButton(
                        R.string.sc_uninstall_confirm_btn_cancel, 1,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                removeDialog2(1);
                            }
                        });

                builder.setPositiveButton(
                        R.string.uninstall_string,
                        0,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The dialog is removed before the uninstall chain starts, so the
                                // next click rebuilds it from a fresh snapshot.
                                removeDialog2(1);
                                if (appList != null)
                                    handleSelection(appList);
                            }
                        });

                builder.setStyle(1);

                LayoutInflater inflater = LayoutInflater.from(activity);
                final View view = inflater.inflate(R.layout.sc_app_uninstall_confirm, null);

                builder.setView(view);

                String caption = null;
                // More than one app uses the counted title, formatted with the count; otherwise
                // the single-app title is used.
                if (appList.size() > 1)
                    caption = activity.getString(R.string.sc_uninstall_confirm_title,
                            appList.size());
                else
                    caption = activity.getString(R.string.sc_uninstall_confirm_title_single);

                TextView tCaption = (TextView) view.findViewById(R.id.caption);
                tCaption.setText(caption);

                TextView tCaption2 = (TextView) view.findViewById(R.id.desc);
                tCaption2.setText(R.string.sc_uninstall_confirm_total_size);

                TextView tTotalSize = (TextView) view.findViewById(R.id.totalsize);
                String totalSize = formatSize(context, sumSizes(appList));
                tTotalSize.setText(totalSize);

                ConfirmAdapter adapter = new ConfirmAdapter(activity, appList);
                final ListView listView = (ListView) view.findViewById(R.id.list);
                listView.setAdapter(adapter);
                // The list starts visible, so expanded is reset to match each newly built dialog.
                expanded = true;
                final ImageView expand = (ImageView) view.findViewById(R.id.expand_icon);
                expand.setClickable(true);
                expand.setBackgroundResource(R.drawable.bg_screen_grain);
                // Each click flips the list between GONE and VISIBLE and swaps the icon background
                // to match.
                expand.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (expanded) {
                            listView.setVisibility(View.GONE);
                            view.setBackgroundResource(R.drawable.expander_ic_minimized);
                            expanded = false;
                        } else {
                            listView.setVisibility(View.VISIBLE);
                            view.setBackgroundResource(R.drawable.bg_screen_grain);
                            expanded = true;
                        }
                    }
                });

                dialog = builder.create();
            }
        }

        return dialog;
    }

    @Override
    protected Dialog createDialog(int id) {
        // Only id 1 builds a dialog, and only while appList has entries. The dialog is neither
        // cancelable by back nor by an outside touch, so a button must be chosen.
        Dialog dialog = null;
        switch (id) {
            case 1:
                if (appList != null && appList.size() > 0)
                    dialog = createConfirmDialog();
                break;
            default:
                break;
        }

        if (dialog != null) {
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        }

        return dialog;

    }

    /**
     * The Class AppListAdapter.
     */
    class AppListAdapter extends ItemListAdapter {

        /**
         * Instantiates a new app list adapter.
         *
         * @param context
         *            the context
         */
        public AppListAdapter(Context context) {
            super(context);
        }

        @Override
        protected void initLayouts() {
            super.initLayouts();
            // Child rows use the apps item layout; the other layouts come from the base adapter.
            childLayout = R.layout.sc_list_child_item_apps;
        }

        @Override
        protected void setChildBackground(View view, int groupPosition,
                int childPosition) {
            // Picks the row background from its position across all groups. The first child of a
            // headerless first group is "single" when it is the only row of the only group,
            // otherwise "first". The last child of the last group is "last", and the rest are
            // "mid". Example: one group of three rows gives first, mid, last.
            GroupData group = (GroupData) getGroup(groupPosition);
            if (group != null) {
                int size = getChildrenCount(groupPosition);
                int backgroundId = R.drawable.bg_entry_mid;
                if (groupPosition == 0 && childPosition == 0 && !group.hasHeader) {
                    if (getGroupCount() == 1 && size == 1)
                        backgroundId = R.drawable.tab_bg_entry_single;
                    else
                        backgroundId = R.drawable.tab_bg_entry_first;
                } else if (childPosition == size - 1
                        && groupPosition == getGroupCount() - 1) {
                    backgroundId = R.drawable.bg_entry_last;
                }

                View contentView = view.findViewById(R.id.content);
                ViewUtils.setBackground(contentView, backgroundId);
            }
        }

        @SuppressLint("SimpleDateFormat")
        @Override
        protected void bindChild(GroupData group, int childPosition,
                ChildViewHolder holder) {
            AppEntry app = (AppEntry) group.getChild2(childPosition);

            if (app != null) {
                holder.setChecked(app.selected, null);
                // An entry without usage shows a size of 0.
                long fileSize = (app.usage != null) ? app.usage.getSize() : 0;

                String appSize = SCUninstallAppFragment.this.formatSize(context,
                        fileSize);
                String usedStorage = context.getString(
                        R.string.sc_save_storage_usage,
                        appSize);

                holder.setIcon(app.icon);
                holder.setName(app.label);
                holder.setSummary1(usedStorage);

                // The last-used line appears only while the date pair is active and a last-used
                // time is recorded. Otherwise the second summary is set to null, so a recycled row
                // shows nothing stale.
                if (sortTypes == dateSortTypes && app.usage != null && app.usage.lastUsedTime != 0) {
                    String dateString = ScanCategories
                            .formatDate(context, app.usage.lastUsedTime);
                    String lastUsed = context.getString(R.string.sc_app_date, dateString);
                    holder.setSummary2(lastUsed);
                } else
                    holder.setSummary2(null);

            }
        }

        @Override
        public boolean onChildClick(ExpandableListView parent, View v,
                int groupPosition, int childPosition, long id) {
            // Toggling a row refreshes the primary button and redraws the groups without reloading
            // or resorting. Returns true only when an entry was found.
            GroupData group = (GroupData) getGroup(groupPosition);
            if (group != null) {
                AppEntry info = (AppEntry) group.getChild2(childPosition);
                if (info != null) {
                    info.selected = !info.selected;
                    needsSortRefresh = true;
                    needsGroupRefresh = true;
                    applyPendingUpdates();
                    return true;
                }
            }

            return false;
        }

        /**
         * The single group has no header, so there is nothing to bind here.
         */
        @Override
        protected void bindGroup(GroupData group,
                GroupViewHolder holder, boolean isExpanded) {
        }
    }

    /**
     * Runs the queued steps in a fixed order and clears each flag after its step: reload, scan and
     * sort controls, primary button, group redraw. The reload is asynchronous, so its results
     * arrive through a later call. The selected-size summary is updated on every call.
     */
    private void applyPendingUpdates() {
        if (needsDataRefresh) {
            showLoading();
            needsDataRefresh = false;
        }
        if (needsListRefresh) {
            toggleScanState();
            needsListRefresh = false;
        }
        if (needsSortRefresh) {
            startUninstall();
            needsSortRefresh = false;
        }
        if (needsGroupRefresh) {
            setGroups(pageGroups);
            needsGroupRefresh = false;
        }

        updateSelectedSummary(context, true);
    }

    private void toggleScanState() {

        // Before the first initialized load, the scan and free-space animations run and the
        // loading summary shows.
        if (!initialized2) {
            scanProgressBar.startScanAnimation();
            scanAnimationView
                    .setBackgroundResource(R.drawable.bg_screen_grain);
            ((AnimationDrawable) scanAnimationView.getBackground()).start();

            setScanningActive(true);
            updateSpaceIndicator(true);

            // Options are passed only when there is more than one label; otherwise the control
            // gets none.
            if (sortLabels.length <= 1)
                setSortOptions(null, 0, null);
            else
                setSortOptions(sortLabels, sortIndex, null);

        } else {
            scanProgressBar.stopScanAnimation();
            scanAnimationView.setBackgroundResource(R.drawable.bg_screen_grain);

            // On the first completed load, the fragment is registered as the progress bar's
            // listener and the bar gets the total of all listed apps. When that total is 0, the
            // scanning view is turned off instead.
            if (firstLoad) {
                List<AppEntry> appList = updateEmptyState(false);
                long sum = sumSizes(appList);
                if (sum > 0) {
                    long total = totalSize;
                    scanProgressBar.setProgressChangeListener(this);
                    scanProgressBar.setTotalAndUsed(total, sum);
                } else
                    setScanningActive(false);
                firstLoad = false;
            } else {
                // Later loads keep the scanning view active only while the freed-up message is
                // showing.
                setScanningActive(showingFreedUp);
            }

            updateSpaceIndicator(false);

            if (sortLabels.length <= 1)
                setSortOptions(null, 0, null);
            else {
                // While a sort change is being reloaded, the options are set with no listener.
                // After showLoading clears sortChanged, the next pass attaches a fresh
                // SpinnerSelectListener.
                if (sortChanged)
                    setSortOptions(sortLabels, sortIndex, null);
                else
                    setSortOptions(sortLabels, sortIndex, new SpinnerSelectListener());
            }
        }
    }

    /**
     * The primary button gets this fragment as its listener only when at least one entry is
     * ticked; otherwise it keeps the label with a null listener.
     */
    private void startUninstall() {
        if (context != null) {
            String uninstall = context.getString(R.string.uninstall_string);
            List<AppEntry> appList = updateEmptyState(true);
            if (appList.size() > 0) {
                setPrimaryButton(uninstall, this);
            } else {
                setPrimaryButton(uninstall, null);
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
    private void animateToTarget(final View target) {
        // On API 12 and later, target is moved and scaled over one second so its centre and size
        // match freeSpaceBar, and its transforms are reset at the end. Older versions just turn
        // the scanning view off.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
            scanningProgressText.setVisibility(View.INVISIBLE);

            int[] coords = getOffsetBetween(freeSpaceBar, scanProgressBar);
            float scaleX = (float) freeSpaceBar.getWidth()
                    / (float) scanProgressBar.getWidth();
            float scaleY = (float) freeSpaceBar.getHeight()
                    / (float) scanProgressBar.getHeight();
            target.animate()
                    .xBy(coords[0])
                    .yBy(coords[1])
                    .scaleX(scaleX)
                    .scaleY(scaleY)
                    .setDuration(1000)
                    .setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {

                            // animateIn runs only if the scanning view was still active. The
                            // transforms are reset so the view returns to its laid-out position
                            // for the next run.
                            if (scanningActive)
                                animateIn(true);

                            setScanningActive(false);
                            target.setTranslationX(0.0f);
                            target.setTranslationY(0.0f);
                            target.setScaleX(1.0f);
                            target.setScaleY(1.0f);
                            scanningProgressText.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                            // Cancel resets the same transforms and restores the text, but leaves
                            // the scanning state unchanged.
                            target.setTranslationX(0.0f);
                            target.setTranslationY(0.0f);
                            target.setScaleX(1.0f);
                            target.setScaleY(1.0f);
                            scanningProgressText.setVisibility(View.VISIBLE);
                        }
                    });
        } else
            setScanningActive(false);
    }

    /**
     * Returns the x and y distances from nodeB's centre to nodeA's centre in window coordinates.
     * Example: A at x 100 width 50 and B at x 40 width 30 give 100 - 40 + (50 - 30) / 2 = 70.
     */
    private int[] getOffsetBetween(View nodeA, View nodeB) {
        int[] coords = new int[2];
        int[] coordsA = new int[2];
        nodeA.getLocationInWindow(coordsA);
        int[] coordsB = new int[2];
        nodeB.getLocationInWindow(coordsB);
        coords[0] = coordsA[0] - coordsB[0]
                + (nodeA.getWidth() - nodeB.getWidth()) / 2;
        coords[1] = coordsA[1] - coordsB[1]
                + (nodeA.getHeight() - nodeB.getHeight()) / 2;
        return coords;
    }

    private void refreshFreedSpace() {
        // While the freed message is up, the progress bar shows it against the total of the apps
        // still listed. Once it ends, the container animates back to the bar if any size remains;
        // otherwise scanning is turned off.
        if (showingFreedUp) {
            setScanningActive(true);
            String summary = getSpaceSummary(context,
                    freedSize,
                    totalSize,
                    R.string.sc_space_indicator_deleting_finish,
                    R.string.sc_space_indicator_deleting_finish_1);
            long sum = sumSizes(updateEmptyState(false));
            resumeUninstall(summary, sum);
        } else {
            List<AppEntry> appList = updateEmptyState(false);
            long sum = sumSizes(appList);
            if (sum > 0)
                animateToTarget(scanProgressContainer);
            else
                setScanningActive(false);

        }
    }

    /**
     * Shows the freed size at once and schedules a reset three seconds later. The reset clears the
     * flag and redraws both indicators the same way.
     */
    private void showFreedUp(final long sum) {
        Logger.debug("SCUninstallAppFragment", "show freed up!");
        this.showingFreedUp = true;
        this.freedSize = sum;
        updateSpaceIndicator(false);
        refreshFreedSpace();
        TaskRunner.postDelayed(new Runnable() {
            public void run() {
                Logger.debug("SCUninstallAppFragment", "hide freed up!");
                showingFreedUp = false;
                updateSpaceIndicator(false);
                refreshFreedSpace();
            }
        }, 3000);
    }

    private void resumeUninstall(final String primaryLabel, final long size) {
        // Shows primaryLabel with size used out of totalSize, with the progress listener detached
        // first.
        scanProgressBar.setProgressChangeListener(null);
        setScanningText(primaryLabel);
        scanProgressBar.setTotalAndUsed(totalSize, size);
    }

    private void updateSpaceIndicator(boolean loading) {
        // loading true starts the free-space animation and shows the loading text. false stops it
        // and shows the first that applies of: the freed-up summary, the total of all listed apps,
        // or the no-apps text. The bar total comes from a fresh storage read, while the summary
        // divides by totalSize.
        if (loading) {
            freeSpaceBar.startScanAnimation();

            freeUpSummary
                    .setText(getString(R.string.sc_space_indicator_loading_apps_summary));
        } else {

            freeSpaceBar.stopScanAnimation();

            if (this.showingFreedUp) {
                String summary = getSpaceSummary(context, freedSize,
                        totalSize,
                        R.string.sc_space_indicator_deleting_finish,
                        R.string.sc_space_indicator_deleting_finish_1);
                freeUpSummary.setText(summary);
            } else {

                List<AppEntry> appList = updateEmptyState(false);

                long total = ScanCategories.getStorageInfo(context).total;
                if (appList != null && appList.size() > 0) {
                    long sum = sumSizes(appList);

                    freeSpaceBar.setTotalAndUsed(total, sum);

                    String validUp = getSpaceSummary(context, sum,
                            totalSize,
                            R.string.sc_space_indicator_free_up_summary_ap,
                            R.string.sc_space_indicator_free_up_summary_ap_1);
                    freeUpSummary.setText(validUp);
                } else {
                    freeSpaceBar.setTotalAndUsed(total, 0);
                    freeUpSummary
                            .setText(getString(R.string.sc_space_indicator_no_apps_to_close));
                }
            }
        }
    }

    private void uninstallPackage(String id) {
        // Opens the system uninstall screen for the package with request code 1, whose return
        // lands in onActivityResult. If no activity handles the intent, the exception is caught
        // and only logged.
        Uri packageUri = Uri.fromParts("package", id, null);
        Intent uninstallIntent = new Intent(Intent.ACTION_DELETE, packageUri);
        try {
            startActivityForResult(uninstallIntent, 1);
        } catch (ActivityNotFoundException e) {
        	if (Logger.isLoggable("SCUninstallAppFragment", 4)){
        		Logger.info("SCUninstallAppFragment", "activity is not found for intent " + uninstallIntent, e);
        	}
        }

    }

    /**
     * Flattens the children of every group into a new list: only ticked entries when
     * selectionState is true, all of them otherwise. Returns an empty list when pageGroups is
     * null.
     */
    private List<AppEntry> updateEmptyState(boolean selectionState) {
        List<AppEntry> appList = new ArrayList<AppEntry>();
        if (pageGroups != null)
            for (GroupData data : pageGroups) {
                if (data != null) {
                    int children = data.getChildCount();
                    for (int i = 0; i < children; i++) {
                        AppEntry item = (AppEntry) data.getChild2(i);
                        if (selectionState) {
                            if (item.selected) {
                                appList.add(item);
                            }
                        } else {
                            appList.add(item);
                        }
                    }
                }
            }

        return appList;
    }

    @Override
    public void onItemClick(int id) {
        // Id 0 snapshots the ticked entries into appList, reports their count and shows the
        // confirm dialog; other ids do nothing.
        switch (id) {
            case 0:
                appList = updateEmptyState(true);
                reportAppCount();
                showDialog2(1);
        }
    }

    /**
     * The Class SizeComparator.
     */
    private class SizeComparator implements Comparator<Object> {

        /**
         * Compare by size
         *
         * @param arg0
         *            the arg0
         * @param arg1
         *            the arg1
         * @return the int
         */
        private int compareBySize(Object arg0, Object arg1) {
            // Puts larger sizes first by taking arg1's size minus arg0's and returning only its
            // sign. Example: sizes 10 and 30 give 20, so the result is 1 and the 30-byte item
            // sorts first. Items without usage go after items with one.
            if (hasSize(arg0) && hasSize(arg1)) {
                long long23 = ((AppItem) arg1).usage.getSize()
                        - ((AppItem) arg0).usage.getSize();
                return (long23 > 0) ? 1 : ((long23 < 0) ? -1 : 0);

            } else if (hasSize(arg0) && !hasSize(arg1)) {
                return -1;
            } else if (!hasSize(arg0) && hasSize(arg1)) {
                return 1;
            }

            return 0;
        }

        /**
         * Checks for size.
         *
         * @param arg0
         *            the arg0
         * @return true, if successful
         */
        private boolean hasSize(Object arg0) {
            // True only for AppItem instances that have usage; a size of zero still counts.
            return (arg0 instanceof AppItem)
                    && (((AppItem) arg0).usage != null);
        }

        /**
         * Compare by name
         *
         * @param arg0
         *            the arg0
         * @param arg1
         *            the arg1
         * @return the int
         */
        private int compareByName(Object arg0, Object arg1) {
            // A null item or label compares as an empty string, using a Collator for the default
            // locale.
            final String item1 = ((((AppItem) arg0) != null) && (((AppItem) arg0).label != null) ? ((AppItem) arg0).label
                    : "");
            final String item2 = ((((AppItem) arg1) != null) && (((AppItem) arg1).label != null) ? ((AppItem) arg1).label
                    : "");

            return Collator.getInstance(Locale.getDefault()).compare(item1,
                    item2);
        }

        /*
         * (non-Javadoc)
         *
         * @see java.util.Comparator#compare(java.lang.Object,
         * java.lang.Object)
         */
        @Override
        public int compare(Object arg0, Object arg1) {

            // Equal sizes fall back to label order, so ties sort alphabetically.
            int l23 = compareBySize(arg0, arg1);
            if (0 == l23) {
                l23 = compareByName(arg0, arg1);
            }
            return l23;
        }

    }

    private class SpinnerSelectListener implements AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
                long arg3) {
            // This local shadows the field, so only a real change of index triggers a reload;
            // reselecting the current entry does nothing.
            boolean needsDataRefresh = false;

            if (sortIndex != arg2) {
                sortIndex = arg2;
                needsDataRefresh = true;
            }

            if (needsDataRefresh) {
                // Sets the outer field and raises sortChanged, which keeps the spinner without a
                // listener until showLoading applies the new order.
                SCUninstallAppFragment.this.needsDataRefresh = true;
                sortChanged = true;
                applyPendingUpdates();
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> arg0) {
        }
    }

    private class DateComparator implements Comparator<Object> {

        /**
         * Compare by date
         *
         * @param arg0
         *            the arg0
         * @param arg1
         *            the arg1
         * @return the int
         */
        private int compareByDate(Object arg0, Object arg1) {
            // Orders by last-used time ascending, so the least recently used apps come first;
            // items with no recorded time or no usage go last. Example: times 500 and 200 give
            // 300, so the result is 1 and the item with 200 sorts first.
            if (hasDate(arg0) && hasDate(arg1)) {
                AppItem item1 = (AppItem) arg0;
                AppItem item2 = (AppItem) arg1;
                long long23 = item1.usage.lastUsedTime
                        - item2.usage.lastUsedTime;
                return (long23 > 0) ? 1 : ((long23 < 0) ? -1 : 0);

            } else if (hasDate(arg0) && !hasDate(arg1)) {
                return -1;
            } else if (!hasDate(arg0) && hasDate(arg1)) {
                return 1;
            }

            return 0;
        }

        /**
         * Checks for date.
         *
         * @param item
         *            the item
         * @return true, if successful
         */
        private boolean hasDate(Object item) {
            // A lastUsedTime of 0 counts as no date.
            return (item instanceof AppItem)
                    && (((AppItem) item).usage != null)
                    && (((AppItem) item).usage.lastUsedTime != 0);
        }

        /**
         * Compare by name
         *
         * @param arg0
         *            the arg0
         * @param arg1
         *            the arg1
         * @return the int
         */
        private int compareByName(Object arg0, Object arg1) {
            final String item1 = ((((AppItem) arg0) != null) && (((AppItem) arg0).label != null) ? ((AppItem) arg0).label
                    : "");
            final String item2 = ((((AppItem) arg1) != null) && (((AppItem) arg1).label != null) ? ((AppItem) arg1).label
                    : "");

            return Collator.getInstance(Locale.getDefault()).compare(item1,
                    item2);
        }

        /*
         * (non-Javadoc)
         *
         * @see java.util.Comparator#compare(java.lang.Object,
         * java.lang.Object)
         */
        @Override
        public int compare(Object arg0, Object arg1) {

            // Equal or missing dates fall back to label order.
            int l23 = compareByDate(arg0, arg1);
            if (0 == l23) {
                l23 = compareByName(arg0, arg1);
            }
            return l23;
        }

    }

    @Override
    public void update(Observable o, final Object arg) {

        // Handles a ChangeSet whose kind equals AppFileInfoService.defaultLevel: the payload lists
        // refreshed package names, and the sizes of matching pendingApps entries are summed as
        // freed. Example: pending A (100) and B (50) with payload [A] shows 100 freed. Other kinds
        // are ignored.
        final Runnable updateRunnable = new Runnable() {
            @Override
            public void run() {
                if (arg instanceof ChangeSet) {
                    if (((ChangeSet) arg).kind == AppFileInfoService.defaultLevel) {
                        long freed = 0;
                        @SuppressWarnings("unchecked")
                        List<String> refresh = (List<String>) ((ChangeSet) arg).payload;
                        if (refresh != null && pendingApps != null) {
                            for (String s : refresh) {
                                for (AppUsageInfo2 item : pendingApps) {
                                    if (item != null && TextUtils.equals(item.packageName, s)) {
                                        freed += item.getSize();
                                    }
                                }
                            }
                        }

                        // Nothing is shown when no pending app matched, but pendingApps is still
                        // set to null.
                        if (freed != 0)
                            showFreedUp(freed);

                        pendingApps = null;
                    }
                }
            }
        };

        // Any notice that is not a ChangeSet raises the same flags as a first start, forcing a
        // full reload and resort.
        final Runnable refreshRunnable = new Runnable() {
            @Override
            public void run() {
                    needsDataRefresh = true;
                    sortChanged = true;
                    needsListRefresh = true;
                    needsSortRefresh = true;
                    applyPendingUpdates();
            }
        };


        // Both branches run on the UI thread, so they touch the flags and views from the same
        // thread as the rest of the fragment.
        TaskRunner.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (arg instanceof ChangeSet) {
                    updateRunnable.run();
                } else {

                    refreshRunnable.run();
                }
            }
        });

    }

    /**
     * The Class FileInfoObserver.
     */
    private class FileInfoObserver implements Observer {

        private Context context;
        private JunkFileInfo fileInfo;
        private View view;
        /**
         * Guards attach and detach against repeats and lets update drop queued refreshes after
         * detach.
         */
        private boolean attached;

        /**
         * Instantiates a new file info observer.
         *
         * @param context
         *            the context
         * @param view
         *            the view
         */
        private FileInfoObserver(Context context, View view) {
            this.context = context;
            this.view = view;
        }

        /**
         * Attach.
         */
        private void attach() {
            // Registers on the file-info map, then looks up the "jfs" entry and sets the
            // empty-list label.
            if (!attached) {
                attached = true;
                CleanerProvider provider = CleanerProvider
                        .getInstance(context);
                provider.getCleaner().getFileInfoMap()
                        .addObserver(this);
                refreshEmptyState(view);
            }
        }

        /**
         * Refresh empty state.
         *
         * @param view
         *            the view
         */
        private void refreshEmptyState(View view) {
        	// Reads the "jfs" entry afresh on each call, so a replaced entry is picked up. The
        	// empty label is set whether or not the map exists.
        	if (getActivity() == null) return;
            Context context = getActivity().getApplicationContext();
            CleanerProvider provider = CleanerProvider.getInstance(context);

            FileInfoMap map = provider.getCleaner().getFileInfoMap();
            if (map != null) {
                JunkFileInfo fileInfo = (JunkFileInfo) map.get("jfs");
                setFileInfo(fileInfo);
            }
            setLabelText(context, view,
                    R.string.sc_all_app_list_empty);
        }

        /**
         * Sets the file info.
         *
         * @param fileInfo
         *            the new file info
         */
        private void setFileInfo(JunkFileInfo fileInfo) {
            // Observation moves to a new entry only when the instance differs; a null entry is
            // stored without registering.
            if (this.fileInfo != fileInfo) {
                this.fileInfo = fileInfo;
                if (fileInfo != null) {
                    this.fileInfo.addObserver(this);
                }
            }
        }

        /**
         * Detach.
         */
        private void detach() {
            // Unregisters from the map and the current entry, and drops the entry so the next
            // attach looks it up again.
            if (attached) {
                attached = false;

                CleanerProvider provider = CleanerProvider
                        .getInstance(context);
                provider.getCleaner().getFileInfoMap()
                        .deleteObserver(this);

                if (fileInfo != null) {
                    fileInfo.deleteObserver(this);
                    fileInfo = null;
                }
            }
        }

        /*
         * (non-Javadoc)
         * @see java.util.Observer#update(java.util.Observable,
         * java.lang.Object)
         */
        @Override
        public void update(Observable o, Object arg) {
            // The attached check runs inside the posted runnable, so a notice that arrives just
            // before detach has no effect once it runs.
            TaskRunner.post(new Runnable() {
                @Override
                public void run() {
                    if (attached) {
                        refreshEmptyState(view);
                    }
                }
            });
        }
    }

    /**
     * hideLoading maps Sort_Size to SizeComparator and any other value to DateComparator.
     */
    enum SortType {
        Sort_Size,
        Sort_Date
    }

    /**
     * Lists the apps shown in the confirm dialog with their name and formatted size. It keeps the
     * list object it is given and reads it on every call.
     */
    class ConfirmAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private Context context;
        private List<AppEntry> items;

        public ConfirmAdapter(Context context, List<AppEntry> appList) {
            this.inflater = LayoutInflater.from(context);
            this.items = appList;
            // The application context is kept only for formatting sizes in getView.
            this.context = context.getApplicationContext();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int arg0) {
            return items.get(arg0);
        }

        @Override
        public long getItemId(int arg0) {
            return arg0;
        }

        @SuppressLint("InflateParams")
        @Override
        public View getView(int arg0, View arg1, ViewGroup arg2) {
            ViewHolder holder;
            // A row is inflated only when no view is recycled; the holder kept in the tag saves
            // repeated findViewById calls.
            if (arg1 == null) {
                arg1 = inflater.inflate(R.layout.sc_app_uninstall_confirm_item, null);
                holder = new ViewHolder();
                holder.name = (TextView) arg1
                        .findViewById(R.id.appname);
                holder.size = (TextView) arg1
                        .findViewById(R.id.appsize);
                arg1.setTag(holder);

            } else {
                holder = (ViewHolder) arg1.getTag();
            }

            holder.name.setText((items.get(arg0).label));
            holder.size.setText(formatSize(context, items.get(arg0).usage.getSize()));

            return arg1;
        }

        class ViewHolder {
            TextView name;
            TextView size;
        }
    }

}
