/*
 * Shows per-app data usage for a chosen period, with a total and, when a data limit is stored, a
 * ring diagram of usage against that limit. onInitialize supplies the application context.
 * onViewCreated then binds the views, reads the billing start day from UsageStorage and registers
 * the listeners. Selecting a spinner entry sets the period through periodLabel and then calls
 * refreshData. On API 23 and up refreshData queries directly through loadUsage, and on older
 * releases it runs LoadUsageTask; both paths fill usageItems, rebuild the list and show totals.
 * Usage changes and config store changes trigger a refresh without the loading view, and onStop5
 * removes both listeners.
 */
package com.zenrivio.data.manager.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.zenrivio.android.config.BrandingStore;
import com.zenrivio.android.config.BrandingStoreLoader;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.data.manager.UsageManager;
import com.zenrivio.data.manager.fragments.model.AppUsageComparator;
import com.zenrivio.data.manager.fragments.model.AppUsageItem;
import com.zenrivio.data.sdk.AppUsageInfo;
import com.zenrivio.data.sdk.NewVersionsDataUsageReporter;
import com.zenrivio.data.sdk.UsageChangeListener;
import com.zenrivio.data.sdk.UsageFormatter;
import com.zenrivio.data.storage.UsageStorage;
import com.zenrivio.data.view.BaseCircle;
import com.zenrivio.data.view.SetLimitDialog;
import com.zenrivio.dm.resources.R;
import com.zenrivio.fragment.toolkit.SubPaneFragment;
import com.zenrivio.report.Report;
import com.zenrivio.report.ReportClient;
import com.zenrivio.report.ReportTrackerImpl;
import com.zenrivio.report.factory.ReportFactory;
import com.zenrivio.utils.ViewUtils;

