package com.zenrivio.data.sdk;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.data.db.BeanDataUsed;
import com.zenrivio.data.db.DataUsedDao;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * This class provides data usage report related APIs for generic clients,
 * built from the stored daily usage records.
 */
public class DataUsageReporter implements Serializable {
	private static final long serialVersionUID = -5304732888437163105L;

	/**
	 * cache of total usage data for each day
	 * same format as BeanDataUsed group by pkgName
	 * 1st key - day
	 * 2nd key - pkgName
	 */
	private LinkedHashMap<String,Map<String,AppUsageInfo>> mCacheMap = new LinkedHashMap<String, Map<String,AppUsageInfo>>();

	/**
	 * Constructor. Cache the given usage data list for later usage inside the
	 * created object.
	 */
	private DataUsageReporter(Context context, ArrayList<BeanDataUsed> list) {
		// A second record for the same day and package replaces the first one instead of being
		// added to it.
		for(BeanDataUsed bean:list){
			String day = bean.getUseDate();
			Map<String,AppUsageInfo> map = mCacheMap.get(day);
			if(null==map){
				map = new HashMap<String, AppUsageInfo>();
				mCacheMap.put(day, map);
			}
			AppUsageInfo item = toUsageInfo(bean);
			map.put(item.pkgName, item);
		}
	}

	/**
	 * Get data usage information of a specific app during the given date
	 * period. The target app is identified by its package name. If the
	 * package cannot be found, a blank AppUsageInfo is returned.
	 * @param pkgName the name of a package.
	 * @param from the start day of the date period. Inclusive.
	 * @param to   the end day of the date period. Inclusive. Can be the same day as from or different.
	 * @return an AppUsageInfo object.
	 */
	public static AppUsageInfo getUsageForApp(Context context, String pkgName, String from, String to) {
		// These two names are synthetic entries built only by getUsageForAll, so they must be
		// looked up in the full report.
		if ("System".equals(pkgName) || "Uninstalled Apps".equals(pkgName)) {
			return findUsageForApp(context, pkgName, from, to);
		}
		DataUsageReporter reporter = prepareReporter(context, from, to);
		AppUsageInfo result = new AppUsageInfo();
		result.pkgName = pkgName;
		AppUsageInfo ttlApp = new AppUsageInfo();
		ttlApp.pkgName = "Total";
		for(String day:reporter.mCacheMap.keySet()){
			// Days are compared as strings, so from, to and stored days must share a format that
			// sorts by date, for example zero-padded year-month-day.
			boolean fromOk = day.compareTo(from) >= 0;
			boolean toOk = day.compareTo(to) <= 0;
			if(!fromOk || !toOk){
				continue;
			}
			Map<String, AppUsageInfo> dayMap = reporter.mCacheMap.get(day);
			AppUsageInfo app = dayMap.get(pkgName);
			// Each day's "Total" record is the denominator; with no such record totalPercent stays
			// 0.
			AppUsageInfo total = dayMap.get(ttlApp.pkgName);
			if(app!=null) {
				DataUsageReporter.accumulate(result, app);
			}
			if(total!=null) {
				DataUsageReporter.accumulate(ttlApp, total);
			}
		}
		// Example: 30 bytes for the app over 120 total gives totalPercent 0.25.
		DataUsageReporter.computePercents(result, ttlApp);
		if(Logger.isLoggable(DataUsageReporter.class.getSimpleName(), 3)) {
			Logger.d(DataUsageReporter.class.getSimpleName(), Thread.currentThread().getName() +
					" DataUsageReporter getUsageForApp, AppUsageInfo is " + result);
		}
		return result;
	}

	/**
	 * Convert a BeanDataUsed object, as a genre data usage model used by data
	 * manager layer, to an AppUsageInfo object, which is a UI model for data
	 * usage report.
	 * @param bean a BeanDataUsed object for conversion.
	 * @return an AppUsageInfo object converted from the BeanDataUsed obj.
	 */
	private AppUsageInfo toUsageInfo(BeanDataUsed bean) {
		AppUsageInfo info = new AppUsageInfo();
		info.pkgName = bean.getPkgName();
		info.bgUsage = bean.getMobiBg();
		info.fgUsage = bean.getMobiFg();
		info.downLinkUsage = bean.getMobiRx();
		info.upLinkUsage = bean.getMobiTx();
		// Total is downlink plus uplink; background and foreground are kept separately and are not
		// part of this sum.
		info.totalUsage = info.downLinkUsage + info.upLinkUsage;
		return info;
	}

