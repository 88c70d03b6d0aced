package com.minonia.mobilecomponents.android.snc.pinning;

/**
 * Each load step shares one SncResponseHolder and reports through the listener.
 */
public interface SncConfigurationInteractor {

  //To load carrier config file from URL.
  void loadCarriersFile(SncResponseHolder sncResponseHolder, SncStatusListener sncStatusListener);

  //To load signature information file from URL.
  void loadSignatureInfo(SncResponseHolder sncResponseHolder, SncStatusListener sncStatusListener);

  //To load Snc configuration file from URL.
  void loadSncConfiguration(SncStatusListener sncStatusListener);
  
  //To load certificate from URL.
  void loadCertificate(SncResponseHolder sncResponseHolder, SncStatusListener sncStatusListener);
}
