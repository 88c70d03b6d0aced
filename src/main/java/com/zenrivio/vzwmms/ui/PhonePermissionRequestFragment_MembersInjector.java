/*
 * Sets two fields on a PhonePermissionRequestFragment that Dagger hands to injectMembers,
 * mPermissionUtils first and then viewModelFactory. Each value is read from its provider at the
 * moment of injection, so a second injectMembers call replaces both fields with whatever the
 * providers return at that time. Each static helper writes a single field and carries an
 * InjectedFieldSignature naming the field it targets.
 */
package com.zenrivio.vzwmms.ui;

import androidx.lifecycle.ViewModelProvider;

import com.zenrivio.vzwmms.utils.VZPermissionUtil;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class PhonePermissionRequestFragment_MembersInjector implements MembersInjector<PhonePermissionRequestFragment> {
  private final Provider<VZPermissionUtil> permissionUtilsProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public PhonePermissionRequestFragment_MembersInjector(
      Provider<VZPermissionUtil> permissionUtilsProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.permissionUtilsProvider = permissionUtilsProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<PhonePermissionRequestFragment> create(
      Provider<VZPermissionUtil> permissionUtilsProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new PhonePermissionRequestFragment_MembersInjector(permissionUtilsProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(PhonePermissionRequestFragment instance) {
    // mPermissionUtils is set before viewModelFactory, so if the first provider throws,
    // viewModelFactory stays unset.
    injectMPermissionUtils(instance, permissionUtilsProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.vzwmms.ui.PhonePermissionRequestFragment.mPermissionUtils")
  public static void injectMPermissionUtils(PhonePermissionRequestFragment instance,
      VZPermissionUtil mPermissionUtils) {
    // This is a direct field write, so the field must be visible from this package.
    instance.mPermissionUtils = mPermissionUtils;
  }

  @InjectedFieldSignature("com.zenrivio.vzwmms.ui.PhonePermissionRequestFragment.viewModelFactory")
  public static void injectViewModelFactory(PhonePermissionRequestFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
