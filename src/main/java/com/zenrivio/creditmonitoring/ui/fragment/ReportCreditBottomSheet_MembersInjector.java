/*
 * Sets viewModelFactory and mFeatureManager on a ReportCreditBottomSheet from two Providers
 * captured when the injector is built. Each injectMembers call fetches the factory and assigns it,
 * then fetches the feature manager and assigns it, using one static setter per field.
 */
package com.zenrivio.creditmonitoring.ui.fragment;

import androidx.lifecycle.ViewModelProvider;

import com.android.mcafee.features.FeatureManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class ReportCreditBottomSheet_MembersInjector implements MembersInjector<ReportCreditBottomSheet> {
  /**
   * Both provider fields are final, so an injector always reads from the providers it was created
   * with.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<FeatureManager> mFeatureManagerProvider;

  public ReportCreditBottomSheet_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<FeatureManager> mFeatureManagerProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.mFeatureManagerProvider = mFeatureManagerProvider;
  }

  public static MembersInjector<ReportCreditBottomSheet> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<FeatureManager> mFeatureManagerProvider) {
    return new ReportCreditBottomSheet_MembersInjector(viewModelFactoryProvider, mFeatureManagerProvider);
  }

  @Override
  public void injectMembers(ReportCreditBottomSheet instance) {
    // The factory comes first, so a failure fetching the feature manager leaves the sheet with a
    // factory but no feature manager.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectMFeatureManager(instance, mFeatureManagerProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.creditmonitoring.ui.fragment.ReportCreditBottomSheet.viewModelFactory")
  public static void injectViewModelFactory(ReportCreditBottomSheet instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.zenrivio.creditmonitoring.ui.fragment.ReportCreditBottomSheet.mFeatureManager")
  public static void injectMFeatureManager(ReportCreditBottomSheet instance,
      FeatureManager mFeatureManager) {
    // Plain assignment: injecting again replaces the earlier feature manager, and null is stored
    // as given.
    instance.mFeatureManager = mFeatureManager;
  }
}
