/*
 * Supplies the AuthListener binding for Dagger. It resolves a VzPrivateFolderService and passes it
 * to the module's provideAuthListener method. get resolves the provider, then calls the static
 * helper, which does the module call and the null check.
 */
package com.minonia.verizon.lockedfolder.di;

import com.minonia.verizon.lockedfolder.auth.AuthListener;
import com.minonia.verizon.lockedfolder.auth.VzPrivateFolderService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Singleton scope is only metadata here. get keeps no listener and calls the module each time.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class SolutionSdkProviderModule_ProvideAuthListenerFactory implements Factory<AuthListener> {
  private final SolutionSdkProviderModule module;

  /**
   * The service is looked up lazily, at get time.
   */
  private final Provider<VzPrivateFolderService> vzPrivateFolderServiceProvider;

  public SolutionSdkProviderModule_ProvideAuthListenerFactory(
      SolutionSdkProviderModule module,
      Provider<VzPrivateFolderService> vzPrivateFolderServiceProvider) {
    this.module = module;
    this.vzPrivateFolderServiceProvider = vzPrivateFolderServiceProvider;
  }

  @Override
  public AuthListener get() {
    // If resolving the service throws, the module method never runs and no listener is returned.
    return provideAuthListener(module, vzPrivateFolderServiceProvider.get());
  }

  public static SolutionSdkProviderModule_ProvideAuthListenerFactory create(
      SolutionSdkProviderModule module,
      Provider<VzPrivateFolderService> vzPrivateFolderServiceProvider) {
    return new SolutionSdkProviderModule_ProvideAuthListenerFactory(module, vzPrivateFolderServiceProvider);
  }

  /**
   * A null from the module makes checkNotNullFromProvides throw a NullPointerException instead of
   * returning null.
   */
  public static AuthListener provideAuthListener(SolutionSdkProviderModule module,
      VzPrivateFolderService vzPrivateFolderService) {
    return Preconditions.checkNotNullFromProvides(module.provideAuthListener(vzPrivateFolderService));
  }
}
