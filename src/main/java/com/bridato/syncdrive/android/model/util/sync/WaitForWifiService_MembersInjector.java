/*
 * Fills the injected fields of a WaitForWifiService through Dagger's MembersInjector interface. It
 * holds one Provider per field and, on each injectMembers call, takes one value from every
 * provider and writes it straight into the package-private field. That write is why the class sits
 * in the same package as the service. The service's fields stay null until injectMembers has run
 * on that instance, so it must run before any lifecycle method reads them.
 */
package com.bridato.syncdrive.android.model.util.sync;

import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint;
import com.minonia.android.features.backup.CloudBackUpManager;
import com.minonia.android.networkmanager.reachability.Reachability;
import com.minonia.android.util.Log;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class WaitForWifiService_MembersInjector implements MembersInjector<WaitForWifiService> {
  private final Provider<Log> mLogProvider;

  private final Provider<SyncUtils> mSyncUtilsProvider;

  private final Provider<CloudBackUpManager> cloudBackUpManagerProvider;

  private final Provider<PreferencesEndPoint> mPreferencesEndPointProvider;

  private final Provider<Reachability> reachabilityProvider;

  /**
   * Only stores the providers; no dependency is created until injectMembers asks for it.
   */
  public WaitForWifiService_MembersInjector(Provider<Log> mLogProvider,
      Provider<SyncUtils> mSyncUtilsProvider,
      Provider<CloudBackUpManager> cloudBackUpManagerProvider,
      Provider<PreferencesEndPoint> mPreferencesEndPointProvider,
      Provider<Reachability> reachabilityProvider) {
    this.mLogProvider = mLogProvider;
    this.mSyncUtilsProvider = mSyncUtilsProvider;
    this.cloudBackUpManagerProvider = cloudBackUpManagerProvider;
    this.mPreferencesEndPointProvider = mPreferencesEndPointProvider;
    this.reachabilityProvider = reachabilityProvider;
  }

  /**
   * Static entry point equal to the constructor, returned as the MembersInjector interface type.
   */
  public static MembersInjector<WaitForWifiService> create(Provider<Log> mLogProvider,
      Provider<SyncUtils> mSyncUtilsProvider, Provider<CloudBackUpManager> cloudBackUpManagerProvider,
      Provider<PreferencesEndPoint> mPreferencesEndPointProvider,
      Provider<Reachability> reachabilityProvider) {
    return new WaitForWifiService_MembersInjector(mLogProvider, mSyncUtilsProvider, cloudBackUpManagerProvider, mPreferencesEndPointProvider, reachabilityProvider);
  }

  @Override
  public void injectMembers(WaitForWifiService instance) {
    // get() is called once per field per injection, so whether two services share an object
    // depends on each provider's own scope.
    injectMLog(instance, mLogProvider.get());
    injectMSyncUtils(instance, mSyncUtilsProvider.get());
    injectCloudBackUpManager(instance, cloudBackUpManagerProvider.get());
    injectMPreferencesEndPoint(instance, mPreferencesEndPointProvider.get());
    injectReachability(instance, reachabilityProvider.get());
  }

  /**
   * Each field also has a static setter so a single dependency can be assigned without the others;
   * the annotation names the exact field it writes.
   */
  @InjectedFieldSignature("com.bridato.syncdrive.android.model.util.sync.WaitForWifiService.mLog")
  public static void injectMLog(WaitForWifiService instance, Log mLog) {
    instance.mLog = mLog;
  }

  @InjectedFieldSignature("com.bridato.syncdrive.android.model.util.sync.WaitForWifiService.mSyncUtils")
  public static void injectMSyncUtils(WaitForWifiService instance, SyncUtils mSyncUtils) {
    instance.mSyncUtils = mSyncUtils;
  }

  @InjectedFieldSignature("com.bridato.syncdrive.android.model.util.sync.WaitForWifiService.cloudBackUpManager")
  public static void injectCloudBackUpManager(WaitForWifiService instance,
      CloudBackUpManager cloudBackUpManager) {
    instance.cloudBackUpManager = cloudBackUpManager;
  }

  @InjectedFieldSignature("com.bridato.syncdrive.android.model.util.sync.WaitForWifiService.mPreferencesEndPoint")
  public static void injectMPreferencesEndPoint(WaitForWifiService instance,
      PreferencesEndPoint mPreferencesEndPoint) {
    instance.mPreferencesEndPoint = mPreferencesEndPoint;
  }

  @InjectedFieldSignature("com.bridato.syncdrive.android.model.util.sync.WaitForWifiService.reachability")
  public static void injectReachability(WaitForWifiService instance, Reachability reachability) {
    instance.reachability = reachability;
  }
}
