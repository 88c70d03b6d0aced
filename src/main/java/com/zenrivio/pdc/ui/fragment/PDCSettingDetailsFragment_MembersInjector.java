/*
 * Injects a PDCSettingDetailsFragment's view-model factory and CommonPhoneUtils from two Dagger
 * providers. create and the constructor store the providers unchanged. Each injectMembers call
 * takes one value from each provider and writes it through the matching static setter, which can
 * also be used alone to set just one field.
 */
package com.zenrivio.pdc.ui.fragment;

import androidx.lifecycle.ViewModelProvider;

import com.android.mcafee.util.CommonPhoneUtils;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class PDCSettingDetailsFragment_MembersInjector implements MembersInjector<PDCSettingDetailsFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * Second dependency alongside the factory provider; both are read on every injection, never
   * cached in this class.
   */
  private final Provider<CommonPhoneUtils> commonPhoneUtilsProvider;

  public PDCSettingDetailsFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<CommonPhoneUtils> commonPhoneUtilsProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.commonPhoneUtilsProvider = commonPhoneUtilsProvider;
  }

  public static MembersInjector<PDCSettingDetailsFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<CommonPhoneUtils> commonPhoneUtilsProvider) {
    return new PDCSettingDetailsFragment_MembersInjector(viewModelFactoryProvider, commonPhoneUtilsProvider);
  }

  @Override
  public void injectMembers(PDCSettingDetailsFragment instance) {
    injectMViewModelFactory(instance, viewModelFactoryProvider.get());
    // Factory first, then phone utilities; each value goes straight into its field with no check,
    // so a provider returning null leaves that field null.
    injectMCommonPhoneUtils(instance, commonPhoneUtilsProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.pdc.ui.fragment.PDCSettingDetailsFragment.mCommonPhoneUtils")
  public static void injectMCommonPhoneUtils(PDCSettingDetailsFragment instance,
      CommonPhoneUtils mCommonPhoneUtils) {
    // Assigns the field directly, so it has to be non-private and visible from this package.
    instance.mCommonPhoneUtils = mCommonPhoneUtils;
  }

  @InjectedFieldSignature("com.zenrivio.pdc.ui.fragment.PDCSettingDetailsFragment.mViewModelFactory")
  public static void injectMViewModelFactory(PDCSettingDetailsFragment instance,
      ViewModelProvider.Factory mViewModelFactory) {
    instance.mViewModelFactory = mViewModelFactory;
  }
}
