/*
 * Dagger members injector that sets the user validation manager and logger fields on
 * UserValidationActivity. injectMembers takes one value from each provider and writes it straight
 * into the field, so both fields must be reachable from this package. The static inject methods
 * let a component set a single field on its own.
 */
package com.minonia.android.uservalidation.view;

import com.minonia.android.uservalidation.UserValidationManager;
import com.minonia.android.util.Log;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UserValidationActivity_MembersInjector implements MembersInjector<UserValidationActivity> {
  private final Provider<UserValidationManager> userValidationManagerProvider;

  private final Provider<Log> logProvider;

  public UserValidationActivity_MembersInjector(Provider<UserValidationManager> userValidationManagerProvider, Provider<Log> logProvider) {
    this.userValidationManagerProvider = userValidationManagerProvider;
    this.logProvider = logProvider;
  }

  public static MembersInjector<UserValidationActivity> create(Provider<UserValidationManager> userValidationManagerProvider, Provider<Log> logProvider) {
    return new UserValidationActivity_MembersInjector(userValidationManagerProvider, logProvider);
  }

  @Override
  public void injectMembers(UserValidationActivity instance) {
    // The manager is set before the logger. Each injection asks both providers again, so an
    // activity that is injected twice receives whatever the providers return at that time.
    injectUserValidationManager(instance, userValidationManagerProvider.get());
    injectLog(instance, logProvider.get());
  }

  @InjectedFieldSignature("com.minonia.android.uservalidation.view.UserValidationActivity.userValidationManager")
  public static void injectUserValidationManager(UserValidationActivity instance, UserValidationManager userValidationManager) {
    instance.userValidationManager = userValidationManager;
  }

  @InjectedFieldSignature("com.minonia.android.uservalidation.view.UserValidationActivity.log")
  public static void injectLog(UserValidationActivity instance, Log log) {
    instance.log = log;
  }
}
