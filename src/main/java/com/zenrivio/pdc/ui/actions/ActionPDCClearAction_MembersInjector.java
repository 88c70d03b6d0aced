/*
 * Field-injects an ActionPDCClearAction with a PDCManager and a ModuleStateManager. injectMembers
 * pulls each from its provider, the manager first, and writes it into the matching field through a
 * static setter that a component may also call on its own. The action's fields hold no injected
 * value until injectMembers has run on the built instance.
 */
package com.zenrivio.pdc.ui.actions;

import com.zenrivio.pdc.impl.storage.ModuleStateManager;
import com.zenrivio.sdk.pdc.PDCManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ActionPDCClearAction_MembersInjector implements MembersInjector<ActionPDCClearAction> {
  private final Provider<PDCManager> pdcManagerProvider;

  private final Provider<ModuleStateManager> moduleStateManagerProvider;

  public ActionPDCClearAction_MembersInjector(Provider<PDCManager> pdcManagerProvider,
      Provider<ModuleStateManager> moduleStateManagerProvider) {
    this.pdcManagerProvider = pdcManagerProvider;
    this.moduleStateManagerProvider = moduleStateManagerProvider;
  }

  public static MembersInjector<ActionPDCClearAction> create(
      Provider<PDCManager> pdcManagerProvider,
      Provider<ModuleStateManager> moduleStateManagerProvider) {
    return new ActionPDCClearAction_MembersInjector(pdcManagerProvider, moduleStateManagerProvider);
  }

  // Two separate provider calls per injection. If the state manager provider throws, mPDCManager
  // has already been written.
  @Override
  public void injectMembers(ActionPDCClearAction instance) {
    injectMPDCManager(instance, pdcManagerProvider.get());
    injectMModuleStateManager(instance, moduleStateManagerProvider.get());
  }

  // Direct assignment without a null check. The field must be reachable from this package for the
  // write to compile.
  @InjectedFieldSignature("com.zenrivio.pdc.ui.actions.ActionPDCClearAction.mPDCManager")
  public static void injectMPDCManager(ActionPDCClearAction instance, PDCManager mPDCManager) {
    instance.mPDCManager = mPDCManager;
  }

  // Same pattern as above for the state manager. The annotation ties the setter to the field by
  // its fully qualified name.
  @InjectedFieldSignature("com.zenrivio.pdc.ui.actions.ActionPDCClearAction.mModuleStateManager")
  public static void injectMModuleStateManager(ActionPDCClearAction instance,
      ModuleStateManager mModuleStateManager) {
    instance.mModuleStateManager = mModuleStateManager;
  }
}
