/*
 * Provides member injection of the DeviceLicenseSyncManager into ActionSyncDeviceLicense. Dagger
 * obtains the injector from create with a provider. injectMembers reads one manager from that
 * provider per instance and writes it through the static injectDeviceLicenseSyncManager.
 */
package com.android.mcafee.activation.DeviceLicenseSync.actions;

import com.android.mcafee.activation.DeviceLicenseSync.DeviceLicenseSyncManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class ActionSyncDeviceLicense_MembersInjector implements MembersInjector<ActionSyncDeviceLicense> {
  /**
   * Held for the injector's lifetime. Its get runs on every injectMembers call, not at
   * construction.
   */
  private final Provider<DeviceLicenseSyncManager> deviceLicenseSyncManagerProvider;

  public ActionSyncDeviceLicense_MembersInjector(
      Provider<DeviceLicenseSyncManager> deviceLicenseSyncManagerProvider) {
    this.deviceLicenseSyncManagerProvider = deviceLicenseSyncManagerProvider;
  }

  public static MembersInjector<ActionSyncDeviceLicense> create(
      Provider<DeviceLicenseSyncManager> deviceLicenseSyncManagerProvider) {
    return new ActionSyncDeviceLicense_MembersInjector(deviceLicenseSyncManagerProvider);
  }

  @Override
  public void injectMembers(ActionSyncDeviceLicense instance) {
    injectDeviceLicenseSyncManager(instance, deviceLicenseSyncManagerProvider.get());
  }

  @InjectedFieldSignature("com.android.mcafee.activation.DeviceLicenseSync.actions.ActionSyncDeviceLicense.deviceLicenseSyncManager")
  public static void injectDeviceLicenseSyncManager(ActionSyncDeviceLicense instance,
      DeviceLicenseSyncManager deviceLicenseSyncManager) {
    // A direct write to the field, which therefore can't be private. No null check is made here.
    instance.deviceLicenseSyncManager = deviceLicenseSyncManager;
  }
}
