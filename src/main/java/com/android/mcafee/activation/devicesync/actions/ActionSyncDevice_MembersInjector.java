/*
 * Fills the mDeviceSyncManager field of an ActionSyncDevice object that already exists.
 * injectMembers() obtains a DeviceSyncManager from the provider and passes it to the static
 * injectMDeviceSyncManager, which writes the field directly. The static method can also be used
 * alone to set the field with a manager already in hand.
 */
package com.android.mcafee.activation.devicesync.actions;

import com.android.mcafee.activation.devicesync.DeviceSyncManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ActionSyncDevice_MembersInjector implements MembersInjector<ActionSyncDevice> {
  private final Provider<DeviceSyncManager> deviceSyncManagerProvider;

  public ActionSyncDevice_MembersInjector(Provider<DeviceSyncManager> deviceSyncManagerProvider) {
    this.deviceSyncManagerProvider = deviceSyncManagerProvider;
  }

  public static MembersInjector<ActionSyncDevice> create(
      Provider<DeviceSyncManager> deviceSyncManagerProvider) {
    return new ActionSyncDevice_MembersInjector(deviceSyncManagerProvider);
  }

  @Override
  public void injectMembers(ActionSyncDevice instance) {
    // The field is overwritten on each call, so injecting the same instance twice replaces the
    // earlier manager with a new provider result.
    injectMDeviceSyncManager(instance, deviceSyncManagerProvider.get());
  }

  @InjectedFieldSignature("com.android.mcafee.activation.devicesync.actions.ActionSyncDevice.mDeviceSyncManager")
  public static void injectMDeviceSyncManager(ActionSyncDevice instance,
      DeviceSyncManager mDeviceSyncManager) {
    // The direct assignment needs the field to be non-private and reachable from this package;
    // there is no null check, so a null from the provider is stored as is.
    instance.mDeviceSyncManager = mDeviceSyncManager;
  }
}
