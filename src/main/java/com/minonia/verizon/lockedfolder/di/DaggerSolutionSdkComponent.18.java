package com.minonia.verizon.lockedfolder.di;

import android.content.ContentResolver;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint;
import com.bridato.syncdrive.android.model.nab.AccountAuthenticatorService;
import com.bridato.syncdrive.android.model.util.sync.BackUpHelper;
import com.bridato.syncdrive.android.model.util.sync.SyncService;
import com.bridato.syncdrive.android.model.util.sync.SyncService_MembersInjector;
import com.bridato.syncdrive.android.model.util.sync.SyncUtils;
import com.bridato.syncdrive.android.model.util.sync.WaitForWifiService;
import com.bridato.syncdrive.android.model.util.sync.WaitForWifiService_MembersInjector;
import com.minonia.android.common.injection.InjectedService_MembersInjector;
import com.minonia.android.common.service.ForegroundIntentService_MembersInjector;
import com.minonia.android.common.service.ForegroundService_MembersInjector;
import com.minonia.android.common.service.ServiceHelper;
import com.minonia.android.di.ModelComponentsInjectors_ContributeAccountAuthenticatorService$model_release;
import com.minonia.android.di.ModelComponentsInjectors_ContributeBackupService$model_release;
import com.minonia.android.di.ModelComponentsInjectors_ContributeRestoreForeGroundService$model_release;
import com.minonia.android.di.ModelComponentsInjectors_ContributeSyncAdapterIntentService$model_release;
import com.minonia.android.di.ModelComponentsInjectors_ContributeSyncDvService$model_release;
import com.minonia.android.di.ModelComponentsInjectors_ContributeSyncService$model_release;
import com.minonia.android.di.ModelComponentsInjectors_ContributeVaultProvider$model_release;
import com.minonia.android.di.ModelComponentsInjectors_ContributeWaitForWifiService$model_release;
import com.minonia.android.di.ModelComponentsInjectors_ContributeWaitWipeService$model_release;
import com.minonia.android.di.ModelLibraryModule_ProvideUriMatcherFactory;
import com.minonia.android.features.backup.CloudBackUpManager;
import com.minonia.android.features.logout.LogOutHelper;
import com.minonia.android.features.logout.WipeService;
import com.minonia.android.features.logout.WipeService_MembersInjector;
import com.minonia.android.features.restore.RestoreForeGroundService;
import com.minonia.android.features.restore.RestoreForeGroundService_MembersInjector;
import com.minonia.android.networkmanager.reachability.Reachability;
import com.minonia.android.notification.NotificationManager;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.backup.BackupService;
import com.minonia.mobilecomponents.android.backup.BackupService_MembersInjector;
import com.minonia.mobilecomponents.android.clientsync.SyncAdapter;
import com.minonia.mobilecomponents.android.clientsync.SyncAdapterHelper;
import com.minonia.mobilecomponents.android.clientsync.SyncAdapterIntentService;
import com.minonia.mobilecomponents.android.clientsync.SyncAdapterIntentService_MembersInjector;
import com.minonia.mobilecomponents.android.clientsync.helper.NotificationHelper;
import com.minonia.mobilecomponents.android.clientsync.helper.ThumbnailBuilderHelper;
import com.minonia.mobilecomponents.android.clientsync.provider.VaultContract;
import com.minonia.mobilecomponents.android.clientsync.provider.VaultDatabase;
import com.minonia.mobilecomponents.android.clientsync.provider.VaultProvider;
import com.minonia.mobilecomponents.android.clientsync.provider.VaultProvider_MembersInjector;
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadManagerFactory;
import dagger.internal.DaggerGenerated;
import java.util.concurrent.ThreadFactory;

/**
 * Holds the member injectors for the app's services and for VaultProvider. Each nested
 * subcomponent keeps only the SolutionSdkComponentImpl reference. Every dependency is looked up
 * through it when inject runs, not when the subcomponent is built.
 */
@DaggerGenerated
public final class DaggerSolutionSdkComponent {

  public static final class RestoreForeGroundServiceSubcomponentImpl implements ModelComponentsInjectors_ContributeRestoreForeGroundService$model_release.RestoreForeGroundServiceSubcomponent {
    private final SolutionSdkComponentImpl solutionSdkComponentImpl;

