/*
 * Fills the mPermissionUtils and viewModelFactory fields of a VSMInAppLandingFragment. The two
 * providers are set once through the constructor or create. Each injectMembers call then reads
 * them once per fragment, in that order, and assigns the values through static setters that write
 * the fields directly.
 */
package com.zenrivio.vsm.ui.fragments;

import androidx.lifecycle.ViewModelProvider;

import com.android.mcafee.util.PermissionUtils;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class VSMInAppLandingFragment_MembersInjector implements MembersInjector<VSMInAppLandingFragment> {
  private final Provider<PermissionUtils> permissionUtilsProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public VSMInAppLandingFragment_MembersInjector(
      Provider<PermissionUtils> permissionUtilsProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.permissionUtilsProvider = permissionUtilsProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<VSMInAppLandingFragment> create(
      Provider<PermissionUtils> permissionUtilsProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new VSMInAppLandingFragment_MembersInjector(permissionUtilsProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(VSMInAppLandingFragment instance) {
    // Permission utils is set first; if its provider throws, the factory is never fetched and the
    // fragment keeps its old factory value.
    injectMPermissionUtils(instance, permissionUtilsProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.vsm.ui.fragments.VSMInAppLandingFragment.mPermissionUtils")
  public static void injectMPermissionUtils(VSMInAppLandingFragment instance,
      PermissionUtils mPermissionUtils) {
    instance.mPermissionUtils = mPermissionUtils;
  }

  /**
   * Can be called alone to replace only the factory. The annotation string names the field written
   * here and must stay in step with it.
   */
  @InjectedFieldSignature("com.zenrivio.vsm.ui.fragments.VSMInAppLandingFragment.viewModelFactory")
  public static void injectViewModelFactory(VSMInAppLandingFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
