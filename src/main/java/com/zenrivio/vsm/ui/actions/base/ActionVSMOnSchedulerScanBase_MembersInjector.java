/*
 * Injects the mSchedulerScanManager field declared on ActionVSMOnSchedulerScanBase, the type
 * accepted here, so an object of any subclass passed to injectMembers gets that field set as well.
 * The one stored Provider is asked for a value on each injectMembers call, and the static setter
 * does the assignment.
 */
package com.zenrivio.vsm.ui.actions.base;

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
public final class ActionVSMOnSchedulerScanBase_MembersInjector implements MembersInjector<ActionVSMOnSchedulerScanBase> {
  // Resolution is deferred to injectMembers; create and the constructor only store this reference.
  private final Provider<SchedulerScanManager> schedulerScanManagerProvider;

  public ActionVSMOnSchedulerScanBase_MembersInjector(
      Provider<SchedulerScanManager> schedulerScanManagerProvider) {
    this.schedulerScanManagerProvider = schedulerScanManagerProvider;
  }

  public static MembersInjector<ActionVSMOnSchedulerScanBase> create(
      Provider<SchedulerScanManager> schedulerScanManagerProvider) {
    return new ActionVSMOnSchedulerScanBase_MembersInjector(schedulerScanManagerProvider);
  }

  @Override
  public void injectMembers(ActionVSMOnSchedulerScanBase instance) {
    injectMSchedulerScanManager(instance, schedulerScanManagerProvider.get());
  }

  // Assigns the field directly, so it has to stay visible to this package.
  @InjectedFieldSignature("com.zenrivio.vsm.ui.actions.base.ActionVSMOnSchedulerScanBase.mSchedulerScanManager")
  public static void injectMSchedulerScanManager(ActionVSMOnSchedulerScanBase instance,
      SchedulerScanManager mSchedulerScanManager) {
    instance.mSchedulerScanManager = mSchedulerScanManager;
  }
}
