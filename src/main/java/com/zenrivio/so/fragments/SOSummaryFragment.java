/*
 * Drives a summary screen that shows a reminder or auto-extend status line and an optimize button,
 * and runs the optimize flow. A click checks permissions: without them a permission guide opens
 * (request 10008) and, if it returns OK, a permission request follows; then a selection screen
 * opens (request 10100) whose chosen items go to the battery optimizer service. ConfigHelper
 * start, progress and end callbacks update the progress text through tasks run on TaskRunner, and
 * changes to "auto_extend" or "so_last_batch_optimize" in the "ba.cfg" store refresh both views.
 * The field context is set in onActivityCreated and read by the later lifecycle callbacks and view
 * updates.
 */
package com.zenrivio.so.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrivio.android.concurrent.TaskRunner;
import com.zenrivio.android.config.BrandingStore;
import com.zenrivio.android.config.BrandingStoreLoader;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.app.AlertDialogBuilder;
import com.zenrivio.app.BaseActivity;
import com.zenrivio.app.IntentFactory;
import com.zenrivio.batteryadvisor.storage.BatterySettings;
import com.zenrivio.license.FeatureChecker;
import com.zenrivio.fragment.toolkit.EntryFragment;
import com.zenrivio.mc.data.McStorage;
import com.zenrivio.report.Report;
import com.zenrivio.report.ReportClient;
import com.zenrivio.report.ReportTrackerImpl;
import com.zenrivio.report.factory.ReportFactory;
import com.zenrivio.share.manager.ShareCounter;
import com.zenrivio.share.manager.ShareListener;
import com.zenrivio.share.manager.ShareManager;
import com.zenrivio.so.config.ConfigHelper;
import com.zenrivio.so.resources.R;
import com.zenrivio.utils.PermissionUtils;
import com.ixsarix.utils.CommonPhoneUtils;
import com.ixsarix.utils.QuaveVexIntents;

import java.util.ArrayList;
import java.util.List;

