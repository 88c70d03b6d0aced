/*
 * Supplies the ScheduleManager by handing the module an Application, a NotifiedExecutionManager
 * and a ScheduleExecutor. get() reads the three providers in that order and passes the values to
 * the static provideScheduleManager, which calls the module and rejects null. The execution
 * manager and executor providers can be the factories of the same names in this package, so one
 * get() here may run several module methods.
 */
package com.zenrivio.scheduler.dagger;

import android.app.Application;

import com.zenrivio.scheduler.fw.ScheduleExecutor;
import com.zenrivio.scheduler.fw.executors.NotifiedExecutionManager;
import com.zenrivio.sdk.scheduler.ScheduleManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ScheduleManagerModule_ProvideScheduleManagerFactory implements Factory<ScheduleManager> {
  private final ScheduleManagerModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<NotifiedExecutionManager> notifiedExecutionManagerProvider;

  private final Provider<ScheduleExecutor> scheduleExecutorProvider;

  public ScheduleManagerModule_ProvideScheduleManagerFactory(ScheduleManagerModule module,
      Provider<Application> applicationProvider,
      Provider<NotifiedExecutionManager> notifiedExecutionManagerProvider,
      Provider<ScheduleExecutor> scheduleExecutorProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.notifiedExecutionManagerProvider = notifiedExecutionManagerProvider;
    this.scheduleExecutorProvider = scheduleExecutorProvider;
  }

  @Override
  public ScheduleManager get() {
    // The providers are read Application first, then NotifiedExecutionManager, then
    // ScheduleExecutor. If one read throws, the later providers are not asked and the module is
    // never called.
    return provideScheduleManager(module, applicationProvider.get(), notifiedExecutionManagerProvider.get(), scheduleExecutorProvider.get());
  }

  public static ScheduleManagerModule_ProvideScheduleManagerFactory create(
      ScheduleManagerModule module, Provider<Application> applicationProvider,
      Provider<NotifiedExecutionManager> notifiedExecutionManagerProvider,
      Provider<ScheduleExecutor> scheduleExecutorProvider) {
    return new ScheduleManagerModule_ProvideScheduleManagerFactory(module, applicationProvider, notifiedExecutionManagerProvider, scheduleExecutorProvider);
  }

  public static ScheduleManager provideScheduleManager(ScheduleManagerModule instance,
      Application application, NotifiedExecutionManager notifiedExecutionManager,
      ScheduleExecutor scheduleExecutor) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideScheduleManager(application, notifiedExecutionManager, scheduleExecutor));
  }
}
