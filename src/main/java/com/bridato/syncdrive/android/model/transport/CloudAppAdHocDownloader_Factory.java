/*
 * Builds CloudAppAdHocDownloader objects for Dagger from ten providers matching that class's
 * injected constructor. The providers are stored at construction, directly or through create. On
 * each get call, nine of them are resolved, while the file download controller provider is passed
 * through unresolved. newInstance then forwards everything to the constructor. No instance is
 * cached inside the factory, so each get call produces a fresh downloader, and the singleton scope
 * appears only as metadata.
 */
package com.bridato.syncdrive.android.model.transport;

import android.view.WindowManager;

import com.bridato.syncdrive.android.model.thumbnails.LocalFileDao;
import com.bridato.syncdrive.android.model.util.TypeRecognizationUtils;
import com.bridato.syncdrive.android.model.workers.CloudAppFileDownloadController;
import com.minonia.android.networkmanager.reachability.Reachability;
import com.minonia.android.networkmanager.transport.listeners.BatteryState;
import com.minonia.android.networkmanager.transport.listeners.TelephonyState;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCacheManager;
import com.minonia.syncdrive.android.image.util.FileContentMapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CloudAppAdHocDownloader_Factory implements Factory<CloudAppAdHocDownloader> {
  /**
   * Each stored provider is queried once per get call, never during factory construction.
   */
  private final Provider<TypeRecognizationUtils> typeRecognizationUtilsProvider;

  /**
   * Kept and forwarded as a Provider, because the downloader's constructor takes the provider, not
   * a controller.
   */
  private final Provider<CloudAppFileDownloadController> fileDownloadControllerProvider;

  private final Provider<ThumbnailCacheManager> thumbnailCacheManagerProvider;

  private final Provider<FileContentMapper> fileContentMapperProvider;

  private final Provider<Reachability> reachabilityProvider;

  private final Provider<TelephonyState> telephonyStateProvider;

  private final Provider<BatteryState> batteryStateProvider;

  private final Provider<Log> logProvider;

  private final Provider<WindowManager> windowManagerProvider;

  private final Provider<LocalFileDao> localFileDaoProvider;

  /**
   * Assignment only; no provider is called here, so an unusable dependency shows up at the first
   * get.
   */
  public CloudAppAdHocDownloader_Factory(
      Provider<TypeRecognizationUtils> typeRecognizationUtilsProvider,
      Provider<CloudAppFileDownloadController> fileDownloadControllerProvider,
      Provider<ThumbnailCacheManager> thumbnailCacheManagerProvider,
      Provider<FileContentMapper> fileContentMapperProvider,
      Provider<Reachability> reachabilityProvider,
      Provider<TelephonyState> telephonyStateProvider,
      Provider<BatteryState> batteryStateProvider, Provider<Log> logProvider,
      Provider<WindowManager> windowManagerProvider,
      Provider<LocalFileDao> localFileDaoProvider) {
    this.typeRecognizationUtilsProvider = typeRecognizationUtilsProvider;
    this.fileDownloadControllerProvider = fileDownloadControllerProvider;
    this.thumbnailCacheManagerProvider = thumbnailCacheManagerProvider;
    this.fileContentMapperProvider = fileContentMapperProvider;
    this.reachabilityProvider = reachabilityProvider;
    this.telephonyStateProvider = telephonyStateProvider;
    this.batteryStateProvider = batteryStateProvider;
    this.logProvider = logProvider;
    this.windowManagerProvider = windowManagerProvider;
    this.localFileDaoProvider = localFileDaoProvider;
  }

  @Override
  public CloudAppAdHocDownloader get() {
    // The argument order must match the newInstance signature. Example: three get calls resolve
    // each of the nine providers three times and yield three separate downloaders.
    return newInstance(typeRecognizationUtilsProvider.get(), fileDownloadControllerProvider, thumbnailCacheManagerProvider.get(), fileContentMapperProvider.get(), reachabilityProvider.get(), telephonyStateProvider.get(), batteryStateProvider.get(), logProvider.get(), windowManagerProvider.get(), localFileDaoProvider.get());
  }

  /**
   * Same effect as the constructor, exposed statically; it neither validates nor caches the
   * providers.
   */
  public static CloudAppAdHocDownloader_Factory create(
      Provider<TypeRecognizationUtils> typeRecognizationUtilsProvider,
      Provider<CloudAppFileDownloadController> fileDownloadControllerProvider,
      Provider<ThumbnailCacheManager> thumbnailCacheManagerProvider,
      Provider<FileContentMapper> fileContentMapperProvider,
      Provider<Reachability> reachabilityProvider,
      Provider<TelephonyState> telephonyStateProvider,
      Provider<BatteryState> batteryStateProvider, Provider<Log> logProvider,
      Provider<WindowManager> windowManagerProvider,
      Provider<LocalFileDao> localFileDaoProvider) {
    return new CloudAppAdHocDownloader_Factory(typeRecognizationUtilsProvider, fileDownloadControllerProvider, thumbnailCacheManagerProvider, fileContentMapperProvider, reachabilityProvider, telephonyStateProvider, batteryStateProvider, logProvider, windowManagerProvider, localFileDaoProvider);
  }

  /**
   * Constructs the subclass directly from resolved objects plus the controller provider, with no
   * injection involved.
   */
  public static CloudAppAdHocDownloader newInstance(TypeRecognizationUtils typeRecognizationUtils,
      Provider<CloudAppFileDownloadController> fileDownloadControllerProvider,
      ThumbnailCacheManager thumbnailCacheManager, FileContentMapper fileContentMapper,
      Reachability reachability, TelephonyState telephonyState, BatteryState batteryState, Log log,
      WindowManager windowManager, LocalFileDao localFileDao) {
    return new CloudAppAdHocDownloader(typeRecognizationUtils, fileDownloadControllerProvider, thumbnailCacheManager, fileContentMapper, reachability, telephonyState, batteryState, log, windowManager, localFileDao);
  }
}
