/*
 * Builds ThumbnailBuilder objects for dependency injection by keeping one provider per constructor
 * argument and resolving them when an instance is requested. The static create method wraps the
 * providers in a new factory. newInstance takes values that are already resolved and calls the
 * constructor directly. Both paths end in the same constructor, with the arguments in the order
 * local file DAO, API config manager, authentication manager, link builder.
 */
package com.bridato.syncdrive.android.model.thumbnails;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.minonia.android.authentication.atp.AuthenticationManager;
import com.minonia.salt.LinkBuilder;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The metadata records the Singleton scope of ThumbnailBuilder, but get() below builds a new
 * object on every call, so this factory holds no single instance itself.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ThumbnailBuilder_Factory implements Factory<ThumbnailBuilder> {
  private final Provider<LocalFileDao> localFileDaoProvider;

  private final Provider<ApiConfigManager> apiConfigManagerProvider;

  private final Provider<AuthenticationManager> authenticationManagerProvider;

  private final Provider<LinkBuilder> linkBuilderProvider;

  public ThumbnailBuilder_Factory(Provider<LocalFileDao> localFileDaoProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<LinkBuilder> linkBuilderProvider) {
    this.localFileDaoProvider = localFileDaoProvider;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.linkBuilderProvider = linkBuilderProvider;
  }

  @Override
  public ThumbnailBuilder get() {
    // Each provider is queried here, at call time rather than at factory construction. The
    // argument order must match the ThumbnailBuilder constructor.
    return newInstance(localFileDaoProvider.get(), apiConfigManagerProvider.get(), authenticationManagerProvider.get(), linkBuilderProvider.get());
  }

  public static ThumbnailBuilder_Factory create(Provider<LocalFileDao> localFileDaoProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<LinkBuilder> linkBuilderProvider) {
    return new ThumbnailBuilder_Factory(localFileDaoProvider, apiConfigManagerProvider, authenticationManagerProvider, linkBuilderProvider);
  }

  public static ThumbnailBuilder newInstance(LocalFileDao localFileDao,
      ApiConfigManager apiConfigManager, AuthenticationManager authenticationManager,
      LinkBuilder linkBuilder) {
    return new ThumbnailBuilder(localFileDao, apiConfigManager, authenticationManager, linkBuilder);
  }
}
