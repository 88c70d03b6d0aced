/*
 * Supplies a DWSIntroductionFragment with five dependencies: ConfigManager, a view model factory,
 * ProductSettings, AppStateManager and DarkWebBasicScan. All five providers are passed once,
 * through the constructor or create, and kept in final fields. injectMembers reads them in that
 * same order and passes each value to its public static setter, which assigns the fragment field
 * directly. Field names differ from provider names, for example configManagerProvider feeds
 * configMgr, so the annotations record the exact field each setter writes.
 */
package com.android.mcafee.identity.ui.fragments;

import androidx.lifecycle.ViewModelProvider;

import com.android.mcafee.identity.utils.DarkWebBasicScan;
import com.android.mcafee.productsettings.ProductSettings;
import com.android.mcafee.providers.ConfigManager;
import com.android.mcafee.storage.AppStateManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class DWSIntroductionFragment_MembersInjector implements MembersInjector<DWSIntroductionFragment> {
  private final Provider<ConfigManager> configManagerProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<ProductSettings> productSettingsProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<DarkWebBasicScan> darkWebBasicScanProvider;

  /**
   * All five parameters have distinct Provider types, so passing them in the wrong order fails to
   * compile rather than injecting the wrong object.
   */
  public DWSIntroductionFragment_MembersInjector(Provider<ConfigManager> configManagerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ProductSettings> productSettingsProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<DarkWebBasicScan> darkWebBasicScanProvider) {
    this.configManagerProvider = configManagerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.productSettingsProvider = productSettingsProvider;
    this.appStateManagerProvider = appStateManagerProvider;
    this.darkWebBasicScanProvider = darkWebBasicScanProvider;
  }

  public static MembersInjector<DWSIntroductionFragment> create(
      Provider<ConfigManager> configManagerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ProductSettings> productSettingsProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<DarkWebBasicScan> darkWebBasicScanProvider) {
    return new DWSIntroductionFragment_MembersInjector(configManagerProvider, viewModelFactoryProvider, productSettingsProvider, appStateManagerProvider, darkWebBasicScanProvider);
  }

  @Override
  public void injectMembers(DWSIntroductionFragment instance) {
    // Fields are assigned one at a time in this order. If a provider throws, fields set before it
    // stay assigned and the rest are left as they were, so a partly injected fragment is possible.
    injectConfigMgr(instance, configManagerProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectMProductSettings(instance, productSettingsProvider.get());
    injectMAppStateManager(instance, appStateManagerProvider.get());
    injectDwsBasicScan(instance, darkWebBasicScanProvider.get());
  }

  /**
   * The setter name follows the field name configMgr rather than the ConfigManager type.
   */
  @InjectedFieldSignature("com.android.mcafee.identity.ui.fragments.DWSIntroductionFragment.configMgr")
  public static void injectConfigMgr(DWSIntroductionFragment instance, ConfigManager configMgr) {
    instance.configMgr = configMgr;
  }

  @InjectedFieldSignature("com.android.mcafee.identity.ui.fragments.DWSIntroductionFragment.viewModelFactory")
  public static void injectViewModelFactory(DWSIntroductionFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.android.mcafee.identity.ui.fragments.DWSIntroductionFragment.mProductSettings")
  public static void injectMProductSettings(DWSIntroductionFragment instance,
      ProductSettings mProductSettings) {
    instance.mProductSettings = mProductSettings;
  }

  @InjectedFieldSignature("com.android.mcafee.identity.ui.fragments.DWSIntroductionFragment.mAppStateManager")
  public static void injectMAppStateManager(DWSIntroductionFragment instance,
      AppStateManager mAppStateManager) {
    instance.mAppStateManager = mAppStateManager;
  }

  /**
   * Stores the DarkWebBasicScan last. Like the other setters, it performs no null check and
   * overwrites any earlier value.
   */
  @InjectedFieldSignature("com.android.mcafee.identity.ui.fragments.DWSIntroductionFragment.dwsBasicScan")
  public static void injectDwsBasicScan(DWSIntroductionFragment instance,
      DarkWebBasicScan dwsBasicScan) {
    instance.dwsBasicScan = dwsBasicScan;
  }
}
