/*
 * Wires a SBManager and an ExternalProvider into a StopSBAction, using the same two dependencies
 * and layout as the start action's injector. injectMembers pulls a value from each Provider per
 * call and writes them in declaration order through static setters that only assign.
 */
package com.zenrivio.safebrowsing.action;

import com.zenrivio.safebrowsing.SBManager;
import com.zenrivio.safebrowsing.provider.ExternalProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class StopSBAction_MembersInjector implements MembersInjector<StopSBAction> {
  private final Provider<SBManager> sbManagerProvider;

  /**
   * A Provider of ExternalProvider, not an ExternalProvider itself; the dependency is obtained
   * only through get().
   */
  private final Provider<ExternalProvider> externalProvider;

  public StopSBAction_MembersInjector(Provider<SBManager> sbManagerProvider,
      Provider<ExternalProvider> externalProvider) {
    this.sbManagerProvider = sbManagerProvider;
    this.externalProvider = externalProvider;
  }

  public static MembersInjector<StopSBAction> create(Provider<SBManager> sbManagerProvider,
      Provider<ExternalProvider> externalProvider) {
    return new StopSBAction_MembersInjector(sbManagerProvider, externalProvider);
  }

  @Override
  public void injectMembers(StopSBAction instance) {
    injectSbManager(instance, sbManagerProvider.get());
    injectExternalProvider(instance, externalProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.safebrowsing.action.StopSBAction.sbManager")
  public static void injectSbManager(StopSBAction instance, SBManager sbManager) {
    // Nothing checks whether the instance was already injected, so a second injectMembers call
    // overwrites both fields with new Provider results.
    instance.sbManager = sbManager;
  }

  @InjectedFieldSignature("com.zenrivio.safebrowsing.action.StopSBAction.externalProvider")
  public static void injectExternalProvider(StopSBAction instance,
      ExternalProvider externalProvider) {
    instance.externalProvider = externalProvider;
  }
}
