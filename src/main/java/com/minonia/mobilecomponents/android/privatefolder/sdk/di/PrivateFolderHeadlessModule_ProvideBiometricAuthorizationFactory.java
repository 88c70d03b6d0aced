/*
 * Supplies BiometricAuthorization by resolving a BiometricAuthorizationImpl from its provider and
 * passing it, with the stored module, to provideBiometricAuthorization. The module's return value
 * is null-checked before it leaves the factory. The static provideBiometricAuthorization is the
 * single path for that call, used both by get() and by code that already holds an impl.
 */
package com.minonia.mobilecomponents.android.privatefolder.sdk.di;

import com.minonia.mobilecomponents.android.privatefolder.sdk.authorization.biometric.BiometricAuthorization;
import com.minonia.mobilecomponents.android.privatefolder.sdk.authorization.biometric.BiometricAuthorizationImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The empty scope metadata marks this binding as unscoped.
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
public final class PrivateFolderHeadlessModule_ProvideBiometricAuthorizationFactory implements Factory<BiometricAuthorization> {
  private final PrivateFolderHeadlessModule module;

  private final Provider<BiometricAuthorizationImpl> biometricAuthorizationImplProvider;

  public PrivateFolderHeadlessModule_ProvideBiometricAuthorizationFactory(
      PrivateFolderHeadlessModule module,
      Provider<BiometricAuthorizationImpl> biometricAuthorizationImplProvider) {
    this.module = module;
    this.biometricAuthorizationImplProvider = biometricAuthorizationImplProvider;
  }

  @Override
  public BiometricAuthorization get() {
    // The impl is resolved on every call. Whether that yields a new object depends on the provider
    // passed in.
    return provideBiometricAuthorization(module, biometricAuthorizationImplProvider.get());
  }

  public static PrivateFolderHeadlessModule_ProvideBiometricAuthorizationFactory create(
      PrivateFolderHeadlessModule module,
      Provider<BiometricAuthorizationImpl> biometricAuthorizationImplProvider) {
    return new PrivateFolderHeadlessModule_ProvideBiometricAuthorizationFactory(module, biometricAuthorizationImplProvider);
  }

  public static BiometricAuthorization provideBiometricAuthorization(
      PrivateFolderHeadlessModule instance, BiometricAuthorizationImpl biometricAuthorizationImpl) {
    // Throws a NullPointerException if the module returns null, instead of returning it.
    return Preconditions.checkNotNullFromProvides(instance.provideBiometricAuthorization(biometricAuthorizationImpl));
  }
}
