/*
 * Declares the storage operations that back scan data: recording packages and their state, scan
 * jobs, results, infection deletion flags, application data and callbacks, and querying all rows
 * or rows for one or more packages. Rows can be removed by package, source, callback or job id,
 * and a package can be cleared without deleting it. A PackageInfo can also be turned into a
 * PackageSummary.
 */
package com.telteno.ufo.contentprovider;

import android.content.pm.PackageInfo;
import android.database.Cursor;

import com.telteno.ufo.FsAccessibilityService;
import com.telteno.ufo.ScannedApplication;
import com.telteno.ufo.scanner.ScanData;
import com.telteno.ufo.scanner.ScanResult;

import java.util.List;

public interface ScanDataSource {
	public FsAccessibilityService.PackageSummary toPackageSummary(PackageInfo info);
	public boolean containsPackage(String packageName);
	public void setPackageState(String packageName, int state);
	public boolean hasResults(long results);
	public long addJob(int size, String mode, boolean qualityFor, boolean excludeWebUserInteraction);
	public void savePackage(String packageName, String fileName, String description, long checksum,
			boolean ignore, boolean showIcon, boolean isProcessing, boolean hasLaunchIntent);
	public int setInfectionDeleted(long infectionId, boolean isDeleted);
	public void saveResult(ScanResult result);
	public Cursor queryAll();
	public Cursor queryByPackages(List<String> packageList);
	public Cursor queryByPackage(String packageName);
	public void saveData(ScanData data);
	public List<String> listPackages();
	public int deletePackage(String packageName);
	public int clearPackage(String packageName);
	public int deleteBySource(String source);
	public int deleteByCallback(String callback);
	public void removeJob(long jobId);
	public long saveApplication(ScannedApplication application, long applicationDataId);
	public long addCallback(String packageName, String callbackClassName);
}
