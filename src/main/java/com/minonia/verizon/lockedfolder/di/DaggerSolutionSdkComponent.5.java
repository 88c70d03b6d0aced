package com.minonia.verizon.lockedfolder.di;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import com.torsavio.android.systeminfo.AndroidSystemInfo;
import com.torsavio.android.systeminfo.AndroidSystemInfo_Factory;
import com.torsavio.android.systeminfo.SubscriptionManager_Factory;
import com.google.gson.Gson;
import com.bridato.syncdrive.android.model.application.ErrorListener;
import com.bridato.syncdrive.android.model.application.NopErrorListener;
import com.bridato.syncdrive.android.model.application.NopErrorListener_Factory;
import com.bridato.syncdrive.android.model.cipher.EncryptionConfiguration;
import com.bridato.syncdrive.android.model.cipher.EncryptionConfiguration_Factory;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.DebugProperties;
import com.bridato.syncdrive.android.model.configuration.DebugProperties_Factory;
import com.bridato.syncdrive.android.model.configuration.DeviceProperties;
import com.bridato.syncdrive.android.model.configuration.DevicePropertiesImpl;
import com.bridato.syncdrive.android.model.configuration.DevicePropertiesImpl_Factory;
import com.bridato.syncdrive.android.model.configuration.FeatureManager;
import com.bridato.syncdrive.android.model.configuration.FeatureManager_Factory;
import com.bridato.syncdrive.android.model.datalayer.snc.FeatureFlag;
import com.bridato.syncdrive.android.model.datalayer.store.preferences.CloudAppPreferencesEndPointImpl;
import com.bridato.syncdrive.android.model.datalayer.store.preferences.CloudAppPreferencesEndPointImpl_Factory;
import com.bridato.syncdrive.android.model.device.DeviceDetails;
import com.bridato.syncdrive.android.model.device.DeviceDetails_Factory;
import com.bridato.syncdrive.android.model.permission.PermissionManager;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage_Factory;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.DataStorage_Factory;
import com.bridato.syncdrive.android.model.util.LogImpl;
import com.bridato.syncdrive.android.model.util.LogImpl_Factory;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.bridato.syncdrive.android.model.util.PreferenceManager_Factory;
import com.minonia.android.analytics.service.localytics.LocalyticsLibraryModule;
import com.minonia.android.appconfigs.AppConfigManager;
import com.minonia.android.appconfigs.AppConfigManager_Factory;
import com.minonia.android.appconfigs.AppConfigUpdater;
import com.minonia.android.appconfigs.AppConfigUpdater_Factory;
import com.minonia.android.appconfigs.AppConfigs;
import com.minonia.android.appconfigs.AppConfigs_Factory;
import com.minonia.android.appconfigs.utils.AppConfigUtils;
import com.minonia.android.appconfigs.utils.AppConfigUtils_Factory;
import com.minonia.android.appconfigs.utils.GsonUtils;
import com.minonia.android.appconfigs.utils.GsonUtils_Factory;
import com.minonia.android.authentication.di.AuthModule;
import com.minonia.android.clientsync.di.ClientSyncHelperModule;
import com.minonia.android.coroutines.CoroutineContextProvider_Factory;
import com.minonia.android.di.DvtModelModule;
import com.minonia.android.di.Id3Module;
import com.minonia.android.di.ModelLibraryModule;
import com.minonia.android.di.ModelLibraryModule_ProvideActivityManagerFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideAnalyticsHandlerFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideApplicationDebugFileFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideConfigurationFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideContentResolverFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideContextFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideLogFactory;
import com.minonia.android.di.ModelLibraryModule_ProvidePackageManagerFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideResourcesFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideScreenLayoutFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideSessionManagerFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideStorageManagerFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideTelephonyManagerFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideWindowManagerFactory;
import com.minonia.android.di.ModelLibraryModule_ProvidesTargetSdkVersionFactory;
import com.minonia.android.network.NetworkBuildServices_Factory;
import com.minonia.android.network.NetworkManager;
import com.minonia.android.network.NetworkManager_Factory;
import com.minonia.android.network.OkHttpClientServices_Factory;
import com.minonia.android.network.RetrofitApiServices_Factory;
import com.minonia.android.network.RetrofitServices_Factory;
import com.minonia.android.network.dagger.CloudNetworkModule;
import com.minonia.android.network.dagger.CloudNetworkModule_ProvideNetworkLogger$model_releaseFactory;
import com.minonia.android.network.dagger.CloudNetworkModule_ProvideSncConfigApi$model_releaseFactory;
import com.minonia.android.network.dagger.NetworkDaggerModule;
import com.minonia.android.network.dagger.NetworkDaggerModule_ProvideGsonFactory;
import com.minonia.android.networkmanager.di.NetworkAndroidDaggerModule;
import com.minonia.android.notification.dagger.NotificationDaggerModule;
import com.minonia.android.snc.provider.SncConfigProvider_Factory;
import com.minonia.android.uservalidation.di.UserValidationApiModule;
import com.minonia.android.util.Converter;
import com.minonia.android.util.Converter_Factory;
import com.minonia.android.util.Log;
import com.minonia.android.util.PackageNameHelper;
import com.minonia.android.util.PackageNameHelper_Factory;
import com.minonia.android.util.StringToDateConverter_Factory;
import com.minonia.mobilecomponents.android.assetscanner.AssetScannerModule;
import com.minonia.mobilecomponents.android.common.service.CapabilityManager;
import com.minonia.mobilecomponents.android.dvapi.di.DvApiModule;
import com.minonia.mobilecomponents.android.dvtransfer.dagger.DvtDaggerModule;
import com.minonia.mobilecomponents.android.messageminder.dagger.MMDaggerModule;
import com.minonia.mobilecomponents.android.privatefolder.sdk.di.PrivateFolderHeadlessCommonModule;
import com.minonia.mobilecomponents.android.privatefolder.sdk.di.PrivateFolderHeadlessCommonModule_ProvideDevicePropertiesFactory;
import com.minonia.mobilecomponents.android.privatefolder.sdk.di.PrivateFolderHeadlessCommonModule_ProvideLogCatPrefixTag$private_folder_sdk_releaseFactory;
import com.minonia.mobilecomponents.android.privatefolder.sdk.di.PrivateFolderHeadlessCommonModule_ProvidesEncryptionFactory;
import com.minonia.mobilecomponents.android.privatefolder.sdk.di.PrivateFolderHeadlessModule;
import com.minonia.mobilecomponents.android.privatefolder.ux.di.PrivateFolderUxProviderModule;
import com.minonia.mobilecomponents.android.snc.SncConfig_Factory;
import com.minonia.mobilecomponents.android.snc.manager.ConfigurationManager;
import com.minonia.mobilecomponents.android.snc.manager.ConfigurationManager_Factory;
import com.minonia.mobilecomponents.android.snc.manager.ConfigurationSdk;
import com.minonia.mobilecomponents.android.snc.manager.ConfigurationSdk_Factory;
import com.minonia.mobilecomponents.android.snc.network.SncNetworkManager_Factory;
import com.minonia.mobilecomponents.android.snc.network.SncRequestHeaderBuilder_Factory;
import com.minonia.mobilecomponents.android.snc.parser.XmlConfigParser;
import com.minonia.mobilecomponents.android.snc.parser.XmlConfigParser_Factory;
import com.minonia.mobilecomponents.android.snc.parser.XmlConfigParser_Factory_Impl;
import com.minonia.mobilecomponents.android.snc.pinning.ConfigVerifier;
import com.minonia.mobilecomponents.android.snc.pinning.ConfigVerifier_Factory;
import com.minonia.mobilecomponents.android.snc.pinning.SignatureVerifier_Factory;
import com.minonia.mobilecomponents.android.snc.store.ConfigMerger;
import com.minonia.mobilecomponents.android.snc.store.ConfigMerger_Factory;
import com.minonia.mobilecomponents.android.snc.store.MergeOrderStore;
import com.minonia.mobilecomponents.android.snc.store.MergeOrderStore_Factory;
import com.minonia.mobilecomponents.android.snc.store.SncConfigStore_Factory;
import com.minonia.mobilecomponents.android.snc.utils.SncConfigUtils_Factory;
import com.minonia.mobilecomponents.android.snc.utils.SncConverter_Factory;
import com.minonia.mobilecomponents.android.storage.HandsetStorageHandler;
import com.minonia.mobilecomponents.android.storage.HandsetStorageHandler_Factory;
import com.minonia.mobilecomponents.android.storage.HandsetStorageHtc;
import com.minonia.mobilecomponents.android.storage.HandsetStorageHtc_Factory;
import com.minonia.mobilecomponents.android.storage.HandsetStorageOfficial;
import com.minonia.mobilecomponents.android.storage.HandsetStorageOfficial_Factory;
import com.minonia.mobilecomponents.android.storage.HandsetStorageOther;
import com.minonia.mobilecomponents.android.storage.HandsetStorageOther_Factory;
import com.minonia.mobilecomponents.android.storage.HandsetStorageSamsung;
import com.minonia.mobilecomponents.android.storage.HandsetStorageSamsung_Factory;
import com.minonia.mobilecomponents.android.storage.HandsetStorageSony;
import com.minonia.mobilecomponents.android.storage.HandsetStorageSony_Factory;
import com.minonia.mobilecomponents.android.storage.Storage_Factory;
import com.minonia.mobilecomponents.android.storage.di.StorageLibraryModule;
import com.minonia.mobilecomponents.android.storage.di.StorageLibraryModule_ProvideFileInputStreamFactoryFactory;
import com.minonia.mobilecomponents.android.storage.di.StorageLibraryModule_ProvideFileOutputStreamFactoryFactory;
import com.minonia.mobilecomponents.android.storage.io.FileInputStreamFactory;
import com.minonia.mobilecomponents.android.storage.io.FileInputStreamFactoryImpl_Factory;
import com.minonia.mobilecomponents.android.storage.io.FileOutputStreamFactory;
import com.minonia.mobilecomponents.android.storage.io.FileOutputStreamFactoryImpl;
import com.minonia.mobilecomponents.android.storage.io.FileOutputStreamFactoryImpl_Factory;
import com.minonia.mobilecomponents.android.storage.io.StreamOutputCollection_Factory;
import com.minonia.mobilecomponents.android.thumbnailmanager.dagger.ThumbnailDaggerModule;
import com.minonia.mobilecomponents.android.thumbnailmanager.model.HttpRequestData;
import com.minonia.mobilecomponents.android.thumbnailmanager.model.HttpRequestData_Factory;
import com.minonia.mobilecomponents.android.thumbnailmanager.model.HttpRequestData_HttpRequestDataFactory_Impl;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.di.VzPrivateFolderUxProviderCommonModule;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.di.VzPrivateFolderUxProviderModule;
import com.minonia.mockable.android.os.Build;
import com.minonia.mockable.android.os.Build_Factory;
import com.minonia.mockable.android.os.Environment;
import com.minonia.mockable.android.os.Environment_Factory;
import com.minonia.mockable.android.os.LooperUtils;
import com.minonia.mockable.android.os.LooperUtils_Factory;
import com.minonia.mockable.android.os.StatFsFactory_Factory;
import com.minonia.mockable.android.text.TextUtils_Factory;
import com.minonia.mockable.android.util.Base64Util;
import com.minonia.mockable.android.util.Base64Util_Factory;
import com.minonia.mockable.android.widget.ToastFactory_Factory;
import com.minonia.mockable.google.gson.GsonFactory;
import com.minonia.mockable.google.gson.GsonFactory_Factory;
import com.minonia.mockable.java.io.FileFactory;
import com.minonia.mockable.java.io.FileFactory_Factory;
import com.minonia.nab.sync.NabSyncApiLibraryModule;
import com.minonia.verizon.lockedfolder.nop.NopSyncNotificationListener;
import com.minonia.verizon.lockedfolder.nop.NopSyncNotificationListener_Factory;
import com.minonia.verizon.lockedfolder.nop.di.ModelNopModule;
import com.minonia.verizon.lockedfolder.nop.di.ModelNopModule_ProvideAttributeBuildType$lockedfolder_sdk_releaseFactory;
import com.minonia.verizon.lockedfolder.nop.di.ModelNopModule_ProvideAttributeDebuggable$lockedfolder_sdk_releaseFactory;
import com.minonia.verizon.lockedfolder.nop.di.ModelNopModule_ProvideAttributeDevOptionsEnabled$lockedfolder_sdk_releaseFactory;
import com.minonia.verizon.lockedfolder.nop.di.ModelNopModule_ProvideErrorListener$lockedfolder_sdk_releaseFactory;
import com.minonia.verizon.lockedfolder.nop.di.ModelNopModule_ProvideSyncNotificationListener$lockedfolder_sdk_releaseFactory;
import com.minonia.verizon.lockedfolder.snc.LockedFolderFeatureFlag;
import com.minonia.verizon.lockedfolder.snc.LockedFolderFeatureFlag_Factory;
import com.minonia.vzauthentication.di.VZAuthenticationModule;
import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;
import java.util.concurrent.ExecutorService;

