/*
 * Base for commands that add status report fields. addReportParams reads the threat count, the
 * stored last-scan and last-update times and the reminder schedule. It stores them under the Keys
 * names as seconds shifted by the local time zone offset.
 */
package com.zenrivio.vsm.mss.commands;

import android.content.Context;

import com.zenrivio.vsm.config.SettingsStore;
import com.zenrivio.vsm.sdk.SdkRegistry;
import com.zenrivio.vsm.sdk.ThreatManager;
import com.zenrivio.vsmandroid.ReminderScheduler;

import java.util.TimeZone;

public abstract class VsmBaseCommandEx extends BaseCommand{
	SettingsStore config = null;
	Context appContext = null;
	String tag = null;
	
	public VsmBaseCommandEx(Context c, String cmd) {
		super(c, cmd);
		appContext = c.getApplicationContext();
		config = SettingsStore.getInstance(c);
	}
	
	public enum Keys{
		ost,
		re, 
		ls,
		lu,
		ns,
	};
	/**
	 * ost is 0 when the threat manager holds at least one threat. It is 3 otherwise, including
	 * when no manager is registered. re=204 is added only when ost is 0.
	 */
	protected void addReportParams(Context c) {
		ThreatManager threatMgr = (ThreatManager) SdkRegistry.from(c).getService("sdk:ThreatMgr");
		int os = 3;
		if(threatMgr != null && threatMgr.count() > 0)
			os = 0;
		
		long now = System.currentTimeMillis();
		// Offset in seconds, added to each timestamp below; for example, UTC+2 gives 7200.
		long gmtOffset = TimeZone.getDefault().getOffset(now) / 1000;
		long appLastScan = now/1000;
		long appLastup = now/1000;
		
		long appLastScanLocal = config.getLong("SETTINGS", "reportLastScan", appLastScan);
		long appLastUpdateLocal = config.getLong("SETTINGS", "reportLastUpdate", appLastup);
		// A stored value equal to this fixed constant is treated as unset and replaced by the
		// current time in seconds.
		if (Long.toString(appLastUpdateLocal).equals("1318818380000")){
			appLastUpdateLocal = appLastup;
		}
		long appNextScan = ReminderScheduler.getInstance(c).getLastTime() / 1000;
		// In the same way, a next-scan value of zero or this fixed constant falls back to the
		// current time in seconds.
		if (Long.toString(appNextScan).equals("1295378940826") || 
				Long.toString(appNextScan).equals("0")){
			appNextScan = appLastup;
		}
		putValue(Keys.ost, os);
		if(os == 0)
			putValue(Keys.re, 204);
		putValue(Keys.ls, appLastScanLocal + gmtOffset);
		putValue(Keys.lu, appLastUpdateLocal + gmtOffset);
		putValue(Keys.ns, appNextScan + gmtOffset);
	}
	
}
