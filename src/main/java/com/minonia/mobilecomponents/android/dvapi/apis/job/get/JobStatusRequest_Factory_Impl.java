/*
 * Implements JobStatusRequest.Factory by passing each job id straight to the delegate
 * JobStatusRequest_Factory's get.
 */
package com.minonia.mobilecomponents.android.dvapi.apis.job.get;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@DaggerGenerated
public final class JobStatusRequest_Factory_Impl implements JobStatusRequest.Factory {
  private final JobStatusRequest_Factory delegateFactory;

  public JobStatusRequest_Factory_Impl(JobStatusRequest_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public JobStatusRequest create(String jobId) {
    return delegateFactory.get(jobId);
  }

  /**
   * Builds a new adapter and wraps it in an InstanceFactory, so the returned provider hands out
   * that one adapter on every get; createFactoryProvider is identical apart from its
   * dagger.internal.Provider return type.
   */
  public static Provider<JobStatusRequest.Factory> create(
      JobStatusRequest_Factory delegateFactory) {
    return InstanceFactory.create(new JobStatusRequest_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<JobStatusRequest.Factory> createFactoryProvider(
      JobStatusRequest_Factory delegateFactory) {
    return InstanceFactory.create(new JobStatusRequest_Factory_Impl(delegateFactory));
  }
}
