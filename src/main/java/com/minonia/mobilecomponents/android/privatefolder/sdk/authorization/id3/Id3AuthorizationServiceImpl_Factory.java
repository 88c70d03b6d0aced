/*
 * Produces Id3AuthorizationServiceImpl objects for injection by combining a
 * BiometricAuthorization, a PreferenceManager and an Android Context. The dependency is declared
 * on the BiometricAuthorization interface, so the binding behind that provider chooses the
 * concrete biometric implementation, not this class. get() resolves the three providers in order
 * and delegates to newInstance, which calls the constructor. There is no caching, so every get()
 * builds a new service.
 */
package com.minonia.mobilecomponents.android.privatefolder.sdk.authorization.id3;

import android.content.Context;

import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.minonia.mobilecomponents.android.privatefolder.sdk.authorization.biometric.BiometricAuthorization;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class Id3AuthorizationServiceImpl_Factory implements Factory<Id3AuthorizationServiceImpl> {
  private final Provider<BiometricAuthorization> biometricAuthorizationProvider;

  private final Provider<PreferenceManager> preferenceManagerProvider;

  private final Provider<Context> contextProvider;

  public Id3AuthorizationServiceImpl_Factory(
      Provider<BiometricAuthorization> biometricAuthorizationProvider,
      Provider<PreferenceManager> preferenceManagerProvider, Provider<Context> contextProvider) {
    this.biometricAuthorizationProvider = biometricAuthorizationProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public Id3AuthorizationServiceImpl get() {
    // Argument order must match the constructor's parameter order: biometric authorization, then
    // preference manager, then context.
    return newInstance(biometricAuthorizationProvider.get(), preferenceManagerProvider.get(), contextProvider.get());
  }

  public static Id3AuthorizationServiceImpl_Factory create(
      Provider<BiometricAuthorization> biometricAuthorizationProvider,
      Provider<PreferenceManager> preferenceManagerProvider, Provider<Context> contextProvider) {
    return new Id3AuthorizationServiceImpl_Factory(biometricAuthorizationProvider, preferenceManagerProvider, contextProvider);
  }

  // Takes values that are already resolved, so code that has them in hand can build the service
  // without any providers.
  public static Id3AuthorizationServiceImpl newInstance(
      BiometricAuthorization biometricAuthorization, PreferenceManager preferenceManager,
      Context context) {
    return new Id3AuthorizationServiceImpl(biometricAuthorization, preferenceManager, context);
  }
}
