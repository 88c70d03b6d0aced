/*
 * Builds CloudAppRemoteFileManagerImpl instances for Dagger from eighteen dependency providers.
 * The constructor or the static create method stores the providers. Each get() call hands them to
 * newInstance, which passes them by position to the manager's constructor. Ten dependencies are
 * resolved to concrete objects at get() time. The other eight are forwarded as Provider objects,
 * so the manager can resolve them later, possibly more than once. Nothing is cached here, so every
 * get() builds a fresh manager.
 */
package com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl;

import com.bridato.syncdrive.android.model.configuration.CloudAppApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.reqbuilder.CloudAppRemoteFileRequestBuilder;
import com.bridato.syncdrive.android.model.network.CloudAppRequestHeaderBuilder;
import com.bridato.syncdrive.android.model.transport.xml.XmlFileParser;
import com.bridato.syncdrive.android.network.interfaces.generic.HttpApi;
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

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The empty ScopeMetadata marks the binding as unscoped. QualifierMetadata records that an
 * injected parameter carries a javax.inject.Named qualifier. Dagger's code generation reads these
 * annotations; the runtime code does not.
 */
@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class CloudAppRemoteFileManagerImpl_Factory implements Factory<CloudAppRemoteFileManagerImpl> {
  /**
   * Each field holds one dependency provider that stays unresolved until get() runs. The field
   * order mirrors the parameter order of the constructor, of create and of newInstance.
   */
  private final Provider<Log> logProvider;

  private final Provider<CloudAppApiConfigManager> apiConfigManagerProvider;

  private final Provider<AuthenticationManager> authenticationManagerProvider;

  private final Provider<ContentManagerFactory> contentManagerFactoryProvider;

  private final Provider<CloudAppRemoteFileRequestBuilder> remoteFileRequestBuilderProvider;

  private final Provider<XmlFileParser.Factory> xmlFileParserFactoryProvider;

  private final Provider<com.minonia.mockable.java.lang.ThreadUtils> threadUtilsProvider;

  /**
   * Forwarded as a Provider rather than resolved, so the manager obtains a DvApi only when it asks
   * for one.
   */
  private final Provider<DvApi> dvApiProvider;

  private final Provider<HttpApi> httpApiProvider;

  private final Provider<CloudAppRequestHeaderBuilder> requestHeaderBuilderProvider;

  private final Provider<DvtConfigurable> dvtConfigurableProvider;

  /**
   * get() forwards this unresolved, so the manager reads the String when it needs it rather than
   * at construction.
   */
  private final Provider<String> accessTokenProvider;

  private final Provider<DvtMediaStoreHelper> mediaStoreHelperProvider;

  private final Provider<CustomFileInputStreamFactory> customFileInputStreamFactoryProvider;

  private final Provider<RequestHeaderBuilder> dvtRequestHeaderBuilderProvider;

  private final Provider<RemoteFileRequestBuilder> dvtRemoteFileRequestBuilderProvider;

  /**
   * Forwarded unresolved like the DvApi and HttpApi providers, so the upload service is looked up
   * only when the manager calls get() on it.
   */
  private final Provider<UploadServiceable> uploadServiceableProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  /**
   * Only stores the providers. No provider is called here, so building the factory triggers no
   * dependency creation.
   */
  public CloudAppRemoteFileManagerImpl_Factory(Provider<Log> logProvider,
      Provider<CloudAppApiConfigManager> apiConfigManagerProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<ContentManagerFactory> contentManagerFactoryProvider,
      Provider<CloudAppRemoteFileRequestBuilder> remoteFileRequestBuilderProvider,
      Provider<XmlFileParser.Factory> xmlFileParserFactoryProvider,
      Provider<com.minonia.mockable.java.lang.ThreadUtils> threadUtilsProvider, Provider<DvApi> dvApiProvider,
      Provider<HttpApi> httpApiProvider, Provider<CloudAppRequestHeaderBuilder> requestHeaderBuilderProvider,
      Provider<DvtConfigurable> dvtConfigurableProvider,
      Provider<String> accessTokenProvider,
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
    this.remoteFileRequestBuilderProvider = remoteFileRequestBuilderProvider;
    this.xmlFileParserFactoryProvider = xmlFileParserFactoryProvider;
    this.threadUtilsProvider = threadUtilsProvider;
    this.dvApiProvider = dvApiProvider;
    this.httpApiProvider = httpApiProvider;
    this.requestHeaderBuilderProvider = requestHeaderBuilderProvider;
    this.dvtConfigurableProvider = dvtConfigurableProvider;
    this.accessTokenProvider = accessTokenProvider;
    this.mediaStoreHelperProvider = mediaStoreHelperProvider;
    this.customFileInputStreamFactoryProvider = customFileInputStreamFactoryProvider;
    this.dvtRequestHeaderBuilderProvider = dvtRequestHeaderBuilderProvider;
    this.dvtRemoteFileRequestBuilderProvider = dvtRemoteFileRequestBuilderProvider;
    this.uploadServiceableProvider = uploadServiceableProvider;
    this.featureManagerProvider = featureManagerProvider;
  }

  /**
   * Resolves these now, in argument order: the log, the config and authentication managers, the
   * cloud request builder, the XML parser factory, the thread utilities, the cloud header builder,
   * the media store helper, the input stream factory and the feature manager. The other eight
   * arguments stay Providers. Whether each argument is resolved or left as a Provider must match
   * the parameter types of newInstance and of the manager's constructor.
   */
  @Override
  public CloudAppRemoteFileManagerImpl get() {
    return newInstance(logProvider.get(), apiConfigManagerProvider.get(), authenticationManagerProvider.get(), contentManagerFactoryProvider, remoteFileRequestBuilderProvider.get(), xmlFileParserFactoryProvider.get(), threadUtilsProvider.get(), dvApiProvider, httpApiProvider, requestHeaderBuilderProvider.get(), dvtConfigurableProvider, accessTokenProvider, mediaStoreHelperProvider.get(), customFileInputStreamFactoryProvider.get(), dvtRequestHeaderBuilderProvider, dvtRemoteFileRequestBuilderProvider, uploadServiceableProvider, featureManagerProvider.get());
  }

  /**
   * Static entry point that generated component code uses to build the factory. It does the same
   * as calling the constructor with the same eighteen providers in the same order.
   */
  public static CloudAppRemoteFileManagerImpl_Factory create(Provider<Log> logProvider,
      Provider<CloudAppApiConfigManager> apiConfigManagerProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<ContentManagerFactory> contentManagerFactoryProvider,
      Provider<CloudAppRemoteFileRequestBuilder> remoteFileRequestBuilderProvider,
      Provider<XmlFileParser.Factory> xmlFileParserFactoryProvider,
      Provider<com.minonia.mockable.java.lang.ThreadUtils> threadUtilsProvider, Provider<DvApi> dvApiProvider,
      Provider<HttpApi> httpApiProvider, Provider<CloudAppRequestHeaderBuilder> requestHeaderBuilderProvider,
      Provider<DvtConfigurable> dvtConfigurableProvider,
      Provider<String> accessTokenProvider,
      Provider<DvtMediaStoreHelper> mediaStoreHelperProvider,
      Provider<CustomFileInputStreamFactory> customFileInputStreamFactoryProvider,
      Provider<RequestHeaderBuilder> dvtRequestHeaderBuilderProvider,
      Provider<RemoteFileRequestBuilder> dvtRemoteFileRequestBuilderProvider,
      Provider<UploadServiceable> uploadServiceableProvider,
      Provider<FeatureManager> featureManagerProvider) {
    return new CloudAppRemoteFileManagerImpl_Factory(logProvider, apiConfigManagerProvider, authenticationManagerProvider, contentManagerFactoryProvider, remoteFileRequestBuilderProvider, xmlFileParserFactoryProvider, threadUtilsProvider, dvApiProvider, httpApiProvider, requestHeaderBuilderProvider, dvtConfigurableProvider, accessTokenProvider, mediaStoreHelperProvider, customFileInputStreamFactoryProvider, dvtRequestHeaderBuilderProvider, dvtRemoteFileRequestBuilderProvider, uploadServiceableProvider, featureManagerProvider);
  }

  /**
   * Creates the manager directly from values that are already resolved plus the eight providers,
   * without touching any factory fields. get() uses it after resolving its ten values.
   */
  public static CloudAppRemoteFileManagerImpl newInstance(Log log,
      CloudAppApiConfigManager apiConfigManager, AuthenticationManager authenticationManager,
      Provider<ContentManagerFactory> contentManagerFactoryProvider,
      CloudAppRemoteFileRequestBuilder remoteFileRequestBuilder, XmlFileParser.Factory xmlFileParserFactory,
      com.minonia.mockable.java.lang.ThreadUtils threadUtils, Provider<DvApi> dvApiProvider,
      Provider<HttpApi> httpApiProvider,
      CloudAppRequestHeaderBuilder requestHeaderBuilder,
      Provider<DvtConfigurable> dvtConfigurableProvider,
      Provider<String> accessTokenProvider,
      DvtMediaStoreHelper mediaStoreHelper, CustomFileInputStreamFactory customFileInputStreamFactory,
      Provider<RequestHeaderBuilder> dvtRequestHeaderBuilderProvider,
      Provider<RemoteFileRequestBuilder> dvtRemoteFileRequestBuilderProvider,
      Provider<UploadServiceable> uploadServiceableProvider, FeatureManager featureManager) {
    // Each argument is matched by position, so this list must follow the manager constructor's
    // parameter order exactly. Any reordering there must be repeated here and in get().
    return new CloudAppRemoteFileManagerImpl(log, apiConfigManager, authenticationManager, contentManagerFactoryProvider, remoteFileRequestBuilder, xmlFileParserFactory, threadUtils, dvApiProvider, httpApiProvider, requestHeaderBuilder, dvtConfigurableProvider, accessTokenProvider, mediaStoreHelper, customFileInputStreamFactory, dvtRequestHeaderBuilderProvider, dvtRemoteFileRequestBuilderProvider, uploadServiceableProvider, featureManager);
  }
}
