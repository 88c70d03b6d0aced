/*
 * Sets the updateConfigManager field on an existing RemoteConfigSuccessAction, using an
 * UpdateConfigManager taken from a provider. injectMembers resolves the provider and delegates to
 * the static injectUpdateConfigManager. That method can also be used on its own when the caller
 * already has a manager.
 */
package com.android.mcafee.activation.configuration.action;

import com.android.mcafee.activation.configuration.UpdateConfigManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class RemoteConfigSuccessAction_MembersInjector implements MembersInjector<RemoteConfigSuccessAction> {
  private final Provider<UpdateConfigManager> updateConfigManagerProvider;

  public RemoteConfigSuccessAction_MembersInjector(
      Provider<UpdateConfigManager> updateConfigManagerProvider) {
    this.updateConfigManagerProvider = updateConfigManagerProvider;
  }

  public static MembersInjector<RemoteConfigSuccessAction> create(
      Provider<UpdateConfigManager> updateConfigManagerProvider) {
    return new RemoteConfigSuccessAction_MembersInjector(updateConfigManagerProvider);
  }

  @Override
  public void injectMembers(RemoteConfigSuccessAction instance) {
    // The field is filled only when injectMembers runs, so code in the action must not read
    // updateConfigManager before injection.
    injectUpdateConfigManager(instance, updateConfigManagerProvider.get());
  }

  @InjectedFieldSignature("com.android.mcafee.activation.configuration.action.RemoteConfigSuccessAction.updateConfigManager")
  public static void injectUpdateConfigManager(RemoteConfigSuccessAction instance,
      UpdateConfigManager updateConfigManager) {
    // Direct assignment requires the field to be non-private and reachable from this package.
    // Nothing here rejects null.
    instance.updateConfigManager = updateConfigManager;
  }
}
