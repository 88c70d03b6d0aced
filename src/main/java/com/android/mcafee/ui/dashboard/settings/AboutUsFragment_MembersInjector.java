/*
 * Injects two fields into an AboutUsFragment. injectMembers fetches a ViewModelProvider.Factory
 * and an AppStateManager from their providers and assigns each one through a static setter that
 * writes the fragment's field directly. Nothing is kept beyond the two providers.
 */
package com.android.mcafee.ui.dashboard.settings;

import androidx.lifecycle.ViewModelProvider;

import com.android.mcafee.storage.AppStateManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class AboutUsFragment_MembersInjector implements MembersInjector<AboutUsFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  public AboutUsFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.appStateManagerProvider = appStateManagerProvider;
  }

  public static MembersInjector<AboutUsFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    return new AboutUsFragment_MembersInjector(viewModelFactoryProvider, appStateManagerProvider);
  }

  /**
   * The factory is fetched and set before the state manager, so if the first provider throws,
   * mAppStateManager is not written.
   */
  @Override
  public void injectMembers(AboutUsFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectMAppStateManager(instance, appStateManagerProvider.get());
  }

  @InjectedFieldSignature("com.android.mcafee.ui.dashboard.settings.AboutUsFragment.viewModelFactory")
  public static void injectViewModelFactory(AboutUsFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * Writes directly into the fragment's field, so that field has to stay non-private. Null is
   * accepted as given.
   */
  @InjectedFieldSignature("com.android.mcafee.ui.dashboard.settings.AboutUsFragment.mAppStateManager")
  public static void injectMAppStateManager(AboutUsFragment instance,
      AppStateManager mAppStateManager) {
    instance.mAppStateManager = mAppStateManager;
  }
}
