/*
 * Declares the kinds a scan target can have as one enum.
 */
package com.telteno.ufo.scanner;

public interface ScanKinds {

  public static enum Kind {
    UNKNOWN, APK, EICAR, ONLINE_PRECOGNIZED, URL
  }

}
