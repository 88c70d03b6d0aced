package com.minonia.verizon.lockedfolder.di;

import com.minonia.verizon.lockedfolder.auth.VZAuthenticationConfigurationImpl;
import com.minonia.vzauthentication.VZAuthenticationConfiguration;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class SolutionSdkProviderModule_ProvideVZAuthenticationConfigurationFactory implements Factory<VZAuthenticationConfiguration> {
  private final SolutionSdkProviderModule module;

  /**
   * Resolved inside get(), not at construction, so creating this factory does not build the
   * implementation.
   */
  private final Provider<VZAuthenticationConfigurationImpl> vzAuthenticationConfigurationImplProvider;

  public SolutionSdkProviderModule_ProvideVZAuthenticationConfigurationFactory(
      SolutionSdkProviderModule module,
      Provider<VZAuthenticationConfigurationImpl> vzAuthenticationConfigurationImplProvider) {
    this.module = module;
    this.vzAuthenticationConfigurationImplProvider = vzAuthenticationConfigurationImplProvider;
  }

  @Override
  public VZAuthenticationConfiguration get() {
    return provideVZAuthenticationConfiguration(module, vzAuthenticationConfigurationImplProvider.get());
  }

  /**
   * Equivalent to the constructor, and one of the two must run before get(), which dereferences
   * both fields.
   */
  public static SolutionSdkProviderModule_ProvideVZAuthenticationConfigurationFactory create(
      SolutionSdkProviderModule module,
      Provider<VZAuthenticationConfigurationImpl> vzAuthenticationConfigurationImplProvider) {
    return new SolutionSdkProviderModule_ProvideVZAuthenticationConfigurationFactory(module, vzAuthenticationConfigurationImplProvider);
  }

  public static VZAuthenticationConfiguration provideVZAuthenticationConfiguration(
      SolutionSdkProviderModule instance,
      VZAuthenticationConfigurationImpl vzAuthenticationConfigurationImpl) {
    // A null return from the module raises a NullPointerException here instead of passing null on
    // to injection sites.
    return Preconditions.checkNotNullFromProvides(instance.provideVZAuthenticationConfiguration(vzAuthenticationConfigurationImpl));
  }
}
