/*
 * Dagger factory that builds a ConfigVerifier from a Log and a SignatureVerifier. get pulls both
 * from their providers on every call and hands them to newInstance, so each call yields a new
 * ConfigVerifier. The empty scope metadata marks the binding as unscoped, and create and
 * newInstance are the static entry points used by generated components.
 */
package com.minonia.mobilecomponents.android.snc.pinning;

import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ConfigVerifier_Factory implements Factory<ConfigVerifier> {
  private final Provider<Log> logProvider;

  private final Provider<SignatureVerifier> signatureVerifierProvider;

  public ConfigVerifier_Factory(
      Provider<Log> logProvider, Provider<SignatureVerifier> signatureVerifierProvider) {
    this.logProvider = logProvider;
    this.signatureVerifierProvider = signatureVerifierProvider;
  }

  @Override
  public ConfigVerifier get() {
    // Providers are queried here rather than in the constructor, so the dependencies are resolved
    // at each request.
    return newInstance(logProvider.get(), signatureVerifierProvider.get());
  }

  public static ConfigVerifier_Factory create(
      Provider<Log> logProvider, Provider<SignatureVerifier> signatureVerifierProvider) {
    return new ConfigVerifier_Factory(logProvider, signatureVerifierProvider);
  }

  public static ConfigVerifier newInstance(Log log, SignatureVerifier signatureVerifier) {
    return new ConfigVerifier(log, signatureVerifier);
  }
}
