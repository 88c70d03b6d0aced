/*
 * Supplies JobApiBrowser instances by reading BaseBrowserParams and a JobStatusRequest.Factory
 * from their providers and passing them to the constructor. The singleton scope is only recorded
 * as metadata here. get itself keeps no reference and builds a new JobApiBrowser on each call, so
 * any single-instance behaviour has to come from whatever wraps this factory.
 */
package com.minonia.mobilecomponents.android.dvapi.apis.job;

import com.minonia.mobilecomponents.android.dvapi.apis.base.data.BaseBrowserParams;
import com.minonia.mobilecomponents.android.dvapi.apis.job.get.JobStatusRequest;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class JobApiBrowser_Factory implements Factory<JobApiBrowser> {
  private final Provider<BaseBrowserParams> paramsProvider;

  private final Provider<JobStatusRequest.Factory> jobStatusRequestFactoryProvider;

  public JobApiBrowser_Factory(Provider<BaseBrowserParams> paramsProvider,
      Provider<JobStatusRequest.Factory> jobStatusRequestFactoryProvider) {
    this.paramsProvider = paramsProvider;
    this.jobStatusRequestFactoryProvider = jobStatusRequestFactoryProvider;
  }

  @Override
  public JobApiBrowser get() {
    return newInstance(paramsProvider.get(), jobStatusRequestFactoryProvider.get());
  }

  public static JobApiBrowser_Factory create(Provider<BaseBrowserParams> paramsProvider,
      Provider<JobStatusRequest.Factory> jobStatusRequestFactoryProvider) {
    return new JobApiBrowser_Factory(paramsProvider, jobStatusRequestFactoryProvider);
  }

  /**
   * Static entry point that skips the providers, so callers must pass both dependencies already
   * resolved.
   */
  public static JobApiBrowser newInstance(BaseBrowserParams params,
      JobStatusRequest.Factory jobStatusRequestFactory) {
    return new JobApiBrowser(params, jobStatusRequestFactory);
  }
}
