/*
 * Assigns a PreInitializeManager to the preInitializeManager field of a PreIntializeAction.
 * injectMembers reads the stored Provider once per call and passes the value to the static
 * injectPreInitializeManager. That method writes the field directly, so the field must stay
 * reachable from this package under the name given in its annotation.
 */
package com.android.mcafee.activation.preinitialize;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class PreIntializeAction_MembersInjector implements MembersInjector<PreIntializeAction> {
  private final Provider<PreInitializeManager> preInitializeManagerProvider;

  public PreIntializeAction_MembersInjector(
      Provider<PreInitializeManager> preInitializeManagerProvider) {
    this.preInitializeManagerProvider = preInitializeManagerProvider;
  }

  public static MembersInjector<PreIntializeAction> create(
      Provider<PreInitializeManager> preInitializeManagerProvider) {
    return new PreIntializeAction_MembersInjector(preInitializeManagerProvider);
  }

  @Override
  public void injectMembers(PreIntializeAction instance) {
    // A repeated call overwrites the field with the Provider's current value.
    injectPreInitializeManager(instance, preInitializeManagerProvider.get());
  }

  @InjectedFieldSignature("com.android.mcafee.activation.preinitialize.PreIntializeAction.preInitializeManager")
  public static void injectPreInitializeManager(PreIntializeAction instance,
      PreInitializeManager preInitializeManager) {
    instance.preInitializeManager = preInitializeManager;
  }
}
