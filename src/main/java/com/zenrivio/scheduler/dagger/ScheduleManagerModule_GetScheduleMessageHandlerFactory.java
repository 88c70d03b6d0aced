/*
 * Supplies a ScheduleMessageHandler by calling the module's getScheduleMessageHandler method on
 * every get(), through a static helper that also rejects a null result.
 */
package com.zenrivio.scheduler.dagger;

import com.zenrivio.scheduler.fw.utils.ScheduleMessageHandler;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ScheduleManagerModule_GetScheduleMessageHandlerFactory implements Factory<ScheduleMessageHandler> {
  private final ScheduleManagerModule module;

  public ScheduleManagerModule_GetScheduleMessageHandlerFactory(ScheduleManagerModule module) {
    this.module = module;
  }

  @Override
  public ScheduleMessageHandler get() {
    // The module stored at construction serves every call, and nothing is cached here.
    return getScheduleMessageHandler(module);
  }

  public static ScheduleManagerModule_GetScheduleMessageHandlerFactory create(
      ScheduleManagerModule module) {
    return new ScheduleManagerModule_GetScheduleMessageHandlerFactory(module);
  }

  public static ScheduleMessageHandler getScheduleMessageHandler(ScheduleManagerModule instance) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // callers never receive null from here.
    return Preconditions.checkNotNullFromProvides(instance.getScheduleMessageHandler());
  }
}
