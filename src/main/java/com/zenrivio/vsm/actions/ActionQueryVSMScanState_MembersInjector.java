/*
 * Sets the VSMManager and ModuleStateManager fields of an ActionQueryVSMScanState from two
 * providers. Each call to injectMembers fetches a value from both providers, VSMManager first, and
 * hands each value to its static setter, which does a plain field assignment.
 */
package com.zenrivio.vsm.actions;

import com.zenrivio.sdk.vsm.VSMManager;
import com.zenrivio.vsm.storage.ModuleStateManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

/**
 * Sets the injected fields of ActionQueryVSMScanState; the target fields must stay non-private.
 */
@DaggerGenerated
public final class ActionQueryVSMScanState_MembersInjector implements MembersInjector<ActionQueryVSMScanState> {
  /**
   * The providers are kept, so no manager is fetched before injectMembers is called.
   */
  private final Provider<VSMManager> mVsmManagerProvider;
  private final Provider<ModuleStateManager> mModuleStateMgrProvider;

  public ActionQueryVSMScanState_MembersInjector(Provider<VSMManager> mVsmManagerProvider, Provider<ModuleStateManager> mModuleStateMgrProvider) {
    this.mVsmManagerProvider = mVsmManagerProvider;
    this.mModuleStateMgrProvider = mModuleStateMgrProvider;
  }

  /**
   * Arguments go in the same order as the constructor: the VSMManager provider, then the
   * ModuleStateManager provider.
   */
  public static MembersInjector<ActionQueryVSMScanState> create(Provider<VSMManager> mVsmManagerProvider, Provider<ModuleStateManager> mModuleStateMgrProvider) {
    return new ActionQueryVSMScanState_MembersInjector(mVsmManagerProvider, mModuleStateMgrProvider);
  }

  @Override
  public void injectMembers(ActionQueryVSMScanState instance) {
    injectMVsmManager(instance, mVsmManagerProvider.get());
    // This line is reached only if the VSMManager provider returned without throwing.
    injectMModuleStateMgr(instance, mModuleStateMgrProvider.get());
  }

  /**
   * The field names in these annotations must match the target class, because the setters write
   * those fields directly.
   */
  @InjectedFieldSignature("com.zenrivio.vsm.actions.ActionQueryVSMScanState.mVsmManager")
  public static void injectMVsmManager(ActionQueryVSMScanState instance, VSMManager mVsmManager) {
    instance.mVsmManager = mVsmManager;
  }

  @InjectedFieldSignature("com.zenrivio.vsm.actions.ActionQueryVSMScanState.mModuleStateMgr")
  public static void injectMModuleStateMgr(ActionQueryVSMScanState instance, ModuleStateManager mModuleStateMgr) {
    instance.mModuleStateMgr = mModuleStateMgr;
  }
}
