/*
 * Builds BatchFileJobMonitor objects by combining an eTag supplied by the caller with two injected
 * dependencies. The factory keeps providers rather than instances, so each get call asks both
 * providers again; whether that yields new or shared objects depends on how they are bound.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.job;

import com.minonia.mobilecomponents.android.dvapi.apis.DvApiBrowser;
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BatchFileJobMonitor_Factory {
  private final Provider<DvApiBrowser> apiBrowserProvider;

  private final Provider<DvtConfigurable> dvtConfigurableProvider;

  public BatchFileJobMonitor_Factory(Provider<DvApiBrowser> apiBrowserProvider,
      Provider<DvtConfigurable> dvtConfigurableProvider) {
    this.apiBrowserProvider = apiBrowserProvider;
    this.dvtConfigurableProvider = dvtConfigurableProvider;
  }

  /**
   * Called once per monitor with the runtime eTag; the eTag is never injected and comes only from
   * the caller.
   */
  public BatchFileJobMonitor get(String eTag) {
    return newInstance(eTag, apiBrowserProvider.get(), dvtConfigurableProvider.get());
  }

  public static BatchFileJobMonitor_Factory create(Provider<DvApiBrowser> apiBrowserProvider,
      Provider<DvtConfigurable> dvtConfigurableProvider) {
    return new BatchFileJobMonitor_Factory(apiBrowserProvider, dvtConfigurableProvider);
  }

  /**
   * Skips the providers, for callers that already hold both dependencies.
   */
  public static BatchFileJobMonitor newInstance(String eTag, DvApiBrowser dvApi,
      DvtConfigurable dvtConfigurable) {
    return new BatchFileJobMonitor(eTag, dvApi, dvtConfigurable);
  }
}
