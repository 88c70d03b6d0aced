/*
 * Sets the two dependencies of an already constructed NotificationPermissionSetupScreen, a
 * ViewModelProvider.Factory and a PermissionUtils, under Dagger's MembersInjector contract. The
 * constructor and create only keep one Provider for each dependency. injectMembers asks each
 * Provider for one value and passes it to a static setter that writes the field directly, with the
 * factory set before PermissionUtils. The static setters can also be called on their own to set a
 * single field.
 */
package com.android.mcafee.identity.ui.fragments;

import androidx.lifecycle.ViewModelProvider;

import com.android.mcafee.util.PermissionUtils;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class NotificationPermissionSetupScreen_MembersInjector implements MembersInjector<NotificationPermissionSetupScreen> {
  /**
   * Final and assigned only in the constructor, so this injector reads every factory from the same
   * source.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<PermissionUtils> permissionUtilsProvider;

  public NotificationPermissionSetupScreen_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<PermissionUtils> permissionUtilsProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.permissionUtilsProvider = permissionUtilsProvider;
  }

  public static MembersInjector<NotificationPermissionSetupScreen> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<PermissionUtils> permissionUtilsProvider) {
    return new NotificationPermissionSetupScreen_MembersInjector(viewModelFactoryProvider, permissionUtilsProvider);
  }

  @Override
  public void injectMembers(NotificationPermissionSetupScreen instance) {
    // get() is called once per injectMembers call, and nothing checks the result, so a null from a
    // Provider is stored as is.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectMPermissionUtils(instance, permissionUtilsProvider.get());
  }

  @InjectedFieldSignature("com.android.mcafee.identity.ui.fragments.NotificationPermissionSetupScreen.viewModelFactory")
  public static void injectViewModelFactory(NotificationPermissionSetupScreen instance,
      ViewModelProvider.Factory viewModelFactory) {
    // This is a plain field write from the same package, so it compiles only while the target
    // field is not private.
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.android.mcafee.identity.ui.fragments.NotificationPermissionSetupScreen.mPermissionUtils")
  public static void injectMPermissionUtils(NotificationPermissionSetupScreen instance,
      PermissionUtils mPermissionUtils) {
    instance.mPermissionUtils = mPermissionUtils;
  }
}
