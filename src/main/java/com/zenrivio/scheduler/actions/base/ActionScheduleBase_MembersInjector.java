/*
 * Sets the schedule manager field on an ActionScheduleBase. injectMembers takes one value from the
 * provider and hands it to the static setter, which assigns the field directly.
 */
package com.zenrivio.scheduler.actions.base;

import com.zenrivio.sdk.scheduler.ScheduleManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ActionScheduleBase_MembersInjector implements MembersInjector<ActionScheduleBase> {
  private final Provider<ScheduleManager> scheduleManagerProvider;

  public ActionScheduleBase_MembersInjector(Provider<ScheduleManager> scheduleManagerProvider) {
    this.scheduleManagerProvider = scheduleManagerProvider;
  }

  public static MembersInjector<ActionScheduleBase> create(
      Provider<ScheduleManager> scheduleManagerProvider) {
    return new ActionScheduleBase_MembersInjector(scheduleManagerProvider);
  }

  @Override
  public void injectMembers(ActionScheduleBase instance) {
    // The provider is asked again on each injection, so whether instances share one manager
    // depends on how that provider is built.
    injectMScheduleManager(instance, scheduleManagerProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.scheduler.actions.base.ActionScheduleBase.mScheduleManager")
  public static void injectMScheduleManager(ActionScheduleBase instance,
      ScheduleManager mScheduleManager) {
    // Direct assignment needs the field to be visible in this package; if the field is made
    // private, this class no longer compiles.
    instance.mScheduleManager = mScheduleManager;
  }
}
