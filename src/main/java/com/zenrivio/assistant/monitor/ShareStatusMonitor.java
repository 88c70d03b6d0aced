/*
 * Publishes the share feature's state to the StatusManager under the key "share": Safe when share
 * settings are enabled, Idle otherwise. The constructor pushes the current state once, and
 * syncStatus writes only when the value differs. Start and stop monitoring do nothing, so new
 * states reach the manager only through syncStatus calls.
 */
package com.zenrivio.assistant.monitor;

import android.content.Context;

import com.zenrivio.assistant.share.ShareSettings;
import com.zenrivio.floatingwindow.BaseStatusMonitor;
import com.zenrivio.floatingwindow.StatusManager;

public class ShareStatusMonitor extends BaseStatusMonitor {
	public ShareStatusMonitor(Context context, int accessType)
	{
		super(context, accessType);
		
		// getStatus reads appContext, so it must be set before syncStatus runs.
		appContext = context.getApplicationContext();
		
		syncStatus();
	}
	
	public void syncStatus() {
		StatusManager.Status shareStatus = getStatus();
		StatusManager.Status curStatus = StatusManager.getInstance(appContext).getStatus("share");
		
		// Writing is skipped when the stored status already matches, so unchanged settings cause
		// no update.
		if(shareStatus != null && shareStatus != curStatus) {
			StatusManager.getInstance(appContext).setStatus("share", shareStatus);
		}
	}

	@Override
	public StatusManager.Status getStatus() {
		if(ShareSettings.isEnabled(appContext)) {
			return StatusManager.Status.Safe;
		}
		
		return StatusManager.Status.Idle;
	}

	@Override
	public void startMonitoring() {
	}

	@Override
	public void stopMonitoring() {
	}

	private Context appContext;
}
