/*
 * Sets two fields on an existing PhoneNumberVerificationIntroFragment: a ViewModelProvider.Factory
 * and a PermissionUtils helper. injectMembers takes one value from each stored provider and passes
 * it to a static setter that assigns the field directly. The fragment must therefore already be
 * constructed, and its fields must be visible from this package.
 */
package com.android.mcafee.activation.phonenumberverification;

import androidx.lifecycle.ViewModelProvider;

import com.android.mcafee.util.PermissionUtils;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class PhoneNumberVerificationIntroFragment_MembersInjector implements MembersInjector<PhoneNumberVerificationIntroFragment> {
  /**
   * Neither provider is used until injectMembers runs, and each run asks both providers again.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<PermissionUtils> permissionUtilsProvider;

  public PhoneNumberVerificationIntroFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<PermissionUtils> permissionUtilsProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.permissionUtilsProvider = permissionUtilsProvider;
  }

  /**
   * Does the same as the constructor, but returns the injector typed as the MembersInjector
   * interface.
   */
  public static MembersInjector<PhoneNumberVerificationIntroFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<PermissionUtils> permissionUtilsProvider) {
    return new PhoneNumberVerificationIntroFragment_MembersInjector(viewModelFactoryProvider, permissionUtilsProvider);
  }

  @Override
  public void injectMembers(PhoneNumberVerificationIntroFragment instance) {
    // The factory field is set before the permission helper, so a provider that throws leaves the
    // later field untouched.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectMPermissionUtils(instance, permissionUtilsProvider.get());
  }

  @InjectedFieldSignature("com.android.mcafee.activation.phonenumberverification.PhoneNumberVerificationIntroFragment.viewModelFactory")
  public static void injectViewModelFactory(PhoneNumberVerificationIntroFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * Writes the mPermissionUtils field as given, including null.
   */
  @InjectedFieldSignature("com.android.mcafee.activation.phonenumberverification.PhoneNumberVerificationIntroFragment.mPermissionUtils")
  public static void injectMPermissionUtils(PhoneNumberVerificationIntroFragment instance,
      PermissionUtils mPermissionUtils) {
    instance.mPermissionUtils = mPermissionUtils;
  }
}
