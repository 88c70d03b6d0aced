/*
 * Builds ClientSyncVaultCache objects for the dependency graph. The constructor takes one Provider
 * for each of the nineteen dependencies and only stores them. get then asks every provider for a
 * value, in constructor order, and passes the values to newInstance, which calls the
 * ClientSyncVaultCache constructor. create is a static way to build the factory, and newInstance
 * can be called on its own when the caller already holds every dependency. The factory keeps no
 * built object, so each get call returns a new cache.
 */
package com.minonia.mobilecomponents.android.clientsync;

import android.content.ContentResolver;

import com.minonia.android.coroutines.CoroutineContextProvider;
import com.minonia.android.util.Converter;
import com.minonia.android.util.Log;
import com.minonia.android.util.StringToDateConverter;
import com.minonia.mobilecomponents.android.clientsync.configurable.ClientSyncConfigurable;
import com.minonia.mobilecomponents.android.clientsync.converters.ClientSyncFolderItemConverter;
import com.minonia.mobilecomponents.android.clientsync.features.privatefolder.PrivateVaultDatabase;
import com.minonia.mobilecomponents.android.clientsync.features.securefolder.SecureVaultDataBase;
import com.minonia.mobilecomponents.android.clientsync.provider.VaultContract;
import com.minonia.mobilecomponents.android.clientsync.provider.VaultDatabase;
import com.minonia.mobilecomponents.android.clientsync.provider.VaultDatabaseHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The Named qualifier recorded here is what tells the two String dependencies apart in the graph,
 * since they share a type.
 */
