/*
 * Shows one app's data usage on a detail screen: its name and icon, total use, an uplink/downlink
 * bar and, below Android M, a foreground/background bar. The arguments bundle supplies the first
 * usage snapshot and period choice, which are bound right away. A spinner picks today or the
 * cycle-to-today range; each selection rewrites the period text and starts a background reload.
 * That reload replaces the shared `appUsageInfo` and rebinds the same views. Usage-change
 * callbacks and branding config changes also reload, and only the newest task is kept.
 */
package com.zenrivio.data.manager.fragments;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.zenrivio.android.config.BrandingStore;
import com.zenrivio.android.config.BrandingStoreLoader;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.data.manager.UsageManager;
import com.zenrivio.data.sdk.AppUsageInfo;
import com.zenrivio.data.sdk.NewVersionsDataUsageReporter;
import com.zenrivio.data.sdk.UsageChangeListener;
import com.zenrivio.data.sdk.UsageFormatter;
import com.zenrivio.data.storage.UsageStorage;
import com.zenrivio.data.view.RatioBar;
import com.zenrivio.dm.resources.R;
import com.zenrivio.fragment.toolkit.SubPaneFragment;
import com.zenrivio.utils.AppIconLoader;
import com.zenrivio.report.Report;
import com.zenrivio.report.ReportClient;
import com.zenrivio.report.ReportTrackerImpl;
import com.zenrivio.report.factory.ReportFactory;

import java.sql.Date;
import java.util.Calendar;

public class DMDetailFragment extends SubPaneFragment implements BrandingStore.ConfigChangeListener {

	private static String logTag = "AppDetailFragment";
	
	private View rootView = null;
	private Context context = null;
	private BrandingStore config;
	
	private ArrayAdapter<String> spinnerAdapter;
	/**
	 * The adapter gets this same array, so changing an entry and calling notifyDataSetChanged
	 * relabels the spinner; index 0 is today, index 1 is the billing period or this month.
	 */
	private final String[] periodLabels = new String[2];
	/**
	 * 0 means today and 1 means the cycle range; `formatPeriod` compares the old value with the
	 * new choice to report only real switches.
	 */
	private int periodOption = 0;
	
	private int startDay = 1;
	/**
	 * Range read by the load task as yyyy-MM-dd strings; it is rewritten by each spinner
	 * selection.
	 */
	private UsageFormatter.UsageDateRange fromDate = new UsageFormatter.UsageDateRange();
	private UsageFormatter.UsageDateRange toDate = new UsageFormatter.UsageDateRange();

	private boolean isBillingPeriod;
	
	/**
	 * Holds at most one live reload so a newer one can cancel it.
	 */
	private LoadUsageTask loadTask;
	private View fgbgView;
	
	private TextView planPeriod;
	private Spinner planSpinner;
	private RatioBar dwupBar;
	private RatioBar fgbgBar;
	
	private AppUsageInfo appUsageInfo;

    /**
     * Registered in onViewCreated and removed in onStop5; any change reloads this screen whatever
     * the package.
     */
    private UsageChangeListener usageListener = new UsageChangeListener() {
		@Override
		public void onUsageChanged(String pkg,long u) {
			reloadUsage();
		}
	};
	