/**
 * Dagger-generated component. Every binding is wired as a Provider, and nothing is built until
 * some caller first asks a provider for it.
 */
@DaggerGenerated
public final class DaggerSolutionSdkComponent {

  /**
   * Holds one Provider field per binding. Two fields that hold the same provider are always the
   * same binding, so every consumer sees the same scoping.
   */
  public static final class SolutionSdkComponentImpl implements SolutionSdkComponent {
    private Provider<AndroidSystemInfo> androidSystemInfoProvider;

    private Provider<ApiConfigManager> apiConfigManagerProvider;

    private Provider<AppConfigManager> appConfigManagerProvider;

    private Provider<AppConfigUpdater> appConfigUpdaterProvider;

    private Provider<AppConfigUtils> appConfigUtilsProvider;

    private Provider<AppConfigs> appConfigsProvider;

    private Provider<Application> applicationProvider;

    private Provider<AuthenticationStorage> authenticationStorageProvider;

    private Provider<Base64Util> base64UtilProvider;

    private Provider<Build> buildProvider;

    private Provider<CloudAppPreferencesEndPointImpl> cloudAppPreferencesEndPointImplProvider;

    private Provider<ConfigMerger> configMergerProvider;

    private Provider<ConfigVerifier> configVerifierProvider;

    private Provider<ConfigurationManager> configurationManagerProvider;

