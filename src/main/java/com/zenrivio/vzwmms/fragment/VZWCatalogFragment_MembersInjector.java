/*
 * Dagger members injector that fills five fields of a VZWCatalogFragment from providers handed
 * over at construction. injectMembers calls get() on each provider and assigns the values in a
 * fixed order through static per-field methods, each of which sets one field and can also be used
 * on its own. Two providers share the DarkWebBasicScan type but feed separate fields, dwsbasicScan
 * and dwsBasicScan, which differ only in letter case.
 */
package com.zenrivio.vzwmms.fragment;

import androidx.lifecycle.ViewModelProvider;

import com.android.mcafee.identity.utils.DarkWebBasicScan;
import com.android.mcafee.util.CommonPhoneUtils;
import com.zenrivio.verizon.foundation.storage.PartnerAppStateManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VZWCatalogFragment_MembersInjector implements MembersInjector<VZWCatalogFragment> {
  private final Provider<PartnerAppStateManager> mAppStateManagerProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  // Feeds dwsbasicScan with a lowercase b; whether it yields the same object as
  // dwsBasicScanProvider depends on the bindings, not on this class.
  private final Provider<DarkWebBasicScan> dwsbasicScanProvider;

  private final Provider<DarkWebBasicScan> dwsBasicScanProvider;

  private final Provider<CommonPhoneUtils> commonPhoneUtilsProvider;

  public VZWCatalogFragment_MembersInjector(
      Provider<PartnerAppStateManager> mAppStateManagerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<DarkWebBasicScan> dwsbasicScanProvider,
      Provider<DarkWebBasicScan> dwsBasicScanProvider,
      Provider<CommonPhoneUtils> commonPhoneUtilsProvider) {
    this.mAppStateManagerProvider = mAppStateManagerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.dwsbasicScanProvider = dwsbasicScanProvider;
    this.dwsBasicScanProvider = dwsBasicScanProvider;
    this.commonPhoneUtilsProvider = commonPhoneUtilsProvider;
  }

  // Same as the constructor; the argument order must match it, because two parameters share a type
  // and swapping them would still compile.
  public static MembersInjector<VZWCatalogFragment> create(
      Provider<PartnerAppStateManager> mAppStateManagerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<DarkWebBasicScan> dwsbasicScanProvider,
      Provider<DarkWebBasicScan> dwsBasicScanProvider,
      Provider<CommonPhoneUtils> commonPhoneUtilsProvider) {
    return new VZWCatalogFragment_MembersInjector(mAppStateManagerProvider, viewModelFactoryProvider, dwsbasicScanProvider, dwsBasicScanProvider, commonPhoneUtilsProvider);
  }

  // Calls get() on every provider once per invocation and writes the fields directly, so they must
  // stay accessible from this package; if a provider throws, the fields after it are left unset.
  @Override
  public void injectMembers(VZWCatalogFragment instance) {
    injectMAppStateManager(instance, mAppStateManagerProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectDwsbasicScan(instance, dwsbasicScanProvider.get());
    injectDwsBasicScan(instance, dwsBasicScanProvider.get());
    injectCommonPhoneUtils(instance, commonPhoneUtilsProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.vzwmms.fragment.VZWCatalogFragment.mAppStateManager")
  public static void injectMAppStateManager(VZWCatalogFragment instance,
      PartnerAppStateManager mAppStateManager) {
    instance.mAppStateManager = mAppStateManager;
  }

  @InjectedFieldSignature("com.zenrivio.vzwmms.fragment.VZWCatalogFragment.viewModelFactory")
  public static void injectViewModelFactory(VZWCatalogFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  // The annotation string names the field this method writes and has to stay in step with that
  // field name.
  @InjectedFieldSignature("com.zenrivio.vzwmms.fragment.VZWCatalogFragment.dwsbasicScan")
  public static void injectDwsbasicScan(VZWCatalogFragment instance, DarkWebBasicScan dwsbasicScan) {
    instance.dwsbasicScan = dwsbasicScan;
  }

  // Targets the field spelled with a capital B, separate from the one set by injectDwsbasicScan.
  @InjectedFieldSignature("com.zenrivio.vzwmms.fragment.VZWCatalogFragment.dwsBasicScan")
  public static void injectDwsBasicScan(VZWCatalogFragment instance, DarkWebBasicScan dwsBasicScan) {
    instance.dwsBasicScan = dwsBasicScan;
  }

  @InjectedFieldSignature("com.zenrivio.vzwmms.fragment.VZWCatalogFragment.commonPhoneUtils")
  public static void injectCommonPhoneUtils(VZWCatalogFragment instance,
      CommonPhoneUtils commonPhoneUtils) {
    instance.commonPhoneUtils = commonPhoneUtils;
  }
}
