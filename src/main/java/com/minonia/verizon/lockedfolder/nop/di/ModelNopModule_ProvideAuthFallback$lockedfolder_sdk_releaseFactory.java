/*
 * Binds the AuthFallback interface to an AuthFallbackImpl for Dagger. get takes an
 * AuthFallbackImpl from its provider, runs it through the module's
 * provideAuthFallback$lockedfolder_sdk_release and returns the null-checked result. The module and
 * provider are fixed at construction, and create is simply a static route to the constructor.
 */
package com.minonia.verizon.lockedfolder.nop.di;

import com.bridato.syncdrive.android.model.nab.AuthFallback;
import com.bridato.syncdrive.android.model.nab.AuthFallbackImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Singleton scope is recorded as metadata only; nothing here stores the returned AuthFallback
 * between get calls.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ModelNopModule_ProvideAuthFallback$lockedfolder_sdk_releaseFactory implements Factory<AuthFallback> {
  private final ModelNopModule module;

  private final Provider<AuthFallbackImpl> authFallbackProvider;

  public ModelNopModule_ProvideAuthFallback$lockedfolder_sdk_releaseFactory(ModelNopModule module,
      Provider<AuthFallbackImpl> authFallbackProvider) {
    this.module = module;
    this.authFallbackProvider = authFallbackProvider;
  }

  @Override
  public AuthFallback get() {
    return provideAuthFallback$lockedfolder_sdk_release(module, authFallbackProvider.get());
  }

  public static ModelNopModule_ProvideAuthFallback$lockedfolder_sdk_releaseFactory create(
      ModelNopModule module, Provider<AuthFallbackImpl> authFallbackProvider) {
    return new ModelNopModule_ProvideAuthFallback$lockedfolder_sdk_releaseFactory(module, authFallbackProvider);
  }

  public static AuthFallback provideAuthFallback$lockedfolder_sdk_release(ModelNopModule instance,
      AuthFallbackImpl authFallback) {
    // A null from the module causes a NullPointerException rather than an injected null.
    return Preconditions.checkNotNullFromProvides(instance.provideAuthFallback$lockedfolder_sdk_release(authFallback));
  }
}
