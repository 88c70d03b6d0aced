/*
 * Supplies AuthenticationCallback to Dagger by passing a NopAuthenticationCallback from the
 * injected provider into ModelNopModule's provide method. The module reference and provider are
 * set once, in the constructor or through create. Each get call then resolves a fresh dependency
 * from the provider, calls the module and null-checks what it returns, with no caching in this
 * class.
 */
package com.minonia.verizon.lockedfolder.nop.di;

import com.bridato.syncdrive.android.model.auth.AuthenticationCallback;
import com.minonia.verizon.lockedfolder.nop.NopAuthenticationCallback;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ModelNopModule_ProvideAuthenticationCallback$lockedfolder_sdk_releaseFactory implements Factory<AuthenticationCallback> {
  private final ModelNopModule module;

  /**
   * Held as a Provider, so the NopAuthenticationCallback is obtained only when get runs, not when
   * the factory is built.
   */
  private final Provider<NopAuthenticationCallback> authenticationCallbackProvider;

  public ModelNopModule_ProvideAuthenticationCallback$lockedfolder_sdk_releaseFactory(
      ModelNopModule module,
      Provider<NopAuthenticationCallback> authenticationCallbackProvider) {
    this.module = module;
    this.authenticationCallbackProvider = authenticationCallbackProvider;
  }

  @Override
  public AuthenticationCallback get() {
    return provideAuthenticationCallback$lockedfolder_sdk_release(module, authenticationCallbackProvider.get());
  }

  public static ModelNopModule_ProvideAuthenticationCallback$lockedfolder_sdk_releaseFactory create(
      ModelNopModule module,
      Provider<NopAuthenticationCallback> authenticationCallbackProvider) {
    return new ModelNopModule_ProvideAuthenticationCallback$lockedfolder_sdk_releaseFactory(module, authenticationCallbackProvider);
  }

  public static AuthenticationCallback provideAuthenticationCallback$lockedfolder_sdk_release(
      ModelNopModule instance, NopAuthenticationCallback authenticationCallback) {
    // Throws NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideAuthenticationCallback$lockedfolder_sdk_release(authenticationCallback));
  }
}
