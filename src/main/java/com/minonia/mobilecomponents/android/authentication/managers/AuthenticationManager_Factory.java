/*
 * Assembles AuthenticationManager from an AtpManager, an SsoManager and wrappers for the
 * authentication SDK callback and the ATP configuration. get() resolves the four providers and
 * passes them to newInstance, which calls the constructor. Each call yields a new manager, and the
 * recorded Singleton scope is applied outside this class. When atpManagerProvider is backed by
 * AtpManager_Factory, resolving it also resolves an AtpAuthManager and its own dependencies.
 */
package com.minonia.mobilecomponents.android.authentication.managers;

import com.minonia.mobilecomponents.android.authentication.atpapi.AtpManager;
import com.minonia.mobilecomponents.android.authentication.ssoapi.SsoManager;
import com.minonia.mobilecomponents.android.authentication.wrapperclasses.AtpConfigurationWrapper;
import com.minonia.mobilecomponents.android.authentication.wrapperclasses.AuthSdkCallbackWrapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AuthenticationManager_Factory implements Factory<AuthenticationManager> {
  private final Provider<AtpManager> atpManagerProvider;

  private final Provider<AuthSdkCallbackWrapper> authSdkCallbackWrapperProvider;

  private final Provider<AtpConfigurationWrapper> atpConfigurationWrapperProvider;

  private final Provider<SsoManager> ssoManagerProvider;

  public AuthenticationManager_Factory(Provider<AtpManager> atpManagerProvider,
      Provider<AuthSdkCallbackWrapper> authSdkCallbackWrapperProvider,
      Provider<AtpConfigurationWrapper> atpConfigurationWrapperProvider,
      Provider<SsoManager> ssoManagerProvider) {
    this.atpManagerProvider = atpManagerProvider;
    this.authSdkCallbackWrapperProvider = authSdkCallbackWrapperProvider;
    this.atpConfigurationWrapperProvider = atpConfigurationWrapperProvider;
    this.ssoManagerProvider = ssoManagerProvider;
  }

  @Override
  public AuthenticationManager get() {
    // Arguments are resolved left to right. The ATP manager is obtained first, then the callback
    // wrapper, the configuration wrapper and the SSO manager. An exception from any provider stops
    // construction.
    return newInstance(atpManagerProvider.get(), authSdkCallbackWrapperProvider.get(), atpConfigurationWrapperProvider.get(), ssoManagerProvider.get());
  }

  // create() only stores the providers, and nothing is resolved until get() runs.
  public static AuthenticationManager_Factory create(Provider<AtpManager> atpManagerProvider,
      Provider<AuthSdkCallbackWrapper> authSdkCallbackWrapperProvider,
      Provider<AtpConfigurationWrapper> atpConfigurationWrapperProvider,
      Provider<SsoManager> ssoManagerProvider) {
    return new AuthenticationManager_Factory(atpManagerProvider, authSdkCallbackWrapperProvider, atpConfigurationWrapperProvider, ssoManagerProvider);
  }

  public static AuthenticationManager newInstance(AtpManager atpManager,
      AuthSdkCallbackWrapper authSdkCallbackWrapper,
      AtpConfigurationWrapper atpConfigurationWrapper, SsoManager ssoManager) {
    return new AuthenticationManager(atpManager, authSdkCallbackWrapper, atpConfigurationWrapper, ssoManager);
  }
}
