/*
 * Dagger-generated factory that builds a CloudAppSearchQueryResultHelper from nine dependency
 * providers. It is made through the constructor or the static create method. Each get() call then
 * resolves eight of the providers and passes the results to newInstance, which calls the helper's
 * constructor. The Calendar provider is the one exception: it is handed to the helper unresolved,
 * so the helper can ask it for a Calendar whenever it needs one. No scope is recorded, so every
 * get() call returns a newly constructed helper.
 */
package com.bridato.syncdrive.android.model.util.sync.dv;

import com.bridato.syncdrive.android.model.configuration.CloudAppApiConfigManager;
import com.bridato.syncdrive.android.model.util.CloudAppConverter;
import com.bridato.syncdrive.android.model.util.ThreadHelper;
import com.minonia.android.clientsync.ClientSyncUtil;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.clientsync.ClientSyncVaultCache;
import com.minonia.mobilecomponents.android.clientsync.managers.ClientSyncManagerFactory;
import com.minonia.mockable.android.text.TextUtils;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Calendar;

import javax.inject.Provider;

/**
 * The empty scope metadata marks this as an unscoped binding. Compare the Singleton-scoped
 * CloudAppVaultSyncManager_Factory in this package.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CloudAppSearchQueryResultHelper_Factory implements Factory<CloudAppSearchQueryResultHelper> {
  // Every provider field is stored once by the constructor and read only in get(). The factory
  // keeps no other state.
  private final Provider<Log> logProvider;

  private final Provider<CloudAppConverter> cloudAppConverterProvider;

  // Unlike the other fields, this provider is never resolved here. It is passed through as a
  // Provider<Calendar>.
  private final Provider<Calendar> calendarProvider;

  private final Provider<TextUtils> textUtilsProvider;

  private final Provider<ClientSyncManagerFactory> clientSyncManagerFactoryProvider;

  private final Provider<ClientSyncVaultCache> clientSyncVaultCacheProvider;

  private final Provider<ClientSyncUtil> clientSyncUtilProvider;

  private final Provider<ThreadHelper> threadHelperProvider;

  private final Provider<CloudAppApiConfigManager> apiConfigManagerProvider;

  // Stores the nine providers as given, with no null checks. A null provider only fails later,
  // when get() dereferences it. The parameter order matches create and newInstance.
  public CloudAppSearchQueryResultHelper_Factory(Provider<Log> logProvider,
      Provider<CloudAppConverter> cloudAppConverterProvider, Provider<Calendar> calendarProvider,
      Provider<TextUtils> textUtilsProvider,
      Provider<ClientSyncManagerFactory> clientSyncManagerFactoryProvider,
      Provider<ClientSyncVaultCache> clientSyncVaultCacheProvider,
      Provider<ClientSyncUtil> clientSyncUtilProvider, Provider<ThreadHelper> threadHelperProvider,
      Provider<CloudAppApiConfigManager> apiConfigManagerProvider) {
    this.logProvider = logProvider;
    this.cloudAppConverterProvider = cloudAppConverterProvider;
    this.calendarProvider = calendarProvider;
    this.textUtilsProvider = textUtilsProvider;
    this.clientSyncManagerFactoryProvider = clientSyncManagerFactoryProvider;
    this.clientSyncVaultCacheProvider = clientSyncVaultCacheProvider;
    this.clientSyncUtilProvider = clientSyncUtilProvider;
    this.threadHelperProvider = threadHelperProvider;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
  }

  @Override
  public CloudAppSearchQueryResultHelper get() {
    // The providers are resolved in parameter order on each call. Whether two calls share a Log,
    // converter and so on depends on how those providers are bound, not on this factory.
    return newInstance(logProvider.get(), cloudAppConverterProvider.get(), calendarProvider, textUtilsProvider.get(), clientSyncManagerFactoryProvider.get(), clientSyncVaultCacheProvider.get(), clientSyncUtilProvider.get(), threadHelperProvider.get(), apiConfigManagerProvider.get());
  }

  // Static entry point that only wraps the nine providers in a new factory. It resolves nothing
  // until get() is called.
  public static CloudAppSearchQueryResultHelper_Factory create(Provider<Log> logProvider,
      Provider<CloudAppConverter> cloudAppConverterProvider, Provider<Calendar> calendarProvider,
      Provider<TextUtils> textUtilsProvider,
      Provider<ClientSyncManagerFactory> clientSyncManagerFactoryProvider,
      Provider<ClientSyncVaultCache> clientSyncVaultCacheProvider,
      Provider<ClientSyncUtil> clientSyncUtilProvider, Provider<ThreadHelper> threadHelperProvider,
      Provider<CloudAppApiConfigManager> apiConfigManagerProvider) {
    return new CloudAppSearchQueryResultHelper_Factory(logProvider, cloudAppConverterProvider, calendarProvider, textUtilsProvider, clientSyncManagerFactoryProvider, clientSyncVaultCacheProvider, clientSyncUtilProvider, threadHelperProvider, apiConfigManagerProvider);
  }

  // Builds the helper directly from ready instances, bypassing the providers. The Calendar
  // argument must still be a Provider, because that is what the helper constructor takes.
  public static CloudAppSearchQueryResultHelper newInstance(Log log,
      CloudAppConverter cloudAppConverter, Provider<Calendar> calendarProvider,
      TextUtils textUtils, ClientSyncManagerFactory clientSyncManagerFactory,
      ClientSyncVaultCache clientSyncVaultCache, ClientSyncUtil clientSyncUtil,
      ThreadHelper threadHelper, CloudAppApiConfigManager apiConfigManager) {
    return new CloudAppSearchQueryResultHelper(log, cloudAppConverter, calendarProvider, textUtils, clientSyncManagerFactory, clientSyncVaultCache, clientSyncUtil, threadHelper, apiConfigManager);
  }
}
