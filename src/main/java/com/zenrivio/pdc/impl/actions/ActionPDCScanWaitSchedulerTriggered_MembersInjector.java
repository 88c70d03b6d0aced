/*
 * Field-injects an ActionPDCScanWaitSchedulerTriggered with a PDCScheduleHandler and a
 * PDCScanService. injectMembers gets each dependency from its provider and writes it straight into
 * the instance through the two static setters, schedule handler first, then scan service. The
 * instance must already be constructed, and its two fields hold no injected value until
 * injectMembers has run.
 */
package com.zenrivio.pdc.impl.actions;

import com.zenrivio.sdk.pdc.PDCScanService;
import com.zenrivio.sdk.pdc.scheduler.PDCScheduleHandler;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ActionPDCScanWaitSchedulerTriggered_MembersInjector implements MembersInjector<ActionPDCScanWaitSchedulerTriggered> {
  private final Provider<PDCScheduleHandler> scheduleHandlerProvider;

  private final Provider<PDCScanService> scanServiceProvider;

  public ActionPDCScanWaitSchedulerTriggered_MembersInjector(
      Provider<PDCScheduleHandler> scheduleHandlerProvider,
      Provider<PDCScanService> scanServiceProvider) {
    this.scheduleHandlerProvider = scheduleHandlerProvider;
    this.scanServiceProvider = scanServiceProvider;
  }

  public static MembersInjector<ActionPDCScanWaitSchedulerTriggered> create(
      Provider<PDCScheduleHandler> scheduleHandlerProvider,
      Provider<PDCScanService> scanServiceProvider) {
    return new ActionPDCScanWaitSchedulerTriggered_MembersInjector(scheduleHandlerProvider, scanServiceProvider);
  }

  // Each call fetches both values again, so injecting the same instance twice overwrites both
  // fields with whatever the providers return at that moment. If the second provider throws, the
  // handler field is already set.
  @Override
  public void injectMembers(ActionPDCScanWaitSchedulerTriggered instance) {
    injectMPDCScheduleHandler(instance, scheduleHandlerProvider.get());
    injectMPDCScanService(instance, scanServiceProvider.get());
  }

  // The annotation records which field this setter writes. The static form lets a component set
  // this one field without building the injector.
  @InjectedFieldSignature("com.zenrivio.pdc.impl.actions.ActionPDCScanWaitSchedulerTriggered.mPDCScheduleHandler")
  public static void injectMPDCScheduleHandler(ActionPDCScanWaitSchedulerTriggered instance,
      PDCScheduleHandler mPDCScheduleHandler) {
    instance.mPDCScheduleHandler = mPDCScheduleHandler;
  }

  // Plain field assignment with no null check, so a null from the provider is stored as is.
  @InjectedFieldSignature("com.zenrivio.pdc.impl.actions.ActionPDCScanWaitSchedulerTriggered.mPDCScanService")
  public static void injectMPDCScanService(ActionPDCScanWaitSchedulerTriggered instance,
      PDCScanService mPDCScanService) {
    instance.mPDCScanService = mPDCScanService;
  }
}
