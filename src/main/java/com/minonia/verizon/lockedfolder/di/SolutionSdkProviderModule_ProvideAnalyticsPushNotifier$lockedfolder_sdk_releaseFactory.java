/*
 * Supplies the AnalyticsPushNotifier binding for Dagger by passing a resolved
 * AnalyticsPushNotifierImpl to the module's provideAnalyticsPushNotifier method. get resolves the
 * provider and delegates to the static helper, which makes the module call and rejects a null
 * result. The concrete implementation goes in, and the interface comes out.
 */
package com.minonia.verizon.lockedfolder.di;

import com.minonia.android.analytics.api.AnalyticsPushNotifier;
import com.minonia.verizon.lockedfolder.analytics.AnalyticsPushNotifierImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Singleton scope is recorded as metadata only. get calls the module on every call and stores
 * nothing.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class SolutionSdkProviderModule_ProvideAnalyticsPushNotifier$lockedfolder_sdk_releaseFactory implements Factory<AnalyticsPushNotifier> {
  private final SolutionSdkProviderModule module;

  /**
   * Despite its field name, it yields AnalyticsPushNotifierImpl, the concrete notifier the module
   * receives.
   */
  private final Provider<AnalyticsPushNotifierImpl> analyticsPushListenerImplProvider;

  public SolutionSdkProviderModule_ProvideAnalyticsPushNotifier$lockedfolder_sdk_releaseFactory(
      SolutionSdkProviderModule module,
      Provider<AnalyticsPushNotifierImpl> analyticsPushListenerImplProvider) {
    this.module = module;
    this.analyticsPushListenerImplProvider = analyticsPushListenerImplProvider;
  }

  @Override
  public AnalyticsPushNotifier get() {
    // The implementation is resolved before the module method runs, so any failure there stops the
    // call early.
    return provideAnalyticsPushNotifier$lockedfolder_sdk_release(module, analyticsPushListenerImplProvider.get());
  }

  public static SolutionSdkProviderModule_ProvideAnalyticsPushNotifier$lockedfolder_sdk_releaseFactory create(
      SolutionSdkProviderModule module,
      Provider<AnalyticsPushNotifierImpl> analyticsPushListenerImplProvider) {
    return new SolutionSdkProviderModule_ProvideAnalyticsPushNotifier$lockedfolder_sdk_releaseFactory(module, analyticsPushListenerImplProvider);
  }

  /**
   * A null return from the module makes checkNotNullFromProvides throw a NullPointerException, so
   * callers never receive a null AnalyticsPushNotifier.
   */
  public static AnalyticsPushNotifier provideAnalyticsPushNotifier$lockedfolder_sdk_release(
      SolutionSdkProviderModule module, AnalyticsPushNotifierImpl analyticsPushListenerImpl) {
    return Preconditions.checkNotNullFromProvides(module.provideAnalyticsPushNotifier$lockedfolder_sdk_release(analyticsPushListenerImpl));
  }
}
