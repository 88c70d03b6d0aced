/*
 * Supplies a ScheduleExecutor that the module builds from the Application and a WorkScheduler.
 * get() pulls one value from each provider, in that order, and passes both to the static
 * provideScheduleExecutor. That helper calls the module and rejects a null result. Construction
 * only stores the three references.
 */
package com.zenrivio.scheduler.dagger;

import android.app.Application;

import com.zenrivio.scheduler.fw.ScheduleExecutor;
import com.zenrivio.scheduler.fw.worker.WorkScheduler;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ScheduleManagerModule_ProvideScheduleExecutorFactory implements Factory<ScheduleExecutor> {
  private final ScheduleManagerModule module;

  private final Provider<Application> applicationProvider;

  // This provider is read after the Application provider on each get(), so if the first read
  // throws, this one is never asked.
  private final Provider<WorkScheduler> workSchedulerProvider;

  public ScheduleManagerModule_ProvideScheduleExecutorFactory(ScheduleManagerModule module,
      Provider<Application> applicationProvider,
      Provider<WorkScheduler> workSchedulerProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.workSchedulerProvider = workSchedulerProvider;
  }

  @Override
  public ScheduleExecutor get() {
    return provideScheduleExecutor(module, applicationProvider.get(), workSchedulerProvider.get());
  }

  public static ScheduleManagerModule_ProvideScheduleExecutorFactory create(
      ScheduleManagerModule module, Provider<Application> applicationProvider,
      Provider<WorkScheduler> workSchedulerProvider) {
    return new ScheduleManagerModule_ProvideScheduleExecutorFactory(module, applicationProvider, workSchedulerProvider);
  }

  public static ScheduleExecutor provideScheduleExecutor(ScheduleManagerModule instance,
      Application application, WorkScheduler workScheduler) {
    // A null from the module's provideScheduleExecutor becomes a NullPointerException here instead
    // of reaching the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideScheduleExecutor(application, workScheduler));
  }
}
