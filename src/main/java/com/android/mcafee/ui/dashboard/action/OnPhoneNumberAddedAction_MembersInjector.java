/*
 * Fills the mAppLocalStateManager field of an OnPhoneNumberAddedAction with a value taken from an
 * AppLocalStateManager Provider on each injectMembers call.
 */
package com.android.mcafee.ui.dashboard.action;

import com.android.mcafee.ruleengine.AppLocalStateManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class OnPhoneNumberAddedAction_MembersInjector implements MembersInjector<OnPhoneNumberAddedAction> {
  /**
   * The only state the injector keeps; it is final and set once in the constructor.
   */
  private final Provider<AppLocalStateManager> appLocalStateManagerProvider;

  public OnPhoneNumberAddedAction_MembersInjector(
      Provider<AppLocalStateManager> appLocalStateManagerProvider) {
    this.appLocalStateManagerProvider = appLocalStateManagerProvider;
  }

  public static MembersInjector<OnPhoneNumberAddedAction> create(
      Provider<AppLocalStateManager> appLocalStateManagerProvider) {
    return new OnPhoneNumberAddedAction_MembersInjector(appLocalStateManagerProvider);
  }

  @Override
  public void injectMembers(OnPhoneNumberAddedAction instance) {
    // Delegates to the static setter, so injecting through this method and calling the setter with
    // provider output have the same effect.
    injectMAppLocalStateManager(instance, appLocalStateManagerProvider.get());
  }

  @InjectedFieldSignature("com.android.mcafee.ui.dashboard.action.OnPhoneNumberAddedAction.mAppLocalStateManager")
  public static void injectMAppLocalStateManager(OnPhoneNumberAddedAction instance,
      AppLocalStateManager mAppLocalStateManager) {
    // Overwrites the field without checks.
    instance.mAppLocalStateManager = mAppLocalStateManager;
  }
}
