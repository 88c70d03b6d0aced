/*
 * Scan task that carries a caller-supplied list of package names and a report-only flag, with a
 * fixed type id.
 */
package com.telteno.ufo.scanner;

import java.util.List;

public final class PackageListTask extends ScanTask {

  final boolean reportOnly;
  final List<String> packageNames;

  public PackageListTask(long millis, boolean reportOnly, List <String> packageNames) {
    super(millis);
    this.reportOnly = reportOnly;
    // Stores the caller's list reference as given, so later changes to that list show through.
    this.packageNames = packageNames;
  }

  @Override
  public final int getType() {
    return 443312;
  }

  @Override
  public final void cancel() {
  }

}
