/*
 * Dagger factory for MediaScannerFinishedReceiver that holds one Provider per constructor
 * dependency. Each get() resolves all five providers and constructs a new receiver, so the
 * Singleton scope recorded in ScopeMetadata is not enforced by this class itself. The static
 * create() wraps providers in a factory, and newInstance() builds a receiver directly from
 * resolved dependencies.
 */
package com.minonia.mobilecomponents.android.storage.util.listeners;

import android.content.Context;
import android.os.Looper;

import com.minonia.android.util.Log;
import com.minonia.mockable.android.content.IntentFilterFactory;
import com.minonia.mockable.android.os.Build;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class MediaScannerFinishedReceiver_Factory implements Factory<MediaScannerFinishedReceiver> {
  private final Provider<Context> contextProvider;

  private final Provider<Log> logProvider;

  private final Provider<Looper> looperProvider;

  private final Provider<IntentFilterFactory> intentFilterFactoryProvider;

  private final Provider<Build> buildProvider;

  /**
   * Only stores the providers; nothing is resolved until get() is called.
   */
  public MediaScannerFinishedReceiver_Factory(Provider<Context> contextProvider,
      Provider<Log> logProvider, Provider<Looper> looperProvider,
      Provider<IntentFilterFactory> intentFilterFactoryProvider,
      Provider<Build> buildProvider) {
    this.contextProvider = contextProvider;
    this.logProvider = logProvider;
    this.looperProvider = looperProvider;
    this.intentFilterFactoryProvider = intentFilterFactoryProvider;
    this.buildProvider = buildProvider;
  }

  @Override
  public MediaScannerFinishedReceiver get() {
    // Each call resolves every provider again, in constructor order: context, log, looper,
    // intentFilterFactory, build.
    return newInstance(contextProvider.get(), logProvider.get(), looperProvider.get(), intentFilterFactoryProvider.get(), buildProvider.get());
  }

  /**
   * Static form of the constructor, with the same five providers in the same order.
   */
  public static MediaScannerFinishedReceiver_Factory create(Provider<Context> contextProvider,
      Provider<Log> logProvider, Provider<Looper> looperProvider,
      Provider<IntentFilterFactory> intentFilterFactoryProvider,
      Provider<Build> buildProvider) {
    return new MediaScannerFinishedReceiver_Factory(contextProvider, logProvider, looperProvider, intentFilterFactoryProvider, buildProvider);
  }

  /**
   * Builds the receiver without providers. The looper passed here should be the main one that the
   * injected binding would supply.
   */
  public static MediaScannerFinishedReceiver newInstance(Context context, Log log, Looper looper,
      IntentFilterFactory intentFilterFactory, Build build) {
    return new MediaScannerFinishedReceiver(context, log, looper, intentFilterFactory, build);
  }
}
