/*
 * Floating-window icon that shows how many battery hog apps the "hog_apps" count sensor reports,
 * and hides itself when the count is zero or the feature is off. onShow reads the current count,
 * draws the cached value, installs the click launcher and subscribes to the sensor. onHide
 * unsubscribes, so sensor callbacks arrive only while the icon is shown. Counts reach updateCount
 * from refreshHogAppCount or onSensorChanged, both through runnables posted with TaskRunner, and
 * updateCount caches the last value in hogAppCount.
 */
package com.zenrivio.assistant.ui;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrivio.android.concurrent.TaskRunner;
import com.zenrivio.assistant.resources.R;
import com.zenrivio.assistant.sensor.CountSensor;
import com.zenrivio.assistant.sensor.SensorListener;
import com.zenrivio.assistant.sensor.SensorRegistry;
import com.zenrivio.floatingwindow.AbsFeatureIconView;
import com.zenrivio.floatingwindow.IBaseAssistantView;
import com.zenrivio.license.LicenseObserver;

public class HogAppsView extends AbsFeatureIconView implements SensorListener, CountCallback, LicenseObserver {

	/**
	 * Set only inside the runnable posted by refreshHogAppCount, so it stays false while no
	 * hog_apps sensor is registered.
	 */
	private boolean hogAppsLoaded = false;
	
	/**
	 * Last count drawn by updateCount; onShow redraws it at once, before the fresh reading posted
	 * by refreshHogAppCount arrives.
	 */
	private int hogAppCount;
	public HogAppsView(Context context) {
		super(context);
	}

	public HogAppsView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HogAppsView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	/**
	 * Reads the sensor on the calling thread but delivers the count later through a posted
	 * runnable. With no callback or no sensor, nothing is posted and hogAppsLoaded is left
	 * unchanged.
	 */
	private void refreshHogAppCount(Context context, final CountCallback callback) {
		if (callback == null) return;
		CountSensor sensor = (CountSensor) SensorRegistry.getInstance(context).getSensor("hog_apps");
		if (sensor != null) {
			final int count = sensor.getCount();
			TaskRunner.post(new Runnable() {
                @Override
                public void run() {
                    hogAppsLoaded = true;
                    callback.updateCount(count);
                }
            });
		}
	}

	@Override
	public void onSensorChanged() {
		CountSensor sensor = (CountSensor) SensorRegistry.getInstance(getContext()).getSensor("hog_apps");
		if (sensor != null) {
			final int count = sensor.getCount();
			// Only positive counts are forwarded, so a reading of zero leaves the icon as it was
			// last drawn.
			if (count > 0) { 
				TaskRunner.post(new Runnable() {
		            @Override
		            public void run() {
		                updateCount(count);
		            }
		        });
			}
		}
	}
	
	@Override
	public void onShow() {
		super.onShow();
		refreshHogAppCount(getContext(), this);
		updateCount(hogAppCount);
		// Replaced on every onShow. A click opens HogAppsActivity by its action string, marks the
		// relayout callback's action as done first, then reports the widget tap.
		setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	Context context = v.getContext();
            	Intent intent = new Intent();
    			// NEW_TASK lets the launch start from a view context that is not an Activity;
    			// CLEAR_TOP reuses an instance already in the task instead of stacking another.
    			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
    			intent.setAction("com.zenrivio.assistant.ui.HogAppsActivity");
    			if (relayoutCallback != null) {
    				relayoutCallback.setActionState(IBaseAssistantView.ActionState.ACTION_DONE);
    			}
    			startActivitySafely(context, intent);
    			
    			reportWidgetAction("Battery Hog Apps");
            }
        });
		CountSensor sensor = (CountSensor) SensorRegistry.getInstance(getContext()).getSensor("hog_apps");
		if (sensor != null) {
			sensor.registerListener(this);
		}
	}

	@Override
	/**
	 * Shows the hog apps count label, or hides the view when the feature
	 * is disabled or the count is zero.
	 */
	public void updateCount(int count) {
		Context context = getContext();

		View icon = findViewById(R.id.icon);
		ImageView iconOverlay = (ImageView)findViewById(R.id.notifycount);
		TextView lite = (TextView)findViewById(R.id.lable);

		if (isFeatureEnabled() && count > 0) {
			setVisibility(View.VISIBLE);
			setEnabled(true);
			setClickable(true);
			icon.setEnabled(true);
			CharSequence msg = context.getResources().getQuantityString(R.plurals.assistant_hogapps_label_n, count, Integer.valueOf(count));
			lite.setText(msg);
			iconOverlay.setVisibility(View.GONE);
		} else {
			setVisibility(View.GONE);
		}

		requestRelayout();

		// Cached even when the view was hidden, so a later onShow redraws with this value.
		hogAppCount = count; 
	}

	@Override
	protected String getFeatureURI() {
		return "bo";
	}
	
	@Override
	public void onHide() {
		super.onHide();
		CountSensor sensor = (CountSensor) SensorRegistry.getInstance(getContext()).getSensor("hog_apps");
		if (sensor != null) {
			sensor.unregisterListener(this);
		}
	}
	
	public boolean isHogAppsLoaded() {
		return hogAppsLoaded;
	}
	
	@Override
	public void setUpdateViewRelayoutCallback(IBaseAssistantView.UpdateViewRelayoutCallback callback) {		
		super.setUpdateViewRelayoutCallback(callback);
	}
}
