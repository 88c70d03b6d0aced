/*
 * Builds NopLogOutHelper objects for Dagger by holding one Provider for each of the helper's
 * twenty-two constructor dependencies and turning them into arguments on every get() call. Sixteen
 * providers are resolved into plain objects before construction. The other six (data storage, the
 * call, SMS, MMS and RCS message state stores, and the NAB sync service handler factory) are
 * handed to the helper still as Provider objects, so any get() on them happens inside the helper
 * rather than here. The annotations mark the binding as unscoped and record a javax.inject.Named
 * qualifier among its dependencies.
 */
package com.minonia.verizon.lockedfolder.nop;

import android.content.Context;
import android.content.SharedPreferences;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.UsageManager;
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint;
import com.bridato.syncdrive.android.model.nab.NabSyncServiceHandlerFactory;
import com.bridato.syncdrive.android.model.thumbnails.LocalFileDao;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.bridato.syncdrive.android.model.util.sync.SyncConfigurationPrefHelper;
import com.bridato.syncdrive.android.model.util.sync.dv.SearchQueryResultHelper;
import com.minonia.android.features.logout.LogOutClearable;
import com.minonia.android.util.Log;
import com.minonia.android.util.PackageNameHelper;
import com.minonia.mobilecomponents.android.messageminder.MessageStateStore;
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsFeatureVerifier;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailService;
import com.minonia.mockable.android.content.IntentFactory;
import com.minonia.mockable.android.support.v4.content.LocalBroadcastManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Set;

import javax.inject.Provider;

/**
 * An empty scope value means unscoped, so every get() call constructs a fresh NopLogOutHelper and
 * calls get() again on each of the sixteen eagerly resolved providers.
 */