	/**
	 * Find all the apps in the system being allowed network permission.
	 * @param context a context.
	 * @return A list of usage entries, one per package with internet permission.
	 */
	static private List<AppUsageInfo> getInternetApps(Context context) {
		List<AppUsageInfo> result = new ArrayList<AppUsageInfo>();
		PackageManager pm = context.getPackageManager();
        List<PackageInfo> pkgList = pm.getInstalledPackages(
        		PackageManager.GET_PERMISSIONS|PackageManager.GET_UNINSTALLED_PACKAGES);
        for(PackageInfo pi:pkgList) {
        	if(PermissionUtils.hasPermission(context, Manifest.permission.INTERNET, pi.packageName)) {
        		AppUsageInfo info = new AppUsageInfo();
        		info.pkgName = pi.packageName;
        		result.add(info);
        	}
        }
        return result;
	}

	/**
	 * Query data usage of all the apps and system in a given date period.
	 * Both the begin date and the end date are inclusive.
	 * @param context a context.
	 * @param from - the start day of the date period. Inclusive.
	 * @param to   - the end day of the date period. Can be the same day
	 *               as the begin day. Inclusive.
	 * @return a list of each app and their data usage within the given date period.
	 */
	static public List<AppUsageInfo> getUsageForAll(Context context, String from, String to) {
		DataUsageReporter reporter = prepareReporter(context, from, to);

		/* Create a map to collect: key -> package name, value -> app usage info */
		HashMap<String, AppUsageInfo> sum = new HashMap<String, AppUsageInfo>();

		/* Iterate through all apps and each date */
		for(String day:reporter.mCacheMap.keySet()){
			boolean fromOk = day.compareTo(from) >= 0;
			boolean toOk = day.compareTo(to) <= 0;
			if(!fromOk||!toOk){
				continue;
			}
			Map<String, AppUsageInfo> dayMap = reporter.mCacheMap.get(day);

			/* Iterate through all apps on this specific day */
			for(String pkg:dayMap.keySet()){
				AppUsageInfo item = dayMap.get(pkg);
				AppUsageInfo tmp = sum.get(pkg);
				if(tmp==null){
					tmp = new AppUsageInfo();
					tmp.pkgName = item.pkgName;
					sum.put(pkg, tmp);
				}

				/* Accumulate data usage for an app */
				DataUsageReporter.accumulate(tmp, item);
			}
		}

		/* Compute percentage information for each app */
		AppUsageInfo total = sum.remove("Total");
		if(null == total){
			total = new AppUsageInfo();
			total.pkgName = "Total";
		}

		/* Aggregate to System App */
		AppUsageInfo sys = total.copy();
		sys.pkgName = "System";
		for(AppUsageInfo info:sum.values()){
			DataUsageReporter.computePercents(info, total);
			// Percents are set on each app before the list is copied, so the copies share them.
			DataUsageReporter.subtract(sys, info);
		}
		DataUsageReporter.computePercents(sys, total);
		/* all system traffic is counted as background traffic */
		sys.fgUsage = 0;
		sys.fgPercent = 0f;
		sys.bgUsage = sys.upLinkUsage + sys.downLinkUsage;
		sys.bgPercent = 1f;

		/* Result list */
		Collection<AppUsageInfo> list = sum.values();
		ArrayList<AppUsageInfo> result = new ArrayList<AppUsageInfo>(list);
		// Snapshot without the System entry, so System is never checked against the installed list
		// below.
		ArrayList<AppUsageInfo> rawList = (ArrayList<AppUsageInfo>) result.clone();
		// A zero or negative remainder is left out of the result.
		if(sys.totalUsage>0) {
			result.add(sys);
		}

		/* Add uninstalled apps */
		List<AppUsageInfo> allApps = getInternetApps(context);
		AppUsageInfo unknownApp = new AppUsageInfo();
		unknownApp.pkgName = "Uninstalled Apps";

		// Linear search per app, which costs apps times installed packages.
		for(AppUsageInfo app:rawList){
			boolean found = false;
			for(AppUsageInfo appUsageInfo:allApps){
				if(appUsageInfo.pkgName.equals(app.pkgName)){
					found = true;
					break;
				}
			}
			if(!found){
				// Removes by equality; AppUsageInfo does not override equals, so this removes this
				// exact object.
				result.remove(app);

				/* Accumulate Unknown App usage */
				unknownApp.totalUsage += app.totalUsage;
				unknownApp.upLinkUsage += app.upLinkUsage;
				unknownApp.downLinkUsage += app.downLinkUsage;
				unknownApp.fgUsage += app.fgUsage;
				unknownApp.bgUsage += app.bgUsage;
			}
		}
		// Percents are computed only after all missing apps are summed.
		if(unknownApp.totalUsage>0){
			DataUsageReporter.computePercents(unknownApp, total);
			result.add(unknownApp);
		}

		if(Logger.isLoggable(DataUsageReporter.class.getSimpleName(), 3)) {
			Logger.d(DataUsageReporter.class.getSimpleName(),
					Thread.currentThread().getName() + " DataUsageReporter getUsageForAll, result.size is " + result.size());
			for (AppUsageInfo appUsageInfo : result) {
				Logger.d(DataUsageReporter.class.getSimpleName(), appUsageInfo.toString());
			}
		}
		return result;
	}