	/**
	 * Needs a non-null detail; used for both the argument snapshot and every reload result, and it
	 * refinds the views each time.
	 */
	private void bindUsage(View view, AppUsageInfo detail){
		TextView name = (TextView) view.findViewById(R.id.name);
		name.setText(AppIconLoader.getAppName(context,detail.pkgName));
		ImageView icon = (ImageView) view.findViewById(R.id.icon);
		icon.setImageDrawable(AppIconLoader.loadIcon(context,detail.pkgName));
		TextView used = (TextView) view.findViewById(R.id.used_content);
        String t = UsageFormatter.formatUsage(context,detail.totalUsage,detail.totalPercent);
        used.setText(getResources().getString(R.string.dm_detail_used_content,t));
        // download & upload
        dwupBar = (RatioBar) view.findViewById(R.id.dwup_bar);
        // The uplink share is truncated: with upLinkPercent 0.237, wf is 23 and the bar is split
        // 77:23.
        int wf = (int)(detail.upLinkPercent*100);
        dwupBar.setRatio(100-wf, wf);
        TextView upload = (TextView) view.findViewById(R.id.id_uplink_used_data);
        upload.setText(UsageFormatter.formatUsage(context,detail.upLinkUsage,detail.upLinkPercent));
        TextView downlink = (TextView) view.findViewById(R.id.id_downlink_used_data);
        downlink.setText(UsageFormatter.formatUsage(context,detail.downLinkUsage,detail.downLinkPercent));
        // foreground & background
        fgbgView = (View) view.findViewById(R.id.fgbg_view);
        // The foreground/background section is filled only below M and hidden from M onward.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M){
        	fgbgView.setVisibility(View.VISIBLE);
        	fgbgBar = (RatioBar) view.findViewById(R.id.fgbg_bar);
        	// This share is rounded instead: with bgPercent 0.237, 23.7+0.5 becomes 24 and the bar
        	// is 76:24.
        	int bg = (int)(detail.bgPercent*100+.5);
        	fgbgBar.setRatio(100-bg, bg);
            TextView background = (TextView) view.findViewById(R.id.id_background_used_data);
            background.setText(UsageFormatter.formatUsage(context,detail.bgUsage,detail.bgPercent));
            TextView foreground = (TextView) view.findViewById(R.id.id_foreground_used_data);
            foreground.setText(UsageFormatter.formatUsage(context,detail.fgUsage,detail.fgPercent));
        }else{
        	fgbgView.setVisibility(View.GONE);
        }
	}
	
	// action 2 reports the screen view, action 1 a change of the view window
	private void reportEvent(int action,Object... arguments){
		// Nothing is sent once the fragment is detached or tracking is off, and any action other
		// than 1 or 2 is ignored; action 1 needs a String label as its first argument.
		if(getActivity() != null){
			Context cxt = getActivity().getApplicationContext();
			ReportClient tracker = new ReportTrackerImpl(cxt);
			if(tracker.isEnabled()){
				if(action == 2){
					Report report = ReportFactory.create("screen");
					report.putField("screen", "Performance - Data - App Details");
		    		report.putField("feature", "Performance");
		    		report.putField("userInitiated", "true");
		    		tracker.report(report);
		    		if(Logger.isLoggable(logTag, 3)){
                        Logger.debug(logTag, "reportScreenAppDetails");
		    		}
				}else if(action == 1){
					String label = (String) arguments[0];
					Report report = ReportFactory.create("event");
					report.putField("event", "performance_data_view_window_changed");
					report.putField("category", "Data");
		    		report.putField("action", "View Window Changed");
		    		report.putField("feature", "Performance");
		    		report.putField("screen", "Performance - Data - App Details");
		    		report.putField("interactive", String.valueOf(true));
		    		report.putField("userInitiated", String.valueOf(true));
		    		report.putField("label", label);
		    		tracker.report(report);
		    		if(Logger.isLoggable(logTag, 3)){
                        Logger.debug(logTag, "event: "+label);
		    		}
				}
			}
		}
		
	}
	
	/**
	 * A cancelled AsyncTask does not run onPostExecute, so a superseded load never rebinds over a
	 * newer one.
	 */
	private void reloadUsage(){
		if(loadTask != null && !loadTask.isCancelled()){
			loadTask.cancel(true);
		}
		loadTask = new LoadUsageTask();
		// The three nulls are ignored by loadUsage.
		loadTask.execute(new Void[]{null, null, null});
		
	}
	
	/**
	 * The raw AsyncTask types are bridged by doInBackground and onPostExecute, which cast to the
	 * typed loadUsage and applyResult.
	 */
	private class LoadUsageTask extends AsyncTask{

		@Override
		protected void onPreExecute() {
		}

		/**
		 * Runs off the main thread and replaces `appUsageInfo` with a fresh query; it does nothing
		 * if there is no snapshot or package.
		 */
		protected Void loadUsage(Void... params) {
			if(appUsageInfo!=null && appUsageInfo.pkgName != null){
                // Date.valueOf parses exactly this yyyy-MM-dd form and gives local midnight of
                // fromDate.
                String fd = fromDate.format("yyyy-MM-dd");
                String td = toDate.format("yyyy-MM-dd");
                // From M the query spans fromDate's midnight to the current time, so toDate is not
                // used there; older versions pass both date strings to UsageManager.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
					String pn = appUsageInfo.pkgName;
					appUsageInfo = NewVersionsDataUsageReporter.queryAppUsage(context,0,Date
                            .valueOf(fd).getTime(), System.currentTimeMillis(), appUsageInfo.pkgName);
					// The package is restored when the result has none, so the next reload still
					// has something to query.
					if(TextUtils.isEmpty(appUsageInfo.pkgName)){
						appUsageInfo.pkgName = pn;
					}
				}else{
					appUsageInfo = UsageManager.getInstance(context).getAppUsage(appUsageInfo.pkgName,fd,td);
				}
			}
			return null;
		}

		/**
		 * Binds only while getActivity() is non-null, so a result arriving after the view is gone is
		 * dropped.
		 */
		protected void applyResult(Void result) {
			if(getActivity() != null){
				bindUsage(rootView, appUsageInfo);
			}
		}

        @Override
        protected Object doInBackground(Object[] params) {
            return loadUsage((Void[])params);
        }

        @Override
        protected void onPostExecute(Object o) {
            applyResult((Void)o);
        }
    }
	

	/**
	 * Both row views reuse convertView when given, set the label from the shared array and force a
	 * 14sp text size.
	 */
	public class PeriodSpinnerAdapter<T> extends ArrayAdapter<String> {

		private String[] labels;
		private Context context;
		public PeriodSpinnerAdapter(Context context,String[] labels) {
			super(context, R.layout.spinner_light_item, labels);
			this.context = context;
			this.labels = labels;
		}

		@Override
		public View getDropDownView(int position, View convertView,ViewGroup parent) {
			View view;
			if (convertView == null) {
				LayoutInflater inflater = LayoutInflater.from(context);
				view = inflater.inflate(R.layout.spinner_light_dropdown_item,parent, false);
			} else {
				view = convertView;
			}
			
			TextView text;
			text = (TextView) view.findViewById(android.R.id.text1);
            text.setText(labels[position]);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			return view;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view;
			if (convertView == null) {
				LayoutInflater inflater = LayoutInflater.from(context);
				view = inflater.inflate(R.layout.spinner_light_item, parent, false);
			} else {
				view = convertView;
			}

			TextView text;
			text = (TextView) view.findViewById(android.R.id.text1);
            text.setText(labels[position]);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			return view;
		}

	}
	
	@Override
    protected void onInitialize(Context aContext) {
        super.onInitialize(aContext);
        layoutResId = R.layout.dm_app_detail;
        // The application context is kept here and used by every later resource, storage and usage
        // call.
        context = aContext.getApplicationContext();
    }
	
	@Override
	public void onStart() {
		super.onStart();
	}
	
	/**
	 * Besides building the text, this updates periodOption and the date range that the following
	 * reload reads. For example, going from 0 to position 1 with a data limit set reports "Today
	 * to Billing Period", sets fromDate from startDay and returns "from - to".
	 */
	private String formatPeriod(int position){
		if ((position > periodLabels.length) || (position < 0)) {
			return "";
		}
        StringBuilder sb = new StringBuilder();
		if (position == 0) {
			// Only a switch from the range back to today is reported, so the first selection,
			// which mirrors the argument, sends nothing.
			if(periodOption == 1){
				reportEvent(1, isBillingPeriod?"Billing Period to Today":"Month to Today");
			}
			periodOption = 0;
			// For today both ends of the range are the current date and the text shows one date.
			fromDate.setDate(Calendar.getInstance());
			toDate.setDate(Calendar.getInstance());
			sb.append(toDate.getDisplayText(context));
		} else {
			if(periodOption == 0){
				reportEvent(1, isBillingPeriod?"Today to Billing Period":"Today to Month");
			}
			periodOption = 1;
			fromDate.setCycle(startDay);
			toDate.setDate(Calendar.getInstance());
			sb.append(fromDate.getDisplayText(context))
				.append(" - ")
				.append(toDate.getDisplayText(context));
		}
		return sb.toString();
	}

    @Override
    public void onPause() {
    	// The task is cancelled and dropped so no result binds after pausing; later reloads come
    	// only from the spinner, usage changes or config changes.
    	if(loadTask != null && !loadTask.isCancelled()){
			loadTask.cancel(true);
			loadTask = null;
		}
        super.onPause();
    }
    
    @Override
	public void onStop5() {
		super.onStop5();
		UsageManager.getInstance(context).removeChangeListener(usageListener);
	}
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
    	rootView = super.onCreateView(inflater, container, savedInstanceState);
    	
    	Bundle bundle = getArguments();
        // The bundle must carry "period option" and "app detailed usage"; the snapshot is shown at
        // once, before any reload finishes.
        periodOption = bundle.getInt("period option");
        appUsageInfo = (AppUsageInfo) bundle.getSerializable("app detailed usage");
        bindUsage(rootView, appUsageInfo);
        
        periodLabels[0] = context.getResources().getString(R.string.dm_spinner_plan_today);
		periodLabels[1] = context.getResources().getString(R.string.dm_spinner_plan_other_period);
		// Label 1 says billing period only when a data limit is stored, otherwise this month;
		// onConfigChanged repeats this rule.
		isBillingPeriod = UsageStorage.isDataLimitSet(context);
		if(!isBillingPeriod){
			periodLabels[1] = context.getResources().getString(R.string.dm_spinner_plan_this_month);
		}
		
		return rootView;
    }

    
	@Override
	public void onViewCreated(View theView, Bundle state) {
		super.onViewCreated(theView, state);

		// The listener is registered so branding changes can relabel the spinner and reload.
		config = (BrandingStore) (new BrandingStoreLoader(context)).load("dm.cfg");
		config.addListener(this);
		
        // Start day defaults to 1, and the range starts at that cycle and ends today until a
        // selection changes it.
        startDay = UsageStorage.getInt(context, "start_day", 1);
        fromDate.setCycle(startDay);
        toDate.setDate(Calendar.getInstance());
        
        planPeriod = (TextView) theView.findViewById(R.id.plan_period);
        
        planSpinner = (Spinner)theView.findViewById(R.id.plan_spinner);
		spinnerAdapter = new PeriodSpinnerAdapter<String>(context, periodLabels);
		spinnerAdapter.setDropDownViewResource(R.layout.spinner_light_dropdown_item);
        planSpinner.setAdapter(spinnerAdapter);
        planSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
					planPeriod.setText(formatPeriod(position));
					reloadUsage();
				}
				@Override
				public void onNothingSelected(AdapterView<?> parent) {}
        	});
        // Any nonzero option maps to position 1. The listener, attached first, handles this
        // selection by setting the period text and starting the first reload.
        int pos = (periodOption==0) ? 0 : 1;
		planSpinner.setSelection(pos);
		
		reportEvent(2);
		UsageManager.getInstance(context).addChangeListener(usageListener);
	}
	
	@Override
	public void onConfigChanged(BrandingStore store, String section) {
		// A null store or empty section is ignored; otherwise the label rule is applied again and
		// usage is reloaded.
		if(store == null || TextUtils.isEmpty(section))
			return;
		isBillingPeriod = UsageStorage.isDataLimitSet(context);
		periodLabels[1] = context.getResources().getString(R.string.dm_spinner_plan_other_period);
		if(!isBillingPeriod){
			periodLabels[1] = context.getResources().getString(R.string.dm_spinner_plan_this_month);
		}
		if(spinnerAdapter != null){
			spinnerAdapter.notifyDataSetChanged();
		}
		reloadUsage();
	}
	
}
