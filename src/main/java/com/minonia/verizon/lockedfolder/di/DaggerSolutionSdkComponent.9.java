package com.minonia.verizon.lockedfolder.di;
import android.app.Application;
import com.bridato.syncdrive.android.model.auth.AuthenticationListenerImpl;
import com.bridato.syncdrive.android.model.auth.AuthenticationListenerImpl_Factory;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.Client;
import com.bridato.syncdrive.android.model.configuration.FeatureManager;
import com.bridato.syncdrive.android.model.nab.AuthFallbackImpl;
import com.bridato.syncdrive.android.model.nab.AuthFallbackImpl_Factory;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.minonia.android.analytics.service.localytics.LocalyticsLibraryModule;
import com.minonia.android.authentication.atp.AtpAuthConfigurableImpl;
import com.minonia.android.authentication.atp.AtpAuthConfigurableImpl_Factory;
import com.minonia.android.authentication.di.AuthModule;
import com.minonia.android.authentication.di.AuthModule_ProvideAtpAuthConfigurationFactory;
import com.minonia.android.authentication.di.AuthModule_ProvideAtpCallbackFactory;
import com.minonia.android.clientsync.di.ClientSyncHelperModule;
import com.minonia.android.coroutines.CoroutineContextProvider_Factory;
import com.minonia.android.di.DvtModelModule;
import com.minonia.android.di.DvtModelModule_ProvideDvtFileDownloadControllerFactory;
import com.minonia.android.di.DvtModelModule_ProvideDvtRemoteFileManagerFactory;
import com.minonia.android.di.DvtModelModule_ProvidesListOfDataClassTransferFactory;
import com.minonia.android.di.Id3Module;
import com.minonia.android.di.ModelLibraryModule;
import com.minonia.android.di.ModelLibraryModule_ProvideAuthenticationListenerFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideDvConnectivityFactory;
import com.minonia.android.network.dagger.CloudNetworkModule;
import com.minonia.android.network.dagger.CloudNetworkModule_ProvideAtpApi$model_releaseFactory;
import com.minonia.android.network.dagger.NetworkDaggerModule;
import com.minonia.android.networkmanager.di.NetworkAndroidDaggerModule;
import com.minonia.android.networkmanager.transport.listeners.BatteryState;
import com.minonia.android.notification.dagger.NotificationDaggerModule;
import com.minonia.android.uservalidation.di.UserValidationApiModule;
import com.minonia.android.util.Converter;
import com.minonia.mobilecomponents.android.assetscanner.AssetScannerModule;
import com.minonia.mobilecomponents.android.authentication.atpapi.AtpManager;
import com.minonia.mobilecomponents.android.authentication.atpapi.AtpManager_Factory;
import com.minonia.mobilecomponents.android.authentication.atpapi.managers.AtpAuthHandler;
import com.minonia.mobilecomponents.android.authentication.atpapi.managers.AtpAuthHandler_Factory;
import com.minonia.mobilecomponents.android.authentication.atpapi.managers.AtpAuthManager;
import com.minonia.mobilecomponents.android.authentication.atpapi.managers.AtpAuthManager_Factory;
import com.minonia.mobilecomponents.android.authentication.atpapi.snc.AtpSncConfigurationService;
import com.minonia.mobilecomponents.android.authentication.atpapi.snc.AtpSncConfigurationService_Factory;
import com.minonia.mobilecomponents.android.authentication.wrapperclasses.AtpCallbackImpl;
import com.minonia.mobilecomponents.android.authentication.wrapperclasses.AtpCallbackImpl_Factory;
import com.minonia.mobilecomponents.android.authentication.wrapperclasses.AuthSdkCallbackWrapper;
import com.minonia.mobilecomponents.android.authentication.wrapperclasses.AuthSdkCallbackWrapper_Factory;
import com.minonia.mobilecomponents.android.backgroundanalytics.BackgroundUploadAnalytics;
import com.minonia.mobilecomponents.android.clientsync.managers.ClientSyncManagerFactory;
import com.minonia.mobilecomponents.android.dvapi.DvApiRequestInterceptor;
import com.minonia.mobilecomponents.android.dvapi.DvApiRequestInterceptor_Factory;
import com.minonia.mobilecomponents.android.dvapi.DvConnectivityImpl;
import com.minonia.mobilecomponents.android.dvapi.DvConnectivityImpl_Factory;
import com.minonia.mobilecomponents.android.dvapi.apis.DvApiBrowser;
import com.minonia.mobilecomponents.android.dvapi.apis.DvApiBrowser_Factory;
import com.minonia.mobilecomponents.android.dvapi.apis.base.data.BaseBrowserParams;
import com.minonia.mobilecomponents.android.dvapi.apis.base.data.BaseBrowserParams_Factory;
import com.minonia.mobilecomponents.android.dvapi.apis.base.request.body.xml.XmlBodyArguments_Factory;
import com.minonia.mobilecomponents.android.dvapi.apis.file.FileApiBrowser;
import com.minonia.mobilecomponents.android.dvapi.apis.file.FileApiBrowser_Factory;
import com.minonia.mobilecomponents.android.dvapi.apis.file.create.FileCreateRequest;
import com.minonia.mobilecomponents.android.dvapi.apis.file.create.FileCreateRequest_Factory;
import com.minonia.mobilecomponents.android.dvapi.apis.file.create.FileCreateRequest_Factory_Impl;
import com.minonia.mobilecomponents.android.dvapi.apis.file.create.body.FileCreateBody;
import com.minonia.mobilecomponents.android.dvapi.apis.file.create.body.FileCreateBody_Factory;
import com.minonia.mobilecomponents.android.dvapi.apis.file.create.body.FileCreateBody_Factory_Impl;
import com.minonia.mobilecomponents.android.dvapi.apis.job.JobApiBrowser_Factory;
import com.minonia.mobilecomponents.android.dvapi.apis.job.get.JobStatusRequest;
import com.minonia.mobilecomponents.android.dvapi.apis.job.get.JobStatusRequest_Factory;
import com.minonia.mobilecomponents.android.dvapi.apis.job.get.JobStatusRequest_Factory_Impl;
import com.minonia.mobilecomponents.android.dvapi.di.DvApiModule;
import com.minonia.mobilecomponents.android.dvapi.di.DvApiModule_ProvideDvNonIdempotentApi$dvapi_releaseFactory;
import com.minonia.mobilecomponents.android.dvapi.helpers.OkHttpInstantiator_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.dagger.DvtDaggerModule;
import com.minonia.mobilecomponents.android.dvtransfer.dagger.DvtDaggerModule_ProvideDownloadFolderItemObserverStoreFactory;
import com.minonia.mobilecomponents.android.dvtransfer.dagger.DvtDaggerModule_ProvideDvtFileCacheManagerFactory;
import com.minonia.mobilecomponents.android.dvtransfer.dagger.DvtDaggerModule_ProvideDvtFileControllerFactory;
import com.minonia.mobilecomponents.android.dvtransfer.dagger.DvtDaggerModule_ProvideDvtRestoreObserverStoreFactory;
import com.minonia.mobilecomponents.android.dvtransfer.dagger.DvtDaggerModule_ProvideDvtThreadFactoryFactory;
import com.minonia.mobilecomponents.android.dvtransfer.dagger.DvtDaggerModule_ProvideLocalFileManagerFactory;
import com.minonia.mobilecomponents.android.dvtransfer.dagger.DvtDaggerModule_ProvideUploadFolderItemObserverStoreFactory;
import com.minonia.mobilecomponents.android.dvtransfer.dagger.DvtDaggerModule_ProvideUploadResumeQueueDaoFactory;
import com.minonia.mobilecomponents.android.dvtransfer.dagger.DvtDaggerModule_ProvideUploadResumeQueueDatabaseFactory;
import com.minonia.mobilecomponents.android.dvtransfer.dagger.DvtDaggerModule_ProvideUploadServiceableFactory;
import com.minonia.mobilecomponents.android.dvtransfer.dagger.DvtDaggerModule_ProvidesFolderItemRestoreServiceableFactory;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.ContentManagerFactory;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.ContentManagerFactory_Impl;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.impl.ContentManagerImpl_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.impl.DvtRemoteFileManagerImpl;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.impl.DvtRemoteFileManagerImpl_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.impl.DvtRemoteFileManagerImpl_Factory_Impl;
import com.minonia.mobilecomponents.android.dvtransfer.download.transport.DownloadFileTask;
import com.minonia.mobilecomponents.android.dvtransfer.download.transport.DownloadFileTask_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.download.transport.DownloadPermissionTask;
import com.minonia.mobilecomponents.android.dvtransfer.download.transport.DownloadPermissionTask_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.download.transport.DownloadPermissionTask_Factory_Impl;
import com.minonia.mobilecomponents.android.dvtransfer.download.transport.DownloadQueue;
import com.minonia.mobilecomponents.android.dvtransfer.download.transport.DownloadQueue_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.features.retry.RetryAfterParser_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.features.unavailable.ServiceUnavailable_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.impl.DigitalVaultBackUpService;
import com.minonia.mobilecomponents.android.dvtransfer.impl.DigitalVaultBackUpService_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.impl.DigitalVaultRestoreService;
import com.minonia.mobilecomponents.android.dvtransfer.impl.DigitalVaultRestoreService_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.manager.DvtFileCacheManagerImpl;
import com.minonia.mobilecomponents.android.dvtransfer.manager.DvtFileCacheManagerImpl_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.observerstore.DVTBackUpObserverStore;
import com.minonia.mobilecomponents.android.dvtransfer.observerstore.DVTBackUpObserverStore_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.transport.FileExistenceTask;
import com.minonia.mobilecomponents.android.dvtransfer.transport.FileExistenceTask_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.transport.FileExistenceTask_Factory_Impl;
import com.minonia.mobilecomponents.android.dvtransfer.upload.async.AsyncFileCreate;
import com.minonia.mobilecomponents.android.dvtransfer.upload.async.AsyncFileCreate_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.upload.batch.BatchFileCreation;
import com.minonia.mobilecomponents.android.dvtransfer.upload.batch.BatchFileCreation_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.upload.batch.BatchFileCreation_Factory_Impl;
import com.minonia.mobilecomponents.android.dvtransfer.upload.batch.utils.BatchFileCreateExecutor;
import com.minonia.mobilecomponents.android.dvtransfer.upload.batch.utils.BatchFileCreateExecutor_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.upload.batch.utils.BatchFileCreateExecutor_Factory_Impl;
import com.minonia.mobilecomponents.android.dvtransfer.upload.batch.utils.FileCreateDvExceptionConverter;
import com.minonia.mobilecomponents.android.dvtransfer.upload.batch.utils.FileCreateDvExceptionConverter_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.upload.callback.MediaDataClassTransfer_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.upload.data.FileCreateModelMapper;
import com.minonia.mobilecomponents.android.dvtransfer.upload.data.FileCreateModelMapper_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.upload.job.BatchFileJobMonitor;
import com.minonia.mobilecomponents.android.dvtransfer.upload.job.BatchFileJobMonitor_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.upload.job.BatchFileJobMonitor_Factory_Impl;
import com.minonia.mobilecomponents.android.dvtransfer.upload.network.FileCreateOperation;
import com.minonia.mobilecomponents.android.dvtransfer.upload.queue.UploadManagerQueue;
import com.minonia.mobilecomponents.android.dvtransfer.upload.queue.UploadManagerQueue_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.upload.queue.UploadManagerQueue_Factory_Impl;
import com.minonia.mobilecomponents.android.dvtransfer.upload.resumable.ResumableFileCreate_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.upload.resumable.ResumableUploadRequestBuilder_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.upload.service.BatchFileCreatorHandler;
import com.minonia.mobilecomponents.android.dvtransfer.upload.service.BatchFileCreatorHandler_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.upload.service.BatchFileCreatorHandler_Factory_Impl;
import com.minonia.mobilecomponents.android.dvtransfer.upload.service.ChunkedUploadService;
import com.minonia.mobilecomponents.android.dvtransfer.upload.task.FolderItemPostUploadProcessor_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.upload.task.UploadErrorHandler;
import com.minonia.mobilecomponents.android.dvtransfer.upload.task.UploadErrorHandler_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.upload.task.UploadErrorHandler_Factory_Impl;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.JobManager_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.QueueProgressStorage_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadChunkModel;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadChunkModel_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadChunkModel_Factory_Impl;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadManagerFactory_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadManagerImpl_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadQueueState_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadQueue_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadService;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadService_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadService_Factory_Impl;
import com.minonia.mobilecomponents.android.dvtransfer.util.FolderItemUtils;
import com.minonia.mobilecomponents.android.dvtransfer.util.FolderItemUtils_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.util.MetaDataJsonGenerator_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.util.WakeLockManager_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.workers.DvtFileDownloadControllerImpl;
import com.minonia.mobilecomponents.android.dvtransfer.workers.DvtFileDownloadControllerImpl_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.workers.FileControllerImpl;
import com.minonia.mobilecomponents.android.dvtransfer.workers.FileControllerImpl_Factory;
import com.minonia.mobilecomponents.android.messageminder.dagger.MMDaggerModule;
import com.minonia.mobilecomponents.android.privatefolder.sdk.di.PrivateFolderHeadlessCommonModule;
import com.minonia.mobilecomponents.android.privatefolder.sdk.di.PrivateFolderHeadlessModule;
import com.minonia.mobilecomponents.android.privatefolder.ux.di.PrivateFolderUxProviderModule;
import com.minonia.mobilecomponents.android.snc.manager.ConfigurationSdk;
import com.minonia.mobilecomponents.android.storage.di.StorageLibraryModule;
import com.minonia.mobilecomponents.android.storage.di.StorageLibraryModule_ProvideRandomAccessFileFactoryFactory;
import com.minonia.mobilecomponents.android.storage.io.RandomAccessFileFactoryImpl_Factory;
import com.minonia.mobilecomponents.android.storage.io.StreamRandomAccessCollection_Factory;
import com.minonia.mobilecomponents.android.thumbnailmanager.dagger.ThumbnailDaggerModule;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.di.VzPrivateFolderUxProviderCommonModule;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.di.VzPrivateFolderUxProviderModule;
import com.minonia.mockable.android.os.Build;
import com.minonia.mockable.java.io.FileFactory;
import com.minonia.nab.sync.NabSyncApiLibraryModule;
import com.minonia.verizon.lockedfolder.nop.NopAuthenticationCallback_Factory;
import com.minonia.verizon.lockedfolder.nop.di.ModelNopModule;
import com.minonia.verizon.lockedfolder.nop.di.ModelNopModule_ProvideAuthFallback$lockedfolder_sdk_releaseFactory;
import com.minonia.verizon.lockedfolder.nop.di.ModelNopModule_ProvideAuthenticationCallback$lockedfolder_sdk_releaseFactory;
import com.minonia.vzauthentication.di.VZAuthenticationModule;
import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