    private Provider<ConfigurationSdk> configurationSdkProvider;

    private Provider<Converter> converterProvider;

    /**
     * This is the com.bridato.syncdrive.android.model.util.Converter binding. It is a different
     * type from the com.minonia.android.util.Converter held by converterProvider, and the two
     * names differ only by the trailing 2.
     */
    private Provider<com.bridato.syncdrive.android.model.util.Converter> converterProvider2;

    private Provider<DataStorage> dataStorageProvider;

    private Provider<DebugProperties> debugPropertiesProvider;

    private Provider<DeviceDetails> deviceDetailsProvider;

    private Provider<DevicePropertiesImpl> devicePropertiesImplProvider;

    private Provider<EncryptionConfiguration> encryptionConfigurationProvider;

    private Provider<Environment> environmentProvider;

    /**
     * Despite the generic name, this holds the assisted XmlConfigParser.Factory. Each create call
     * through it builds a new parser.
     */
    private Provider<XmlConfigParser.Factory> factoryProvider;

    private Provider<FeatureManager> featureManagerProvider;

    private Provider<FileFactory> fileFactoryProvider;

    private Provider<FileOutputStreamFactoryImpl> fileOutputStreamFactoryImplProvider;

    private Provider<GsonFactory> gsonFactoryProvider;

    private Provider<GsonUtils> gsonUtilsProvider;

    private Provider<HandsetStorageHandler> handsetStorageHandlerProvider;

    private Provider<HandsetStorageHtc> handsetStorageHtcProvider;

    private Provider<HandsetStorageOfficial> handsetStorageOfficialProvider;

    private Provider<HandsetStorageOther> handsetStorageOtherProvider;

    private Provider<HandsetStorageSamsung> handsetStorageSamsungProvider;

    private Provider<HandsetStorageSony> handsetStorageSonyProvider;

    private Provider<HttpRequestData.HttpRequestDataFactory> httpRequestDataFactoryProvider;

    /**
     * Stored as the concrete factory, not as a Provider, because createFactoryProvider on the
     * assisted-factory implementation takes this type directly.
     */
    private HttpRequestData_Factory httpRequestDataProvider;

    private Provider<LockedFolderFeatureFlag> lockedFolderFeatureFlagProvider;

    private Provider<LogImpl> logImplProvider;

    private Provider<LooperUtils> looperUtilsProvider;

    private Provider<MergeOrderStore> mergeOrderStoreProvider;

    /**
     * Raw type, so nothing checks the element type at compile time. A wrong binding would only
     * show up as a ClassCastException inside the consumer.
     */
    private Provider networkBuildServicesProvider;

    private Provider<NetworkManager> networkManagerProvider;

    private Provider<NopErrorListener> nopErrorListenerProvider;

    private Provider<NopSyncNotificationListener> nopSyncNotificationListenerProvider;

    /**
     * Raw type, like networkBuildServicesProvider, so it has no compile-time element check.
     */
    private Provider okHttpClientServicesProvider;

