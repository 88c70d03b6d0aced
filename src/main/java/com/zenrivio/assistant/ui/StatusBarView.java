/*
 * Shows a one-line title in a TextSwitcher whose text and background level summarise the current
 * assistant detail view, check-up, memory-clean and battery state. Between onShow and onHide it
 * registers with status monitors, sensors, the battery reporter and the current-view manager.
 * Every callback posts the same refreshTask to the UI thread, so refreshTitle always recomputes
 * from the singletons rather than from callback arguments. The battery callbacks first record
 * batteryState from a background task. Nothing is drawn until onShow, because titleSwitcher is
 * assigned there.
 */
package com.zenrivio.assistant.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.zenrivio.android.concurrent.TaskRunner;
import com.zenrivio.assistant.sensor.SensorAvailability;
import com.zenrivio.assistant.sensor.SensorListener;
import com.zenrivio.assistant.sensor.SensorReading;
import com.zenrivio.assistant.sensor.SensorRegistry;
import com.zenrivio.assistant.monitor.CheckUpManager;
import com.zenrivio.assistant.monitor.CheckUpManager.CheckUpState;
import com.zenrivio.assistant.monitor.CheckUpManager.CheckUpStateListener;
import com.zenrivio.assistant.resources.R;
import com.zenrivio.ap.managers.ApManager;
import com.zenrivio.cleaner.memory.ProcessKiller;
import com.zenrivio.cleaner.memory.ProcessKiller.CleanMemState;
import com.zenrivio.cleaner.memory.ProcessKiller.CleanResult;
import com.zenrivio.cleaner.memory.ProcessKiller.StateListener;
import com.zenrivio.floatingwindow.AbstractBaseAssistantView;
import com.zenrivio.floatingwindow.CurrentViewManager;
import com.zenrivio.floatingwindow.StatusManager;
import com.zenrivio.floatingwindow.StatusManager.Status;
import com.zenrivio.floatingwindow.StatusMonitor.StatusObserver;
import com.zenrivio.floatingwindow.StatusMonitorManager;
import com.zenrivio.provider.Product;
import com.zenrivio.remaintimelib.BatteryReporter;
import com.zenrivio.remaintimelib.listener.BatteryTimeListener;
import com.zenrivio.vsm.sdk.SdkRegistry;
import com.zenrivio.vsm.sdk.ThreatManager;

import java.util.Observable;
import java.util.Observer;

public class StatusBarView extends AbstractBaseAssistantView implements SensorListener,CheckUpStateListener,StateListener,StatusObserver,BatteryTimeListener, Observer {

	private Context context = null;
	/**
	 * Null until the first onShow; refreshTitle does nothing while it is null.
	 */
	private TextSwitcher titleSwitcher = null;
	/**
	 * Last text handed to the switcher; setTitle compares against it.
	 */
	private String titleText = null;
	// 1 = charging, 2 = discharging, 3 = fully charged
	private int batteryState;
	/**
	 * One shared runnable, so every listener funnels into the same refresh.
	 */
	private Runnable refreshTask = new Runnable() {
        
        @Override
        public void run() {
        	refreshTitle();
        }
    };
    /**
     * Kept separate from this class's own update() so it can be added to and removed from
     * CurrentViewManager independently of StatusManager.
     */
    private Observer viewObserver = new Observer(){

		@Override
		public void update(Observable observable, Object data) {
			TaskRunner.runOnUiThread(refreshTask);
}};
	public StatusBarView(Context context) {
		this(context, null);
	}

