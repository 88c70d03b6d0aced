/*
 * Sets the log and serviceHelper fields of a ForegroundIntentService from two providers.
 * injectMembers draws one value from each provider per call and assigns them in that order, while
 * the static inject methods let other code set a single field on its own.
 */
package com.minonia.android.common.service;

import com.minonia.android.util.Log;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ForegroundIntentService_MembersInjector implements MembersInjector<ForegroundIntentService> {
  private final Provider<Log> logProvider;

  private final Provider<ServiceHelper> serviceHelperProvider;

  public ForegroundIntentService_MembersInjector(Provider<Log> logProvider,
      Provider<ServiceHelper> serviceHelperProvider) {
    this.logProvider = logProvider;
    this.serviceHelperProvider = serviceHelperProvider;
  }

  public static MembersInjector<ForegroundIntentService> create(Provider<Log> logProvider,
      Provider<ServiceHelper> serviceHelperProvider) {
    return new ForegroundIntentService_MembersInjector(logProvider, serviceHelperProvider);
  }

  // Each call asks the providers again, so whether instances are shared depends on the providers
  // passed to create, not on this class.
  @Override
  public void injectMembers(ForegroundIntentService instance) {
    injectLog(instance, logProvider.get());
    injectServiceHelper(instance, serviceHelperProvider.get());
  }

  // Writes the field directly, which works because this class sits in the same package as the
  // service and the field is not private.
  @InjectedFieldSignature("com.minonia.android.common.service.ForegroundIntentService.log")
  public static void injectLog(ForegroundIntentService instance, Log log) {
    instance.log = log;
  }

  @InjectedFieldSignature("com.minonia.android.common.service.ForegroundIntentService.serviceHelper")
  public static void injectServiceHelper(ForegroundIntentService instance,
      ServiceHelper serviceHelper) {
    instance.serviceHelper = serviceHelper;
  }
}
