/*
 * Sets two injected fields, userInfoProvider and mModuleStateManager, on an
 * OnBoardingCreateAccountAuth0ViewModel that already exists. injectMembers resolves both providers
 * and writes both fields. Each static inject method writes a single field, and
 * OnBoardingCreateAccountAuth0ViewModel_Factory also calls them right after it constructs the view
 * model.
 */
package com.android.mcafee.activation.registration;

import com.android.mcafee.activation.storage.ModuleStateManager;
import com.android.mcafee.providers.UserInfoProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class OnBoardingCreateAccountAuth0ViewModel_MembersInjector implements MembersInjector<OnBoardingCreateAccountAuth0ViewModel> {
  private final Provider<UserInfoProvider> userInfoProvider;

  private final Provider<ModuleStateManager> moduleStateManagerProvider;

  public OnBoardingCreateAccountAuth0ViewModel_MembersInjector(
      Provider<UserInfoProvider> userInfoProvider,
      Provider<ModuleStateManager> moduleStateManagerProvider) {
    this.userInfoProvider = userInfoProvider;
    this.moduleStateManagerProvider = moduleStateManagerProvider;
  }

  public static MembersInjector<OnBoardingCreateAccountAuth0ViewModel> create(
      Provider<UserInfoProvider> userInfoProvider,
      Provider<ModuleStateManager> moduleStateManagerProvider) {
    return new OnBoardingCreateAccountAuth0ViewModel_MembersInjector(userInfoProvider, moduleStateManagerProvider);
  }

  /**
   * Providers are resolved at call time, so the fields receive whatever the providers return now.
   * Calling this twice overwrites both fields.
   */
  @Override
  public void injectMembers(OnBoardingCreateAccountAuth0ViewModel instance) {
    injectUserInfoProvider(instance, userInfoProvider.get());
    injectMModuleStateManager(instance, moduleStateManagerProvider.get());
  }

  /**
   * Assigns the field directly, so that field must be visible from this class. No null check is
   * made.
   */
  @InjectedFieldSignature("com.android.mcafee.activation.registration.OnBoardingCreateAccountAuth0ViewModel.userInfoProvider")
  public static void injectUserInfoProvider(OnBoardingCreateAccountAuth0ViewModel instance,
      UserInfoProvider userInfoProvider) {
    instance.userInfoProvider = userInfoProvider;
  }

  /**
   * Same direct write, for mModuleStateManager. A null argument is stored as is.
   */
  @InjectedFieldSignature("com.android.mcafee.activation.registration.OnBoardingCreateAccountAuth0ViewModel.mModuleStateManager")
  public static void injectMModuleStateManager(OnBoardingCreateAccountAuth0ViewModel instance,
      ModuleStateManager mModuleStateManager) {
    instance.mModuleStateManager = mModuleStateManager;
  }
}
