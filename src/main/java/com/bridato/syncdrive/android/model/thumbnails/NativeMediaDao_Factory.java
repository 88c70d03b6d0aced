/*
 * Dagger factory for NativeMediaDao. It stores one provider for each of the five constructor
 * arguments and, on every get, pulls a value from each provider and hands them to newInstance. No
 * instance is cached here, even though ScopeMetadata records Singleton.
 */
package com.bridato.syncdrive.android.model.thumbnails;

import android.content.Context;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvtransfer.util.Security;
import com.minonia.mobilecomponents.android.storage.util.MediaStoreHelper;
import com.minonia.mockable.android.os.Build;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class NativeMediaDao_Factory implements Factory<NativeMediaDao> {
  private final Provider<Context> contextProvider;

  private final Provider<Security> securityProvider;

  private final Provider<Log> logProvider;

  private final Provider<MediaStoreHelper> mediaStoreHelperProvider;

  private final Provider<Build> buildProvider;

  public NativeMediaDao_Factory(Provider<Context> contextProvider,
      Provider<Security> securityProvider, Provider<Log> logProvider,
      Provider<MediaStoreHelper> mediaStoreHelperProvider, Provider<Build> buildProvider) {
    this.contextProvider = contextProvider;
    this.securityProvider = securityProvider;
    this.logProvider = logProvider;
    this.mediaStoreHelperProvider = mediaStoreHelperProvider;
    this.buildProvider = buildProvider;
  }

  @Override
  public NativeMediaDao get() {
    // Provider values are taken in constructor parameter order on each call; nothing is reused
    // between calls.
    return newInstance(contextProvider.get(), securityProvider.get(), logProvider.get(), mediaStoreHelperProvider.get(), buildProvider.get());
  }

  public static NativeMediaDao_Factory create(Provider<Context> contextProvider,
      Provider<Security> securityProvider, Provider<Log> logProvider,
      Provider<MediaStoreHelper> mediaStoreHelperProvider, Provider<Build> buildProvider) {
    return new NativeMediaDao_Factory(contextProvider, securityProvider, logProvider, mediaStoreHelperProvider, buildProvider);
  }

  /**
   * Passes the arguments to the NativeMediaDao constructor in the same order, without the
   * providers.
   */
  public static NativeMediaDao newInstance(Context context, Security security, Log log,
      MediaStoreHelper mediaStoreHelper, Build build) {
    return new NativeMediaDao(context, security, log, mediaStoreHelper, build);
  }
}
