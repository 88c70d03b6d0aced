/*
 * Maps the Authorization interface to the result of the module's provideAuthorization. Each get()
 * feeds that method an AuthorizationImpl taken from its provider. The result passes through a null
 * check. create and the constructor only keep references, and no work happens until get().
 */
package com.minonia.mobilecomponents.android.privatefolder.sdk.di;

import com.minonia.mobilecomponents.android.privatefolder.sdk.authorization.Authorization;
import com.minonia.mobilecomponents.android.privatefolder.sdk.authorization.AuthorizationImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * No scope is recorded for this binding, unlike the Singleton bindings of the common module. This
 * class caches nothing in any case.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class PrivateFolderHeadlessModule_ProvideAuthorizationFactory implements Factory<Authorization> {
  private final PrivateFolderHeadlessModule module;

  private final Provider<AuthorizationImpl> authorizationImplProvider;

  public PrivateFolderHeadlessModule_ProvideAuthorizationFactory(
      PrivateFolderHeadlessModule module, Provider<AuthorizationImpl> authorizationImplProvider) {
    this.module = module;
    this.authorizationImplProvider = authorizationImplProvider;
  }

  @Override
  public Authorization get() {
    // The impl is requested from its provider on every call, never at construction.
    return provideAuthorization(module, authorizationImplProvider.get());
  }

  public static PrivateFolderHeadlessModule_ProvideAuthorizationFactory create(
      PrivateFolderHeadlessModule module, Provider<AuthorizationImpl> authorizationImplProvider) {
    return new PrivateFolderHeadlessModule_ProvideAuthorizationFactory(module, authorizationImplProvider);
  }

  public static Authorization provideAuthorization(PrivateFolderHeadlessModule instance,
      AuthorizationImpl authorizationImpl) {
    // A null from provideAuthorization raises a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideAuthorization(authorizationImpl));
  }
}
