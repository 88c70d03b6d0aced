/*
 * Supplies the unqualified SsoCallback binding by feeding an SsoCallbackImpl from its provider
 * into AuthModule.provideSsoCallback. The component builds the factory through create, and each
 * get call asks the provider again. The static provideSsoCallback performs the module call and the
 * null check, so code that already holds an SsoCallbackImpl can reuse the same step.
 */
package com.minonia.android.authentication.di;

import com.minonia.mobilecomponents.android.authentication.ssoapi.interfaces.SsoCallback;
import com.minonia.mobilecomponents.android.authentication.wrapperclasses.SsoCallbackImpl;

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
public final class AuthModule_ProvideSsoCallbackFactory implements Factory<SsoCallback> {
  private final AuthModule module;

  private final Provider<SsoCallbackImpl> ssoCallbackImplProvider;

  public AuthModule_ProvideSsoCallbackFactory(AuthModule module,
      Provider<SsoCallbackImpl> ssoCallbackImplProvider) {
    this.module = module;
    this.ssoCallbackImplProvider = ssoCallbackImplProvider;
  }

  @Override
  public SsoCallback get() {
    return provideSsoCallback(module, ssoCallbackImplProvider.get());
  }

  public static AuthModule_ProvideSsoCallbackFactory create(AuthModule module,
      Provider<SsoCallbackImpl> ssoCallbackImplProvider) {
    return new AuthModule_ProvideSsoCallbackFactory(module, ssoCallbackImplProvider);
  }

  public static SsoCallback provideSsoCallback(AuthModule instance, SsoCallbackImpl impl) {
    // checkNotNullFromProvides turns a null return from the module into a NullPointerException at
    // this point.
    return Preconditions.checkNotNullFromProvides(instance.provideSsoCallback(impl));
  }
}
