/*
 * Builds CloudAppThumbnailBuilder objects for Dagger from five providers, one for each constructor
 * argument. create wraps the providers in a factory. Each get call then reads every provider and
 * passes the values, in constructor order, to newInstance, which calls the constructor directly.
 * The factory keeps no instance, so each get returns a new builder. The singleton scope appears
 * here only as metadata.
 */
package com.bridato.syncdrive.android.model.thumbnails;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.gui.description.dto.LinkItemUtils;
import com.minonia.android.authentication.atp.AuthenticationManager;
import com.minonia.salt.LinkBuilder;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * These scope and qualifier annotations hold metadata only and add no behaviour to get.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CloudAppThumbnailBuilder_Factory implements Factory<CloudAppThumbnailBuilder> {
  // The providers are stored without being resolved and are read only inside get, so the
  // dependencies are fetched each time a builder is made, not when the factory is created.
  private final Provider<LocalFileDao> localFileDaoProvider;

  private final Provider<ApiConfigManager> apiConfigManagerProvider;

  private final Provider<AuthenticationManager> authenticationManagerProvider;

  private final Provider<LinkBuilder> linkBuilderProvider;

  private final Provider<LinkItemUtils> linkItemUtilsProvider;

  public CloudAppThumbnailBuilder_Factory(Provider<LocalFileDao> localFileDaoProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<LinkBuilder> linkBuilderProvider, Provider<LinkItemUtils> linkItemUtilsProvider) {
    this.localFileDaoProvider = localFileDaoProvider;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.linkBuilderProvider = linkBuilderProvider;
    this.linkItemUtilsProvider = linkItemUtilsProvider;
  }

  // The arguments must follow the constructor's parameter order. The first four go to the
  // ThumbnailBuilder superclass, and LinkItemUtils is kept by the subclass.
  @Override
  public CloudAppThumbnailBuilder get() {
    return newInstance(localFileDaoProvider.get(), apiConfigManagerProvider.get(), authenticationManagerProvider.get(), linkBuilderProvider.get(), linkItemUtilsProvider.get());
  }

  public static CloudAppThumbnailBuilder_Factory create(Provider<LocalFileDao> localFileDaoProvider, Provider<ApiConfigManager> apiConfigManagerProvider, Provider<AuthenticationManager> authenticationManagerProvider, Provider<LinkBuilder> linkBuilderProvider, Provider<LinkItemUtils> linkItemUtilsProvider) {
    return new CloudAppThumbnailBuilder_Factory(localFileDaoProvider, apiConfigManagerProvider, authenticationManagerProvider, linkBuilderProvider, linkItemUtilsProvider);
  }

  // Callers that already hold every dependency can use this to build the object without going
  // through providers.
  public static CloudAppThumbnailBuilder newInstance(LocalFileDao localFileDao,
      ApiConfigManager apiConfigManager, AuthenticationManager authenticationManager,
      LinkBuilder linkBuilder, LinkItemUtils linkItemUtils) {
    return new CloudAppThumbnailBuilder(localFileDao, apiConfigManager, authenticationManager, linkBuilder, linkItemUtils);
  }
}