public final class SOSummaryFragment extends EntryFragment implements BrandingStore.ConfigChangeListener,
        ShareListener, ConfigHelper.Listener {
	private static final String TAG = "SOSummaryFragment";

    /**
     * Dialog ids passed to showDialog2 and dismissDialog2 and mapped to builders in createDialog.
     */
    private static final int AUTO_EXTEND_DIALOG = 1;
    private static final int REMINDER_DIALOG = 2;

    private ImageView statusIcon;
    private TextView statusText;
    private TextView optimizeLabel;
    private View optimizeFrame;
    private TextView optimizeProgress;
    /**
     * Progress text of the running or last optimization; while it is non-empty the progress row is
     * shown, and null hides it.
     */
    private String optimizeStatus;

    /**
     * Application context taken in onActivityCreated; most methods below read it, so they need
     * that callback to have run first.
     */
    private Context context;

    private boolean reminderAcknowledged = false;

    /**
     * Run on TaskRunner when the "so_share" trigger fires; it sends the share report only while
     * the fragment is attached, using the application context.
     */
    protected final Runnable shareReportTask = new Runnable() {
        @Override
        public void run() {
            final Activity act = getActivity();
            if (act != null) {
                ensureActivity();
                reportPerformanceOptimized(act.getApplicationContext());
            }
        }
    };

    /**
     * Scheduled after an optimization ends and cancelled on a new start or on stop; it always
     * drops the progress text but touches views only while attached.
     */
    protected final Runnable clearStatusTask = new Runnable() {
        @Override
        public void run() {
            optimizeStatus = null;
            if (getActivity() != null) {
                clearStatus();
            }
        }
    };

    @Override
    protected void onInitialize(Context context) {
        super.onInitialize(context);

        name = "so";
        layoutResId = R.layout.so_summary;
        featureUri = context.getString(R.string.feature_so);
    }

    /**
     * Rebuilds both views from current state each time the screen becomes visible, and listens to
     * the "ba.cfg" store only until onPause.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (ConfigHelper.getInstance(context).isOptimizing()) {
            setRefreshing(true);
        }
        clearActions();
        registerConfigListener();
    }

    @Override
    public void onPause() {
        super.onPause();
        setRefreshing(false);
        unregisterConfigListener();
    }

    @Override
    public void onStart() {
        super.onStart();
        // ConfigHelper and ShareManager callbacks arrive only between onStart and onStop; context
        // is already set here because onActivityCreated runs before onStart.
        ConfigHelper.getInstance(context).addListener(this);
        ShareManager.getInstance(context).addListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        ConfigHelper.getInstance(context).removeListener(this);
        ShareManager.getInstance(context).removeListener(this);
        // Pending clear and share tasks are cancelled so neither runs after the fragment stops.
        TaskRunner.cancel(clearStatusTask);
        TaskRunner.cancel(shareReportTask);
    }

    @Override
    public String[] getPermissions() {
        // The permission list used when showing the permission guide and when requesting
        // permissions after it.
        return new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};
    }

    protected void showPermissionGuideForRequired() {
        showPermissionGuide(getPermissions());
    }

    @Override
    public String getTitle() {
        return "Storage Cleanup";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Views are looked up once here; the update methods below use them without null checks.
        statusIcon = (ImageView) view.findViewById(R.id.status_icon);
        statusText = (TextView) view.findViewById(R.id.status_text);
        optimizeLabel = (TextView) view.findViewById(R.id.txt_optimize);
        optimizeFrame = view.findViewById(R.id.frame_optimize);
        optimizeProgress = (TextView) view.findViewById(R.id.optimize_progress);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle state) {
        super.onActivityCreated(state);
        context = getActivity().getApplicationContext();
        final Activity act = getActivity();
        // The optimize button is shown and clickable only when the feature check for "bo|sc|mc" is
        // enabled; otherwise it is hidden and its listener removed.
        if (new FeatureChecker(context, "bo|sc|mc").isEnabled()) {
            optimizeFrame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onOptimizeClicked(act);
                }
            });
            optimizeFrame.setVisibility(View.VISIBLE);
        } else {
            optimizeFrame.setOnClickListener(null);
            optimizeFrame.setVisibility(View.GONE);
        }
        if (Logger.isLoggable(TAG, 3)) {
            Logger.d(TAG, "activity created.");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 10008 is the permission guide result: OK leads to the permission request, any other
        // result goes straight to the selection screen. 10100 is the selection result: only OK
        // starts the service, and missing data or extra gives an empty item list.
        if (10008 == requestCode) {
            if (Activity.RESULT_OK == resultCode) {
                getFragmentManagerForLevel(resultCode);
            } else {
                updateSelectedState();
            }
        } else if (10100 == requestCode) {
            if (Activity.RESULT_OK == resultCode) {
                ArrayList<String> items = null;
                if (data != null) {
                    items = data.getStringArrayListExtra("items_to_optimize");
                }
                startOptimizeService(items);
            }
        }
    }

    @Override
    protected Dialog createDialog(int id) {
        Dialog dialog = null;
        switch (id) {
            case AUTO_EXTEND_DIALOG:
                dialog = createAutoExtendDialog();
                break;
            case REMINDER_DIALOG:
                dialog = createReminderDialog();
            default:
                break;
        }

        // Both dialogs can only be closed through their buttons; an unknown id returns null.
        if (dialog != null) {
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        }
        return dialog;
    }

    /**
     * Opens the selection screen only when no optimization is running and an activity is attached;
     * its result returns to onActivityResult with request 10100.
     */
    public void updateSelectedState() {
        ConfigHelper helper = ConfigHelper.getInstance(context);
        if (!helper.isOptimizing()) {
            Activity activity = getActivity();
            if (activity != null) {
                Intent intent = IntentFactory.createActivityIntent(activity,
                        "com.zenrivio.intent.action.SO_CONTENT_ACTION");
                startActivityForResult(intent, 10100);
            }
        }
    }

    @Override
    public void onConfigChanged(BrandingStore store, String key) {
        // Only the two keys that affect the status line or button cause a refresh, and a null
        // store or key is ignored. The refresh is posted with runOnUiThread so view updates run on
        // the UI thread whichever thread delivered the change.
        if (null != store) {
            if (null != key) {
                if (!key.equals("auto_extend") && !key.equals("so_last_batch_optimize")) {
                    return;
                } else {
                    Activity act = getActivity();
                    if (null != act) {
                        act.runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                clearActions();
                            }

                        });
                    }
                }
            }
        }
    }

    private void setRefreshing(boolean refreshing) {
    }

    private void clearActions() {
        updateStatusView();
        updateOptimizeState();
    }

    @SuppressLint("InflateParams")
    private Dialog createAutoExtendDialog() {
        Dialog dialog = null;
        final Activity act = getActivity();
        if (act != null) {
            AlertDialogBuilder.Builder builder = new AlertDialogBuilder.Builder(act);
            builder.setIcon(0);
            builder.setTitle(R.string.so_auto_extend_popup_title);
            builder.setMessage(R.string.so_auto_extend_popup_summary);
            builder.setPositiveButton(R.string.btn_done, 1,
                    new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog,
                        int whichButton) {
                    // After Done, the reminder dialog follows only while auto-extend is still off.
                    dismissDialog2(AUTO_EXTEND_DIALOG);
                    reminderAcknowledged = true;
                    if (!isAutoExtendEnabled()) {
                    	showDialog2(REMINDER_DIALOG);
                    }
                }

            });

            View view = LayoutInflater.from(act).inflate(
                    R.layout.auto_extend_off_popup, null);

            builder.setView(view);

            dialog = builder.create();
        }
        return dialog;
    }

    private Dialog createReminderDialog() {
        Dialog dialog = null;
        final Activity act = getActivity();
        if (act != null) {
            AlertDialogBuilder.Builder builder = new AlertDialogBuilder.Builder(
                    act);
            builder.setIcon(0);
            builder.setTitle(R.string.bo_auto_extend_reminder_dialog_msg);
            builder.setCancelable(false);
            builder.setPositiveButton(R.string.auto_security_reminder_dialog_btn_later,
                    0,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog,
                                int whichButton) {
                            dismissDialog2(REMINDER_DIALOG);
                        }
                    });
            // Later only closes the dialog; No also sets "enable_settings_reminder" to false in
            // "ba.cfg".
            builder.setNegativeButton(R.string.auto_security_reminder_dialog_btn_no,
                    1,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog,
                                int whichButton) {
                            disableSettingsReminder();
                            dismissDialog2(REMINDER_DIALOG);
                        }
                    });

            dialog = builder.create();
        }
        return dialog;
    }

    /**
     * Picks one of three states: a pending reminder shows the reminder icon and only the
     * not-optimized text in reminder color; otherwise the auto-extend text is followed by "on" in
     * safe color or "off" in reminder color, with the matching icon.
     */
    private void updateStatusView() {
        boolean needsReminder = needsOptimizeReminder();
        boolean autoExtendEnabled = false;
        int messageColor = R.color.text_safe;
        int message = R.string.state_on;
        int imgID = R.drawable.ic_safe;
        String text = "";
        if (needsReminder) {
            imgID = R.drawable.ic_reminder;
            messageColor = R.color.text_reminder;
            // Masking with 0xFFFFFF drops the alpha byte so %06X prints six hex digits; a color
            // 0xFF33AA00 becomes "33AA00".
            text = String.format("<font color=\"#%06X\">%s</font> ",
                    context.getResources().getColor(messageColor) & 0xFFFFFF,
                    context
                    .getString(R.string.so_remind_not_optimize));
        } else {
            autoExtendEnabled = isAutoExtendEnabled();
            if (autoExtendEnabled) {
                messageColor = R.color.text_safe;
                message = R.string.state_on;
                imgID = R.drawable.ic_safe;
            } else {
                messageColor = R.color.text_reminder;
                message = R.string.state_off;
                imgID = R.drawable.ic_reminder;
            }
            text = String.format(
                    "<font>%s</font><font color=\"#%06X\">%s</font> ",
                    context
                            .getString(R.string.so_remind_auto_extend),
                    context.getResources().getColor(messageColor) & 0xFFFFFF,
                    context.getString(message));
        }
        statusIcon.setImageResource(imgID);
        statusText.setText(Html.fromHtml(text));

        // Only the auto-extend-off state gets the arrow and a click that opens the auto-extend
        // dialog; the other states clear both, so no listener from an earlier state remains.
        if (!needsReminder && !autoExtendEnabled) {
            Drawable nextIcon = getResources().getDrawable(R.drawable.ic_right_arrow);
            CommonPhoneUtils.setCompoundDrawables(statusText, null, null, nextIcon, null);

            statusText.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    showDialog2(AUTO_EXTEND_DIALOG);
                }

            });
        } else {
            CommonPhoneUtils.setCompoundDrawables(statusText, null, null, null, null);
            statusText.setOnClickListener(null);
        }
    }

    /**
     * The two checks are independent: a non-empty status shows the progress row, while the running
     * flag alone decides the label and enabled state. After an optimization ends, the last text
     * therefore stays visible beside an enabled button until clearStatusTask removes it.
     */
    private void updateOptimizeState() {
        if (!TextUtils.isEmpty(optimizeStatus)) {
            Logger.d(TAG, "Refresh status: " + optimizeStatus);
            optimizeFrame.setClickable(false);
            optimizeLabel.setText(R.string.so_label_Optimizing);
            optimizeProgress.setText(optimizeStatus);
            optimizeProgress.setVisibility(View.VISIBLE);
        } else {
            clearStatus();
        }
        if (ConfigHelper.getInstance(context).isOptimizing()) {
            optimizeFrame.setEnabled(false);
            optimizeFrame.setClickable(false);
            optimizeLabel.setText(R.string.so_label_Optimizing);
        } else {
            optimizeFrame.setEnabled(true);
            optimizeFrame.setClickable(true);
            optimizeLabel.setText(R.string.so_label_Optimize);
        }
        updateStatusView();
    }

    private void clearStatus() {
        optimizeStatus = null;
        optimizeProgress.setVisibility(View.GONE);
        setRefreshing(false);
    }

    /**
     * Returns true when an enabled feature has never run: the feature named by feature_mc with a
     * last scan time of 0, or the one named by feature_bo with neither an automatic nor a manual
     * extend time recorded. A disabled feature counts as done, and no attached activity gives
     * false.
     */
    private boolean needsOptimizeReminder() {
        boolean reminder = false;
        Activity act = getActivity();
        if (act != null) {
            boolean scanned = true;
            final FeatureChecker checker = new FeatureChecker(act,
                    act.getString(R.string.feature_mc));
            final boolean mcFeatureOn = checker.isEnabled();
            if (mcFeatureOn) {
                long lastScan = McStorage.getLastScanTime(act);
                if (lastScan == 0) {
                    scanned = false;
                }
            }

            boolean extended = true;
            final FeatureChecker boChecker = new FeatureChecker(act,
                    act.getString(R.string.feature_bo));
            final boolean boFeatureOn = boChecker.isEnabled();
            if (boFeatureOn) {
                long lastAutoExtend = BatterySettings.getLastExtend(act, "last extend auto");
                long lastManualExtend = BatterySettings
                        .getLastExtend(act, "last extend manual");
                if (lastAutoExtend == 0 && lastManualExtend == 0) {
                    extended = false;
                }
            }

            reminder = !extended || !scanned;
        }
        return reminder;
    }

    /**
     * Records the request for the filtered permissions, then asks for all of them; the callback
     * moves on to the selection screen whatever the user granted. The hosting activity must be a
     * BaseActivity, or the cast throws.
     */
    private void getFragmentManagerForLevel(final int resultCode) {
        final Activity activity = getActivity();
        if (activity != null && resultCode == Activity.RESULT_OK) {
            final String[] permissions = getPermissions();
            PermissionUtils.recordPermissionRequest(activity, "Optimize", PermissionUtils
                    .filterPermissions(activity, permissions), null);
            ((BaseActivity) activity).requestPermissionsWithCallback(
                    getPermissions(),
                    new BaseActivity.PermissionCallback() {
                        @Override
                        public void onPermissionsResult(String[] grantedPermissions,
                                boolean[] grantedValues, String[] deniedPermissions,
                                boolean[] deniedValues) {
                            updateSelectedState();
                        }
                    });
        }
    }

    private void onOptimizeClicked(final Activity act) {
    	  // Without the required permissions the guide opens first, and its result comes back
    	  // through onActivityResult.
    	  if (!PermissionUtils.hasRequiredPermissions(act, this)) {
              showPermissionGuideForRequired();
          } else {
              updateSelectedState();
          }
    }

    private boolean isAutoExtendEnabled() {
        final Context app = context;
        return BatterySettings.getAutoExtend(app);
    }

    private void disableSettingsReminder() {
        final BrandingStoreLoader loader = new BrandingStoreLoader(context);
        final BrandingStore store = (BrandingStore) loader
                .load("ba.cfg");
        store.edit().putBoolean("enable_settings_reminder",
                false).apply();
    }

    /**
     * Registers this fragment on the "ba.cfg" store so onConfigChanged is called; a store that
     * does not load is skipped.
     */
    private void registerConfigListener() {
        final BrandingStoreLoader loader = new BrandingStoreLoader(context);
        final BrandingStore store = (BrandingStore) loader
                .load("ba.cfg");
        if (store != null) {
            store.addListener(this);
        }
    }

    private void unregisterConfigListener() {
        final BrandingStoreLoader loader = new BrandingStoreLoader(context);
        final BrandingStore store = (BrandingStore) loader
                .load("ba.cfg");
        if (store != null) {
            store.removeListener(this);
        }
    }

    private void ensureActivity() {
        if (getActivity() == null) {
        }
    }

    /**
     * Sends one "promotion_share_initiate" event with fixed fields, only when reporting is
     * enabled.
     */
    private void reportPerformanceOptimized(Context context) {
        ReportClient client = new ReportTrackerImpl(context);
        if (client.isEnabled()) {
            Report report = ReportFactory.create("event");
            report.putField("event", "promotion_share_initiate");
            report.putField("feature", "Promotion");
            report.putField("trigger", "Performance Optimized");
            report.putField("category", "Share");
            report.putField("action", "Initiate Share");
            report.putField("label", "In-App");
            client.report(report);
            Logger.d("REPORT", "reportEventPerformanceOptimized");
        }
    }

    /**
     * Maps a task id to a string resource through ConfigHelper; needs an attached activity.
     */
    public String getStatusText(String taskid) {
        return getActivity().getString(ConfigHelper.getInstance(getActivity()).getStatusResId(taskid));
    }

    /**
     * Holds the status text captured when progress arrived and shows it after the delay, but only
     * if the fragment is still attached and optimizeStatus is still non-empty, so text cleared in
     * between does not come back.
     */
    private class StatusRefresher implements Runnable {
        private String status = null;

        public StatusRefresher(String statusStr) {
            status = statusStr;
        }

        @Override
        public void run() {

            if (getActivity() != null) {
                if (!TextUtils.isEmpty(optimizeStatus)) {
                    Logger.d(TAG, "Refresh status: " + optimizeStatus);
                    optimizeFrame.setClickable(false);
                    optimizeLabel.setText(R.string.so_label_Optimizing);
                    optimizeProgress.setText(status);
                    optimizeProgress.setVisibility(View.VISIBLE);
                }
            }

        }

    }

    @Override
    public void onOptimizeEnd(ConfigHelper.Session session, ConfigHelper.Result result) {
        Logger.d(TAG, "onOptimizeEnd");
        // View changes run in a task on TaskRunner; the clear is scheduled 2000 later, leaving the
        // final text visible until then, and each finished run adds 1 to the "so_share" counter.
        TaskRunner.execute(new Runnable() {
            public void run() {
                setRefreshing(false);
                optimizeFrame.setEnabled(true);
                if (getActivity() != null) {
                    updateOptimizeState();
                }
            }
        });
        TaskRunner.executeDelayed(clearStatusTask, 2000L);
        ShareCounter.increment(context, "so_share", 1L);
    }

    @Override
    public void onOptimizeProgress(ConfigHelper.Session session, String status) {
        Logger.d(TAG, "onOptimizeProgress");
        Logger.d(TAG, status);
        // The text is built at once but shown 2000 later through a StatusRefresher; a clear that
        // runs before then keeps it hidden.
        optimizeStatus = context.getString(R.string.so_status_optimized, getStatusText(status));
        TaskRunner.executeDelayed(new StatusRefresher(
                optimizeStatus), 2000L);
    }

    @Override
    public void onOptimizeStart(ConfigHelper.Session session) {
        Logger.d(TAG, "onOptimizeStart");
        // A clear still pending from the previous run is cancelled so it cannot wipe the new start
        // text.
        TaskRunner.cancel(clearStatusTask);
        TaskRunner.execute(new Runnable() {
            public void run() {
                optimizeStatus = context.getString(R.string.so_status_optimize_start);
                setRefreshing(true);
                if (getActivity() != null) {
                    updateOptimizeState();
                }
            }
        });
    }

    @Override
    public void onShareTriggered(String trigger) {
        // Only the "so_share" trigger sends a report; other triggers are ignored.
        if ("so_share".equals(trigger)) {
            Logger.d(TAG, "so share is trigger");
            TaskRunner.execute(shareReportTask);
        }
    }

    /**
     * A null list becomes empty. The cast to ArrayList is needed for the intent extra and holds
     * for lists from getStringArrayListExtra and for the new ArrayList here; the service is
     * started from a TaskRunner task.
     */
    private void startOptimizeService(final List<String> itemList) {
        final List<String> list;
        if (itemList == null) {
            list = new ArrayList<String>();
        } else {
            list = itemList;
        }

        final ArrayList<String> tempList = (ArrayList<String>) list;

        TaskRunner.execute(new Runnable() {

            @Override
            public void run() {
                Intent intent = QuaveVexIntents.BATTERY_OPTIMIZER_SERVICE
                        .createIntent(context);
                intent.putStringArrayListExtra(
                        "items_to_optimize", tempList);
                context.startService(intent);
            }

        });

    }

    private void showPermissionGuide(final String[] permissions) {
        // Nothing opens when filtering leaves no permission. More than one remaining permission
        // picks the plural description, exactly one the singular, and the guide's result returns
        // with request 10008.
        String[] filtered = PermissionUtils.filterPermissions(context, permissions);
        if (filtered != null && filtered.length != 0) {

            Bundle args = new Bundle();
            args.putString("title",
                    getString(R.string.permission_tutorial_title_optimize));
            if (filtered.length > 1) {
                args.putString("description",
                        getString(R.string.permission_tutorial_description_ba));
            } else {
                args.putString("description",
                        getString(R.string.permission_tutorial_description_ba_one));
            }
            args.putStringArray("permissions", filtered);
            args.putString("Trigger", "Optimize");
            Intent intent = IntentFactory.createActivityIntent(getActivity(),
                    "mcafee.vzw.intent.action.permission_guide");
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtras(args);
            startActivityForResult(intent, 10008);
        }
    }
}
