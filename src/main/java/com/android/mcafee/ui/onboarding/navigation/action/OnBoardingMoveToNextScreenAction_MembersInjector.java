/*
 * Injects a BackgroundInitializer and an AppStateManager into OnBoardingMoveToNextScreenAction.
 * The constructor or create captures a provider for each dependency. injectMembers asks them in
 * that order and hands each value to a static setter that writes the action's field directly.
 * Because the target is an action object and not a fragment, this injector must run on the
 * instance before the action uses either field.
 */
package com.android.mcafee.ui.onboarding.navigation.action;

import com.android.mcafee.init.BackgroundInitializer;
import com.android.mcafee.storage.AppStateManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class OnBoardingMoveToNextScreenAction_MembersInjector implements MembersInjector<OnBoardingMoveToNextScreenAction> {
  // Provides the value stored into mBackgroundInitializer.
  private final Provider<BackgroundInitializer> backgroundInitializerProvider;

  // Provides the value stored into mAppStateManager.
  private final Provider<AppStateManager> appStateManagerProvider;

  public OnBoardingMoveToNextScreenAction_MembersInjector(
      Provider<BackgroundInitializer> backgroundInitializerProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    this.backgroundInitializerProvider = backgroundInitializerProvider;
    this.appStateManagerProvider = appStateManagerProvider;
  }

  public static MembersInjector<OnBoardingMoveToNextScreenAction> create(
      Provider<BackgroundInitializer> backgroundInitializerProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    return new OnBoardingMoveToNextScreenAction_MembersInjector(backgroundInitializerProvider, appStateManagerProvider);
  }

  // The initializer is fetched and set before the state manager, and each call fetches fresh
  // values from both providers.
  @Override
  public void injectMembers(OnBoardingMoveToNextScreenAction instance) {
    injectMBackgroundInitializer(instance, backgroundInitializerProvider.get());
    injectMAppStateManager(instance, appStateManagerProvider.get());
  }

  // The annotation records the fully qualified field this setter fills, and that field must be
  // assignable from this package.
  @InjectedFieldSignature("com.android.mcafee.ui.onboarding.navigation.action.OnBoardingMoveToNextScreenAction.mBackgroundInitializer")
  public static void injectMBackgroundInitializer(OnBoardingMoveToNextScreenAction instance,
      BackgroundInitializer mBackgroundInitializer) {
    instance.mBackgroundInitializer = mBackgroundInitializer;
  }

  // Same pattern as the setter above: a direct write with no check of the argument.
  @InjectedFieldSignature("com.android.mcafee.ui.onboarding.navigation.action.OnBoardingMoveToNextScreenAction.mAppStateManager")
  public static void injectMAppStateManager(OnBoardingMoveToNextScreenAction instance,
      AppStateManager mAppStateManager) {
    instance.mAppStateManager = mAppStateManager;
  }
}
