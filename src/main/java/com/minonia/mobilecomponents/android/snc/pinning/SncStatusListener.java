package com.minonia.mobilecomponents.android.snc.pinning;

import com.minonia.mobilecomponents.android.snc.exception.SncException;

/**
 * Listener for each stage of the config download; only the global config step has an error
 * callback.
 */
public interface SncStatusListener {

  //To notify when SNC configuration is downloaded from URL successfully that is source of all carriers URLs.
  void onSncConfigDownloadSuccess(SncResponseHolder sncResponseHolder);

  //To notify when SNC configuration failed to download from URL that is source of all carriers URLs with error.
  void onSncConfigDownloadError(SncException sncException);

  //To notify when carriers file is successfully downloaded from source URL.
  void onCarrierDownloadSuccess(int carrierConfigVersion);

  //To notify when signature info is successfully downloaded from source URL.
  void onSignatureDownloadSuccess(SncResponseHolder sncResponseHolder);

  //To notify when certificate/public key is successfully downloaded from source URL.
  void onCertDownloadSuccess(SncResponseHolder sncResponseHolder);

}
