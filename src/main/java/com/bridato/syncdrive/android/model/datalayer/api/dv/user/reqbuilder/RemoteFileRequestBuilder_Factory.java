/*
 * Dagger Factory for RemoteFileRequestBuilder. It keeps four Providers, and on every get() it
 * takes one value from each and hands them to newInstance, which calls the constructor. create
 * wraps the constructor for wiring, and newInstance builds the object from values already in hand.
 * Nothing is cached, so each get() returns a new builder.
 */
package com.bridato.syncdrive.android.model.datalayer.api.dv.user.reqbuilder;

import com.minonia.android.network.RequestHeaderBuilder;
import com.minonia.android.util.Log;
import com.minonia.mockable.android.text.TextUtils;
import com.minonia.salt.LinkBuilder;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class RemoteFileRequestBuilder_Factory implements Factory<RemoteFileRequestBuilder> {
  private final Provider<Log> logProvider;

  private final Provider<TextUtils> textUtilsProvider;

  private final Provider<LinkBuilder> linkBuilderProvider;

  private final Provider<RequestHeaderBuilder> requestHeaderBuilderProvider;

  public RemoteFileRequestBuilder_Factory(Provider<Log> logProvider,
      Provider<TextUtils> textUtilsProvider, Provider<LinkBuilder> linkBuilderProvider,
      Provider<RequestHeaderBuilder> requestHeaderBuilderProvider) {
    this.logProvider = logProvider;
    this.textUtilsProvider = textUtilsProvider;
    this.linkBuilderProvider = linkBuilderProvider;
    this.requestHeaderBuilderProvider = requestHeaderBuilderProvider;
  }

  @Override
  public RemoteFileRequestBuilder get() {
    // Arguments follow the constructor order log, textUtils, linkBuilder, requestHeaderBuilder,
    // and each Provider is queried once per call.
    return newInstance(logProvider.get(), textUtilsProvider.get(), linkBuilderProvider.get(), requestHeaderBuilderProvider.get());
  }

  public static RemoteFileRequestBuilder_Factory create(Provider<Log> logProvider,
      Provider<TextUtils> textUtilsProvider, Provider<LinkBuilder> linkBuilderProvider,
      Provider<RequestHeaderBuilder> requestHeaderBuilderProvider) {
    return new RemoteFileRequestBuilder_Factory(logProvider, textUtilsProvider, linkBuilderProvider, requestHeaderBuilderProvider);
  }

  public static RemoteFileRequestBuilder newInstance(Log log, TextUtils textUtils,
      LinkBuilder linkBuilder, RequestHeaderBuilder requestHeaderBuilder) {
    // No Providers are involved here, so callers that already hold the dependencies can build the
    // object directly.
    return new RemoteFileRequestBuilder(log, textUtils, linkBuilder, requestHeaderBuilder);
  }
}
