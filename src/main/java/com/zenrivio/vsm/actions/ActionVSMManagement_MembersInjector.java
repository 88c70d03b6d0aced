/*
 * Fills three fields of an ActionVSMManagement instance, the VSMManager, ModuleStateManager and
 * VsmSeparateDetectionLog, each from its own provider held since construction. injectMembers
 * fetches each value and passes it to a matching static setter, one field at a time in a fixed
 * order, and the setters can also be used alone to set a single field.
 */
package com.zenrivio.vsm.actions;

import com.zenrivio.sdk.vsm.VSMManager;
import com.zenrivio.vsm.fw.debug.separate.VsmSeparateDetectionLog;
import com.zenrivio.vsm.storage.ModuleStateManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class ActionVSMManagement_MembersInjector implements MembersInjector<ActionVSMManagement> {
  private final Provider<VSMManager> vsmManagerProvider;

  private final Provider<ModuleStateManager> moduleStateManagerProvider;

  private final Provider<VsmSeparateDetectionLog> vsmSeparateDetectionLogProvider;

  /**
   * The three providers have distinct types, so swapping two would not compile, but adding a field
   * means updating this constructor, create and injectMembers together.
   */
  public ActionVSMManagement_MembersInjector(Provider<VSMManager> vsmManagerProvider,
      Provider<ModuleStateManager> moduleStateManagerProvider,
      Provider<VsmSeparateDetectionLog> vsmSeparateDetectionLogProvider) {
    this.vsmManagerProvider = vsmManagerProvider;
    this.moduleStateManagerProvider = moduleStateManagerProvider;
    this.vsmSeparateDetectionLogProvider = vsmSeparateDetectionLogProvider;
  }

  public static MembersInjector<ActionVSMManagement> create(Provider<VSMManager> vsmManagerProvider,
      Provider<ModuleStateManager> moduleStateManagerProvider,
      Provider<VsmSeparateDetectionLog> vsmSeparateDetectionLogProvider) {
    return new ActionVSMManagement_MembersInjector(vsmManagerProvider, moduleStateManagerProvider, vsmSeparateDetectionLogProvider);
  }

  @Override
  public void injectMembers(ActionVSMManagement instance) {
    // Fields are filled manager first, then state manager, then detection log; if a provider's get
    // throws, the fields before it stay set and the rest keep their earlier values.
    injectMVsmManager(instance, vsmManagerProvider.get());
    injectMModuleStateMgr(instance, moduleStateManagerProvider.get());
    injectMVsmSeparateDetectionLog(instance, vsmSeparateDetectionLogProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.vsm.actions.ActionVSMManagement.mVsmManager")
  public static void injectMVsmManager(ActionVSMManagement instance, VSMManager mVsmManager) {
    instance.mVsmManager = mVsmManager;
  }

  @InjectedFieldSignature("com.zenrivio.vsm.actions.ActionVSMManagement.mModuleStateMgr")
  public static void injectMModuleStateMgr(ActionVSMManagement instance,
      ModuleStateManager mModuleStateMgr) {
    instance.mModuleStateMgr = mModuleStateMgr;
  }

  @InjectedFieldSignature("com.zenrivio.vsm.actions.ActionVSMManagement.mVsmSeparateDetectionLog")
  public static void injectMVsmSeparateDetectionLog(ActionVSMManagement instance,
      VsmSeparateDetectionLog mVsmSeparateDetectionLog) {
    instance.mVsmSeparateDetectionLog = mVsmSeparateDetectionLog;
  }
}