@DaggerGenerated
public final class DaggerSolutionSdkComponent {

  /**
   * Component implementation. Every binding is a provider field. Fields wrapped in
   * DoubleCheck.provider hand out one lazily created instance per component, thread-safely. Plain
   * factories build a new object on every get(). Wiring creates no objects; they are built on the
   * first get().
   */
  public static final class SolutionSdkComponentImpl implements SolutionSdkComponent {
    private Provider<ApiConfigManager> apiConfigManagerProvider;
    private Provider<Application> applicationProvider;
    private Provider<AsyncFileCreate> asyncFileCreateProvider;
    private Provider<AtpAuthConfigurableImpl> atpAuthConfigurableImplProvider;
    private Provider<AtpAuthHandler> atpAuthHandlerProvider;
    private Provider<AtpAuthManager> atpAuthManagerProvider;
    private Provider<AtpCallbackImpl> atpCallbackImplProvider;
    private Provider<AtpManager> atpManagerProvider;
    private Provider<AtpSncConfigurationService> atpSncConfigurationServiceProvider;
    private Provider<AuthFallbackImpl> authFallbackImplProvider;
    private Provider<AuthSdkCallbackWrapper> authSdkCallbackWrapperProvider;
    private Provider<AuthenticationListenerImpl> authenticationListenerImplProvider;
    private Provider<AuthenticationStorage> authenticationStorageProvider;
    private Provider<BackgroundUploadAnalytics> backgroundUploadAnalyticsProvider;
    private Provider<BaseBrowserParams> baseBrowserParamsProvider;
    /**
     * These fields keep the concrete factory type rather than Provider. Each one is only handed to
     * its matching _Factory_Impl.createFactoryProvider, which takes the concrete factory to build
     * the assisted factory interface.
     */
    private BatchFileCreateExecutor_Factory batchFileCreateExecutorProvider;
    private BatchFileCreation_Factory batchFileCreationProvider;
    private BatchFileCreatorHandler_Factory batchFileCreatorHandlerProvider;
    private BatchFileJobMonitor_Factory batchFileJobMonitorProvider;
    private Provider<BatteryState> batteryStateProvider;
    private Provider<Build> buildProvider;
    private Provider<ChunkedUploadService> chunkedUploadServiceProvider;
    private Provider<Client> clientProvider;
    private Provider<ClientSyncManagerFactory> clientSyncManagerFactoryProvider;
    private Provider<ConfigurationSdk> configurationSdkProvider;
    private Provider<ContentManagerFactory> contentManagerFactoryProvider;
    private ContentManagerImpl_Factory contentManagerImplProvider;
    private Provider<Converter> converterProvider;
    private Provider<DVTBackUpObserverStore> dVTBackUpObserverStoreProvider;
    private Provider<com.minonia.mobilecomponents.android.dvtransfer.util.DataStorage> dataStorageProvider2;
    private Provider<DigitalVaultBackUpService> digitalVaultBackUpServiceProvider;
    private Provider<DigitalVaultRestoreService> digitalVaultRestoreServiceProvider;
    private Provider<DownloadFileTask> downloadFileTaskProvider;
    private DownloadPermissionTask_Factory downloadPermissionTaskProvider;
    private Provider<DownloadQueue> downloadQueueProvider;
    private Provider<DvApiBrowser> dvApiBrowserProvider;
    private Provider<DvApiRequestInterceptor> dvApiRequestInterceptorProvider;
    private Provider<DvConnectivityImpl> dvConnectivityImplProvider;
    private Provider<DvtFileCacheManagerImpl> dvtFileCacheManagerImplProvider;
    private Provider<DvtFileDownloadControllerImpl> dvtFileDownloadControllerImplProvider;
    private DvtRemoteFileManagerImpl_Factory dvtRemoteFileManagerImplProvider;
    /**
     * These are assisted factory providers. get() returns a factory whose create method builds a
     * new instance per call, combining injected dependencies with arguments from the caller.
     */
    private Provider<FileCreateBody.Factory> factoryProvider10;
    private Provider<FileCreateRequest.Factory> factoryProvider11;
    private Provider<JobStatusRequest.Factory> factoryProvider12;
    private Provider<BatchFileJobMonitor.Factory> factoryProvider13;
    private Provider<BatchFileCreateExecutor.Factory> factoryProvider14;
    private Provider<BatchFileCreation.Factory> factoryProvider15;
    private Provider<BatchFileCreatorHandler.Factory> factoryProvider16;
    private Provider<UploadErrorHandler.Factory> factoryProvider17;
    private Provider<UploadChunkModel.Factory> factoryProvider18;
    private Provider<UploadService.Factory> factoryProvider19;
    private Provider<UploadManagerQueue.Factory> factoryProvider20;
    private Provider<DvtRemoteFileManagerImpl.Factory> factoryProvider7;
    private Provider<FileExistenceTask.Factory> factoryProvider8;
    private Provider<DownloadPermissionTask.Factory> factoryProvider9;
    private Provider<FeatureManager> featureManagerProvider;
    private Provider<FileApiBrowser> fileApiBrowserProvider;
    private Provider<FileControllerImpl> fileControllerImplProvider;
    private FileCreateBody_Factory fileCreateBodyProvider;
    private Provider<FileCreateDvExceptionConverter> fileCreateDvExceptionConverterProvider;
    private Provider<FileCreateModelMapper> fileCreateModelMapperProvider;
    private Provider<FileCreateOperation> fileCreateOperationProvider;
    private FileCreateRequest_Factory fileCreateRequestProvider;
    private FileExistenceTask_Factory fileExistenceTaskProvider;
    private Provider<FileFactory> fileFactoryProvider;
    private Provider<FolderItemUtils> folderItemUtilsProvider;