	/**
	 * Calculate and set percentage field of an app by the total data usage of
	 * all apps.
	 * @param app the app (data usage) to be set.
	 * @param total the sum up of all apps.
	 * 
	 */
	static private void computePercents(AppUsageInfo app, AppUsageInfo total) {
		// A zero total leaves the split percents at 0 instead of dividing by zero.
		if(app.totalUsage>0) {
			app.bgPercent = (float)app.bgUsage/(float)app.totalUsage;
			app.downLinkPercent = (float)app.downLinkUsage/(float)app.totalUsage;
			app.fgPercent = (float)app.fgUsage/(float)app.totalUsage;
			app.upLinkPercent = (float)app.upLinkUsage/(float)app.totalUsage;
		}
		if(total.totalUsage>0) {
			app.totalPercent = (float)app.totalUsage/(float)total.totalUsage;
		}
	}
	
	/**
	 * Find app data usage of a specific app inside the given date period.
	 * @return the last matching entry of the full report, or a blank entry
	 *         for the package if none matches.
	 */
	private static AppUsageInfo findUsageForApp(Context context, String pkgName, String from, String to) {
		List<AppUsageInfo> list = getUsageForAll(context, from, to);
		AppUsageInfo result = new AppUsageInfo();
		result.pkgName = pkgName;
		// No break, so the last match wins.
		for(AppUsageInfo item:list) {
			if(pkgName.equals(item.pkgName)) {
				result = item;
			}
		}
		return result;
	}

	/**
	 * Prepare a DataUsageReporter instance to be further queried.
	 * @param context a context.
	 * @param from - the start day of the date period. Inclusive.
	 * @param to   - the end day of the date period. Can be the same day
	 * as the begin day. Inclusive.
	 * @return a DataUsageReporter used for query.
	 */
	private static DataUsageReporter prepareReporter(Context context,
			String from, String to) {
		DataUsedDao bridge = new DataUsedDao(context);
		// Every call queries the DAO again; nothing is cached between calls.
		ArrayList<BeanDataUsed> list = bridge.queryUsage(from, to);
		DataUsageReporter report = new DataUsageReporter(context, list);
		if(Logger.isLoggable(DataUsageReporter.class.getSimpleName(), 3)) {
			Logger.d(DataUsageReporter.class.getSimpleName(), Thread.currentThread().getName() + " DataUsageReporter prepare");
		}

		return report;
	}

	/**
	 * Accumulate data usage of the second argument into the first one.
	 * @param src the accumulation destination.
	 * @param tmp the usage to be added.
	 */
	private static void accumulate(AppUsageInfo src, AppUsageInfo tmp) {
		src.bgUsage += tmp.bgUsage;
		src.fgUsage += tmp.fgUsage;
		src.downLinkUsage += tmp.downLinkUsage;
		src.upLinkUsage += tmp.upLinkUsage;
		src.totalUsage += tmp.totalUsage;
	}
	
	/**
	 * Subtract data usage of the second argument from the first one.
	 * @param src the subtraction destination.
	 * @param tmp the usage to be subtracted.
	 */
	private static void subtract(AppUsageInfo src, AppUsageInfo tmp) {
		src.bgUsage -= tmp.bgUsage;
		src.fgUsage -= tmp.fgUsage;
		src.downLinkUsage -= tmp.downLinkUsage;
		src.upLinkUsage -= tmp.upLinkUsage;
		src.totalUsage -= tmp.totalUsage;
	}
}
