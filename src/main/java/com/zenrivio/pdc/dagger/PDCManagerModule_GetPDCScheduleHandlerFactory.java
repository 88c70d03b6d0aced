/*
 * Produces the PDCScheduleHandler binding from the Application. get reads the application provider
 * on every call and forwards that value, with the module, to the static helper. The helper rejects
 * a null result, and the scan service factory in this package consumes the handler it makes.
 */
package com.zenrivio.pdc.dagger;

import android.app.Application;

import com.zenrivio.sdk.pdc.scheduler.PDCScheduleHandler;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PDCManagerModule_GetPDCScheduleHandlerFactory implements Factory<PDCScheduleHandler> {
  private final PDCManagerModule module;

  private final Provider<Application> applicationProvider;

  public PDCManagerModule_GetPDCScheduleHandlerFactory(PDCManagerModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public PDCScheduleHandler get() {
    return getPDCScheduleHandler(module, applicationProvider.get());
  }

  public static PDCManagerModule_GetPDCScheduleHandlerFactory create(PDCManagerModule module,
      Provider<Application> applicationProvider) {
    return new PDCManagerModule_GetPDCScheduleHandlerFactory(module, applicationProvider);
  }

  public static PDCScheduleHandler getPDCScheduleHandler(PDCManagerModule instance,
      Application application) {
    // A null handler from the module throws a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.getPDCScheduleHandler(application));
  }
}
