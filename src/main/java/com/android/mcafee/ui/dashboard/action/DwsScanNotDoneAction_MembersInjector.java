/*
 * Injects an AppLocalStateManager into the mAppLocalStateManager field of a DwsScanNotDoneAction,
 * using a Provider held by the injector.
 */
package com.android.mcafee.ui.dashboard.action;

import com.android.mcafee.ruleengine.AppLocalStateManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class DwsScanNotDoneAction_MembersInjector implements MembersInjector<DwsScanNotDoneAction> {
  private final Provider<AppLocalStateManager> appLocalStateManagerProvider;

  /**
   * Construction does not touch the provider, so dependency errors appear only during injection.
   */
  public DwsScanNotDoneAction_MembersInjector(
      Provider<AppLocalStateManager> appLocalStateManagerProvider) {
    this.appLocalStateManagerProvider = appLocalStateManagerProvider;
  }

  public static MembersInjector<DwsScanNotDoneAction> create(
      Provider<AppLocalStateManager> appLocalStateManagerProvider) {
    return new DwsScanNotDoneAction_MembersInjector(appLocalStateManagerProvider);
  }

  @Override
  public void injectMembers(DwsScanNotDoneAction instance) {
    // Gets a value from the provider on each call and hands it to the static setter, which callers
    // may also use directly.
    injectMAppLocalStateManager(instance, appLocalStateManagerProvider.get());
  }

  @InjectedFieldSignature("com.android.mcafee.ui.dashboard.action.DwsScanNotDoneAction.mAppLocalStateManager")
  public static void injectMAppLocalStateManager(DwsScanNotDoneAction instance,
      AppLocalStateManager mAppLocalStateManager) {
    // No null check or prior-value check; the field is simply overwritten.
    instance.mAppLocalStateManager = mAppLocalStateManager;
  }
}
