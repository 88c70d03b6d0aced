/*
 * Holds one Wi-Fi network history entry whose risk is a plain int code; the constructor sets every
 * field and the class never changes them. getIsTrusted and isTrusted return the same flag.
 */
package com.zenrivio.sdk.wifi;

public class WifiHistoryData {

  public WifiHistoryData(String name, String id, boolean isTrusted, String nickName, long time, int riskType)
  {
    this.name = name;
    this.id = id;
    this.isTrusted = isTrusted;
    this.nickName = nickName;
    this.time = time;
    this.riskType = riskType;
  }

  public int getRiskType()
  {
    return riskType;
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
   * The fields are package-private, so code in this package can still reassign them directly.
   */
  int riskType;
  String id;
  boolean isTrusted;
  String name;
  String nickName;
  long time;

}
