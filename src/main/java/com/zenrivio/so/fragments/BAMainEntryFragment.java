/*
 * Shows a battery screen with the charge level, a charging or remaining-time line, and one row per
 * device setting the user can toggle between optimized and manual values. Battery callbacks from
 * BatteryReporter and optimization callbacks from ConfigHelper update shared fields such as
 * batteryMode, batteryLevel, chargingTime, manualMode and optimizedCount, then post refreshSummary
 * on the UI thread, which rebuilds every view. Listeners are added in onResume only when the
 * feature is ready and removed in onPause, along with any pending result runnables and per-row
 * observers. Tapping a row runs restoreDevice, which applies a value on a background thread.
 */
package com.zenrivio.so.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrivio.activitystack.ActivityStackLauncher;
import com.zenrivio.android.battery.BatteryInfo;
import com.zenrivio.android.concurrent.BackgroundExecutor;
import com.zenrivio.android.concurrent.TaskRunner;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.app.IntentFactory;
import com.zenrivio.batteryadvisor.checker.ItemChecker;
import com.zenrivio.batteryadvisor.device.ItemObserver;
import com.zenrivio.batteryadvisor.checker.ItemProvider;
import com.zenrivio.batteryadvisor.newmode.BatteryMode;
import com.zenrivio.batteryadvisor.newmode.ModeItem;
import com.zenrivio.batteryadvisor.newmode.OptimizationManager;
import com.zenrivio.batteryadvisor.utils.TimeFormatter;
import com.zenrivio.fragment.toolkit.FeatureFragment;
import com.zenrivio.remaintimelib.BatteryReporter;
import com.zenrivio.remaintimelib.listener.BatteryTimeListener;
import com.zenrivio.so.config.ConfigHelper;
import com.zenrivio.so.resources.R;
import com.zenrivio.utils.PermissionUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class BAMainEntryFragment extends FeatureFragment implements BatteryTimeListener, ConfigHelper.Listener{
    private static final String TAG = "BAMainEntryFragment";
    /**
     * Remaining charge time from the last onChargeTimeChanged, or zero after onFullyCharged;
     * updateSummary reads it only while batteryMode is 1.
     */
    private long chargingTime;
    // 1: charging, 2: discharging
    private int batteryMode = 2;
    private TextView summaryView2 = null;
    private TextView descriptionView = null;
    private TextView optimizeResultView = null;
    private ViewGroup optimizablesContainer;
    /**
     * Set by onOptimizeEnd to the size of the boosted item list; showResultRunnable reads it later
     * on the UI thread.
     */
    private int optimizedCount = 0;
    private View divider;
    /**
     * Stays 0 until a charge or discharge callback fills it in; onFullyCharged forces 100, which
     * selects the fully-charged text.
     */
    private int batteryLevel;

    /**
     * Holds the items whose manual values restoreDevice applies and whose rows refreshSummary
     * builds; onOptimizeEnd appends to it, and performAction and refreshSummary may replace it
     * with a fresh instance.
     */
    private BatteryMode manualMode = new BatteryMode("_manualmode");

    /**
     * Watches one ItemChecker for its row and rebuilds the whole screen on a change; the
     * registered flag keeps add and remove from running twice for the same checker.
     */
    private class DeviceObserver implements ItemObserver {
        private ItemChecker device;
        private boolean registered;

        private DeviceObserver(ItemChecker device){
            this.device = device;
        }

        private void registerObserver(){
            if(!registered){
                registered = true;
                device.addObserver(this);
                if(Logger.isLoggable(TAG, Log.DEBUG)){
                    Logger.debug(TAG, "addObserver the device is " + device);
                }
            }
        }

        private void unregisterObserver(){
            if(registered){
                registered = false;
                device.removeObserver(this);
                if(Logger.isLoggable(TAG, Log.DEBUG)){
                    Logger.debug(TAG, "removeObserver the device is " + device);
                }
            }
        }

        @Override
        public void onDeviceChanged(ItemChecker d) {
            TaskRunner.post(new Runnable() {
                @Override
                public void run() {
                    refreshSummary();
                }
            });
        }
    }

    /**
     * Holds one observer per row built in the last refresh, so those observers can be unregistered
     * before the rows are rebuilt and in onPause.
     */
    private List<DeviceObserver> observers = new ArrayList<>();

    /**
     * Run after every battery callback; it also schedules the hide, so a visible result line
     * disappears about 2000 ms after the next battery update.
     */
    private Runnable updateRunnable2 = new Runnable() {
        @Override
        public void run() {
            refreshSummary();
            TaskRunner.postDelayed(hideResultRunnable, 2000);
        }
    };

    /**
     * Posted by onOptimizeEnd only when the device reports no power source; it shows the count and
     * hides it about 2000 ms later.
     */
    private Runnable showResultRunnable = new Runnable() {
        @Override
        public void run() {
            refreshSummary();
            showOptimizeResult(optimizedCount);
            TaskRunner.postDelayed(hideResultRunnable, 2000);
        }
    };
    private TextView permissionView;

    @Override
    protected void onInitialize(Context context) {
        super.onInitialize(context);

        featureUri = context.getString(R.string.feature_bo);
        layoutResId = R.layout.so_ba_entry;
        name = context.getString(R.string.bo_page_title);
        backgroundResId = R.drawable.bg_screen_grain;
        setEnabled(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Caches the views refreshSummary and the result runnables write to; description and
        // result stay hidden until the first refresh or optimization result.
        Logger.debug(TAG, "onViewCreated");
        super.onViewCreated(view, savedInstanceState);
        summaryView2 = (TextView) view.findViewById(R.id.summary);
        descriptionView = (TextView) view.findViewById(R.id.description);
        optimizeResultView = (TextView) view.findViewById(R.id.optimize_result);
        optimizablesContainer = (ViewGroup)view.findViewById(R.id.optimizables);
        permissionView = (TextView)view.findViewById(R.id.permission);
        descriptionView.setVisibility(View.GONE);
        optimizeResultView.setVisibility(View.GONE);
        divider = view.findViewById(R.id.divider);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Listeners and the first refresh happen only for a ready feature; otherwise the row list
        // and divider are hidden so no stale rows show.
        if(isFeatureReady()){
            ConfigHelper.getInstance(getActivity()).addListener(this);
            BatteryReporter.getInstance(getActivity()).addListener(this);
            refreshSummary();
        }else{
            if(optimizablesContainer != null) {
                optimizablesContainer.setVisibility(View.GONE);
            }
            if(divider != null){
                divider.setVisibility(View.GONE);
            }
        }
        // Runs in both branches, but shows text only when the feature is ready and permissions are
        // missing.
        updatePermissionMessage();
    }

    private void updatePermissionMessage() {
        // An empty message makes setPermissionMessage hide the permission view.
        CharSequence message = "";
        if(!PermissionUtils.hasPermissions(getActivity().getApplicationContext()) && isFeatureReady()){
            message = getString(R.string.missing_permission);
        }
        setPermissionMessage(message);
    }

    /**
     * Rebuilds the summary, description and device rows from the current fields; it does nothing
     * if the fragment is detached or the feature is not ready, so it is safe to post from
     * callbacks that may arrive late.
     */
    private void refreshSummary() {
        Activity context = getActivity();
        if(context != null && isFeatureReady()){
            long remainingMillis = updateSummary();
            TimeFormatter formatter = new TimeFormatter(0);
            formatter.setDuration(remainingMillis);
            String summaryStr = formatter.format(context, false);
            String descStr = "";

            // Description choice, for example: charging at 100 gives the fully-charged text;
            // charging with an empty formatted time gives the estimating text; charging otherwise
            // shows the formatted time; discharging always uses the hours-left text.
            if(batteryMode == 1){
                if(batteryLevel == 100) {
                    descStr = getString(R.string.battery_fully_charged_desc);
                } else {
                    if(!TextUtils.isEmpty(summaryStr)){
                        descStr = getString(R.string.battery_charging_time, summaryStr);
                    }else{
                        descStr = getString(R.string.estimating_notification_text);
                    }
                }
            }else{
                descStr = getString(R.string.so_ba_entry_hours_left, summaryStr);
            }
            String title = context.getString(R.string.so_ba_entry_summary, batteryLevel);
            summaryView2.setText(title);
            summaryView2.setVisibility(View.VISIBLE);
            descriptionView.setText(descStr);
            descriptionView.setVisibility(View.VISIBLE);
            Logger.debug(TAG, "summary: " + title);
            Logger.debug(TAG, "description: " + descStr);

            // Old observers must be unregistered before the list is cleared, or they would keep
            // firing refreshes for rows that no longer exist.
            removeAllObservers();
            observers.clear();
            // When the launcher reports more than one activity on the stack, the manual mode is
            // replaced by a new instance named "_manualmode".
            if(((new ActivityStackLauncher(context).getStackSize() > 1))){
                manualMode = new BatteryMode("_manualmode");
            }
            ItemProvider itemProvider = ItemProvider.getInstance(context);
            optimizablesContainer.removeAllViews();
            optimizablesContainer.setVisibility(View.VISIBLE);
            if(manualMode != null){
                List<ModeItem> items = manualMode.getItems();
                if(items != null){
                    // Sorts by itemId in descending case-insensitive order, with null items or ids
                    // first; for example vibrate, timeout and brightness come out in that order.
                    Collections.sort(items, new Comparator<ModeItem>() {
                        private int compareItems(ModeItem lhs, ModeItem rhs) {
                            if((lhs == null || lhs.itemId == null) && (rhs == null || rhs.itemId == null)){
                                return 0;
                            }
                            if(lhs == null || lhs.itemId == null){
                                return -1;
                            }
                            if(rhs == null || rhs.itemId == null){
                                return 1;
                            }

                            return rhs.itemId.compareToIgnoreCase(lhs.itemId);
                        }

                        @Override
                        public int compare(ModeItem lhs, ModeItem rhs) {
                            return compareItems(lhs, rhs);
                        }
                    });

                    for(final ModeItem item : items){
                        try {
                            // A checker that is null for this id gets no row; any exception below
                            // skips only this item and is logged.
                            final ItemChecker checker = itemProvider.getChecker(item.itemId);
                            if (null != checker) {
                                // canBeOptimized throws when the semi_manual mode has no item for
                                // this checker, so such items get no row.
                                int state = canBeOptimized(checker) ? 1 : 0;
                                View view = LayoutInflater.from(context).inflate(R.layout.so_sensor_item_view, optimizablesContainer, false);
                                // Lookup failures in restoreDevice are swallowed here, so a tap on
                                // an unsupported row does nothing.
                                view.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        try {
                                            if(Logger.isLoggable(TAG, Log.DEBUG)) {
                                                Logger.debug(TAG, "the device name is " + checker.getName());
                                            }
                                            restoreDevice(checker);
                                        }catch (Exception e){

                                        }
                                    }
                                });
                                DeviceObserver observer = new DeviceObserver(checker);
                                observers.add(observer);
                                observer.registerObserver();
                                ImageView imageView = (ImageView) view.findViewById(R.id.icon);
                                TextView textView = (TextView) view.findViewById(R.id.label);
                                // getIconResId throws for ids outside iconResIds, which skips the
                                // item before its view is added.
                                imageView.setImageResource(getIconResId(item.itemId));
                                // The drawable level 1 or 0 selects the optimizable or
                                // not-optimizable look, and the label is enabled only in state 1.
                                imageView.getDrawable().setLevel(state);
                                textView.setEnabled(state > 0);
                                optimizablesContainer.addView(view);
                                textView.setText(reportPaymentTrigger(item.itemId));
                            }
                        }catch (Exception e){
                            if(Logger.isLoggable(TAG, Log.DEBUG)) {
                                Logger.debug(TAG, "exception happended when initialize " + item.itemId, e);
                            }
                        }
                    }
                }
            }

            // Divider and row list are shown together when at least one row was built and hidden
            // together otherwise.
            if(optimizablesContainer.getChildCount() > 0){
                if(divider != null){
                    divider.setVisibility(View.VISIBLE);
                }
                if(optimizablesContainer != null) {
                    optimizablesContainer.setVisibility(View.VISIBLE);
                }
            }else{
                if(divider != null){
                    divider.setVisibility(View.GONE);
                }
                if(optimizablesContainer != null) {
                    optimizablesContainer.setVisibility(View.GONE);
                }
            }
        }
    }


    /**
     * Null-tolerant so it can run from onPause before any refresh has filled the list.
     */
    private void removeAllObservers(){
        if(observers != null){
            for(DeviceObserver observer : observers){
                if(observer != null){
                    observer.unregisterObserver();
                }
            }
        }
    }

    /**
     * True when the checker reports a match for the semi_manual value; the null branch is reached
     * only if findOptimizableItem returns null, because it throws when nothing matches.
     */
    private boolean canBeOptimized(ItemChecker checker) throws Exception {
        ModeItem semiItem = findOptimizableItem(checker);
        if(semiItem != null){
            return checker.check(semiItem.value);
        }
        return false;
    }

    /**
     * Looks the checker up by name in the "semi_manual" mode from OptimizationManager and throws
     * IOException when the mode is missing or has no matching item.
     */
    private ModeItem findOptimizableItem(ItemChecker checker) throws IOException {
        BatteryMode semiMode = OptimizationManager.getInstance(getActivity()).resolveMode("semi_manual");
        if(semiMode != null){
            for(ModeItem item : semiMode.getItems()){
                if(TextUtils.equals(checker.getName(), item.itemId)){
                    return item;
                }
            }
        }
        throw new IOException("toptimize this device is not supported!");
    }

    /**
     * Same name match as findOptimizableItem but against the given mode, used with manualMode.
     */
    private ModeItem findMatchingItem(BatteryMode batteryMode, ItemChecker checker) throws IOException {
        if(batteryMode != null){
            for(ModeItem item : batteryMode.getItems()){
                if(TextUtils.equals(checker.getName(), item.itemId)){
                    return item;
                }
            }
        }
        throw new IOException("resotre this device is not supported!");
    }

    /**
     * Both lookups run on the calling thread and throw if either mode lacks the checker; the
     * toggle then runs in the background: when check on the semi value is true the semi value is
     * applied, else the manual value; errors there are ignored.
     */
    private void restoreDevice(final ItemChecker checker) throws IOException {
        final ModeItem semiItem = findOptimizableItem(checker);
        final ModeItem manualItem = findMatchingItem(manualMode, checker);
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (semiItem == null) {
                        return;
                    }
                    boolean restored = checker.check(semiItem.value);
                    if (restored) {
                        checker.apply(semiItem.value);
                    }else{
                        if(manualItem != null) {
                            checker.apply(manualItem.value);
                        }
                    }
                }catch (Exception e){

                }
            }
        });
    }

    /**
     * Maps an item id to its icon drawable; ids not in the static table throw IOException so the
     * caller skips that item.
     */
    private int getIconResId(String name) throws IOException {
        Integer icon = iconResIds.get(name);
        if(icon == null){
            throw new IOException("no resource found!");
        }
        return icon;
    }

    /**
     * Maps an item id to its label string resource, throwing IOException for ids outside the
     * static table.
     */
    private int reportPaymentTrigger(String name) throws IOException {
        Integer label = labelResIds.get(name);
        if(label == null){
            throw new IOException("no resource found!");
        }
        return label;
    }

    /**
     * Only the ids vibrate, timeout and brightness have icons and labels, so only those can
     * produce rows.
     */
    private static final HashMap<String, Integer> iconResIds = new HashMap<>();
    private static final HashMap<String, Integer> labelResIds = new HashMap<>();
    static{
        iconResIds.put("vibrate", R.drawable.so_vibrate);
        iconResIds.put("timeout", R.drawable.so_timeout);
        iconResIds.put("brightness", R.drawable.so_brightness);

        labelResIds.put("vibrate", R.string.device_control_vibrate);
        labelResIds.put("timeout", R.string.device_control_timeout);
        labelResIds.put("brightness", R.string.device_control_brightness);
    }

    /**
     * A null or empty message hides the view; nothing happens before onViewCreated has set
     * permissionView.
     */
    private void setPermissionMessage(CharSequence message){
        if(permissionView == null){
            return;
        }

        if(message != null && !TextUtils.isEmpty(message)){
            permissionView.setText(message);
            permissionView.setVisibility(View.VISIBLE);
        }else{
            permissionView.setVisibility(View.GONE);
        }
    }

    /**
     * Picks the plural text when the count exceeds 1 and the singular for exactly 1, with the
     * count as argument, for example 3 gives so_ba_entry_results with 3; a count of 0 shows
     * nothing.
     */
    private void showOptimizeResult(int optimizedCount) {
        Activity context = getActivity();
        if(context != null && optimizedCount != 0) {
            String result = context.getString(optimizedCount > 1 ? R.string.so_ba_entry_results : R.string.so_ba_entry_result, optimizedCount);
            optimizeResultView.setText(result);
            optimizeResultView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLicenseChanged() {
        super.onLicenseChanged();

        TaskRunner.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updatePermissionMessage();
            }
        });
    }

    /**
     * Hides the result line; scheduled by both update runnables and cancelled in onPause.
     */
    private Runnable hideResultRunnable = new Runnable() {
        @Override
        public void run() {
            optimizeResultView.setVisibility(View.GONE);
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        if(isFeatureReady()){
            ConfigHelper.getInstance(getActivity()).removeListener(this);
            TaskRunner.remove(showResultRunnable);
            TaskRunner.remove(hideResultRunnable);
            BatteryReporter.getInstance(getActivity()).removeListener(this);
        }
        removeAllObservers();
    }

    public void onTimeChanged(long time) {
        // Only triggers a refresh; no fields change here.
        TaskRunner.runOnUiThread(updateRunnable2);
    }

    @Override
    public void onChargeTimeChanged(long remainingMillis, int batLevel) {
        batteryLevel = batLevel;
        chargingTime = remainingMillis;
        batteryMode = 1;
        TaskRunner.runOnUiThread(updateRunnable2);
    }

    @Override
    public void onFullyCharged() {
        chargingTime = 0;
        batteryLevel = 100;
        batteryMode = 1;
        TaskRunner.runOnUiThread(updateRunnable2);
    }

    @Override
    public void onDischargeTimeChanged(long remainingMillis, int batLevel) {
        batteryLevel = batLevel;
        batteryMode = 2;
        TaskRunner.runOnUiThread(updateRunnable2);
    }

    @Override
    public boolean performAction() {
        boolean result = false;
        if(!ConfigHelper.getInstance(getActivity()).isOptimizing()){
            result = super.performAction();
            if(result){
                manualMode = new BatteryMode("_manualmode");
                refreshSummary();
            }
        }
        return result;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10009 is the request code used by startPermissionGuide; the message is updated only when
        // permissions are still missing after an OK result.
        if(requestCode == 10009 && resultCode == android.app.Activity.RESULT_OK) {
            try {
                if (!PermissionUtils.hasPermissions(getActivity())) {
                    updatePermissionMessage();
                }
            } catch (Exception e) {
                Logger.warn(TAG, "error", e);
            }
        }
    }

    @Override
    protected void startActions() {
        String[] permissions = getPermissions();

        androidx.fragment.app.FragmentActivity activity = getActivity();
        if((activity != null)) {
            PermissionUtils.requestPermissions(activity, permissions);
            startPermissionGuide();
        }

    }

    /**
     * Charging uses the stored chargingTime; discharging reads the current estimate from
     * BatteryReporter.
     */
    public long updateSummary() {
        long remainingMillis;
        if(batteryMode == 1){
            remainingMillis = chargingTime;
        }else {
            remainingMillis = BatteryReporter.getInstance(getActivity()).getRemainingMillis();
        }
        return remainingMillis;
    }
    /**
     * Starts the guide with a title, description, an empty permission list and the system-settings
     * flag, expecting a result under request code 10009.
     */
    public void startPermissionGuide() {
        Bundle extras = new Bundle();
        extras.putString("title", getString(R.string.permission_tutorial_title_battery));
        extras.putString("description", getString(R.string.permission_tutorial_description_battery_one));
        extras.putStringArray("permissions", new String[]{});
        extras.putBoolean("modify_system_settings",true);
        extras.putString("Trigger","Optimize");
        Intent intent = IntentFactory.createIntent(getActivity(), "mcafee.vzw.intent.action.permission_guide");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtras(extras);
        startActivityForResult(intent, 10009);
    }

    @Override
    public void onOptimizeEnd(ConfigHelper.Session session, final ConfigHelper.Result result) {
        optimizedCount = result.boostedItems.size();
        TaskRunner.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Each non-null result item is appended to manualMode, adopting result.mode first
                // when manualMode is null, so the rebuilt rows include the newly optimized
                // settings.
                if(result != null && result.mode != null){
                    for (ModeItem item : result.mode.getItems()) {
                        if(item != null) {
                            if (manualMode == null) {
                                manualMode = result.mode;
                            }
                            manualMode.addItem(item);
                        }
                    }
                }
                refreshSummary();
            }
        });
        // The result count is shown only when the device reports no power source.
        if(!ensureInitialized(getActivity())){
            TaskRunner.runOnUiThread(showResultRunnable);
        }
    }

    /**
     * Reads the sticky battery-changed intent without a receiver and returns true when
     * EXTRA_PLUGGED is nonzero; a missing intent counts as unplugged.
     */
    private boolean ensureInitialized(Context context) {
        Intent status = context.registerReceiver(null,
                new android.content.IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        BatteryInfo battery = new BatteryInfo();
        battery.plugged = (status != null) ? status.getIntExtra(android.os.BatteryManager.EXTRA_PLUGGED, 0) : 0;
        return battery.plugged != 0;
    }

    @Override
    public void onOptimizeProgress(ConfigHelper.Session session, String task) {
    }

    @Override
    public void onOptimizeStart(ConfigHelper.Session session) {

    }
}
