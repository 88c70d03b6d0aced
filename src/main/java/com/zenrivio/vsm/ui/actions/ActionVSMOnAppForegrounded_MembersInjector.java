/*
 * Fills the single mPermissionUtils field of an ActionVSMOnAppForegrounded from a Dagger provider,
 * reading the provider once on each injectMembers call, while the static injectMPermissionUtils
 * sets the field directly.
 */
package com.zenrivio.vsm.ui.actions;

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
public final class ActionVSMOnAppForegrounded_MembersInjector implements MembersInjector<ActionVSMOnAppForegrounded> {
  private final Provider<PermissionUtils> permissionUtilsProvider;

  public ActionVSMOnAppForegrounded_MembersInjector(
      Provider<PermissionUtils> permissionUtilsProvider) {
    this.permissionUtilsProvider = permissionUtilsProvider;
  }

  public static MembersInjector<ActionVSMOnAppForegrounded> create(
      Provider<PermissionUtils> permissionUtilsProvider) {
    // Only keeps the provider for later calls.
    return new ActionVSMOnAppForegrounded_MembersInjector(permissionUtilsProvider);
  }

  @Override
  public void injectMembers(ActionVSMOnAppForegrounded instance) {
    // The provider is consulted at injection time, not when the injector is built.
    injectMPermissionUtils(instance, permissionUtilsProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.vsm.ui.actions.ActionVSMOnAppForegrounded.mPermissionUtils")
  public static void injectMPermissionUtils(ActionVSMOnAppForegrounded instance,
      PermissionUtils mPermissionUtils) {
    // Null is stored without any check.
    instance.mPermissionUtils = mPermissionUtils;
  }
}
