/*
 * Injects a DWSMainFragment with a ViewModelProvider.Factory, a FeatureManager and
 * CommonPhoneUtils. The injector holds the three providers from construction and no other state,
 * so one instance can serve many fragments. Each injectMembers call fetches from the providers in
 * field order and stores the results through the static setters. The setters also let other code
 * set one field at a time.
 */
package com.android.mcafee.identity.ui.fragments;

import androidx.lifecycle.ViewModelProvider;

import com.android.mcafee.features.FeatureManager;
import com.android.mcafee.util.CommonPhoneUtils;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class DWSMainFragment_MembersInjector implements MembersInjector<DWSMainFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<CommonPhoneUtils> commonPhoneUtilsProvider;

  public DWSMainFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<CommonPhoneUtils> commonPhoneUtilsProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.commonPhoneUtilsProvider = commonPhoneUtilsProvider;
  }

  public static MembersInjector<DWSMainFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<CommonPhoneUtils> commonPhoneUtilsProvider) {
    return new DWSMainFragment_MembersInjector(viewModelFactoryProvider, featureManagerProvider, commonPhoneUtilsProvider);
  }

  @Override
  public void injectMembers(DWSMainFragment instance) {
    // Values are fetched only now, at injection time. Whether each get returns a new or a shared
    // object depends on the provider passed in, not on this class.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectFeatureManager(instance, featureManagerProvider.get());
    injectCommonPhoneUtils(instance, commonPhoneUtilsProvider.get());
  }

  @InjectedFieldSignature("com.android.mcafee.identity.ui.fragments.DWSMainFragment.viewModelFactory")
  public static void injectViewModelFactory(DWSMainFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * This is a direct field write with no check, so a null from the provider reaches the fragment
   * unchanged.
   */
  @InjectedFieldSignature("com.android.mcafee.identity.ui.fragments.DWSMainFragment.featureManager")
  public static void injectFeatureManager(DWSMainFragment instance, FeatureManager featureManager) {
    instance.featureManager = featureManager;
  }

  @InjectedFieldSignature("com.android.mcafee.identity.ui.fragments.DWSMainFragment.commonPhoneUtils")
  public static void injectCommonPhoneUtils(DWSMainFragment instance,
      CommonPhoneUtils commonPhoneUtils) {
    instance.commonPhoneUtils = commonPhoneUtils;
  }
}
