package com.minonia.verizon.lockedfolder.di;

import com.minonia.verizon.lockedfolder.snc.VzSncConfigConfigurable;
import com.minonia.verizon.lockedfolder.snc.VzSncConfigManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class SolutionSdkProviderModule_ProvideVzSncConfigConfigurationFactory implements Factory<VzSncConfigConfigurable> {
  private final SolutionSdkProviderModule module;

  /**
   * Read only in get(), so a manager is not requested until the binding is first needed.
   */
  private final Provider<VzSncConfigManager> vzSncConfigManagerProvider;

  public SolutionSdkProviderModule_ProvideVzSncConfigConfigurationFactory(
      SolutionSdkProviderModule module,
      Provider<VzSncConfigManager> vzSncConfigManagerProvider) {
    this.module = module;
    this.vzSncConfigManagerProvider = vzSncConfigManagerProvider;
  }

  @Override
  public VzSncConfigConfigurable get() {
    // Each call asks the provider again, so repeated get() calls see whatever that provider
    // returns.
    return provideVzSncConfigConfiguration(module, vzSncConfigManagerProvider.get());
  }

  public static SolutionSdkProviderModule_ProvideVzSncConfigConfigurationFactory create(
      SolutionSdkProviderModule module,
      Provider<VzSncConfigManager> vzSncConfigManagerProvider) {
    return new SolutionSdkProviderModule_ProvideVzSncConfigConfigurationFactory(module, vzSncConfigManagerProvider);
  }

  public static VzSncConfigConfigurable provideVzSncConfigConfiguration(
      SolutionSdkProviderModule instance, VzSncConfigManager vzSncConfigManager) {
    // A module method that returns null makes this throw a NullPointerException instead of
    // injecting null.
    return Preconditions.checkNotNullFromProvides(instance.provideVzSncConfigConfiguration(vzSncConfigManager));
  }
}
