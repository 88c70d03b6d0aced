/*
 * Dagger members injector that fills the repository, app state manager and coroutine scope fields
 * of ActionConfirmOTPVerificationMethod. It keeps one Provider per field and resolves nothing
 * until injectMembers runs. injectMembers then calls get() on each provider and hands the value to
 * a matching static helper that writes the field. The static helpers can also be called on their
 * own to set a single field. The coroutine scope comes from the binding qualified
 * "credit_monitoring".
 */
package com.zenrivio.creditmonitoring.action;

import com.android.mcafee.storage.AppStateManager;
import com.zenrivio.creditmonitoring.CMRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Named;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ActionConfirmOTPVerificationMethod_MembersInjector implements MembersInjector<ActionConfirmOTPVerificationMethod> {
  // Providers are stored unresolved, so each injectMembers call asks them again; whether that
  // yields the same object depends on how the binding is scoped.
  private final Provider<CMRepository> repositoryProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  public ActionConfirmOTPVerificationMethod_MembersInjector(
      Provider<CMRepository> repositoryProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    this.repositoryProvider = repositoryProvider;
    this.appStateManagerProvider = appStateManagerProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  // Static factory that does the same as the constructor, taking providers in the same order.
  public static MembersInjector<ActionConfirmOTPVerificationMethod> create(
      Provider<CMRepository> repositoryProvider, Provider<AppStateManager> appStateManagerProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    return new ActionConfirmOTPVerificationMethod_MembersInjector(repositoryProvider, appStateManagerProvider, coroutineScopeProvider);
  }

  @Override
  public void injectMembers(ActionConfirmOTPVerificationMethod instance) {
    // Fields are set in order repository, app state manager, coroutine scope; if one provider's
    // get() throws, the fields after it stay unset.
    injectRepository(instance, repositoryProvider.get());
    injectAppStateManager(instance, appStateManagerProvider.get());
    injectCoroutineScope(instance, coroutineScopeProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.creditmonitoring.action.ActionConfirmOTPVerificationMethod.repository")
  public static void injectRepository(ActionConfirmOTPVerificationMethod instance,
      CMRepository repository) {
    // Plain field assignment from another class, so the target field must be non-private and
    // visible within this package.
    instance.repository = repository;
  }

  @InjectedFieldSignature("com.zenrivio.creditmonitoring.action.ActionConfirmOTPVerificationMethod.appStateManager")
  public static void injectAppStateManager(ActionConfirmOTPVerificationMethod instance,
      AppStateManager appStateManager) {
    instance.appStateManager = appStateManager;
  }

  // The qualifier picks which CoroutineScope binding Dagger passes here when several exist.
  @InjectedFieldSignature("com.zenrivio.creditmonitoring.action.ActionConfirmOTPVerificationMethod.coroutineScope")
  @Named("credit_monitoring")
  public static void injectCoroutineScope(ActionConfirmOTPVerificationMethod instance,
      CoroutineScope coroutineScope) {
    instance.coroutineScope = coroutineScope;
  }
}
