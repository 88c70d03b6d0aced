/*
 * Fills the sbManager and appStateManager fields of an UnregisterSB from two Providers given at
 * construction. injectMembers reads the SBManager Provider first and the AppStateManager Provider
 * second, passing each value to a static setter that only assigns. The Providers are stored, not
 * resolved, so nothing is fetched until injectMembers runs.
 */
package com.zenrivio.safebrowsing.action;

import com.android.mcafee.storage.AppStateManager;
import com.zenrivio.safebrowsing.SBManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class UnregisterSB_MembersInjector implements MembersInjector<UnregisterSB> {
  private final Provider<SBManager> sbManagerProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  public UnregisterSB_MembersInjector(Provider<SBManager> sbManagerProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    this.sbManagerProvider = sbManagerProvider;
    this.appStateManagerProvider = appStateManagerProvider;
  }

  public static MembersInjector<UnregisterSB> create(Provider<SBManager> sbManagerProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    return new UnregisterSB_MembersInjector(sbManagerProvider, appStateManagerProvider);
  }

  @Override
  public void injectMembers(UnregisterSB instance) {
    injectSbManager(instance, sbManagerProvider.get());
    // Runs after sbManager is set; if this get() throws, sbManager has already been assigned.
    injectAppStateManager(instance, appStateManagerProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.safebrowsing.action.UnregisterSB.sbManager")
  public static void injectSbManager(UnregisterSB instance, SBManager sbManager) {
    instance.sbManager = sbManager;
  }

  @InjectedFieldSignature("com.zenrivio.safebrowsing.action.UnregisterSB.appStateManager")
  public static void injectAppStateManager(UnregisterSB instance,
      AppStateManager appStateManager) {
    // Assigns the argument without a null check; the target field must stay visible to this
    // package for this line to compile.
    instance.appStateManager = appStateManager;
  }
}
