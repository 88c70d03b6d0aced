/*
 * Fills the mAppStateManager and mFeatureManager fields of a StoragePermissionCelebrationFragment.
 * Unlike most neighbours in this package, it sets no view model factory. Its constructor stores
 * two providers, and injectMembers pulls one value from each, in that order. The values go through
 * static setters that assign the fragment fields directly.
 */
package com.zenrivio.vsm.ui.fragments;

import com.android.mcafee.features.FeatureManager;
import com.android.mcafee.storage.AppStateManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class StoragePermissionCelebrationFragment_MembersInjector implements MembersInjector<StoragePermissionCelebrationFragment> {
  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  public StoragePermissionCelebrationFragment_MembersInjector(
      Provider<AppStateManager> appStateManagerProvider,
      Provider<FeatureManager> featureManagerProvider) {
    this.appStateManagerProvider = appStateManagerProvider;
    this.featureManagerProvider = featureManagerProvider;
  }

  public static MembersInjector<StoragePermissionCelebrationFragment> create(
      Provider<AppStateManager> appStateManagerProvider,
      Provider<FeatureManager> featureManagerProvider) {
    return new StoragePermissionCelebrationFragment_MembersInjector(appStateManagerProvider, featureManagerProvider);
  }

  @Override
  public void injectMembers(StoragePermissionCelebrationFragment instance) {
    // A fresh get on each provider for every fragment; if the state manager provider throws, the
    // feature manager is never requested.
    injectMAppStateManager(instance, appStateManagerProvider.get());
    injectMFeatureManager(instance, featureManagerProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.vsm.ui.fragments.StoragePermissionCelebrationFragment.mAppStateManager")
  public static void injectMAppStateManager(StoragePermissionCelebrationFragment instance,
      AppStateManager mAppStateManager) {
    instance.mAppStateManager = mAppStateManager;
  }

  /**
   * The annotation string must name the same field that the body assigns; the setter can also be
   * called alone to replace only the feature manager.
   */
  @InjectedFieldSignature("com.zenrivio.vsm.ui.fragments.StoragePermissionCelebrationFragment.mFeatureManager")
  public static void injectMFeatureManager(StoragePermissionCelebrationFragment instance,
      FeatureManager mFeatureManager) {
    instance.mFeatureManager = mFeatureManager;
  }
}
