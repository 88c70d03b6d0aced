/*
 * Injects a RemoteConfigManager into the remoteConfigManager field of an existing
 * SyncRemoteConfigAction. The provider is stored at construction and resolved once per
 * injectMembers call. The result is passed to the static injectRemoteConfigManager, which writes
 * the field.
 */
package com.android.mcafee.activation.configuration.action;

import com.android.mcafee.activation.configuration.RemoteConfigManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class SyncRemoteConfigAction_MembersInjector implements MembersInjector<SyncRemoteConfigAction> {
  private final Provider<RemoteConfigManager> remoteConfigManagerProvider;

  public SyncRemoteConfigAction_MembersInjector(
      Provider<RemoteConfigManager> remoteConfigManagerProvider) {
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
  }

  public static MembersInjector<SyncRemoteConfigAction> create(
      Provider<RemoteConfigManager> remoteConfigManagerProvider) {
    return new SyncRemoteConfigAction_MembersInjector(remoteConfigManagerProvider);
  }

  @Override
  public void injectMembers(SyncRemoteConfigAction instance) {
    // Injecting the same action twice asks the provider again and overwrites the earlier manager.
    injectRemoteConfigManager(instance, remoteConfigManagerProvider.get());
  }

  @InjectedFieldSignature("com.android.mcafee.activation.configuration.action.SyncRemoteConfigAction.remoteConfigManager")
  public static void injectRemoteConfigManager(SyncRemoteConfigAction instance,
      RemoteConfigManager remoteConfigManager) {
    // The field must be visible to this class, and a null manager is written without complaint.
    instance.remoteConfigManager = remoteConfigManager;
  }
}