    private Provider<PackageNameHelper> packageNameHelperProvider;

    private Provider<PermissionManager> permissionManagerProvider;

    private Provider<PreferenceManager> preferenceManagerProvider;

    private Provider<ActivityManager> provideActivityManagerProvider;

    private Provider<ExecutorService> provideAnalyticsHandlerProvider;

    private Provider<String> provideApplicationDebugFileProvider;

    private Provider<String> provideAttributeBuildType$lockedfolder_sdk_releaseProvider;

    private Provider<Boolean> provideAttributeDebuggable$lockedfolder_sdk_releaseProvider;

    private Provider<Boolean> provideAttributeDevOptionsEnabled$lockedfolder_sdk_releaseProvider;

    private Provider<CapabilityManager> provideCapabilityManagerProvider;

    private Provider<Configuration> provideConfigurationProvider;

    private Provider<ContentResolver> provideContentResolverProvider;

    private Provider<Context> provideContextProvider;

    private Provider<DeviceProperties> provideDevicePropertiesProvider;

    private Provider<ErrorListener> provideErrorListener$lockedfolder_sdk_releaseProvider;

    private Provider<FeatureFlag> provideFeatureFlag$lockedfolder_sdk_releaseProvider;

    private Provider<FileInputStreamFactory> provideFileInputStreamFactoryProvider;

    private Provider<FileOutputStreamFactory> provideFileOutputStreamFactoryProvider;

    private Provider<Gson> provideGsonProvider;

    private Provider<String> provideLanguageRegionProvider;

    private Provider<String> provideLogCatPrefixTag$private_folder_sdk_releaseProvider;

    private Provider<Log> provideLogProvider;

    private Provider<PackageManager> providePackageManagerProvider;

