/*
 * Supplies the mVsmManager field of an ActionVSMRequestScanReport from a VSMManager provider
 * passed in at construction or through create.
 */
package com.zenrivio.vsm.actions;

import com.zenrivio.sdk.vsm.VSMManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class ActionVSMRequestScanReport_MembersInjector implements MembersInjector<ActionVSMRequestScanReport> {
  private final Provider<VSMManager> vsmManagerProvider;

  public ActionVSMRequestScanReport_MembersInjector(Provider<VSMManager> vsmManagerProvider) {
    this.vsmManagerProvider = vsmManagerProvider;
  }

  public static MembersInjector<ActionVSMRequestScanReport> create(
      Provider<VSMManager> vsmManagerProvider) {
    return new ActionVSMRequestScanReport_MembersInjector(vsmManagerProvider);
  }

  @Override
  public void injectMembers(ActionVSMRequestScanReport instance) {
    injectMVsmManager(instance, vsmManagerProvider.get());
  }

  /**
   * Static so that a caller already holding a VSMManager can set the field without a provider; it
   * overwrites any value the field had, including with null.
   */
  @InjectedFieldSignature("com.zenrivio.vsm.actions.ActionVSMRequestScanReport.mVsmManager")
  public static void injectMVsmManager(ActionVSMRequestScanReport instance,
      VSMManager mVsmManager) {
    instance.mVsmManager = mVsmManager;
  }
}
