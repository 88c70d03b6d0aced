/*
 * Accessors for device identity and platform strings, a boolean UTC-support flag and a maximum
 * message size that, unlike the rest, can also be changed through setMaxMsgSize.
 */
package com.torsavio.syncml.sdk.configurator;

public interface DeviceInformation
{
  String getAndroidDeviceModel();
  
  public String getDeviceId();
  
  public String getDeviceType();
  
  public String getHardwareVersion();
  
  public String getManufacturer();
  
  public int getMaxMsgSize();
  
  public String getMergedOrGEDInfo();
  
  public String getModel();
  
  public String getPlatformVersion();
  
  public String getSoftwareVersion();
  
  public String getUUID();
  
  public boolean isUTCSupported();
  
  public void setMaxMsgSize(int maxSize);
}
