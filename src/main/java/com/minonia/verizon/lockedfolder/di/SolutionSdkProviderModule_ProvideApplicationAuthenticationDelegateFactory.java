/*
 * Supplies the ApplicationAuthenticationDelegate binding for Dagger. It resolves a
 * VzPrivateFolderAuthenticationService and passes it to the module's
 * provideApplicationAuthenticationDelegate method. get resolves the provider and calls the static
 * helper, which makes the module call and throws if the result is null. Callers depend only on the
 * delegate interface, and the module decides how the service maps onto it.
 */
package com.minonia.verizon.lockedfolder.di;

import com.minonia.mobilecomponents.android.authentication.application.ApplicationAuthenticationDelegate;
import com.minonia.verizon.lockedfolder.auth.VzPrivateFolderAuthenticationService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Singleton scope is recorded, but get itself does not cache the delegate and asks the module
 * again each time.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class SolutionSdkProviderModule_ProvideApplicationAuthenticationDelegateFactory implements Factory<ApplicationAuthenticationDelegate> {
  private final SolutionSdkProviderModule module;

  /**
   * Resolved only inside get, so building this factory does not create the authentication service.
   */
  private final Provider<VzPrivateFolderAuthenticationService> vzPrivateFolderAuthenticationServiceProvider;

  public SolutionSdkProviderModule_ProvideApplicationAuthenticationDelegateFactory(
      SolutionSdkProviderModule module,
      Provider<VzPrivateFolderAuthenticationService> vzPrivateFolderAuthenticationServiceProvider) {
    this.module = module;
    this.vzPrivateFolderAuthenticationServiceProvider = vzPrivateFolderAuthenticationServiceProvider;
  }

  @Override
  public ApplicationAuthenticationDelegate get() {
    // Resolves the service, then hands it with the stored module to the static helper.
    return provideApplicationAuthenticationDelegate(module, vzPrivateFolderAuthenticationServiceProvider.get());
  }

  public static SolutionSdkProviderModule_ProvideApplicationAuthenticationDelegateFactory create(
      SolutionSdkProviderModule module,
      Provider<VzPrivateFolderAuthenticationService> vzPrivateFolderAuthenticationServiceProvider) {
    return new SolutionSdkProviderModule_ProvideApplicationAuthenticationDelegateFactory(module, vzPrivateFolderAuthenticationServiceProvider);
  }

  /**
   * checkNotNullFromProvides throws a NullPointerException when the module yields null, so a
   * missing delegate fails here and not at first use.
   */
  public static ApplicationAuthenticationDelegate provideApplicationAuthenticationDelegate(
      SolutionSdkProviderModule module,
      VzPrivateFolderAuthenticationService vzPrivateFolderAuthenticationService) {
    return Preconditions.checkNotNullFromProvides(module.provideApplicationAuthenticationDelegate(vzPrivateFolderAuthenticationService));
  }
}
