/*
 * Sets the mAppLocalStateManager field of an existing AddUnsafeWifiCardAction from a Provider of
 * AppLocalStateManager. create() wraps the Provider. injectMembers() pulls one value per call and
 * hands it to the static injectMAppLocalStateManager(), which does the assignment. That static
 * method can also be used directly with a value already in hand.
 */
package com.android.mcafee.ui.dashboard.ruleengine.actions;

import com.android.mcafee.ruleengine.AppLocalStateManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class AddUnsafeWifiCardAction_MembersInjector implements MembersInjector<AddUnsafeWifiCardAction> {
  private final Provider<AppLocalStateManager> appLocalStateManagerProvider;

  public AddUnsafeWifiCardAction_MembersInjector(
      Provider<AppLocalStateManager> appLocalStateManagerProvider) {
    this.appLocalStateManagerProvider = appLocalStateManagerProvider;
  }

  public static MembersInjector<AddUnsafeWifiCardAction> create(
      Provider<AppLocalStateManager> appLocalStateManagerProvider) {
    return new AddUnsafeWifiCardAction_MembersInjector(appLocalStateManagerProvider);
  }

  @Override
  public void injectMembers(AddUnsafeWifiCardAction instance) {
    // Calls Provider.get() on every injection, so whether two actions share one manager depends on
    // how the Provider is bound.
    injectMAppLocalStateManager(instance, appLocalStateManagerProvider.get());
  }

  @InjectedFieldSignature("com.android.mcafee.ui.dashboard.ruleengine.actions.AddUnsafeWifiCardAction.mAppLocalStateManager")
  public static void injectMAppLocalStateManager(AddUnsafeWifiCardAction instance,
      AppLocalStateManager mAppLocalStateManager) {
    // Writes directly to the field. Whatever value was there before is replaced, including by
    // null.
    instance.mAppLocalStateManager = mAppLocalStateManager;
  }
}
