/*
 * Dagger factory that builds CloudAppNativeMediaDao from five providers: context, security helper,
 * log, media store helper and build information. get queries them in constructor order on each
 * call. create constructs the factory, and newInstance calls the constructor directly with
 * resolved values. The empty QualifierMetadata shows no parameter carries a qualifier, and the
 * Singleton scope is only recorded here, since get returns a new object each time.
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
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CloudAppNativeMediaDao_Factory implements Factory<CloudAppNativeMediaDao> {
  private final Provider<Context> contextProvider;

  private final Provider<Security> securityProvider;

  private final Provider<Log> logProvider;

  private final Provider<MediaStoreHelper> mediaStoreHelperProvider;

  private final Provider<Build> buildProvider;

  // Keeps the providers unresolved until get is called.
  public CloudAppNativeMediaDao_Factory(Provider<Context> contextProvider,
      Provider<Security> securityProvider, Provider<Log> logProvider,
      Provider<MediaStoreHelper> mediaStoreHelperProvider, Provider<Build> buildProvider) {
    this.contextProvider = contextProvider;
    this.securityProvider = securityProvider;
    this.logProvider = logProvider;
    this.mediaStoreHelperProvider = mediaStoreHelperProvider;
    this.buildProvider = buildProvider;
  }

  @Override
  public CloudAppNativeMediaDao get() {
    return newInstance(contextProvider.get(), securityProvider.get(), logProvider.get(), mediaStoreHelperProvider.get(), buildProvider.get());
  }

  public static CloudAppNativeMediaDao_Factory create(Provider<Context> contextProvider,
      Provider<Security> securityProvider, Provider<Log> logProvider,
      Provider<MediaStoreHelper> mediaStoreHelperProvider, Provider<Build> buildProvider) {
    return new CloudAppNativeMediaDao_Factory(contextProvider, securityProvider, logProvider, mediaStoreHelperProvider, buildProvider);
  }

  // get delegates here after resolving each provider once per call.
  public static CloudAppNativeMediaDao newInstance(Context context, Security security, Log log,
      MediaStoreHelper mediaStoreHelper, Build build) {
    return new CloudAppNativeMediaDao(context, security, log, mediaStoreHelper, build);
  }
}
