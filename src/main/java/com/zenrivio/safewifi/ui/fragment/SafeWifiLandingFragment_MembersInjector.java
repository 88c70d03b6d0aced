/*
 * Injects five dependencies into a SafeWifiLandingFragment: a ViewModelProvider.Factory plus
 * permission utils, app local state, app state and feature manager objects. Each one comes from
 * its own Provider, kept since construction. injectMembers resolves them in a fixed order, factory
 * first, and assigns each through a public static setter that writes one field directly. Callers
 * can therefore replace a single dependency without running the full injection.
 */
package com.zenrivio.safewifi.ui.fragment;

import androidx.lifecycle.ViewModelProvider;

import com.android.mcafee.features.FeatureManager;
import com.android.mcafee.ruleengine.AppLocalStateManager;
import com.android.mcafee.storage.AppStateManager;
import com.android.mcafee.util.PermissionUtils;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class SafeWifiLandingFragment_MembersInjector implements MembersInjector<SafeWifiLandingFragment> {
  /**
   * The factory is held as a Provider like the others, so the fragment gets whatever Factory the
   * provider yields at injection time.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<PermissionUtils> permissionUtilsProvider;

  private final Provider<AppLocalStateManager> appLocalStateManagerProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  public SafeWifiLandingFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<PermissionUtils> permissionUtilsProvider,
      Provider<AppLocalStateManager> appLocalStateManagerProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<FeatureManager> featureManagerProvider) {
    // Only stores the providers; none of them is called while the injector is built.
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.permissionUtilsProvider = permissionUtilsProvider;
    this.appLocalStateManagerProvider = appLocalStateManagerProvider;
    this.appStateManagerProvider = appStateManagerProvider;
    this.featureManagerProvider = featureManagerProvider;
  }

  public static MembersInjector<SafeWifiLandingFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<PermissionUtils> permissionUtilsProvider,
      Provider<AppLocalStateManager> appLocalStateManagerProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<FeatureManager> featureManagerProvider) {
    // The parameter order must match the constructor's. All five types differ, so a swapped pair
    // would not compile.
    return new SafeWifiLandingFragment_MembersInjector(viewModelFactoryProvider, permissionUtilsProvider, appLocalStateManagerProvider, appStateManagerProvider, featureManagerProvider);
  }

  @Override
  public void injectMembers(SafeWifiLandingFragment instance) {
    // Injects in the order factory, permission utils, app local state, app state, feature manager.
    // A get() that throws leaves the later fields unchanged.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectMPermissionUtils(instance, permissionUtilsProvider.get());
    injectMAppLocalStateManager(instance, appLocalStateManagerProvider.get());
    injectMAppStateManager(instance, appStateManagerProvider.get());
    injectMFeatureManager(instance, featureManagerProvider.get());
  }

  /**
   * The annotation records the fully qualified name of the field this setter targets.
   */
  @InjectedFieldSignature("com.zenrivio.safewifi.ui.fragment.SafeWifiLandingFragment.viewModelFactory")
  public static void injectViewModelFactory(SafeWifiLandingFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // The field is assigned as given, with no null check.
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.zenrivio.safewifi.ui.fragment.SafeWifiLandingFragment.mPermissionUtils")
  public static void injectMPermissionUtils(SafeWifiLandingFragment instance,
      PermissionUtils mPermissionUtils) {
    instance.mPermissionUtils = mPermissionUtils;
  }

  @InjectedFieldSignature("com.zenrivio.safewifi.ui.fragment.SafeWifiLandingFragment.mAppLocalStateManager")
  public static void injectMAppLocalStateManager(SafeWifiLandingFragment instance,
      AppLocalStateManager mAppLocalStateManager) {
    instance.mAppLocalStateManager = mAppLocalStateManager;
  }

  @InjectedFieldSignature("com.zenrivio.safewifi.ui.fragment.SafeWifiLandingFragment.mAppStateManager")
  public static void injectMAppStateManager(SafeWifiLandingFragment instance,
      AppStateManager mAppStateManager) {
    instance.mAppStateManager = mAppStateManager;
  }

  @InjectedFieldSignature("com.zenrivio.safewifi.ui.fragment.SafeWifiLandingFragment.mFeatureManager")
  public static void injectMFeatureManager(SafeWifiLandingFragment instance,
      FeatureManager mFeatureManager) {
    // This is the last field written; once injectMembers returns, all five fields hold the values
    // just obtained.
    instance.mFeatureManager = mFeatureManager;
  }
}
