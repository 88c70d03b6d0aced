package com.minonia.mobilecomponents.android.snc.pinning;

import com.minonia.mobilecomponents.android.snc.exception.SncException;

/**
 * View callbacks, one per finished download plus one shared error path.
 */
public interface SncConfigurationView {

  /**
   * Method will be call when SNC signature file is successfully downloaded
   */
  void onSignatureInfoDownloaded(SncResponseHolder sncResponseHolder);

  /**
   * Method will be call when SNC error is occurred.
   */
  void onErrorResponse(SncException ex);

  /**
   * Method will be call when CARRIER file is successfully downloaded
   */
  void onCarrierFileDownloaded(int carrierConfigVersion);

  /**
   * Method will be call when PUBLIC KEY File is successfully downloaded
   */
  void onPublicCertificateDownloaded(SncResponseHolder sncResponseHolder);

  /**
   * Method will be call when SNC GLOBAL CONFIG File is successfully downloaded
   */
  void onSncConfigurationDownloaded(SncResponseHolder sncResponseHolder);

}
