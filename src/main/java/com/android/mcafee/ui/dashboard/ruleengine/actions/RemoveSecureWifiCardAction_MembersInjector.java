/*
 * Assigns an AppLocalStateManager to the mAppLocalStateManager field of a
 * RemoveSecureWifiCardAction that already exists. The value comes from the Provider given to
 * create() or the constructor. injectMembers() fetches it and delegates to the static
 * injectMAppLocalStateManager(). That static method can set the field without any Provider.
 */
package com.android.mcafee.ui.dashboard.ruleengine.actions;

import com.android.mcafee.ruleengine.AppLocalStateManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class RemoveSecureWifiCardAction_MembersInjector implements MembersInjector<RemoveSecureWifiCardAction> {
  private final Provider<AppLocalStateManager> appLocalStateManagerProvider;

  public RemoveSecureWifiCardAction_MembersInjector(
      Provider<AppLocalStateManager> appLocalStateManagerProvider) {
    this.appLocalStateManagerProvider = appLocalStateManagerProvider;
  }

  public static MembersInjector<RemoveSecureWifiCardAction> create(
      Provider<AppLocalStateManager> appLocalStateManagerProvider) {
    return new RemoveSecureWifiCardAction_MembersInjector(appLocalStateManagerProvider);
  }

  @Override
  public void injectMembers(RemoveSecureWifiCardAction instance) {
    // Each call resolves the Provider again. If Provider.get() throws, the field keeps its
    // previous value.
    injectMAppLocalStateManager(instance, appLocalStateManagerProvider.get());
  }

  @InjectedFieldSignature("com.android.mcafee.ui.dashboard.ruleengine.actions.RemoveSecureWifiCardAction.mAppLocalStateManager")
  public static void injectMAppLocalStateManager(RemoveSecureWifiCardAction instance,
      AppLocalStateManager mAppLocalStateManager) {
    // A direct assignment with no checks. Calling it again overwrites the field, and null is
    // accepted.
    instance.mAppLocalStateManager = mAppLocalStateManager;
  }
}
