/*
 * Builds PrivateFolderFileServiceImpl objects from seven providers: logging, the DvService API, a
 * client sync manager factory, a coroutine context provider, the copy-then-delete operation, an
 * item mapper and the copy-then-delete listener factory. get() resolves all seven on each call and
 * passes them in that order to newInstance, which calls the service constructor. The listener
 * factory arriving here is the CopyThenDeleteCallbackListener.Factory interface, so the service
 * can create a listener for each request, with its own result callback and refresher.
 */
package com.minonia.mobilecomponents.android.privatefolder.sdk.service.fileservice;

import com.minonia.android.coroutines.CoroutineContextProvider;
import com.minonia.android.features.privatefolder.CopyThenDeleteOperation;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.clientsync.managers.ClientSyncManagerFactory;
import com.minonia.mobilecomponents.android.dvapi.apis.DvService;
import com.minonia.mobilecomponents.android.privatefolder.sdk.helper.PrivateFolderItemMapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PrivateFolderFileServiceImpl_Factory implements Factory<PrivateFolderFileServiceImpl> {
  private final Provider<Log> logProvider;

  private final Provider<DvService> dvServiceProvider;

  private final Provider<ClientSyncManagerFactory> clientSyncManagerFactoryProvider;

  /**
   * Named contextPool although it supplies a CoroutineContextProvider; it is forwarded to the
   * service as its contextPool argument.
   */
  private final Provider<CoroutineContextProvider> contextPoolProvider;

  private final Provider<CopyThenDeleteOperation> copyThenDeleteOperationProvider;

  private final Provider<PrivateFolderItemMapper> privateFolderItemMapperProvider;

  /**
   * Holds a provider of a factory, not of a listener. Resolving it once gives the service an
   * object it can call repeatedly to make a new listener for each operation.
   */
  private final Provider<CopyThenDeleteCallbackListener.Factory> copyThenDeleteCallbackListenerFactoryProvider;

  public PrivateFolderFileServiceImpl_Factory(Provider<Log> logProvider,
      Provider<DvService> dvServiceProvider,
      Provider<ClientSyncManagerFactory> clientSyncManagerFactoryProvider,
      Provider<CoroutineContextProvider> contextPoolProvider,
      Provider<CopyThenDeleteOperation> copyThenDeleteOperationProvider,
      Provider<PrivateFolderItemMapper> privateFolderItemMapperProvider,
      Provider<CopyThenDeleteCallbackListener.Factory> copyThenDeleteCallbackListenerFactoryProvider) {
    this.logProvider = logProvider;
    this.dvServiceProvider = dvServiceProvider;
    this.clientSyncManagerFactoryProvider = clientSyncManagerFactoryProvider;
    this.contextPoolProvider = contextPoolProvider;
    this.copyThenDeleteOperationProvider = copyThenDeleteOperationProvider;
    this.privateFolderItemMapperProvider = privateFolderItemMapperProvider;
    this.copyThenDeleteCallbackListenerFactoryProvider = copyThenDeleteCallbackListenerFactoryProvider;
  }

  /**
   * Unscoped, so every call resolves the seven providers again and returns a new service; any
   * shared state between services depends on the bindings behind those providers.
   */
  @Override
  public PrivateFolderFileServiceImpl get() {
    return newInstance(logProvider.get(), dvServiceProvider.get(), clientSyncManagerFactoryProvider.get(), contextPoolProvider.get(), copyThenDeleteOperationProvider.get(), privateFolderItemMapperProvider.get(), copyThenDeleteCallbackListenerFactoryProvider.get());
  }

  public static PrivateFolderFileServiceImpl_Factory create(Provider<Log> logProvider,
      Provider<DvService> dvServiceProvider,
      Provider<ClientSyncManagerFactory> clientSyncManagerFactoryProvider,
      Provider<CoroutineContextProvider> contextPoolProvider,
      Provider<CopyThenDeleteOperation> copyThenDeleteOperationProvider,
      Provider<PrivateFolderItemMapper> privateFolderItemMapperProvider,
      Provider<CopyThenDeleteCallbackListener.Factory> copyThenDeleteCallbackListenerFactoryProvider) {
    return new PrivateFolderFileServiceImpl_Factory(logProvider, dvServiceProvider, clientSyncManagerFactoryProvider, contextPoolProvider, copyThenDeleteOperationProvider, privateFolderItemMapperProvider, copyThenDeleteCallbackListenerFactoryProvider);
  }

  /**
   * Arguments are forwarded positionally and keep the same order as the constructor and create
   * parameters.
   */
  public static PrivateFolderFileServiceImpl newInstance(Log log, DvService dvService,
      ClientSyncManagerFactory clientSyncManagerFactory, CoroutineContextProvider contextPool,
      CopyThenDeleteOperation copyThenDeleteOperation,
      PrivateFolderItemMapper privateFolderItemMapper,
      CopyThenDeleteCallbackListener.Factory copyThenDeleteCallbackListenerFactory) {
    return new PrivateFolderFileServiceImpl(log, dvService, clientSyncManagerFactory, contextPool, copyThenDeleteOperation, privateFolderItemMapper, copyThenDeleteCallbackListenerFactory);
  }
}
