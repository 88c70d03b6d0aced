/*
 * Fills two fields of a ReportAlertBottomSheet, viewModelFactory and mFeatureManager, from two
 * Providers kept since construction. injectMembers reads the factory provider first and assigns
 * it, then reads the feature manager provider and assigns that, each through its own static
 * setter.
 */
package com.zenrivio.creditmonitoring.ui.fragment;

import androidx.lifecycle.ViewModelProvider;

import com.android.mcafee.features.FeatureManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class ReportAlertBottomSheet_MembersInjector implements MembersInjector<ReportAlertBottomSheet> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * Read on every injectMembers call, after the factory field has been set.
   */
  private final Provider<FeatureManager> mFeatureManagerProvider;

  public ReportAlertBottomSheet_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<FeatureManager> mFeatureManagerProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.mFeatureManagerProvider = mFeatureManagerProvider;
  }

  public static MembersInjector<ReportAlertBottomSheet> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<FeatureManager> mFeatureManagerProvider) {
    return new ReportAlertBottomSheet_MembersInjector(viewModelFactoryProvider, mFeatureManagerProvider);
  }

  @Override
  public void injectMembers(ReportAlertBottomSheet instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    // If mFeatureManagerProvider.get() throws, viewModelFactory has already been written but
    // mFeatureManager has not.
    injectMFeatureManager(instance, mFeatureManagerProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.creditmonitoring.ui.fragment.ReportAlertBottomSheet.viewModelFactory")
  public static void injectViewModelFactory(ReportAlertBottomSheet instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * Static so a caller can set just the feature manager; like the factory setter, it writes
   * without a null check.
   */
  @InjectedFieldSignature("com.zenrivio.creditmonitoring.ui.fragment.ReportAlertBottomSheet.mFeatureManager")
  public static void injectMFeatureManager(ReportAlertBottomSheet instance,
      FeatureManager mFeatureManager) {
    instance.mFeatureManager = mFeatureManager;
  }
}
