/*
 * Injects the view-model factory and the app state manager into a ListOfPrimaryEmailBottomSheet
 * through the Dagger library. Each field has a provider kept from construction. injectMembers
 * reads them one after the other and hands each value to its static setter, and either setter may
 * be called on its own.
 */
package com.android.mcafee.identity.ui.fragments;

import androidx.lifecycle.ViewModelProvider;

import com.android.mcafee.storage.AppStateManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class ListOfPrimaryEmailBottomSheet_MembersInjector implements MembersInjector<ListOfPrimaryEmailBottomSheet> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  /**
   * Nothing is fetched here; both providers are first called during injectMembers.
   */
  public ListOfPrimaryEmailBottomSheet_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.appStateManagerProvider = appStateManagerProvider;
  }

  public static MembersInjector<ListOfPrimaryEmailBottomSheet> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    return new ListOfPrimaryEmailBottomSheet_MembersInjector(viewModelFactoryProvider, appStateManagerProvider);
  }

  @Override
  public void injectMembers(ListOfPrimaryEmailBottomSheet instance) {
    // The factory is fetched and written before the state manager is fetched, so a failing
    // state-manager provider leaves viewModelFactory set and mStateManager unchanged.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectMStateManager(instance, appStateManagerProvider.get());
  }

  @InjectedFieldSignature("com.android.mcafee.identity.ui.fragments.ListOfPrimaryEmailBottomSheet.viewModelFactory")
  public static void injectViewModelFactory(ListOfPrimaryEmailBottomSheet instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * Writes the given manager to the field mStateManager directly, replacing any previous value;
   * null is stored as is.
   */
  @InjectedFieldSignature("com.android.mcafee.identity.ui.fragments.ListOfPrimaryEmailBottomSheet.mStateManager")
  public static void injectMStateManager(ListOfPrimaryEmailBottomSheet instance,
      AppStateManager mStateManager) {
    instance.mStateManager = mStateManager;
  }
}
