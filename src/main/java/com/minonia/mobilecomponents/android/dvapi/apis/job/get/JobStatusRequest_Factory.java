/*
 * Creates JobStatusRequest objects for a job id given at call time, pairing it with a
 * DvConfigurable drawn from the injected provider; JobStatusRequest_Factory_Impl routes its create
 * calls into get.
 */
package com.minonia.mobilecomponents.android.dvapi.apis.job.get;

import com.minonia.mobilecomponents.android.dvapi.model.network.DvConfigurable;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class JobStatusRequest_Factory {
  private final Provider<DvConfigurable> configurationProvider;

  public JobStatusRequest_Factory(Provider<DvConfigurable> configurationProvider) {
    this.configurationProvider = configurationProvider;
  }

  public static JobStatusRequest_Factory create(
      Provider<DvConfigurable> configurationProvider) {
    return new JobStatusRequest_Factory(configurationProvider);
  }

  public static JobStatusRequest newInstance(String jobId, DvConfigurable configuration) {
    return new JobStatusRequest(jobId, configuration);
  }

  /**
   * The provider is read on each call, and the job id is forwarded without any null or empty
   * check.
   */
  public JobStatusRequest get(String jobId) {
    return newInstance(jobId, configurationProvider.get());
  }
}
