/*
 * Writes the two field-injected dependencies into an existing VZSplashViewModel. injectMembers
 * takes one value from each stored provider and passes it to a static setter that assigns the
 * field directly. VZSplashViewModel_Factory reuses those static setters after construction, so
 * both routes set the same fields.
 */
package com.zenrivio.vzwmms.viewmodel;

import com.zenrivio.verizon.foundation.storage.PartnerAppStateManager;
import com.zenrivio.vzwmms.providers.VZExternalDataProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class VZSplashViewModel_MembersInjector implements MembersInjector<VZSplashViewModel> {
  private final Provider<PartnerAppStateManager> partnerAppStateManagerProvider;

  private final Provider<VZExternalDataProvider> vzExternalDataProvider;

  public VZSplashViewModel_MembersInjector(
      Provider<PartnerAppStateManager> partnerAppStateManagerProvider,
      Provider<VZExternalDataProvider> vzExternalDataProvider) {
    this.partnerAppStateManagerProvider = partnerAppStateManagerProvider;
    this.vzExternalDataProvider = vzExternalDataProvider;
  }

  public static MembersInjector<VZSplashViewModel> create(
      Provider<PartnerAppStateManager> partnerAppStateManagerProvider,
      Provider<VZExternalDataProvider> vzExternalDataProvider) {
    return new VZSplashViewModel_MembersInjector(partnerAppStateManagerProvider, vzExternalDataProvider);
  }

  /**
   * Only touches the two fields and leaves constructor-supplied state alone. Repeated calls
   * overwrite the fields with fresh provider values.
   */
  @Override
  public void injectMembers(VZSplashViewModel instance) {
    injectPartnerAppStateManager(instance, partnerAppStateManagerProvider.get());
    injectVzExternalDataProvider(instance, vzExternalDataProvider.get());
  }

  /**
   * The annotation names the field being assigned. The plain assignment requires
   * partnerAppStateManager to stay reachable from this package.
   */
  @InjectedFieldSignature("com.zenrivio.vzwmms.viewmodel.VZSplashViewModel.partnerAppStateManager")
  public static void injectPartnerAppStateManager(VZSplashViewModel instance,
      PartnerAppStateManager partnerAppStateManager) {
    instance.partnerAppStateManager = partnerAppStateManager;
  }

  /**
   * Stores whatever it is given, null included, with no check.
   */
  @InjectedFieldSignature("com.zenrivio.vzwmms.viewmodel.VZSplashViewModel.vzExternalDataProvider")
  public static void injectVzExternalDataProvider(VZSplashViewModel instance,
      VZExternalDataProvider vzExternalDataProvider) {
    instance.vzExternalDataProvider = vzExternalDataProvider;
  }
}
