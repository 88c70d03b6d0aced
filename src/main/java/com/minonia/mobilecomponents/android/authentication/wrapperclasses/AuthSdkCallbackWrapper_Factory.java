/*
 * Supplies AuthSdkCallbackWrapper objects, each built around a Log taken from the stored provider
 * when get() runs. The same wrapper type feeds AtpCallbackImpl_Factory and SsoCallbackImpl_Factory
 * through their providers.
 */
package com.minonia.mobilecomponents.android.authentication.wrapperclasses;

import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class AuthSdkCallbackWrapper_Factory implements Factory<AuthSdkCallbackWrapper> {
  private final Provider<Log> logProvider;

  public AuthSdkCallbackWrapper_Factory(Provider<Log> logProvider) {
    this.logProvider = logProvider;
  }

  @Override
  public AuthSdkCallbackWrapper get() {
    return newInstance(logProvider.get());
  }

  /**
   * Stores the provider without calling it, so the Log is not requested until get() runs.
   */
  public static AuthSdkCallbackWrapper_Factory create(Provider<Log> logProvider) {
    return new AuthSdkCallbackWrapper_Factory(logProvider);
  }

  public static AuthSdkCallbackWrapper newInstance(Log log) {
    return new AuthSdkCallbackWrapper(log);
  }
}
