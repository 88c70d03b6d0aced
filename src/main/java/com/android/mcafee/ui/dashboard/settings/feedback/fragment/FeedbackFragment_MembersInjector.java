/*
 * Injects a ViewModelProvider.Factory and an AppStateManager into a FeedbackFragment that has
 * already been constructed. The providers given to create are kept as they are and queried only
 * inside injectMembers, once per provider per call, so injecting two fragments asks each provider
 * twice; whether that yields shared or separate objects depends on how the providers are bound.
 */
package com.android.mcafee.ui.dashboard.settings.feedback.fragment;

import androidx.lifecycle.ViewModelProvider;

import com.android.mcafee.storage.AppStateManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class FeedbackFragment_MembersInjector implements MembersInjector<FeedbackFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  public FeedbackFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.appStateManagerProvider = appStateManagerProvider;
  }

  public static MembersInjector<FeedbackFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    return new FeedbackFragment_MembersInjector(viewModelFactoryProvider, appStateManagerProvider);
  }

  @Override
  public void injectMembers(FeedbackFragment instance) {
    // The factory field is written first and the state manager second; a throw from the second
    // provider leaves the factory set but the state manager unchanged.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectMAppStateManager(instance, appStateManagerProvider.get());
  }

  @InjectedFieldSignature("com.android.mcafee.ui.dashboard.settings.feedback.fragment.FeedbackFragment.viewModelFactory")
  public static void injectViewModelFactory(FeedbackFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.android.mcafee.ui.dashboard.settings.feedback.fragment.FeedbackFragment.mAppStateManager")
  public static void injectMAppStateManager(FeedbackFragment instance,
      AppStateManager mAppStateManager) {
    // Static so a caller can set this one field without a provider.
    instance.mAppStateManager = mAppStateManager;
  }
}
