/*
 * Builds SyncServiceChecker objects for dependency injection from eleven providers, one for each
 * constructor argument. get() resolves ten of them at call time and builds a new checker on every
 * call. The SyncUtils provider is handed over unresolved, so the checker only obtains SyncUtils
 * when a cancellation marks a backup error. create() bundles the providers into a factory, and
 * newInstance() builds a checker from values that are already resolved.
 */
package com.bridato.syncdrive.android.model.util.sync;

import android.content.Context;

import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.permission.PermissionManager;
import com.bridato.syncdrive.android.model.util.LocalFileDaoWrapper;
import com.minonia.android.assetscanner.integration.AssetScannerSdkManager;
import com.minonia.android.util.Log;
import com.minonia.dependencyimpl.messageminder.MessageMinderSDKManager;
import com.minonia.mobilecomponents.android.dvtransfer.impl.DigitalVaultBackUpService;
import com.minonia.nab.sync.NabSyncManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * No scope is recorded here, unlike SyncPreferences_Factory, and each get() returns a new checker.
 * The cancel flags and the sync list are therefore per instance, and only the checker's static
 * lock is shared.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings("unused")
public final class SyncServiceChecker_Factory implements Factory<SyncServiceChecker> {
  private final Provider<Context> contextProvider;

  private final Provider<Log> logProvider;

  private final Provider<SyncUtils> syncUtilsProvider;

  private final Provider<MessageMinderSDKManager> messageMinderSDKManagerProvider;

  private final Provider<DigitalVaultBackUpService> digitalVaultBackUpServiceProvider;

  private final Provider<SyncConfigurationPrefHelper> syncConfigurationPrefHelperProvider;

  private final Provider<NabSyncManager> nabSyncManagerProvider;

  private final Provider<NabUtil> nabUtilProvider;

  private final Provider<PermissionManager> mPermissionManagerProvider;

  private final Provider<LocalFileDaoWrapper> localFileDaoWrapperProvider;

  private final Provider<AssetScannerSdkManager> assetScannerSdkManagerProvider;

  /**
   * The parameter order matches create, and the providers are only stored here; none is resolved
   * until get() runs.
   */
  public SyncServiceChecker_Factory(Provider<Context> contextProvider,
      Provider<Log> logProvider, Provider<SyncUtils> syncUtilsProvider,
      Provider<MessageMinderSDKManager> messageMinderSDKManagerProvider,
      Provider<DigitalVaultBackUpService> digitalVaultBackUpServiceProvider,
      Provider<SyncConfigurationPrefHelper> syncConfigurationPrefHelperProvider,
      Provider<NabSyncManager> nabSyncManagerProvider, Provider<NabUtil> nabUtilProvider,
      Provider<PermissionManager> mPermissionManagerProvider,
      Provider<LocalFileDaoWrapper> localFileDaoWrapperProvider,
      Provider<AssetScannerSdkManager> assetScannerSdkManagerProvider) {
    this.contextProvider = contextProvider;
    this.logProvider = logProvider;
    this.syncUtilsProvider = syncUtilsProvider;
    this.messageMinderSDKManagerProvider = messageMinderSDKManagerProvider;
    this.digitalVaultBackUpServiceProvider = digitalVaultBackUpServiceProvider;
    this.syncConfigurationPrefHelperProvider = syncConfigurationPrefHelperProvider;
    this.nabSyncManagerProvider = nabSyncManagerProvider;
    this.nabUtilProvider = nabUtilProvider;
    this.mPermissionManagerProvider = mPermissionManagerProvider;
    this.localFileDaoWrapperProvider = localFileDaoWrapperProvider;
    this.assetScannerSdkManagerProvider = assetScannerSdkManagerProvider;
  }

  @Override
  public SyncServiceChecker get() {
    // The arguments follow the checker constructor's order. The third argument is the SyncUtils
    // provider itself rather than its value, because the constructor takes a Provider.
    return newInstance(contextProvider.get(), logProvider.get(), syncUtilsProvider, messageMinderSDKManagerProvider.get(), digitalVaultBackUpServiceProvider.get(), syncConfigurationPrefHelperProvider.get(), nabSyncManagerProvider.get(), nabUtilProvider.get(), mPermissionManagerProvider.get(), localFileDaoWrapperProvider.get(), assetScannerSdkManagerProvider.get());
  }

  public static SyncServiceChecker_Factory create(Provider<Context> contextProvider,
      Provider<Log> logProvider, Provider<SyncUtils> syncUtilsProvider,
      Provider<MessageMinderSDKManager> messageMinderSDKManagerProvider,
      Provider<DigitalVaultBackUpService> digitalVaultBackUpServiceProvider,
      Provider<SyncConfigurationPrefHelper> syncConfigurationPrefHelperProvider,
      Provider<NabSyncManager> nabSyncManagerProvider, Provider<NabUtil> nabUtilProvider,
      Provider<PermissionManager> mPermissionManagerProvider,
      Provider<LocalFileDaoWrapper> localFileDaoWrapperProvider,
      Provider<AssetScannerSdkManager> assetScannerSdkManagerProvider) {
    // Returns a new factory on each call; it holds the same provider references that were passed
    // in.
    return new SyncServiceChecker_Factory(contextProvider, logProvider, syncUtilsProvider, messageMinderSDKManagerProvider, digitalVaultBackUpServiceProvider, syncConfigurationPrefHelperProvider, nabSyncManagerProvider, nabUtilProvider, mPermissionManagerProvider, localFileDaoWrapperProvider, assetScannerSdkManagerProvider);
  }

  /**
   * Builds a checker directly without the stored providers; only SyncUtils stays a Provider, as
   * the checker's constructor requires.
   */
  public static SyncServiceChecker newInstance(Context context, Log log,
      Provider<SyncUtils> syncProvider, MessageMinderSDKManager msdkManager,
      DigitalVaultBackUpService backUpService,
      SyncConfigurationPrefHelper configurationPrefHelper, NabSyncManager nabSyncManager,
      NabUtil nabUtil, PermissionManager permissionManager,
      LocalFileDaoWrapper localFileDaoWrapper,
      AssetScannerSdkManager assetScannerSdkManager) {
    return new SyncServiceChecker(context, log, syncProvider, msdkManager, backUpService, configurationPrefHelper, nabSyncManager, nabUtil, permissionManager, localFileDaoWrapper, assetScannerSdkManager);
  }
}
