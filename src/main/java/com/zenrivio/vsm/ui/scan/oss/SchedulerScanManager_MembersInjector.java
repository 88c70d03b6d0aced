/*
 * Sets the mFlowStateManager field of an existing SchedulerScanManager from a stored provider. The
 * field stays unset until injectMembers or the static setter runs on that instance.
 */
package com.zenrivio.vsm.ui.scan.oss;

import com.android.mcafee.flow.FlowStateManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class SchedulerScanManager_MembersInjector implements MembersInjector<SchedulerScanManager> {
  private final Provider<FlowStateManager> flowStateManagerProvider;

  public SchedulerScanManager_MembersInjector(
      Provider<FlowStateManager> flowStateManagerProvider) {
    this.flowStateManagerProvider = flowStateManagerProvider;
  }

  public static MembersInjector<SchedulerScanManager> create(
      Provider<FlowStateManager> flowStateManagerProvider) {
    return new SchedulerScanManager_MembersInjector(flowStateManagerProvider);
  }

  /**
   * The provider is queried before the instance is touched. A null instance therefore still causes
   * one get() call before the NullPointerException.
   */
  @Override
  public void injectMembers(SchedulerScanManager instance) {
    injectMFlowStateManager(instance, flowStateManagerProvider.get());
  }

  /**
   * The annotation names the target field. The direct assignment requires that field to be visible
   * to this package.
   */
  @InjectedFieldSignature("com.zenrivio.vsm.ui.scan.oss.SchedulerScanManager.mFlowStateManager")
  public static void injectMFlowStateManager(SchedulerScanManager instance,
      FlowStateManager mFlowStateManager) {
    instance.mFlowStateManager = mFlowStateManager;
  }
}
