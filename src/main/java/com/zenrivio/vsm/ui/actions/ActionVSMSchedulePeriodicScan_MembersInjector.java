/*
 * Gives an ActionVSMSchedulePeriodicScan its SchedulerScanManager. The single stored Provider is
 * asked for a value on each injectMembers call, and that value reaches the field through
 * injectMSchedulerScanManager, which can also be called alone on an existing object.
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
public final class ActionVSMSchedulePeriodicScan_MembersInjector implements MembersInjector<ActionVSMSchedulePeriodicScan> {
  // The only dependency, kept unresolved until injection so each call sees what the provider
  // returns at that moment.
  private final Provider<SchedulerScanManager> schedulerScanManagerProvider;

  public ActionVSMSchedulePeriodicScan_MembersInjector(
      Provider<SchedulerScanManager> schedulerScanManagerProvider) {
    this.schedulerScanManagerProvider = schedulerScanManagerProvider;
  }

  public static MembersInjector<ActionVSMSchedulePeriodicScan> create(
      Provider<SchedulerScanManager> schedulerScanManagerProvider) {
    return new ActionVSMSchedulePeriodicScan_MembersInjector(schedulerScanManagerProvider);
  }

  @Override
  public void injectMembers(ActionVSMSchedulePeriodicScan instance) {
    injectMSchedulerScanManager(instance, schedulerScanManagerProvider.get());
  }

  // Assigns the field directly, so it must remain visible to this package.
  @InjectedFieldSignature("com.zenrivio.vsm.ui.actions.ActionVSMSchedulePeriodicScan.mSchedulerScanManager")
  public static void injectMSchedulerScanManager(ActionVSMSchedulePeriodicScan instance,
      SchedulerScanManager mSchedulerScanManager) {
    instance.mSchedulerScanManager = mSchedulerScanManager;
  }
}
