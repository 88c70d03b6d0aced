package com.minonia.mobilecomponents.android.snc.pinning;

/**
 * The presenter steps fill the same SncResponseHolder across the carrier, signature and key loads.
 */
public interface SncConfigurationPresenter {

  /**
   * Method will be call to load SNC Carrier file.
   */
  void loadCarrierFile(SncResponseHolder sncResponseHolder);

  /**
   * Method will be call to load SNC Signature file.
   */
  void loadSignatureInfoFile(SncResponseHolder sncResponseHolder);

  /**
   * Method will be call to load SNC Global file.
   */
  void loadSncGlobalConfigurartionFile();
  
  /**
   * Method will be call to load Public Key for signature verification.
   */
  void loadPublicKey(SncResponseHolder sncResponseHolder);
}
