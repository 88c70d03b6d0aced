/*
 * Builds DigitalVaultBackUpService objects for Dagger from nine dependency Providers. A component
 * obtains the factory through create, which only stores the Providers. Each later call to get
 * resolves every Provider at that moment and passes the nine values to newInstance, in fixed
 * positional order, which then calls the service constructor. Nothing is cached here, so each get
 * yields a new service, and the Providers decide whether the dependencies it receives are shared
 * between services.
 */
package com.minonia.mobilecomponents.android.dvtransfer.impl;

import com.minonia.android.coroutines.CoroutineContextProvider;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.common.dataclasses.DataClassTransfer;
import com.minonia.mobilecomponents.android.common.feature.FeatureManager;
import com.minonia.mobilecomponents.android.dvtransfer.download.callback.FolderItemTransferObserverStore;
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable;
import com.minonia.mobilecomponents.android.dvtransfer.observerstore.DVTBackUpObserverStore;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadManagerFactory;
import com.minonia.mockable.android.os.LooperUtils;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.List;

import javax.inject.Provider;

/**
 * ScopeMetadata carries no scope, so this factory never reuses a service; any reuse must come from
 * the component that wraps it. QualifierMetadata lists javax.inject.Named, so at least one
 * dependency below is bound under a Named qualifier.
 */
@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DigitalVaultBackUpService_Factory implements Factory<DigitalVaultBackUpService> {
  private final Provider<UploadManagerFactory> uploadManagerFactoryProvider;

  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<DVTBackUpObserverStore> dvtBackUpObserverStoreProvider;

  private final Provider<DvtConfigurable> dvtConfigurableProvider;

  private final Provider<Log> logProvider;

  private final Provider<LooperUtils> looperUtilsProvider;

  private final Provider<FolderItemTransferObserverStore> folderItemTransferObserverStoreProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  // Delivers the whole DataClassTransfer list as one value; the entries come from whatever binding
  // backs this Provider.
  private final Provider<List<DataClassTransfer>> dataClassTransfersProvider;

  // Stores the Providers without calling any of them, so creating the factory builds no dependency
  // and cannot fail because one is unavailable; such failures surface on the first get.
  public DigitalVaultBackUpService_Factory(
      Provider<UploadManagerFactory> uploadManagerFactoryProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<DVTBackUpObserverStore> dvtBackUpObserverStoreProvider,
      Provider<DvtConfigurable> dvtConfigurableProvider, Provider<Log> logProvider,
      Provider<LooperUtils> looperUtilsProvider,
      Provider<FolderItemTransferObserverStore> folderItemTransferObserverStoreProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<List<DataClassTransfer>> dataClassTransfersProvider) {
    this.uploadManagerFactoryProvider = uploadManagerFactoryProvider;
    this.coroutineContextProvider = coroutineContextProvider;
    this.dvtBackUpObserverStoreProvider = dvtBackUpObserverStoreProvider;
    this.dvtConfigurableProvider = dvtConfigurableProvider;
    this.logProvider = logProvider;
    this.looperUtilsProvider = looperUtilsProvider;
    this.folderItemTransferObserverStoreProvider = folderItemTransferObserverStoreProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.dataClassTransfersProvider = dataClassTransfersProvider;
  }

  @Override
  public DigitalVaultBackUpService get() {
    // Calls each Provider once per get, left to right in parameter order; if one throws, no
    // service is built and the exception propagates. Every parameter type of newInstance is
    // distinct, so swapping two arguments here fails to compile.
    return newInstance(uploadManagerFactoryProvider.get(), coroutineContextProvider.get(), dvtBackUpObserverStoreProvider.get(), dvtConfigurableProvider.get(), logProvider.get(), looperUtilsProvider.get(), folderItemTransferObserverStoreProvider.get(), featureManagerProvider.get(), dataClassTransfersProvider.get());
  }

  // Static entry point with the same effect as calling the constructor.
  public static DigitalVaultBackUpService_Factory create(
      Provider<UploadManagerFactory> uploadManagerFactoryProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<DVTBackUpObserverStore> dvtBackUpObserverStoreProvider,
      Provider<DvtConfigurable> dvtConfigurableProvider, Provider<Log> logProvider,
      Provider<LooperUtils> looperUtilsProvider,
      Provider<FolderItemTransferObserverStore> folderItemTransferObserverStoreProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<List<DataClassTransfer>> dataClassTransfersProvider) {
    return new DigitalVaultBackUpService_Factory(uploadManagerFactoryProvider, coroutineContextProvider, dvtBackUpObserverStoreProvider, dvtConfigurableProvider, logProvider, looperUtilsProvider, folderItemTransferObserverStoreProvider, featureManagerProvider, dataClassTransfersProvider);
  }

  // Builds the service from already resolved values and bypasses every Provider, so hand-written
  // wiring can pass the nine dependencies directly in the service constructor's order.
  public static DigitalVaultBackUpService newInstance(UploadManagerFactory uploadManagerFactory,
      CoroutineContextProvider coroutineContext, DVTBackUpObserverStore dvtBackUpObserverStore,
      DvtConfigurable dvtConfigurable, Log log, LooperUtils looperUtils,
      FolderItemTransferObserverStore folderItemTransferObserverStore,
      FeatureManager featureManager, List<DataClassTransfer> dataClassTransfers) {
    return new DigitalVaultBackUpService(uploadManagerFactory, coroutineContext, dvtBackUpObserverStore, dvtConfigurable, log, looperUtils, folderItemTransferObserverStore, featureManager, dataClassTransfers);
  }
}