    /**
     * Wires the upload, download, DV API and authentication providers. Every provider field read
     * here must already be assigned, either earlier in this method or before it runs. Each
     * create() stores the reference it receives, so a field that is null at that moment stays null
     * inside the factory, and reassigning a field later never reaches factories already built from
     * it.
     */
    private void initialize4(SolutionSdkProviderModule solutionSdkProviderModuleParam, ModelNopModule modelNopModuleParam, VzPrivateFolderUxProviderModule vzPrivateFolderUxProviderModuleParam, PrivateFolderUxProviderModule privateFolderUxProviderModuleParam, PrivateFolderHeadlessModule privateFolderHeadlessModuleParam, UserValidationApiModule userValidationApiModuleParam, Id3Module id3ModuleParam, DvApiModule dvApiModuleParam, VzPrivateFolderUxProviderCommonModule vzPrivateFolderUxProviderCommonModuleParam, PrivateFolderHeadlessCommonModule privateFolderHeadlessCommonModuleParam, ModelLibraryModule modelLibraryModuleParam, CloudNetworkModule cloudNetworkModuleParam, NetworkDaggerModule networkDaggerModuleParam, NetworkAndroidDaggerModule networkAndroidDaggerModuleParam, NotificationDaggerModule notificationDaggerModuleParam, AuthModule authModuleParam, MMDaggerModule mMDaggerModuleParam, ClientSyncHelperModule clientSyncHelperModuleParam, DvtModelModule dvtModelModuleParam, DvtDaggerModule dvtDaggerModuleParam, AssetScannerModule assetScannerModuleParam, ThumbnailDaggerModule thumbnailDaggerModuleParam, StorageLibraryModule storageLibraryModuleParam, NabSyncApiLibraryModule nabSyncApiLibraryModuleParam, VZAuthenticationModule vZAuthenticationModuleParam, LocalyticsLibraryModule localyticsLibraryModuleParam, Application applicationParam) {
      // The field must already hold a DelegateFactory with no delegate. Providers wired before
      // this point may hold that placeholder, and it resolves only once this delegate is set.
      // setDelegate throws on a second call, so this step runs exactly once per component.
      DelegateFactory.setDelegate(this.provideUploadServiceableProvider, DvtDaggerModule_ProvideUploadServiceableFactory.create(dvtDaggerModuleParam, this.chunkedUploadServiceProvider));
      this.contentManagerImplProvider = ContentManagerImpl_Factory.create(this.provideLogProvider, this.provideUploadServiceableProvider);
      // This is filled the same way as the serviceable placeholder above. From here on it yields
      // an assisted ContentManagerFactory backed by contentManagerImplProvider.
      DelegateFactory.setDelegate(this.contentManagerFactoryProvider, ContentManagerFactory_Impl.createFactoryProvider(this.contentManagerImplProvider));
      this.dvtRemoteFileManagerImplProvider = DvtRemoteFileManagerImpl_Factory.create(this.provideLogProvider, this.contentManagerFactoryProvider, this.threadUtilsProvider, this.provideDvApi$dvapi_releaseProvider, this.providesDvtConfigurableImplProvider, this.provideDvtMediaStoreHelperProvider, this.provideCustomFileInputStreamProvider, this.remoteFileRequestBuilderProvider2, this.requestHeaderBuilderProvider2, this.provideUploadServiceableProvider, this.provideFeatureManagerProvider);
      this.factoryProvider7 = DvtRemoteFileManagerImpl_Factory_Impl.createFactoryProvider(this.dvtRemoteFileManagerImplProvider);
      // This is memoized so that UploadQueue and UploadManagerImpl, wired below, share one
      // UploadQueueState; with a plain factory each would get its own. The progress storage on the
      // next line is shared the same way.
      this.uploadQueueStateProvider = DoubleCheck.provider(UploadQueueState_Factory.create());
      this.queueProgressStorageProvider = DoubleCheck.provider(QueueProgressStorage_Factory.create(this.provideContextProvider, this.provideLogProvider));
      // This is not memoized: every get() calls the module method again, always with the same
      // assisted factory.
      this.provideDvtRemoteFileManagerProvider = DvtModelModule_ProvideDvtRemoteFileManagerFactory.create(dvtModelModuleParam, this.factoryProvider7);
      this.provideDvtThreadFactoryProvider = DoubleCheck.provider(DvtDaggerModule_ProvideDvtThreadFactoryFactory.create(dvtDaggerModuleParam));
      this.dvtFileCacheManagerImplProvider = DoubleCheck.provider(DvtFileCacheManagerImpl_Factory.create(this.provideLogProvider, this.fileFactoryProvider, this.providesDvtConfigurableImplProvider, this.preferenceManagerProvider, this.textUtilsProvider, this.threadUtilsProvider, this.dataStorageProvider2));
      // The module receives the single memoized thread factory and cache manager impl. Its own
      // binding is memoized too, so the module method runs at most once per component.
      this.provideDvtFileCacheManagerProvider = DoubleCheck.provider(DvtDaggerModule_ProvideDvtFileCacheManagerFactory.create(dvtDaggerModuleParam, this.provideDvtThreadFactoryProvider, this.dvtFileCacheManagerImplProvider));
      this.streamRandomAccessCollectionProvider = DoubleCheck.provider(StreamRandomAccessCollection_Factory.create());
      // The storage chain is memoized end to end: one StreamRandomAccessCollection sits behind one
      // RandomAccessFileFactoryImpl, behind one module binding.
      this.randomAccessFileFactoryImplProvider = DoubleCheck.provider(RandomAccessFileFactoryImpl_Factory.create(this.streamRandomAccessCollectionProvider));
      this.provideRandomAccessFileFactoryProvider = DoubleCheck.provider(StorageLibraryModule_ProvideRandomAccessFileFactoryFactory.create(storageLibraryModuleParam, this.randomAccessFileFactoryImplProvider));
      this.localFileManagerImplProvider2 = com.minonia.mobilecomponents.android.dvtransfer.datalayer.store.LocalFileManagerImpl_Factory.create(this.buildProvider, this.provideLogProvider, this.dataStorageProvider2, this.providesDvtConfigurableImplProvider, this.provideFileOutputStreamFactoryProvider, this.provideRandomAccessFileFactoryProvider, this.storageProvider);
      this.mediaStoreFileManagerImplProvider2 = com.minonia.mobilecomponents.android.dvtransfer.datalayer.store.MediaStoreFileManagerImpl_Factory.create(this.provideContextProvider, this.converterProvider, this.buildProvider, this.provideLogProvider, this.dataStorageProvider2, this.provideFileOutputStreamFactoryProvider, this.provideRandomAccessFileFactoryProvider, this.providesDvtConfigurableImplProvider, this.provideDvtMediaStoreHelperProvider, this.storageProvider);
      // Both local file manager factories are passed to the module. DoubleCheck keeps whatever the
      // first call returns, so the module method runs once per component and later get() calls
      // reuse that result.
      this.provideLocalFileManagerProvider2 = DoubleCheck.provider(DvtDaggerModule_ProvideLocalFileManagerFactory.create(dvtDaggerModuleParam, this.localFileManagerImplProvider2, this.mediaStoreFileManagerImplProvider2));
      // Both the impl and the module binding on the next line are unscoped, so each get() builds a
      // new download controller.
      this.dvtFileDownloadControllerImplProvider = DvtFileDownloadControllerImpl_Factory.create(this.provideLogProvider, this.textUtilsProvider, this.provideDvtRemoteFileManagerProvider, this.converterProvider, this.contentManagerFactoryProvider, this.providesDvtConfigurableImplProvider, this.provideDvtFileCacheManagerProvider, this.securityProvider, this.provideLocalFileManagerProvider2);
      this.provideDvtFileDownloadControllerProvider = DvtModelModule_ProvideDvtFileDownloadControllerFactory.create(dvtModelModuleParam, this.dvtFileDownloadControllerImplProvider);
      // FileExistenceTask is built only through factoryProvider8, one per call.
      // CoroutineContextProvider is unscoped, so each consumer gets its own instance rather than a
      // shared one.
      this.fileExistenceTaskProvider = FileExistenceTask_Factory.create(this.provideLogProvider, this.securityProvider, this.providesDvtConfigurableImplProvider, this.provideDvtFileDownloadControllerProvider, CoroutineContextProvider_Factory.create());
      this.factoryProvider8 = FileExistenceTask_Factory_Impl.createFactoryProvider(this.fileExistenceTaskProvider);
      // Both observer stores are memoized. The upload queue, the upload manager and the backup
      // service therefore hold the same upload store and the same backup store.
      this.provideUploadFolderItemObserverStoreProvider = DoubleCheck.provider(DvtDaggerModule_ProvideUploadFolderItemObserverStoreFactory.create(dvtDaggerModuleParam, CoroutineContextProvider_Factory.create()));
      this.dVTBackUpObserverStoreProvider = DoubleCheck.provider(DVTBackUpObserverStore_Factory.create(CoroutineContextProvider_Factory.create()));
      // One WakeLockManager is shared by the upload queue, the upload manager and the download
      // queue.
      this.wakeLockManagerProvider = DoubleCheck.provider(WakeLockManager_Factory.create(this.provideLogProvider));
      this.fileControllerImplProvider = DoubleCheck.provider(FileControllerImpl_Factory.create(this.provideLogProvider, this.provideDvtRemoteFileManagerProvider, this.fileFactoryProvider));
      // FileControllerImpl and its module binding are memoized. Every DownloadPermissionTask
      // created through factoryProvider9 uses the same controller.
      this.provideDvtFileControllerProvider = DoubleCheck.provider(DvtDaggerModule_ProvideDvtFileControllerFactory.create(dvtDaggerModuleParam, this.fileControllerImplProvider));
      this.downloadPermissionTaskProvider = DownloadPermissionTask_Factory.create(this.provideDvtFileControllerProvider, CoroutineContextProvider_Factory.create());
      this.factoryProvider9 = DownloadPermissionTask_Factory_Impl.createFactoryProvider(this.downloadPermissionTaskProvider);
      this.folderItemUtilsProvider = DoubleCheck.provider(FolderItemUtils_Factory.create(this.provideMediaStoreHelperProvider));
      this.folderItemPostUploadProcessorProvider = DoubleCheck.provider(FolderItemPostUploadProcessor_Factory.create(this.provideLogProvider, this.securityProvider, this.folderItemUtilsProvider));
      this.dvApiRequestInterceptorProvider = DoubleCheck.provider(DvApiRequestInterceptor_Factory.create(this.requestHeaderBuilderProvider));
      this.dvConnectivityImplProvider = DoubleCheck.provider(DvConnectivityImpl_Factory.create(this.apiConfigManagerProvider, this.networkManagerProvider, this.dvApiRequestInterceptorProvider));
      this.provideDvConnectivityProvider = ModelLibraryModule_ProvideDvConnectivityFactory.create(modelLibraryModuleParam, this.dvConnectivityImplProvider);
      // BaseBrowserParams is memoized, so the unscoped connectivity binding is resolved once for
      // it. The file and job browsers below share this one params object.
      this.baseBrowserParamsProvider = DoubleCheck.provider(BaseBrowserParams_Factory.create(this.provideDvConnectivityProvider, this.provideNetworkLogger$model_releaseProvider));
      this.xmlBodyArgumentsProvider = DoubleCheck.provider(XmlBodyArguments_Factory.create(this.provideDvConfigurableProvider, OkHttpInstantiator_Factory.create()));
      this.fileCreateBodyProvider = FileCreateBody_Factory.create(this.xmlBodyArgumentsProvider);
      // Each file-create request builds a fresh body through factoryProvider10. The request itself
      // is also assisted, while FileApiBrowser stays one per component.
      this.factoryProvider10 = FileCreateBody_Factory_Impl.createFactoryProvider(this.fileCreateBodyProvider);
      this.fileCreateRequestProvider = FileCreateRequest_Factory.create(this.provideDvConfigurableProvider, this.factoryProvider10);
      this.factoryProvider11 = FileCreateRequest_Factory_Impl.createFactoryProvider(this.fileCreateRequestProvider);
      this.fileApiBrowserProvider = DoubleCheck.provider(FileApiBrowser_Factory.create(this.baseBrowserParamsProvider, this.factoryProvider11));
      this.jobStatusRequestProvider = JobStatusRequest_Factory.create(this.provideDvConfigurableProvider);
      this.factoryProvider12 = JobStatusRequest_Factory_Impl.createFactoryProvider(this.jobStatusRequestProvider);
      this.jobApiBrowserProvider = DoubleCheck.provider(JobApiBrowser_Factory.create(this.baseBrowserParamsProvider, this.factoryProvider12));
      // DvApiBrowser combines the memoized file and job browsers. BatchFileJobMonitor and
      // BatchFileCreateExecutor both work through this single browser.
      this.dvApiBrowserProvider = DoubleCheck.provider(DvApiBrowser_Factory.create(this.fileApiBrowserProvider, this.jobApiBrowserProvider));
      this.batchFileJobMonitorProvider = BatchFileJobMonitor_Factory.create(this.dvApiBrowserProvider, this.providesDvtConfigurableImplProvider);
      this.factoryProvider13 = BatchFileJobMonitor_Factory_Impl.createFactoryProvider(this.batchFileJobMonitorProvider);
      this.fileCreateDvExceptionConverterProvider = DoubleCheck.provider(FileCreateDvExceptionConverter_Factory.create());
      this.fileCreateModelMapperProvider = DoubleCheck.provider(FileCreateModelMapper_Factory.create(this.provideResourcesProvider, this.providesDvtConfigurableImplProvider, this.securityProvider, this.provideLogProvider, this.provideDvtMediaStoreHelperProvider, this.provideShouldUseTimelineLibProvider));
      this.batchFileCreateExecutorProvider = BatchFileCreateExecutor_Factory.create(this.fileCreateModelMapperProvider, this.dvApiBrowserProvider, this.providesDvtConfigurableImplProvider);
      this.factoryProvider14 = BatchFileCreateExecutor_Factory_Impl.createFactoryProvider(this.batchFileCreateExecutorProvider);
      // The monitor and the executor arrive as assisted factories (13 and 14), so each
      // BatchFileCreation makes its own rather than sharing one.
      this.batchFileCreationProvider = BatchFileCreation_Factory.create(CoroutineContextProvider_Factory.create(), this.factoryProvider13, this.providesDvtConfigurableImplProvider, this.fileCreateDvExceptionConverterProvider, this.factoryProvider14);
      this.factoryProvider15 = BatchFileCreation_Factory_Impl.createFactoryProvider(this.batchFileCreationProvider);
      this.batchFileCreatorHandlerProvider = BatchFileCreatorHandler_Factory.create(this.provideLogProvider, this.folderItemPostUploadProcessorProvider, this.factoryProvider15);
      this.factoryProvider16 = BatchFileCreatorHandler_Factory_Impl.createFactoryProvider(this.batchFileCreatorHandlerProvider);
      this.uploadErrorHandlerProvider = UploadErrorHandler_Factory.create(this.providesDvtConfigurableImplProvider, this.provideLogProvider);
      this.factoryProvider17 = UploadErrorHandler_Factory_Impl.createFactoryProvider(this.uploadErrorHandlerProvider);
      this.mediaDataClassTransferProvider = DoubleCheck.provider(MediaDataClassTransfer_Factory.create());
      // UploadQueue is memoized, one per component. The per-item collaborators arrive as assisted
      // factories (remote file manager, existence task, permission task, batch handler, error
      // handler), so each of those is created fresh. Queue state, progress storage, observer
      // stores, wake lock manager and folder item utils are the same instances UploadManagerImpl
      // receives.
      this.uploadQueueProvider = DoubleCheck.provider(UploadQueue_Factory.create(this.provideContextProvider, CoroutineContextProvider_Factory.create(), this.provideLogProvider, this.provideUploadListener$lockedfolder_sdk_releaseProvider, this.providePowerManagerProvider, this.provideReachabilityProvider, this.telephonyStateProvider, this.batteryStateProvider, this.factoryProvider7, this.uploadQueueStateProvider, this.queueProgressStorageProvider, this.factoryProvider8, this.provideResourcesProvider, this.providesDvtConfigurableImplProvider, this.provideUploadFolderItemObserverStoreProvider, this.dVTBackUpObserverStoreProvider, this.serviceUnavailableHandlerProvider, this.dataStorageProvider2, this.wakeLockManagerProvider, this.factoryProvider9, this.storageProvider, this.folderItemUtilsProvider, this.folderItemPostUploadProcessorProvider, this.factoryProvider16, this.provideFeatureManagerProvider, this.factoryProvider17, this.mediaDataClassTransferProvider));
      this.uploadChunkModelProvider = UploadChunkModel_Factory.create(this.provideLogProvider, this.factoryProvider17, this.providesDvtConfigurableImplProvider, CoroutineContextProvider_Factory.create(), this.factoryProvider7);
      this.factoryProvider18 = UploadChunkModel_Factory_Impl.createFactoryProvider(this.uploadChunkModelProvider);
      // uploadManagerFactoryProvider is still an empty DelegateFactory here and is only filled
      // further down, after UploadManagerImpl is wired. UploadManagerImpl needs this JobManager,
      // so the placeholder is what lets the cycle UploadManagerFactory → UploadManagerImpl →
      // JobManager → UploadManagerFactory be wired at all. Any get() on this chain before the
      // delegate is set throws IllegalStateException.
      this.jobManagerProvider = DoubleCheck.provider(JobManager_Factory.create(this.provideLogProvider, this.providesDvtConfigurableImplProvider, this.provideDvApi$dvapi_releaseProvider, this.remoteFileRequestBuilderProvider2, this.clientSyncManagerFactoryProvider, CoroutineContextProvider_Factory.create(), this.fileCreateOperationProvider, this.provideUploadFolderItemObserverStoreProvider, this.uploadManagerFactoryProvider));
      this.metaDataJsonGeneratorProvider = DoubleCheck.provider(MetaDataJsonGenerator_Factory.create(this.provideLogProvider, this.providesDvtConfigurableImplProvider, this.provideDvtMediaStoreHelperProvider, this.stringToDateConverterProvider, this.provideShouldUseTimelineLibProvider));
      // One memoized RetryAfterParser serves every ServiceUnavailable. ServiceUnavailable itself
      // is unscoped, so AsyncFileCreate and ResumableFileCreate each get their own.
      this.retryAfterParserProvider = DoubleCheck.provider(RetryAfterParser_Factory.create(this.provideLogProvider, this.httpDateTimeProvider, this.providesDvtConfigurableImplProvider));
      this.serviceUnavailableProvider = ServiceUnavailable_Factory.create(this.provideLogProvider, this.retryAfterParserProvider);
      this.asyncFileCreateProvider = AsyncFileCreate_Factory.create(this.provideLogProvider, this.provideContextProvider, this.metaDataJsonGeneratorProvider, this.remoteFileRequestBuilderProvider2, this.providesDvtConfigurableImplProvider, this.provideDvApi$dvapi_releaseProvider, this.fileCreateOperationProvider, this.serviceUnavailableProvider);
      this.resumableUploadRequestBuilderProvider = ResumableUploadRequestBuilder_Factory.create(this.provideLogProvider, this.providesDvtConfigurableImplProvider, this.provideFeatureManagerProvider, this.remoteFileRequestBuilderProvider2);
      // This binding is unscoped, so the module method runs on each get(). ResumableFileCreate is
      // given both this and provideDvApi$dvapi_releaseProvider.
      this.provideDvNonIdempotentApi$dvapi_releaseProvider = DvApiModule_ProvideDvNonIdempotentApi$dvapi_releaseFactory.create(dvApiModuleParam, this.networkManagerProvider);
      // The database binding is not memoized. Here only the DAO provider reads it, and that one is
      // memoized, so the database method runs once through this path. UploadManagerQueue and
      // ResumableFileCreate share the resulting DAO.
      this.provideUploadResumeQueueDatabaseProvider = DvtDaggerModule_ProvideUploadResumeQueueDatabaseFactory.create(dvtDaggerModuleParam, this.applicationProvider);
      this.provideUploadResumeQueueDaoProvider = DoubleCheck.provider(DvtDaggerModule_ProvideUploadResumeQueueDaoFactory.create(dvtDaggerModuleParam, this.provideUploadResumeQueueDatabaseProvider));
      this.resumableFileCreateProvider = ResumableFileCreate_Factory.create(this.provideLogProvider, this.provideContextProvider, this.metaDataJsonGeneratorProvider, this.resumableUploadRequestBuilderProvider, this.remoteFileRequestBuilderProvider2, this.providesDvtConfigurableImplProvider, this.provideDvApi$dvapi_releaseProvider, this.provideDvNonIdempotentApi$dvapi_releaseProvider, this.fileCreateOperationProvider, this.provideUploadResumeQueueDaoProvider, this.provideMediaStoreHelperProvider, this.responseConverterUtilProvider2, this.serviceUnavailableProvider);
      this.uploadServiceProvider = UploadService_Factory.create(this.provideLogProvider, this.provideContextProvider, this.remoteFileRequestBuilderProvider2, this.providesDvtConfigurableImplProvider, this.provideDvApi$dvapi_releaseProvider, CoroutineContextProvider_Factory.create(), this.jobManagerProvider, this.fileCreateOperationProvider);
      this.factoryProvider19 = UploadService_Factory_Impl.createFactoryProvider(this.uploadServiceProvider);
      this.uploadManagerQueueProvider = UploadManagerQueue_Factory.create(this.provideLogProvider, this.provideUploadResumeQueueDaoProvider, this.providesDvtConfigurableImplProvider);
      this.factoryProvider20 = UploadManagerQueue_Factory_Impl.createFactoryProvider(this.uploadManagerQueueProvider);
      // UploadManagerImpl is memoized. AsyncFileCreate and ResumableFileCreate are passed as
      // unscoped providers, so each get() on them yields a new object.
      this.uploadManagerImplProvider = DoubleCheck.provider(UploadManagerImpl_Factory.create(this.provideLogProvider, this.providePowerManagerProvider, this.telephonyStateProvider, this.provideResourcesProvider, this.provideContextProvider, this.provideUploadListener$lockedfolder_sdk_releaseProvider, this.provideReachabilityProvider, this.batteryStateProvider, this.uploadQueueStateProvider, this.queueProgressStorageProvider, this.factoryProvider8, this.providesDvtConfigurableImplProvider, this.provideUploadFolderItemObserverStoreProvider, this.dVTBackUpObserverStoreProvider, this.wakeLockManagerProvider, this.factoryProvider9, this.storageProvider, this.folderItemUtilsProvider, this.factoryProvider16, this.provideFeatureManagerProvider, this.factoryProvider18, this.jobManagerProvider, this.asyncFileCreateProvider, this.resumableFileCreateProvider, this.factoryProvider19, this.factoryProvider20, this.mediaDataClassTransferProvider, this.provideDvtMediaStoreHelperProvider, CoroutineContextProvider_Factory.create()));
      // This closes the upload-manager cycle. It must come after uploadQueueProvider and
      // uploadManagerImplProvider are assigned, because create() captures the references those
      // fields hold at this moment. setDelegate throws if the placeholder already has a delegate,
      // so this must run exactly once per component.
      DelegateFactory.setDelegate(this.uploadManagerFactoryProvider, DoubleCheck.provider(UploadManagerFactory_Factory.create(this.provideLogProvider, this.uploadQueueProvider, this.uploadManagerImplProvider, this.provideFeatureManagerProvider)));
      this.providesListOfDataClassTransferProvider = DvtModelModule_ProvidesListOfDataClassTransferFactory.create(dvtModelModuleParam);
      this.digitalVaultBackUpServiceProvider = DigitalVaultBackUpService_Factory.create(this.uploadManagerFactoryProvider, CoroutineContextProvider_Factory.create(), this.dVTBackUpObserverStoreProvider, this.providesDvtConfigurableImplProvider, this.provideLogProvider, this.looperUtilsProvider, this.provideUploadFolderItemObserverStoreProvider, this.provideFeatureManagerProvider, this.providesListOfDataClassTransferProvider);
      // This is a fresh placeholder for DownloadQueue. DownloadQueue is needed by DownloadFileTask
      // and by DigitalVaultRestoreService, and both feed back into DownloadQueue's own factory.
      // Until the setDelegate below runs, get() on this field throws.
      this.downloadQueueProvider = new DelegateFactory<>();
      this.downloadFileTaskProvider = DownloadFileTask_Factory.create(this.provideDvtFileDownloadControllerProvider, this.provideLogProvider, CoroutineContextProvider_Factory.create(), this.threadUtilsProvider, this.downloadQueueProvider);
      this.provideDvtRestoreObserverStoreProvider = DoubleCheck.provider(DvtDaggerModule_ProvideDvtRestoreObserverStoreFactory.create(dvtDaggerModuleParam, CoroutineContextProvider_Factory.create()));
      this.provideDownloadFolderItemObserverStoreProvider = DoubleCheck.provider(DvtDaggerModule_ProvideDownloadFolderItemObserverStoreFactory.create(dvtDaggerModuleParam, CoroutineContextProvider_Factory.create()));
      this.digitalVaultRestoreServiceProvider = DigitalVaultRestoreService_Factory.create(this.downloadQueueProvider, CoroutineContextProvider_Factory.create(), this.provideDvtRestoreObserverStoreProvider, this.provideLogProvider, this.providesDvtConfigurableImplProvider, this.provideDownloadFolderItemObserverStoreProvider);
      this.providesFolderItemRestoreServiceableProvider = DoubleCheck.provider(DvtDaggerModule_ProvidesFolderItemRestoreServiceableFactory.create(dvtDaggerModuleParam, this.digitalVaultRestoreServiceProvider));
      // This closes both download cycles. DownloadQueue is memoized, so every DownloadFileTask,
      // the restore service and the authentication listener end up with the same queue.
      DelegateFactory.setDelegate(this.downloadQueueProvider, DoubleCheck.provider(DownloadQueue_Factory.create(this.provideContextProvider, this.provideLogProvider, this.converterProvider, this.downloadFileTaskProvider, this.provideReachabilityProvider, this.telephonyStateProvider, this.batteryStateProvider, this.providePowerManagerProvider, this.factoryProvider8, this.providesDvtConfigurableImplProvider, this.provideDvtRestoreObserverStoreProvider, this.provideDownloadFolderItemObserverStoreProvider, this.wakeLockManagerProvider, this.providesFolderItemRestoreServiceableProvider)));
      this.provideAuthenticationCallback$lockedfolder_sdk_releaseProvider = DoubleCheck.provider(ModelNopModule_ProvideAuthenticationCallback$lockedfolder_sdk_releaseFactory.create(modelNopModuleParam, NopAuthenticationCallback_Factory.create()));
      // The impl is unscoped, but the module binding on the next line is memoized, so one listener
      // exists per component. Its download queue is the placeholder filled above, so resolving it
      // is valid from here on.
      this.authenticationListenerImplProvider = AuthenticationListenerImpl_Factory.create(this.digitalVaultBackUpServiceProvider, this.downloadQueueProvider, this.provideLogProvider, this.providePreferencesEndPointProvider, this.provideAuthenticationCallback$lockedfolder_sdk_releaseProvider, this.syncConfigurationPrefHelperProvider, this.backgroundUploadAnalyticsProvider, this.notificationManagerProvider);
      this.provideAuthenticationListenerProvider = DoubleCheck.provider(ModelLibraryModule_ProvideAuthenticationListenerFactory.create(modelLibraryModuleParam, this.authenticationListenerImplProvider));
      this.authFallbackImplProvider = AuthFallbackImpl_Factory.create(this.networkManagerProvider, this.provideLogProvider);
      // AuthFallbackImpl is unscoped, but this module binding is memoized. AtpAuthConfigurableImpl
      // therefore always gets the same fallback.
      this.provideAuthFallback$lockedfolder_sdk_releaseProvider = DoubleCheck.provider(ModelNopModule_ProvideAuthFallback$lockedfolder_sdk_releaseFactory.create(modelNopModuleParam, this.authFallbackImplProvider));
      this.provideAtpApi$model_releaseProvider = CloudNetworkModule_ProvideAtpApi$model_releaseFactory.create(cloudNetworkModuleParam, this.networkManagerProvider);
      this.authSdkCallbackWrapperProvider = DoubleCheck.provider(AuthSdkCallbackWrapper_Factory.create(this.provideLogProvider));
      // The callback chain is memoized throughout. One AuthSdkCallbackWrapper sits behind one
      // AtpCallbackImpl, and AtpAuthHandler and AtpAuthManager receive the same callback binding.
      this.atpCallbackImplProvider = DoubleCheck.provider(AtpCallbackImpl_Factory.create(this.authSdkCallbackWrapperProvider));
      this.provideAtpCallbackProvider = DoubleCheck.provider(AuthModule_ProvideAtpCallbackFactory.create(authModuleParam, this.atpCallbackImplProvider));
      this.atpAuthHandlerProvider = DoubleCheck.provider(AtpAuthHandler_Factory.create(this.provideLogProvider, this.provideAtpCallbackProvider, this.networkManagerProvider));
      this.atpAuthConfigurableImplProvider = AtpAuthConfigurableImpl_Factory.create(this.requestHeaderBuilderProvider, this.apiConfigManagerProvider, this.authenticationStorageProvider, this.clientProvider, this.provideAuthFallback$lockedfolder_sdk_releaseProvider, this.provideUserAccount$lockedfolder_sdk_releaseProvider, this.featureManagerProvider, this.provideResourcesProvider);
      // The configurable impl is unscoped, but this binding is memoized.
      // AtpSncConfigurationService is built over one shared configuration.
      this.provideAtpAuthConfigurationProvider = DoubleCheck.provider(AuthModule_ProvideAtpAuthConfigurationFactory.create(authModuleParam, this.atpAuthConfigurableImplProvider));
      this.atpSncConfigurationServiceProvider = DoubleCheck.provider(AtpSncConfigurationService_Factory.create(this.provideLogProvider, this.configurationSdkProvider, this.provideAtpAuthConfigurationProvider));
      this.atpAuthManagerProvider = DoubleCheck.provider(AtpAuthManager_Factory.create(this.provideAtpApi$model_releaseProvider, this.atpAuthHandlerProvider, this.provideLogProvider, this.textUtilsProvider, this.atpSncConfigurationServiceProvider, this.provideAtpCallbackProvider));
      // AtpManager wraps the single memoized AtpAuthManager, so every user of atpManagerProvider
      // reaches the same auth manager.
      this.atpManagerProvider = DoubleCheck.provider(AtpManager_Factory.create(this.atpAuthManagerProvider));
    }
  }
}