    /**
     * The instance is returned only so calls can be chained. The annotation marks that callers may
     * drop the result.
     */
    @CanIgnoreReturnValue
    private RestoreForeGroundService injectRestoreForeGroundService(
        RestoreForeGroundService instance) {
      // Base-class members are set first, then RestoreForeGroundService's own. Log is fetched
      // twice because the InjectedService base and RestoreForeGroundService each have their own
      // Log member.
      InjectedService_MembersInjector.injectLog(instance, (Log) SolutionSdkComponentImpl.getLogProvider(solutionSdkComponentImpl).get());
      ForegroundService_MembersInjector.injectServiceHelper(instance, (ServiceHelper) SolutionSdkComponentImpl.getServiceHelperProvider(solutionSdkComponentImpl).get());
      RestoreForeGroundService_MembersInjector.injectNotificationManager(instance, (NotificationManager) SolutionSdkComponentImpl.getNotificationManagerProvider(solutionSdkComponentImpl).get());
      RestoreForeGroundService_MembersInjector.injectLog(instance, (Log) SolutionSdkComponentImpl.getLogProvider(solutionSdkComponentImpl).get());
      RestoreForeGroundService_MembersInjector.injectDvtConfigurable(instance, (DvtConfigurable) SolutionSdkComponentImpl.getDvtConfigurableImplProvider(solutionSdkComponentImpl).get());
      return instance;
    }
  }

  public static final class VaultProviderSubcomponentImpl implements ModelComponentsInjectors_ContributeVaultProvider$model_release.VaultProviderSubcomponent {
    private final VaultProviderSubcomponentImpl vaultProviderSubcomponentImpl = this;

    private final SolutionSdkComponentImpl solutionSdkComponentImpl;

    /**
     * Only impl is forwarded. The VaultProvider argument is not stored, so the subcomponent holds
     * no state tied to one provider and the int argument never reaches the private constructor.
     */
    public VaultProviderSubcomponentImpl(SolutionSdkComponentImpl impl, VaultProvider provider, int i) {
      this(impl, provider);
    }

    private VaultProviderSubcomponentImpl(SolutionSdkComponentImpl solutionSdkComponentImpl,
        VaultProvider provider) {
      this.solutionSdkComponentImpl = solutionSdkComponentImpl;

    }

    @Override
    public void inject(VaultProvider provider) {
      // Fills the given provider in place. Its injected members are not available until this has
      // run.
      injectVaultProvider(provider);
    }

