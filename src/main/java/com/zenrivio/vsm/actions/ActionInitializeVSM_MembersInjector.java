/*
 * Fills the three @Inject fields of an ActionInitializeVSM (its VSMManager, CapabilityManager and
 * ModuleStateManager) from providers supplied at construction. Each call to injectMembers asks
 * every provider for a value and passes it to the matching static setter, so a target can be
 * injected again and each field gets whatever its provider returns at that moment. The static
 * setters can also be called one at a time to set a single field directly, with no provider
 * involved.
 */
package com.zenrivio.vsm.actions;

import com.zenrivio.capability.CapabilityManager;
import com.zenrivio.sdk.vsm.VSMManager;
import com.zenrivio.vsm.storage.ModuleStateManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

/**
 * Sets the injected fields of ActionInitializeVSM; the target fields must stay non-private.
 */
@DaggerGenerated
public final class ActionInitializeVSM_MembersInjector implements MembersInjector<ActionInitializeVSM> {
  /**
   * Providers are held rather than values, so nothing is fetched until injectMembers runs.
   */
  private final Provider<VSMManager> mVSMManagerProvider;
  private final Provider<CapabilityManager> mCapabilityManagerProvider;
  private final Provider<ModuleStateManager> mModuleStateMgrProvider;

  public ActionInitializeVSM_MembersInjector(Provider<VSMManager> mVSMManagerProvider, Provider<CapabilityManager> mCapabilityManagerProvider, Provider<ModuleStateManager> mModuleStateMgrProvider) {
    this.mVSMManagerProvider = mVSMManagerProvider;
    this.mCapabilityManagerProvider = mCapabilityManagerProvider;
    this.mModuleStateMgrProvider = mModuleStateMgrProvider;
  }

  /**
   * This factory takes the same arguments as the constructor, and the providers must be passed in
   * the order VSMManager, CapabilityManager, ModuleStateManager.
   */
  public static MembersInjector<ActionInitializeVSM> create(Provider<VSMManager> mVSMManagerProvider, Provider<CapabilityManager> mCapabilityManagerProvider, Provider<ModuleStateManager> mModuleStateMgrProvider) {
    return new ActionInitializeVSM_MembersInjector(mVSMManagerProvider, mCapabilityManagerProvider, mModuleStateMgrProvider);
  }

  @Override
  public void injectMembers(ActionInitializeVSM instance) {
    // Fields are set in the order VSMManager, CapabilityManager, ModuleStateManager. If a provider
    // throws, the fields after it are left unset.
    injectMVSMManager(instance, mVSMManagerProvider.get());
    injectMCapabilityManager(instance, mCapabilityManagerProvider.get());
    injectMModuleStateMgr(instance, mModuleStateMgrProvider.get());
  }

  /**
   * The annotation names the exact field this setter writes, so renaming or moving that field in
   * ActionInitializeVSM has to be matched here.
   */
  @InjectedFieldSignature("com.zenrivio.vsm.actions.ActionInitializeVSM.mVSMManager")
  public static void injectMVSMManager(ActionInitializeVSM instance, VSMManager mVSMManager) {
    instance.mVSMManager = mVSMManager;
  }

  @InjectedFieldSignature("com.zenrivio.vsm.actions.ActionInitializeVSM.mCapabilityManager")
  public static void injectMCapabilityManager(ActionInitializeVSM instance, CapabilityManager mCapabilityManager) {
    instance.mCapabilityManager = mCapabilityManager;
  }

  @InjectedFieldSignature("com.zenrivio.vsm.actions.ActionInitializeVSM.mModuleStateMgr")
  public static void injectMModuleStateMgr(ActionInitializeVSM instance, ModuleStateManager mModuleStateMgr) {
    instance.mModuleStateMgr = mModuleStateMgr;
  }
}
