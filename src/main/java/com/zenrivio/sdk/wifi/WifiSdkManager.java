package com.zenrivio.sdk.wifi;

import android.content.Context;

import com.zenrivio.sdk.wifi.impl.WifiSecurityScanImpl;

/**
 * This class provides api to get instance of the {@code WifiSecurityManager}
 *
 * <pre>
 *
 * {@code WifiSecurityManager}
 *
 * </pre>
 */
public class WifiSdkManager {

  /**
   * This api provide the initialized instance of {@code WifiSecurityManager} class
   *
   * @param context  {@code Context}
   * @return         {@code WifiSecurityManager}
   */
  public static WifiSecurityManager getInstance(Context context) {
    return getWifiSecurityManager(context);
  }

  /**
   * Synchronized so concurrent first calls create only one instance; the first caller's context is
   * kept and later contexts are ignored.
   */
  private static synchronized WifiSecurityManager getWifiSecurityManager(Context context) {
      if(wifiSecurityManager == null)
        wifiSecurityManager = new WifiSecurityScanImpl(context);
      return wifiSecurityManager;
  }

  private static WifiSecurityManager wifiSecurityManager = null;
}
