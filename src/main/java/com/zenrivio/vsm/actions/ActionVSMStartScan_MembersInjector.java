/*
 * Fills the VSMManager and ModuleStateManager fields of an ActionVSMStartScan, each from its own
 * provider kept since construction; injectMembers reads both providers and hands the values to the
 * two static setters.
 */
package com.zenrivio.vsm.actions;

import com.zenrivio.sdk.vsm.VSMManager;
import com.zenrivio.vsm.storage.ModuleStateManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class ActionVSMStartScan_MembersInjector implements MembersInjector<ActionVSMStartScan> {
  private final Provider<VSMManager> vsmManagerProvider;

  private final Provider<ModuleStateManager> moduleStateManagerProvider;

  public ActionVSMStartScan_MembersInjector(Provider<VSMManager> vsmManagerProvider,
      Provider<ModuleStateManager> moduleStateManagerProvider) {
    this.vsmManagerProvider = vsmManagerProvider;
    this.moduleStateManagerProvider = moduleStateManagerProvider;
  }

  /**
   * Factory equal to the constructor; the argument order, manager provider then state-manager
   * provider, matches the order in which injectMembers fills the fields.
   */
  public static MembersInjector<ActionVSMStartScan> create(Provider<VSMManager> vsmManagerProvider,
      Provider<ModuleStateManager> moduleStateManagerProvider) {
    return new ActionVSMStartScan_MembersInjector(vsmManagerProvider, moduleStateManagerProvider);
  }

  @Override
  public void injectMembers(ActionVSMStartScan instance) {
    // The manager is set before the state manager; if the second get throws, the object is left
    // with only mVsmManager updated.
    injectMVsmManager(instance, vsmManagerProvider.get());
    injectMModuleStateMgr(instance, moduleStateManagerProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.vsm.actions.ActionVSMStartScan.mVsmManager")
  public static void injectMVsmManager(ActionVSMStartScan instance, VSMManager mVsmManager) {
    instance.mVsmManager = mVsmManager;
  }

  @InjectedFieldSignature("com.zenrivio.vsm.actions.ActionVSMStartScan.mModuleStateMgr")
  public static void injectMModuleStateMgr(ActionVSMStartScan instance,
      ModuleStateManager mModuleStateMgr) {
    instance.mModuleStateMgr = mModuleStateMgr;
  }
}
