/*
 * Dagger Factory for RepositoryRequestBuilder with a single Provider. get() takes one
 * RequestHeaderBuilder from it and passes it to newInstance, which calls the constructor, so each
 * get() returns a new builder.
 */
package com.bridato.syncdrive.android.model.datalayer.api.dv.user.reqbuilder;

import com.minonia.android.network.RequestHeaderBuilder;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class RepositoryRequestBuilder_Factory implements Factory<RepositoryRequestBuilder> {
  private final Provider<RequestHeaderBuilder> requestHeaderBuilderProvider;

  public RepositoryRequestBuilder_Factory(
      Provider<RequestHeaderBuilder> requestHeaderBuilderProvider) {
    this.requestHeaderBuilderProvider = requestHeaderBuilderProvider;
  }

  @Override
  public RepositoryRequestBuilder get() {
    return newInstance(requestHeaderBuilderProvider.get());
  }

  /**
   * Only stores the Provider; nothing is fetched from it until get() runs.
   */
  public static RepositoryRequestBuilder_Factory create(
      Provider<RequestHeaderBuilder> requestHeaderBuilderProvider) {
    return new RepositoryRequestBuilder_Factory(requestHeaderBuilderProvider);
  }

  public static RepositoryRequestBuilder newInstance(
      RequestHeaderBuilder requestHeaderBuilder) {
    // Builds the object from a ready RequestHeaderBuilder without any Provider.
    return new RepositoryRequestBuilder(requestHeaderBuilder);
  }
}