import java.sql.Date;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class DMMainFragment extends SubPaneFragment implements BrandingStore.ConfigChangeListener {

    private static final String TAG = "DMMainFragment";

    private Context appContext = null;

    /**
     * Array returned by UsageManager.queryTotals in LoadUsageTask; showTotals adds up every entry
     * in it.
     */
    private long[] totals;
    private Button setLimitButton;
    /**
     * Config store "dm.cfg". It is listened to from onViewCreated until onStop5, which removes the
     * listener and nulls the field.
     */
    private BrandingStore storageConfig;

    private ListView appListView;
    private View loadingView;

    private Spinner planSpinner;
    private TextView planPeriodView;
    private ArrayAdapter<String> planAdapter;

    private BaseCircle ringView;
    private TextView usedContentView;
    private View totalDiagramView;

    private TextView usedDataView;
    private TextView quotaDataView;

    /**
     * Rows behind listAdapter. Each refresh assigns a whole new list rather than editing this one,
     * and the adapter synchronizes on whichever list the field holds when it is called.
     */
    private List<AppUsageItem> usageItems = new LinkedList<AppUsageItem>();
    /**
     * Spinner labels. Index 0 is today. Index 1 is the other-period label when a limit is set and
     * the this-month label otherwise. PlanSpinnerAdapter shares this array and also rewrites index
     * 1.
     */
    private final String[] planOptions = new String[2];
    /**
     * 0 means today and 1 means since the cycle start day. It is assigned only inside periodLabel
     * and is passed to the detail pane.
     */
    private int periodOption = 0;

    /**
     * The yyyy-MM-dd form of startDate is the start of every query; LoadUsageTask also reads
     * endDate.
     */
    private UsageFormatter.UsageDateRange startDate = new UsageFormatter.UsageDateRange();
    private UsageFormatter.UsageDateRange endDate = new UsageFormatter.UsageDateRange();
    /**
     * Billing cycle start day from the UsageStorage key start_day, default 1.
     */
    private int startDay = 1;

    private String detailTag = "dm_app_detail";
    /**
     * Byte total of the most recent data shown, recomputed from scratch by each showTotals call.
     */
    private long totalUsage = 0;
    /**
     * Whether a data limit is stored. It is re-read in onViewCreated, showTotals and
     * onConfigChanged, and it chooses the index 1 label and the wording of period-change events.
     */
    private boolean hasLimit = false;

    /**
     * Refreshes without the loading view whenever any package's usage changes; it is registered
     * near the end of onViewCreated.
     */
    private UsageChangeListener usageListener = new UsageChangeListener() {
        @Override
        public void onUsageChanged(String packageName, long timeStamp) {
            refreshData(false);
        }
    };

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Activity activity = getActivity();
            // The detail pane opens only when the activity layout has a subPane container;
            // otherwise the click does nothing.
            if (activity != null && activity.findViewById(R.id.subPane) != null) {
                // show the detailed application data usage
                Bundle extras = new Bundle();
                extras.putInt("period option", periodOption);
                // List rows map one to one onto usageItems, so the clicked position indexes it
                // directly.
                AppUsageItem item = usageItems.get(position);
                if (item != null) {
                    extras.putSerializable("app detailed usage", item.usageInfo);
                }
                UsageFormatter.showSubPane(activity, DMDetailFragment.class.getName(), R.id.subPane, null, detailTag, extras);
            }
        }
    };

    /**
     * Runs on the calling thread and queries the reporter for the range from start to end. Apps
     * with zero usage are skipped, so eachAppUsage keeps zeros at its tail, which leave the sum in
     * showTotals unchanged. Each kept app gets its share of getLastTotalBytes; for example, 50 MB
     * out of 200 MB gives 0.25.
     */
    private void loadUsage(long start, long end) {
        List<AppUsageInfo> usageList = NewVersionsDataUsageReporter.queryUsageList(appContext, 0, start, end);
        long[] eachAppUsage = new long[usageList.size()];
        usageItems = new LinkedList<AppUsageItem>();
        int i = 0;
        for (AppUsageInfo usage : usageList) {
            if (usage.totalUsage > 0) {
                // A zero total would divide by zero, so totalPercent keeps its existing value in
                // that case.
                if (NewVersionsDataUsageReporter.getLastTotalBytes() > 0) {
                    usage.totalPercent = (usage.totalUsage / (float) NewVersionsDataUsageReporter.getLastTotalBytes());
                }
                usageItems.add(new AppUsageItem(appContext, usage));
                eachAppUsage[i] = usage.totalUsage;
                i++;
            }
        }
        Collections.sort(usageItems, new AppUsageComparator());

        // Order matters here: the list must hold the new items before showTotals runs, because its
        // report counts usageItems.
        showLoading(false);
        refreshList();
        showTotals(eachAppUsage);
    }

    /**
     * Rows are read by position from usageItems under its lock. getItemId is simply the position.
     */
    private final BaseAdapter listAdapter = new BaseAdapter() {
        @Override
        public int getCount() {
            synchronized (usageItems) {
                return usageItems.size();
            }
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            if (view == null) {
                view = View.inflate(appContext, R.layout.dm_app_list_item, null);
            }

            synchronized (usageItems) {
                // An empty list has no item to bind, so a recycled view is returned unchanged.
                if (usageItems.size() != 0) {
                    AppUsageItem item = usageItems.get(position);
                    bindItem(view, item);
                }
            }
            return view;
        }
    };

    private void bindItem(View view, AppUsageItem item) {
        bindIcon(view, item);
        bindName(view, item);
        bindUsage(view, item);
        setItemBackground(view);
    }

    /**
     * Besides building the label, this switches the query range and periodOption. Option 0 sets
     * both dates to today and shows one date. Any other accepted option starts the range on the
     * cycle start day and shows "start - end". A switch from the other option sends a plan-change
     * event. Passing the current option sends no event, as onConfigChanged does.
     */
    private String periodLabel(int option) {
        if (option > planOptions.length || option < 0) {
            return "";
        }

        StringBuilder builder = new StringBuilder();
        if (option == 0) {
            if (periodOption == 1) {
                reportEvent(1, !hasLimit ? "Month to Today" : "Billing Period to Today");
            }
            periodOption = 0;
            startDate.setDate(Calendar.getInstance());
            endDate.setDate(Calendar.getInstance());
            builder.append(endDate.getDisplayText(appContext));
        } else {
            if (periodOption == 0) {
                reportEvent(1, !hasLimit ? "Today to Month" : "Today to Billing Period");
            }
            periodOption = 1;
            startDate.setCycle(startDay);
            endDate.setDate(Calendar.getInstance());
            builder.append(startDate.getDisplayText(appContext)).append(" - ").append(endDate.getDisplayText(appContext));
        }
        return builder.toString();
    }

    /**
     * Sums the values into totalUsage and updates the header, the diagram and the ring. With no
     * stored limit, it hides the diagram, reports a view event with limit 0 and stops. With a
     * limit, it reads monthly_bandwidth as MB when data_unit is 0 and as GB otherwise, and shows
     * usage against it in bytes.
     */
    private void showTotals(long[] arrayLong) {
        if (arrayLong == null) {
            return;
        }

        // calculate the total usage
        totalUsage = 0L;
        for (int i = 0; i < arrayLong.length; i++) {
            totalUsage += arrayLong[i];
        }

        // A zero total shows the no-data text instead. getResources is called only while an
        // activity is attached.
        if (totalUsage != 0) {
            usedContentView.setText(UsageFormatter.formatSize(appContext, totalUsage));
        } else {
            if (getActivity() != null) {
                usedContentView.setText(getResources().getString(R.string.dm_main_no_data));
            }
        }

        hasLimit = UsageStorage.isDataLimitSet(appContext);

        if (hasLimit) {
            totalDiagramView.setVisibility(View.VISIBLE);
            setLimitButton.setText(R.string.dm_btn_my_limit);
        } else {
            totalDiagramView.setVisibility(View.GONE);

            //report event
            reportEvent(2, totalUsage, 0L);

            return;
        }

        // The stored value is -1 when unset. The quota text shows the raw stored number with its
        // unit, before any conversion.
        long totalLimit = UsageStorage.getLong(appContext, "monthly_bandwidth", -1L);
        int data_unit = UsageStorage.getInt(appContext, "data_unit", 0);
        if (data_unit == 0) {
            quotaDataView.setText(totalLimit + "MB");
        } else {
            quotaDataView.setText(totalLimit + "GB");
        }

        // show the data usage and percentage
        if (totalLimit > 0L) {
            if (data_unit == 0) {
                // For example, a 500 MB limit becomes 500 * 1048576 = 524288000 bytes. Then
                // 262144000 used bytes gives a ratio of 0.5 for formatUsage.
                totalLimit *= 1024 * 1024;
            } else {
                totalLimit *= 1024 * 1024 * 1024;
            }

            String usage = UsageFormatter.formatUsage(appContext, (long) totalUsage,
                    (float) totalUsage / totalLimit);

            // the slash in the formatted usage is shown as a dash
            usedContentView.setText(usage.replace("/", "-"));
        }

        // display the usages
        usedDataView.setText(UsageFormatter.formatSize(appContext, totalUsage));

        // The ring's maximum and progress are both in bytes whenever a positive limit was
        // converted above.
        ringView.setRingMaxValue(totalLimit);
        ringView.setRingProgress(totalUsage);
        ringView.setAnimationType(1, true);

        // The view event receives the limit in bytes, from which reportEvent derives the percent
        // bucket.
        reportEvent(2, totalUsage, totalLimit);
    }

    private void bindIcon(View view, AppUsageItem item) {
        ImageView icon = (ImageView) view.findViewById(R.id.icon);
        // If setting the item's drawable throws, the icon is cleared instead of failing the row.
        try {
            icon.setImageDrawable(item.icon);
        } catch (Exception e) {
            icon.setImageBitmap(null);
        }
    }

    private void bindName(View view, AppUsageItem item) {
        TextView name = (TextView) view.findViewById(R.id.name);
        name.setText(item.appName);
    }

    private void bindUsage(View view, AppUsageItem item) {
        // The row text combines the app's bytes with its share of the total computed in loadUsage.
        double usage = item.usageInfo.totalUsage;
        float percent = item.usageInfo.totalPercent;

        TextView dataState = (TextView) view.findViewById(R.id.app_data_state);
        dataState.setText(UsageFormatter.formatUsage(appContext, usage, percent));
    }

    /**
     * flag controls whether the loading view shows while data is fetched. On API 23 and up, the
     * query runs synchronously from midnight of the start date to now; java.sql.Date parses
     * yyyy-MM-dd in the default time zone. Older releases use LoadUsageTask with the start and end
     * dates instead.
     */
    private void refreshData(boolean flag) {
        if (Build.VERSION.SDK_INT >= 23) {
            showLoading(flag);
            loadUsage(Date.valueOf(startDate.format("yyyy-MM-dd")).getTime(),
                    System.currentTimeMillis());
        } else {
            new LoadUsageTask(flag).execute(null, null, null);
        }
    }

    private void refreshList() {
        // Clearing the adapter and setting it again makes the ListView rebuild every row from the
        // newly assigned list.
        appListView.setAdapter(null);
        appListView.setAdapter(listAdapter);
        appListView.setOnItemClickListener(itemClickListener);
        listAdapter.notifyDataSetChanged();
    }

    private void setItemBackground(View view) {
        ViewUtils.setBackground(view, R.drawable.bg_entry_mid);
    }

    private void showLoading(boolean flag) {
        // The list and the loading container are never visible together.
        appListView.setVisibility(flag ? View.GONE : View.VISIBLE);
        loadingView.setVisibility(flag ? View.VISIBLE : View.GONE);
    }

    /**
     * Runs the usage query off the main thread through UsageManager, then rebuilds the list and
     * shows totals on the main thread. The loading field decides whether the loading view appears
     * during the query.
     */
    private class LoadUsageTask extends AsyncTask<Void, Void, Void> {
        boolean loading;

        LoadUsageTask(boolean isLoading) {
            loading = isLoading;
        }

        protected Void queryInBackground(Void... params) {
            if (Logger.isLoggable(TAG, Log.DEBUG)) {
                Logger.debug(TAG, "doInBackground");
            }
            List<AppUsageItem> result = new LinkedList<AppUsageItem>();
            String startStr = startDate.format("yyyy-MM-dd");
            String endStr = endDate.format("yyyy-MM-dd");

            for (AppUsageInfo usage : UsageManager.getInstance(appContext)
                    .queryAppUsage(startStr, endStr)) {
                if (usage.totalUsage > 0) {
                    result.add(new AppUsageItem(appContext, usage));
                }
            }

            // Assigns a new list instead of filling the old one; the adapter locks whichever
            // instance the field holds.
            usageItems = result;
            // Totals come from a separate query rather than from summing the per-app items.
            totals = UsageManager.getInstance(appContext).queryTotals(startStr, endStr);
            Collections.sort(usageItems, new AppUsageComparator());

            return null;
        }

        protected void showResult(Void param) {
            // If the fragment lost its activity during the query, the views are not touched.
            if (DMMainFragment.this.getActivity() == null) {
                return;
            }

            showLoading(false);
            appListView.setAdapter(null);
            appListView.setAdapter(listAdapter);
            appListView.setOnItemClickListener(itemClickListener);
            listAdapter.notifyDataSetChanged();
            // showTotals runs only when the totals query returned an array.
            if (totals != null) {
                showTotals(totals);
            }
        }

        @Override
        protected Void doInBackground(Void... params) {
            return queryInBackground(params);
        }

        @Override
        protected void onPostExecute(Void result) {
            showResult(result);
        }

        @Override
        protected void onPreExecute() {
            if (Logger.isLoggable(TAG, Log.DEBUG)) {
                Logger.debug(TAG, "onPreExecute");
            }
            showLoading(loading);
        }
    }

    @Override
    public void onStop5() {
        // Removes both listeners registered in onViewCreated. Nulling storageConfig lets a later
        // onViewCreated add the listener again.
        UsageManager.getInstance(appContext).removeChangeListener(usageListener);
        if (storageConfig != null) {
            storageConfig.removeListener(this);
            storageConfig = null;
        }
        super.onStop5();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // get the storage
        storageConfig = (BrandingStore) new BrandingStoreLoader(appContext).getStore("dm.cfg");
        // This registration is paired with the removal in onStop5.
        storageConfig.addListener(this);

        // The start day and dates are set before the null-view check, so the range is valid even
        // when binding is skipped.
        startDay = UsageStorage.getInt(appContext, "start_day", 1);

        startDate.setCycle(startDay);
        endDate.setDate(Calendar.getInstance());

        // Returning here also skips registering usageListener.
        if (view == null) {
            Logger.warn(TAG, "DM view is null");
            return;
        }

        appListView = (ListView) view.findViewById(R.id.monitor_app_list);
        loadingView = view.findViewById(R.id.loading_container);

        usedContentView = (TextView) view.findViewById(R.id.used_content);
        if (usedContentView != null) {
            usedContentView.setText(getResources().getString(R.string.dm_main_no_data));
        }

        setLimitButton = (Button) view.findViewById(R.id.set_limit);
        if (setLimitButton != null) {
            setLimitButton.setVisibility(View.VISIBLE);
            setLimitButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    // The dialog is built with the activity's base context but shown on the
                    // activity.
                    SetLimitDialog builder = new SetLimitDialog(getActivity().getBaseContext());
                    builder.show(getActivity());
                }
            });
        }

        totalDiagramView = view.findViewById(R.id.total_diagram);
        // hasLimit must be read before planOptions is built, because the index 1 label depends on
        // it.
        hasLimit = UsageStorage.isDataLimitSet(appContext);
        if (totalDiagramView != null) {
            if (hasLimit) {
                totalDiagramView.setVisibility(View.VISIBLE);
                if (setLimitButton != null) {
                    setLimitButton.setText(R.string.dm_btn_my_limit);
                }
            } else {
                totalDiagramView.setVisibility(View.GONE);
            }
        }

        ringView = (BaseCircle) view.findViewById(R.id.dm_circle_inner);
        usedDataView = (TextView) view.findViewById(R.id.id_used_data);
        quotaDataView = (TextView) view.findViewById(R.id.id_quota_data);

        planOptions[0] = appContext.getResources().getString(
                R.string.dm_spinner_plan_today);
        planOptions[1] = appContext.getResources().getString(
                R.string.dm_spinner_plan_other_period);
        if (!hasLimit) {
            planOptions[1] = appContext.getResources()
                    .getString(R.string.dm_spinner_plan_this_month);
        }

        planPeriodView = (TextView) view.findViewById(R.id.plan_period);

        planSpinner = (Spinner) view.findViewById(R.id.plan_spinner);
        if (planSpinner != null) {
            planAdapter = new PlanSpinnerAdapter(appContext, planOptions);
            planAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
            planSpinner.setAdapter(planAdapter);

            // The saved period is restored before the listener is attached. Spinner delivers the
            // restored selection once it lays out, and that callback sets the label and loads the
            // first data.
            int period = UsageStorage.getInt(appContext, "data_usage_period", 0);
            planSpinner.setSelection(period);
            planSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> parent, View view,
                        int position, long id) {
                    if (Logger.isLoggable(TAG, Log.DEBUG)) {
                        Logger.debug(TAG, "onItemSelected");
                    }

                    // periodLabel must run before refreshData, because it sets the startDate that
                    // the query reads.
                    planPeriodView.setText(periodLabel(position));
                    UsageStorage.putInt(appContext, "data_usage_period", position);
                    refreshData(true);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }

            });
        }

        UsageManager.getInstance(appContext).addChangeListener(usageListener);
        if (Logger.isLoggable(TAG, Log.DEBUG)) {
            Logger.debug(TAG, "onViewCreated");
        }
    }

    /**
     * Any change with a non-empty key re-reads the limit flag and relabels option 1. A start_day
     * change also recomputes the cycle start and the label for the current option, which sends no
     * event because periodOption is unchanged. The data is then reloaded without the loading view.
     */
    @Override
    public void onConfigChanged(BrandingStore storage, String key) {
        if (storage == null || TextUtils.isEmpty(key)) {
            return;
        }

        if (Logger.isLoggable(TAG, Log.DEBUG)) {
            Logger.debug(TAG, "onStorageChanged");
        }

        planOptions[1] = appContext.getResources().getString(
                R.string.dm_spinner_plan_other_period);
        hasLimit = UsageStorage.isDataLimitSet(appContext);
        if (!hasLimit) {
            planOptions[1] = appContext.getResources()
                    .getString(R.string.dm_spinner_plan_this_month);
        }

        if ("start_day".equalsIgnoreCase(key)) {
            startDay = UsageStorage.getInt(appContext, "start_day", 1);
            planPeriodView.setText(periodLabel(periodOption));
        }

        if (planAdapter != null) {
            // Redraws the spinner so its labels follow the new hasLimit.
            planAdapter.notifyDataSetChanged();
        }
        refreshData(false);
    }

    @Override
    protected void onInitialize(Context context) {
        super.onInitialize(context);
        featureUri = context.getString(R.string.feature_dm);
        layoutResId = R.layout.dm_main;
        appContext = context.getApplicationContext();
    }

    /**
     * Draws both the closed spinner and its drop-down from the shared planOptions array. Whenever
     * no limit is set, it rewrites index 1 to the this-month label at draw time. The closed view
     * uses 14sp text, and both views use grey text.
     */
    public class PlanSpinnerAdapter<T> extends ArrayAdapter<String> {

        private Context context;
        private String[] options;

        public PlanSpinnerAdapter(Context context, String[] optionArray) {
            super(context, R.layout.spinner_light_item, optionArray);

            this.context = context;
            this.options = optionArray;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                LayoutInflater layoutInflater = LayoutInflater.from(context);
                convertView = layoutInflater.inflate(R.layout.spinner_dropdown_item, parent,
                        false);
            }
            TextView textView = (TextView) convertView.findViewById(android.R.id.text1);
            if (!hasLimit && position == 1) {
                options[position] = context.getResources()
                        .getString(R.string.dm_spinner_plan_this_month);
            }
            textView.setText(options[position]);
            textView.setTextColor(getResources().getColor(R.color.dm_color_text_grey));
            return convertView;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                LayoutInflater layoutInflater = LayoutInflater.from(context);
                convertView = layoutInflater.inflate(R.layout.spinner_item, parent, false);
            }
            TextView textView = (TextView) convertView.findViewById(android.R.id.text1);
            if (!hasLimit && position == 1) {
                options[position] = context.getResources()
                        .getString(R.string.dm_spinner_plan_this_month);
            }
            textView.setText(options[position]);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textView.setTextColor(getResources().getColor(R.color.dm_color_text_grey));

            return convertView;
        }

    }

    /**
     * Report events to Service Layer
     *
     * @param eventType, 1: user changes the plan; 2: the view displays
     */
    private void reportEvent(int eventType, Object... params) {
        // Returns without reporting when no activity is attached or when reporting is disabled.
        if (getActivity() == null) {
            return;
        }
        Context context = this.getActivity().getApplicationContext();
        ReportClient mReportTracker = new ReportTrackerImpl(context);

        if (!mReportTracker.isEnabled()) {
            return;
        }

        // Event type 2 expects two long values: usage bytes, then the limit in bytes. It sends a
        // screen report with the number of listed apps and, when the limit is positive, a usage
        // bucket. It then sends a separate menu event report.
        if (eventType == 2) {
            Report screenReport = ReportFactory.create("screen");
            screenReport.putField("screen", "Performance - Data - Main Screen");
            screenReport.putField("feature", "Performance");
            screenReport.putField("userInitiated", String.valueOf(true));

            long usageBytes = (long) params[0];
            long usageLimit = (long) params[1];
            if (usageLimit > 0) {
                // The percent is rounded down to a multiple of ten and capped at 100. For example,
                // 47 percent gives a bucket of 40, and 105 percent gives 100.
                int usagePercent = (int) (usageBytes / (float) usageLimit * 100);
                int bucket = (usagePercent / 10) * 10;
                if(bucket > 100) {
                    bucket = 100;
                }
                if(Logger.isLoggable(TAG, Log.DEBUG)) {
                    Logger.debug(TAG, "data percent: " + bucket);
                }
                screenReport.putField("Product_DataUsedBucket", String.valueOf(bucket));
            }

            screenReport.putField("Event.Label.2", String.valueOf(usageItems.size()));

            mReportTracker.report(screenReport);

            //report event
            Report eventReport = ReportFactory.create("event");
            eventReport.putField("event", "peformance_menu_data");
            eventReport.putField("category", "Performance");
            eventReport.putField("action", "Menu - Data");
            eventReport.putField("feature", "Performance");
            eventReport.putField("screen", "Performance - Main Screen");
            eventReport.putField("interactive", String.valueOf(true));
            eventReport.putField("userInitiated", String.valueOf(true));

            mReportTracker.report(eventReport);
        } else if (eventType == 1) {
            String label = (String) params[0];
            Report eventReport = ReportFactory.create("event");
            eventReport.putField("event", "performance_data_view_window_changed");
            eventReport.putField("category", "Data");
            eventReport.putField("action", "View Window Changed");
            eventReport.putField("feature", "Performance");
            eventReport.putField("screen", "Performance - Data - Main Screen");
            eventReport.putField("interactive", String.valueOf(true));
            eventReport.putField("userInitiated", String.valueOf(true));
            eventReport.putField("label", label);
            mReportTracker.report(eventReport);

            if (Logger.isLoggable(TAG, Log.DEBUG)) {
                Logger.debug(TAG, "event: " + label);
            }
        }
    }
}
