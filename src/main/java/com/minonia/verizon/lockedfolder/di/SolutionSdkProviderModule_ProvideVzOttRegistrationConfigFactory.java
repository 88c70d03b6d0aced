package com.minonia.verizon.lockedfolder.di;

import com.minonia.mobilecomponents.android.vz.privatefolder.ux.ott.config.VzOttRegistrationConfig;
import com.minonia.verizon.lockedfolder.ott.VzOttRegistrationConfigImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class SolutionSdkProviderModule_ProvideVzOttRegistrationConfigFactory implements Factory<VzOttRegistrationConfig> {
  private final SolutionSdkProviderModule module;

  /**
   * Holding a Provider rather than an instance defers building the implementation until get() is
   * first called.
   */
  private final Provider<VzOttRegistrationConfigImpl> vzOttRegistrationConfigImplProvider;

  public SolutionSdkProviderModule_ProvideVzOttRegistrationConfigFactory(
      SolutionSdkProviderModule module,
      Provider<VzOttRegistrationConfigImpl> vzOttRegistrationConfigImplProvider) {
    this.module = module;
    this.vzOttRegistrationConfigImplProvider = vzOttRegistrationConfigImplProvider;
  }

  @Override
  public VzOttRegistrationConfig get() {
    return provideVzOttRegistrationConfig(module, vzOttRegistrationConfigImplProvider.get());
  }

  public static SolutionSdkProviderModule_ProvideVzOttRegistrationConfigFactory create(
      SolutionSdkProviderModule module,
      Provider<VzOttRegistrationConfigImpl> vzOttRegistrationConfigImplProvider) {
    return new SolutionSdkProviderModule_ProvideVzOttRegistrationConfigFactory(module, vzOttRegistrationConfigImplProvider);
  }

  /**
   * Usable directly when the implementation is already at hand. The module decides which
   * VzOttRegistrationConfig to return, and a null return throws a NullPointerException.
   */
  public static VzOttRegistrationConfig provideVzOttRegistrationConfig(
      SolutionSdkProviderModule instance,
      VzOttRegistrationConfigImpl vzOttRegistrationConfigImpl) {
    return Preconditions.checkNotNullFromProvides(instance.provideVzOttRegistrationConfig(vzOttRegistrationConfigImpl));
  }
}
