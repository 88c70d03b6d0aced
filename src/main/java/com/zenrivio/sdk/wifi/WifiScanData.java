/*
 * Holds one Wi-Fi scan record like WifiHistoryData, but with a WifiRisk.RiskLevel in place of an
 * int risk code. The constructor sets every field and the class itself never changes them.
 */
package com.zenrivio.sdk.wifi;

import com.zenrivio.sdk.wifi.result.WifiRisk;

public class WifiScanData {

  public WifiScanData(String name, String id, boolean isTrusted, String nickName, long time, WifiRisk.RiskLevel riskLevel)
  {
    this.name = name;
    this.id = id;
    this.isTrusted = isTrusted;
    this.nickName = nickName;
    this.time = time;
    this.riskLevel = riskLevel;
  }

  public WifiRisk.RiskLevel getRiskLevel()
  {
    return riskLevel;
  }

  public String getId()
  {
    return id;
  }

  public boolean getIsTrusted()
  {
    return isTrusted;
  }

  public boolean isTrusted()
  {
    return isTrusted;
  }

  public String getName()
  {
    return name;
  }

  public String getNickName()
  {
    return nickName;
  }

  public long getTime()
  {
    return time;
  }

  /**
   * These package-private fields can be reassigned by same-package code even though there are no
   * setters.
   */
  WifiRisk.RiskLevel riskLevel;
  String id;
  boolean isTrusted;
  String name;
  String nickName;
  long time;

}
