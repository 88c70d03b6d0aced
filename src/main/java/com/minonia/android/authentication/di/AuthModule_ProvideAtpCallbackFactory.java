/*
 * Supplies the AtpCallback binding by passing an AtpCallbackImpl from its provider into
 * AuthModule.provideAtpCallback. get fetches a fresh value from the provider on every call. The
 * static helper does both the module call and the null check, so get and direct callers follow one
 * rule. No qualifier is listed, so this serves unqualified AtpCallback requests.
 */
package com.minonia.android.authentication.di;

import com.minonia.mobilecomponents.android.authentication.atpapi.interfaces.AtpCallback;
import com.minonia.mobilecomponents.android.authentication.wrapperclasses.AtpCallbackImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AuthModule_ProvideAtpCallbackFactory implements Factory<AtpCallback> {
  private final AuthModule module;

  private final Provider<AtpCallbackImpl> atpCallbackImplProvider;

  public AuthModule_ProvideAtpCallbackFactory(AuthModule module,
      Provider<AtpCallbackImpl> atpCallbackImplProvider) {
    this.module = module;
    this.atpCallbackImplProvider = atpCallbackImplProvider;
  }

  @Override
  public AtpCallback get() {
    return provideAtpCallback(module, atpCallbackImplProvider.get());
  }

  public static AuthModule_ProvideAtpCallbackFactory create(AuthModule module,
      Provider<AtpCallbackImpl> atpCallbackImplProvider) {
    return new AuthModule_ProvideAtpCallbackFactory(module, atpCallbackImplProvider);
  }

  public static AtpCallback provideAtpCallback(AuthModule instance, AtpCallbackImpl impl) {
    // A null from the module method ends in a NullPointerException here instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideAtpCallback(impl));
  }
}