    /**
     * Wires the graph in dependency order. Each factory copies the provider references it is given
     * at the moment it is created. If a line moved above the assignment of a field it reads, that
     * factory would keep a null and fail on its first get(). Cycles are broken with
     * DelegateFactory placeholders instead. DoubleCheck wrappers create their instance lazily and
     * at most once, with double-checked locking. Unwrapped factories create a new instance on
     * every get(). The raw Provider casts are why unchecked warnings are suppressed: type safety
     * depends on each factory producing the type its field declares.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final SolutionSdkProviderModule solutionSdkProviderModuleParam,
        final ModelNopModule modelNopModuleParam,
        final VzPrivateFolderUxProviderModule vzPrivateFolderUxProviderModuleParam,
        final PrivateFolderUxProviderModule privateFolderUxProviderModuleParam,
        final PrivateFolderHeadlessModule privateFolderHeadlessModuleParam,
        final UserValidationApiModule userValidationApiModuleParam, final Id3Module id3ModuleParam,
        final DvApiModule dvApiModuleParam,
        final VzPrivateFolderUxProviderCommonModule vzPrivateFolderUxProviderCommonModuleParam,
        final PrivateFolderHeadlessCommonModule privateFolderHeadlessCommonModuleParam,
        final ModelLibraryModule modelLibraryModuleParam, final CloudNetworkModule cloudNetworkModuleParam,
        final NetworkDaggerModule networkDaggerModuleParam,
        final NetworkAndroidDaggerModule networkAndroidDaggerModuleParam,
        final NotificationDaggerModule notificationDaggerModuleParam, final AuthModule authModuleParam,
        final MMDaggerModule mMDaggerModuleParam, final ClientSyncHelperModule clientSyncHelperModuleParam,
        final DvtModelModule dvtModelModuleParam, final DvtDaggerModule dvtDaggerModuleParam,
        final AssetScannerModule assetScannerModuleParam,
        final ThumbnailDaggerModule thumbnailDaggerModuleParam,
        final StorageLibraryModule storageLibraryModuleParam,
        final NabSyncApiLibraryModule nabSyncApiLibraryModuleParam,
        final VZAuthenticationModule vZAuthenticationModuleParam,
        final LocalyticsLibraryModule localyticsLibraryModuleParam, final Application applicationParam) {
      // Assigned first because LogImpl, and through it almost every other binding, needs it.
      this.threadUtilsProvider = DoubleCheck.provider((Provider) com.minonia.mockable.java.lang.ThreadUtils_Factory.create());
      // Wraps the caller's Application as a constant provider. A null application is rejected here
      // rather than at first use.
      this.applicationProvider = InstanceFactory.create(applicationParam);
      // Context is derived from the Application through ModelLibraryModule and kept as a
      // singleton.
      this.provideContextProvider = DoubleCheck.provider((Provider) ModelLibraryModule_ProvideContextFactory.create(modelLibraryModuleParam, (Provider) this.applicationProvider));
      // Unscoped, so the module method runs again on each get(). The only consumer, LogImpl, is a
      // singleton, so in practice it runs once.
      this.provideLogCatPrefixTag$private_folder_sdk_releaseProvider = (Provider) PrivateFolderHeadlessCommonModule_ProvideLogCatPrefixTag$private_folder_sdk_releaseFactory.create(privateFolderHeadlessCommonModuleParam);
      this.logImplProvider = DoubleCheck.provider((Provider) LogImpl_Factory.create(this.threadUtilsProvider, this.provideContextProvider, this.provideLogCatPrefixTag$private_folder_sdk_releaseProvider));
      // The Log binding is the singleton LogImpl passed through ModelLibraryModule. Most later
      // bindings depend on it, so it has to be wired this early.
      this.provideLogProvider = DoubleCheck.provider((Provider) ModelLibraryModule_ProvideLogFactory.create(modelLibraryModuleParam, (Provider) this.logImplProvider));
      this.converterProvider = DoubleCheck.provider((Provider) Converter_Factory.create(this.provideContextProvider, this.provideLogProvider));
      this.httpRequestDataProvider = HttpRequestData_Factory.create((Provider) this.converterProvider);
      // Builds the assisted factory for HttpRequestData. Each call to that factory produces a new
      // HttpRequestData that shares the singleton Converter.
      this.httpRequestDataFactoryProvider = HttpRequestData_HttpRequestDataFactory_Impl.createFactoryProvider(this.httpRequestDataProvider);
      this.provideResourcesProvider = DoubleCheck.provider((Provider) ModelLibraryModule_ProvideResourcesFactory.create(modelLibraryModuleParam, this.provideContextProvider));
      this.fileFactoryProvider = (Provider) DoubleCheck.provider((Provider) FileFactory_Factory.create());
      this.environmentProvider = DoubleCheck.provider((Provider) Environment_Factory.create());
      this.handsetStorageOfficialProvider = DoubleCheck.provider((Provider) HandsetStorageOfficial_Factory.create(this.provideLogProvider, this.environmentProvider, this.provideContextProvider));
      // Unscoped, so each get() builds a new HandsetStorageHtc. All of them share the singleton
      // HandsetStorageOfficial passed last.
      this.handsetStorageHtcProvider = (Provider) HandsetStorageHtc_Factory.create(this.provideLogProvider, this.fileFactoryProvider, this.environmentProvider, this.provideContextProvider, this.handsetStorageOfficialProvider);
      this.provideStorageManagerProvider = DoubleCheck.provider((Provider) ModelLibraryModule_ProvideStorageManagerFactory.create(modelLibraryModuleParam, this.provideContextProvider));
      this.handsetStorageOtherProvider = DoubleCheck.provider((Provider) HandsetStorageOther_Factory.create(this.provideLogProvider, this.environmentProvider, this.provideContextProvider, this.provideStorageManagerProvider));
      // Unscoped. Each HandsetStorageSamsung shares the singleton HandsetStorageOther, which must
      // be assigned first.
      this.handsetStorageSamsungProvider = (Provider) HandsetStorageSamsung_Factory.create(this.provideLogProvider, this.handsetStorageOtherProvider, this.environmentProvider, this.provideContextProvider, this.fileFactoryProvider);
      // Unscoped. It also shares the singleton HandsetStorageOther, with the arguments in a
      // different order from the Samsung factory.
      this.handsetStorageSonyProvider = HandsetStorageSony_Factory.create(this.provideLogProvider, this.environmentProvider, this.provideContextProvider, this.fileFactoryProvider, this.handsetStorageOtherProvider);
      // The handler is a singleton, so it captures exactly one instance of each unscoped handset
      // variant for its whole lifetime.
      this.handsetStorageHandlerProvider = DoubleCheck.provider((Provider) HandsetStorageHandler_Factory.create(this.provideResourcesProvider, this.handsetStorageHtcProvider, this.handsetStorageSamsungProvider, this.handsetStorageSonyProvider, this.handsetStorageOtherProvider, this.handsetStorageOfficialProvider));
      this.storageProvider = DoubleCheck.provider((Provider) Storage_Factory.create(this.handsetStorageHandlerProvider, this.provideLogProvider));
      this.sncConverterProvider = DoubleCheck.provider((Provider) SncConverter_Factory.create(this.provideLogProvider));
      this.stringToDateConverterProvider = DoubleCheck.provider((Provider) StringToDateConverter_Factory.create(this.provideLogProvider));
      // Needs SncConverter and StringToDateConverter, so it has to come after both of them.
      this.converterProvider2 = DoubleCheck.provider((Provider) com.bridato.syncdrive.android.model.util.Converter_Factory.create((Provider) this.provideContextProvider, this.provideLogProvider, this.sncConverterProvider, this.stringToDateConverterProvider));
      this.statFsFactoryProvider = DoubleCheck.provider((Provider) StatFsFactory_Factory.create());
      this.streamOutputCollectionProvider = DoubleCheck.provider((Provider) StreamOutputCollection_Factory.create(this.provideLogProvider));
      this.fileOutputStreamFactoryImplProvider = DoubleCheck.provider((Provider) FileOutputStreamFactoryImpl_Factory.create(this.streamOutputCollectionProvider));
      this.provideFileOutputStreamFactoryProvider = DoubleCheck.provider((Provider) StorageLibraryModule_ProvideFileOutputStreamFactoryFactory.create(storageLibraryModuleParam, (Provider) this.fileOutputStreamFactoryImplProvider));
      this.nopErrorListenerProvider = DoubleCheck.provider((Provider) NopErrorListener_Factory.create());
      // The ErrorListener binding is the NopErrorListener singleton passed through ModelNopModule.
      // DataStorage is the consumer in this graph.
      this.provideErrorListener$lockedfolder_sdk_releaseProvider = DoubleCheck.provider((Provider) ModelNopModule_ProvideErrorListener$lockedfolder_sdk_releaseFactory.create(modelNopModuleParam, (Provider) this.nopErrorListenerProvider));
      // Unscoped. It is only reachable through the assisted factory on the next line, which builds
      // a parser per call.
      this.xmlConfigParserProvider = XmlConfigParser_Factory.create(this.sncConverterProvider, this.provideLogProvider);
      this.factoryProvider = XmlConfigParser_Factory_Impl.createFactoryProvider(this.xmlConfigParserProvider);
      this.provideGsonProvider = DoubleCheck.provider((Provider) NetworkDaggerModule_ProvideGsonFactory.create(networkDaggerModuleParam));
      // Unscoped. The singleton SncConfigStore captures one ConfigMerger when it is first built.
      this.configMergerProvider = ConfigMerger_Factory.create(this.provideLogProvider, this.provideGsonProvider);
      // SncConfigUtils_Factory is created inline and unscoped. This store and SncNetworkManager
      // each receive their own SncConfigUtils instance.
      this.sncConfigStoreProvider = DoubleCheck.provider((Provider) SncConfigStore_Factory.create(this.provideLogProvider, this.factoryProvider, this.configMergerProvider, this.provideContextProvider, this.provideGsonProvider, this.sncConverterProvider, SncConfigUtils_Factory.create()));
      this.sncConfigProvider = DoubleCheck.provider((Provider) SncConfig_Factory.create(this.provideLogProvider, this.sncConfigStoreProvider, this.provideGsonProvider));
      // FileInputStreamFactoryImpl is not scoped on its own. Only the module-bound
      // FileInputStreamFactory wrapper is a singleton.
      this.provideFileInputStreamFactoryProvider = DoubleCheck.provider((Provider) StorageLibraryModule_ProvideFileInputStreamFactoryFactory.create(storageLibraryModuleParam, (Provider) FileInputStreamFactoryImpl_Factory.create()));
      this.provideApplicationDebugFileProvider = DoubleCheck.provider((Provider) ModelLibraryModule_ProvideApplicationDebugFileFactory.create(modelLibraryModuleParam, this.provideResourcesProvider));
      this.toastFactoryProvider = DoubleCheck.provider((Provider) ToastFactory_Factory.create(this.provideContextProvider));
      // CoroutineContextProvider is unscoped, so DebugProperties gets its own instance, separate
      // from the one ConfigurationManager receives.
      this.debugPropertiesProvider = DoubleCheck.provider((Provider) DebugProperties_Factory.create(this.provideLogProvider, this.fileFactoryProvider, this.provideFileInputStreamFactoryProvider, this.provideApplicationDebugFileProvider, this.storageProvider, this.toastFactoryProvider, (Provider) CoroutineContextProvider_Factory.create()));
      this.buildProvider = DoubleCheck.provider((Provider) Build_Factory.create());
      this.provideTelephonyManagerProvider = DoubleCheck.provider((Provider) ModelLibraryModule_ProvideTelephonyManagerFactory.create(modelLibraryModuleParam, this.provideContextProvider));
      // Placeholder for PreferenceManager, needed to break a cycle. PreferenceManager needs the
      // encryption binding, which goes through EncryptionConfiguration, the feature flag,
      // LockedFolderFeatureFlag, AndroidSystemInfo and SubscriptionManager back to
      // PreferenceManager. Any get() on this placeholder before the setDelegate call below throws
      // IllegalStateException.
      this.preferenceManagerProvider = new DelegateFactory<>();
      // SubscriptionManager receives the PreferenceManager placeholder, not a finished instance.
      // It must not resolve it while the graph is still being wired.
      this.subscriptionManagerProvider = DoubleCheck.provider((Provider) SubscriptionManager_Factory.create(this.provideLogProvider, this.provideContextProvider, (Provider) this.preferenceManagerProvider, this.buildProvider));
      this.textUtilsProvider = DoubleCheck.provider((Provider) TextUtils_Factory.create());
      this.androidSystemInfoProvider = DoubleCheck.provider((Provider) AndroidSystemInfo_Factory.create(this.provideContextProvider, this.provideLogProvider, this.buildProvider, this.provideTelephonyManagerProvider, this.subscriptionManagerProvider, this.textUtilsProvider));
      // The locked-folder feature flag reads DebugProperties and AndroidSystemInfo. Because it
      // sits on the PreferenceManager cycle, it can be built only after line 400 has set the
      // delegate.
      this.lockedFolderFeatureFlagProvider = DoubleCheck.provider((Provider) LockedFolderFeatureFlag_Factory.create(this.debugPropertiesProvider, this.provideContextProvider, this.androidSystemInfoProvider, this.provideLogProvider));
      // Binds FeatureFlag to LockedFolderFeatureFlag through SolutionSdkProviderModule.
      // EncryptionConfiguration and FeatureManager both read it.
      this.provideFeatureFlag$lockedfolder_sdk_releaseProvider = DoubleCheck.provider((Provider) SolutionSdkProviderModule_ProvideFeatureFlag$lockedfolder_sdk_releaseFactory.create(solutionSdkProviderModuleParam, (Provider) this.lockedFolderFeatureFlagProvider));
      // Unscoped. The encryption singleton below captures one EncryptionConfiguration when it is
      // first built.
      this.encryptionConfigurationProvider = EncryptionConfiguration_Factory.create(this.provideFeatureFlag$lockedfolder_sdk_releaseProvider);
      this.providesEncryptionProvider = DoubleCheck.provider((Provider) PrivateFolderHeadlessCommonModule_ProvidesEncryptionFactory.create(privateFolderHeadlessCommonModuleParam, this.provideLogProvider, this.provideContextProvider, this.encryptionConfigurationProvider));
      // Closes the PreferenceManager cycle. This must run exactly once and after
      // providesEncryptionProvider is assigned, because setting a delegate a second time throws.
      // PreferenceManager itself is wrapped in DoubleCheck, so every holder of the placeholder
      // shares one instance.
      DelegateFactory.setDelegate((Provider) this.preferenceManagerProvider, DoubleCheck.provider((Provider) PreferenceManager_Factory.create(this.provideLogProvider, this.provideContextProvider, this.providesEncryptionProvider)));
      // From here on preferenceManagerProvider is backed by a real delegate, so consumers below
      // may resolve it.
      this.mergeOrderStoreProvider = DoubleCheck.provider((Provider) MergeOrderStore_Factory.create(this.provideGsonProvider, (Provider) this.preferenceManagerProvider));
      this.looperUtilsProvider = DoubleCheck.provider((Provider) LooperUtils_Factory.create());
      // The network logger is built from LogImpl directly, not from the module-bound Log binding.
      this.provideNetworkLogger$model_releaseProvider = DoubleCheck.provider((Provider) CloudNetworkModule_ProvideNetworkLogger$model_releaseFactory.create(cloudNetworkModuleParam, (Provider) this.logImplProvider));
      // The four network service factories are unscoped. The singleton NetworkManager holds one of
      // each.
      this.networkBuildServicesProvider = NetworkBuildServices_Factory.create(this.provideNetworkLogger$model_releaseProvider);
      this.okHttpClientServicesProvider = OkHttpClientServices_Factory.create(this.provideNetworkLogger$model_releaseProvider);
      this.retrofitServicesProvider = RetrofitServices_Factory.create(this.provideNetworkLogger$model_releaseProvider);
      this.retrofitApiServicesProvider = RetrofitApiServices_Factory.create(this.provideNetworkLogger$model_releaseProvider);
      this.networkManagerProvider = DoubleCheck.provider((Provider) NetworkManager_Factory.create(this.provideNetworkLogger$model_releaseProvider, this.networkBuildServicesProvider, this.okHttpClientServicesProvider, this.retrofitServicesProvider, this.retrofitApiServicesProvider));
      // Unscoped, so each get() asks CloudNetworkModule for the API again, always from the same
      // NetworkManager singleton.
      this.provideSncConfigApi$model_releaseProvider = (Provider) CloudNetworkModule_ProvideSncConfigApi$model_releaseFactory.create(cloudNetworkModuleParam, (Provider) this.networkManagerProvider);
      this.base64UtilProvider = DoubleCheck.provider((Provider) Base64Util_Factory.create());
      // Unscoped. Each ConfigVerifier gets its own SignatureVerifier, and they share the singleton
      // Base64Util.
      this.signatureVerifierProvider = SignatureVerifier_Factory.create(this.provideLogProvider, this.base64UtilProvider);
      this.configVerifierProvider = ConfigVerifier_Factory.create(this.provideLogProvider, this.signatureVerifierProvider);
      // Unscoped. Each get() builds a new SncNetworkManager with a fresh request header builder
      // and SncConfigUtils. Only ConfigurationManager consumes it, so one is built per
      // ConfigurationManager.
      this.sncNetworkManagerProvider = SncNetworkManager_Factory.create(this.provideContextProvider, this.provideLogProvider, this.textUtilsProvider, this.looperUtilsProvider, this.provideSncConfigApi$model_releaseProvider, this.sncConfigStoreProvider, this.configVerifierProvider, SncRequestHeaderBuilder_Factory.create(), SncConfigUtils_Factory.create(), (Provider) this.networkManagerProvider);
      this.provideCapabilityManagerProvider = DoubleCheck.provider((Provider) SolutionSdkProviderModule_ProvideCapabilityManagerFactory.create(solutionSdkProviderModuleParam, this.provideLogProvider));
      // Needs SncConfig, the store, MergeOrderStore, PreferenceManager and SncNetworkManager. It
      // must come after line 400, because it resolves preferences through the placeholder.
      this.configurationManagerProvider = DoubleCheck.provider((Provider) ConfigurationManager_Factory.create(this.sncConfigProvider, this.provideLogProvider, this.sncConfigStoreProvider, this.mergeOrderStoreProvider, (Provider) CoroutineContextProvider_Factory.create(), (Provider) this.preferenceManagerProvider, this.sncNetworkManagerProvider, this.provideCapabilityManagerProvider));
      this.configurationSdkProvider = DoubleCheck.provider((Provider) ConfigurationSdk_Factory.create((Provider) this.configurationManagerProvider, this.sncConfigStoreProvider));
      // SncConfigProvider is a different binding from SncConfig in sncConfigProvider. It is built
      // on top of ConfigurationSdk, so it depends on the whole configuration chain above.
      this.sncConfigProvider2 = DoubleCheck.provider((Provider) SncConfigProvider_Factory.create((Provider) this.configurationSdkProvider, this.provideLogProvider, this.provideGsonProvider));
      this.packageNameHelperProvider = DoubleCheck.provider((Provider) PackageNameHelper_Factory.create(this.provideLogProvider, this.provideContextProvider, this.buildProvider));
      // DataStorage takes SncConfigProvider, not SncConfig. Its constructor arguments are
      // positional, so order errors between same-typed providers would not be caught at compile
      // time.
      this.dataStorageProvider = DoubleCheck.provider((Provider) DataStorage_Factory.create(this.provideLogProvider, this.storageProvider, this.converterProvider2, this.statFsFactoryProvider, this.fileFactoryProvider, this.provideFileOutputStreamFactoryProvider, this.provideContextProvider, this.provideErrorListener$lockedfolder_sdk_releaseProvider, this.sncConfigProvider2, this.packageNameHelperProvider));
      this.cloudAppPreferencesEndPointImplProvider = DoubleCheck.provider((Provider) CloudAppPreferencesEndPointImpl_Factory.create(this.provideContextProvider));
      this.providePreferencesEndPointProvider = DoubleCheck.provider((Provider) SolutionSdkProviderModule_ProvidePreferencesEndPointFactory.create(solutionSdkProviderModuleParam, (Provider) this.cloudAppPreferencesEndPointImplProvider));
      // Uses the PreferenceManager placeholder, which has its delegate from line 400, so it is
      // safe to resolve at any later time.
      this.authenticationStorageProvider = DoubleCheck.provider((Provider) AuthenticationStorage_Factory.create((Provider) this.preferenceManagerProvider, this.provideLogProvider));
      this.provideContentResolverProvider = DoubleCheck.provider((Provider) ModelLibraryModule_ProvideContentResolverFactory.create(modelLibraryModuleParam, this.provideContextProvider));
      // Placeholder for ApiConfigManager, handed to FeatureManager below before it has a delegate.
      // Any get() through it throws IllegalStateException until setDelegate has been called on it
      // once.
      this.apiConfigManagerProvider = new DelegateFactory<>();
      this.nopSyncNotificationListenerProvider = DoubleCheck.provider((Provider) NopSyncNotificationListener_Factory.create());
      this.provideSyncNotificationListener$lockedfolder_sdk_releaseProvider = DoubleCheck.provider((Provider) ModelNopModule_ProvideSyncNotificationListener$lockedfolder_sdk_releaseFactory.create(modelNopModuleParam, (Provider) this.nopSyncNotificationListenerProvider));
      this.provideAnalyticsHandlerProvider = DoubleCheck.provider((Provider) ModelLibraryModule_ProvideAnalyticsHandlerFactory.create(modelLibraryModuleParam));
      // Placeholder for PermissionManager. Like the other DelegateFactory fields, it must get its
      // delegate before its first get().
      this.permissionManagerProvider = new DelegateFactory<>();
      // Unscoped, so the target SDK value is read from Context through the module on each get().
      this.providesTargetSdkVersionProvider = ModelLibraryModule_ProvidesTargetSdkVersionFactory.create(modelLibraryModuleParam, this.provideContextProvider);
      this.gsonUtilsProvider = DoubleCheck.provider((Provider) GsonUtils_Factory.create(this.provideGsonProvider));
      // Unscoped. AppConfigManager below captures one AppConfigs when it is built.
      this.appConfigsProvider = AppConfigs_Factory.create(this.provideContextProvider);
      this.provideAttributeBuildType$lockedfolder_sdk_releaseProvider = ModelNopModule_ProvideAttributeBuildType$lockedfolder_sdk_releaseFactory.create(modelNopModuleParam);
      // The debuggable attribute is derived from the build type attribute. Both are unscoped and
      // recomputed on each get().
      this.provideAttributeDebuggable$lockedfolder_sdk_releaseProvider = ModelNopModule_ProvideAttributeDebuggable$lockedfolder_sdk_releaseFactory.create(modelNopModuleParam, this.provideAttributeBuildType$lockedfolder_sdk_releaseProvider);
      this.provideAttributeDevOptionsEnabled$lockedfolder_sdk_releaseProvider = ModelNopModule_ProvideAttributeDevOptionsEnabled$lockedfolder_sdk_releaseFactory.create(modelNopModuleParam);
      // AppConfigUtils is unscoped. AppConfigUpdater and AppConfigManager each receive their own
      // instance.
      this.appConfigUtilsProvider = AppConfigUtils_Factory.create(this.provideContextProvider, this.provideLogProvider, this.provideAttributeDebuggable$lockedfolder_sdk_releaseProvider, this.provideAttributeDevOptionsEnabled$lockedfolder_sdk_releaseProvider);
      this.appConfigUpdaterProvider = AppConfigUpdater_Factory.create(this.provideContextProvider, this.provideLogProvider, this.gsonUtilsProvider, this.appConfigUtilsProvider);
      this.appConfigManagerProvider = DoubleCheck.provider((Provider) AppConfigManager_Factory.create(this.provideContextProvider, this.provideLogProvider, this.gsonUtilsProvider, this.appConfigsProvider, this.appConfigUpdaterProvider, this.appConfigUtilsProvider));
      this.provideSessionManagerProvider = DoubleCheck.provider((Provider) ModelLibraryModule_ProvideSessionManagerFactory.create(modelLibraryModuleParam, this.provideContextProvider));
      this.deviceDetailsProvider = DoubleCheck.provider((Provider) DeviceDetails_Factory.create(this.provideContextProvider, this.provideLogProvider));
      this.provideWindowManagerProvider = DoubleCheck.provider((Provider) ModelLibraryModule_ProvideWindowManagerFactory.create(modelLibraryModuleParam, this.provideContextProvider));
      this.provideActivityManagerProvider = DoubleCheck.provider((Provider) ModelLibraryModule_ProvideActivityManagerFactory.create(modelLibraryModuleParam, this.provideContextProvider));
      this.provideConfigurationProvider = DoubleCheck.provider((Provider) ModelLibraryModule_ProvideConfigurationFactory.create(modelLibraryModuleParam, this.provideResourcesProvider));
      // Unscoped, but every computation reads the same singleton Configuration. It therefore
      // reflects that one object, not a freshly fetched configuration.
      this.provideScreenLayoutProvider = ModelLibraryModule_ProvideScreenLayoutFactory.create(modelLibraryModuleParam, (Provider) this.provideConfigurationProvider);
      this.devicePropertiesImplProvider = DoubleCheck.provider((Provider) DevicePropertiesImpl_Factory.create(this.provideLogProvider, this.environmentProvider, this.statFsFactoryProvider, this.provideWindowManagerProvider, this.provideActivityManagerProvider, this.provideScreenLayoutProvider));
      // Binds DeviceProperties to the DevicePropertiesImpl singleton through
      // PrivateFolderHeadlessCommonModule.
      this.provideDevicePropertiesProvider = DoubleCheck.provider((Provider) PrivateFolderHeadlessCommonModule_ProvideDevicePropertiesFactory.create(privateFolderHeadlessCommonModuleParam, (Provider) this.devicePropertiesImplProvider));
      this.gsonFactoryProvider = DoubleCheck.provider((Provider) GsonFactory_Factory.create());
      this.systemUtilsProvider = DoubleCheck.provider((Provider) com.minonia.mockable.java.lang.SystemUtils_Factory.create());
      // FeatureManager receives the ApiConfigManager placeholder. Building FeatureManager
      // therefore needs that placeholder's delegate in place if the factory resolves it at
      // construction.
      this.featureManagerProvider = DoubleCheck.provider((Provider) FeatureManager_Factory.create((Provider) this.apiConfigManagerProvider, this.provideFeatureFlag$lockedfolder_sdk_releaseProvider));
      this.providePackageManagerProvider = DoubleCheck.provider((Provider) ModelLibraryModule_ProvidePackageManagerFactory.create(modelLibraryModuleParam, this.provideContextProvider));
      // Unscoped, so the language-region string is recomputed from Context on each get() rather
      // than cached.
      this.provideLanguageRegionProvider = (Provider) SolutionSdkProviderModule_ProvideLanguageRegionFactory.create(solutionSdkProviderModuleParam, this.provideContextProvider);
    }
  }
}
