package com.minonia.verizon.lockedfolder.di;

import com.minonia.authentication.api.AuthWebConfiguration;
import com.minonia.verizon.lockedfolder.auth.config.AuthWebConfigurationImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SolutionSdkProviderModule_ProvidesAuthWebConfigurationFactory implements Factory<AuthWebConfiguration> {
  private final SolutionSdkProviderModule module;

  /**
   * Kept as a Provider so the implementation is requested only when get() runs.
   */
  private final Provider<AuthWebConfigurationImpl> authWebConfigurationImplProvider;

  public SolutionSdkProviderModule_ProvidesAuthWebConfigurationFactory(
      SolutionSdkProviderModule module,
      Provider<AuthWebConfigurationImpl> authWebConfigurationImplProvider) {
    this.module = module;
    this.authWebConfigurationImplProvider = authWebConfigurationImplProvider;
  }

  @Override
  public AuthWebConfiguration get() {
    return providesAuthWebConfiguration(module, authWebConfigurationImplProvider.get());
  }

  /**
   * Same as calling the constructor. The factory holds no other state, so instances built either
   * way behave alike.
   */
  public static SolutionSdkProviderModule_ProvidesAuthWebConfigurationFactory create(
      SolutionSdkProviderModule module,
      Provider<AuthWebConfigurationImpl> authWebConfigurationImplProvider) {
    return new SolutionSdkProviderModule_ProvidesAuthWebConfigurationFactory(module, authWebConfigurationImplProvider);
  }

  public static AuthWebConfiguration providesAuthWebConfiguration(
      SolutionSdkProviderModule instance, AuthWebConfigurationImpl authWebConfigurationImpl) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.providesAuthWebConfiguration(authWebConfigurationImpl));
  }
}
