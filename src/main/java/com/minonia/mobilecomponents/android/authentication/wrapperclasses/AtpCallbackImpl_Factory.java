/*
 * Supplies AtpCallbackImpl objects for injection, each wrapping the AuthSdkCallbackWrapper that
 * the stored provider returns at the moment get() runs. The static create() and newInstance() let
 * callers build either the factory or the object directly.
 */
package com.minonia.mobilecomponents.android.authentication.wrapperclasses;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class AtpCallbackImpl_Factory implements Factory<AtpCallbackImpl> {
  private final Provider<AuthSdkCallbackWrapper> authSdkCallbackWrapperProvider;

  public AtpCallbackImpl_Factory(
      Provider<AuthSdkCallbackWrapper> authSdkCallbackWrapperProvider) {
    this.authSdkCallbackWrapperProvider = authSdkCallbackWrapperProvider;
  }

  /**
   * Builds a fresh AtpCallbackImpl on each call, and whether the wrapper is shared across calls
   * depends only on what the stored provider returns.
   */
  @Override
  public AtpCallbackImpl get() {
    return newInstance(authSdkCallbackWrapperProvider.get());
  }

  public static AtpCallbackImpl_Factory create(
      Provider<AuthSdkCallbackWrapper> authSdkCallbackWrapperProvider) {
    return new AtpCallbackImpl_Factory(authSdkCallbackWrapperProvider);
  }

  public static AtpCallbackImpl newInstance(AuthSdkCallbackWrapper authSdkCallbackWrapper) {
    return new AtpCallbackImpl(authSdkCallbackWrapper);
  }
}
