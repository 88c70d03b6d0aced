/*
 * A Dagger members injector that fills the mModuleStateMgr field of an FCMTokenSuccessAction with
 * a ModuleStateManager taken from a provider. injectMembers fetches the value and passes it to the
 * static setter, which other injection code can also call directly.
 */
package com.zenrivio.pps.messaging.actions;

import com.zenrivio.pps.messaging.storage.ModuleStateManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FCMTokenSuccessAction_MembersInjector implements MembersInjector<FCMTokenSuccessAction> {
  // The provider is kept rather than a resolved value, so lookup waits until injection time.
  private final Provider<ModuleStateManager> moduleStateManagerProvider;

  public FCMTokenSuccessAction_MembersInjector(
      Provider<ModuleStateManager> moduleStateManagerProvider) {
    this.moduleStateManagerProvider = moduleStateManagerProvider;
  }

  public static MembersInjector<FCMTokenSuccessAction> create(
      Provider<ModuleStateManager> moduleStateManagerProvider) {
    return new FCMTokenSuccessAction_MembersInjector(moduleStateManagerProvider);
  }

  @Override
  public void injectMembers(FCMTokenSuccessAction instance) {
    // The provider is queried on every injection. Whether repeated calls share one instance
    // depends on how the provider is bound.
    injectMModuleStateMgr(instance, moduleStateManagerProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.pps.messaging.actions.FCMTokenSuccessAction.mModuleStateMgr")
  public static void injectMModuleStateMgr(FCMTokenSuccessAction instance,
      ModuleStateManager mModuleStateMgr) {
    // This assigns the field directly, so mModuleStateMgr must not be private.
    instance.mModuleStateMgr = mModuleStateMgr;
  }
}
