/*
 * Builds ResumableUploadRequestBuilder objects from four providers (log, configuration, feature
 * manager and remote file request builder), each resolved on every get() and passed to the
 * constructor through newInstance. FileCreateOperation_Factory and ResumableFileCreate_Factory
 * also resolve the RemoteFileRequestBuilder type, so whether they share one instance depends on
 * how those providers are scoped.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.resumable;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.common.feature.FeatureManager;
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable;
import com.minonia.mobilecomponents.android.dvtransfer.transport.RemoteFileRequestBuilder;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Empty metadata records no scope or qualifier, and nothing is cached, so each get() returns a new
 * builder.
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
public final class ResumableUploadRequestBuilder_Factory implements Factory<ResumableUploadRequestBuilder> {
  private final Provider<Log> logProvider;

  private final Provider<DvtConfigurable> dvtConfigurableProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<RemoteFileRequestBuilder> remoteFileRequestBuilderProvider;

  public ResumableUploadRequestBuilder_Factory(Provider<Log> logProvider,
      Provider<DvtConfigurable> dvtConfigurableProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<RemoteFileRequestBuilder> remoteFileRequestBuilderProvider) {
    this.logProvider = logProvider;
    this.dvtConfigurableProvider = dvtConfigurableProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.remoteFileRequestBuilderProvider = remoteFileRequestBuilderProvider;
  }

  // All four dependencies are resolved eagerly in argument order and none is forwarded as a
  // provider, so a provider that throws prevents the builder from being created.
  @Override
  public ResumableUploadRequestBuilder get() {
    return newInstance(logProvider.get(), dvtConfigurableProvider.get(), featureManagerProvider.get(), remoteFileRequestBuilderProvider.get());
  }

  public static ResumableUploadRequestBuilder_Factory create(Provider<Log> logProvider,
      Provider<DvtConfigurable> dvtConfigurableProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<RemoteFileRequestBuilder> remoteFileRequestBuilderProvider) {
    return new ResumableUploadRequestBuilder_Factory(logProvider, dvtConfigurableProvider, featureManagerProvider, remoteFileRequestBuilderProvider);
  }

  // Builds one instance from values already in hand, bypassing all four providers.
  public static ResumableUploadRequestBuilder newInstance(Log log,
      DvtConfigurable dvtConfigurable, FeatureManager featureManager,
      RemoteFileRequestBuilder remoteFileRequestBuilder) {
    return new ResumableUploadRequestBuilder(log, dvtConfigurable, featureManager, remoteFileRequestBuilder);
  }
}
