/*
 * Writes two dependencies, a ViewModelProvider.Factory and an AppStateManager, into an existing
 * FeedbackNegativeConfirmationFragment. Construction only captures the providers; injectMembers
 * later resolves them in declaration order and routes each value through a public static setter,
 * so other code can also assign a single field with its own value.
 */
package com.android.mcafee.ui.dashboard.settings.feedback.fragment;

import androidx.lifecycle.ViewModelProvider;

import com.android.mcafee.storage.AppStateManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class FeedbackNegativeConfirmationFragment_MembersInjector implements MembersInjector<FeedbackNegativeConfirmationFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  public FeedbackNegativeConfirmationFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.appStateManagerProvider = appStateManagerProvider;
  }

  public static MembersInjector<FeedbackNegativeConfirmationFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    // Returns the interface type, so callers depend only on injectMembers, not on this concrete
    // class.
    return new FeedbackNegativeConfirmationFragment_MembersInjector(viewModelFactoryProvider, appStateManagerProvider);
  }

  @Override
  public void injectMembers(FeedbackNegativeConfirmationFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    // Reached only after the factory field is already set; the two fields are not assigned
    // together as one step.
    injectMAppStateManager(instance, appStateManagerProvider.get());
  }

  @InjectedFieldSignature("com.android.mcafee.ui.dashboard.settings.feedback.fragment.FeedbackNegativeConfirmationFragment.viewModelFactory")
  public static void injectViewModelFactory(FeedbackNegativeConfirmationFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.android.mcafee.ui.dashboard.settings.feedback.fragment.FeedbackNegativeConfirmationFragment.mAppStateManager")
  public static void injectMAppStateManager(FeedbackNegativeConfirmationFragment instance,
      AppStateManager mAppStateManager) {
    // The field must stay visible to this package, and a null value passed here is stored as is.
    instance.mAppStateManager = mAppStateManager;
  }
}
