/*
 * Supplies the CapabilityManager binding for Dagger. It resolves a Log and passes it to the
 * module's provideCapabilityManager method, the only input the module gets. get resolves the Log
 * and calls the static helper, which makes the module call and rejects a null result.
 */
package com.minonia.verizon.lockedfolder.di;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.common.service.CapabilityManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Singleton scope is recorded, yet get calls the module afresh on every call.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class SolutionSdkProviderModule_ProvideCapabilityManagerFactory implements Factory<CapabilityManager> {
  private final SolutionSdkProviderModule module;

  private final Provider<Log> logProvider;

  public SolutionSdkProviderModule_ProvideCapabilityManagerFactory(
      SolutionSdkProviderModule module, Provider<Log> logProvider) {
    this.module = module;
    this.logProvider = logProvider;
  }

  @Override
  public CapabilityManager get() {
    // The Log is fetched from its provider on each call before the module runs.
    return provideCapabilityManager(module, logProvider.get());
  }

  public static SolutionSdkProviderModule_ProvideCapabilityManagerFactory create(
      SolutionSdkProviderModule module, Provider<Log> logProvider) {
    return new SolutionSdkProviderModule_ProvideCapabilityManagerFactory(module, logProvider);
  }

  /**
   * checkNotNullFromProvides throws a NullPointerException if the module returns no manager.
   */
  public static CapabilityManager provideCapabilityManager(SolutionSdkProviderModule module,
      Log log) {
    return Preconditions.checkNotNullFromProvides(module.provideCapabilityManager(log));
  }
}
