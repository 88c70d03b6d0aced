package com.telteno.ufo.b;

import com.telteno.ufo.FsAccessibilityService;

public final class ScanDelays {

  public static long delayFor(final String str) {
    // valueOf throws IllegalArgumentException for a name that is not a ScanResult constant, and
    // NullPointerException for null.
    final FsAccessibilityService.ScanVerdict scanResult = FsAccessibilityService.ScanVerdict.valueOf(str);
    // Unlike the enum overload, CLEAN_SYSTEM falls back to the default delay here.
    switch (scanResult) {
      case INFECTED:            // intentional fall-through
      case INFECTED_PUA:
        // Infected results retry after 5 minutes (300000 ms); everything else waits one day
        // (86400000 ms).
        return 5 * 60000L;
    }
    return 24 * 3600000L;
  }

  public static long delayFor(final FsAccessibilityService.ScanVerdict scanResult) {
    switch (scanResult) {
      case INFECTED:            // intentional fall-through
      case INFECTED_PUA:
        return 5 * 60000L;
      case CLEAN_SYSTEM:
        // A clean system waits 60 days (5184000000 ms).
        return 60 * 24 * 3600000L;
    }
    return 24 * 3600000L;
  }

}
