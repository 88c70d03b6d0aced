/*
 * Injects four dependencies into a CreditAlertsMainFragment: CommonPhoneUtils, a ViewModel
 * factory, a FeatureManager and an AppStateManager. The constructor and create take the four
 * providers in that same order, and injectMembers resolves them in that order too. Each resolved
 * value goes to its own static setter, a bare field assignment, so the setters can be called
 * singly to set one field. Nothing here is cached or checked; every injection asks every provider
 * again.
 */
package com.zenrivio.creditmonitoring.ui.fragment;

import androidx.lifecycle.ViewModelProvider;

import com.android.mcafee.features.FeatureManager;
import com.android.mcafee.storage.AppStateManager;
import com.android.mcafee.util.CommonPhoneUtils;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class CreditAlertsMainFragment_MembersInjector implements MembersInjector<CreditAlertsMainFragment> {
  /**
   * Unlike the other injectors in this package, CommonPhoneUtils comes first here. Constructor and
   * create arguments follow this field order, so swapping two same-shaped calls would silently
   * misplace nothing only because each Provider has a distinct type.
   */
  private final Provider<CommonPhoneUtils> commonPhoneUtilsProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  public CreditAlertsMainFragment_MembersInjector(
      Provider<CommonPhoneUtils> commonPhoneUtilsProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    this.commonPhoneUtilsProvider = commonPhoneUtilsProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.appStateManagerProvider = appStateManagerProvider;
  }

  public static MembersInjector<CreditAlertsMainFragment> create(
      Provider<CommonPhoneUtils> commonPhoneUtilsProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    // Passes the providers straight through in declared order; the types keep a wrong order from
    // compiling.
    return new CreditAlertsMainFragment_MembersInjector(commonPhoneUtilsProvider, viewModelFactoryProvider, featureManagerProvider, appStateManagerProvider);
  }

  @Override
  public void injectMembers(CreditAlertsMainFragment instance) {
    // Fields are filled top to bottom. A failing get stops the sequence, leaving earlier fields
    // new and later ones unchanged, e.g. a throw in the third call sets commonPhoneUtils and
    // viewModelFactory only.
    injectCommonPhoneUtils(instance, commonPhoneUtilsProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectMFeatureManager(instance, featureManagerProvider.get());
    injectAppStateManager(instance, appStateManagerProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.creditmonitoring.ui.fragment.CreditAlertsMainFragment.commonPhoneUtils")
  public static void injectCommonPhoneUtils(CreditAlertsMainFragment instance,
      CommonPhoneUtils commonPhoneUtils) {
    instance.commonPhoneUtils = commonPhoneUtils;
  }

  @InjectedFieldSignature("com.zenrivio.creditmonitoring.ui.fragment.CreditAlertsMainFragment.viewModelFactory")
  public static void injectViewModelFactory(CreditAlertsMainFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.zenrivio.creditmonitoring.ui.fragment.CreditAlertsMainFragment.mFeatureManager")
  public static void injectMFeatureManager(CreditAlertsMainFragment instance,
      FeatureManager mFeatureManager) {
    instance.mFeatureManager = mFeatureManager;
  }

  /**
   * The annotation records the target field by fully qualified name, matching the assignment
   * below.
   */
  @InjectedFieldSignature("com.zenrivio.creditmonitoring.ui.fragment.CreditAlertsMainFragment.appStateManager")
  public static void injectAppStateManager(CreditAlertsMainFragment instance,
      AppStateManager appStateManager) {
    // A null appStateManager or a null instance is not guarded against; the latter throws
    // NullPointerException here.
    instance.appStateManager = appStateManager;
  }
}
