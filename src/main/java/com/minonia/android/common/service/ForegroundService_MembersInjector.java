/*
 * Fills a ForegroundService's injected fields. The log field is declared on InjectedService, so it
 * is set through that class's own injector, while serviceHelper is set here. Both values are drawn
 * again from their providers on each injectMembers call.
 */
package com.minonia.android.common.service;

import com.minonia.android.common.injection.InjectedService_MembersInjector;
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
public final class ForegroundService_MembersInjector implements MembersInjector<ForegroundService> {
  private final Provider<Log> logProvider;

  private final Provider<ServiceHelper> serviceHelperProvider;

  public ForegroundService_MembersInjector(Provider<Log> logProvider,
      Provider<ServiceHelper> serviceHelperProvider) {
    this.logProvider = logProvider;
    this.serviceHelperProvider = serviceHelperProvider;
  }

  public static MembersInjector<ForegroundService> create(Provider<Log> logProvider,
      Provider<ServiceHelper> serviceHelperProvider) {
    return new ForegroundService_MembersInjector(logProvider, serviceHelperProvider);
  }

  @Override
  public void injectMembers(ForegroundService instance) {
    // Reusing the superclass injector's static method keeps the log assignment in one place, so
    // this injector only adds the field that ForegroundService declares itself.
    InjectedService_MembersInjector.injectLog(instance, logProvider.get());
    injectServiceHelper(instance, serviceHelperProvider.get());
  }

  // Static so a component or test can set only this field without building the injector.
  @InjectedFieldSignature("com.minonia.android.common.service.ForegroundService.serviceHelper")
  public static void injectServiceHelper(ForegroundService instance, ServiceHelper serviceHelper) {
    instance.serviceHelper = serviceHelper;
  }
}
