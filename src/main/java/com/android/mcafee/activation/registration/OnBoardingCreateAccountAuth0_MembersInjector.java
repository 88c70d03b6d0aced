/*
 * Fills three fields of an OnBoardingCreateAccountAuth0 object that this class does not create:
 * viewModelFactory, mCommonPhoneUtils and mStateManager. A provider for each field is stored at
 * construction. injectMembers resolves the providers and calls the three static setters, which can
 * also be used one at a time.
 */
package com.android.mcafee.activation.registration;

import androidx.lifecycle.ViewModelProvider;

import com.android.mcafee.storage.AppStateManager;
import com.android.mcafee.util.CommonPhoneUtils;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class OnBoardingCreateAccountAuth0_MembersInjector implements MembersInjector<OnBoardingCreateAccountAuth0> {
  /**
   * Supplies the ViewModelProvider.Factory that the target keeps in its viewModelFactory field.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<CommonPhoneUtils> commonPhoneUtilsProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  public OnBoardingCreateAccountAuth0_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<CommonPhoneUtils> commonPhoneUtilsProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.commonPhoneUtilsProvider = commonPhoneUtilsProvider;
    this.appStateManagerProvider = appStateManagerProvider;
  }

  public static MembersInjector<OnBoardingCreateAccountAuth0> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<CommonPhoneUtils> commonPhoneUtilsProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    return new OnBoardingCreateAccountAuth0_MembersInjector(viewModelFactoryProvider, commonPhoneUtilsProvider, appStateManagerProvider);
  }

  @Override
  public void injectMembers(OnBoardingCreateAccountAuth0 instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectMCommonPhoneUtils(instance, commonPhoneUtilsProvider.get());
    injectMStateManager(instance, appStateManagerProvider.get());
  }

  /**
   * Each static setter assigns straight to the target field, so the field cannot be private. The
   * value is stored without a null check.
   */
  @InjectedFieldSignature("com.android.mcafee.activation.registration.OnBoardingCreateAccountAuth0.viewModelFactory")
  public static void injectViewModelFactory(OnBoardingCreateAccountAuth0 instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * Stores the CommonPhoneUtils obtained by injectMembers, or the one a direct caller passes in.
   */
  @InjectedFieldSignature("com.android.mcafee.activation.registration.OnBoardingCreateAccountAuth0.mCommonPhoneUtils")
  public static void injectMCommonPhoneUtils(OnBoardingCreateAccountAuth0 instance,
      CommonPhoneUtils mCommonPhoneUtils) {
    instance.mCommonPhoneUtils = mCommonPhoneUtils;
  }

  /**
   * Last of the three writes made by injectMembers. It stores the AppStateManager unchanged.
   */
  @InjectedFieldSignature("com.android.mcafee.activation.registration.OnBoardingCreateAccountAuth0.mStateManager")
  public static void injectMStateManager(OnBoardingCreateAccountAuth0 instance,
      AppStateManager mStateManager) {
    instance.mStateManager = mStateManager;
  }
}