    @CanIgnoreReturnValue
    private VaultProvider injectVaultProvider(VaultProvider instance) {
      // VaultDatabase, the contract tables and the helpers below are read once with get(), so the
      // provider keeps those exact objects for its lifetime.
      VaultProvider_MembersInjector.injectVaultDatabase(instance, (VaultDatabase) SolutionSdkComponentImpl.getVaultDatabaseProvider(solutionSdkComponentImpl).get());
      // The Provider objects themselves are injected here, not their values. VaultProvider
      // therefore resolves the private and secure databases only when it calls get(), while
      // VaultDatabase above is fixed at injection time. Switching these to get() would force both
      // databases to be produced during injection.
      VaultProvider_MembersInjector.injectPrivateVaultDatabaseProvider(instance, SolutionSdkComponentImpl.getPrivateVaultDatabaseProvider(solutionSdkComponentImpl));
      VaultProvider_MembersInjector.injectSecureVaultDatabaseProvider(instance, SolutionSdkComponentImpl.getSecureVaultDataBaseProvider(solutionSdkComponentImpl));
      VaultProvider_MembersInjector.injectVaultContract(instance, (VaultContract) SolutionSdkComponentImpl.getVaultContractProvider(solutionSdkComponentImpl).get());
      // The UriMatcher comes straight from the module's factory method rather than from a
      // component provider, so every injection receives the result of a fresh provideUriMatcher
      // call.
      VaultProvider_MembersInjector.injectUriMatcher(instance, ModelLibraryModule_ProvideUriMatcherFactory.provideUriMatcher(SolutionSdkComponentImpl.getModelLibraryModule(solutionSdkComponentImpl)));
      // Passed as a Provider, so each get() inside VaultProvider goes back to the component for a
      // selection builder.
      VaultProvider_MembersInjector.injectSelectionBuilderProvider(instance, SolutionSdkComponentImpl.getSelectionBuilderProvider(solutionSdkComponentImpl));
      VaultProvider_MembersInjector.injectContentResolver(instance, (ContentResolver) SolutionSdkComponentImpl.getContentResolverProvider(solutionSdkComponentImpl).get());
      VaultProvider_MembersInjector.injectThumbnailBuilderHelper(instance, (ThumbnailBuilderHelper) SolutionSdkComponentImpl.getThumbnailBuilderHelperProvider(solutionSdkComponentImpl).get());
      VaultProvider_MembersInjector.injectPrintFolder(instance, (VaultContract.PrintFolder) SolutionSdkComponentImpl.getPrintFolderProvider(solutionSdkComponentImpl).get());
      VaultProvider_MembersInjector.injectScreenshot(instance, (VaultContract.Screenshot) SolutionSdkComponentImpl.getScreenshotProvider(solutionSdkComponentImpl).get());
      VaultProvider_MembersInjector.injectClientGenerated(instance, (VaultContract.ClientGenerated) SolutionSdkComponentImpl.getClientGeneratedProvider(solutionSdkComponentImpl).get());
      VaultProvider_MembersInjector.injectScanPathAlbums(instance, (VaultContract.ScanPathAlbums) SolutionSdkComponentImpl.getScanPathAlbumsProvider(solutionSdkComponentImpl).get());
      VaultProvider_MembersInjector.injectRepositoryClientAttributes(instance, (VaultContract.RepositoryClientAttributes) SolutionSdkComponentImpl.getRepositoryClientAttributesProvider(solutionSdkComponentImpl).get());
      // VaultProvider takes getFeatureManagerProvider2 while the sync SyncService takes
      // getFeatureManagerProvider. These are separate accessors and are not swapped between the
      // two injectors.
      VaultProvider_MembersInjector.injectFeatureManagerProvider(instance, SolutionSdkComponentImpl.getFeatureManagerProvider2(solutionSdkComponentImpl));
      VaultProvider_MembersInjector.injectLog(instance, (Log) SolutionSdkComponentImpl.getLogProvider(solutionSdkComponentImpl).get());
      return instance;
    }
  }

  public static final class WipeServiceSubcomponentImpl implements ModelComponentsInjectors_ContributeWaitWipeService$model_release.WipeServiceSubcomponent {
    private final WipeServiceSubcomponentImpl wipeServiceSubcomponentImpl = this;

    private final SolutionSdkComponentImpl solutionSdkComponentImpl;

    /**
     * Only impl is forwarded. The WipeService itself is not stored; it is filled later through
     * inject.
     */
    public WipeServiceSubcomponentImpl(SolutionSdkComponentImpl impl, WipeService service, int i) {
      this(impl, service);
    }

    private WipeServiceSubcomponentImpl(SolutionSdkComponentImpl solutionSdkComponentImpl,
        WipeService service) {
      this.solutionSdkComponentImpl = solutionSdkComponentImpl;

    }

    @Override
    public void inject(WipeService service) {
      injectWipeService(service);
    }

    @CanIgnoreReturnValue
    private WipeService injectWipeService(WipeService instance) {
      // The InjectedService base and WipeService's own mLog each receive a Log from a separate
      // get() call. Whether both are the same object depends on how the log binding is scoped.
      InjectedService_MembersInjector.injectLog(instance, (Log) SolutionSdkComponentImpl.getLogProvider(solutionSdkComponentImpl).get());
      WipeService_MembersInjector.injectMLog(instance, (Log) SolutionSdkComponentImpl.getLogProvider(solutionSdkComponentImpl).get());
      WipeService_MembersInjector.injectNotificationManager(instance, (NotificationManager) SolutionSdkComponentImpl.getNotificationManagerProvider(solutionSdkComponentImpl).get());
      WipeService_MembersInjector.injectLogoutHelper(instance, (LogOutHelper) SolutionSdkComponentImpl.getLogOutHelperProvider(solutionSdkComponentImpl).get());
      WipeService_MembersInjector.injectThreadFactory(instance, (ThreadFactory) SolutionSdkComponentImpl.getThreadFactoryProvider(solutionSdkComponentImpl).get());
      // The delegate comes from a component method directly rather than through a Provider's
      // get().
      WipeService_MembersInjector.injectWipeServiceDelegate(instance, SolutionSdkComponentImpl.getWipeServiceDelegate(solutionSdkComponentImpl));
      WipeService_MembersInjector.injectServiceHelper(instance, (ServiceHelper) SolutionSdkComponentImpl.getServiceHelperProvider(solutionSdkComponentImpl).get());
      return instance;
    }
  }

