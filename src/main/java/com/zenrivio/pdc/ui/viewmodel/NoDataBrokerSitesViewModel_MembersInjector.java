/*
 * Fills the PDCManager field of a NoDataBrokerSitesViewModel that has already been built.
 * injectMembers pulls a value from the held provider and passes it to the static
 * injectMPDCManager, which the factory also calls directly with the value from its own provider.
 */
package com.zenrivio.pdc.ui.viewmodel;

import com.zenrivio.sdk.pdc.PDCManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class NoDataBrokerSitesViewModel_MembersInjector implements MembersInjector<NoDataBrokerSitesViewModel> {
  private final Provider<PDCManager> pdcManagerProvider;

  public NoDataBrokerSitesViewModel_MembersInjector(Provider<PDCManager> pdcManagerProvider) {
    this.pdcManagerProvider = pdcManagerProvider;
  }

  public static MembersInjector<NoDataBrokerSitesViewModel> create(
      Provider<PDCManager> pdcManagerProvider) {
    return new NoDataBrokerSitesViewModel_MembersInjector(pdcManagerProvider);
  }

  @Override
  public void injectMembers(NoDataBrokerSitesViewModel instance) {
    injectMPDCManager(instance, pdcManagerProvider.get());
  }

  /**
   * Writes the field directly, so any earlier value is overwritten and no null check is made.
   */
  @InjectedFieldSignature("com.zenrivio.pdc.ui.viewmodel.NoDataBrokerSitesViewModel.mPDCManager")
  public static void injectMPDCManager(NoDataBrokerSitesViewModel instance, PDCManager mPDCManager) {
    instance.mPDCManager = mPDCManager;
  }
}
