/*
 * Supplies a NotifiedExecutionManager. get() fetches the Application from its provider and passes
 * it to the module's provideNotifiedExecutionManager, then checks the result for null. The
 * constructor and create only store the module and provider, so no work happens until get().
 */
package com.zenrivio.scheduler.dagger;

import android.app.Application;

import com.zenrivio.scheduler.fw.executors.NotifiedExecutionManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ScheduleManagerModule_ProvideNotifiedExecutionManagerFactory implements Factory<NotifiedExecutionManager> {
  private final ScheduleManagerModule module;

  private final Provider<Application> applicationProvider;

  public ScheduleManagerModule_ProvideNotifiedExecutionManagerFactory(ScheduleManagerModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public NotifiedExecutionManager get() {
    // The Application provider is read on every call and the module method runs again each time;
    // nothing is cached here.
    return provideNotifiedExecutionManager(module, applicationProvider.get());
  }

  public static ScheduleManagerModule_ProvideNotifiedExecutionManagerFactory create(
      ScheduleManagerModule module, Provider<Application> applicationProvider) {
    return new ScheduleManagerModule_ProvideNotifiedExecutionManagerFactory(module, applicationProvider);
  }

  public static NotifiedExecutionManager provideNotifiedExecutionManager(
      ScheduleManagerModule instance, Application application) {
    // Throws a NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideNotifiedExecutionManager(application));
  }
}
