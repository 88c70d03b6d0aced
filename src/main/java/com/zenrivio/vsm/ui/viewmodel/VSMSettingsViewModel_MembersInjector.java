/*
 * Sets the mPermissionUtils and mSchedulerScanManager fields of an existing VSMSettingsViewModel
 * from two stored providers. VSMSettingsViewModel_Factory calls the static setters here directly
 * after construction. A change to these setters therefore affects both that factory and any caller
 * of injectMembers.
 */
package com.zenrivio.vsm.ui.viewmodel;

import com.android.mcafee.util.PermissionUtils;
import com.zenrivio.vsm.ui.scan.oss.SchedulerScanManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class VSMSettingsViewModel_MembersInjector implements MembersInjector<VSMSettingsViewModel> {
  private final Provider<PermissionUtils> permissionUtilsProvider;

  private final Provider<SchedulerScanManager> schedulerScanManagerProvider;

  public VSMSettingsViewModel_MembersInjector(
      Provider<PermissionUtils> permissionUtilsProvider,
      Provider<SchedulerScanManager> schedulerScanManagerProvider) {
    this.permissionUtilsProvider = permissionUtilsProvider;
    this.schedulerScanManagerProvider = schedulerScanManagerProvider;
  }

  public static MembersInjector<VSMSettingsViewModel> create(
      Provider<PermissionUtils> permissionUtilsProvider,
      Provider<SchedulerScanManager> schedulerScanManagerProvider) {
    return new VSMSettingsViewModel_MembersInjector(permissionUtilsProvider, schedulerScanManagerProvider);
  }

  /**
   * Each call fetches new values from both providers and overwrites both fields, with permission
   * utils first.
   */
  @Override
  public void injectMembers(VSMSettingsViewModel instance) {
    injectMPermissionUtils(instance, permissionUtilsProvider.get());
    injectMSchedulerScanManager(instance, schedulerScanManagerProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.vsm.ui.viewmodel.VSMSettingsViewModel.mPermissionUtils")
  public static void injectMPermissionUtils(VSMSettingsViewModel instance,
      PermissionUtils mPermissionUtils) {
    instance.mPermissionUtils = mPermissionUtils;
  }

  /**
   * A direct assignment with no null check. The target field must stay visible to this package for
   * this to compile.
   */
  @InjectedFieldSignature("com.zenrivio.vsm.ui.viewmodel.VSMSettingsViewModel.mSchedulerScanManager")
  public static void injectMSchedulerScanManager(VSMSettingsViewModel instance,
      SchedulerScanManager mSchedulerScanManager) {
    instance.mSchedulerScanManager = mSchedulerScanManager;
  }
}
