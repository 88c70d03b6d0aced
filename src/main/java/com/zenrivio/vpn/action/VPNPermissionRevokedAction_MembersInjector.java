/*
 * Injects three collaborators into an existing VPNPermissionRevokedAction: the app state manager,
 * the app local state manager and the feature manager, stored on the target as mAppStateManager,
 * mAppLocalStateManager and mFeatureManager. A Provider for each is captured at construction.
 * injectMembers fetches one value from each per call and passes it to the matching static setter.
 */
package com.zenrivio.vpn.action;

import com.android.mcafee.features.FeatureManager;
import com.android.mcafee.ruleengine.AppLocalStateManager;
import com.android.mcafee.storage.AppStateManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class VPNPermissionRevokedAction_MembersInjector implements MembersInjector<VPNPermissionRevokedAction> {
  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<AppLocalStateManager> appLocalStateManagerProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  /**
   * There are no null checks. A null Provider shows up only when injectMembers calls get() on it.
   */
  public VPNPermissionRevokedAction_MembersInjector(
      Provider<AppStateManager> appStateManagerProvider,
      Provider<AppLocalStateManager> appLocalStateManagerProvider,
      Provider<FeatureManager> featureManagerProvider) {
    this.appStateManagerProvider = appStateManagerProvider;
    this.appLocalStateManagerProvider = appLocalStateManagerProvider;
    this.featureManagerProvider = featureManagerProvider;
  }

  public static MembersInjector<VPNPermissionRevokedAction> create(
      Provider<AppStateManager> appStateManagerProvider,
      Provider<AppLocalStateManager> appLocalStateManagerProvider,
      Provider<FeatureManager> featureManagerProvider) {
    return new VPNPermissionRevokedAction_MembersInjector(appStateManagerProvider, appLocalStateManagerProvider, featureManagerProvider);
  }

  @Override
  public void injectMembers(VPNPermissionRevokedAction instance) {
    // Each injection makes three get() calls in this fixed order. If the feature manager Provider
    // throws, the two state manager fields are already set while mFeatureManager keeps its prior
    // value.
    injectMAppStateManager(instance, appStateManagerProvider.get());
    injectMAppLocalStateManager(instance, appLocalStateManagerProvider.get());
    injectMFeatureManager(instance, featureManagerProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.vpn.action.VPNPermissionRevokedAction.mAppStateManager")
  public static void injectMAppStateManager(VPNPermissionRevokedAction instance,
      AppStateManager mAppStateManager) {
    instance.mAppStateManager = mAppStateManager;
  }

  @InjectedFieldSignature("com.zenrivio.vpn.action.VPNPermissionRevokedAction.mAppLocalStateManager")
  public static void injectMAppLocalStateManager(VPNPermissionRevokedAction instance,
      AppLocalStateManager mAppLocalStateManager) {
    instance.mAppLocalStateManager = mAppLocalStateManager;
  }

  /**
   * Assigns directly, so mFeatureManager must be non-private in the target, and a null argument is
   * stored as is.
   */
  @InjectedFieldSignature("com.zenrivio.vpn.action.VPNPermissionRevokedAction.mFeatureManager")
  public static void injectMFeatureManager(VPNPermissionRevokedAction instance,
      FeatureManager mFeatureManager) {
    instance.mFeatureManager = mFeatureManager;
  }
}
