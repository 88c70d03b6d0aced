/*
 * Injects five dependencies into MainScanFragment: a ViewModel factory, an AppLocalStateManager,
 * PermissionUtils, an AppStateManager and a DarkWebBasicScan. The constructor and create take the
 * providers in that order and store them unchanged. injectMembers then calls get on each provider
 * in the same order and routes each value to its own static setter, which assigns one field. The
 * injector keeps no state but the stored providers, so one instance can serve many fragments.
 */
package com.zenrivio.onboarding.scan.ui.fragment;

import androidx.lifecycle.ViewModelProvider;

import com.android.mcafee.identity.utils.DarkWebBasicScan;
import com.android.mcafee.ruleengine.AppLocalStateManager;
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
public final class MainScanFragment_MembersInjector implements MembersInjector<MainScanFragment> {
  // This field and the four below hold providers only. No value is fetched until injectMembers
  // runs.
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<AppLocalStateManager> appLocalStateManagerProvider;

  private final Provider<PermissionUtils> permissionUtilsProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<DarkWebBasicScan> dwsBasicScanProvider;

  // Each parameter has a different provider type, so arguments passed in the wrong order fail to
  // compile rather than wire the wrong field.
  public MainScanFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AppLocalStateManager> appLocalStateManagerProvider,
      Provider<PermissionUtils> permissionUtilsProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<DarkWebBasicScan> dwsBasicScanProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.appLocalStateManagerProvider = appLocalStateManagerProvider;
    this.permissionUtilsProvider = permissionUtilsProvider;
    this.appStateManagerProvider = appStateManagerProvider;
    this.dwsBasicScanProvider = dwsBasicScanProvider;
  }

  public static MembersInjector<MainScanFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AppLocalStateManager> appLocalStateManagerProvider,
      Provider<PermissionUtils> permissionUtilsProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<DarkWebBasicScan> dwsBasicScanProvider) {
    // Forwards the providers unchanged and returns the injector typed as the MembersInjector
    // interface.
    return new MainScanFragment_MembersInjector(viewModelFactoryProvider, appLocalStateManagerProvider, permissionUtilsProvider, appStateManagerProvider, dwsBasicScanProvider);
  }

  @Override
  public void injectMembers(MainScanFragment instance) {
    // The setters run one after another. If, for example, the third get throws, the factory and
    // AppLocalStateManager fields are already set, while the last three keep their earlier values.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectMAppLocalStateManager(instance, appLocalStateManagerProvider.get());
    injectMPermissionUtils(instance, permissionUtilsProvider.get());
    injectMAppStateManager(instance, appStateManagerProvider.get());
    injectDwsBasicScan(instance, dwsBasicScanProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.onboarding.scan.ui.fragment.MainScanFragment.viewModelFactory")
  public static void injectViewModelFactory(MainScanFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // Writes straight into the fragment from this class, so the target field must not be private.
    // The annotation's string records that same field by its full name.
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.zenrivio.onboarding.scan.ui.fragment.MainScanFragment.mAppLocalStateManager")
  public static void injectMAppLocalStateManager(MainScanFragment instance,
      AppLocalStateManager mAppLocalStateManager) {
    // Stores whatever the provider gave, with no null check.
    instance.mAppLocalStateManager = mAppLocalStateManager;
  }

  @InjectedFieldSignature("com.zenrivio.onboarding.scan.ui.fragment.MainScanFragment.mPermissionUtils")
  public static void injectMPermissionUtils(MainScanFragment instance,
      PermissionUtils mPermissionUtils) {
    // As with the other setters, this can be called alone to replace one field without touching
    // the rest.
    instance.mPermissionUtils = mPermissionUtils;
  }

  @InjectedFieldSignature("com.zenrivio.onboarding.scan.ui.fragment.MainScanFragment.mAppStateManager")
  public static void injectMAppStateManager(MainScanFragment instance,
      AppStateManager mAppStateManager) {
    instance.mAppStateManager = mAppStateManager;
  }

  @InjectedFieldSignature("com.zenrivio.onboarding.scan.ui.fragment.MainScanFragment.dwsBasicScan")
  public static void injectDwsBasicScan(MainScanFragment instance, DarkWebBasicScan dwsBasicScan) {
    // Last of the five steps in injectMembers, so this field is written only if every earlier get
    // succeeded.
    instance.dwsBasicScan = dwsBasicScan;
  }
}
