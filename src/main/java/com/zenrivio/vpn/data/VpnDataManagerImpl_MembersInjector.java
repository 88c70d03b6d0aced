/*
 * Sets the mStateManager field of an already constructed VpnDataManagerImpl from an
 * AppStateManager Provider. The static injectMStateManager is also called by
 * VpnDataManagerImpl_Factory, so both paths write the field the same way.
 */
package com.zenrivio.vpn.data;

import com.android.mcafee.storage.AppStateManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class VpnDataManagerImpl_MembersInjector implements MembersInjector<VpnDataManagerImpl> {
  private final Provider<AppStateManager> appStateManagerProvider;

  public VpnDataManagerImpl_MembersInjector(Provider<AppStateManager> appStateManagerProvider) {
    this.appStateManagerProvider = appStateManagerProvider;
  }

  public static MembersInjector<VpnDataManagerImpl> create(
      Provider<AppStateManager> appStateManagerProvider) {
    return new VpnDataManagerImpl_MembersInjector(appStateManagerProvider);
  }

  @Override
  public void injectMembers(VpnDataManagerImpl instance) {
    // Resolves one AppStateManager per call. Injecting the same object again overwrites the field
    // with whatever the Provider returns at that moment.
    injectMStateManager(instance, appStateManagerProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.vpn.data.VpnDataManagerImpl.mStateManager")
  public static void injectMStateManager(VpnDataManagerImpl instance,
      AppStateManager mStateManager) {
    // This direct assignment needs the field to be visible from this package. Making it private
    // would stop this line from compiling.
    instance.mStateManager = mStateManager;
  }
}
