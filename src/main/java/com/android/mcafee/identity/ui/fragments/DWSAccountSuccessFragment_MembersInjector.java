/*
 * Supplies a DWSAccountSuccessFragment with its view model factory, PermissionUtils and
 * AppStateManager. The three providers are fixed at construction, through the constructor or
 * create, and held in final fields. injectMembers then fetches one value from each provider, in
 * the order factory, permission utils, state manager. It passes each value to its static setter,
 * which assigns the fragment field.
 */
package com.android.mcafee.identity.ui.fragments;

import androidx.lifecycle.ViewModelProvider;

import com.android.mcafee.storage.AppStateManager;
import com.android.mcafee.util.PermissionUtils;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class DWSAccountSuccessFragment_MembersInjector implements MembersInjector<DWSAccountSuccessFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<PermissionUtils> permissionUtilsProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  public DWSAccountSuccessFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<PermissionUtils> permissionUtilsProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.permissionUtilsProvider = permissionUtilsProvider;
    this.appStateManagerProvider = appStateManagerProvider;
  }

  public static MembersInjector<DWSAccountSuccessFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<PermissionUtils> permissionUtilsProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    return new DWSAccountSuccessFragment_MembersInjector(viewModelFactoryProvider, permissionUtilsProvider, appStateManagerProvider);
  }

  @Override
  public void injectMembers(DWSAccountSuccessFragment instance) {
    // Provider.get runs at injection time rather than at construction, so a provider that fails or
    // returns null only shows up here. Values set before a failing call stay on the instance.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectMPermissionUtils(instance, permissionUtilsProvider.get());
    injectMStateManager(instance, appStateManagerProvider.get());
  }

  @InjectedFieldSignature("com.android.mcafee.identity.ui.fragments.DWSAccountSuccessFragment.viewModelFactory")
  public static void injectViewModelFactory(DWSAccountSuccessFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * The annotation records the full path of the field this setter writes, mPermissionUtils, whose
   * name differs from that of its source, permissionUtilsProvider.
   */
  @InjectedFieldSignature("com.android.mcafee.identity.ui.fragments.DWSAccountSuccessFragment.mPermissionUtils")
  public static void injectMPermissionUtils(DWSAccountSuccessFragment instance,
      PermissionUtils mPermissionUtils) {
    instance.mPermissionUtils = mPermissionUtils;
  }

  @InjectedFieldSignature("com.android.mcafee.identity.ui.fragments.DWSAccountSuccessFragment.mStateManager")
  public static void injectMStateManager(DWSAccountSuccessFragment instance,
      AppStateManager mStateManager) {
    instance.mStateManager = mStateManager;
  }
}
