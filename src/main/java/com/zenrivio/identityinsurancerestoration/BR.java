/*
 * Integer ids that data-binding layouts use for their variables; 0 stands for all of them.
 */
package com.zenrivio.identityinsurancerestoration;

public class BR {
  public static final int _all = 0;

  public static final int RiskSites = 1;

  public static final int alert = 2;

  public static final int headerModel = 3;

  public static final int itemModel = 4;

  public static final int vpnItemModel = 5;

  public static final int wifiItemModel = 6;
}
