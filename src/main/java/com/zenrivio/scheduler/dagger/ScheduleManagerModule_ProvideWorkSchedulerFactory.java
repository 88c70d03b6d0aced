/*
 * Supplies a WorkScheduler from the module's provideWorkScheduler, which takes no arguments. The
 * method is called again on each get() and a null result is rejected.
 */
package com.zenrivio.scheduler.dagger;

import com.zenrivio.scheduler.fw.worker.WorkScheduler;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ScheduleManagerModule_ProvideWorkSchedulerFactory implements Factory<WorkScheduler> {
  private final ScheduleManagerModule module;

  public ScheduleManagerModule_ProvideWorkSchedulerFactory(ScheduleManagerModule module) {
    this.module = module;
  }

  @Override
  public WorkScheduler get() {
    return provideWorkScheduler(module);
  }

  public static ScheduleManagerModule_ProvideWorkSchedulerFactory create(
      ScheduleManagerModule module) {
    return new ScheduleManagerModule_ProvideWorkSchedulerFactory(module);
  }

  public static WorkScheduler provideWorkScheduler(ScheduleManagerModule instance) {
    // checkNotNullFromProvides turns a null from the module into a NullPointerException, so
    // callers of get() never receive null.
    return Preconditions.checkNotNullFromProvides(instance.provideWorkScheduler());
  }
}
