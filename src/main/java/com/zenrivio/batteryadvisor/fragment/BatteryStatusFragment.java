/*
 * Shows the battery level and either the remaining charge time or the remaining discharge time,
 * with an extend button. BatteryReporter callbacks store the level, the duration and the charging
 * state in fields, and updateView renders them on the UI thread. The same values go to a Listener,
 * which is the host activity or one set through addStateListener. The extend button starts an
 * activity for result with request code 1000, and reports are sent when extending starts and when
 * the result returns. On each resume and on each apply event, ManualCheckTask checks whether
 * "manual" mode items exist and passes the answer to the Listener.
 */
package com.zenrivio.batteryadvisor.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zenrivio.android.concurrent.UIThreadHandler;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.app.IntentFactory;
import com.zenrivio.ba.resources.R;
import com.zenrivio.batteryadvisor.newmode.BatteryMode;
import com.zenrivio.batteryadvisor.newmode.ModeListener;
import com.zenrivio.batteryadvisor.newmode.OptimizationManager;
import com.zenrivio.batteryadvisor.utils.TimeFormatter;
import com.zenrivio.batteryadvisor.view.BatteryView;
import com.zenrivio.fragment.toolkit.BaseFragment;
import com.zenrivio.hogapps.score.ScoreTracker;
import androidx.fragment.app.FragmentActivity;
import com.zenrivio.remaintimelib.BatteryReporter;
import com.zenrivio.remaintimelib.listener.BatteryTimeListener;
import com.zenrivio.report.Report;
import com.zenrivio.report.ReportClient;
import com.zenrivio.report.ReportTrackerImpl;
import com.zenrivio.report.factory.ReportFactory;

