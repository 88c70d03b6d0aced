/*
 * Fills two fields of a CreditAlertTypesBottomSheet: its ViewModel factory and its FeatureManager.
 * Both providers are kept from construction. Each injectMembers call resolves them one after the
 * other and hands each value to its static setter, which assigns the sheet's field without any
 * checks.
 */
package com.zenrivio.creditmonitoring.ui.fragment;

import androidx.lifecycle.ViewModelProvider;

import com.android.mcafee.features.FeatureManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class CreditAlertTypesBottomSheet_MembersInjector implements MembersInjector<CreditAlertTypesBottomSheet> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  public CreditAlertTypesBottomSheet_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<FeatureManager> featureManagerProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.featureManagerProvider = featureManagerProvider;
  }

  public static MembersInjector<CreditAlertTypesBottomSheet> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<FeatureManager> featureManagerProvider) {
    // Same as calling the public constructor, but typed as the MembersInjector interface.
    return new CreditAlertTypesBottomSheet_MembersInjector(viewModelFactoryProvider, featureManagerProvider);
  }

  @Override
  public void injectMembers(CreditAlertTypesBottomSheet instance) {
    // The factory is set before the feature manager. If the second get throws, the sheet keeps a
    // new factory but its earlier feature manager.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectMFeatureManager(instance, featureManagerProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.creditmonitoring.ui.fragment.CreditAlertTypesBottomSheet.viewModelFactory")
  public static void injectViewModelFactory(CreditAlertTypesBottomSheet instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.zenrivio.creditmonitoring.ui.fragment.CreditAlertTypesBottomSheet.mFeatureManager")
  public static void injectMFeatureManager(CreditAlertTypesBottomSheet instance,
      FeatureManager mFeatureManager) {
    // The field must be visible from this package for this direct write to compile; a null value
    // is stored unchanged.
    instance.mFeatureManager = mFeatureManager;
  }
}
