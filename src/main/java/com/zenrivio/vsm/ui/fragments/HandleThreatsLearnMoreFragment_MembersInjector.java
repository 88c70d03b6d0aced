/*
 * Fills two fields of a HandleThreatsLearnMoreFragment, mAppStateManager and viewModelFactory,
 * from providers kept since construction. The injectMembers method takes one value from each
 * provider and passes it to a static setter that assigns the fragment field directly. The fragment
 * fields must therefore stay reachable from this package.
 */
package com.zenrivio.vsm.ui.fragments;

import androidx.lifecycle.ViewModelProvider;

import com.android.mcafee.storage.AppStateManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class HandleThreatsLearnMoreFragment_MembersInjector implements MembersInjector<HandleThreatsLearnMoreFragment> {
  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public HandleThreatsLearnMoreFragment_MembersInjector(
      Provider<AppStateManager> appStateManagerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.appStateManagerProvider = appStateManagerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Returns a new injector on each call; nothing is cached, so two calls give two injectors
   * sharing the same providers.
   */
  public static MembersInjector<HandleThreatsLearnMoreFragment> create(
      Provider<AppStateManager> appStateManagerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new HandleThreatsLearnMoreFragment_MembersInjector(appStateManagerProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(HandleThreatsLearnMoreFragment instance) {
    // The providers are asked again on every injection, so each fragment costs one get per
    // provider. The state manager is set before the factory; if a get throws, the earlier field
    // may already hold a value while the later one keeps its old content.
    injectMAppStateManager(instance, appStateManagerProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * The static setters can fill one field without any provider. The annotation string names the
   * exact field written, and it must match the assignment below.
   */
  @InjectedFieldSignature("com.zenrivio.vsm.ui.fragments.HandleThreatsLearnMoreFragment.mAppStateManager")
  public static void injectMAppStateManager(HandleThreatsLearnMoreFragment instance,
      AppStateManager mAppStateManager) {
    instance.mAppStateManager = mAppStateManager;
  }

  @InjectedFieldSignature("com.zenrivio.vsm.ui.fragments.HandleThreatsLearnMoreFragment.viewModelFactory")
  public static void injectViewModelFactory(HandleThreatsLearnMoreFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
