/*
 * Fills four fields of a constructed ActionGetAssetBackground: a repository, an app state manager,
 * a ledger manager and a coroutine scope. The injector keeps one provider per field, and
 * injectMembers fetches each value and writes it through a matching static helper. The scope is
 * qualified by the name "Identity". Because each helper is static and sets one field, a caller can
 * inject a single dependency without touching the others.
 */
package com.zenrivio.dws.action;

import com.android.mcafee.ledger.LedgerManager;
import com.android.mcafee.storage.AppStateManager;
import com.zenrivio.dws.einstein.EinsteinRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Named;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

@DaggerGenerated
public final class ActionGetAssetBackground_MembersInjector implements MembersInjector<ActionGetAssetBackground> {
  private final Provider<EinsteinRepository> einsteinRepositoryProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<LedgerManager> ledgerManagerProvider;

  /**
   * This provider delivers the "Identity"-qualified scope used by injectCoroutineScope.
   */
  private final Provider<CoroutineScope> coroutineScopeProvider;

  public ActionGetAssetBackground_MembersInjector(
      Provider<EinsteinRepository> einsteinRepositoryProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<LedgerManager> ledgerManagerProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    this.einsteinRepositoryProvider = einsteinRepositoryProvider;
    this.appStateManagerProvider = appStateManagerProvider;
    this.ledgerManagerProvider = ledgerManagerProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  public static MembersInjector<ActionGetAssetBackground> create(
      Provider<EinsteinRepository> einsteinRepositoryProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<LedgerManager> ledgerManagerProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    // create does the same as the constructor, taking the providers in the same order.
    return new ActionGetAssetBackground_MembersInjector(einsteinRepositoryProvider, appStateManagerProvider, ledgerManagerProvider, coroutineScopeProvider);
  }

  @Override
  public void injectMembers(ActionGetAssetBackground instance) {
    // Values are fetched and assigned one field at a time in this order. If the ledger manager
    // provider throws, repository and appStateManager are already set and coroutineScope is not.
    injectRepository(instance, einsteinRepositoryProvider.get());
    injectAppStateManager(instance, appStateManagerProvider.get());
    injectLedgerManager(instance, ledgerManagerProvider.get());
    injectCoroutineScope(instance, coroutineScopeProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.dws.action.ActionGetAssetBackground.repository")
  public static void injectRepository(ActionGetAssetBackground instance,
      EinsteinRepository repository) {
    // The helper and field are named repository even though the provider is
    // einsteinRepositoryProvider. The value is assigned without checks.
    instance.repository = repository;
  }

  @InjectedFieldSignature("com.zenrivio.dws.action.ActionGetAssetBackground.appStateManager")
  public static void injectAppStateManager(ActionGetAssetBackground instance,
      AppStateManager appStateManager) {
    instance.appStateManager = appStateManager;
  }

  @InjectedFieldSignature("com.zenrivio.dws.action.ActionGetAssetBackground.ledgerManager")
  public static void injectLedgerManager(ActionGetAssetBackground instance,
      LedgerManager ledgerManager) {
    // A direct field write, so ledgerManager must be reachable from this class.
    instance.ledgerManager = ledgerManager;
  }

  @InjectedFieldSignature("com.zenrivio.dws.action.ActionGetAssetBackground.coroutineScope")
  @Named("Identity")
  public static void injectCoroutineScope(ActionGetAssetBackground instance,
      CoroutineScope coroutineScope) {
    instance.coroutineScope = coroutineScope;
  }
}
