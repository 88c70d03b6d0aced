/*
 * Fills six injected fields of a MakePrivateActivity instance from Dagger providers. The
 * constructor or create stores one provider per dependency. injectMembers then asks each provider
 * for a value and hands it to a static setter that writes the matching field. Fields are written
 * in a fixed order: the two view models, the log, the intent factory, then the two sync triggers.
 * Each static inject method is public, so it can also be called on its own to set a single field.
 * The instance must be non-null, since every setter dereferences it.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.makeprivate.view;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.privatefolder.ux.delete.viewmodel.DeleteViewModel;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.libraryimports.RepositorySyncTrigger;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.makeprivate.viewmodel.MakeFilesPrivateViewModel;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.sync.VaultSyncTrigger;
import com.minonia.mockable.android.content.IntentFactory;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class MakePrivateActivity_MembersInjector implements MembersInjector<MakePrivateActivity> {
  /**
   * Providers are kept rather than values, so each injectMembers call obtains its objects at that
   * moment; whether they are shared or fresh depends on how each provider is bound.
   */
  private final Provider<MakeFilesPrivateViewModel> makeFilesPrivateViewModelProvider;

  private final Provider<DeleteViewModel> deleteViewModelProvider;

  private final Provider<Log> logProvider;

  private final Provider<IntentFactory> intentFactoryProvider;

  private final Provider<RepositorySyncTrigger> repositorySyncTriggerProvider;

  private final Provider<VaultSyncTrigger> vaultSyncTriggerProvider;

  public MakePrivateActivity_MembersInjector(
      Provider<MakeFilesPrivateViewModel> makeFilesPrivateViewModelProvider,
      Provider<DeleteViewModel> deleteViewModelProvider, Provider<Log> logProvider,
      Provider<IntentFactory> intentFactoryProvider,
      Provider<RepositorySyncTrigger> repositorySyncTriggerProvider,
      Provider<VaultSyncTrigger> vaultSyncTriggerProvider) {
    this.makeFilesPrivateViewModelProvider = makeFilesPrivateViewModelProvider;
    this.deleteViewModelProvider = deleteViewModelProvider;
    this.logProvider = logProvider;
    this.intentFactoryProvider = intentFactoryProvider;
    this.repositorySyncTriggerProvider = repositorySyncTriggerProvider;
    this.vaultSyncTriggerProvider = vaultSyncTriggerProvider;
  }

  /**
   * Static entry point equivalent to the constructor, returning the injector typed as its
   * MembersInjector interface.
   */
  public static MembersInjector<MakePrivateActivity> create(
      Provider<MakeFilesPrivateViewModel> makeFilesPrivateViewModelProvider,
      Provider<DeleteViewModel> deleteViewModelProvider, Provider<Log> logProvider,
      Provider<IntentFactory> intentFactoryProvider,
      Provider<RepositorySyncTrigger> repositorySyncTriggerProvider,
      Provider<VaultSyncTrigger> vaultSyncTriggerProvider) {
    return new MakePrivateActivity_MembersInjector(makeFilesPrivateViewModelProvider, deleteViewModelProvider, logProvider, intentFactoryProvider, repositorySyncTriggerProvider, vaultSyncTriggerProvider);
  }

  @Override
  public void injectMembers(MakePrivateActivity instance) {
    // Calls each provider once per injection, in this order. If a provider throws, the fields
    // after it stay unset on this instance.
    injectMakeFilesPrivateViewModel(instance, makeFilesPrivateViewModelProvider.get());
    injectDeleteViewModel(instance, deleteViewModelProvider.get());
    injectLog(instance, logProvider.get());
    injectIntentFactory(instance, intentFactoryProvider.get());
    injectRepositorySyncTrigger(instance, repositorySyncTriggerProvider.get());
    injectVaultSyncTrigger(instance, vaultSyncTriggerProvider.get());
  }

  /**
   * The annotation records the target field's qualified name as text, which has to match the field
   * in MakePrivateActivity. The setter assigns the field directly, so that field cannot be
   * private.
   */
  @InjectedFieldSignature("com.minonia.mobilecomponents.android.vz.privatefolder.ux.makeprivate.view.MakePrivateActivity.makeFilesPrivateViewModel")
  public static void injectMakeFilesPrivateViewModel(MakePrivateActivity instance,
      MakeFilesPrivateViewModel makeFilesPrivateViewModel) {
    instance.makeFilesPrivateViewModel = makeFilesPrivateViewModel;
  }

  @InjectedFieldSignature("com.minonia.mobilecomponents.android.vz.privatefolder.ux.makeprivate.view.MakePrivateActivity.deleteViewModel")
  public static void injectDeleteViewModel(MakePrivateActivity instance,
      DeleteViewModel deleteViewModel) {
    // Plain assignment with no null check, so a null from the provider is stored as is.
    instance.deleteViewModel = deleteViewModel;
  }

  @InjectedFieldSignature("com.minonia.mobilecomponents.android.vz.privatefolder.ux.makeprivate.view.MakePrivateActivity.log")
  public static void injectLog(MakePrivateActivity instance, Log log) {
    instance.log = log;
  }

  @InjectedFieldSignature("com.minonia.mobilecomponents.android.vz.privatefolder.ux.makeprivate.view.MakePrivateActivity.intentFactory")
  public static void injectIntentFactory(MakePrivateActivity instance, IntentFactory intentFactory) {
    instance.intentFactory = intentFactory;
  }

  @InjectedFieldSignature("com.minonia.mobilecomponents.android.vz.privatefolder.ux.makeprivate.view.MakePrivateActivity.repositorySyncTrigger")
  public static void injectRepositorySyncTrigger(MakePrivateActivity instance,
      RepositorySyncTrigger repositorySyncTrigger) {
    instance.repositorySyncTrigger = repositorySyncTrigger;
  }

  @InjectedFieldSignature("com.minonia.mobilecomponents.android.vz.privatefolder.ux.makeprivate.view.MakePrivateActivity.vaultSyncTrigger")
  public static void injectVaultSyncTrigger(MakePrivateActivity instance,
      VaultSyncTrigger vaultSyncTrigger) {
    // Last field written by injectMembers, so it is set only when every earlier provider returned
    // without throwing.
    instance.vaultSyncTrigger = vaultSyncTrigger;
  }
}
