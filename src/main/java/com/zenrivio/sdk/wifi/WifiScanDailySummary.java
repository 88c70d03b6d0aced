/*
 * Counts the Wi-Fi networks scanned in a day and holds the sets of safe and risky network strings.
 * The counter only grows through incrementScannedWIFIs, while either set can be replaced whole.
 */
package com.zenrivio.sdk.wifi;

import java.util.Set;

public class WifiScanDailySummary {
  private int scannedWIFIs;
  private Set<String> safeNetworks;
  private Set<String> riskyNetworks;

  public WifiScanDailySummary(int scannedWIFIs, Set<String> safeNetworks, Set<String> riskyNetworks)
  {
    this.scannedWIFIs = scannedWIFIs;
    // The sets are kept by reference, so later changes the caller makes to them show through the
    // getters.
    this.safeNetworks = safeNetworks;
    this.riskyNetworks = riskyNetworks;
  }

  public Set<String> getRiskyNetworks()
  {
    return riskyNetworks;
  }

  public Set<String> getSafeNetworks()
  {
    return safeNetworks;
  }

  public int getScannedWIFIs()
  {
    return scannedWIFIs;
  }

  public void incrementScannedWIFIs()
  {
    scannedWIFIs++;
  }

  public void setRiskyNetworks(Set<String> riskyNetworks)
  {
    this.riskyNetworks = riskyNetworks;
  }

  public void setSafeNetworks(Set<String> safeNetworks)
  {
    this.safeNetworks = safeNetworks;
  }
}
