/*
 * Builds CloudAppDownloadHelper objects for Dagger from one Provider per constructor dependency.
 * The constructor and create only store the providers, so no dependency is resolved until get()
 * runs. get() then resolves eleven providers to values and passes the other three along
 * unresolved. newInstance is the one place the helper's constructor is called, so get() and any
 * direct caller use the same argument order.
 */
package com.minonia.mobilecomponents.android.dvtransfer.download.helper;

import android.content.Context;
import android.os.Looper;

import com.bridato.syncdrive.android.model.actions.DownloadFileAction;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.transport.DownloadDescriptionItemHolder;
import com.bridato.syncdrive.android.model.util.bundlehelper.BundleHelper;
import com.bridato.syncdrive.android.model.workers.CloudAppFileController;
import com.bridato.syncdrive.android.model.workers.PlaylistQueryController;
import com.minonia.android.networkmanager.reachability.Reachability;
import com.minonia.android.notification.NotificationManager;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvtransfer.download.transport.CancelAllDownloadTask;
import com.minonia.mobilecomponents.android.dvtransfer.download.transport.DownloadQueue;
import com.minonia.mockable.java.lang.ThreadUtils;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The qualifier metadata records that a javax.inject.Named qualifier is used among the injected
 * dependencies. The empty scope metadata means nothing is cached here, so every get() builds a new
 * helper.
 */
@DaggerGenerated
@QualifierMetadata("javax.inject.Named")
@ScopeMetadata
public final class CloudAppDownloadHelper_Factory implements Factory<CloudAppDownloadHelper> {
  private final Provider<DownloadDescriptionItemHolder> downloadDescriptionItemHolderProvider;

  /**
   * This provider is not resolved in get(). It goes to the helper as is, so the helper can ask it
   * for a BundleHelper at the point of use instead of keeping one fixed instance.
   */
  private final Provider<BundleHelper> bundleHelperProvider;

  /**
   * Also passed through unresolved, so the helper can get a DownloadFileAction from it whenever it
   * needs one.
   */
  private final Provider<DownloadFileAction> downloadFileActionProvider;

  private final Provider<PlaylistQueryController> playlistQueryControllerProvider;

  private final Provider<CloudAppFileController> fileControllerProvider;

  private final Provider<NotificationManager> notificationManagerProvider;

  private final Provider<DownloadQueue> downloadQueueProvider;

  private final Provider<Log> logProvider;

  /**
   * The third provider handed over unresolved; a CancelAllDownloadTask is only obtained when the
   * helper asks for it.
   */
  private final Provider<CancelAllDownloadTask> cancelAllDownloadTaskProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ApiConfigManager> apiConfigManagerProvider;

  private final Provider<ThreadUtils> threadUtilsProvider;

  private final Provider<Looper> looperProvider;

  private final Provider<Reachability> reachabilityProvider;

  @Override
  public CloudAppDownloadHelper get() {
    // Each call resolves the eleven value providers again, so any unscoped binding among them
    // yields new instances for the new helper. The arguments are positional and must follow
    // newInstance's parameter order exactly.
    return newInstance(downloadDescriptionItemHolderProvider.get(), bundleHelperProvider, downloadFileActionProvider, playlistQueryControllerProvider.get(), fileControllerProvider.get(), notificationManagerProvider.get(), downloadQueueProvider.get(), logProvider.get(), cancelAllDownloadTaskProvider, contextProvider.get(), apiConfigManagerProvider.get(), threadUtilsProvider.get(), looperProvider.get(), reachabilityProvider.get());
  }

  /**
   * Only stores references and calls no provider. A missing or failing dependency therefore shows
   * up on the first get(), not when the factory is built.
   */
  public CloudAppDownloadHelper_Factory(
      Provider<DownloadDescriptionItemHolder> downloadDescriptionItemHolderProvider,
      Provider<BundleHelper> bundleHelperProvider,
      Provider<DownloadFileAction> downloadFileActionProvider,
      Provider<PlaylistQueryController> playlistQueryControllerProvider,
      Provider<CloudAppFileController> fileControllerProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<DownloadQueue> downloadQueueProvider, Provider<Log> logProvider,
      Provider<CancelAllDownloadTask> cancelAllDownloadTaskProvider, Provider<Context> contextProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<ThreadUtils> threadUtilsProvider, Provider<Looper> looperProvider,
      Provider<Reachability> reachabilityProvider) {
    this.downloadDescriptionItemHolderProvider = downloadDescriptionItemHolderProvider;
    this.bundleHelperProvider = bundleHelperProvider;
    this.downloadFileActionProvider = downloadFileActionProvider;
    this.playlistQueryControllerProvider = playlistQueryControllerProvider;
    this.fileControllerProvider = fileControllerProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.downloadQueueProvider = downloadQueueProvider;
    this.logProvider = logProvider;
    this.cancelAllDownloadTaskProvider = cancelAllDownloadTaskProvider;
    this.contextProvider = contextProvider;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.threadUtilsProvider = threadUtilsProvider;
    this.looperProvider = looperProvider;
    this.reachabilityProvider = reachabilityProvider;
  }

  /**
   * Static entry point for building the factory; it does the same as the constructor, with the
   * same argument order.
   */
  public static CloudAppDownloadHelper_Factory create(
      Provider<DownloadDescriptionItemHolder> downloadDescriptionItemHolderProvider,
      Provider<BundleHelper> bundleHelperProvider,
      Provider<DownloadFileAction> downloadFileActionProvider,
      Provider<PlaylistQueryController> playlistQueryControllerProvider,
      Provider<CloudAppFileController> fileControllerProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<DownloadQueue> downloadQueueProvider, Provider<Log> logProvider,
      Provider<CancelAllDownloadTask> cancelAllDownloadTaskProvider, Provider<Context> contextProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<ThreadUtils> threadUtilsProvider, Provider<Looper> looperProvider,
      Provider<Reachability> reachabilityProvider) {
    return new CloudAppDownloadHelper_Factory(downloadDescriptionItemHolderProvider, bundleHelperProvider, downloadFileActionProvider, playlistQueryControllerProvider, fileControllerProvider, notificationManagerProvider, downloadQueueProvider, logProvider, cancelAllDownloadTaskProvider, contextProvider, apiConfigManagerProvider, threadUtilsProvider, looperProvider, reachabilityProvider);
  }

  /**
   * Takes eleven already-resolved dependencies and three providers as they are, and forwards all
   * fourteen in order to the CloudAppDownloadHelper constructor. Adding or reordering a parameter
   * there needs the same change here, in get(), in create and in the constructor.
   */
  public static CloudAppDownloadHelper newInstance(
      DownloadDescriptionItemHolder downloadDescriptionItemHolder,
      Provider<BundleHelper> bundleHelperProvider,
      Provider<DownloadFileAction> downloadFileActionProvider,
      PlaylistQueryController playlistQueryController, CloudAppFileController fileController,
      NotificationManager notificationManager, DownloadQueue downloadQueue, Log log,
      Provider<CancelAllDownloadTask> cancelAllDownloadTaskProvider, Context context,
      ApiConfigManager apiConfigManager, ThreadUtils threadUtils, Looper looper,
      Reachability reachability) {
    return new CloudAppDownloadHelper(downloadDescriptionItemHolder, bundleHelperProvider, downloadFileActionProvider, playlistQueryController, fileController, notificationManager, downloadQueue, log, cancelAllDownloadTaskProvider, context, apiConfigManager, threadUtils, looper, reachability);
  }
}
