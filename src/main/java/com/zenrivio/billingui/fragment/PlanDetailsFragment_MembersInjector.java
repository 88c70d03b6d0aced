/*
 * Fills the ViewModel factory, CommonPhoneUtils and ProductSettings fields of a
 * PlanDetailsFragment from three providers. injectMembers reads each provider once per call, in
 * that order, and passes the values to static setters that assign the fragment fields directly.
 */
package com.zenrivio.billingui.fragment;

import androidx.lifecycle.ViewModelProvider;

import com.android.mcafee.productsettings.ProductSettings;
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
public final class PlanDetailsFragment_MembersInjector implements MembersInjector<PlanDetailsFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<CommonPhoneUtils> commonPhoneUtilsProvider;

  // Named after the field mProductSettings, unlike the other two providers, whose names match
  // their fields without a prefix.
  private final Provider<ProductSettings> mProductSettingsProvider;

  public PlanDetailsFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<CommonPhoneUtils> commonPhoneUtilsProvider,
      Provider<ProductSettings> mProductSettingsProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.commonPhoneUtilsProvider = commonPhoneUtilsProvider;
    this.mProductSettingsProvider = mProductSettingsProvider;
  }

  // Keeps the providers without calling them; values are taken only when injectMembers runs.
  public static MembersInjector<PlanDetailsFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<CommonPhoneUtils> commonPhoneUtilsProvider,
      Provider<ProductSettings> mProductSettingsProvider) {
    return new PlanDetailsFragment_MembersInjector(viewModelFactoryProvider, commonPhoneUtilsProvider, mProductSettingsProvider);
  }

  @Override
  public void injectMembers(PlanDetailsFragment instance) {
    // Each field is overwritten on every call, and the three providers are read in the same order
    // as the fields are declared.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectCommonPhoneUtils(instance, commonPhoneUtilsProvider.get());
    injectMProductSettings(instance, mProductSettingsProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.billingui.fragment.PlanDetailsFragment.viewModelFactory")
  public static void injectViewModelFactory(PlanDetailsFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.zenrivio.billingui.fragment.PlanDetailsFragment.commonPhoneUtils")
  public static void injectCommonPhoneUtils(PlanDetailsFragment instance,
      CommonPhoneUtils commonPhoneUtils) {
    instance.commonPhoneUtils = commonPhoneUtils;
  }

  // Static, so the field can be set without building an injector; the annotation records which
  // field it writes.
  @InjectedFieldSignature("com.zenrivio.billingui.fragment.PlanDetailsFragment.mProductSettings")
  public static void injectMProductSettings(PlanDetailsFragment instance,
      ProductSettings mProductSettings) {
    instance.mProductSettings = mProductSettings;
  }
}
