/*
 * Fills the injectable fields of an AccountAuthenticatorService from eight javax.inject Providers
 * given at construction. The providers are only stored when the injector is built. injectMembers
 * then pulls one value from seven of them and writes each into the service through the static
 * inject methods, which assign the service's fields directly and can also be called on their own.
 * The first Log goes through InjectedService_MembersInjector.injectLog rather than a method here,
 * and the PackageSignatureHelper field receives its Provider instead of a value. injectMembers
 * must run on a constructed service before that service uses any of these fields.
 */
package com.bridato.syncdrive.android.model.nab;

import com.bridato.syncdrive.android.model.datalayer.api.dv.user.UsageManager;
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPointImpl;
import com.bridato.syncdrive.android.model.util.PackageSignatureHelper;
import com.minonia.android.accounts.AndroidAccountHelper;
import com.minonia.android.common.injection.InjectedService_MembersInjector;
import com.minonia.android.util.Log;
import com.minonia.android.util.PackageNameHelper;
import com.minonia.nab.sync.NabSyncManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AccountAuthenticatorService_MembersInjector implements MembersInjector<AccountAuthenticatorService> {
  // Feeds the Log handed to InjectedService_MembersInjector.injectLog. It is separate from
  // mLogProvider, so the two Log fields are filled by separate get() calls.
  private final Provider<Log> logProvider;
  private final Provider<Log> mLogProvider;
  private final Provider<PackageNameHelper> mPackageNameHelperProvider;
  private final Provider<PackageSignatureHelper> mPackageSignatureHelperProvider;
  private final Provider<AndroidAccountHelper> androidAccountHelperProvider;
  private final Provider<NabSyncManager> nabSyncManagerProvider;
  private final Provider<PreferencesEndPointImpl> preferencesEndPointImplProvider;
  private final Provider<UsageManager> usageManagerProvider;

  // Only stores the providers. No get() call happens here, so no dependency is resolved until
  // injectMembers runs.
  public AccountAuthenticatorService_MembersInjector(Provider<Log> logProvider,
      Provider<Log> mLogProvider, Provider<PackageNameHelper> mPackageNameHelperProvider,
      Provider<PackageSignatureHelper> mPackageSignatureHelperProvider,
      Provider<AndroidAccountHelper> androidAccountHelperProvider,
      Provider<NabSyncManager> nabSyncManagerProvider,
      Provider<PreferencesEndPointImpl> preferencesEndPointImplProvider,
      Provider<UsageManager> usageManagerProvider) {
    this.logProvider = logProvider;
    this.mLogProvider = mLogProvider;
    this.mPackageNameHelperProvider = mPackageNameHelperProvider;
    this.mPackageSignatureHelperProvider = mPackageSignatureHelperProvider;
    this.androidAccountHelperProvider = androidAccountHelperProvider;
    this.nabSyncManagerProvider = nabSyncManagerProvider;
    this.preferencesEndPointImplProvider = preferencesEndPointImplProvider;
    this.usageManagerProvider = usageManagerProvider;
  }

  // Static factory with the same parameter order as the constructor. The two Log providers share a
  // type, so swapping them would still compile and would fill the wrong fields.
  public static MembersInjector<AccountAuthenticatorService> create(Provider<Log> logProvider,
      Provider<Log> mLogProvider, Provider<PackageNameHelper> mPackageNameHelperProvider,
      Provider<PackageSignatureHelper> mPackageSignatureHelperProvider,
      Provider<AndroidAccountHelper> androidAccountHelperProvider,
      Provider<NabSyncManager> nabSyncManagerProvider,
      Provider<PreferencesEndPointImpl> preferencesEndPointImplProvider,
      Provider<UsageManager> usageManagerProvider) {
    return new AccountAuthenticatorService_MembersInjector(logProvider, mLogProvider,
        mPackageNameHelperProvider, mPackageSignatureHelperProvider, androidAccountHelperProvider,
        nabSyncManagerProvider, preferencesEndPointImplProvider, usageManagerProvider);
  }

  // Calls get() once on each provider except the PackageSignatureHelper one and writes the result
  // into the service. Calling it again fetches values anew and overwrites the fields; what a
  // repeated get() returns depends on how each provider is bound.
  @Override
  public void injectMembers(AccountAuthenticatorService instance) {
    InjectedService_MembersInjector.injectLog(instance, logProvider.get());
    injectMLog(instance, mLogProvider.get());
    injectMPackageNameHelper(instance, mPackageNameHelperProvider.get());
    // Passes the provider itself, not a value, so no PackageSignatureHelper is requested here. The
    // service asks for one only when it calls get() on this field.
    injectMPackageSignatureHelperProvider(instance, mPackageSignatureHelperProvider);
    injectAndroidAccountHelper(instance, androidAccountHelperProvider.get());
    injectNabSyncManager(instance, nabSyncManagerProvider.get());
    injectPreferencesEndPointImpl(instance, preferencesEndPointImplProvider.get());
    injectUsageManager(instance, usageManagerProvider.get());
  }

  // Each static inject method assigns the named field of the given instance directly, so that
  // field must stay visible to this package. The annotation records which field is written.
  @InjectedFieldSignature("com.bridato.syncdrive.android.model.nab.AccountAuthenticatorService.mLog")
  public static void injectMLog(AccountAuthenticatorService instance, Log mLog) {
    instance.mLog = mLog;
  }

  @InjectedFieldSignature("com.bridato.syncdrive.android.model.nab.AccountAuthenticatorService.mPackageNameHelper")
  public static void injectMPackageNameHelper(AccountAuthenticatorService instance,
      PackageNameHelper mPackageNameHelper) {
    instance.mPackageNameHelper = mPackageNameHelper;
  }

  @InjectedFieldSignature("com.bridato.syncdrive.android.model.nab.AccountAuthenticatorService.mPackageSignatureHelperProvider")
  public static void injectMPackageSignatureHelperProvider(AccountAuthenticatorService instance,
      Provider<PackageSignatureHelper> mPackageSignatureHelperProvider) {
    instance.mPackageSignatureHelperProvider = mPackageSignatureHelperProvider;
  }

  @InjectedFieldSignature("com.bridato.syncdrive.android.model.nab.AccountAuthenticatorService.androidAccountHelper")
  public static void injectAndroidAccountHelper(AccountAuthenticatorService instance,
      AndroidAccountHelper androidAccountHelper) {
    instance.androidAccountHelper = androidAccountHelper;
  }

  @InjectedFieldSignature("com.bridato.syncdrive.android.model.nab.AccountAuthenticatorService.nabSyncManager")
  public static void injectNabSyncManager(AccountAuthenticatorService instance,
      NabSyncManager nabSyncManager) {
    instance.nabSyncManager = nabSyncManager;
  }

  @InjectedFieldSignature("com.bridato.syncdrive.android.model.nab.AccountAuthenticatorService.preferencesEndPointImpl")
  public static void injectPreferencesEndPointImpl(AccountAuthenticatorService instance,
      PreferencesEndPointImpl preferencesEndPointImpl) {
    instance.preferencesEndPointImpl = preferencesEndPointImpl;
  }

  @InjectedFieldSignature("com.bridato.syncdrive.android.model.nab.AccountAuthenticatorService.usageManager")
  public static void injectUsageManager(AccountAuthenticatorService instance,
      UsageManager usageManager) {
    instance.usageManager = usageManager;
  }
}
