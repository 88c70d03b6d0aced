/*
 * Fills the five dependency fields of a LogoutAction from javax.inject providers. A caller builds
 * the injector with create or the constructor, passing one provider per dependency, and then calls
 * injectMembers on a LogoutAction that already exists. injectMembers asks each provider for a
 * value and passes it to a matching static inject method, which writes it straight into the named
 * field; those methods can also be called alone to set one field.
 */
package com.android.mcafee.app.bus.actions;

import com.android.mcafee.ledger.LedgerManager;
import com.android.mcafee.ruleengine.AppLocalStateManager;
import com.android.mcafee.storage.AppStateManager;
import com.android.mcafee.util.CommonPhoneUtils;
import com.zenrivio.android.security.store.MMSSecureKeyStore;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LogoutAction_MembersInjector implements MembersInjector<LogoutAction> {
  // This and the four providers below are held for the injector's whole life and are queried again
  // on every injectMembers call.
  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<LedgerManager> ledgerManagerProvider;

  private final Provider<AppLocalStateManager> appLocalStateManagerProvider;

  private final Provider<CommonPhoneUtils> commonPhoneUtilsProvider;

  private final Provider<MMSSecureKeyStore> mmsSecureKeyStoreProvider;

  // Only stores the providers and calls none of them, so no dependency is obtained until
  // injectMembers runs.
  public LogoutAction_MembersInjector(Provider<AppStateManager> appStateManagerProvider,
      Provider<LedgerManager> ledgerManagerProvider,
      Provider<AppLocalStateManager> appLocalStateManagerProvider,
      Provider<CommonPhoneUtils> commonPhoneUtilsProvider,
      Provider<MMSSecureKeyStore> mmsSecureKeyStoreProvider) {
    this.appStateManagerProvider = appStateManagerProvider;
    this.ledgerManagerProvider = ledgerManagerProvider;
    this.appLocalStateManagerProvider = appLocalStateManagerProvider;
    this.commonPhoneUtilsProvider = commonPhoneUtilsProvider;
    this.mmsSecureKeyStoreProvider = mmsSecureKeyStoreProvider;
  }

  // Forwards to the constructor unchanged; since all five parameter types differ, providers passed
  // in the wrong order fail to compile instead of filling the wrong fields.
  public static MembersInjector<LogoutAction> create(
      Provider<AppStateManager> appStateManagerProvider,
      Provider<LedgerManager> ledgerManagerProvider,
      Provider<AppLocalStateManager> appLocalStateManagerProvider,
      Provider<CommonPhoneUtils> commonPhoneUtilsProvider,
      Provider<MMSSecureKeyStore> mmsSecureKeyStoreProvider) {
    return new LogoutAction_MembersInjector(appStateManagerProvider, ledgerManagerProvider, appLocalStateManagerProvider, commonPhoneUtilsProvider, mmsSecureKeyStoreProvider);
  }

  @Override
  public void injectMembers(LogoutAction instance) {
    // Fields are written in this fixed order with one get() per provider per call; if a get()
    // throws, the fields already written stay set and the later ones keep their previous values.
    injectAppStateManager(instance, appStateManagerProvider.get());
    injectMLedgerManager(instance, ledgerManagerProvider.get());
    injectAppLocalStateManager(instance, appLocalStateManagerProvider.get());
    injectCommonPhoneUtils(instance, commonPhoneUtilsProvider.get());
    injectMmsSecureKeyStore(instance, mmsSecureKeyStoreProvider.get());
  }

  @InjectedFieldSignature("com.android.mcafee.app.bus.actions.LogoutAction.appStateManager")
  public static void injectAppStateManager(LogoutAction instance,
      AppStateManager appStateManager) {
    // Plain assignment with no null check, so a null from the provider is stored as is; the target
    // field must be visible from this package.
    instance.appStateManager = appStateManager;
  }

  @InjectedFieldSignature("com.android.mcafee.app.bus.actions.LogoutAction.mLedgerManager")
  public static void injectMLedgerManager(LogoutAction instance, LedgerManager mLedgerManager) {
    instance.mLedgerManager = mLedgerManager;
  }

  @InjectedFieldSignature("com.android.mcafee.app.bus.actions.LogoutAction.appLocalStateManager")
  public static void injectAppLocalStateManager(LogoutAction instance,
      AppLocalStateManager appLocalStateManager) {
    instance.appLocalStateManager = appLocalStateManager;
  }

  @InjectedFieldSignature("com.android.mcafee.app.bus.actions.LogoutAction.commonPhoneUtils")
  public static void injectCommonPhoneUtils(LogoutAction instance,
      CommonPhoneUtils commonPhoneUtils) {
    instance.commonPhoneUtils = commonPhoneUtils;
  }

  @InjectedFieldSignature("com.android.mcafee.app.bus.actions.LogoutAction.mmsSecureKeyStore")
  public static void injectMmsSecureKeyStore(LogoutAction instance,
      MMSSecureKeyStore mmsSecureKeyStore) {
    instance.mmsSecureKeyStore = mmsSecureKeyStore;
  }
}
