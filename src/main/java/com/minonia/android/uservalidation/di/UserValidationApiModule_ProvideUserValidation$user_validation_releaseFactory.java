/*
 * Dagger factory that supplies the UserValidationManager binding. Each get asks the provider for a
 * UserValidationManagerImpl and passes it to the module's provides method, whose result must not
 * be null. create builds the factory from the module and the provider. The static provide method
 * lets callers skip the factory instance. The singleton scope is only recorded as metadata, and
 * this class keeps no instance.
 */
package com.minonia.android.uservalidation.di;

import com.minonia.android.uservalidation.UserValidationManager;
import com.minonia.android.uservalidation.UserValidationManagerImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class UserValidationApiModule_ProvideUserValidation$user_validation_releaseFactory implements Factory<UserValidationManager> {
  private final UserValidationApiModule module;

  private final Provider<UserValidationManagerImpl> userValidationManagerImplProvider;

  public UserValidationApiModule_ProvideUserValidation$user_validation_releaseFactory(UserValidationApiModule module, Provider<UserValidationManagerImpl> userValidationManagerImplProvider) {
    this.module = module;
    this.userValidationManagerImplProvider = userValidationManagerImplProvider;
  }

  @Override
  public UserValidationManager get() {
    // Looks up the provider anew on every call and hands the result to the static method below.
    return provideUserValidation$user_validation_release(module, userValidationManagerImplProvider.get());
  }

  public static UserValidationApiModule_ProvideUserValidation$user_validation_releaseFactory create(UserValidationApiModule module, Provider<UserValidationManagerImpl> userValidationManagerImplProvider) {
    return new UserValidationApiModule_ProvideUserValidation$user_validation_releaseFactory(module, userValidationManagerImplProvider);
  }

  public static UserValidationManager provideUserValidation$user_validation_release(UserValidationApiModule instance, UserValidationManagerImpl userValidationManagerImpl) {
    // checkNotNullFromProvides throws if the module method returns null, so a null binding fails
    // here rather than where it is injected.
    return Preconditions.checkNotNullFromProvides(instance.provideUserValidation$user_validation_release(userValidationManagerImpl));
  }
}
