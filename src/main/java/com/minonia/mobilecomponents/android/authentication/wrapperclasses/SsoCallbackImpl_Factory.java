/*
 * Supplies SsoCallbackImpl objects that combine an AuthSdkCallbackWrapper with an
 * AtpConfigurationWrapper, the two types built by the neighbouring wrapper factories. Both
 * providers are stored at construction and resolved together, in that order, each time get() runs.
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
public final class SsoCallbackImpl_Factory implements Factory<SsoCallbackImpl> {
  private final Provider<AuthSdkCallbackWrapper> authSdkCallbackWrapperProvider;

  private final Provider<AtpConfigurationWrapper> atpConfigurationWrapperProvider;

  public SsoCallbackImpl_Factory(Provider<AuthSdkCallbackWrapper> authSdkCallbackWrapperProvider,
      Provider<AtpConfigurationWrapper> atpConfigurationWrapperProvider) {
    this.authSdkCallbackWrapperProvider = authSdkCallbackWrapperProvider;
    this.atpConfigurationWrapperProvider = atpConfigurationWrapperProvider;
  }

  /**
   * Resolves the callback wrapper before the configuration wrapper, then builds a new
   * SsoCallbackImpl; nothing is cached, so two calls give two distinct objects.
   */
  @Override
  public SsoCallbackImpl get() {
    return newInstance(authSdkCallbackWrapperProvider.get(), atpConfigurationWrapperProvider.get());
  }

  public static SsoCallbackImpl_Factory create(
      Provider<AuthSdkCallbackWrapper> authSdkCallbackWrapperProvider,
      Provider<AtpConfigurationWrapper> atpConfigurationWrapperProvider) {
    return new SsoCallbackImpl_Factory(authSdkCallbackWrapperProvider, atpConfigurationWrapperProvider);
  }

  /**
   * Argument order mirrors the SsoCallbackImpl constructor: callback wrapper first, configuration
   * wrapper second.
   */
  public static SsoCallbackImpl newInstance(AuthSdkCallbackWrapper authSdkCallbackWrapper,
      AtpConfigurationWrapper atpConfigurationWrapper) {
    return new SsoCallbackImpl(authSdkCallbackWrapper, atpConfigurationWrapper);
  }
}
