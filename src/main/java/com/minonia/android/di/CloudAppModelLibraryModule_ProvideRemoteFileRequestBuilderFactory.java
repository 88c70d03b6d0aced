/*
 * Provides a RemoteFileRequestBuilder by passing a CloudAppRemoteFileRequestBuilder from a
 * provider to the module's provideRemoteFileRequestBuilder. The metadata has no scope and no
 * qualifier, so this is a plain, unqualified binding for the interface type. Each get() runs the
 * full chain anew, because the factory keeps only the module and the provider.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.datalayer.api.dv.user.reqbuilder.CloudAppRemoteFileRequestBuilder;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.reqbuilder.RemoteFileRequestBuilder;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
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
public final class CloudAppModelLibraryModule_ProvideRemoteFileRequestBuilderFactory implements Factory<RemoteFileRequestBuilder> {
  private final CloudAppModelLibraryModule module;

  // Despite its field name, this provider yields the CloudApp-specific builder type, not the
  // interface.
  private final Provider<CloudAppRemoteFileRequestBuilder> remoteFileRequestBuilderProvider;

  public CloudAppModelLibraryModule_ProvideRemoteFileRequestBuilderFactory(
      CloudAppModelLibraryModule module,
      Provider<CloudAppRemoteFileRequestBuilder> remoteFileRequestBuilderProvider) {
    this.module = module;
    this.remoteFileRequestBuilderProvider = remoteFileRequestBuilderProvider;
  }

  @Override
  public RemoteFileRequestBuilder get() {
    // A new provider value is fetched on each call and passed straight to the module. No builder
    // is kept here between calls.
    return provideRemoteFileRequestBuilder(module, remoteFileRequestBuilderProvider.get());
  }

  public static CloudAppModelLibraryModule_ProvideRemoteFileRequestBuilderFactory create(
      CloudAppModelLibraryModule module,
      Provider<CloudAppRemoteFileRequestBuilder> remoteFileRequestBuilderProvider) {
    return new CloudAppModelLibraryModule_ProvideRemoteFileRequestBuilderFactory(module, remoteFileRequestBuilderProvider);
  }

  // Direct callers with a builder in hand can skip the Provider. A null result from the module
  // causes an exception instead of a null binding.
  public static RemoteFileRequestBuilder provideRemoteFileRequestBuilder(
      CloudAppModelLibraryModule module,
      CloudAppRemoteFileRequestBuilder remoteFileRequestBuilder) {
    return Preconditions.checkNotNullFromProvides(module.provideRemoteFileRequestBuilder(remoteFileRequestBuilder));
  }
}
