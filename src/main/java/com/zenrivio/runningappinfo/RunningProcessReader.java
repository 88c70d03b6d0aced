/*
 * Builds ActivityManager.RunningAppProcessInfo records from the ps shell command rather than from
 * the system's process list. runPSCommand captures the raw ps output.
 * getRunningAppProcessesOnLollipopMR1 parses each row into a pid, a process name and a package.
 * nameToUid turns the row's user name into a numeric uid, and getProcessesImportance supplies an
 * importance per pid from the running services. The class keeps no mutable state, and NAME_2_UID
 * is a fixed table read only by nameToUid.
 */
package com.zenrivio.runningappinfo;

import android.app.ActivityManager;
import android.content.Context;

import com.zenrivio.android.debug.McLog;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final public class RunningProcessReader {
	private static final String TAG = "RunningProcessReader";
	/**
	 * Size of each user's uid block: nameToUid places user N's app uids from N * AID_USER +
	 * AID_USER / 10 upward.
	 */
	private static final int AID_USER = 100000;
	public static class NameUidEntry {
		public final String name;
		public final int uid;
		public NameUidEntry(String name, int uid) {
			this.name = name;
			this.uid = uid;
		}
	}
	
	/**
	 * Fixed ps user names paired with their uids, scanned in order by nameToUid; a name not listed
	 * here falls back to 9998.
	 */
	private final static NameUidEntry[] NAME_2_UID = new NameUidEntry[] {
		new NameUidEntry("root", 0),
		new NameUidEntry("system", 1000),
		new NameUidEntry("radio", 1001),
		new NameUidEntry("bluetooth", 1002),
		new NameUidEntry("graphics", 1003),
		new NameUidEntry("input", 1004),
		new NameUidEntry("audio", 1005),
		new NameUidEntry("camera", 1006),
		new NameUidEntry("log", 1007),
		new NameUidEntry("compass", 1008),
		new NameUidEntry("mount", 1009),
		new NameUidEntry("wifi", 1010),
		new NameUidEntry("adb", 1011),
		new NameUidEntry("install", 1012),
		new NameUidEntry("media", 1013),
		new NameUidEntry("dhcp", 1014),
		new NameUidEntry("sdcard_rw", 1015),
		new NameUidEntry("vpn", 1016),
		new NameUidEntry("keystore", 1017),
		new NameUidEntry("usb", 1018),
		new NameUidEntry("drm", 1019),
		new NameUidEntry("mdnsr", 1020),
		new NameUidEntry("gps", 1021),
		new NameUidEntry("media_rw", 1023),
		new NameUidEntry("mtp", 1024),
		new NameUidEntry("drmrpc", 1026),
		new NameUidEntry("nfc", 1027),
		new NameUidEntry("sdcard_r", 1028),
		new NameUidEntry("clat", 1029),
		new NameUidEntry("loop_radio", 1030),
		new NameUidEntry("mediadrm", 1031),
		new NameUidEntry("package_info", 1032),
		new NameUidEntry("sdcard_pics", 1033),
		new NameUidEntry("sdcard_av", 1034),
		new NameUidEntry("sdcard_all", 1035),
		new NameUidEntry("logd", 1036),
		new NameUidEntry("shared_relro", 1037),
		new NameUidEntry("dbus", 1038),
		
		new NameUidEntry("theme_man", 1300),
		new NameUidEntry("shell", 2000),
		new NameUidEntry("cache", 2001),
		new NameUidEntry("diag", 2002),
		new NameUidEntry("net_bt_admin", 3001),
		new NameUidEntry("net_bt", 3002),
		new NameUidEntry("inet", 3003),
		new NameUidEntry("net_raw", 3004),
		new NameUidEntry("net_admin", 3005),
		new NameUidEntry("net_bw_stats", 3006),
		new NameUidEntry("net_bw_acct", 3007),
		new NameUidEntry("net_bt_stack", 3008),
		new NameUidEntry("everybody", 9997),
		new NameUidEntry("misc", 9998),
        new NameUidEntry("nobody", 9999)
	};
	
	public RunningProcessReader() {
	}
	
    /**
     * Asks ActivityManager for at most 400 running services and maps the pid of each process
     * hosting a started service to an importance; pids with no such service are absent from the
     * map.
     */
    private static Map<Integer, Integer> getProcessesImportance(Context context) {
    	Map<Integer, Integer> result = new HashMap<Integer, Integer>(); 
		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningServiceInfo> runningServices = activityManager.getRunningServices(400);
		for (ActivityManager.RunningServiceInfo i: runningServices) {
			// Services that are only bound, or that have no process (pid 0), contribute nothing.
			if (i.started && i.pid != 0) {
				// A foreground, persistent or system service ranks its process as
				// IMPORTANCE_FOREGROUND; any other service ranks it as IMPORTANCE_SERVICE.
				int importance = ((i.flags & (ActivityManager.RunningServiceInfo.FLAG_FOREGROUND | ActivityManager.RunningServiceInfo.FLAG_PERSISTENT_PROCESS | ActivityManager.RunningServiceInfo.FLAG_SYSTEM_PROCESS)) != 0) 
						? ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND 
						: ActivityManager.RunningAppProcessInfo.IMPORTANCE_SERVICE;
				// Several services can share one pid, and the smaller value (the more important
				// rank) wins, so one foreground service outranks plain ones in the same process.
				Integer lastImp = result.get(i.pid);
				if (lastImp == null || importance < lastImp)
					result.put(i.pid, importance);
			}
		}
		return result;
    }
    
	public static List<ActivityManager.RunningAppProcessInfo> getRunningAppProcesses(Context context) {
		return Collections.emptyList();
	}
	
    /**
     * Combines the ps rows with the service importances. A row that fails to parse is logged and
     * skipped, so the result can be shorter than the ps output, and it is empty if ps produced
     * nothing.
     */
    private static List<ActivityManager.RunningAppProcessInfo> getRunningAppProcessesOnLollipopMR1(Context context) {
		LinkedList<ActivityManager.RunningAppProcessInfo> result = new LinkedList<ActivityManager.RunningAppProcessInfo>();
		List<String> processes = runPSCommand();
		Map<Integer, Integer> importances = getProcessesImportance(context);
		for (String entry : processes) {
			// Columns are split on runs of spaces: index 0 is the user, 1 the pid and 8 the
			// process name.
			String[] entryInfo = entry.split("[ ]{1,}");
			// Drops rows with fewer than 9 columns or with a name that has no dot, which excludes
			// the header row.
			if (entryInfo.length >= 9 && entryInfo[8].contains(".")) {
				try {
					Integer pid = Integer.valueOf(entryInfo[1]);
					// A name like "com.example:remote" yields the package "com.example"; a name
					// without a colon is its own package.
					int packagePos = entryInfo[8].indexOf(":"); 
					String packageName = packagePos != -1 ? entryInfo[8].substring(0, packagePos) : entryInfo[8];
					ActivityManager.RunningAppProcessInfo i = new ActivityManager.RunningAppProcessInfo(
							entryInfo[8], pid, new String[]{packageName});
					i.uid = nameToUid(entryInfo[0]);
					Integer importance = importances.get(pid);
					// A process that hosts no started service defaults to IMPORTANCE_CACHED.
					i.importance = importance != null ? importance : ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
					result.add(i);
				}
				catch (Exception err) {
					// A non-numeric pid column throws above, and only that row is lost.
					McLog.INSTANCE.w(TAG, err, "getRunningAppProcessInfo() - " + entry);
				}
			}
		}
		
		return result;
	}
	
    /**
     * Returns the uid for a ps user name. A name of the form u<user>_a<app> is computed, any other
     * name is looked up in NAME_2_UID, and anything unmatched or unparsable yields 9998.
     */
    private static int nameToUid(String name) {
    	int res = 9998;
    	try {
	    	Pattern p = Pattern.compile("u(\\d+)_a(\\d+)");
	    	Matcher m = p.matcher(name);
	    	if (!m.matches()) {
		    	for (int i = 0; i < NAME_2_UID.length; ++i) {
		    		if (NAME_2_UID[i].name.equals(name))
		    			return NAME_2_UID[i].uid;
		    	}
	    	}
	    	else {
	    		try {
		    		// A digit group too long for an int throws NumberFormatException, which is
		    		// caught below, so res stays 9998.
		    		int userId = Integer.valueOf(m.group(1)).intValue();
		    		int appId = Integer.valueOf(m.group(2)).intValue();
		    		// Example: "u0_a57" gives 100000*0 + 10000 + 57 = 10057, and "u10_a3" gives
		    		// 1000000 + 10000 + 3 = 1010003.
		    		res = AID_USER * userId + (AID_USER / 10) + appId;
	    		}
	    		catch (Exception err) {
	    			//just ignore
	    		}
	    	}
    	}
    	catch (IllegalArgumentException err) {
    		McLog.INSTANCE.w(TAG, "Error retrieving uid");
    	}
    	
    	return res;
    }
    
    /**
     * Runs ps and returns its standard output, one entry per line. On any exception it logs a
     * warning and returns the lines read so far, possibly none.
     */
    private static List<String> runPSCommand() {
    	LinkedList<String> result = new LinkedList<String>();
    	try {
    		String name = "ps";
    		Process p = Runtime.getRuntime().exec(name);
    		BufferedReader reader = new BufferedReader( new InputStreamReader(p.getInputStream()));
    		String line;
    		while ((line = reader.readLine()) != null)
    			result.add(line);
    		reader.close();
    		p.destroy();
    	}
    	catch (Exception err) {
    		McLog.INSTANCE.w(TAG, err, "runPSCommand()");
    	}
    	// The captured list is logged at debug level whether or not reading succeeded.
    	McLog.INSTANCE.d(TAG, "ps = " + result);
		return result;
    }
}
