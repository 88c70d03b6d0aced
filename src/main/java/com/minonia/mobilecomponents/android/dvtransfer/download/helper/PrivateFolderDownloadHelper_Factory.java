/*
 * Creates PrivateFolderDownloadHelper objects for Dagger from fourteen stored providers, one per
 * constructor parameter. Building the factory through create or the constructor only keeps
 * references. Dependencies are resolved when get() is called, which turns eleven providers into
 * values and forwards three providers as they are. newInstance holds the single constructor call,
 * so both paths share one argument order.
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
 * The metadata records that a javax.inject.Named qualifier appears among the dependencies. No
 * scope is declared, so no instance is kept: each get() creates a fresh helper.
 */
@DaggerGenerated
@QualifierMetadata("javax.inject.Named")
@ScopeMetadata
public final class PrivateFolderDownloadHelper_Factory implements Factory<PrivateFolderDownloadHelper> {
  private final Provider<DownloadDescriptionItemHolder> downloadDescriptionItemHolderProvider;

  /**
   * Handed to the helper without calling get(), so the helper can obtain a BundleHelper when it
   * needs one rather than holding a single instance from construction.
   */
  private final Provider<BundleHelper> bundleHelperProvider;

  /**
   * Forwarded unresolved as well, so a DownloadFileAction is fetched only when the helper asks the
   * provider.
   */
  private final Provider<DownloadFileAction> downloadFileActionProvider;

  private final Provider<PlaylistQueryController> playlistQueryControllerProvider;

  private final Provider<CloudAppFileController> fileControllerProvider;

  private final Provider<NotificationManager> notificationManagerProvider;

  private final Provider<DownloadQueue> downloadQueueProvider;

  private final Provider<Log> logProvider;

  /**
   * The last of the three providers forwarded untouched; a CancelAllDownloadTask is created only
   * on the helper's request.
   */
  private final Provider<CancelAllDownloadTask> cancelAllDownloadTaskProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ApiConfigManager> apiConfigManagerProvider;

  private final Provider<ThreadUtils> threadUtilsProvider;

  private final Provider<Looper> looperProvider;

  private final Provider<Reachability> reachabilityProvider;

  @Override
  public PrivateFolderDownloadHelper get() {
    // Each call asks the eleven value providers again, so unscoped bindings give the new helper
    // new instances. The argument list is positional and must line up exactly with newInstance's
    // parameters.
    return newInstance(downloadDescriptionItemHolderProvider.get(), bundleHelperProvider, downloadFileActionProvider, playlistQueryControllerProvider.get(), fileControllerProvider.get(), notificationManagerProvider.get(), downloadQueueProvider.get(), logProvider.get(), cancelAllDownloadTaskProvider, contextProvider.get(), apiConfigManagerProvider.get(), threadUtilsProvider.get(), looperProvider.get(), reachabilityProvider.get());
  }

  /**
   * Calls none of the providers and just stores them. Any dependency that cannot be supplied fails
   * on the first get(), not here.
   */
  public PrivateFolderDownloadHelper_Factory(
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
   * Static way to obtain the factory, equivalent to calling the constructor with the same
   * arguments in the same order.
   */
  public static PrivateFolderDownloadHelper_Factory create(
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
    return new PrivateFolderDownloadHelper_Factory(downloadDescriptionItemHolderProvider, bundleHelperProvider, downloadFileActionProvider, playlistQueryControllerProvider, fileControllerProvider, notificationManagerProvider, downloadQueueProvider, logProvider, cancelAllDownloadTaskProvider, contextProvider, apiConfigManagerProvider, threadUtilsProvider, looperProvider, reachabilityProvider);
  }

  /**
   * Accepts eleven resolved dependencies plus three providers and passes all fourteen, in order,
   * to the PrivateFolderDownloadHelper constructor. A change to that constructor's parameters must
   * be repeated here, in get(), in create and in the constructor.
   */
  public static PrivateFolderDownloadHelper newInstance(
      DownloadDescriptionItemHolder downloadDescriptionItemHolder,
      Provider<BundleHelper> bundleHelperProvider,
      Provider<DownloadFileAction> downloadFileActionProvider,
      PlaylistQueryController playlistQueryController, CloudAppFileController fileController,
      NotificationManager notificationManager, DownloadQueue downloadQueue, Log log,
      Provider<CancelAllDownloadTask> cancelAllDownloadTaskProvider, Context context,
      ApiConfigManager apiConfigManager, ThreadUtils threadUtils, Looper looper,
      Reachability reachability) {
    return new PrivateFolderDownloadHelper(downloadDescriptionItemHolder, bundleHelperProvider, downloadFileActionProvider, playlistQueryController, fileController, notificationManager, downloadQueue, log, cancelAllDownloadTaskProvider, context, apiConfigManager, threadUtils, looper, reachability);
  }
}
