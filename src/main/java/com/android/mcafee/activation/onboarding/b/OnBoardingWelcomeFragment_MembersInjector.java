/*
 * Fills an OnBoardingWelcomeFragment's viewModelFactory and mAppStateManager fields from two
 * providers stored at construction. injectMembers reads both providers only when called and passes
 * each result to its public static setter, which writes the value into the fragment field
 * directly.
 */
package com.android.mcafee.activation.onboarding.b;

import androidx.lifecycle.ViewModelProvider;

import com.android.mcafee.storage.AppStateManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class OnBoardingWelcomeFragment_MembersInjector implements MembersInjector<OnBoardingWelcomeFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  public OnBoardingWelcomeFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.appStateManagerProvider = appStateManagerProvider;
  }

  public static MembersInjector<OnBoardingWelcomeFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    return new OnBoardingWelcomeFragment_MembersInjector(viewModelFactoryProvider, appStateManagerProvider);
  }

  /**
   * The view-model factory is set first and the AppStateManager second. A second injectMembers
   * call fetches fresh values and overwrites both fields.
   */
  @Override
  public void injectMembers(OnBoardingWelcomeFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectMAppStateManager(instance, appStateManagerProvider.get());
  }

  @InjectedFieldSignature("com.android.mcafee.activation.onboarding.b.OnBoardingWelcomeFragment.viewModelFactory")
  public static void injectViewModelFactory(OnBoardingWelcomeFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * The target field here is mAppStateManager, while CreateAccountPrimer_MembersInjector writes a
   * field named appStateManager, so the two injectors are not interchangeable even though they
   * inject the same type.
   */
  @InjectedFieldSignature("com.android.mcafee.activation.onboarding.b.OnBoardingWelcomeFragment.mAppStateManager")
  public static void injectMAppStateManager(OnBoardingWelcomeFragment instance,
      AppStateManager mAppStateManager) {
    instance.mAppStateManager = mAppStateManager;
  }
}
