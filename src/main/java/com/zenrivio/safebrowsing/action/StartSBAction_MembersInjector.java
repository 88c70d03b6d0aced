/*
 * Wires a SBManager and an ExternalProvider into a StartSBAction. Each dependency has its own
 * Provider, its own static setter and its own annotated field signature. injectMembers fetches
 * from both Providers and assigns the SBManager first, then the ExternalProvider.
 */
package com.zenrivio.safebrowsing.action;

import com.zenrivio.safebrowsing.SBManager;
import com.zenrivio.safebrowsing.provider.ExternalProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class StartSBAction_MembersInjector implements MembersInjector<StartSBAction> {
  private final Provider<SBManager> sbManagerProvider;

  /**
   * Named externalProvider but holds a Provider that yields an ExternalProvider, so
   * externalProvider.get() returns the dependency itself.
   */
  private final Provider<ExternalProvider> externalProvider;

  public StartSBAction_MembersInjector(Provider<SBManager> sbManagerProvider,
      Provider<ExternalProvider> externalProvider) {
    this.sbManagerProvider = sbManagerProvider;
    this.externalProvider = externalProvider;
  }

  public static MembersInjector<StartSBAction> create(Provider<SBManager> sbManagerProvider,
      Provider<ExternalProvider> externalProvider) {
    return new StartSBAction_MembersInjector(sbManagerProvider, externalProvider);
  }

  @Override
  public void injectMembers(StartSBAction instance) {
    injectSbManager(instance, sbManagerProvider.get());
    injectExternalProvider(instance, externalProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.safebrowsing.action.StartSBAction.sbManager")
  public static void injectSbManager(StartSBAction instance, SBManager sbManager) {
    instance.sbManager = sbManager;
  }

  /**
   * The signature string must track the field name in StartSBAction if that field is renamed.
   */
  @InjectedFieldSignature("com.zenrivio.safebrowsing.action.StartSBAction.externalProvider")
  public static void injectExternalProvider(StartSBAction instance,
      ExternalProvider externalProvider) {
    instance.externalProvider = externalProvider;
  }
}
