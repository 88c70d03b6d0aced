/*
 * Supplies NabSdkConfiguration objects for Dagger: get() resolves a Log from the held provider and
 * hands it to newInstance(), which calls the constructor. create() is the static entry point a
 * component uses to build the factory around its Log binding.
 */
package com.minonia.verizon.lockedfolder.nab;

import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NabSdkConfiguration_Factory implements Factory<NabSdkConfiguration> {
  private final Provider<Log> logProvider;

  public NabSdkConfiguration_Factory(Provider<Log> logProvider) {
    this.logProvider = logProvider;
  }

  @Override
  public NabSdkConfiguration get() {
    return newInstance(logProvider.get());
  }

  public static NabSdkConfiguration_Factory create(Provider<Log> logProvider) {
    return new NabSdkConfiguration_Factory(logProvider);
  }

  public static NabSdkConfiguration newInstance(Log log) {
    return new NabSdkConfiguration(log);
  }
}
