/*
 * Builds PlaylistApiRequestBuilder objects for dependency injection from a single DvConfigurable
 * provider; create wraps the provider in a factory, and each get resolves it and passes the value
 * to newInstance, which calls the constructor.
 */
package com.minonia.mobilecomponents.android.playlist.helpers;

import com.minonia.mobilecomponents.android.dvapi.model.network.DvConfigurable;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class PlaylistApiRequestBuilder_Factory implements Factory<PlaylistApiRequestBuilder> {
  private final Provider<DvConfigurable> dvConfigurableProvider;

  public PlaylistApiRequestBuilder_Factory(Provider<DvConfigurable> dvConfigurableProvider) {
    this.dvConfigurableProvider = dvConfigurableProvider;
  }

  @Override
  public PlaylistApiRequestBuilder get() {
    // The DvConfigurable is fetched on every call, so each builder gets whatever instance the
    // provider returns at that moment.
    return newInstance(dvConfigurableProvider.get());
  }

  public static PlaylistApiRequestBuilder_Factory create(
      Provider<DvConfigurable> dvConfigurableProvider) {
    return new PlaylistApiRequestBuilder_Factory(dvConfigurableProvider);
  }

  public static PlaylistApiRequestBuilder newInstance(DvConfigurable dvConfigurable) {
    return new PlaylistApiRequestBuilder(dvConfigurable);
  }
}