  public static final class WaitForWifiServiceSubcomponentImpl implements ModelComponentsInjectors_ContributeWaitForWifiService$model_release.WaitForWifiServiceSubcomponent {
    private final WaitForWifiServiceSubcomponentImpl waitForWifiServiceSubcomponentImpl = this;

    private final SolutionSdkComponentImpl solutionSdkComponentImpl;

    public WaitForWifiServiceSubcomponentImpl(SolutionSdkComponentImpl impl, WaitForWifiService service, int i) {
      this(impl, service);
    }

    private WaitForWifiServiceSubcomponentImpl(SolutionSdkComponentImpl solutionSdkComponentImpl,
        WaitForWifiService service) {
      this.solutionSdkComponentImpl = solutionSdkComponentImpl;

    }

    @Override
    public void inject(WaitForWifiService service) {
      injectWaitForWifiService(service);
    }

    @CanIgnoreReturnValue
    private WaitForWifiService injectWaitForWifiService(WaitForWifiService instance) {
      // The Log goes into both the InjectedService base and WaitForWifiService's mLog, each from
      // its own get() call.
      InjectedService_MembersInjector.injectLog(instance, (Log) SolutionSdkComponentImpl.getLogProvider(solutionSdkComponentImpl).get());
      WaitForWifiService_MembersInjector.injectMLog(instance, (Log) SolutionSdkComponentImpl.getLogProvider(solutionSdkComponentImpl).get());
      WaitForWifiService_MembersInjector.injectMSyncUtils(instance, (SyncUtils) SolutionSdkComponentImpl.getSyncUtilsProvider(solutionSdkComponentImpl).get());
      WaitForWifiService_MembersInjector.injectCloudBackUpManager(instance, (CloudBackUpManager) SolutionSdkComponentImpl.getCloudBackUpManagerProvider(solutionSdkComponentImpl).get());
      WaitForWifiService_MembersInjector.injectMPreferencesEndPoint(instance, (PreferencesEndPoint) SolutionSdkComponentImpl.getPreferencesEndPointProvider(solutionSdkComponentImpl).get());
      WaitForWifiService_MembersInjector.injectReachability(instance, (Reachability) SolutionSdkComponentImpl.getReachabilityProvider(solutionSdkComponentImpl).get());
      return instance;
    }
  }

  /**
   * This subcomponent serves the clientsync SyncService, which shares its simple name with the
   * imported sync SyncService handled by MCI_CSS$__SyncServiceSubcomponentImpl. Fully qualified
   * names keep the two apart. Pointing this class at the imported type would bind the wrong
   * injector to ContributeSyncDvService.
   */
  public static final class MCI_CSDS$__SyncServiceSubcomponentImpl implements ModelComponentsInjectors_ContributeSyncDvService$model_release.SyncServiceSubcomponent {
    private final MCI_CSDS$__SyncServiceSubcomponentImpl mCI_CSDS$__SyncServiceSubcomponentImpl = this;

    private final SolutionSdkComponentImpl solutionSdkComponentImpl;

    public MCI_CSDS$__SyncServiceSubcomponentImpl(SolutionSdkComponentImpl impl,
        com.minonia.mobilecomponents.android.clientsync.SyncService service, int i) {
      this(impl, service);
    }

    private MCI_CSDS$__SyncServiceSubcomponentImpl(
        SolutionSdkComponentImpl solutionSdkComponentImpl,
        com.minonia.mobilecomponents.android.clientsync.SyncService service) {
      this.solutionSdkComponentImpl = solutionSdkComponentImpl;

    }

    @Override
    public void inject(com.minonia.mobilecomponents.android.clientsync.SyncService service) {
      injectSyncService(service);
    }

