/*
 * Injects three fields of a StoragePermissionSetupFragment: mPermissionUtils, viewModelFactory and
 * mAppStateManager. The three providers are fixed at construction and reused for every fragment
 * handed to injectMembers. That method reads each provider once, in constructor order, and passes
 * the value to a static setter that assigns the matching fragment field.
 */
package com.zenrivio.vsm.ui.fragments;

import androidx.lifecycle.ViewModelProvider;

import com.android.mcafee.storage.AppStateManager;
import com.android.mcafee.util.PermissionUtils;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class StoragePermissionSetupFragment_MembersInjector implements MembersInjector<StoragePermissionSetupFragment> {
  private final Provider<PermissionUtils> permissionUtilsProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  /**
   * The parameter order must match both create and the order the providers are used in
   * injectMembers; swapping two arguments of the same generic shape would not compile, but the
   * three types here differ, so the compiler catches mistakes.
   */
  public StoragePermissionSetupFragment_MembersInjector(
      Provider<PermissionUtils> permissionUtilsProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    this.permissionUtilsProvider = permissionUtilsProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.appStateManagerProvider = appStateManagerProvider;
  }

  public static MembersInjector<StoragePermissionSetupFragment> create(
      Provider<PermissionUtils> permissionUtilsProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    return new StoragePermissionSetupFragment_MembersInjector(permissionUtilsProvider, viewModelFactoryProvider, appStateManagerProvider);
  }

  @Override
  public void injectMembers(StoragePermissionSetupFragment instance) {
    // Runs in three steps: permission utils, then factory, then state manager. A failure in any
    // get aborts the rest, leaving later fields with their earlier values. Injecting the same
    // fragment twice replaces all three fields with fresh results from the providers.
    injectMPermissionUtils(instance, permissionUtilsProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectMAppStateManager(instance, appStateManagerProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.vsm.ui.fragments.StoragePermissionSetupFragment.mPermissionUtils")
  public static void injectMPermissionUtils(StoragePermissionSetupFragment instance,
      PermissionUtils mPermissionUtils) {
    instance.mPermissionUtils = mPermissionUtils;
  }

  /**
   * Each static setter does one unchecked assignment, so a null argument is stored as is and a
   * null instance throws NullPointerException.
   */
  @InjectedFieldSignature("com.zenrivio.vsm.ui.fragments.StoragePermissionSetupFragment.viewModelFactory")
  public static void injectViewModelFactory(StoragePermissionSetupFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.zenrivio.vsm.ui.fragments.StoragePermissionSetupFragment.mAppStateManager")
  public static void injectMAppStateManager(StoragePermissionSetupFragment instance,
      AppStateManager mAppStateManager) {
    instance.mAppStateManager = mAppStateManager;
  }
}
