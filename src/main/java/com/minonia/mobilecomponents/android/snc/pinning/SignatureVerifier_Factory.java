/*
 * Dagger factory that builds a SignatureVerifier from a Log and a Base64Util. get pulls both from
 * their providers on every call and passes them to newInstance, so each call yields a new
 * SignatureVerifier. The empty scope metadata marks the binding as unscoped, and create and
 * newInstance are the static entry points used by generated components.
 */
package com.minonia.mobilecomponents.android.snc.pinning;

import com.minonia.android.util.Log;
import com.minonia.mockable.android.util.Base64Util;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SignatureVerifier_Factory implements Factory<SignatureVerifier> {
  private final Provider<Log> logProvider;

  private final Provider<Base64Util> base64UtilProvider;

  public SignatureVerifier_Factory(
      Provider<Log> logProvider, Provider<Base64Util> base64UtilProvider) {
    this.logProvider = logProvider;
    this.base64UtilProvider = base64UtilProvider;
  }

  @Override
  public SignatureVerifier get() {
    // Dependencies are resolved at request time, not when the factory is created.
    return newInstance(logProvider.get(), base64UtilProvider.get());
  }

  public static SignatureVerifier_Factory create(
      Provider<Log> logProvider, Provider<Base64Util> base64UtilProvider) {
    return new SignatureVerifier_Factory(logProvider, base64UtilProvider);
  }

  public static SignatureVerifier newInstance(Log log, Base64Util base64Util) {
    return new SignatureVerifier(log, base64Util);
  }
}
