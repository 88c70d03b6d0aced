/*
 * Writes five dependencies into a WifiSystemMoreInfoFragment that already exists, including
 * product settings, permission utilities and a DarkWebBasicScan. The Providers are captured at
 * construction. Every injectMembers call pulls one value from each with get() and routes it to a
 * static setter that assigns the matching field. The setters are also usable alone, for example to
 * give a single field a different value.
 */
package com.zenrivio.onboarding.scan.ui.fragment;

import androidx.lifecycle.ViewModelProvider;

import com.android.mcafee.identity.utils.DarkWebBasicScan;
import com.android.mcafee.productsettings.ProductSettings;
import com.android.mcafee.storage.AppStateManager;
import com.android.mcafee.util.PermissionUtils;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class WifiSystemMoreInfoFragment_MembersInjector implements MembersInjector<WifiSystemMoreInfoFragment> {
  /**
   * Unlike the other injectors in this package, this one puts the AppStateManager Provider first
   * and the view model factory fourth; the constructor, create and injectMembers all follow this
   * same order.
   */
  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<ProductSettings> productSettingsProvider;

  private final Provider<PermissionUtils> permissionUtilsProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<DarkWebBasicScan> dwsBasicScanProvider;

  public WifiSystemMoreInfoFragment_MembersInjector(
      Provider<AppStateManager> appStateManagerProvider,
      Provider<ProductSettings> productSettingsProvider,
      Provider<PermissionUtils> permissionUtilsProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<DarkWebBasicScan> dwsBasicScanProvider) {
    this.appStateManagerProvider = appStateManagerProvider;
    this.productSettingsProvider = productSettingsProvider;
    this.permissionUtilsProvider = permissionUtilsProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.dwsBasicScanProvider = dwsBasicScanProvider;
  }

  /**
   * Just forwards to the constructor; all five Provider types differ, so a misplaced argument does
   * not compile.
   */
  public static MembersInjector<WifiSystemMoreInfoFragment> create(
      Provider<AppStateManager> appStateManagerProvider,
      Provider<ProductSettings> productSettingsProvider,
      Provider<PermissionUtils> permissionUtilsProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<DarkWebBasicScan> dwsBasicScanProvider) {
    return new WifiSystemMoreInfoFragment_MembersInjector(appStateManagerProvider, productSettingsProvider, permissionUtilsProvider, viewModelFactoryProvider, dwsBasicScanProvider);
  }

  @Override
  public void injectMembers(WifiSystemMoreInfoFragment instance) {
    // Runs in declaration order: app state, product settings, permissions, view model factory,
    // then the DarkWebBasicScan. If any get() throws, fields before it stay set and those after
    // are left unchanged.
    injectMAppStateManager(instance, appStateManagerProvider.get());
    injectMProductSettings(instance, productSettingsProvider.get());
    injectMPermissionUtils(instance, permissionUtilsProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectDwsBasicScan(instance, dwsBasicScanProvider.get());
  }

  /**
   * A direct field write, possible only because the field is not private; the annotation records
   * which field this is.
   */
  @InjectedFieldSignature("com.zenrivio.onboarding.scan.ui.fragment.WifiSystemMoreInfoFragment.mAppStateManager")
  public static void injectMAppStateManager(WifiSystemMoreInfoFragment instance,
      AppStateManager mAppStateManager) {
    instance.mAppStateManager = mAppStateManager;
  }

  @InjectedFieldSignature("com.zenrivio.onboarding.scan.ui.fragment.WifiSystemMoreInfoFragment.mProductSettings")
  public static void injectMProductSettings(WifiSystemMoreInfoFragment instance,
      ProductSettings mProductSettings) {
    instance.mProductSettings = mProductSettings;
  }

  @InjectedFieldSignature("com.zenrivio.onboarding.scan.ui.fragment.WifiSystemMoreInfoFragment.mPermissionUtils")
  public static void injectMPermissionUtils(WifiSystemMoreInfoFragment instance,
      PermissionUtils mPermissionUtils) {
    instance.mPermissionUtils = mPermissionUtils;
  }

  @InjectedFieldSignature("com.zenrivio.onboarding.scan.ui.fragment.WifiSystemMoreInfoFragment.viewModelFactory")
  public static void injectViewModelFactory(WifiSystemMoreInfoFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.zenrivio.onboarding.scan.ui.fragment.WifiSystemMoreInfoFragment.dwsBasicScan")
  public static void injectDwsBasicScan(WifiSystemMoreInfoFragment instance,
      DarkWebBasicScan dwsBasicScan) {
    // Overwrites any earlier value and accepts null without checking.
    instance.dwsBasicScan = dwsBasicScan;
  }
}
