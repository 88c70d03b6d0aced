package com.zenrivio.pdc.ui;

/**
 * Ids of the data-binding variables, as the binding build step generates them: _all is 0 and the
 * variable names of the app follow in sorted order, so every module's BR gives a name the same id.
 */
public class BR {
  public static final int _all = 0;

  public static final int RiskSites = 1;

  public static final int alert = 2;

  public static final int headerModel = 3;

  public static final int itemModel = 4;

  public static final int vpnItemModel = 5;

  public static final int wifiItemModel = 6;

  // Variables of the two broker-site item layouts; numbered after the shared ids above so that
  // those keep their values in every module.
  public static final int PdcAllBrokersSites = 7;

  public static final int RiskDetailsSites = 8;
}