@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class ClientSyncVaultCache_Factory implements Factory<ClientSyncVaultCache> {
  // Each provider field says how to obtain one constructor argument; the value is fetched only
  // when get runs, not when the factory is built.
  private final Provider<Log> logProvider;

  private final Provider<ContentResolver> contentResolverProvider;

  private final Provider<VaultContract.File> fileProvider;

  private final Provider<Converter> converterProvider;

  private final Provider<ClientSyncConfigurable> clientSyncConfigurableProvider;

  // One of two String providers; the compiler cannot tell it from localAssetsDateProvider, so
  // passing the two in swapped order still compiles but swaps their values in the cache.
  private final Provider<String> unknownTimelineProvider;

  // Must stay directly after unknownTimelineProvider in every argument list in this class so that
  // it matches the constructor's parameter order.
  private final Provider<String> localAssetsDateProvider;

  // Each VaultContract provider has its own nested type, so mixing up their order fails to
  // compile, unlike the String pair.
  private final Provider<VaultContract.PrintFolder> printFolderJoinProvider;

  private final Provider<VaultContract.Screenshot> screenShotFolderJoinProvider;

  private final Provider<VaultContract.ScanPathAlbums> scanPathAlbumsFolderJoinProvider;

  private final Provider<VaultContract.ClientGenerated> clientGeneratedAlbumsFolderJoinProvider;

  private final Provider<ClientSyncFolderItemConverter> clientSyncFolderItemConverterProvider;

  private final Provider<VaultDatabaseHelper> vaultDatabaseHelperProvider;

  private final Provider<VaultContract.Repository> repositoryProvider;

  // The three database providers are fetched independently in get; whether they return shared
  // objects depends on their own bindings, not on this factory.
  private final Provider<PrivateVaultDatabase> privateVaultDatabaseProvider;

  private final Provider<SecureVaultDataBase> secureVaultDataBaseProvider;

  private final Provider<VaultDatabase> vaultDatabaseProvider;

  private final Provider<CoroutineContextProvider> contextPoolProvider;

  private final Provider<StringToDateConverter> stringToDateConverterProvider;

  // Stores the providers without calling them, so building the factory creates none of the
  // dependencies.
  public ClientSyncVaultCache_Factory(Provider<Log> logProvider,
      Provider<ContentResolver> contentResolverProvider, Provider<VaultContract.File> fileProvider,
      Provider<Converter> converterProvider,
      Provider<ClientSyncConfigurable> clientSyncConfigurableProvider,
      Provider<String> unknownTimelineProvider, Provider<String> localAssetsDateProvider,
      Provider<VaultContract.PrintFolder> printFolderJoinProvider,
      Provider<VaultContract.Screenshot> screenShotFolderJoinProvider,
      Provider<VaultContract.ScanPathAlbums> scanPathAlbumsFolderJoinProvider,
      Provider<VaultContract.ClientGenerated> clientGeneratedAlbumsFolderJoinProvider,
      Provider<ClientSyncFolderItemConverter> clientSyncFolderItemConverterProvider,
      Provider<VaultDatabaseHelper> vaultDatabaseHelperProvider,
      Provider<VaultContract.Repository> repositoryProvider,
      Provider<PrivateVaultDatabase> privateVaultDatabaseProvider,
      Provider<SecureVaultDataBase> secureVaultDataBaseProvider,
      Provider<VaultDatabase> vaultDatabaseProvider,
      Provider<CoroutineContextProvider> contextPoolProvider,
      Provider<StringToDateConverter> stringToDateConverterProvider) {
    this.logProvider = logProvider;
    this.contentResolverProvider = contentResolverProvider;
    this.fileProvider = fileProvider;
    this.converterProvider = converterProvider;
    this.clientSyncConfigurableProvider = clientSyncConfigurableProvider;
    this.unknownTimelineProvider = unknownTimelineProvider;
    this.localAssetsDateProvider = localAssetsDateProvider;
    this.printFolderJoinProvider = printFolderJoinProvider;
    this.screenShotFolderJoinProvider = screenShotFolderJoinProvider;
    this.scanPathAlbumsFolderJoinProvider = scanPathAlbumsFolderJoinProvider;
    this.clientGeneratedAlbumsFolderJoinProvider = clientGeneratedAlbumsFolderJoinProvider;
    this.clientSyncFolderItemConverterProvider = clientSyncFolderItemConverterProvider;
    this.vaultDatabaseHelperProvider = vaultDatabaseHelperProvider;
    this.repositoryProvider = repositoryProvider;
    this.privateVaultDatabaseProvider = privateVaultDatabaseProvider;
    this.secureVaultDataBaseProvider = secureVaultDataBaseProvider;
    this.vaultDatabaseProvider = vaultDatabaseProvider;
    this.contextPoolProvider = contextPoolProvider;
    this.stringToDateConverterProvider = stringToDateConverterProvider;
  }

  @Override
  public ClientSyncVaultCache get() {
    // Calls get on every provider each time, in parameter order. A provider that makes new objects
    // therefore gives each cache its own. An exception from any provider stops construction and
    // propagates to the caller.
    return newInstance(logProvider.get(), contentResolverProvider.get(), fileProvider.get(), converterProvider.get(), clientSyncConfigurableProvider.get(), unknownTimelineProvider.get(), localAssetsDateProvider.get(), printFolderJoinProvider.get(), screenShotFolderJoinProvider.get(), scanPathAlbumsFolderJoinProvider.get(), clientGeneratedAlbumsFolderJoinProvider.get(), clientSyncFolderItemConverterProvider.get(), vaultDatabaseHelperProvider.get(), repositoryProvider.get(), privateVaultDatabaseProvider.get(), secureVaultDataBaseProvider.get(), vaultDatabaseProvider.get(), contextPoolProvider.get(), stringToDateConverterProvider.get());
  }

  // Static equivalent of the constructor with the same argument order; it only wraps the call to
  // new.
  public static ClientSyncVaultCache_Factory create(Provider<Log> logProvider,
      Provider<ContentResolver> contentResolverProvider, Provider<VaultContract.File> fileProvider,
      Provider<Converter> converterProvider,
      Provider<ClientSyncConfigurable> clientSyncConfigurableProvider,
      Provider<String> unknownTimelineProvider, Provider<String> localAssetsDateProvider,
      Provider<VaultContract.PrintFolder> printFolderJoinProvider,
      Provider<VaultContract.Screenshot> screenShotFolderJoinProvider,
      Provider<VaultContract.ScanPathAlbums> scanPathAlbumsFolderJoinProvider,
      Provider<VaultContract.ClientGenerated> clientGeneratedAlbumsFolderJoinProvider,
      Provider<ClientSyncFolderItemConverter> clientSyncFolderItemConverterProvider,
      Provider<VaultDatabaseHelper> vaultDatabaseHelperProvider,
      Provider<VaultContract.Repository> repositoryProvider,
      Provider<PrivateVaultDatabase> privateVaultDatabaseProvider,
      Provider<SecureVaultDataBase> secureVaultDataBaseProvider,
      Provider<VaultDatabase> vaultDatabaseProvider,
      Provider<CoroutineContextProvider> contextPoolProvider,
      Provider<StringToDateConverter> stringToDateConverterProvider) {
    return new ClientSyncVaultCache_Factory(logProvider, contentResolverProvider, fileProvider, converterProvider, clientSyncConfigurableProvider, unknownTimelineProvider, localAssetsDateProvider, printFolderJoinProvider, screenShotFolderJoinProvider, scanPathAlbumsFolderJoinProvider, clientGeneratedAlbumsFolderJoinProvider, clientSyncFolderItemConverterProvider, vaultDatabaseHelperProvider, repositoryProvider, privateVaultDatabaseProvider, secureVaultDataBaseProvider, vaultDatabaseProvider, contextPoolProvider, stringToDateConverterProvider);
  }

  // Builds the cache directly from ready values without any providers. get uses it, and manual
  // callers must pass arguments in the constructor's order, with unknownTimeline before
  // localAssetsDate.
  public static ClientSyncVaultCache newInstance(Log log, ContentResolver contentResolver,
      VaultContract.File file, Converter converter, ClientSyncConfigurable clientSyncConfigurable,
      String unknownTimeline, String localAssetsDate, VaultContract.PrintFolder printFolderJoin,
      VaultContract.Screenshot screenShotFolderJoin,
      VaultContract.ScanPathAlbums scanPathAlbumsFolderJoin,
      VaultContract.ClientGenerated clientGeneratedAlbumsFolderJoin,
      ClientSyncFolderItemConverter clientSyncFolderItemConverter,
      VaultDatabaseHelper vaultDatabaseHelper, VaultContract.Repository repository,
      PrivateVaultDatabase privateVaultDatabase, SecureVaultDataBase secureVaultDataBase,
      VaultDatabase vaultDatabase, CoroutineContextProvider contextPool,
      StringToDateConverter stringToDateConverter) {
    return new ClientSyncVaultCache(log, contentResolver, file, converter, clientSyncConfigurable, unknownTimeline, localAssetsDate, printFolderJoin, screenShotFolderJoin, scanPathAlbumsFolderJoin, clientGeneratedAlbumsFolderJoin, clientSyncFolderItemConverter, vaultDatabaseHelper, repository, privateVaultDatabase, secureVaultDataBase, vaultDatabase, contextPool, stringToDateConverter);
  }
}