	public StatusBarView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public StatusBarView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	/**
	 * Works in two passes. First it picks a status for the background level. Then it picks the
	 * text by priority: the consent view shows the product name, a finished or failed check-up
	 * shows its result, a finished memory clean shows the freed percent, and otherwise each view
	 * shows its own text.
	 */
	private void refreshTitle() {
		if (null == titleSwitcher) {
			return;
		}
		String currentView = CurrentViewManager.getInstance(context).getViewName();
		int threatCount = getThreatCount();
		int notableAppCount = getNotableAppCount();
		StatusManager.Status memStatus = StatusMonitorManager.getInstance(context).getStatus(1);
		// Stays Safe when no branch matches, for example the threat view with zero threats.
		Status showStatus = Status.Safe;
		if (TextUtils.equals(currentView, DetailsWindowManagerImpl.VIEW_NAME_VSM) && threatCount > 0) {
			showStatus = StatusManager.getInstance(context).getStatus("threat");
		} else if (TextUtils.equals(currentView, DetailsWindowManagerImpl.VIEW_NAME_AP) && notableAppCount > 0) {
			showStatus = StatusManager.getInstance(context).getStatus("notable_app");
		} else if (TextUtils.equals(currentView, DetailsWindowManagerImpl.VIEW_NAME_MEM) && memStatus.equals(Status.Reminding)) {
			showStatus = StatusManager.getInstance(context).getStatus("memory_usage");
		} else if(TextUtils.equals(currentView, DetailsWindowManagerImpl.VIEW_NAME_BO)
                ||TextUtils.equals(currentView, DetailsWindowManagerImpl.DETAIL_VIEW_BO_NAME)){
		    showStatus = StatusManager.getInstance(context).getStatus("battery_optimize");
        } else if(TextUtils.equals(currentView, DetailsWindowManagerImpl.VIEW_NAME_MONETIZATION_CONSENT)){
            showStatus = StatusManager.getInstance(context).getCurrentStatus();
        }

		if (titleSwitcher != null) {
			// The level is offset by one, so a status with ordinal 0 gives level 1.
			titleSwitcher.getBackground().setLevel(showStatus.ordinal() + 1);
		}
		if(TextUtils.equals(currentView, DetailsWindowManagerImpl.VIEW_NAME_MONETIZATION_CONSENT)) {
            String productName = Product.getString(context, "product_name");
			setTitle(productName);
		} else {
            CheckUpState checkUpState = CheckUpManager.getInstance(context).getState();
            // A finished or failed check-up outranks every per-view title.
            if (CheckUpState.Idle != checkUpState && (CheckUpState.ScanFinished == checkUpState || CheckUpState.ScanFail == checkUpState)) {
                setTitle(context.getString(R.string.assistant_checkup_finished));
            } else {
                CleanMemState freeState = ProcessKiller.getInstance(context).getState();
                if (CleanMemState.CleanFinish == freeState) {
                    // The freed percentage from ProcessKiller is formatted into the string.
                    setTitle(context.getString(R.string.assistant_cleanup_label_freed, ProcessKiller.getInstance(context).getPercent()));
                } else {
                    String title = null;
                    if (TextUtils.equals(currentView, DetailsWindowManagerImpl.VIEW_NAME_VSM)) {
                        // With no threats, onReset runs and title stays null, so setTitle at the
                        // end receives null.
                        if (threatCount <= 0) {
                            onReset();
                        } else {
                            title = (threatCount == 1 ? context.getString(R.string.assistant_threat_found_1) : context.getString(R.string.assistant_threat_found_n, threatCount));
                        }
                    } else if (TextUtils.equals(currentView, DetailsWindowManagerImpl.VIEW_NAME_AP)) {
                        if (notableAppCount <= 0) {
                            onReset();
                        } else {
                            title = context.getString(R.string.assistant_notable_apps_title);
                        }
                    } else if (TextUtils.equals(currentView, DetailsWindowManagerImpl.VIEW_NAME_MEM)) {
                        title = context.getString(R.string.assistant_low_memory_title);
                    } else if(TextUtils.equals(currentView, DetailsWindowManagerImpl.VIEW_NAME_BO)
                            ||TextUtils.equals(currentView, DetailsWindowManagerImpl.DETAIL_VIEW_BO_NAME)){
                        Status mStatus = StatusManager.getInstance(getContext()).getStatus("battery_optimize");
                        boolean mIsLowBattery = SensorAvailability.isLowBattery(context);
                        if(mStatus == StatusManager.Status.Reminding) {
                            // While reminding: charging shows the charging text and fully charged
                            // shows the full text. Any other state shows the low-battery or
                            // charge-battery text, depending on isLowBattery.
                            title = batteryState == 1?context.getString(R.string.assistant_ba_icon_desc_charging):(batteryState == 3?context.getString(R.string.battery_fully_charged_desc):(!mIsLowBattery?context.getString(R.string.assistant_ba_charge_battery):context.getString(R.string.assistant_ba_low_battery)));
                        }else{
                        	if(batteryState == 1) {
                        		title = context.getString(R.string.assistant_ba_icon_desc_charging);
                        	}else if (batteryState == 3) {
                        		title = context.getString(R.string.battery_fully_charged_desc);
                        	} else {
                        		// Outside reminding, the discharging case shows the current level,
                        		// for example 80 gives the good-battery text with 80.
                        		int level = BatteryReporter.getInstance(context).getBatteryLevel();
                        		title = context.getString(R.string.assistant_ba_good_battery, level);
                        	}
                        }
                    } else {
                        // Any unmatched view, including a null view name, shows the no-issue text.
                        title = context.getString(R.string.assistant_no_issue);
                    }
                    setTitle(title);
                }
            }
        }
	}

	private int getNotableAppCount() {
		return ApManager.getInstance(context).getNotableAppCount();
	}

	/**
	 * Returns 0 when the threat SDK object is not registered.
	 */
	private int getThreatCount() {
		int count = 0;
		ThreatManager threatMgr = (ThreatManager) SdkRegistry.getInstance(context).getObject("sdk:ThreatMgr");
		if (threatMgr != null) {
			count = threatMgr.getThreatCount();
		}
		return count;
	}

	private void setTitle(String title) {
		// TextUtils.equals accepts nulls; skipping equal text avoids replaying the switcher
		// animation.
		if (!TextUtils.equals(this.titleText, title)) {
			this.titleText = title;
			this.titleSwitcher.setText(titleText);
		}
	}

