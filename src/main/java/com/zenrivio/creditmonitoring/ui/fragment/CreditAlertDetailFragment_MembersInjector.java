/*
 * Supplies three dependencies to a CreditAlertDetailFragment: a ViewModel factory, a
 * FeatureManager and a CommonPhoneUtils. The three providers are fixed at construction, and create
 * builds the same injector typed as the MembersInjector interface. injectMembers pulls one value
 * from each provider and passes it to the matching static setter, which assigns the fragment's
 * field directly. Each setter can also be used alone to set a single field.
 */
package com.zenrivio.creditmonitoring.ui.fragment;

import androidx.lifecycle.ViewModelProvider;

import com.android.mcafee.features.FeatureManager;
import com.android.mcafee.util.CommonPhoneUtils;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class CreditAlertDetailFragment_MembersInjector implements MembersInjector<CreditAlertDetailFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<CommonPhoneUtils> commonPhoneUtilsProvider;

  public CreditAlertDetailFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<CommonPhoneUtils> commonPhoneUtilsProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.commonPhoneUtilsProvider = commonPhoneUtilsProvider;
  }

  public static MembersInjector<CreditAlertDetailFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<CommonPhoneUtils> commonPhoneUtilsProvider) {
    return new CreditAlertDetailFragment_MembersInjector(viewModelFactoryProvider, featureManagerProvider, commonPhoneUtilsProvider);
  }

  @Override
  public void injectMembers(CreditAlertDetailFragment instance) {
    // Providers are queried in the order viewModelFactory, mFeatureManager, commonPhoneUtils. If
    // one get throws, the fields before it are already set and the rest keep their earlier values.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectMFeatureManager(instance, featureManagerProvider.get());
    injectCommonPhoneUtils(instance, commonPhoneUtilsProvider.get());
  }

  /**
   * The string names the exact fragment field this setter writes, so it has to match the field's
   * declared name and class.
   */
  @InjectedFieldSignature("com.zenrivio.creditmonitoring.ui.fragment.CreditAlertDetailFragment.viewModelFactory")
  public static void injectViewModelFactory(CreditAlertDetailFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.zenrivio.creditmonitoring.ui.fragment.CreditAlertDetailFragment.mFeatureManager")
  public static void injectMFeatureManager(CreditAlertDetailFragment instance,
      FeatureManager mFeatureManager) {
    // Assigned with no null check, like the other two fields, so a provider returning null leaves
    // the field null.
    instance.mFeatureManager = mFeatureManager;
  }

  @InjectedFieldSignature("com.zenrivio.creditmonitoring.ui.fragment.CreditAlertDetailFragment.commonPhoneUtils")
  public static void injectCommonPhoneUtils(CreditAlertDetailFragment instance,
      CommonPhoneUtils commonPhoneUtils) {
    instance.commonPhoneUtils = commonPhoneUtils;
  }
}
