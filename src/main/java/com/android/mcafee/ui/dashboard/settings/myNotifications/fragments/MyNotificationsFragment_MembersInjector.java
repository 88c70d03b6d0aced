/*
 * Gives an existing MyNotificationsFragment its ViewModelProvider.Factory and its PermissionUtils.
 * The constructor and create only keep the two providers; injectMembers later asks each for a
 * value and passes it to one of two public static setters, each of which assigns exactly the one
 * field named in its InjectedFieldSignature annotation.
 */
package com.android.mcafee.ui.dashboard.settings.myNotifications.fragments;

import androidx.lifecycle.ViewModelProvider;

import com.android.mcafee.util.PermissionUtils;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class MyNotificationsFragment_MembersInjector implements MembersInjector<MyNotificationsFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<PermissionUtils> permissionUtilsProvider;

  public MyNotificationsFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<PermissionUtils> permissionUtilsProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    // Storing the providers without calling get defers any work they do until injection time.
    this.permissionUtilsProvider = permissionUtilsProvider;
  }

  public static MembersInjector<MyNotificationsFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<PermissionUtils> permissionUtilsProvider) {
    return new MyNotificationsFragment_MembersInjector(viewModelFactoryProvider, permissionUtilsProvider);
  }

  @Override
  public void injectMembers(MyNotificationsFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    // Runs after the factory is set; if this provider throws, the fragment keeps the new factory
    // but gets no PermissionUtils.
    injectMPermissionUtils(instance, permissionUtilsProvider.get());
  }

  @InjectedFieldSignature("com.android.mcafee.ui.dashboard.settings.myNotifications.fragments.MyNotificationsFragment.viewModelFactory")
  public static void injectViewModelFactory(MyNotificationsFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.android.mcafee.ui.dashboard.settings.myNotifications.fragments.MyNotificationsFragment.mPermissionUtils")
  public static void injectMPermissionUtils(MyNotificationsFragment instance,
      PermissionUtils mPermissionUtils) {
    // Needs mPermissionUtils to be accessible from this package; a private field would not compile
    // with this assignment.
    instance.mPermissionUtils = mPermissionUtils;
  }
}
