/*
 * Dagger members injector that sets three fields of a VZWPostCatalogSuccessFragment from providers
 * passed in at construction. injectMembers calls get() on each provider and hands the values to
 * static per-field methods in a fixed order, and each of those methods can also set its single
 * field on its own.
 */
package com.zenrivio.vzwmms.fragment;

import androidx.lifecycle.ViewModelProvider;

import com.android.mcafee.identity.utils.DarkWebBasicScan;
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
public final class VZWPostCatalogSuccessFragment_MembersInjector implements MembersInjector<VZWPostCatalogSuccessFragment> {
  private final Provider<PartnerAppStateManager> mPartnerAppStateManagerProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<DarkWebBasicScan> dwsBasicScanProvider;

  public VZWPostCatalogSuccessFragment_MembersInjector(
      Provider<PartnerAppStateManager> mPartnerAppStateManagerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<DarkWebBasicScan> dwsBasicScanProvider) {
    this.mPartnerAppStateManagerProvider = mPartnerAppStateManagerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.dwsBasicScanProvider = dwsBasicScanProvider;
  }

  // Same as the constructor, with arguments in the same order: state manager, view model factory,
  // then scan provider.
  public static MembersInjector<VZWPostCatalogSuccessFragment> create(
      Provider<PartnerAppStateManager> mPartnerAppStateManagerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<DarkWebBasicScan> dwsBasicScanProvider) {
    return new VZWPostCatalogSuccessFragment_MembersInjector(mPartnerAppStateManagerProvider, viewModelFactoryProvider, dwsBasicScanProvider);
  }

  // Calls get() on each provider once per call, so the scope of each binding decides whether the
  // fragment receives new or shared objects; a throwing provider leaves the later fields unset.
  @Override
  public void injectMembers(VZWPostCatalogSuccessFragment instance) {
    injectMPartnerAppStateManager(instance, mPartnerAppStateManagerProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectDwsBasicScan(instance, dwsBasicScanProvider.get());
  }

  // Assigns the field directly, so mPartnerAppStateManager must stay visible to this package; the
  // annotation string has to match the field name.
  @InjectedFieldSignature("com.zenrivio.vzwmms.fragment.VZWPostCatalogSuccessFragment.mPartnerAppStateManager")
  public static void injectMPartnerAppStateManager(VZWPostCatalogSuccessFragment instance,
      PartnerAppStateManager mPartnerAppStateManager) {
    instance.mPartnerAppStateManager = mPartnerAppStateManager;
  }

  @InjectedFieldSignature("com.zenrivio.vzwmms.fragment.VZWPostCatalogSuccessFragment.viewModelFactory")
  public static void injectViewModelFactory(VZWPostCatalogSuccessFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  // Unlike the catalog injector, this fragment has only the dwsBasicScan field with a capital B.
  @InjectedFieldSignature("com.zenrivio.vzwmms.fragment.VZWPostCatalogSuccessFragment.dwsBasicScan")
  public static void injectDwsBasicScan(VZWPostCatalogSuccessFragment instance,
      DarkWebBasicScan dwsBasicScan) {
    instance.dwsBasicScan = dwsBasicScan;
  }
}
