/*
 * Fills four fields of a ComparePlanFragment, each from its own provider: the ViewModel factory,
 * CommonPhoneUtils, ProductSettings and AppStateManager. injectMembers reads the providers in that
 * order and passes each value to a static setter that assigns the fragment field directly, so
 * those fields cannot be private. The static setters can also be called on their own to set a
 * single field.
 */
package com.zenrivio.billingui.fragment;

import androidx.lifecycle.ViewModelProvider;

import com.android.mcafee.productsettings.ProductSettings;
import com.android.mcafee.storage.AppStateManager;
import com.android.mcafee.util.CommonPhoneUtils;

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
public final class ComparePlanFragment_MembersInjector implements MembersInjector<ComparePlanFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<CommonPhoneUtils> commonPhoneUtilsProvider;

  private final Provider<ProductSettings> productSettingsProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  public ComparePlanFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<CommonPhoneUtils> commonPhoneUtilsProvider,
      Provider<ProductSettings> productSettingsProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.commonPhoneUtilsProvider = commonPhoneUtilsProvider;
    this.productSettingsProvider = productSettingsProvider;
    this.appStateManagerProvider = appStateManagerProvider;
  }

  // Only stores the four providers; none of them is queried until injectMembers runs.
  public static MembersInjector<ComparePlanFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<CommonPhoneUtils> commonPhoneUtilsProvider,
      Provider<ProductSettings> productSettingsProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    return new ComparePlanFragment_MembersInjector(viewModelFactoryProvider, commonPhoneUtilsProvider, productSettingsProvider, appStateManagerProvider);
  }

  @Override
  public void injectMembers(ComparePlanFragment instance) {
    // The providers are read on every injection, so each call may receive new objects and
    // overwrites whatever the fields held before.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectCommonPhoneUtils(instance, commonPhoneUtilsProvider.get());
    // productSettingsProvider feeds the field named mProductSettings, and appStateManagerProvider
    // feeds mAppStateManager; the provider and field names differ only by the m prefix.
    injectMProductSettings(instance, productSettingsProvider.get());
    injectMAppStateManager(instance, appStateManagerProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.billingui.fragment.ComparePlanFragment.viewModelFactory")
  public static void injectViewModelFactory(ComparePlanFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.zenrivio.billingui.fragment.ComparePlanFragment.commonPhoneUtils")
  public static void injectCommonPhoneUtils(ComparePlanFragment instance,
      CommonPhoneUtils commonPhoneUtils) {
    instance.commonPhoneUtils = commonPhoneUtils;
  }

  // The annotation names the exact field written, which must keep this name and stay non-private
  // for the assignment below to compile.
  @InjectedFieldSignature("com.zenrivio.billingui.fragment.ComparePlanFragment.mProductSettings")
  public static void injectMProductSettings(ComparePlanFragment instance,
      ProductSettings mProductSettings) {
    instance.mProductSettings = mProductSettings;
  }

  @InjectedFieldSignature("com.zenrivio.billingui.fragment.ComparePlanFragment.mAppStateManager")
  public static void injectMAppStateManager(ComparePlanFragment instance,
      AppStateManager mAppStateManager) {
    instance.mAppStateManager = mAppStateManager;
  }
}
