/*
 * Lazily builds a list of installed packages that have an application source directory, then turns
 * them into items one call at a time. prepare() fills the list once and sets the task id to its
 * size. getPackageNames() and nextItem() call prepare() on first use. nextItem() advances a shared
 * index. These methods synchronize on the task; close() does not and only raises the cancelled
 * flag that all three check.
 */
package com.telteno.ufo.scanner;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;


import java.util.ArrayList;
import java.util.List;

public class PackageScanTask extends ScanTask {

  // Loads the names of the installed packages and hands them out one item at a time.

  protected List<String> packageNames = null;
  /**
   * Position of the next package nextItem() examines; prepare() sets it back to 0.
   */
  private int index = 0;
  private boolean cancelled = false;
  private final PackageManager packageManager =
      com.telteno.ufo.FsAccessibilityService.getAppContext()
      .getPackageManager();

  public PackageScanTask(long millis, boolean reportOnly) {
    super(millis, null, false, reportOnly,
        null);
  }

  public final synchronized List<String> getPackageNames() {

    if (cancelled) {
      return null;
    }

    if (packageNames == null) {
      prepare();
    }

    // An empty list is reported as null, the same as a cancelled task.
    if (packageNames.size() == 0) {
      return null;
    }

    return packageNames;

  }

  @Override
  public synchronized boolean prepare() {

    // Only the first call loads; later calls keep the existing list, even an empty one.
    if (packageNames != null) {
      return true;
    }

    packageNames = new ArrayList<String>();

    List<PackageInfo> list = packageManager.getInstalledPackages(0);
    list.size();

    for (PackageInfo pi : list) {
      // Stops as soon as cancellation is seen and keeps the names gathered so far.
      if (cancelled) {
        break;
      }

      if (pi == null) {
        continue;
      }

      ApplicationInfo applicationInfo = pi.applicationInfo;
      if (applicationInfo == null ||
          applicationInfo.publicSourceDir == null) {
        continue;
      }

      packageNames.add(pi.packageName);
    }

    // The id becomes the count of qualifying packages, e.g. 37 packages give id 37.
    setId(packageNames.size());

    packageNames.size();

    index = 0;

    return true;

  }

  @Override
  public final synchronized ScanTask.Item nextItem() {

    if (cancelled) {
      return null;
    }

    if (packageNames == null) {
      prepare();
    }

    // An empty list ends iteration at once with null.
    if (packageNames.size() == 0) {
      return null;
    }

    ScanTask.Item item = null;

    while (item == null && index < packageNames.size() && !cancelled) {

      String packageName = packageNames.get(index);
      String publicSourceDir;

      try
        {
        // Queries the package again, since it may have been removed or changed after prepare()
        // ran.
        publicSourceDir =
        packageManager.getPackageInfo(packageName, 0).applicationInfo.publicSourceDir;
        if (publicSourceDir == null) {
          // continue still runs the finally block, so the index moves on to the next package.
          continue;
        }
          item = new ScanTask.Item();
          item.setPath(publicSourceDir);
          item.setName(packageName);
        }
      catch (PackageManager.NameNotFoundException e)
      {
        // ignore, skipping package
        } finally {
        // Advancing here covers success, a null path and a missing package alike, so the loop
        // cannot stall on one entry.
        ++index;
        }


    }

    return item;
  }

  @Override
  public int getJobType() {
    return 3;
  }

  /**
   * markClosed() runs before the flag is set; nextItem() and getPackageNames() return null once
   * cancelled is true.
   */
  @Override
  public final void close() {
    markClosed();
    cancelled = true;
  }

}
