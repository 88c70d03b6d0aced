/*
 * Dagger Factory that builds RequestHeaderBuilder from a provider of ThumbnailConfigurable. get
 * resolves the provider and passes the result to newInstance, so each call returns a new instance;
 * the Singleton scope recorded in ScopeMetadata is not applied inside this class, and create and
 * newInstance are its static helpers.
 */
package com.minonia.mobilecomponents.android.thumbnailmanager.network;

import com.minonia.mobilecomponents.android.thumbnailmanager.interfaces.ThumbnailConfigurable;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class RequestHeaderBuilder_Factory implements Factory<RequestHeaderBuilder> {
  private final Provider<ThumbnailConfigurable> thumbnailConfigurableProvider;

  public RequestHeaderBuilder_Factory(
      Provider<ThumbnailConfigurable> thumbnailConfigurableProvider) {
    this.thumbnailConfigurableProvider = thumbnailConfigurableProvider;
  }

  @Override
  public RequestHeaderBuilder get() {
    return newInstance(thumbnailConfigurableProvider.get());
  }

  public static RequestHeaderBuilder_Factory create(
      Provider<ThumbnailConfigurable> thumbnailConfigurableProvider) {
    return new RequestHeaderBuilder_Factory(thumbnailConfigurableProvider);
  }

  public static RequestHeaderBuilder newInstance(ThumbnailConfigurable thumbnailConfigurable) {
    return new RequestHeaderBuilder(thumbnailConfigurable);
  }
}
