/*
 * Builds NopDownloadHelper objects for Dagger from nine providers. The constructor only stores
 * them. get() resolves seven of them to values at call time but passes the BundleHelper and
 * DownloadFileAction providers through unresolved, so NopDownloadHelper decides when, or whether,
 * to obtain those two. create wires the providers in, and newInstance mirrors this mixed signature
 * for callers building an instance by hand.
 */
package com.minonia.verizon.lockedfolder.nop;

import android.content.Context;

import com.bridato.syncdrive.android.model.actions.DownloadFileAction;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.transport.DownloadDescriptionItemHolder;
import com.bridato.syncdrive.android.model.util.bundlehelper.BundleHelper;
import com.minonia.android.networkmanager.reachability.Reachability;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvtransfer.download.transport.DownloadQueue;
import com.minonia.mockable.java.lang.ThreadUtils;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NopDownloadHelper_Factory implements Factory<NopDownloadHelper> {
  private final Provider<DownloadDescriptionItemHolder> downloadDescriptionItemHolderProvider;

  /**
   * Kept as a Provider all the way to NopDownloadHelper; it is never resolved in this class.
   */
  private final Provider<BundleHelper> bundleHelperProvider;

  /**
   * Like bundleHelperProvider, forwarded as a Provider, so each later get() inside the helper
   * returns whatever the graph binds, possibly a new action per call.
   */
  private final Provider<DownloadFileAction> downloadFileActionProvider;

  private final Provider<DownloadQueue> downloadQueueProvider;

  private final Provider<Log> logProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ApiConfigManager> apiConfigManagerProvider;

  private final Provider<ThreadUtils> threadUtilsProvider;

  private final Provider<Reachability> reachabilityProvider;

  /**
   * Stores the providers without calling them, so building the factory triggers no dependency
   * creation.
   */
  public NopDownloadHelper_Factory(
      Provider<DownloadDescriptionItemHolder> downloadDescriptionItemHolderProvider,
      Provider<BundleHelper> bundleHelperProvider,
      Provider<DownloadFileAction> downloadFileActionProvider,
      Provider<DownloadQueue> downloadQueueProvider, Provider<Log> logProvider,
      Provider<Context> contextProvider, Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<ThreadUtils> threadUtilsProvider, Provider<Reachability> reachabilityProvider) {
    this.downloadDescriptionItemHolderProvider = downloadDescriptionItemHolderProvider;
    this.bundleHelperProvider = bundleHelperProvider;
    this.downloadFileActionProvider = downloadFileActionProvider;
    this.downloadQueueProvider = downloadQueueProvider;
    this.logProvider = logProvider;
    this.contextProvider = contextProvider;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.threadUtilsProvider = threadUtilsProvider;
    this.reachabilityProvider = reachabilityProvider;
  }

  @Override
  public NopDownloadHelper get() {
    // Argument order must match newInstance: positions two and three are the providers themselves,
    // not their get() results, while the other seven providers are resolved once here, so a
    // failure in any of them surfaces from this call.
    return newInstance(downloadDescriptionItemHolderProvider.get(), bundleHelperProvider, downloadFileActionProvider, downloadQueueProvider.get(), logProvider.get(), contextProvider.get(), apiConfigManagerProvider.get(), threadUtilsProvider.get(), reachabilityProvider.get());
  }

  public static NopDownloadHelper_Factory create(
      Provider<DownloadDescriptionItemHolder> downloadDescriptionItemHolderProvider,
      Provider<BundleHelper> bundleHelperProvider,
      Provider<DownloadFileAction> downloadFileActionProvider,
      Provider<DownloadQueue> downloadQueueProvider, Provider<Log> logProvider,
      Provider<Context> contextProvider, Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<ThreadUtils> threadUtilsProvider, Provider<Reachability> reachabilityProvider) {
    return new NopDownloadHelper_Factory(downloadDescriptionItemHolderProvider, bundleHelperProvider, downloadFileActionProvider, downloadQueueProvider, logProvider, contextProvider, apiConfigManagerProvider, threadUtilsProvider, reachabilityProvider);
  }

  /**
   * Mixes resolved values with two Provider parameters; passing plain values where providers
   * belong will not compile, which keeps those two lookups deferred.
   */
  public static NopDownloadHelper newInstance(
      DownloadDescriptionItemHolder downloadDescriptionItemHolder,
      Provider<BundleHelper> bundleHelper, Provider<DownloadFileAction> downloadFileAction,
      DownloadQueue downloadQueue, Log log, Context context, ApiConfigManager apiConfigManager,
      ThreadUtils threadUtils, Reachability reachability) {
    return new NopDownloadHelper(downloadDescriptionItemHolder, bundleHelper, downloadFileAction, downloadQueue, log, context, apiConfigManager, threadUtils, reachability);
  }
}
