/*
 * Supplies BiometricAuthorizationImpl objects for dependency injection by taking a
 * UserValidationManager from a provider and passing it to the constructor. get() resolves the
 * provider on every call and hands the value to newInstance, so each call returns a new object.
 * create wraps a provider into a factory.
 */
package com.minonia.mobilecomponents.android.privatefolder.sdk.authorization.biometric;

import com.minonia.android.uservalidation.UserValidationManager;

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
public final class BiometricAuthorizationImpl_Factory implements Factory<BiometricAuthorizationImpl> {
  // Nothing is fetched from this provider until get() runs, and it is fetched again on each call.
  private final Provider<UserValidationManager> userValidationManagerProvider;

  public BiometricAuthorizationImpl_Factory(
      Provider<UserValidationManager> userValidationManagerProvider) {
    this.userValidationManagerProvider = userValidationManagerProvider;
  }

  @Override
  public BiometricAuthorizationImpl get() {
    return newInstance(userValidationManagerProvider.get());
  }

  public static BiometricAuthorizationImpl_Factory create(
      Provider<UserValidationManager> userValidationManagerProvider) {
    return new BiometricAuthorizationImpl_Factory(userValidationManagerProvider);
  }

  public static BiometricAuthorizationImpl newInstance(
      UserValidationManager userValidationManager) {
    return new BiometricAuthorizationImpl(userValidationManager);
  }
}