public class BatteryStatusFragment extends BaseFragment 
                                   implements View.OnClickListener,
                                               ModeListener.ModeRepositoryListener,
                                               BatteryTimeListener {
    
	/**
	 * Callbacks through which the host follows charge updates, discharge updates, extend results,
	 * full-charge resets and the manual-optimization check.
	 */
	public static interface Listener {
		void onChargingUpdate(long duration, int batteryPercentage);

		void onDischargingUpdate(long duration, int batteryPercentage);		

		void onExtendResult(boolean confirm, boolean partialExtend);

		void onReset();

		void onOptimizationChecked(boolean enabled);		
	}
    
    private TimeFormatter timeFormatter;
    private BatteryView batteryView;
    private TextView timeView;
    private TextView timeDescView;
    private Button extendButton;
    private Listener listener;
    /**
     * Values of batteryState; the fragment starts in the discharging state until a charge callback
     * arrives.
     */
    private final int CHARGING_STATE = 1;
    private final int DISCHARGING_STATE = 2;
    private boolean extendConfirmed;
    private boolean manualOptimizationEnabled;
    
    /**
     * Only one check task is kept, and starting a new one cancels the previous one.
     */
    private ManualCheckTask checkTask;
    private long chargingTimeMs;
    private long dischargingTimeMs;
    private int batteryLevel ;
    /**
     * Time value recorded when the extend start is reported, later subtracted from the current
     * value in the end report. It stays 0 when the start is not reported.
     */
    private long extendStartMs = 0;
    /**
     * Set from the "options" extra of the extend result, and it becomes null when the result data
     * lacks that extra.
     */
    private String extendOptions = "";
    private int batteryState = DISCHARGING_STATE; // 1:charge 2:discharge

	@Override
	public void onResume() {
		super.onResume();
		BatteryReporter.getInstance(getActivity()).addListener(this);
		ScoreTracker.getInstance().refresh(getActivity());
		OptimizationManager.getInstance(getActivity()).getModeSource().addListener(this);
		// The manual-mode check runs again on every resume.
		startCheckTask();
	}

	private void updateView()
    {
        // The 100 ms delayed runnable reads the fields when it runs, so it renders the latest
        // state even after several quick callbacks. It does nothing once the activity is gone.
        UIThreadHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
            	if(getActivity() != null){
	                long duration = getCurrentTimeMs();
	                timeFormatter.setDuration(duration); 
	                timeView.setText(timeFormatter.format(getActivity(), true));

	                int color = R.color.black;
	                if(isCharging()){
	                    color = R.color.charging_color;
	                }
	                // The time is shown in black while discharging and in the charging color while
	                // charging.
	                timeView.setTextColor(getResources().getColor(color));

	                // Update the battery percentage.
	                batteryView.setLevel(getBatteryLevel());
	                batteryView.setBatteryStatus(getBatteryState());
                
	                // the full state.
	                if (isCharging()) {
	                    // When fully charged, the time text is replaced by the fully-charged
	                    // message, animations stop and the level is forced to 100. The early
	                    // return skips the description logic below.
	                    if (isFullyCharged()){
	                        String fullString = getString(R.string.battery_fully_charged_desc);
	                        timeView.setText(fullString);
	                        fullString = getString(R.string.battery_fully_charged_sub_desc);
	                        timeDescView.setText(fullString);
	                        batteryView.stopAnimations();
	                        batteryView.setLevel(100);
	    					return;
	    				} else if (isCharging()){
	    					int strId = R.string.battery_charging_time_desc;
	                        // A charging time of 0 means no estimate yet, so the "estimating" text
	                        // is shown instead of the charge-time description.
	                        if (chargingTimeMs == 0) {
	        					strId = R.string.estimating_notification_text;
	        				}	                        
	                        String fullString = getString(strId);
	                        timeDescView.setText(fullString);
	    				}
	                } else {
	                	timeDescView.setText(R.string.battery_discharging_time_desc);
	                }
            	}
            }
        }, 100l);
    }

    private void startCheckTask() {
		// cancel(true) may interrupt the previous task, and AsyncTask does not call onPostExecute
		// for a cancelled task.
		if ((checkTask != null) && !checkTask.isCancelled()) {
			checkTask.cancel(true);
		}

		checkTask = new ManualCheckTask();
		checkTask.execute(new Void[0]);
	}
    
    private void notifyOptimizationChecked(boolean enabled){
    	if (listener != null) {
    		listener.onOptimizationChecked(enabled);
    	}
    }

	@Override
	public void onFullyCharged() {
		// Setting the level to 100 in the charging state makes isFullyCharged true, so updateView
		// shows the fully-charged state.
		chargingTimeMs = 0;
		batteryLevel = 100;
		batteryState = CHARGING_STATE;
        updateView();
		if (listener != null) {
			listener.onReset();
		}
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// A host activity that implements Listener becomes the listener, addStateListener can
		// replace it, and onDetach clears it.
		if (activity instanceof BatteryStatusFragment.Listener) {
			this.listener = (BatteryStatusFragment.Listener) activity;
		}
	}
	    
    private void reportExtendEvent(int event){
    	if(getActivity() != null){
    		Context appCtx = getActivity().getApplicationContext();
    		ReportClient reportTracker = new ReportTrackerImpl(appCtx);
    		if(reportTracker.isEnabled()){
    			if(event == 1){// Extend battery start.
    				// Integer division buckets the level into tens, so a level of 57 is reported
    				// as 50.
    				int battery = getBatteryLevel()/10*10;
    				TimeFormatter timeFormatter = new TimeFormatter(0);
    				extendStartMs = getCurrentTimeMs();
    				timeFormatter.setDuration(extendStartMs);
    				// Whole hours are days times 24 plus hours, so a duration of 1 day and 3 hours
    				// is reported as 27.
    				int hours = (int) (timeFormatter.getDays()*24L+timeFormatter.getHours());
    				
    				if (Logger.isLoggable("BatteryStatusFragment", 3)) {
    	        		Logger.d("BatteryStatusFragment", "Event persent: " + battery + ", hours: " + hours);
    	    		}
    				
    				Report report = ReportFactory.create("event");
    	    		report.putField("event", "performance_battery_extend_start");
    	    		report.putField("category", "Battery");
    	    		report.putField("action", "Extend Battery Start");
    	    		report.putField("feature", "Performance");
    	    		report.putField("screen", "Performance - Battery - Main Screen");
    	    		report.putField("interactive", String.valueOf(true));
    	    		report.putField("userInitiated", String.valueOf(true));
    	    		report.putField("Product_BatteryLifeBucket", String.valueOf(battery));
    	    		report.putField("Product_BatteryHours", String.valueOf(hours));
    	    		reportTracker.report(report);
    			}else if(event == 2){ // Extend battery end.
    				// The end report measures the difference between the current time value and
    				// the value stored at start, in milliseconds. Going from 7,200,000 to
    				// 18,000,000 gives 10,800,000, which truncates to 3 hours.
    				long duration = getCurrentTimeMs() - extendStartMs;
    				int hours = (int)(duration/3600000);
    				if (Logger.isLoggable("BatteryStatusFragment", 3)) {
    	        		Logger.d("BatteryStatusFragment", "Event saved hours: " + hours + ", options: " + extendOptions);
    	    		}
    				
    				Report report = ReportFactory.create("event");
    				report.putField("event", "performance_battery_extend");
    				report.putField("category", "Battery");
    				report.putField("action", "Extend Battery");
    				report.putField("label", extendOptions);
    				report.putField("feature", "Performance");
    				report.putField("screen", "Performance - Battery - Extend Options");
    				report.putField("interactive", String.valueOf(true));
    				report.putField("userInitiated", String.valueOf(true));
    				report.putField("desired", String.valueOf(true));
    				report.putField("Product_BatteryHours", String.valueOf(hours));
    				reportTracker.report(report);
    			}
    		}
    	}
    }

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Matches the request code used in onClick.
		if(requestCode == 1000){  // Request code for extend battery.
			// Any result code other than RESULT_OK counts as not confirmed.
			extendConfirmed = resultCode == Activity.RESULT_OK;
			boolean partialExtend = false;
			if (data != null) {
				partialExtend = data.getBooleanExtra("partial_extend", false);
				extendOptions = data.getStringExtra("options");
			}
			// The end event is reported whether or not the user confirmed.
			reportExtendEvent(2);    		
			if (listener != null) {
				listener.onExtendResult(extendConfirmed, partialExtend);
			}
		}
	}

	@Override
	public void onChargeTimeChanged(long chargingDuration, int batteriesPercentage) {
		this.batteryLevel = batteriesPercentage;
		this.chargingTimeMs = chargingDuration;
		batteryState = CHARGING_STATE;
		updateView();
		
		if (listener != null) {
			listener.onChargingUpdate(chargingDuration, batteriesPercentage);
		}
	}
	
	@Override
	public void onModeApply(int event, BatteryMode fromMode, BatteryMode toMode) {
    	// Only event 1 triggers a new manual-mode check, and all other event values are ignored.
    	if (event == 1) {
    		startCheckTask();
    	}
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The formatter is created once here and reused by every updateView run.
        timeFormatter = new TimeFormatter(0);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        batteryView = (BatteryView) view.findViewById(R.id.cv_battery_view);
        timeView = (TextView) view.findViewById(R.id.txv_battery_time);
        timeDescView = (TextView) view.findViewById(R.id.txv_battery_time_desc);       
        extendButton = (Button) view.findViewById(R.id.btn_battery_extend);
        extendButton.setOnClickListener(this);
    }

	public void addStateListener(Listener listener) {
		this.listener = listener;
	}

	@Override
	public void onPause() {
		super.onPause();
		BatteryReporter.getInstance(getActivity()).removeListener(this);
		OptimizationManager.getInstance(getActivity()).getModeSource().removeListener(this);
	}

	public long getCurrentTimeMs() {
		// Returns the duration that matches the last reported state, so it is the charging time
		// while charging and the discharging time otherwise.
		return isCharging() ? chargingTimeMs : dischargingTimeMs;
	}
	
	public synchronized void setExtendButtonVisible(boolean visible) {
	   	// Before the view is created the button is null and the call does nothing.
	   	if (extendButton != null) {
	   		extendButton.setVisibility(visible ? View.VISIBLE : View.GONE);
	   	}
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	public boolean isCharging() {
		return batteryState == CHARGING_STATE;
	}
	
	public boolean isFullyCharged() {
		return isCharging() &&  getBatteryLevel() == 100;
	}

	public int getBatteryState(){
		return batteryState;
	}

	public int getBatteryLevel(){
		return batteryLevel;
	}

	@Override
	public void onDischargeTimeChanged(long chargingDuration, int batteriesPercentage) {
		this.batteryLevel = batteriesPercentage;
		this.dischargingTimeMs = chargingDuration;
		batteryState = DISCHARGING_STATE;
		updateView();
		
		if (listener != null) {
			listener.onDischargingUpdate(chargingDuration, batteriesPercentage);
		}
	}

	@Override
    protected void onInitialize(Context appContext) {
        super.onInitialize(appContext);
        this.layoutResId = R.layout.battery_status_view;
    }

	@Override
	public void onDetach() {
		super.onDetach();
		// Clearing the listener stops later callbacks from reaching a host that is no longer
		// attached.
		listener = null;
	}
	
    @Override
    public void onClick(View view) {
		if (view.getId() == R.id.btn_battery_extend) {
			FragmentActivity activity = getActivity();
			if (activity != null) {
				reportExtendEvent(1);

				Intent bat = IntentFactory.createIntent(activity, "com.zenrivio.intent.action.CONTENT_ACTION");
				// The "no_settings" extra is passed to the extend activity that this intent
				// starts.
				bat.putExtra("no_settings", true);
				// The result arrives in onActivityResult with request code 1000.
				startActivityForResult(bat, 1000);
			}
		}
	}

	/**
	 * doInBackground runs off the UI thread and writes manualOptimizationEnabled. When the
	 * activity is gone it returns the previously stored value. onPostExecute runs on the UI thread
	 * and passes the result to the listener.
	 */
	private class ManualCheckTask extends AsyncTask<Void, Boolean, Boolean> {

		// background.
		@Override
        protected Boolean doInBackground(Void... param) {
			FragmentActivity context = getActivity();
        	if (context != null) {
        		OptimizationManager manager = OptimizationManager.getInstance(context);
        		manualOptimizationEnabled = manager.hasModeItems("manual");
        	}
			
        	return manualOptimizationEnabled;
        }

		// ui.
        @Override
        protected void onPostExecute(Boolean optimized) {
            super.onPostExecute(optimized);  
            notifyOptimizationChecked(optimized);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }	
	}
}
