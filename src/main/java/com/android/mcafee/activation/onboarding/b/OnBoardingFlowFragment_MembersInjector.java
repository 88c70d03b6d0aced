/*
 * Populates four fields of an OnBoardingFlowFragment from providers held since construction: a
 * ViewModelProvider.Factory, a LedgerManager, an AppStateManager and a FeatureManager.
 * injectMembers fetches each dependency in turn and passes it to a matching static setter. Those
 * setters are public, so other code can assign any one field on its own. The field names are
 * mixed, with mLedgerManager and mAppStateManager alongside viewModelFactory and featureManager,
 * and each setter targets exactly the name given in its signature annotation.
 */
package com.android.mcafee.activation.onboarding.b;

import androidx.lifecycle.ViewModelProvider;

import com.android.mcafee.features.FeatureManager;
import com.android.mcafee.ledger.LedgerManager;
import com.android.mcafee.storage.AppStateManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class OnBoardingFlowFragment_MembersInjector implements MembersInjector<OnBoardingFlowFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<LedgerManager> ledgerManagerProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  /**
   * Each parameter has a distinct Provider type argument, so passing them in the wrong order fails
   * to compile rather than injecting the wrong object.
   */
  public OnBoardingFlowFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<LedgerManager> ledgerManagerProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<FeatureManager> featureManagerProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.ledgerManagerProvider = ledgerManagerProvider;
    this.appStateManagerProvider = appStateManagerProvider;
    this.featureManagerProvider = featureManagerProvider;
  }

  public static MembersInjector<OnBoardingFlowFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<LedgerManager> ledgerManagerProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<FeatureManager> featureManagerProvider) {
    return new OnBoardingFlowFragment_MembersInjector(viewModelFactoryProvider, ledgerManagerProvider, appStateManagerProvider, featureManagerProvider);
  }

  /**
   * Assignments follow the constructor order. If one provider throws, the fields set before it
   * keep their new values and the later fields are left untouched.
   */
  @Override
  public void injectMembers(OnBoardingFlowFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectMLedgerManager(instance, ledgerManagerProvider.get());
    injectMAppStateManager(instance, appStateManagerProvider.get());
    injectFeatureManager(instance, featureManagerProvider.get());
  }

  @InjectedFieldSignature("com.android.mcafee.activation.onboarding.b.OnBoardingFlowFragment.viewModelFactory")
  public static void injectViewModelFactory(OnBoardingFlowFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.android.mcafee.activation.onboarding.b.OnBoardingFlowFragment.mLedgerManager")
  public static void injectMLedgerManager(OnBoardingFlowFragment instance,
      LedgerManager mLedgerManager) {
    instance.mLedgerManager = mLedgerManager;
  }

  @InjectedFieldSignature("com.android.mcafee.activation.onboarding.b.OnBoardingFlowFragment.mAppStateManager")
  public static void injectMAppStateManager(OnBoardingFlowFragment instance,
      AppStateManager mAppStateManager) {
    instance.mAppStateManager = mAppStateManager;
  }

  /**
   * Unlike the two fields before it, featureManager has no m prefix. A rename of the fragment's
   * field must be mirrored both here and in the annotation string.
   */
  @InjectedFieldSignature("com.android.mcafee.activation.onboarding.b.OnBoardingFlowFragment.featureManager")
  public static void injectFeatureManager(OnBoardingFlowFragment instance,
      FeatureManager featureManager) {
    instance.featureManager = featureManager;
  }
}
