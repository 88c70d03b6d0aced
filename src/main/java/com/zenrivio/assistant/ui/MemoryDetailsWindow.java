/*
 * Sliding details panel for freeing memory: it lists the apps ProcessKiller offers as kill
 * candidates. Tapping a row's remove icon closes that app, and tapping elsewhere on the row opens
 * the app's system settings page. It also offers a clean-everything action. On Android N and later
 * that action is an animated image whose progress follows ProcessKiller state callbacks,
 * registered in onShow and removed in onHide; below N it is button 0, which shows its toast
 * directly. Both clean paths run killAllProcesses on a background executor and end by broadcasting
 * the after-task intent, which also dismisses the panel.
 */
package com.zenrivio.assistant.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenrivio.android.concurrent.BackgroundExecutor;
import com.zenrivio.android.concurrent.TaskRunner;
import com.zenrivio.android.debug.Logger;
import com.zenrivio.app.ToastHelper;
import com.zenrivio.assistant.common.AssistantConstants;
import com.zenrivio.assistant.resources.R;
import com.zenrivio.cleaner.memory.ProcessKiller;
import com.zenrivio.floatingwindow.DetailsWindow;
import com.zenrivio.report.Report;
import com.zenrivio.report.ReportClient;
import com.zenrivio.report.ReportTrackerImpl;
import com.zenrivio.report.factory.ReportFactory;
import com.zenrivio.share.manager.ShareManager;
import com.zenrivio.utils.AppIconLoader;
import com.zenrivio.wsstorage.StorageSettings;
import com.ixsarix.utils.QuaveVexIntents;

import java.util.List;

public class MemoryDetailsWindow extends DetailsWindow {

    protected LayoutInflater inflater;
    private ImageView cleanImageView;
    private boolean cleaning;
    /**
     * Registered with ProcessKiller only on N and later. It forwards each state change to
     * onCleanStateChanged, which posts its view work through TaskRunner instead of touching views
     * inside the callback.
     */
    private ProcessKiller.StateListener cleanListener = new ProcessKiller.StateListener() {
        @Override
        public void onStateChanged(ProcessKiller.CleanMemState state, ProcessKiller.CleanResult result) {
            onCleanStateChanged(state);
        }
    };

    /**
     * Memory reported by the last clean on N and later. The CleanFinishPre handler toasts it when
     * positive and then resets it to 0, so a later clean that frees nothing shows no stale amount.
     */
    private int cleanedMemory;
    /**
     * Kill candidates loaded in loadData. The adapter reads this list directly and onItemClick
     * removes entries from it, so its order is the row order.
     */
    private List<ProcessKiller.ProcessGroup> processes;

    public MemoryDetailsWindow(Context context) {
        super(context);
        cleaning = false;
    }