    @CanIgnoreReturnValue
    private com.minonia.mobilecomponents.android.clientsync.SyncService injectSyncService(
        com.minonia.mobilecomponents.android.clientsync.SyncService instance) {
      // The base Log is set before the clientsync SyncService's own mLog and sync adapter.
      InjectedService_MembersInjector.injectLog(instance, (Log) SolutionSdkComponentImpl.getLogProvider(solutionSdkComponentImpl).get());
      com.minonia.mobilecomponents.android.clientsync.SyncService_MembersInjector.injectMLog(instance, (Log) SolutionSdkComponentImpl.getLogProvider(solutionSdkComponentImpl).get());
      com.minonia.mobilecomponents.android.clientsync.SyncService_MembersInjector.injectMSyncAdapter(instance, (SyncAdapter) SolutionSdkComponentImpl.getSyncAdapterProvider(solutionSdkComponentImpl).get());
      return instance;
    }
  }

  public static final class SyncAdapterIntentServiceSubcomponentImpl implements ModelComponentsInjectors_ContributeSyncAdapterIntentService$model_release.SyncAdapterIntentServiceSubcomponent {
    private final SyncAdapterIntentServiceSubcomponentImpl syncAdapterIntentServiceSubcomponentImpl = this;

    private final SolutionSdkComponentImpl solutionSdkComponentImpl;

    public SyncAdapterIntentServiceSubcomponentImpl(SolutionSdkComponentImpl impl, SyncAdapterIntentService service,
        int i) {
      this(impl, service);
    }

    private SyncAdapterIntentServiceSubcomponentImpl(
        SolutionSdkComponentImpl solutionSdkComponentImpl,
        SyncAdapterIntentService service) {
      this.solutionSdkComponentImpl = solutionSdkComponentImpl;

    }

    @Override
    public void inject(SyncAdapterIntentService service) {
      injectSyncAdapterIntentService(service);
    }

    @CanIgnoreReturnValue
    private SyncAdapterIntentService injectSyncAdapterIntentService(
        SyncAdapterIntentService instance) {
      // SyncAdapterIntentService's base is ForegroundIntentService, so its Log and ServiceHelper
      // go through that injector instead of InjectedService and ForegroundService.
      ForegroundIntentService_MembersInjector.injectLog(instance, (Log) SolutionSdkComponentImpl.getLogProvider(solutionSdkComponentImpl).get());
      ForegroundIntentService_MembersInjector.injectServiceHelper(instance, (ServiceHelper) SolutionSdkComponentImpl.getServiceHelperProvider(solutionSdkComponentImpl).get());
      SyncAdapterIntentService_MembersInjector.injectSyncAdapterHelper(instance, (SyncAdapterHelper) SolutionSdkComponentImpl.getSyncAdapterHelperProvider(solutionSdkComponentImpl).get());
      SyncAdapterIntentService_MembersInjector.injectNotificationHelper(instance, (NotificationHelper) SolutionSdkComponentImpl.getNotificationHelperProvider(solutionSdkComponentImpl).get());
      return instance;
    }
  }

  /**
   * Handles the imported sync SyncService, not the clientsync one covered by
   * MCI_CSDS$__SyncServiceSubcomponentImpl above.
   */
  public static final class MCI_CSS$__SyncServiceSubcomponentImpl implements ModelComponentsInjectors_ContributeSyncService$model_release.SyncServiceSubcomponent {
    private final MCI_CSS$__SyncServiceSubcomponentImpl mCI_CSS$__SyncServiceSubcomponentImpl =
        this;

    private final SolutionSdkComponentImpl solutionSdkComponentImpl;

    public MCI_CSS$__SyncServiceSubcomponentImpl(SolutionSdkComponentImpl impl, SyncService service, int i) {
      this(impl, service);
    }

    private MCI_CSS$__SyncServiceSubcomponentImpl(
        SolutionSdkComponentImpl solutionSdkComponentImpl,
        SyncService service) {
      this.solutionSdkComponentImpl = solutionSdkComponentImpl;

    }

    @Override
    public void inject(SyncService service) {
      injectSyncService(service);
    }

