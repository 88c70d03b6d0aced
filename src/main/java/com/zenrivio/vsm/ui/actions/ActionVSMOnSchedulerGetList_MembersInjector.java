/*
 * Fills the single mSchedulerScanManager field of an ActionVSMOnSchedulerGetList from a Dagger
 * provider; injectMembers reads the provider once per call, and the static inject method sets the
 * field directly.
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
    "rawtypes"
})
public final class ActionVSMOnSchedulerGetList_MembersInjector implements MembersInjector<ActionVSMOnSchedulerGetList> {
  private final Provider<SchedulerScanManager> schedulerScanManagerProvider;

  public ActionVSMOnSchedulerGetList_MembersInjector(
      Provider<SchedulerScanManager> schedulerScanManagerProvider) {
    this.schedulerScanManagerProvider = schedulerScanManagerProvider;
  }

  public static MembersInjector<ActionVSMOnSchedulerGetList> create(
      Provider<SchedulerScanManager> schedulerScanManagerProvider) {
    // Nothing is resolved here; the provider is read only when injectMembers runs.
    return new ActionVSMOnSchedulerGetList_MembersInjector(schedulerScanManagerProvider);
  }

  @Override
  public void injectMembers(ActionVSMOnSchedulerGetList instance) {
    injectMSchedulerScanManager(instance, schedulerScanManagerProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.vsm.ui.actions.ActionVSMOnSchedulerGetList.mSchedulerScanManager")
  public static void injectMSchedulerScanManager(ActionVSMOnSchedulerGetList instance,
      SchedulerScanManager mSchedulerScanManager) {
    // The value is assigned as given, so a null from the provider ends up in the field.
    instance.mSchedulerScanManager = mSchedulerScanManager;
  }
}
