/*
 * Builds RemoteFileManagerImpl objects for Dagger from thirteen providers held by one factory
 * object. create wraps the providers. get resolves seven of them to concrete objects at call time
 * and forwards the other six still wrapped. newInstance then hands all thirteen to the constructor
 * in a fixed positional order. Nothing is cached here, so each get call yields a new
 * RemoteFileManagerImpl and calls get again on those seven providers.
 */
package com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.minonia.android.authentication.atp.AuthenticationManager;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.common.feature.FeatureManager;
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.ContentManagerFactory;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.store.DvtMediaStoreHelper;
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable;
import com.minonia.mobilecomponents.android.dvtransfer.network.RequestHeaderBuilder;
import com.minonia.mobilecomponents.android.dvtransfer.transport.RemoteFileRequestBuilder;
import com.minonia.mobilecomponents.android.dvtransfer.upload.service.UploadServiceable;
import com.minonia.mobilecomponents.android.storage.io.CustomFileInputStreamFactory;
import com.minonia.mockable.java.lang.ThreadUtils;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RemoteFileManagerImpl_Factory implements Factory<RemoteFileManagerImpl> {
  /**
   * There is one field per constructor dependency. The six passed on as Provider (content manager
   * factory, DvApi, DvtConfigurable, both request builders and UploadServiceable) are never
   * resolved in this class. That leaves RemoteFileManagerImpl to decide when, or whether, to call
   * get on them.
   */
  private final Provider<Log> logProvider;

  private final Provider<ApiConfigManager> apiConfigManagerProvider;

  private final Provider<AuthenticationManager> authenticationManagerProvider;

  private final Provider<ContentManagerFactory> contentManagerFactoryProvider;

  private final Provider<ThreadUtils> threadUtilsProvider;

  private final Provider<DvApi> dvApiProvider;

  private final Provider<DvtConfigurable> dvtConfigurableProvider;

  private final Provider<DvtMediaStoreHelper> mediaStoreHelperProvider;

  private final Provider<CustomFileInputStreamFactory> customFileInputStreamFactoryProvider;

  private final Provider<RequestHeaderBuilder> dvtRequestHeaderBuilderProvider;

  private final Provider<RemoteFileRequestBuilder> dvtRemoteFileRequestBuilderProvider;

  private final Provider<UploadServiceable> uploadServiceableProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  /**
   * Only stores the providers and calls none of them, so building the factory resolves no
   * dependency. No argument is checked for null here; a null provider among the seven resolved
   * ones fails only once get runs.
   */
  public RemoteFileManagerImpl_Factory(Provider<Log> logProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<ContentManagerFactory> contentManagerFactoryProvider,
      Provider<ThreadUtils> threadUtilsProvider, Provider<DvApi> dvApiProvider,
      Provider<DvtConfigurable> dvtConfigurableProvider,
      Provider<DvtMediaStoreHelper> mediaStoreHelperProvider,
      Provider<CustomFileInputStreamFactory> customFileInputStreamFactoryProvider,
      Provider<RequestHeaderBuilder> dvtRequestHeaderBuilderProvider,
      Provider<RemoteFileRequestBuilder> dvtRemoteFileRequestBuilderProvider,
      Provider<UploadServiceable> uploadServiceableProvider,
      Provider<FeatureManager> featureManagerProvider) {
    this.logProvider = logProvider;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.contentManagerFactoryProvider = contentManagerFactoryProvider;
    this.threadUtilsProvider = threadUtilsProvider;
    this.dvApiProvider = dvApiProvider;
    this.dvtConfigurableProvider = dvtConfigurableProvider;
    this.mediaStoreHelperProvider = mediaStoreHelperProvider;
    this.customFileInputStreamFactoryProvider = customFileInputStreamFactoryProvider;
    this.dvtRequestHeaderBuilderProvider = dvtRequestHeaderBuilderProvider;
    this.dvtRemoteFileRequestBuilderProvider = dvtRemoteFileRequestBuilderProvider;
    this.uploadServiceableProvider = uploadServiceableProvider;
    this.featureManagerProvider = featureManagerProvider;
  }

  @Override
  public RemoteFileManagerImpl get() {
    return newInstance(
        logProvider.get(),
        apiConfigManagerProvider.get(),
        authenticationManagerProvider.get(),
        contentManagerFactoryProvider,
        threadUtilsProvider.get(),
        dvApiProvider,
        dvtConfigurableProvider,
        mediaStoreHelperProvider.get(),
        customFileInputStreamFactoryProvider.get(),
        dvtRequestHeaderBuilderProvider,
        dvtRemoteFileRequestBuilderProvider,
        uploadServiceableProvider,
        featureManagerProvider.get());
  }

  /**
   * Same effect as calling the constructor, with the providers in the same order.
   */
  public static RemoteFileManagerImpl_Factory create(Provider<Log> logProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<ContentManagerFactory> contentManagerFactoryProvider,
      Provider<ThreadUtils> threadUtilsProvider, Provider<DvApi> dvApiProvider,
      Provider<DvtConfigurable> dvtConfigurableProvider,
      Provider<DvtMediaStoreHelper> mediaStoreHelperProvider,
      Provider<CustomFileInputStreamFactory> customFileInputStreamFactoryProvider,
      Provider<RequestHeaderBuilder> dvtRequestHeaderBuilderProvider,
      Provider<RemoteFileRequestBuilder> dvtRemoteFileRequestBuilderProvider,
      Provider<UploadServiceable> uploadServiceableProvider,
      Provider<FeatureManager> featureManagerProvider) {
    return new RemoteFileManagerImpl_Factory(logProvider, apiConfigManagerProvider, authenticationManagerProvider, contentManagerFactoryProvider, threadUtilsProvider, dvApiProvider, dvtConfigurableProvider, mediaStoreHelperProvider, customFileInputStreamFactoryProvider, dvtRequestHeaderBuilderProvider, dvtRemoteFileRequestBuilderProvider, uploadServiceableProvider, featureManagerProvider);
  }

  /**
   * Lets a caller build the manager from already resolved values plus the six providers. Arguments
   * pass through unchanged and by position, so this parameter list and the RemoteFileManagerImpl
   * constructor must change together.
   */
  public static RemoteFileManagerImpl newInstance(Log log, ApiConfigManager apiConfigManager,
      AuthenticationManager authenticationManager,
      Provider<ContentManagerFactory> contentManagerFactoryProvider, ThreadUtils threadUtils,
      Provider<DvApi> dvApiProvider, Provider<DvtConfigurable> dvtConfigurableProvider,
      DvtMediaStoreHelper mediaStoreHelper,
      CustomFileInputStreamFactory customFileInputStreamFactory,
      Provider<RequestHeaderBuilder> dvtRequestHeaderBuilderProvider,
      Provider<RemoteFileRequestBuilder> dvtRemoteFileRequestBuilderProvider,
      Provider<UploadServiceable> uploadServiceableProvider,
      FeatureManager featureManager) {
    return new RemoteFileManagerImpl(log, apiConfigManager, authenticationManager, contentManagerFactoryProvider, threadUtils, dvApiProvider, dvtConfigurableProvider, mediaStoreHelper, customFileInputStreamFactory, dvtRequestHeaderBuilderProvider, dvtRemoteFileRequestBuilderProvider, uploadServiceableProvider, featureManager);
  }
}
