/*
 * Injects two dependencies into an existing MyAccountNotificationsSettings object: a
 * ViewModelProvider.Factory into its factory field and a PermissionUtils into its mPermissionUtils
 * field. The two providers arrive through the constructor or create. injectMembers resolves each
 * and hands the value to the matching static inject method, which assigns the field directly. Both
 * fields stay unset until injectMembers has been called.
 */
package com.android.mcafee.usermanagement.notificationsSettings;

import androidx.lifecycle.ViewModelProvider;

import com.android.mcafee.util.PermissionUtils;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MyAccountNotificationsSettings_MembersInjector implements MembersInjector<MyAccountNotificationsSettings> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<PermissionUtils> permissionUtilsProvider;

  public MyAccountNotificationsSettings_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<PermissionUtils> permissionUtilsProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.permissionUtilsProvider = permissionUtilsProvider;
  }

  public static MembersInjector<MyAccountNotificationsSettings> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<PermissionUtils> permissionUtilsProvider) {
    return new MyAccountNotificationsSettings_MembersInjector(viewModelFactoryProvider, permissionUtilsProvider);
  }

  @Override
  public void injectMembers(MyAccountNotificationsSettings instance) {
    // The view model factory is resolved and assigned before the permission helper; each provider
    // is asked once per injectMembers call.
    injectFactory(instance, viewModelFactoryProvider.get());
    injectMPermissionUtils(instance, permissionUtilsProvider.get());
  }

  @InjectedFieldSignature("com.android.mcafee.usermanagement.notificationsSettings.MyAccountNotificationsSettings.factory")
  public static void injectFactory(MyAccountNotificationsSettings instance,
      ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }

  // Assigns the field directly, so mPermissionUtils must remain reachable from this package; the
  // static form also lets callers set it without a provider.
  @InjectedFieldSignature("com.android.mcafee.usermanagement.notificationsSettings.MyAccountNotificationsSettings.mPermissionUtils")
  public static void injectMPermissionUtils(MyAccountNotificationsSettings instance,
      PermissionUtils mPermissionUtils) {
    instance.mPermissionUtils = mPermissionUtils;
  }
}
