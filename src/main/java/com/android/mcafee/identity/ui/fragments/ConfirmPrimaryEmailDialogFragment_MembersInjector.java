/*
 * Sets the mStateManager field of a ConfirmPrimaryEmailDialogFragment to the AppStateManager from
 * a single provider, either through injectMembers or by calling the static setter directly.
 */
package com.android.mcafee.identity.ui.fragments;

import com.android.mcafee.storage.AppStateManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class ConfirmPrimaryEmailDialogFragment_MembersInjector implements MembersInjector<ConfirmPrimaryEmailDialogFragment> {
  private final Provider<AppStateManager> appStateManagerProvider;

  public ConfirmPrimaryEmailDialogFragment_MembersInjector(
      Provider<AppStateManager> appStateManagerProvider) {
    this.appStateManagerProvider = appStateManagerProvider;
  }

  public static MembersInjector<ConfirmPrimaryEmailDialogFragment> create(
      Provider<AppStateManager> appStateManagerProvider) {
    return new ConfirmPrimaryEmailDialogFragment_MembersInjector(appStateManagerProvider);
  }

  @Override
  public void injectMembers(ConfirmPrimaryEmailDialogFragment instance) {
    injectMStateManager(instance, appStateManagerProvider.get());
  }

  /**
   * Writes the field by direct assignment, so the target field must not be private for this
   * same-package class to compile. The annotation names that field by its full path.
   */
  @InjectedFieldSignature("com.android.mcafee.identity.ui.fragments.ConfirmPrimaryEmailDialogFragment.mStateManager")
  public static void injectMStateManager(ConfirmPrimaryEmailDialogFragment instance,
      AppStateManager mStateManager) {
    instance.mStateManager = mStateManager;
  }
}
