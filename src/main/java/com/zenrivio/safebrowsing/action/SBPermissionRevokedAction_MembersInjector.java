/*
 * Injects an AppStateManager and a FeatureManager into the mAppStateManager and mFeatureManager
 * fields of a SBPermissionRevokedAction. The two Providers are captured by the constructor or by
 * the equivalent static create method, and injectMembers pulls one value from each on every call
 * before assigning them through the static setters.
 */
package com.zenrivio.safebrowsing.action;

import com.android.mcafee.features.FeatureManager;
import com.android.mcafee.storage.AppStateManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class SBPermissionRevokedAction_MembersInjector implements MembersInjector<SBPermissionRevokedAction> {
  private final Provider<AppStateManager> mAppStateManagerProvider;

  private final Provider<FeatureManager> mFeatureManagerProvider;

  public SBPermissionRevokedAction_MembersInjector(
      Provider<AppStateManager> mAppStateManagerProvider,
      Provider<FeatureManager> mFeatureManagerProvider) {
    this.mAppStateManagerProvider = mAppStateManagerProvider;
    this.mFeatureManagerProvider = mFeatureManagerProvider;
  }

  public static MembersInjector<SBPermissionRevokedAction> create(
      Provider<AppStateManager> mAppStateManagerProvider,
      Provider<FeatureManager> mFeatureManagerProvider) {
    return new SBPermissionRevokedAction_MembersInjector(mAppStateManagerProvider, mFeatureManagerProvider);
  }

  @Override
  public void injectMembers(SBPermissionRevokedAction instance) {
    // App state is assigned before the feature manager, so a failure in the second get() leaves
    // the first field already written.
    injectMAppStateManager(instance, mAppStateManagerProvider.get());
    injectMFeatureManager(instance, mFeatureManagerProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.safebrowsing.action.SBPermissionRevokedAction.mAppStateManager")
  public static void injectMAppStateManager(SBPermissionRevokedAction instance,
      AppStateManager mAppStateManager) {
    // Plain overwrite with no null check, so passing null clears a previously injected value.
    instance.mAppStateManager = mAppStateManager;
  }

  @InjectedFieldSignature("com.zenrivio.safebrowsing.action.SBPermissionRevokedAction.mFeatureManager")
  public static void injectMFeatureManager(SBPermissionRevokedAction instance,
      FeatureManager mFeatureManager) {
    instance.mFeatureManager = mFeatureManager;
  }
}
