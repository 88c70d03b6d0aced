/*
 * Supplies an existing UpdatePrimaryEmailBottomSheet with a ViewModelProvider.Factory and an
 * AppStateManager through Dagger's MembersInjector. The constructor stores one Provider for each
 * dependency. injectMembers reads both once per call, factory first, and hands each value to a
 * static setter that writes the field directly.
 */
package com.android.mcafee.identity.ui.fragments;

import androidx.lifecycle.ViewModelProvider;

import com.android.mcafee.storage.AppStateManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class UpdatePrimaryEmailBottomSheet_MembersInjector implements MembersInjector<UpdatePrimaryEmailBottomSheet> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * Final and set only in the constructor, so it remains the source for every injection this
   * injector performs.
   */
  private final Provider<AppStateManager> appStateManagerProvider;

  public UpdatePrimaryEmailBottomSheet_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.appStateManagerProvider = appStateManagerProvider;
  }

  public static MembersInjector<UpdatePrimaryEmailBottomSheet> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    return new UpdatePrimaryEmailBottomSheet_MembersInjector(viewModelFactoryProvider, appStateManagerProvider);
  }

  @Override
  public void injectMembers(UpdatePrimaryEmailBottomSheet instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    // Runs only after the factory has been set, so a throwing Provider above leaves mStateManager
    // unchanged.
    injectMStateManager(instance, appStateManagerProvider.get());
  }

  @InjectedFieldSignature("com.android.mcafee.identity.ui.fragments.UpdatePrimaryEmailBottomSheet.viewModelFactory")
  public static void injectViewModelFactory(UpdatePrimaryEmailBottomSheet instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * The AppStateManager is stored in a field called mStateManager, as the annotation records.
   */
  @InjectedFieldSignature("com.android.mcafee.identity.ui.fragments.UpdatePrimaryEmailBottomSheet.mStateManager")
  public static void injectMStateManager(UpdatePrimaryEmailBottomSheet instance,
      AppStateManager mStateManager) {
    instance.mStateManager = mStateManager;
  }
}
