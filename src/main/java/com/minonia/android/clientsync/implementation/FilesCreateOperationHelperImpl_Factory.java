/*
 * Builds FilesCreateOperationHelperImpl instances for Dagger from five collaborators: a remote
 * file manager, a metadata XML generator, an API configuration manager, the authentication manager
 * and a remote file request builder. The component creates the factory through create() with one
 * provider per dependency. Each get() then resolves all five providers and passes the results to
 * newInstance(), which calls the constructor directly. No scope is declared on this binding, so
 * each get() yields a separate helper.
 */
package com.minonia.android.clientsync.implementation;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.RemoteFileManagerImpl;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.reqbuilder.RemoteFileRequestBuilder;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.util.MetaDataXMLGenerator;
import com.minonia.android.authentication.atp.AuthenticationManager;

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
public final class FilesCreateOperationHelperImpl_Factory implements Factory<FilesCreateOperationHelperImpl> {
  private final Provider<RemoteFileManagerImpl> remoteFileManagerImplProvider;

  private final Provider<MetaDataXMLGenerator> metaDataXMLGeneratorProvider;

  private final Provider<ApiConfigManager> apiConfigManagerProvider;

  private final Provider<AuthenticationManager> authenticationManagerProvider;

  private final Provider<RemoteFileRequestBuilder> remoteFileRequestBuilderProvider;

  // Stores the five providers without calling them, so no dependency is built until get() runs.
  public FilesCreateOperationHelperImpl_Factory(
      Provider<RemoteFileManagerImpl> remoteFileManagerImplProvider,
      Provider<MetaDataXMLGenerator> metaDataXMLGeneratorProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<RemoteFileRequestBuilder> remoteFileRequestBuilderProvider) {
    this.remoteFileManagerImplProvider = remoteFileManagerImplProvider;
    this.metaDataXMLGeneratorProvider = metaDataXMLGeneratorProvider;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.remoteFileRequestBuilderProvider = remoteFileRequestBuilderProvider;
  }

  @Override
  public FilesCreateOperationHelperImpl get() {
    // Arguments are resolved left to right, matching the constructor's parameter order; a provider
    // that throws aborts construction before the helper exists.
    return newInstance(remoteFileManagerImplProvider.get(), metaDataXMLGeneratorProvider.get(), apiConfigManagerProvider.get(), authenticationManagerProvider.get(), remoteFileRequestBuilderProvider.get());
  }

  public static FilesCreateOperationHelperImpl_Factory create(
      Provider<RemoteFileManagerImpl> remoteFileManagerImplProvider,
      Provider<MetaDataXMLGenerator> metaDataXMLGeneratorProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<RemoteFileRequestBuilder> remoteFileRequestBuilderProvider) {
    return new FilesCreateOperationHelperImpl_Factory(remoteFileManagerImplProvider, metaDataXMLGeneratorProvider, apiConfigManagerProvider, authenticationManagerProvider, remoteFileRequestBuilderProvider);
  }

  // Lets a caller supply ready-made dependencies without going through providers; the argument
  // order must stay in step with the FilesCreateOperationHelperImpl constructor, or values land in
  // the wrong parameters where types allow it.
  public static FilesCreateOperationHelperImpl newInstance(
      RemoteFileManagerImpl remoteFileManagerImpl, MetaDataXMLGenerator metaDataXMLGenerator,
      ApiConfigManager apiConfigManager, AuthenticationManager authenticationManager,
      RemoteFileRequestBuilder remoteFileRequestBuilder) {
    return new FilesCreateOperationHelperImpl(remoteFileManagerImpl, metaDataXMLGenerator, apiConfigManager, authenticationManager, remoteFileRequestBuilder);
  }
}
