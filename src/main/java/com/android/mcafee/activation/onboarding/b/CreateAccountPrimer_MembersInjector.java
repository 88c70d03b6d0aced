/*
 * Fills two fields of a CreateAccountPrimer, its ViewModelProvider.Factory and its
 * AppStateManager, each from its own provider. Both providers are kept from construction and read
 * only inside injectMembers. It assigns them one after the other through static setters that other
 * code may also call directly.
 */
package com.android.mcafee.activation.onboarding.b;

import androidx.lifecycle.ViewModelProvider;

import com.android.mcafee.storage.AppStateManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class CreateAccountPrimer_MembersInjector implements MembersInjector<CreateAccountPrimer> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  public CreateAccountPrimer_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.appStateManagerProvider = appStateManagerProvider;
  }

  public static MembersInjector<CreateAccountPrimer> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    return new CreateAccountPrimer_MembersInjector(viewModelFactoryProvider, appStateManagerProvider);
  }

  /**
   * viewModelFactory is assigned before appStateManager. The two assignments are independent, so
   * if the second provider throws, the first field stays set.
   */
  @Override
  public void injectMembers(CreateAccountPrimer instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectAppStateManager(instance, appStateManagerProvider.get());
  }

  @InjectedFieldSignature("com.android.mcafee.activation.onboarding.b.CreateAccountPrimer.viewModelFactory")
  public static void injectViewModelFactory(CreateAccountPrimer instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * Like injectViewModelFactory, this overwrites the field unconditionally, so calling it after
   * injectMembers replaces the injected value.
   */
  @InjectedFieldSignature("com.android.mcafee.activation.onboarding.b.CreateAccountPrimer.appStateManager")
  public static void injectAppStateManager(CreateAccountPrimer instance,
      AppStateManager appStateManager) {
    instance.appStateManager = appStateManager;
  }
}
