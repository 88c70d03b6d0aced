/*
 * Builds AdHocDownloader objects for Dagger from ten injected providers. The constructor or the
 * static create method only stores the providers. Each get call resolves nine of them into
 * concrete objects and passes them, together with the unresolved download controller provider, to
 * newInstance, which calls the AdHocDownloader constructor. The factory holds no instance, so
 * every get returns a new object; the singleton scope is only recorded in ScopeMetadata and is not
 * enforced here.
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
public final class AdHocDownloader_Factory implements Factory<AdHocDownloader> {
  /**
   * Providers are resolved only inside get, never when the factory is built, so creating the
   * factory touches no dependency.
   */
  private final Provider<TypeRecognizationUtils> typeRecognizationUtilsProvider;

  /**
   * Unlike the other nine fields, this provider is passed on as it is rather than resolved, so
   * AdHocDownloader itself decides when to obtain a CloudAppFileDownloadController.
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
   * Only stores the references; a provider that cannot supply its object fails later, at the first
   * get call, not here.
   */
  public AdHocDownloader_Factory(Provider<TypeRecognizationUtils> typeRecognizationUtilsProvider,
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
  public AdHocDownloader get() {
    // Providers are asked in argument order, and if any of them throws, no downloader is built.
    // Example: two get calls give two distinct AdHocDownloader objects that share whatever objects
    // the providers hand out.
    return newInstance(typeRecognizationUtilsProvider.get(), fileDownloadControllerProvider, thumbnailCacheManagerProvider.get(), fileContentMapperProvider.get(), reachabilityProvider.get(), telephonyStateProvider.get(), batteryStateProvider.get(), logProvider.get(), windowManagerProvider.get(), localFileDaoProvider.get());
  }

  /**
   * Static alternative to the constructor with the same parameters in the same order; it adds no
   * checks and no caching.
   */
  public static AdHocDownloader_Factory create(
      Provider<TypeRecognizationUtils> typeRecognizationUtilsProvider,
      Provider<CloudAppFileDownloadController> fileDownloadControllerProvider,
      Provider<ThumbnailCacheManager> thumbnailCacheManagerProvider,
      Provider<FileContentMapper> fileContentMapperProvider,
      Provider<Reachability> reachabilityProvider,
      Provider<TelephonyState> telephonyStateProvider,
      Provider<BatteryState> batteryStateProvider, Provider<Log> logProvider,
      Provider<WindowManager> windowManagerProvider,
      Provider<LocalFileDao> localFileDaoProvider) {
    return new AdHocDownloader_Factory(typeRecognizationUtilsProvider, fileDownloadControllerProvider, thumbnailCacheManagerProvider, fileContentMapperProvider, reachabilityProvider, telephonyStateProvider, batteryStateProvider, logProvider, windowManagerProvider, localFileDaoProvider);
  }

  /**
   * Builds a downloader from dependencies that are already resolved, except for the controller,
   * which stays a provider because the AdHocDownloader constructor expects one.
   */
  public static AdHocDownloader newInstance(TypeRecognizationUtils typeRecognizationUtils,
      Provider<CloudAppFileDownloadController> fileDownloadControllerProvider,
      ThumbnailCacheManager thumbnailCacheManager, FileContentMapper fileContentMapper,
      Reachability reachability, TelephonyState telephonyState, BatteryState batteryState, Log log,
      WindowManager windowManager, LocalFileDao localFileDao) {
    return new AdHocDownloader(typeRecognizationUtils, fileDownloadControllerProvider, thumbnailCacheManager, fileContentMapper, reachability, telephonyState, batteryState, log, windowManager, localFileDao);
  }
}
