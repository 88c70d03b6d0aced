/*
 * Builds the battery-optimizer activity-report entry, whose summary shows when the battery was
 * last extended, automatically or by hand. In onStart it joins ReportManager as an observer and
 * registers with the branding store, the mode source and the battery advisor, depending on which
 * features are enabled; onDestroy undoes these. Each callback (mode applied, manual extend, config
 * change, report update, resume) routes to refreshUi or refreshRunnable, which runs refreshReport
 * on the UI thread. startActions opens a permission guide for request 10009, and onActivityResult
 * continues with runNextAction once system settings may be modified.
 */
package com.zenrivio.so.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;

import com.zenrivio.android.concurrent.BackgroundExecutor;
import com.zenrivio.android.concurrent.TaskRunner;
import com.zenrivio.android.config.BrandingStore;
import com.zenrivio.android.config.BrandingStoreLoader;
import com.zenrivio.android.log.Logger;
import com.zenrivio.app.IntentFactory;
import com.zenrivio.batteryadvisor.advisor.BatteryAdvisorManager;
import com.zenrivio.batteryadvisor.newmode.BatteryMode;
import com.zenrivio.batteryadvisor.newmode.ModeListener;
import com.zenrivio.batteryadvisor.newmode.OptimizationManager;
import com.zenrivio.batteryadvisor.storage.BatterySettings;
import com.zenrivio.license.FeatureChecker;
import com.zenrivio.fragment.toolkit.SecurityReportEntryFragment;
import com.zenrivio.settings.PreferenceHelper;
import com.zenrivio.so.resources.R;
import com.zenrivio.utils.PermissionUtils;
import com.ixsarix.utils.DateFormatter;

import java.util.Observable;
import java.util.Observer;

