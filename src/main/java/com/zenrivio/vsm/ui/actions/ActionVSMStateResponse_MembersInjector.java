/*
 * Sets the mSchedulerScanManager field of an ActionVSMStateResponse. The injector holds one
 * Provider; injectMembers fetches a SchedulerScanManager from it each time and passes it to the
 * static setter, which only performs the assignment.
 */
package com.zenrivio.vsm.ui.actions;

import com.zenrivio.vsm.ui.scan.oss.SchedulerScanManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ActionVSMStateResponse_MembersInjector implements MembersInjector<ActionVSMStateResponse> {
  // Not called at construction or in create, so no SchedulerScanManager is obtained until
  // injectMembers runs.
  private final Provider<SchedulerScanManager> schedulerScanManagerProvider;

  public ActionVSMStateResponse_MembersInjector(
      Provider<SchedulerScanManager> schedulerScanManagerProvider) {
    this.schedulerScanManagerProvider = schedulerScanManagerProvider;
  }

  public static MembersInjector<ActionVSMStateResponse> create(
      Provider<SchedulerScanManager> schedulerScanManagerProvider) {
    return new ActionVSMStateResponse_MembersInjector(schedulerScanManagerProvider);
  }

  @Override
  public void injectMembers(ActionVSMStateResponse instance) {
    injectMSchedulerScanManager(instance, schedulerScanManagerProvider.get());
  }

  // Usable without an injector instance; any value, including null, is stored unchanged.
  @InjectedFieldSignature("com.zenrivio.vsm.ui.actions.ActionVSMStateResponse.mSchedulerScanManager")
  public static void injectMSchedulerScanManager(ActionVSMStateResponse instance,
      SchedulerScanManager mSchedulerScanManager) {
    instance.mSchedulerScanManager = mSchedulerScanManager;
  }
}
