/*
 * Sets the mAppLocalStateManager field of a LocationPermissionCardAction from an
 * AppLocalStateManager Provider each time injectMembers runs.
 */
package com.android.mcafee.ui.dashboard.action;

import com.android.mcafee.ruleengine.AppLocalStateManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class LocationPermissionCardAction_MembersInjector implements MembersInjector<LocationPermissionCardAction> {
  private final Provider<AppLocalStateManager> appLocalStateManagerProvider;

  public LocationPermissionCardAction_MembersInjector(
      Provider<AppLocalStateManager> appLocalStateManagerProvider) {
    this.appLocalStateManagerProvider = appLocalStateManagerProvider;
  }

  /**
   * Returns a new injector per call; two injectors built from the same provider share that
   * provider but nothing else.
   */
  public static MembersInjector<LocationPermissionCardAction> create(
      Provider<AppLocalStateManager> appLocalStateManagerProvider) {
    return new LocationPermissionCardAction_MembersInjector(appLocalStateManagerProvider);
  }

  @Override
  public void injectMembers(LocationPermissionCardAction instance) {
    // The value comes from a fresh get(), so it follows the provider's scoping rather than being
    // cached here.
    injectMAppLocalStateManager(instance, appLocalStateManagerProvider.get());
  }

  @InjectedFieldSignature("com.android.mcafee.ui.dashboard.action.LocationPermissionCardAction.mAppLocalStateManager")
  public static void injectMAppLocalStateManager(LocationPermissionCardAction instance,
      AppLocalStateManager mAppLocalStateManager) {
    // Assigns the field as is, including null.
    instance.mAppLocalStateManager = mAppLocalStateManager;
  }
}
