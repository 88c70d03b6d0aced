/*
 * Supplies the SipAnalytics binding by asking ModelNopModule to turn a NopCloudSipAnalytics into a
 * SipAnalytics. Each get() resolves the NopCloudSipAnalytics provider first. It then passes that
 * instance to the module's provideSipAnalytics and rejects a null result.
 */
package com.minonia.verizon.lockedfolder.nop.di;

import com.minonia.android.analytics.SipAnalytics;
import com.minonia.verizon.lockedfolder.nop.NopCloudSipAnalytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Class ModelNopModule_ProvideSipAnalyticsFactory contains all methods to provide dependency instance
 * and auto generate by dagger
 */

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ModelNopModule_ProvideSipAnalyticsFactory implements Factory<SipAnalytics> {
  /**
   * Holds the module instance whose provideSipAnalytics does the mapping; this factory stores it
   * but does not create it.
   */
  private final ModelNopModule module;

  /**
   * Resolved again on every get() call. This class keeps no result of its own, so whether one
   * instance is reused depends on this provider and on the caller.
   */
  private final Provider<NopCloudSipAnalytics> cloudAppSipAnalyticsProvider;

  public ModelNopModule_ProvideSipAnalyticsFactory(ModelNopModule module,
      Provider<NopCloudSipAnalytics> cloudAppSipAnalyticsProvider) {
    this.module = module;
    this.cloudAppSipAnalyticsProvider = cloudAppSipAnalyticsProvider;
  }

  @Override
  public SipAnalytics get() {
    return provideSipAnalytics(module, cloudAppSipAnalyticsProvider.get());
  }

  public static ModelNopModule_ProvideSipAnalyticsFactory create(
      ModelNopModule module,
      Provider<NopCloudSipAnalytics> cloudAppSipAnalyticsProvider) {
    return new ModelNopModule_ProvideSipAnalyticsFactory(module, cloudAppSipAnalyticsProvider);
  }

  /**
   * Static, so code that already holds a module and a NopCloudSipAnalytics can build the binding
   * without a factory. checkNotNullFromProvides throws NullPointerException if the module method
   * returns null.
   */
  public static SipAnalytics provideSipAnalytics(ModelNopModule instance,
      NopCloudSipAnalytics cloudAppSipAnalytics) {
    return Preconditions.checkNotNullFromProvides(instance.provideSipAnalytics(cloudAppSipAnalytics));
  }
}
