/*
 * Injects a BackgroundInitializer and an AppStateManager into OnBoardingMoveToNextScreenEx1Action,
 * with the same two fields as the other onboarding action's injector. Providers for both are
 * captured by the constructor or create. injectMembers asks the BackgroundInitializer provider
 * first, then the AppStateManager provider, and passes each result to a static setter that assigns
 * the field with no check. The fields are empty until injectMembers or both setters have run, so
 * the action should be injected before it reads them.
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
public final class OnBoardingMoveToNextScreenEx1Action_MembersInjector implements MembersInjector<OnBoardingMoveToNextScreenEx1Action> {
  // Provider behind the action's mBackgroundInitializer field.
  private final Provider<BackgroundInitializer> backgroundInitializerProvider;

  // Provider behind the action's mAppStateManager field.
  private final Provider<AppStateManager> appStateManagerProvider;

  public OnBoardingMoveToNextScreenEx1Action_MembersInjector(
      Provider<BackgroundInitializer> backgroundInitializerProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    this.backgroundInitializerProvider = backgroundInitializerProvider;
    this.appStateManagerProvider = appStateManagerProvider;
  }

  public static MembersInjector<OnBoardingMoveToNextScreenEx1Action> create(
      Provider<BackgroundInitializer> backgroundInitializerProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    return new OnBoardingMoveToNextScreenEx1Action_MembersInjector(backgroundInitializerProvider, appStateManagerProvider);
  }

  // Values are fetched at call time, not at construction, so a provider that builds new objects
  // gives each action instance its own.
  @Override
  public void injectMembers(OnBoardingMoveToNextScreenEx1Action instance) {
    injectMBackgroundInitializer(instance, backgroundInitializerProvider.get());
    injectMAppStateManager(instance, appStateManagerProvider.get());
  }

  // Ties this setter to the mBackgroundInitializer field by its full name; renaming the field
  // means changing this string too.
  @InjectedFieldSignature("com.android.mcafee.ui.onboarding.navigation.action.OnBoardingMoveToNextScreenEx1Action.mBackgroundInitializer")
  public static void injectMBackgroundInitializer(OnBoardingMoveToNextScreenEx1Action instance,
      BackgroundInitializer mBackgroundInitializer) {
    instance.mBackgroundInitializer = mBackgroundInitializer;
  }

  // Ties this setter to mAppStateManager, which must stay non-private for the direct assignment to
  // compile.
  @InjectedFieldSignature("com.android.mcafee.ui.onboarding.navigation.action.OnBoardingMoveToNextScreenEx1Action.mAppStateManager")
  public static void injectMAppStateManager(OnBoardingMoveToNextScreenEx1Action instance,
      AppStateManager mAppStateManager) {
    instance.mAppStateManager = mAppStateManager;
  }
}
