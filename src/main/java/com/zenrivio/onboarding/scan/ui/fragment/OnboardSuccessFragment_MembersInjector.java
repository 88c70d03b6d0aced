/*
 * Fills five fields of OnboardSuccessFragment: a ViewModel factory, an AppStateManager, a
 * FeatureManager, PermissionUtils and a DarkWebBasicScan. Construction only stores the providers.
 * injectMembers calls get on each, in the same order as the constructor's parameters, and hands
 * every value to a static setter that assigns one field. Because the setters are public and
 * static, each can also be used on its own to set a single field.
 */
package com.zenrivio.onboarding.scan.ui.fragment;

import androidx.lifecycle.ViewModelProvider;

import com.android.mcafee.features.FeatureManager;
import com.android.mcafee.identity.utils.DarkWebBasicScan;
import com.android.mcafee.storage.AppStateManager;
import com.android.mcafee.util.PermissionUtils;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class OnboardSuccessFragment_MembersInjector implements MembersInjector<OnboardSuccessFragment> {
  // This field and the four below keep the providers rather than values, so each injection asks
  // for fresh values. How those values are shared depends on the scope of each binding.
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<PermissionUtils> permissionUtilsProvider;

  private final Provider<DarkWebBasicScan> dwsBasicScanProvider;

  // The five parameter types all differ, so a mix-up in argument order is caught at compile time.
  public OnboardSuccessFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<PermissionUtils> permissionUtilsProvider,
      Provider<DarkWebBasicScan> dwsBasicScanProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.appStateManagerProvider = appStateManagerProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.permissionUtilsProvider = permissionUtilsProvider;
    this.dwsBasicScanProvider = dwsBasicScanProvider;
  }

  public static MembersInjector<OnboardSuccessFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<PermissionUtils> permissionUtilsProvider,
      Provider<DarkWebBasicScan> dwsBasicScanProvider) {
    // Only wraps the constructor, returning the result typed as the MembersInjector interface.
    return new OnboardSuccessFragment_MembersInjector(viewModelFactoryProvider, appStateManagerProvider, featureManagerProvider, permissionUtilsProvider, dwsBasicScanProvider);
  }

  @Override
  public void injectMembers(OnboardSuccessFragment instance) {
    // Order of the five steps is fixed. If the FeatureManager get throws, the factory and
    // AppStateManager fields are set, but PermissionUtils and DarkWebBasicScan are not.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectMAppStateManager(instance, appStateManagerProvider.get());
    injectMFeatureManager(instance, featureManagerProvider.get());
    injectMPermissionUtils(instance, permissionUtilsProvider.get());
    injectDwsBasicScan(instance, dwsBasicScanProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.onboarding.scan.ui.fragment.OnboardSuccessFragment.viewModelFactory")
  public static void injectViewModelFactory(OnboardSuccessFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // Direct field write from outside the fragment, so the field must stay non-private.
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.zenrivio.onboarding.scan.ui.fragment.OnboardSuccessFragment.mAppStateManager")
  public static void injectMAppStateManager(OnboardSuccessFragment instance,
      AppStateManager mAppStateManager) {
    instance.mAppStateManager = mAppStateManager;
  }

  @InjectedFieldSignature("com.zenrivio.onboarding.scan.ui.fragment.OnboardSuccessFragment.mFeatureManager")
  public static void injectMFeatureManager(OnboardSuccessFragment instance,
      FeatureManager mFeatureManager) {
    // The string in the annotation above must keep naming this field. Renaming the field means
    // changing both.
    instance.mFeatureManager = mFeatureManager;
  }

  @InjectedFieldSignature("com.zenrivio.onboarding.scan.ui.fragment.OnboardSuccessFragment.mPermissionUtils")
  public static void injectMPermissionUtils(OnboardSuccessFragment instance,
      PermissionUtils mPermissionUtils) {
    instance.mPermissionUtils = mPermissionUtils;
  }

  @InjectedFieldSignature("com.zenrivio.onboarding.scan.ui.fragment.OnboardSuccessFragment.dwsBasicScan")
  public static void injectDwsBasicScan(OnboardSuccessFragment instance,
      DarkWebBasicScan dwsBasicScan) {
    // Runs last in injectMembers. Any value, null included, is stored unchanged.
    instance.dwsBasicScan = dwsBasicScan;
  }
}