public class SOActivityReportFragment extends SecurityReportEntryFragment
        implements BrandingStore.ConfigChangeListener, BatteryAdvisorManager.BatteryAdvisorListener,
        ModeListener.ModeRepositoryListener, Observer {

    private final String logTag = "SOActivityReportFragment";

    private String formatDate(Context ctx, long date) {
        return DateFormatter.formatDateTime(ctx, date);
    }

    /**
     * Does nothing once the fragment is detached. The last-extended line is computed only when the
     * bo feature is both available and enabled; otherwise the buffer stays empty.
     */
    private void refreshReport() {
        Context context = getActivity();
        if (null == context) {
            return;
        }

        String MC_kline = null;
        FeatureChecker mc = new FeatureChecker(context,
                context.getString(R.string.feature_mc));

        FeatureChecker bo = new FeatureChecker(context,
                context.getString(R.string.feature_bo));

        if (bo.isAvailable() && bo.isEnabled()) {
            MC_kline = ensureInitialized(context);
            setBoldTitle(Html
                    .fromHtml((String) context.getString(R.string.so_title)));
        }

        StringBuffer disabled_summary = new StringBuffer();
        if (null != MC_kline) {
            disabled_summary.append(MC_kline);
        }

        // The state is read again here, so a stale value from update() never decides the summary.
        reportState = ReportManager.getInstance(getActivity()).getReportState();

        // A non-empty report summary only decides whether a summary is shown; the text itself
        // comes from the buffer, not from reportState. An empty one clears the summary.
        if(!TextUtils.isEmpty(reportState.summary)){
            setSummary(Html.fromHtml(disabled_summary.toString()));
        }
        else{
            setSummary((CharSequence) null);
        }


    }

    /**
     * Uses the later of the automatic and manual extend timestamps. For example, auto = 1000 and
     * manual = 2000 gives 2000; if both are 0, the default "uncompleted" text is returned.
     */
    private String ensureInitialized(Context context) {
        String message = getResources().getString(R.string.uncompleted);
        long time = 0;
        time = BatterySettings.getLastExtend(context,
                "last extend auto");
        long manualTime = BatterySettings.getLastExtend(context,
                "last extend manual");
        // On a tie, the manual time is taken, which is the same value.
        if (time <= manualTime) {
            time = manualTime;
        }
        // A zero time means neither kind of extend was ever recorded.
        if (0 != time) {
            try {
                String lastDate = formatDate(context, time);
                message = context
                        .getString(R.string.so_acitivty_report_last_date_battery_extended);
                // Formatted dates that contain "Today" are joined with a space, and other dates
                // with " on ". If formatDate throws, the default message is kept.
                if (lastDate.contains("Today")) {
                    message = message + " " + lastDate;
                } else {
                    message = message + " on " + lastDate;
                }

            } catch (Exception e) {
                // Show the default message
            }
        }
        return message;
    }

    /**
     * Undoes the registrations made in onStart. The null checks cover the case where the bo
     * feature was off, so those two listeners were never set.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ReportManager.getInstance(getActivity()).stop();
        ReportManager.getInstance(getActivity()).deleteObserver(this);
        BrandingStore b = (BrandingStore) new BrandingStoreLoader(getActivity())
        .getStore("mc.cfg");
        b.unregisterListener(this);
        if (optimizationController != null) {
            optimizationController.removeListener(this);
        }
        if (batteryAdvisorManager!=null) {
            batteryAdvisorManager.unregisterListener(this);
        }
    }

    @Override
    public String getTitle() {
        return "Activity Report "+" - Battery optimizer ";
    }

    /**
     * refreshUi is posted through the background executor's handler rather than called directly;
     * it then moves the actual redraw to the UI thread.
     */
    @Override
    public void onResume() {
        super.onResume();
        uiHandler.post(new Runnable() {

            @Override
            public void run() {
                refreshUi();
            }

        });

        Logger.debug(logTag, "Activity Report onResume");
    }

    @Override
    public void onManualExtend() {
        Context context = getActivity();
        Logger.debug(logTag, "Battery optimize: onManualExtend");
        if (null != context) {
            refreshUi();
        }
    }

    /**
     * 10009 matches the request code used by updateSummary. runNextAction runs only if the guide
     * returned RESULT_OK and system settings can now be modified; any exception is logged and then
     * ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10009) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    if (PermissionUtils.canModifySystemSettings(getActivity())) {
                        runNextAction();
                    }
                } catch (Exception e) {
                    Logger.error(logTag, "error", e);
                }
            }
        }
    }

    /**
     * Records the current time under the same "last extend auto" key that ensureInitialized reads,
     * so the refreshed report shows this mode change as the latest extend.
     */
    @Override
    public void onModeApply(int oldMode, BatteryMode oldCurMode,
                            BatteryMode newCurMode) {
        Logger.debug(logTag, "Battery optimize: onModeApply");

        Context context = getActivity();
        if (null != context) {
            BatterySettings.putLong(context.getApplicationContext(),
                    "last extend auto",
                    System.currentTimeMillis());
            this.refreshUi();
        }
    }

    /**
     * Other config ids are ignored, so only a "last_mem_clean" change triggers a redraw.
     */
    @Override
    public void onConfigChanged(BrandingStore store, String cfg_id) {
        if (cfg_id.equals("last_mem_clean")) {
            refreshUi();
        }
    }

    @Override
    protected void startActions() {
        if (getActivity() != null) {
            updateSummary();
        }
    }

    /**
     * Opens the permission guide for modifying system settings, with no runtime permissions
     * listed. The result comes back through onActivityResult under request code 10009.
     */
    public void updateSummary(){
        Intent intent = null;

        Bundle args = new Bundle();
        args.putString("title", getString(R.string.permission_tutorial_title_battery));
        args.putString("description", getString(R.string.permission_tutorial_description_battery_one));
        args.putStringArray("permissions", new String[] {});
        args.putBoolean("modify_system_settings", true);
        args.putString("Trigger", "Optimize");

        intent = IntentFactory.createIntent(getActivity(), "mcafee.vzw.intent.action.permission_guide");
        // FLAG_ACTIVITY_CLEAR_TOP is set so that an existing guide activity is brought forward
        // rather than stacked again.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtras(args);

        startActivityForResult(intent, 10009);
    }

    private final String sysOptimizeAction = "mcafee.intent.action.main.sysoptimize";

    private ModeListener optimizationController;

    /**
     * The redraw happens only while attached and when updateSelectedState returns true.
     * runOnUiThread is used because callers such as onModeApply and onResume may not be on the UI
     * thread.
     */
    protected void refreshUi() {
        Activity activity = getActivity();
        if(null != activity && updateSelectedState()) {
            activity.runOnUiThread(refreshRunnable);
        }

    }

    private final Handler uiHandler = BackgroundExecutor.getHandler();
    protected final Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            refreshReport();
        }
    };

    private BatteryAdvisorManager batteryAdvisorManager;

    /**
     * requireModifySettings marks this entry as needing the system-settings permission that the
     * guide in updateSummary asks for.
     */
    @Override
    protected void onInitialize(Context context) {
        super.onInitialize(context);
        requireModifySettings = true;
        featureUri = context.getString(R.string.feature_so);
    }

    /**
     * The second argument to updateBackground depends on the "user_registered" preference: 0 when
     * the user is registered, 2 when not.
     */
    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        super.onRestoreState(savedInstanceState);
        if(PreferenceHelper.getBoolean(getContext(), "user_registered")){
            updateBackground(R.drawable.bg_entry, 0);
        }else{
            updateBackground(R.drawable.bg_entry, 2);
        }
    }

    /**
     * ReportManager is started and observed before the state is read, so reportState holds a value
     * before any later refresh.
     */
    @Override
    public void onStart() {
        super.onStart();
        ReportManager.getInstance(getActivity()).start();
        ReportManager.getInstance(getActivity()).addObserver(this);
        reportState = ReportManager.getInstance(getActivity()).getReportState();

        Context context = getActivity();

        if(null != context) {
            FeatureChecker mc = new FeatureChecker(context, context.getString(R.string.feature_mc));
            if(mc.isAvailable() && mc.isEnabled()) {
                BrandingStore  b = (BrandingStore) new BrandingStoreLoader(context).getStore("mc.cfg");
                b.registerListener(this);
            }

            FeatureChecker bo = new FeatureChecker(context, context.getString(R.string.feature_bo));
            // The mode source and the battery advisor are only attached when the bo feature is
            // available and enabled, which is why onDestroy checks them for null.
            if(bo.isAvailable() && bo.isEnabled()) {
                optimizationController = OptimizationManager.getInstance(context.getApplicationContext()).getModeSource();
                if (optimizationController != null) {
                    optimizationController.addListener(this);
                }

                batteryAdvisorManager = BatteryAdvisorManager.getInstance(context.getApplicationContext());
                if (batteryAdvisorManager != null) {
                    batteryAdvisorManager.registerListener(this);
                }

            }
        }
    }

    private ReportManager.ReportState reportState;

    /**
     * Only ReportState payloads are handled. The new state is stored, and the redraw is posted
     * through TaskRunner instead of being run on the notifying thread.
     */
    @Override
    public void update(Observable observable, Object data) {
        if(data instanceof ReportManager.ReportState){
            reportState = (ReportManager.ReportState) data;
            TaskRunner.post(refreshRunnable);
        }

    }

}