    @CanIgnoreReturnValue
    private SyncService injectSyncService(SyncService instance) {
      // The sync SyncService is an InjectedService and a ForegroundService, so both base injectors
      // run before its own members.
      InjectedService_MembersInjector.injectLog(instance, (Log) SolutionSdkComponentImpl.getLogProvider(solutionSdkComponentImpl).get());
      ForegroundService_MembersInjector.injectServiceHelper(instance, (ServiceHelper) SolutionSdkComponentImpl.getServiceHelperProvider(solutionSdkComponentImpl).get());
      SyncService_MembersInjector.injectUploadManagerFactory(instance, (UploadManagerFactory) SolutionSdkComponentImpl.getUploadManagerFactoryProvider(solutionSdkComponentImpl).get());
      SyncService_MembersInjector.injectMSyncUtils(instance, (SyncUtils) SolutionSdkComponentImpl.getSyncUtilsProvider(solutionSdkComponentImpl).get());
      SyncService_MembersInjector.injectMLog(instance, (Log) SolutionSdkComponentImpl.getLogProvider(solutionSdkComponentImpl).get());
      // The feature manager is handed over as a Provider, so the service reads it at use time
      // rather than at injection.
      SyncService_MembersInjector.injectFeatureManagerProvider(instance, SolutionSdkComponentImpl.getFeatureManagerProvider(solutionSdkComponentImpl));
      SyncService_MembersInjector.injectNotificationManager(instance, (NotificationManager) SolutionSdkComponentImpl.getNotificationManagerProvider(solutionSdkComponentImpl).get());
      SyncService_MembersInjector.injectBackUpHelper(instance, (BackUpHelper) SolutionSdkComponentImpl.getBackUpHelperProvider(solutionSdkComponentImpl).get());
      return instance;
    }
  }

  public static final class BackupServiceSubcomponentImpl implements ModelComponentsInjectors_ContributeBackupService$model_release.BackupServiceSubcomponent {
    private final BackupServiceSubcomponentImpl backupServiceSubcomponentImpl = this;

    private final SolutionSdkComponentImpl solutionSdkComponentImpl;

    public BackupServiceSubcomponentImpl(SolutionSdkComponentImpl impl, BackupService service, int i) {
      this(impl, service);
    }

    private BackupServiceSubcomponentImpl(SolutionSdkComponentImpl solutionSdkComponentImpl,
        BackupService service) {
      this.solutionSdkComponentImpl = solutionSdkComponentImpl;

    }

    @Override
    public void inject(BackupService service) {
      injectBackupService(service);
    }

    @CanIgnoreReturnValue
    private BackupService injectBackupService(BackupService instance) {
      InjectedService_MembersInjector.injectLog(instance, (Log) SolutionSdkComponentImpl.getLogProvider(solutionSdkComponentImpl).get());
      // The backup adapter is injected as a Provider. Each get() inside BackupService asks the
      // component again, and a new adapter may come back unless that binding is scoped.
      BackupService_MembersInjector.injectBackupAdapterProvider(instance, SolutionSdkComponentImpl.getBackupAdapterProvider(solutionSdkComponentImpl));
      BackupService_MembersInjector.injectLog(instance, (Log) SolutionSdkComponentImpl.getLogProvider(solutionSdkComponentImpl).get());
      return instance;
    }
  }

  /**
   * Injector for AccountAuthenticatorService. Like the others, it keeps only the parent component
   * reference.
   */
  public static final class AccountAuthenticatorServiceSubcomponentImpl implements ModelComponentsInjectors_ContributeAccountAuthenticatorService$model_release.AccountAuthenticatorServiceSubcomponent {
    private final AccountAuthenticatorServiceSubcomponentImpl accountAuthenticatorServiceSubcomponentImpl =
        this;

    private final SolutionSdkComponentImpl solutionSdkComponentImpl;

    public AccountAuthenticatorServiceSubcomponentImpl(SolutionSdkComponentImpl impl,
        AccountAuthenticatorService service, int i) {
      this(impl, service);
    }

    private AccountAuthenticatorServiceSubcomponentImpl(
        SolutionSdkComponentImpl solutionSdkComponentImpl, AccountAuthenticatorService service) {
      this.solutionSdkComponentImpl = solutionSdkComponentImpl;

    }

    /**
     * Fills the given authenticator service in place through injectAccountAuthenticatorService.
     */
    @Override
    public void inject(AccountAuthenticatorService service) {
      injectAccountAuthenticatorService(service);
    }
  }
}