@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class NopLogOutHelper_Factory implements Factory<NopLogOutHelper> {
  private final Provider<Log> logProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ApiConfigManager> apiConfigManagerProvider;

  private final Provider<SyncConfigurationPrefHelper> syncConfigurationPrefHelperProvider;

  private final Provider<PreferencesEndPoint> preferencesEndPointProvider;

  private final Provider<PreferenceManager> preferenceManagerProvider;

  private final Provider<DataStorage> dataStorageProvider;

  private final Provider<LocalFileDao> localFileDaoProvider;

  private final Provider<SearchQueryResultHelper> searchQueryResultHelperProvider;

  private final Provider<RcsFeatureVerifier> rcsFeatureVerifierProvider;

  /**
   * This provider and the SMS, MMS and RCS store providers below all have the type
   * Provider<MessageStateStore>. The compiler cannot catch two of them being swapped, so their
   * relative order in the constructor, create(), get() and newInstance() must stay identical, or a
   * helper would silently receive the wrong store.
   */
  private final Provider<MessageStateStore> callMessageSyncStateStoreProvider;

  private final Provider<MessageStateStore> smsMessageSyncStateStoreProvider;

  private final Provider<MessageStateStore> mmsMessageSyncStateStoreProvider;

  /**
   * Resolved eagerly in get(), even though it sits between the MMS and RCS store providers, which
   * stay unresolved; its position in the argument lists is fixed by the helper's constructor, not
   * grouped by how it is passed.
   */
  private final Provider<SharedPreferences> messageManagerSharedPreferencesProvider;

  private final Provider<MessageStateStore> rcsMessageSyncStateStoreProvider;

  private final Provider<NabSyncServiceHandlerFactory> nabSyncServiceHandlerFactoryProvider;

  private final Provider<LocalBroadcastManager> localBroadcastManagerProvider;

  private final Provider<UsageManager> usageManagerProvider;

  private final Provider<ThumbnailService> thumbnailServiceProvider;

  /**
   * Resolved once per get(), so each helper keeps whatever set this provider returned at its
   * construction, empty or not, with no filtering or copying done here.
   */
  private final Provider<Set<LogOutClearable>> logOutClearablesProvider;

  private final Provider<IntentFactory> intentFactoryProvider;

  private final Provider<PackageNameHelper> packageNameHelperProvider;

  /**
   * Only stores the providers and resolves nothing, so building the factory creates no dependency
   * objects. Each parameter is assigned to the field of the same name, and the order must match
   * create() and the field list.
   */
  public NopLogOutHelper_Factory(Provider<Log> logProvider, Provider<Context> contextProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<SyncConfigurationPrefHelper> syncConfigurationPrefHelperProvider,
      Provider<PreferencesEndPoint> preferencesEndPointProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<DataStorage> dataStorageProvider, Provider<LocalFileDao> localFileDaoProvider,
      Provider<SearchQueryResultHelper> searchQueryResultHelperProvider,
      Provider<RcsFeatureVerifier> rcsFeatureVerifierProvider,
      Provider<MessageStateStore> callMessageSyncStateStoreProvider,
      Provider<MessageStateStore> smsMessageSyncStateStoreProvider,
      Provider<MessageStateStore> mmsMessageSyncStateStoreProvider,
      Provider<SharedPreferences> messageManagerSharedPreferencesProvider,
      Provider<MessageStateStore> rcsMessageSyncStateStoreProvider,
      Provider<NabSyncServiceHandlerFactory> nabSyncServiceHandlerFactoryProvider,
      Provider<LocalBroadcastManager> localBroadcastManagerProvider,
      Provider<UsageManager> usageManagerProvider,
      Provider<ThumbnailService> thumbnailServiceProvider,
      Provider<Set<LogOutClearable>> logOutClearablesProvider,
      Provider<IntentFactory> intentFactoryProvider,
      Provider<PackageNameHelper> packageNameHelperProvider) {
    this.logProvider = logProvider;
    this.contextProvider = contextProvider;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.syncConfigurationPrefHelperProvider = syncConfigurationPrefHelperProvider;
    this.preferencesEndPointProvider = preferencesEndPointProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.dataStorageProvider = dataStorageProvider;
    this.localFileDaoProvider = localFileDaoProvider;
    this.searchQueryResultHelperProvider = searchQueryResultHelperProvider;
    this.rcsFeatureVerifierProvider = rcsFeatureVerifierProvider;
    this.callMessageSyncStateStoreProvider = callMessageSyncStateStoreProvider;
    this.smsMessageSyncStateStoreProvider = smsMessageSyncStateStoreProvider;
    this.mmsMessageSyncStateStoreProvider = mmsMessageSyncStateStoreProvider;
    this.messageManagerSharedPreferencesProvider = messageManagerSharedPreferencesProvider;
    this.rcsMessageSyncStateStoreProvider = rcsMessageSyncStateStoreProvider;
    this.nabSyncServiceHandlerFactoryProvider = nabSyncServiceHandlerFactoryProvider;
    this.localBroadcastManagerProvider = localBroadcastManagerProvider;
    this.usageManagerProvider = usageManagerProvider;
    this.thumbnailServiceProvider = thumbnailServiceProvider;
    this.logOutClearablesProvider = logOutClearablesProvider;
    this.intentFactoryProvider = intentFactoryProvider;
    this.packageNameHelperProvider = packageNameHelperProvider;
  }

  @Override
  public NopLogOutHelper get() {
    // Java evaluates arguments left to right, so the sixteen provider get() calls run in this
    // exact order. If one of them throws, the calls after it never run and no helper is built.
    // dataStorageProvider, the four message store providers and
    // nabSyncServiceHandlerFactoryProvider are passed as the Provider objects themselves rather
    // than their values.
    return newInstance(logProvider.get(), contextProvider.get(), apiConfigManagerProvider.get(), syncConfigurationPrefHelperProvider.get(), preferencesEndPointProvider.get(), preferenceManagerProvider.get(), dataStorageProvider, localFileDaoProvider.get(), searchQueryResultHelperProvider.get(), rcsFeatureVerifierProvider.get(), callMessageSyncStateStoreProvider, smsMessageSyncStateStoreProvider, mmsMessageSyncStateStoreProvider, messageManagerSharedPreferencesProvider.get(), rcsMessageSyncStateStoreProvider, nabSyncServiceHandlerFactoryProvider, localBroadcastManagerProvider.get(), usageManagerProvider.get(), thumbnailServiceProvider.get(), logOutClearablesProvider.get(), intentFactoryProvider.get(), packageNameHelperProvider.get());
  }

  /**
   * Static entry point that simply forwards to the constructor in the same argument order. Unlike
   * the argument-free factories in this package, it returns a new factory on every call, because
   * each factory is bound to the providers it was given.
   */
  public static NopLogOutHelper_Factory create(Provider<Log> logProvider,
      Provider<Context> contextProvider, Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<SyncConfigurationPrefHelper> syncConfigurationPrefHelperProvider,
      Provider<PreferencesEndPoint> preferencesEndPointProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<DataStorage> dataStorageProvider, Provider<LocalFileDao> localFileDaoProvider,
      Provider<SearchQueryResultHelper> searchQueryResultHelperProvider,
      Provider<RcsFeatureVerifier> rcsFeatureVerifierProvider,
      Provider<MessageStateStore> callMessageSyncStateStoreProvider,
      Provider<MessageStateStore> smsMessageSyncStateStoreProvider,
      Provider<MessageStateStore> mmsMessageSyncStateStoreProvider,
      Provider<SharedPreferences> messageManagerSharedPreferencesProvider,
      Provider<MessageStateStore> rcsMessageSyncStateStoreProvider,
      Provider<NabSyncServiceHandlerFactory> nabSyncServiceHandlerFactoryProvider,
      Provider<LocalBroadcastManager> localBroadcastManagerProvider,
      Provider<UsageManager> usageManagerProvider, Provider<ThumbnailService> thumbnailServiceProvider,
      Provider<Set<LogOutClearable>> logOutClearablesProvider,
      Provider<IntentFactory> intentFactoryProvider,
      Provider<PackageNameHelper> packageNameHelperProvider) {
    return new NopLogOutHelper_Factory(logProvider, contextProvider, apiConfigManagerProvider, syncConfigurationPrefHelperProvider, preferencesEndPointProvider, preferenceManagerProvider, dataStorageProvider, localFileDaoProvider, searchQueryResultHelperProvider, rcsFeatureVerifierProvider, callMessageSyncStateStoreProvider, smsMessageSyncStateStoreProvider, mmsMessageSyncStateStoreProvider, messageManagerSharedPreferencesProvider, rcsMessageSyncStateStoreProvider, nabSyncServiceHandlerFactoryProvider, localBroadcastManagerProvider, usageManagerProvider, thumbnailServiceProvider, logOutClearablesProvider, intentFactoryProvider, packageNameHelperProvider);
  }

  /**
   * Builds a helper directly from ready values without this factory's providers, and get()
   * delegates to it. Six parameters are still Provider types, matching the NopLogOutHelper
   * constructor, so a direct caller must supply providers for data storage, the four message
   * stores and the NAB handler factory.
   */
  public static NopLogOutHelper newInstance(Log log, Context context,
      ApiConfigManager apiConfigManager,
      SyncConfigurationPrefHelper syncConfigurationPrefHelper,
      PreferencesEndPoint preferencesEndPoint, PreferenceManager preferenceManager,
      Provider<DataStorage> dataStorage, LocalFileDao localFileDao,
      SearchQueryResultHelper searchQueryResultHelper, RcsFeatureVerifier rcsFeatureVerifier,
      Provider<MessageStateStore> callMessageSyncStateStore,
      Provider<MessageStateStore> smsMessageSyncStateStore,
      Provider<MessageStateStore> mmsMessageSyncStateStore,
      SharedPreferences messageManagerSharedPreferences,
      Provider<MessageStateStore> rcsMessageSyncStateStore,
      Provider<NabSyncServiceHandlerFactory> nabSyncServiceHandlerFactory,
      LocalBroadcastManager localBroadcastManager, UsageManager usageManager,
      ThumbnailService thumbnailService, Set<LogOutClearable> logOutClearables,
      IntentFactory intentFactory, PackageNameHelper packageNameHelper) {
    return new NopLogOutHelper(log, context, apiConfigManager, syncConfigurationPrefHelper, preferencesEndPoint, preferenceManager, dataStorage, localFileDao, searchQueryResultHelper, rcsFeatureVerifier, callMessageSyncStateStore, smsMessageSyncStateStore, mmsMessageSyncStateStore, messageManagerSharedPreferences, rcsMessageSyncStateStore, nabSyncServiceHandlerFactory, localBroadcastManager, usageManager, thumbnailService, logOutClearables, intentFactory, packageNameHelper);
  }
}
