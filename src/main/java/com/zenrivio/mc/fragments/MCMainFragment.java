/*
 * Runs the memory-cleaning screen: a used-memory gauge with percent text, a horizontal list of
 * running apps the user can tap to close, and a clean button that frees memory through the
 * ProcessKiller singleton. onResume registers this fragment as ProcessKiller's state and refresh
 * listener, and onPause removes it, so callbacks arrive only while the screen is resumed. Loading
 * the app list runs on BackgroundExecutor, and every view change is made inside runnables posted
 * through TaskRunner. A clean moves ProcessKiller through CleanStart and CleanFinishPre back to
 * CleanFinish, and updateCleanState redraws the screen for each state. Events go to ReportClient,
 * and totals go to StorageSettings.
 */
package com.zenrivio.mc.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrivio.android.logging.BackgroundTask;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.android.concurrent.BackgroundExecutor;
import com.zenrivio.android.concurrent.TaskRunner;
import com.zenrivio.cleaner.memory.ProcessKiller;
import com.zenrivio.cleaner.memory.ProcessKiller.CleanMemState;
import com.zenrivio.cleaner.memory.ProcessKiller.CleanResult;
import com.zenrivio.fragment.toolkit.SubPaneFragment;
import com.zenrivio.mc.resources.R;
import com.zenrivio.report.Report;
import com.zenrivio.report.ReportClient;
import com.zenrivio.report.ReportTrackerImpl;
import com.zenrivio.report.factory.ReportFactory;
import com.zenrivio.utils.AppIconLoader;
import com.zenrivio.widget.Button;
import com.zenrivio.widget.HorizontalListView;
import com.zenrivio.wsstorage.StorageSettings;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class MCMainFragment extends SubPaneFragment implements ProcessKiller.StateListener,
        ProcessKiller.RefreshListener, HorizontalListView.ItemClickListener {
    private static final String logTag = "MCMainFragment";

    private Button cleanButton;
    private TextView cleanFinishSummary;
    private HorizontalListView appList;
    private VerticalProgressView memoryProgress;
    private TextView percentText;
    private RunningAppAdapter appAdapter;
    private View loadingPanel;
    private View emptyPanel;
    private View appListContainer;
    private Drawable usedIcon;
    /**
     * True from the moment a refresh is started until its posted view update runs; while true, new
     * refresh requests only set refreshPending.
     */
    private AtomicBoolean refreshing = new AtomicBoolean(false);
    /**
     * Set when a refresh is asked for during a running one, so updateMemoryView restarts loading
     * instead of showing a list that may be stale.
     */
    private AtomicBoolean refreshPending = new AtomicBoolean(false);
    private Context context;
    /**
     * Wait in milliseconds between showing the clean result and resetting ProcessKiller to its
     * finished state.
     */
    private final int delayMs = 800;
    private final int animDurationMs = 1200;
    /**
     * Report type codes passed to sendMemoryReport: 1 for closing a single app, 2 for a full
     * clean.
     */
    private final int reportCloseAction = 1;
    private final int reportCleanAction = 2;
    /**
     * Percent shown after the last refresh or finished clean, compared against the fresh percent
     * when a clean finishes.
     */
    private int lastMemoryPercent = 0;

    /**
     * Sends one analytics event, and only when attached to an activity and reporting is enabled.
     * The used-memory percent is rounded down to a bucket of ten: 47 becomes (47 / 10) * 10 = 40.
     * A close event needs a package name, and any other type value, or a close without a package,
     * sends nothing.
     */
    private void sendMemoryReport(int type, String pkgName) {
        if (this.getActivity() != null) {
            Context ctx = this.getActivity().getApplicationContext();
            ReportClient client = new ReportTrackerImpl(ctx);
            if (client.isEnabled()) {
                int percent = (ProcessKiller.getInstance(ctx).getPercent() / 10) * 10;
                if (Logger.isLoggable(logTag, 3)) {
                    Logger.debug(logTag, "memory percent: " + percent);
                }

                if ((type == reportCloseAction) && pkgName != null) {
                    String appName = "";
                    String appVersion = "";
                    PackageManager pm = ctx.getPackageManager();
                    if (pm != null) {
                        // A package lookup or cast failure is caught and logged, and the event is
                        // still sent with empty name and version fields.
                        try {
                            ApplicationInfo ai;
                            ai = pm.getApplicationInfo(pkgName, 0);
                            appName = (String) pm.getApplicationLabel(ai);
                            PackageInfo pi = pm.getPackageInfo(pkgName, 0);
                            appVersion = pi.versionName;
                        } catch (Exception e) {
                            Logger.warn(logTag, "sendEventReport", e);
                        }
                    }
                    if (Logger.isLoggable(logTag, 3)) {
                        Logger.debug(logTag, "app name: " + appName + ", app version: " + appVersion + ", pkg name: " + pkgName);
                    }

                    Report report = ReportFactory.create("event");
                    report.putField("event", "performance_memory_close_app");
                    report.putField("category", "Memory");
                    report.putField("action", "Close Memory Hogs");
                    report.putField("feature", "Performance");
                    report.putField("screen", "Performance - Memory - Main Screen");
                    report.putField("interactive", String.valueOf(true));
                    report.putField("desired", String.valueOf(true));
                    report.putField("userInitiated", String.valueOf(true));
                    report.putField("Event.Label.3", appName);
                    report.putField("Event.Label.4", appVersion);
                    report.putField("Event.Label.5", pkgName);
                    report.putField("Product_MemoryUsedBucket", String.valueOf(percent));
                    client.report(report);
                } else if (type == reportCleanAction) {
                    Report report2 = ReportFactory.create("event");
                    report2.putField("event", "performance_memory_clean");
                    report2.putField("category", "Memory");
                    report2.putField("action", "Clean Memory");
                    report2.putField("feature", "Performance");
                    report2.putField("screen", "Performance - Memory - Main Screen");
                    report2.putField("interactive", String.valueOf(true));
                    report2.putField("desired", String.valueOf(true));
                    report2.putField("userInitiated", String.valueOf(true));
                    report2.putField("Product_MemoryUsedBucket", String.valueOf(percent));
                    client.report(report2);
                }
            }
        }
    }

    /**
     * Adds the value returned by cleanMemory to the running total kept in StorageSettings; the sum
     * is done in long, so the int size cannot overflow the total.
     */
    private void addCleanedMemory(Context context, int size) {
        StorageSettings settings = StorageSettings.getInstance(context);
        long totalCleaned = settings.getTotalCleanedMemory() + size;
        settings.setTotalCleanedMemory(totalCleaned);
    }


    /**
     * Merges overlapping refresh requests: a call made while a refresh runs only marks it pending,
     * and updateMemoryView later starts one more pass. The background pass clears the pending flag
     * first, so only requests made during loading cause a repeat.
     */
    private void refreshMemoryState() {
        if (refreshing.get()) {
            refreshPending.set(true);
        } else {
            refreshing.set(true);

            BackgroundExecutor.executeWithPriority(new Runnable() {
                @Override
                public void run() {
                    refreshPending.set(false);
                    showMemoryLoading();
                    loadRunningApps();
                    updateMemoryView();
                }
            }, 1);
        }
    }

    /**
     * After the cleaned result has been on screen for delayMs, refreshes ProcessKiller's figures
     * and calls markCleanFinished, which ends the CleanFinishPre display.
     */
    private void scheduleCleanStateReset() {
        Handler handler = BackgroundExecutor.getHandler();

        Runnable r = new Runnable() {
            @Override
            public void run() {
                // The fragment may have been detached during the delay, so nothing is done without
                // an activity.
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }

                ProcessKiller.getInstance(activity).refresh();
                ProcessKiller.getInstance(activity).markCleanFinished();
            }
        };
        handler.postDelayed(r, delayMs);
    }

    /**
     * Builds a new adapter each time so the list shown by updateMemoryView holds only freshly
     * loaded candidates. loadApps runs on the calling background thread, not on the view thread.
     */
    private void loadRunningApps() {
        Activity activity = getActivity();
        if (activity != null) {
            appAdapter = new RunningAppAdapter(activity);
            appAdapter.loadApps();
        }
    }

    /**
     * Puts the screen into its loading look: animates the gauge to the current percent, disables
     * the clean button and list, detaches the adapter and shows the loading panel.
     */
    private void showMemoryLoading() {
        Runnable r = new Runnable() {
            @Override
            public void run() {
                Activity activity = getActivity();
                if (activity == null)
                    return;

                cleanFinishSummary.setVisibility(View.INVISIBLE);

                int percent = ProcessKiller.getInstance(activity).getPercent();
                memoryProgress.animateProgress(percent, animDurationMs);
                percentText.setText(getString(R.string.mc_memory_used, percent));
                setCleanButtonEnabled(false);
                Log.e(logTag, "XX false406");

                appList.setAdapter(null);
                appList.setEnabled(false);
                emptyPanel.setVisibility(View.INVISIBLE);
                loadingPanel.setVisibility(View.VISIBLE);
            }
        };

        TaskRunner.post(r);
    }

    /**
     * Second half of a refresh, called on the background thread after loadApps. If another refresh
     * was asked for meanwhile, refreshing is cleared so the recursive refreshMemoryState call
     * starts a new pass instead of only re-marking it pending.
     */
    private void updateMemoryView() {
        if (refreshPending.get()) {
            refreshing.set(false);
            refreshMemoryState();
        } else {
            Runnable r = new Runnable() {
                @Override
                public void run() {

                    // Cleared inside the posted runnable, so a refresh asked for before the new
                    // list is on screen is still merged into this one.
                    refreshing.set(false);

                    appList.setAdapter(appAdapter);
                    setCleanButtonEnabled(true);
                    cleanButton.setTextColor(Color.parseColor("#FFFFFF"));
                    Log.e(logTag, "XX true434");

                    // With no candidates, the list container stays as it was, which is hidden on
                    // Android N and later from onViewCreated, and the empty panel is shown
                    // instead.
                    if (appAdapter.getCount() > 0) {
                        appListContainer.setVisibility(View.VISIBLE);
                        appList.setEnabled(true);
                    } else {
                        emptyPanel.setVisibility(View.VISIBLE);
                    }

                    loadingPanel.setVisibility(View.INVISIBLE);
                    Activity activity = getActivity();
                    // Refreshes ProcessKiller's figures before reading the percent, so the gauge
                    // shows memory after loading, without animation.
                    if (activity != null) {
                        ProcessKiller.getInstance(activity).refresh();
                        int percent = ProcessKiller.getInstance(activity).getPercent();
                        lastMemoryPercent = percent;
                        memoryProgress.setProgress(percent);
                        percentText.setText(getString(R.string.mc_memory_used, percent));
                    }
                }
            };

            TaskRunner.post(r);
        }
    }

    /**
     * Redraws the screen for a clean state. The posted runnable reads ProcessKiller's current
     * state when it runs rather than using the state argument, so a quick series of changes shows
     * the latest one. Only result is taken from the arguments.
     */
    private void updateCleanState(final ProcessKiller.CleanMemState state, final ProcessKiller.CleanResult result) {
        Runnable r = new Runnable() {

            @Override
            public void run() {
                Context context = getActivity();
                if (context == null)
                    return;

                int percent = ProcessKiller.getInstance(context).getPercent();
                CleanMemState curState = ProcessKiller.getInstance(context).getState();

                // Idle state: shows the plain used-memory percent, removes the result icon, hides
                // the summary and shows the empty panel only if no apps are listed.
                if (CleanMemState.CleanFinish == curState) {
                    setCleanButtonEnabled(true);
                    Log.e(logTag, "XX true271");

                    memoryProgress.animateProgress(percent, animDurationMs);
                    lastMemoryPercent = percent;
                    percentText.setText(getString(R.string.mc_memory_used, percent));
                    percentText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    cleanFinishSummary.setVisibility(View.INVISIBLE);
                    cleanButton.setTextColor(Color.parseColor("#FFFFFF"));

                    if (appAdapter.getCount() <= 0) {
                        emptyPanel.setVisibility(View.VISIBLE);
                    } else {
                        emptyPanel.setVisibility(View.INVISIBLE);
                    }
                } else if (CleanMemState.CleanFinish == curState){
                    memoryProgress.animateProgress(percent, animDurationMs);
                    setCleanButtonEnabled(true);
                    if (lastMemoryPercent == percent) {
                        lastMemoryPercent = percent;
                        int chColor = context.getResources().getColor(R.color.text_safe);
                        // Masking with 0xFFFFFF drops the alpha byte so the color prints as six
                        // hex digits; for example 0xFF2E7D32 becomes "2E7D32".
                        String sColor = String.format("<font color=\"#%06X\">%s</font>",
                                chColor & 0xFFFFFF, getString(R.string.mc_memory_clean_finished));
                        percentText.setText(Html.fromHtml(sColor));
                        percentText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_safe, 0, 0, 0);
                    }
                    cleanFinishSummary.setVisibility(View.VISIBLE);
                } else if (CleanMemState.CleanFinishPre == curState) {
                    setCleanButtonEnabled(false);
                    Log.e(logTag, "XX false309");

                    int chColor = context.getResources().getColor(R.color.text_safe);
                    if (result != null &&
                        result.freedMb > 1) {
                        String sColor = String.format("<font color=\"#%06X\">%s</font>",
                                        chColor & 0xFFFFFF, getString(R.string.mc_memory_clean_result, result.freedMb));
                        percentText.setText(Html.fromHtml(sColor));
                        percentText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_safe, 0, 0, 0);
                    }

                    appAdapter.clearApps();
                    appAdapter.notifyDataSetChanged();
                    emptyPanel.setVisibility(View.INVISIBLE);
                    cleanFinishSummary.setVisibility(View.VISIBLE);

                    scheduleCleanStateReset();
                } else if (CleanMemState.CleanStart == curState) {
                    setCleanButtonEnabled(false);
                    Log.e(logTag, "XX false330");
                    percentText.setText(getString(R.string.mc_memory_clean_inprogress));
                    percentText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
            }

        };

        TaskRunner.post(r);
    }

    /**
     * Calls setEnabled only when the state actually changes, and does nothing before onViewCreated
     * has found the button.
     */
    private void setCleanButtonEnabled(boolean enabled) {
        if (cleanButton != null) {
            if (cleanButton.isEnabled() != enabled) {
                cleanButton.setEnabled(enabled);
            }
        }
    }

    /**
     * Returns available system memory in bytes from ActivityManager.MemoryInfo, or -1 without an
     * ActivityManager. Callers divide by 1024 twice, so -1 becomes 0 MB through integer division.
     */
    private long getAvailableMemory(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        long result = 0;
        if (am == null) {
            return -1;
        }
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(memoryInfo);

        result = memoryInfo.availMem;
        return result;
    }

    /**
     * Redraws the screen from ProcessKiller's current state without reloading the app list.
     */
    private void refreshCleanState() {
        Activity activity = getActivity();
        if (activity != null) {
            CleanMemState state = ProcessKiller.getInstance(activity.getApplicationContext()).getState();
            updateCleanState(state, null);
        }
    }

    /**
     * When idle, the screen reloads memory and the app list. During a clean it only redraws the
     * current state, so a clean in progress is not interrupted by a reload. Listeners are added
     * after this so the first redraw is not doubled by a callback.
     */
    @Override
    public void onResume() {
        CleanMemState state = ProcessKiller.getInstance(getActivity()).getState();
        if (CleanMemState.CleanFinish == state) {
            refreshMemoryState();
        } else {
            refreshCleanState();
        }

        ProcessKiller.getInstance(getActivity()).addStateListener(this);
        ProcessKiller.getInstance(getActivity()).addRefreshListener(this);

        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        memoryProgress = (VerticalProgressView)view.findViewById(R.id.mem_status);
        loadingPanel = view.findViewById(R.id.loading_panel);
        emptyPanel = view.findViewById(R.id.empty_panel);
        appList = (HorizontalListView)view.findViewById(R.id.HorizontalList);
        appListContainer = view.findViewById(R.id.mem_applist);
        // On Android N and later the list container starts hidden and is shown by updateMemoryView
        // only when apps were found.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            appListContainer.setVisibility(View.INVISIBLE);
        }

        cleanButton = (Button)view.findViewById(R.id.mem_clean);
        percentText = (TextView)view.findViewById(R.id.mem_percent_tip);
        cleanFinishSummary = (TextView)view.findViewById(R.id.mem_clean_finish_summary);
        usedIcon = percentText.getCompoundDrawables()[0];
        cleanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks during CleanStart are ignored so two cleans cannot overlap.
                if (ProcessKiller.getInstance(getActivity()).getState() != CleanMemState.CleanStart) {
                    com.zenrivio.mc.data.McStorage.setLastScanTime(v.getContext(), System.currentTimeMillis());

                    setCleanButtonEnabled(false);
                    Log.e(logTag, "XX false223");
                    // The clean runs on a background task. The finally block re-enables the button
                    // even if cleanMemory throws, and the cleaned amount is then not added to the
                    // total. The clean report is sent at once, without waiting for the task.
                    BackgroundExecutor.submit(new BackgroundTask("MC", "clean_memory") {
                        @Override
                        public void run() {
                            try {
                                int cleaned = ProcessKiller.getInstance(getActivity()).cleanMemory();
                                addCleanedMemory(context, cleaned);
                            } finally {
                                setCleanButtonEnabled(true);
                            }
                        }
                    });

                    sendMemoryReport(reportCleanAction, null);
                }
            }
        });
        appList.setItemClickListener(this);
        super.onViewCreated(view, savedInstanceState);

        if (getActivity() != null) {
            ReportFactory.report(getActivity().getApplicationContext(),
                    "Performance - Memory - Main Screen",
                    "Performance",
                    null,
                    Boolean.TRUE,
                    null);
        }

        // handle action from messaging
        Intent startIntent = getActivity().getIntent();
        // A start intent carrying an "action" extra starts a clean at once. When idle, a refresh
        // is started first, and callOnClick then runs the same guarded clean path as a user tap.
        if (startIntent.hasExtra("action")) {
            Logger.debug(logTag, "call is from messaging");
            CleanMemState state = ProcessKiller.getInstance(getActivity()).getState();
            if (CleanMemState.CleanFinish == state) {
                refreshMemoryState();
            }
            cleanButton.callOnClick();
    	}
    }

    /**
     * Runs before the view exists: sets the feature and layout used by the base class, keeps the
     * context used when saving cleaned totals, and creates an empty adapter so getCount works
     * before the first load.
     */
    @Override
    protected void onInitialize(Context context) {
        super.onInitialize(context);
            this.context = context;
        featureUri = context.getString(R.string.feature_mc);

        layoutResId = R.layout.mc_main;
        appAdapter = new RunningAppAdapter(context);
    }

    /**
     * Removes the listeners added in onResume so a paused fragment gets no state or refresh
     * callbacks.
     */
    @Override
    public void onPause() {
        ProcessKiller.getInstance(getActivity()).removeStateListener(this);
        ProcessKiller.getInstance(getActivity()).removeRefreshListener(this);

        super.onPause();
    }

    /**
     * CleanFinishPre is shown one second late. The code takes delta = availableMb - freedMb now,
     * then shows newAvailableMb - delta. With 500 MB available, freedMb 20 and 530 MB a second
     * later, delta is 480 and the shown value is 50. Other states are redrawn at once.
     */
    @Override
    public void onStateChanged(final CleanMemState state, final CleanResult result) {
        if (CleanMemState.CleanFinishPre == state) {
            Activity activity = getActivity();
            if (activity == null) {
                return;
            }

            // measure available memory again a second later and report the gain as freed memory
            final long availMemMb = getAvailableMemory(activity) / 1024 / 1024;
            final long delta = availMemMb - result.freedMb;
            Runnable r = new Runnable() {
                @Override
                public void run() {
                    // The fragment may detach during the one-second wait, so the delayed update
                    // stops when there is no activity.
                    Activity activity = getActivity();
                    if (activity == null) {
                        return;
                    }
                    final long availMemMb = getAvailableMemory(activity) / 1024 / 1024;
                    // The view shows the result with the measured gain as its freedMb.
                    updateCleanState(state, result.withFreedMb(availMemMb - delta));
                }
            };

            TaskRunner.postDelayed(r, 1000);
        } else {
            updateCleanState(state, result);
        }
    }

    /**
     * Refresh callbacks only redraw when idle, so they never override the display of a clean in
     * progress or its result.
     */
    @Override
    public void onRefresh() {
        Activity activity = getActivity();
        if (activity != null) {
            CleanMemState state = ProcessKiller.getInstance(activity).getState();
            if (CleanMemState.CleanFinish == state) {
                refreshCleanState();
            }
        }
    }

    /**
     * Holds the ProcessGroup candidates from ProcessKiller for the horizontal list; removeApp and
     * clearApps change the list in place, and the caller must then call notifyDataSetChanged.
     */
    class RunningAppAdapter extends BaseAdapter {
        private Context context;
        private LayoutInflater inflater;
        private List<ProcessKiller.ProcessGroup> apps;
        /**
         * Maximum number of candidates asked for in one load.
         */
        final private int pageSize = 1000;

        public RunningAppAdapter(Context context) {
            this.context = context.getApplicationContext();
            inflater = LayoutInflater.from(this.context);
            apps = new ArrayList<ProcessKiller.ProcessGroup>();
        }

        public void loadApps() {
            // Replaces the list with a fresh candidate list rather than adding to the old one.
            apps = ProcessKiller.getInstance(this.context).getKillCandidates(pageSize);
        }

        public void removeApp(int position) {
            apps.remove(position);
        }

        public void clearApps() {
            apps.clear();
        }

        @Override
        public int getCount() {
            return apps.size();
        }

        @Override
        public Object getItem(int position) {
            return apps.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions serve as ids, so ids change after removeApp shifts the items.
            return position;
        }

        @SuppressLint({ "InflateParams", "NewApi" })
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;

            // New rows are inflated once and their child views kept in a ViewHolder tag, so
            // recycled rows skip findViewById.
            if (null == convertView) {
                    convertView = inflater.inflate(R.layout.running_app_list_item, null);
                    holder = new ViewHolder();
                    holder.detailView = convertView.findViewById(R.id.detail);
                    holder.nameView =(TextView) convertView.findViewById(R.id.name);
                    convertView.setTag(holder);
            } else {
                    holder =(ViewHolder) convertView.getTag();
            }

            // The icon is set only when AppIconLoader returns one.
            Drawable d = AppIconLoader.getIcon(context, apps.get(position).packageName);
            if (d != null) {
                ((ImageView) holder.detailView).setImageDrawable(d);
            }
            holder.nameView.setText(apps.get(position).label);

            return convertView;
        }

        class ViewHolder {
            View detailView;
            TextView nameView;
        }
    }

    /**
     * Closes the tapped app's processes and reports it. Any exception from either call is caught,
     * and the row is still removed, so the list moves on even if the kill failed. When the last
     * row goes, the clean summary is shown.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos,
            long id, MotionEvent event) {
        try {
            ProcessKiller.getInstance(getActivity()).killProcesses(((ProcessKiller.ProcessGroup) (appAdapter.getItem(pos))).processes);
            sendMemoryReport(reportCloseAction, ((ProcessKiller.ProcessGroup) (appAdapter.getItem(pos))).packageName);
        } catch (Exception e) {
        }
        appAdapter.removeApp(pos);
        appAdapter.notifyDataSetChanged();
        if (appAdapter.isEmpty()) {
            cleanFinishSummary.setVisibility(View.VISIBLE);
        }
    }
}
