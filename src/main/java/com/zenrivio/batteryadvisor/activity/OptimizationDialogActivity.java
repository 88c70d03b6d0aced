/*
 * Shows a dialog that lists the battery-saving options from the optimization manager's "manual"
 * custom mode, with a title giving the estimated extra battery time for the current selection.
 * Every option starts selected. Tapping a row adds or removes its option in selectedOptions and
 * recomputes the title. Extend applies the selected options as a mode, returns extras to the
 * caller, stores the extend time with the scheduler and records history. The activity, the row
 * listener and the adapter share allOptions, and a row position is turned into a key by indexing
 * that map's key set.
 */
package com.zenrivio.batteryadvisor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenrivio.activityplugins.ActivityPluginCallback;
import com.zenrivio.actionbar.ActionBarCallback;
import com.zenrivio.app.BaseActivity;
import com.zenrivio.ba.resources.R;
import com.zenrivio.batteryadvisor.history.OptimizationHistory;
import com.zenrivio.batteryadvisor.newmode.BatteryMode;
import com.zenrivio.batteryadvisor.newmode.ModeItem;
import com.zenrivio.batteryadvisor.newmode.ModeListener;
import com.zenrivio.batteryadvisor.newmode.OptimizationManager;
import com.zenrivio.batteryadvisor.scheduler.ExtendScheduler;
import com.zenrivio.batteryadvisor.utils.TimeFormatter;
import com.zenrivio.remaintimelib.BatteryReporter;
import com.zenrivio.report.factory.ReportFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OptimizationDialogActivity extends BaseActivity implements
        View.OnClickListener, ActionBarCallback, ActivityPluginCallback {
    private TextView titleView;
    private Button extendButton;
    private View settingsView;
    /**
     * Option id to value, filled from the manual mode's items in onCreate; its key-set order
     * defines row positions for both the adapter and ItemClickListener.
     */
    private Map<String, Object> allOptions;
    /**
     * Subset of allOptions currently chosen by the user; it drives the time estimate, the applied
     * mode and the returned extras.
     */
    private Map<String, Object> selectedOptions;
    private Map<String, Boolean> selectionStates;
    private DeviceAdapter deviceAdapter;
    private TimeFormatter formatter;

    /**
     * Last estimate in milliseconds, raised to at least 60000 whenever options are selected;
     * returned to the caller as "extended_time".
     */
    private long extendedTime;
    /**
     * Text last put in the title, reused as the label saved with the optimization history.
     */
    private String timeText;

    /**
     * True while the extend button is disabled because nothing is selected, so a row tap
     * re-enables it only on the transition back.
     */
    private boolean extendDisabled = false;
    /**
     * From the "no_settings" intent extra; when true the settings view is hidden.
     */
    private boolean noSettings = false;

    /**
     * Matches the option id without regard to case and returns a label with a trailing space so
     * labels can be joined; unknown ids such as "data" give an empty string. For example, bt then
     * wifi builds "Bluetooth Wi-Fi ".
     */
    private String getOptionLabel(String option) {
        String label = "";
        if ("bt".equalsIgnoreCase(option)) {
            label = "Bluetooth ";
        } else if ("wifi".equalsIgnoreCase(option)) {
            label = "Wi-Fi ";
        } else if ("vibrate".equalsIgnoreCase(option)) {
            label = "Vibrate ";
        } else if ("sync".equalsIgnoreCase(option)) {
            label = "Sync ";
        } else if ("timeout".equalsIgnoreCase(option)) {
            label = "Timeout ";
        } else if ("brightness".equalsIgnoreCase(option)) {
            label = "Brightness ";
        }
        return label;
    }

    private void updateTitleText() {
        titleView.setText(computeTitleText());
    }

    /**
     * With a selection, asks BatteryReporter to estimate the gain and clamps it, so 45000 ms
     * becomes 60000 ms. The formatter is created once and then reused through setDuration. An
     * empty selection shows the zero-minute text instead.
     */
    private String computeTitleText() {
        if (!selectedOptions.isEmpty()) {
            extendedTime = BatteryReporter.getInstance(this).estimateExtendedTime(selectedOptions);
            if (extendedTime < 60 * 1000) {
                extendedTime = 60 * 1000;
            }
            if (formatter == null) {
                formatter = new TimeFormatter(extendedTime);
            }
            formatter.setDuration(extendedTime);
            timeText = formatter.format(getApplicationContext(), true);
            return timeText;
        } else {
            timeText = TimeFormatter.getZeroMinuteText(getApplicationContext());
            return timeText;
        }
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();

        if (id == R.id.extend) {
            StringBuilder options = new StringBuilder();
            // The mode is built and applied only when a mode source exists; the option summary is
            // built inside the same branch, so without a source it stays empty.
            ModeListener manager = OptimizationManager.getInstance(this).getModeSource();
            if (manager != null) {
                BatteryMode mode = new BatteryMode("");
                for (Map.Entry<String, Object> entry : selectedOptions.entrySet()) {
                    ModeItem item = new ModeItem();
                    item.itemId = entry.getKey();
                    item.value = entry.getValue();
                    mode.addItem(item);
                    options.append(getOptionLabel(item.itemId));
                }
                manager.applyMode(mode, false);
            }

            if (options.length() > 0) {
                // Drops the trailing space of the last label, e.g. "Bluetooth Wi-Fi " becomes
                // "Bluetooth Wi-Fi"; the length check keeps an empty builder untouched.
                options.deleteCharAt(options.length() - 1);
            }

            Intent data = new Intent();
            // True when the user unchecked at least one option, since selectedOptions only ever
            // holds keys taken from allOptions.
            data.putExtra("partial_extend", selectedOptions.size() < allOptions.size());
            data.putExtra("extended_time", extendedTime);
            data.putExtra("options", options.toString());
            setResult(RESULT_OK, data);

            // remember when the battery life was extended
            ExtendScheduler.getInstance(getApplicationContext()).setLastExtendTime(System.currentTimeMillis());
            // Runs after the new last-extend time has been stored.
            ExtendScheduler.getInstance(getApplicationContext()).schedule();

            // History is written only when at least one option was applied, using the title text
            // computed for that selection.
            if (!selectedOptions.isEmpty()) {
                OptimizationHistory.record(getApplicationContext(), selectedOptions, 1, timeText);
            }

            finish();

        } else if (id == R.id.cancel) {
            finish();
        }
    }

    /**
     * Bound to a fixed row position; it resolves the option key from allOptions' key order, the
     * same order DeviceAdapter.getItem uses because both read the same map.
     */
    class ItemClickListener implements View.OnClickListener {
        private int position;

        public ItemClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            CheckBox chk = (CheckBox) v.findViewById(R.id.device_selected);
            // State before this tap; the listener flips the checkbox itself at the end, since the
            // click lands on the row and not on the checkbox.
            final boolean selected = chk.isChecked();
            final String key = (String) allOptions.keySet().toArray()[position];
            selectionStates.put(key, !selected);
            if (selected) {

                if (selectedOptions.containsKey(key)) {
                    selectedOptions.remove(key);
                }

                // Removing the last option disables extend and greys it, so an empty mode cannot
                // be applied; the else branch restores it once any option is added back.
                if (selectedOptions.isEmpty()) {
                    extendDisabled = true;
                    extendButton.setEnabled(false);
                    extendButton.setTextColor(getResources().getColor(R.color.gray_background));
                }
            } else {
                selectedOptions.put(key, allOptions.get(key));

                if (extendDisabled) {
                    extendDisabled = false;
                    extendButton.setEnabled(true);
                    extendButton.setTextColor(getResources().getColor(R.color.text_color_btn_enabled));
                }
            }
            // Recomputed after selectedOptions changes so the title always matches the current
            // selection.
            updateTitleText();
            chk.setChecked(!selected);
        }
    }

    /**
     * Caches a row's child views and is stored as the row's tag.
     */
    static class ViewHolder {
        public ImageView icon;
        public TextView nameText;
        public CheckBox checkBox;
    }

    /**
     * Shows one row per option in the map's key order and uses the position as the item id.
     */
    class DeviceAdapter extends BaseAdapter {
        public DeviceAdapter(Context context, Map<String, Object> options) {
            this.context = context;
            this.options = options;
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return options.size();
        }

        @Override
        public Object getItem(int position) {
            // Indexing a fresh key-set array works only while the map keeps the same order, which
            // holds because allOptions is not modified after onCreate.
            return options.keySet().toArray()[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Make a view to hold each row.
         *
         * @see android.widget.ListAdapter#getView(int, android.view.View, android.view.ViewGroup)
         */
        @Override
        public View getView(int position, View row, ViewGroup parent) {
            // Only newly inflated rows are bound; a recycled row is returned with the holder,
            // label and click listener it got when first bound.
            ViewHolder holder;
            // if top 'row' is null then inflate the row else
            // keep reusing the same row
            if ((row == null)) {
                row = this.inflater.inflate(R.layout.optimization_itemview,
                        null);
                holder = new ViewHolder();
                bindView(holder, row, position);

            } else {
                holder = (ViewHolder) row.getTag();
            }

            return row;
        }

        /**
         * Finds the child views, attaches a listener for idx and sets the label for the key; every
         * known key uses the same icon background, and an unknown key leaves the layout's
         * defaults.
         */
        private void bindView(ViewHolder holder, View view, int idx) {

            holder.icon = (ImageView) view.findViewById(R.id.icon);
            holder.nameText = (TextView) view.findViewById(R.id.device_name);
            holder.checkBox = (CheckBox) view.findViewById(R.id.device_selected);
            view.setOnClickListener(new ItemClickListener(idx));

            final String key = (String) options.keySet().toArray()[idx];

            if (key.equals("wifi")) {
                holder.icon.setBackgroundResource(R.drawable.bg_screen_grain);
                holder.nameText.setText(context.getString(R.string.turn_off_wifi));
            } else if (key.equals("data")) {
                holder.icon.setBackgroundResource(R.drawable.bg_screen_grain);
                holder.nameText.setText(context.getString(R.string.turn_off_data));
            } else if (key.equals("bt")) {
                holder.icon.setBackgroundResource(R.drawable.bg_screen_grain);
                holder.nameText.setText(context.getString(R.string.turn_off_bluetooth));
            } else if (key.equals("brightness")) {
                holder.icon.setBackgroundResource(R.drawable.bg_screen_grain);
                holder.nameText.setText(context.getString(R.string.turn_off_brightness));
            } else if (key.equals("timeout")) {
                holder.icon.setBackgroundResource(R.drawable.bg_screen_grain);
                holder.nameText.setText(context.getString(R.string.turn_off_screen_timeout));
            } else if (key.equals("sync")) {
                holder.icon.setBackgroundResource(R.drawable.bg_screen_grain);
                holder.nameText.setText(context.getString(R.string.turn_off_auto_sync));
            } else if (key.equals("vibrate")) {
                holder.icon.setBackgroundResource(R.drawable.bg_screen_grain);
                holder.nameText.setText(context.getString(R.string.turn_off_vibrate));
            }

            // Stores the holder so getView can fetch it when the row is reused.
            view.setTag(holder);
        }

        private Map<String, Object> options;
        private LayoutInflater inflater;
        private Context context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // Missing extra means the settings view stays visible.
        noSettings = intent.getBooleanExtra("no_settings", false);

        allOptions = new HashMap<String, Object>();
        selectedOptions = new HashMap<String, Object>();
        selectionStates = new HashMap<String, Boolean>();
        BatteryMode mode = OptimizationManager.getInstance(this).buildCustomMode("manual");
        if (mode != null) {
            List<ModeItem> items = mode.getItems();
            if (items != null) {
                // Items sharing an itemId collapse to one entry, with the later value kept.
                for (ModeItem item : items) {
                    allOptions.put(item.itemId, item.value);
                }
            }
        }
        if (allOptions.isEmpty()) {
            finish();
        }

        View dialogView = getLayoutInflater().inflate(R.layout.optimization_dialog, null);

        titleView = (TextView) dialogView.findViewById(R.id.title_time);
        settingsView = dialogView.findViewById(R.id.settings);
        if (noSettings) {
            settingsView.setVisibility(View.GONE);
        }
        ListView deviceList = (ListView) dialogView.findViewById(R.id.devices);

        extendButton = (Button) dialogView.findViewById(R.id.extend);
        // The button starts in its enabled colour because every option is selected below.
        extendButton.setTextColor(getResources().getColor(R.color.text_color_btn_enabled));

        Button cancelButton = (Button) dialogView.findViewById(R.id.cancel);
        extendButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        setContentView(dialogView);

        // Starts with every option selected, which matches the initial state of the extend button.
        for (String key : allOptions.keySet()) {
            selectedOptions.put(key, allOptions.get(key));
            selectionStates.put(key, true);
        }

        // Called after the selection is filled so the first estimate covers all options.
        updateTitleText();

        // The adapter receives the same allOptions map, so its rows line up with the positions
        // ItemClickListener resolves.
        deviceAdapter = new DeviceAdapter(this, allOptions);
        deviceList.setAdapter(deviceAdapter);

        // Logs a usage event each time the dialog is created.
        ReportFactory.report(getApplicationContext(), "Performance - Battery - Extend Options",
                "Performance", null, Boolean.TRUE, null);
    }
}