	@Override
	public void onFullyCharged() {
		// The state write happens on a background thread, and only the refresh goes to the UI
		// thread.
		TaskRunner.runInBackground(new Runnable() {

			@Override
			public void run() {
				batteryState = 3;
				TaskRunner.runOnUiThread(refreshTask);
			}
		});
	}

	@Override
	public void onLicenseChanged() {
	}

	@Override
	public void onSensorChanged() {
		TaskRunner.runOnUiThread(refreshTask);
	}

	@Override
	public void onShow() {
		super.onShow();

		// The same four ids are unregistered in onHide; the two lists must stay matched or the
		// view stays registered after hiding.
		StatusMonitorManager.getInstance(context).registerObserver(2, this);
		StatusMonitorManager.getInstance(context).registerObserver(4, this);
		StatusMonitorManager.getInstance(context).registerObserver(1, this);
		StatusMonitorManager.getInstance(context).registerObserver(8, this);
		StatusManager.getInstance(context).addObserver(this);
		CheckUpManager.getInstance(context).registerStateListener(this);
		ProcessKiller.getInstance(context).addStateListener(this);

		findViewById(R.id.shield_click_area).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(final View v) {
				onReset();
			}
		});

		// Assigned on every show; before the first show, refreshTitle returns immediately.
		titleSwitcher = (TextSwitcher) findViewById(R.id.switcher);
		titleSwitcher.setFactory(new ViewSwitcher.ViewFactory() {

			@SuppressLint("InflateParams")
			@Override
			public View makeView() {
				TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.assistant_title, null);
				// viewDirection comes from the base class: 0 aligns the text right, anything else
				// aligns it left.
				int gravity = (viewDirection == 0) ? Gravity.RIGHT : Gravity.LEFT;
				textView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, gravity | Gravity.CENTER_VERTICAL));
				textView.setGravity(gravity | Gravity.CENTER_VERTICAL);
				return textView;
			}
		});
		// Either sensor may be missing from the registry, hence the null checks.
		SensorReading hogApp = SensorRegistry.getInstance(context).getSensor("hog_apps");
		if (hogApp != null)
			hogApp.addListener(this);
		SensorReading sensor = SensorRegistry.getInstance(context).getSensor("sensors");
		if (sensor != null)
			sensor.addListener(this);
		BatteryReporter.getInstance(context).addListener(this);
		CurrentViewManager.getInstance(context).addObserver(viewObserver);
		// Draws the title at once instead of waiting for the first callback.
		refreshTitle();
	}

	@Override
	public void onChargeTimeChanged(long chargingTime, int level) {
		// Only marks the state as charging (1); the time and level arguments are not used.
		TaskRunner.runInBackground(new Runnable() {

			@Override
			public void run() {
				batteryState = 1;
				TaskRunner.runOnUiThread(refreshTask);
			}
		});
	}

	@Override
	public void onStateChanged(CheckUpState state) {
		TaskRunner.runOnUiThread(refreshTask);
	}

	@Override
	public void onStateChanged(CleanMemState state, CleanResult result) {
		TaskRunner.runOnUiThread(refreshTask);
	}

	@Override
	public void onHide() {
		super.onHide();

		StatusMonitorManager.getInstance(context).unregisterObserver(4, this);
		StatusMonitorManager.getInstance(context).unregisterObserver(2, this);
		StatusMonitorManager.getInstance(context).unregisterObserver(1, this);
		StatusMonitorManager.getInstance(context).unregisterObserver(8, this);
		StatusManager.getInstance(context).deleteObserver(this);
		CheckUpManager.getInstance(context).unregisterStateListener(this);
		ProcessKiller.getInstance(context).removeStateListener(this);

		SensorReading hogApp = SensorRegistry.getInstance(context).getSensor("hog_apps");
		if (hogApp != null)
			hogApp.removeListener(this);
		SensorReading sensor = SensorRegistry.getInstance(context).getSensor("sensors");
		if (sensor != null)
			sensor.removeListener(this);
		
		CurrentViewManager.getInstance(context).deleteObserver(viewObserver);
		BatteryReporter.getInstance(context).removeListener(this);
		// Clears this view's own click listener; the shield area's listener is set again on the
		// next onShow.
		setOnClickListener(null);
	}

	@Override
	public void onDischargeTimeChanged(long chargingTime, int level) {

		// Marks the state as discharging (2); the arguments are ignored here too.
		TaskRunner.runInBackground(new Runnable() {

			@Override
			public void run() {
				batteryState = 2;
				TaskRunner.runOnUiThread(refreshTask);
			}
		});
	}

	@Override
	public void onStatusChanged(int status) {
		TaskRunner.runOnUiThread(refreshTask);
	}

    @Override
    public void update(Observable observable, Object o) { TaskRunner.runOnUiThread(refreshTask); }

}
