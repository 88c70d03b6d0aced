/*
 * Dagger Factory that builds RemoteDescriptionFactory from seven providers. get() resolves each
 * provider in constructor order and passes the values to newInstance, which calls the constructor
 * directly. The Singleton scope is only recorded in metadata; this class itself makes a new
 * instance on every get().
 */
package com.bridato.syncdrive.android.model.gui.description;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.store.LocalFileManager;
import com.minonia.android.assetscanner.integration.util.AssetScannerUtil;
import com.minonia.android.authentication.atp.AuthenticationManager;
import com.minonia.android.util.Log;
import com.minonia.salt.LinkBuilder;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class RemoteDescriptionFactory_Factory implements Factory<RemoteDescriptionFactory> {
  /**
   * Providers are held unresolved; nothing is fetched from them until get().
   */
  private final Provider<ApiConfigManager> apiConfigManagerProvider;

  private final Provider<Log> logProvider;

  private final Provider<AssetScannerUtil> assetScannerUtilProvider;

  private final Provider<AuthenticationManager> authenticationManagerProvider;

  private final Provider<TypeRecognized> typeRecognizedProvider;

  private final Provider<LinkBuilder> linkBuilderProvider;

  private final Provider<LocalFileManager> localFileManagerProvider;

  public RemoteDescriptionFactory_Factory(
      Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<Log> logProvider,
      Provider<AssetScannerUtil> assetScannerUtilProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<TypeRecognized> typeRecognizedProvider,
      Provider<LinkBuilder> linkBuilderProvider,
      Provider<LocalFileManager> localFileManagerProvider) {
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.logProvider = logProvider;
    this.assetScannerUtilProvider = assetScannerUtilProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.typeRecognizedProvider = typeRecognizedProvider;
    this.linkBuilderProvider = linkBuilderProvider;
    this.localFileManagerProvider = localFileManagerProvider;
  }

  @Override
  public RemoteDescriptionFactory get() {
    return newInstance(
        apiConfigManagerProvider.get(),
        logProvider.get(),
        assetScannerUtilProvider.get(),
        authenticationManagerProvider.get(),
        typeRecognizedProvider.get(),
        linkBuilderProvider.get(),
        localFileManagerProvider.get());
  }

  /**
   * Wraps the providers without resolving any of them.
   */
  public static RemoteDescriptionFactory_Factory create(
      Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<Log> logProvider,
      Provider<AssetScannerUtil> assetScannerUtilProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<TypeRecognized> typeRecognizedProvider,
      Provider<LinkBuilder> linkBuilderProvider,
      Provider<LocalFileManager> localFileManagerProvider) {
    return new RemoteDescriptionFactory_Factory(
        apiConfigManagerProvider,
        logProvider,
        assetScannerUtilProvider,
        authenticationManagerProvider,
        typeRecognizedProvider,
        linkBuilderProvider,
        localFileManagerProvider);
  }

  /**
   * Skips the providers; the argument order must match the RemoteDescriptionFactory constructor.
   */
  public static RemoteDescriptionFactory newInstance(
      ApiConfigManager apiConfigManager,
      Log log,
      AssetScannerUtil assetScannerUtil,
      AuthenticationManager authenticationManager,
      TypeRecognized typeRecognized,
      LinkBuilder linkBuilder,
      LocalFileManager localFileManager) {
    return new RemoteDescriptionFactory(
        apiConfigManager,
        log,
        assetScannerUtil,
        authenticationManager,
        typeRecognized,
        linkBuilder,
        localFileManager);
  }
}
