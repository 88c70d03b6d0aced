/*
 * Turns battery broadcasts into BatteryStatus snapshots and forwards them to the BatteryReporter
 * and BatteryMonitor singletons. A change is reported only when level, plug state or charge status
 * differ from the last snapshot. Low and okay broadcasts just toggle the reporter's low-battery
 * flag.
 */
package com.zenrivio.remaintimelib;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.SystemClock;

import com.zenrivio.remaintimelib.battery.BatteryMonitor;
import com.zenrivio.remaintimelib.battery.BatteryStatus;

public class BatteryInfoReceiver extends BroadcastReceiver {
	private BatteryReporter reporter;
	/**
	 * Static so the previous snapshot survives across receiver instances in the same process; it
	 * is the baseline each new broadcast is compared with.
	 */
	private static BatteryStatus lastStatus = null;
	private BatteryMonitor monitor;

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		reporter = BatteryReporter.getInstance(context);
		monitor = BatteryMonitor.getInstance(context);

		if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
			// Time since boot, which keeps counting through sleep and is unaffected by wall-clock
			// changes.
			long timestamp = SystemClock.elapsedRealtime();
			int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
			int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
			int plugged = intent
					.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
			int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS,
					BatteryManager.BATTERY_STATUS_UNKNOWN);
			BatteryStatus battery = new BatteryStatus();
			battery.setLevel(level);
			battery.setPlugged(plugged);
			battery.setScale(scale);
			battery.setStatus(status);
			battery.setTimestamp(timestamp);

			// Scale and timestamp are not compared. Example: last level 50 unplugged, new level 50
			// plugged in gives a report but no level notification.
			if (lastStatus != null) {
				if (lastStatus.getLevel() != battery.getLevel()
						|| lastStatus.getPlugged() != battery.getPlugged()
						|| lastStatus.getStatus() != battery.getStatus()) {
					if(lastStatus.getLevel() != battery.getLevel()){
						monitor.notifyLevelChanged(battery);
					}
					lastStatus = battery;
					reporter.reportStatus(lastStatus);
				}
			} else {
				lastStatus = battery;
				reporter.reportStatus(lastStatus);
			}
		} else if (Intent.ACTION_BATTERY_LOW.equals(action)) {
			reporter.setBatteryLow(true);
		} else if (Intent.ACTION_BATTERY_OKAY.equals(action)) {
			reporter.setBatteryLow(false);
		}
	}
}
