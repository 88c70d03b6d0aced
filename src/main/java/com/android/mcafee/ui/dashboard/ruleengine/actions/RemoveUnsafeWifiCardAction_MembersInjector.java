/*
 * Assigns an AppLocalStateManager to the mAppLocalStateManager field of an existing
 * RemoveUnsafeWifiCardAction. create() and the constructor store the Provider. injectMembers()
 * asks it for a value and passes the value to the static injectMAppLocalStateManager(). That
 * static method can also be called directly when a manager is already available.
 */
package com.android.mcafee.ui.dashboard.ruleengine.actions;

import com.android.mcafee.ruleengine.AppLocalStateManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class RemoveUnsafeWifiCardAction_MembersInjector implements MembersInjector<RemoveUnsafeWifiCardAction> {
  private final Provider<AppLocalStateManager> appLocalStateManagerProvider;

  public RemoveUnsafeWifiCardAction_MembersInjector(
      Provider<AppLocalStateManager> appLocalStateManagerProvider) {
    this.appLocalStateManagerProvider = appLocalStateManagerProvider;
  }

  public static MembersInjector<RemoveUnsafeWifiCardAction> create(
      Provider<AppLocalStateManager> appLocalStateManagerProvider) {
    return new RemoveUnsafeWifiCardAction_MembersInjector(appLocalStateManagerProvider);
  }

  @Override
  public void injectMembers(RemoveUnsafeWifiCardAction instance) {
    // One Provider lookup per injection. An exception from the Provider leaves the field
    // untouched.
    injectMAppLocalStateManager(instance, appLocalStateManagerProvider.get());
  }

  @InjectedFieldSignature("com.android.mcafee.ui.dashboard.ruleengine.actions.RemoveUnsafeWifiCardAction.mAppLocalStateManager")
  public static void injectMAppLocalStateManager(RemoveUnsafeWifiCardAction instance,
      AppLocalStateManager mAppLocalStateManager) {
    // Plain field write: an earlier value is replaced, and a null argument is stored without
    // complaint.
    instance.mAppLocalStateManager = mAppLocalStateManager;
  }
}
