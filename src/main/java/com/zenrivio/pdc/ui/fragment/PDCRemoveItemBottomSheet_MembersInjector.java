/*
 * Fills the two injectable fields of a PDCRemoveItemBottomSheet, its view-model factory and its
 * CommonPhoneUtils, from Dagger providers. The providers are stored once at construction through
 * create or the constructor. Each injectMembers call then pulls one value from each provider and
 * passes it to a static setter. The setters can also be called on their own to set a single field.
 */
package com.zenrivio.pdc.ui.fragment;

import androidx.lifecycle.ViewModelProvider;

import com.android.mcafee.util.CommonPhoneUtils;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class PDCRemoveItemBottomSheet_MembersInjector implements MembersInjector<PDCRemoveItemBottomSheet> {
  /**
   * Kept as a provider rather than a value, so each injection calls get() again; whether that
   * returns a shared factory depends on how the provider was bound.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<CommonPhoneUtils> commonPhoneUtilsProvider;

  public PDCRemoveItemBottomSheet_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<CommonPhoneUtils> commonPhoneUtilsProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.commonPhoneUtilsProvider = commonPhoneUtilsProvider;
  }

  public static MembersInjector<PDCRemoveItemBottomSheet> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<CommonPhoneUtils> commonPhoneUtilsProvider) {
    return new PDCRemoveItemBottomSheet_MembersInjector(viewModelFactoryProvider, commonPhoneUtilsProvider);
  }

  @Override
  public void injectMembers(PDCRemoveItemBottomSheet instance) {
    // Sets the factory first, then the phone utilities; neither value is checked here, so a null
    // from a provider is written to the field as is.
    injectMViewModelFactory(instance, viewModelFactoryProvider.get());
    injectMCommonPhoneUtils(instance, commonPhoneUtilsProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.pdc.ui.fragment.PDCRemoveItemBottomSheet.mCommonPhoneUtils")
  public static void injectMCommonPhoneUtils(PDCRemoveItemBottomSheet instance,
      CommonPhoneUtils mCommonPhoneUtils) {
    // A plain field write, so the field must be visible from this package (not private) for this
    // to compile.
    instance.mCommonPhoneUtils = mCommonPhoneUtils;
  }

  @InjectedFieldSignature("com.zenrivio.pdc.ui.fragment.PDCRemoveItemBottomSheet.mViewModelFactory")
  public static void injectMViewModelFactory(PDCRemoveItemBottomSheet instance,
      ViewModelProvider.Factory mViewModelFactory) {
    instance.mViewModelFactory = mViewModelFactory;
  }
}