    public MemoryDetailsWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        cleaning = false;
    }

    public MemoryDetailsWindow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        cleaning = false;
    }

    /**
     * Example: 0 keeps the no-cleanup message, while 150 formats the cleanup string with 150.
     */
    private void showCleanedToast(long killedMemory) {
        Context context = getContext();
        String message = context.getString(R.string.assistant_no_memory_cleanup);
        if (killedMemory > 0) {
            message = context.getString(R.string.assistant_memory_cleanup, killedMemory);
        }
        ToastHelper.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Read-modify-write of the stored counter: a stored 10 plus 3 killed saves 13.
     */
    private void addToTotalKilled(Context context, int count) {
        StorageSettings info = StorageSettings.getInstance(context);
        int total = info.getKilledProcessCount() + count;
        info.setKilledProcessCount(total);
    }

    class AppListAdapter extends BaseAdapter {

        /**
         * Stores the inflater on the enclosing window rather than in the adapter, and getView uses
         * that shared field.
         */
        public AppListAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return processes.size();
        }

        @Override
        public Object getItem(int i) {
            return processes.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The row position doubles as the id, so ids shift after onItemClick removes a row.
            return i;
        }

        @Override
        @SuppressLint("InflateParams") 
        public View getView(int i, View view, ViewGroup viewgroup)
        {
            ViewHolder holder;
            // View-holder reuse: a recycled row already carries its holder in the tag, so the
            // child views are looked up only when a row is first inflated.
            if (view == null) {
                view = inflater.inflate(R.layout.assistant_app_list_item, null);
                holder = new ViewHolder();
                holder.detailView = view.findViewById(R.id.detail);
                holder.nameView = (TextView) view.findViewById(R.id.name);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            Drawable d = AppIconLoader.loadIcon(getContext(), processes.get(i).packageName);
            // The row icon is replaced only when AppIconLoader returns a drawable.
            if (d != null) {
                ImageView detailV = (ImageView) holder.detailView;
                detailV.setImageDrawable(d);
            }
            holder.nameView.setText(processes.get(i).label);

            Logger.debug("MemoryDetailsWindow", "app name: " + processes.get(i).label);

            return view;
        }

        class ViewHolder  {
            View detailView;
            TextView nameView;
        }
    }

    /**
     * Only CleanStart and CleanFinishPre are acted on; other states are ignored. The finish branch
     * waits 800 ms, then stops the animation, toasts any freed memory, broadcasts and dismisses,
     * and last tells ProcessKiller the clean is finished.
     */
    private void onCleanStateChanged(ProcessKiller.CleanMemState state) {
        if (ProcessKiller.CleanMemState.CleanStart == state) {
            TaskRunner.post(new Runnable() {
                @Override
                public void run() {
                    if (getContext() != null) {
                        setCleaningAnimation(true);
                    }
                }
            });
        } else if (ProcessKiller.CleanMemState.CleanFinishPre == state) {
            TaskRunner.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Context context = getContext();
                    if (context != null) {
                        setCleaningAnimation(false);
                        if (cleanedMemory > 0) {
                            showCleanedToast(cleanedMemory);
                            cleanedMemory = 0;
                        }
                        sendAfterTaskBroadcast();
                        ProcessKiller.getInstance(context).markCleanFinished();
                    }
                }
            }, 800L);
        }
    }

    @SuppressLint("NewApi")
    private void openAppDetails(String pkg) {
        Intent appDetailsIntent;
        // From Gingerbread on, the public app-details settings action with a package URI is used.
        // Older releases get an explicit Settings component, with the package passed under two
        // extra keys.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            appDetailsIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);

            Uri uri = Uri.fromParts("package", pkg, null);
            appDetailsIntent.setData(uri);
            // NEW_TASK is set because the launch comes from a view context rather than an
            // Activity.
            appDetailsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivitySafely(getContext(), appDetailsIntent);
        }
        else {
            appDetailsIntent = new Intent();
            appDetailsIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            appDetailsIntent.putExtra("pkg", pkg);
            appDetailsIntent.putExtra("com.android.settings.ApplicationPkgName", pkg);
            appDetailsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivitySafely(getContext(), appDetailsIntent);
        }
    }

    private void setCleaningAnimation(boolean isClick) {
        ImageView iv = cleanImageView;
        // True starts the frame animation on the freshly set image. False stops the current
        // drawable if it is an AnimationDrawable and then sets the resource again.
        if (isClick) {
            iv.setImageResource(R.drawable.bg_screen_grain);
            AnimationDrawable ad = (AnimationDrawable)(iv.getDrawable());
            ad.start();
        } else {
            try {
                AnimationDrawable ad = (AnimationDrawable)(iv.getDrawable());
                ad.stop();
            } catch (ClassCastException e) {
                Logger.debug("MemoryDetailsWindow", "the animation is stopped currently!");
            }
            iv.setImageResource(R.drawable.bg_screen_grain);
        }
    }

    private void reportCloseApp(String pkg){
        final Context c = getContext();
        if (c == null && pkg == null) {
            return;
        }
        // The application context is used for the report client, ProcessKiller and the package
        // manager.
        final Context context = c.getApplicationContext();

        ReportClient reportTracker = new ReportTrackerImpl(context);
        // No report is built at all while reporting is disabled.
        if (!reportTracker.isEnabled()) return;

        ProcessKiller pk = ProcessKiller.getInstance(context);
        int percent = pk.getPercent();
        // Integer division rounds the usage down to tens: 47 becomes 40 and 9 becomes 0.
        percent = percent / 10 * 10;
        if (Logger.isLoggable("MemoryDetailsWindow", 3)) {
            Logger.debug("REPORT", "memory percent: " + percent);
        }
        String pkgVersion = "";
        String pkgLabel = "";
        PackageManager pm = context.getPackageManager();
        if (pm != null) {
            try {
                ApplicationInfo ai = pm.getApplicationInfo(pkg, 0);
                pkgLabel = (String) pm.getApplicationLabel(ai);
                pkgVersion = pm.getPackageInfo(pkg, 0).versionName;
            } catch (Exception e) {
                Logger.warn("MemoryDetailsWindow", "reportEventCloseApp", e);
            }
        }
        if (Logger.isLoggable("MemoryDetailsWindow", 3)) {
            Logger.debug("REPORT", "app name: " + pkgLabel + ", app version: " + pkgVersion
                + ", pkg name: " + pkg);
        }

        Report report = ReportFactory.create("event");
        report.putField("event", "widget_memory_close_app");
        report.putField("category", "Memory");
        report.putField("action", "Close Memory Hogs");
        report.putField("feature", "Performance");
        report.putField("screen", "Widget - Low Memory");
        report.putField("trigger", "Widget");
        report.putField("interactive", "true");
        report.putField("userInitiated", "true");
        report.putField("desired", "true");
        report.putField("Event.Label.3", pkgLabel);
        report.putField("Event.Label.4", pkgVersion);
        report.putField("Event.Label.5", pkg);
        report.putField("Product_MemoryUsedBucket", String.valueOf(percent));
        reportTracker.report(report);
    }

    /**
     * Returns 0 if cleaning throws; the running total is increased only after a clean succeeds.
     * Both clean paths call it from background runnables.
     */
    private int killAllProcesses() {
        int killed = 0;
        try {
            Context context = getContext();
            killed = ProcessKiller.getInstance(context).cleanMemory();
            addToTotalKilled(context, killed);
        } catch (Exception e) {}
        return killed;
    }

    private void recordCleanAction() {
        final Context context = getContext();
        ShareManager sm = ShareManager.getInstance(context);
        // Adds one to the shared counter stored under the third action key.
        sm.increaseCount(AssistantConstants.ACTION_KEYS[2], 1L);
    }

    /**
     * Notifies the after-task receiver with screen value 2 and then closes this panel through
     * onDismiss. It runs after a clean finishes on either path and after a single app is closed.
     */
    private void sendAfterTaskBroadcast() {
        Intent intent = QuaveVexIntents.WIDGET_AFTER_TASK_RECEIVER.createIntent(getContext());
        intent.putExtra("after_task_ad_screen", 2);
        getContext().sendBroadcast(intent);
        onDismiss();
    }

    @Override
    public void onShow() {
        super.onShow();
        // Buttons 1 and 2 are not used by this panel. On N and later button 0 is hidden too,
        // because the clean image takes its place.
        setButtonGone(1);
        setButtonGone(2);

        cleanImageView = (ImageView) findViewById(R.id.clean_mem_v24);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            setButtonGone(0);
            cleanImageView.setVisibility(View.VISIBLE);

            cleanImageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The clean runs off the UI thread. The animation, toast and broadcast follow
                    // from ProcessKiller's state callbacks, not from this runnable.
                    BackgroundExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            cleanedMemory = killAllProcesses();
                            recordCleanAction();
                        }
                    });
                }
            });

            // Registered only on N and later; onHide removes it under the same version check, so
            // registration and removal stay balanced.
            ProcessKiller.getInstance(getContext()).addStateListener(cleanListener);
            setListTitleText(R.string.assistant_close_app_tip_v24);
        } else {
            setButtonText(0, R.string.assistant_memory_kill_all);
            cleanImageView.setVisibility(View.GONE);
            setListTitleText(R.string.assistant_close_app_tip);
        }
        setListTitleVisible(View.VISIBLE);

        // Asks ProcessKiller to refresh each time the panel opens, and again in onHide.
        ProcessKiller.getInstance(getContext()).refresh();
        cleaning = false;
    }

    @Override
    public void onButtonClick(int buttonId) {
        // Only button 0 has an action; other button ids are ignored.
        if (buttonId == 0) {
            cleaning = true;
            BackgroundExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    Context context = getContext();
                    final long killedMemory = killAllProcesses();
                    recordCleanAction();
                    // This path has no state callbacks, so the toast and broadcast are posted back
                    // to the UI thread directly once the clean returns.
                    TaskRunner.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showCleanedToast(killedMemory);
                            sendAfterTaskBroadcast();
                        }
                    });
                }
            });
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parentview, View clickView,
            int position, long id, MotionEvent event) {
        Logger.debug("MemoryDetailsWindow", "onListChildClick");
        cleaning = true;
        ImageView remove = (ImageView) clickView.findViewById(R.id.remove);
        // The touch point decides the action: a touch inside the remove icon closes that app, and
        // a touch anywhere else opens its settings page.
        if (isTouchInside(event, remove)) {
            // Kill the process
            try {
                // Each row is a process group, so every process in the group is killed and the
                // report names the group's package.
                ProcessKiller.getInstance(getContext()).killProcesses(processes.get(position).processes);
                reportCloseApp(processes.get(position).packageName);
            } catch (Exception e) {
                Logger.debug("MemoryDetailsWindow", "Kill process failed!", e);
            }
            // The row is removed even if the kill failed, and a list left empty switches to the
            // empty panel.
            processes.remove(position);
            adapter.notifyDataSetChanged();
            requestRelayout();
            if (processes.size() <= 0) {
                showEmptyPanel();
            }
            Logger.debug("MemoryDetailsWindow", "remove click");
            sendAfterTaskBroadcast();
        } else {
            try {
                // Settings open for the first package of the group's first process; a group or
                // package list that is empty throws, and the exception is only logged.
                openAppDetails(processes.get(position).processes.get(0).pkgList[0]);
            } catch (Exception e) {
                Logger.error("MemoryDetailsWindow", "failed in show app details.");
            }

            Logger.debug("MemoryDetailsWindow", "detail click");
        }

        super.onItemClick(parentview, clickView, position, id, event);
    }

    @Override
    public void onHide() {
        cleaning = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            ProcessKiller.getInstance(getContext()).removeStateListener(cleanListener);
        }
        ProcessKiller.getInstance(getContext()).refresh();
        super.onHide();
    }

    @Override
    protected void initLayout() {
        // Selects the layout resource that the base window inflates.
        layoutResId = R.layout.assistant_memory_sliding_down_panel_v24;
    }

    @Override
    protected void loadData() {
        Context c = getContext();
        if (c != null) {
            Logger.debug("MemoryDetailsWindow", "initListAdapter");
            adapter = new AppListAdapter(c);
            // getKillCandidates is called with 1000. When there is no context, both the adapter
            // and the list are left unset.
            processes = ProcessKiller.getInstance(c).getKillCandidates(1000);
        }
    }

    @Override
    protected void endLoad() {
        // The list panel and the kill-all texts are shown whenever candidates exist, and always
        // below N. On N and later with no candidates, the list is hidden and the v24 texts are
        // used.
        if (adapter.getCount() > 0 || Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            setButtonText(0, R.string.assistant_memory_kill_all);
            setListTitleText(R.string.assistant_close_app_tip);
            setListPanelVisible(View.VISIBLE);
        } else {
            setButtonText(0, R.string.assistant_memory_kill_all_v24);
            setListTitleText(R.string.assistant_close_app_tip_v24);
            setListPanelVisible(View.GONE);
        }
        super.endLoad();
    }
}
