/*
 * Assembles DvtRemoteFileManagerImpl objects from eleven injected providers plus a
 * TransportCallback given at creation time. The constructor and the static create only store the
 * providers, so no dependency is resolved until get runs. get then resolves the log, thread
 * utilities, media store helper, input stream factory and feature manager on the spot, and hands
 * the other six over as providers, leaving their resolution to the manager.
 */
package com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.impl;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.common.feature.FeatureManager;
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.ContentManagerFactory;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.gui.callback.TransportCallback;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.store.DvtMediaStoreHelper;
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable;
import com.minonia.mobilecomponents.android.dvtransfer.network.RequestHeaderBuilder;
import com.minonia.mobilecomponents.android.dvtransfer.transport.RemoteFileRequestBuilder;
import com.minonia.mobilecomponents.android.dvtransfer.upload.service.UploadServiceable;
import com.minonia.mobilecomponents.android.storage.io.CustomFileInputStreamFactory;
import com.minonia.mockable.java.lang.ThreadUtils;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DvtRemoteFileManagerImpl_Factory {
  private final Provider<Log> logProvider;

  // Passed on unresolved; it yields the assisted ContentManagerFactory, which turns a
  // TransportCallback into a ContentManagerImpl.
  private final Provider<ContentManagerFactory> contentManagerFactoryProvider;

  private final Provider<ThreadUtils> threadUtilsProvider;

  private final Provider<DvApi> dvApiProvider;

  private final Provider<DvtConfigurable> dvtConfigurableProvider;

  private final Provider<DvtMediaStoreHelper> mediaStoreHelperProvider;

  private final Provider<CustomFileInputStreamFactory> customFileInputStreamFactoryProvider;

  private final Provider<RemoteFileRequestBuilder> remoteFileRequestBuilderProvider;

  private final Provider<RequestHeaderBuilder> requestHeaderBuilderProvider;

  private final Provider<UploadServiceable> uploadServiceableProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  // Only stores the providers; building this factory resolves nothing.
  public DvtRemoteFileManagerImpl_Factory(Provider<Log> logProvider,
      Provider<ContentManagerFactory> contentManagerFactoryProvider,
      Provider<ThreadUtils> threadUtilsProvider, Provider<DvApi> dvApiProvider,
      Provider<DvtConfigurable> dvtConfigurableProvider,
      Provider<DvtMediaStoreHelper> mediaStoreHelperProvider,
      Provider<CustomFileInputStreamFactory> customFileInputStreamFactoryProvider,
      Provider<RemoteFileRequestBuilder> remoteFileRequestBuilderProvider,
      Provider<RequestHeaderBuilder> requestHeaderBuilderProvider,
      Provider<UploadServiceable> uploadServiceableProvider,
      Provider<FeatureManager> featureManagerProvider) {
    this.logProvider = logProvider;
    this.contentManagerFactoryProvider = contentManagerFactoryProvider;
    this.threadUtilsProvider = threadUtilsProvider;
    this.dvApiProvider = dvApiProvider;
    this.dvtConfigurableProvider = dvtConfigurableProvider;
    this.mediaStoreHelperProvider = mediaStoreHelperProvider;
    this.customFileInputStreamFactoryProvider = customFileInputStreamFactoryProvider;
    this.remoteFileRequestBuilderProvider = remoteFileRequestBuilderProvider;
    this.requestHeaderBuilderProvider = requestHeaderBuilderProvider;
    this.uploadServiceableProvider = uploadServiceableProvider;
    this.featureManagerProvider = featureManagerProvider;
  }

  // Argument order must match newInstance: transportCallback sits fifth, between the DvApi
  // provider and the DvtConfigurable provider, and resolved values alternate with raw providers,
  // e.g. threadUtilsProvider.get() third but dvApiProvider itself fourth. Every parameter has a
  // distinct type, including the generic Provider ones, so a misplaced argument fails to compile.
  // Each call constructs a new manager.
  public DvtRemoteFileManagerImpl get(TransportCallback transportCallback) {
    return newInstance(logProvider.get(), contentManagerFactoryProvider, threadUtilsProvider.get(), dvApiProvider, transportCallback, dvtConfigurableProvider, mediaStoreHelperProvider.get(), customFileInputStreamFactoryProvider.get(), remoteFileRequestBuilderProvider, requestHeaderBuilderProvider, uploadServiceableProvider, featureManagerProvider.get());
  }

  // Static equivalent of the constructor, for wiring that builds the factory from a set of
  // providers.
  public static DvtRemoteFileManagerImpl_Factory create(Provider<Log> logProvider,
      Provider<ContentManagerFactory> contentManagerFactoryProvider,
      Provider<ThreadUtils> threadUtilsProvider, Provider<DvApi> dvApiProvider,
      Provider<DvtConfigurable> dvtConfigurableProvider,
      Provider<DvtMediaStoreHelper> mediaStoreHelperProvider,
      Provider<CustomFileInputStreamFactory> customFileInputStreamFactoryProvider,
      Provider<RemoteFileRequestBuilder> remoteFileRequestBuilderProvider,
      Provider<RequestHeaderBuilder> requestHeaderBuilderProvider,
      Provider<UploadServiceable> uploadServiceableProvider,
      Provider<FeatureManager> featureManagerProvider) {
    return new DvtRemoteFileManagerImpl_Factory(logProvider, contentManagerFactoryProvider, threadUtilsProvider, dvApiProvider, dvtConfigurableProvider, mediaStoreHelperProvider, customFileInputStreamFactoryProvider, remoteFileRequestBuilderProvider, requestHeaderBuilderProvider, uploadServiceableProvider, featureManagerProvider);
  }

  // Calls the DvtRemoteFileManagerImpl constructor with the arguments in the same order, so code
  // that already holds resolved values can create a manager without this factory.
  public static DvtRemoteFileManagerImpl newInstance(Log log,
      Provider<ContentManagerFactory> contentManagerFactory, ThreadUtils threadUtils,
      Provider<DvApi> dvApi, TransportCallback transportCallback,
      Provider<DvtConfigurable> dvtConfigurable, DvtMediaStoreHelper mediaStoreHelper,
      CustomFileInputStreamFactory customFileInputStreamFactory,
      Provider<RemoteFileRequestBuilder> remoteFileRequestBuilder,
      Provider<RequestHeaderBuilder> requestHeaderBuilder,
      Provider<UploadServiceable> uploadServiceable, FeatureManager featureManager) {
    return new DvtRemoteFileManagerImpl(log, contentManagerFactory, threadUtils, dvApi, transportCallback, dvtConfigurable, mediaStoreHelper, customFileInputStreamFactory, remoteFileRequestBuilder, requestHeaderBuilder, uploadServiceable, featureManager);
  }
}
