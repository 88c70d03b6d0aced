/*
 * Broadcast receiver that forwards every intent it gets, with its context, to
 * CloudScanActionHandler.handle without looking at it.
 */
package com.zenrivio.cloudscan.mc20;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class CloudScanReceiver extends BroadcastReceiver {
	public CloudScanReceiver() {}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		CloudScanActionHandler.handle(context, intent);
	}
}
