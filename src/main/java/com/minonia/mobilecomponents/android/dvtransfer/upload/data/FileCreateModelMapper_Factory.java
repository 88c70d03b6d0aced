/*
 * Builds FileCreateModelMapper instances from six injected dependencies through Dagger's Factory
 * interface. The providers are fixed at construction, either directly or through create. Each get
 * call pulls one value from every provider and passes them to newInstance, which calls the mapper
 * constructor. The mapper is therefore built fresh on each get, and any sharing has to come from
 * whatever wraps this factory. At least one input is bound under a Named qualifier.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.data;

import android.content.res.Resources;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.store.DvtMediaStoreHelper;
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable;
import com.minonia.mobilecomponents.android.dvtransfer.util.Security;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class FileCreateModelMapper_Factory implements Factory<FileCreateModelMapper> {
  private final Provider<Resources> resourcesProvider;

  private final Provider<DvtConfigurable> dvtConfigurableProvider;

  private final Provider<Security> securityProvider;

  private final Provider<Log> logProvider;

  private final Provider<DvtMediaStoreHelper> mediaStoreHelperProvider;

  /**
   * The boxed Boolean is unboxed when it is passed to newInstance, so a provider that yields null
   * makes get throw a NullPointerException.
   */
  private final Provider<Boolean> shouldUseTimelineLibProvider;

  public FileCreateModelMapper_Factory(Provider<Resources> resourcesProvider,
      Provider<DvtConfigurable> dvtConfigurableProvider, Provider<Security> securityProvider,
      Provider<Log> logProvider, Provider<DvtMediaStoreHelper> mediaStoreHelperProvider,
      Provider<Boolean> shouldUseTimelineLibProvider) {
    this.resourcesProvider = resourcesProvider;
    this.dvtConfigurableProvider = dvtConfigurableProvider;
    this.securityProvider = securityProvider;
    this.logProvider = logProvider;
    this.mediaStoreHelperProvider = mediaStoreHelperProvider;
    this.shouldUseTimelineLibProvider = shouldUseTimelineLibProvider;
  }

  @Override
  public FileCreateModelMapper get() {
    // Java evaluates arguments from left to right, so the providers are queried in this order:
    // resources, configuration, security, log, media store helper, flag.
    return newInstance(resourcesProvider.get(), dvtConfigurableProvider.get(), securityProvider.get(), logProvider.get(), mediaStoreHelperProvider.get(), shouldUseTimelineLibProvider.get());
  }

  public static FileCreateModelMapper_Factory create(Provider<Resources> resourcesProvider,
      Provider<DvtConfigurable> dvtConfigurableProvider, Provider<Security> securityProvider,
      Provider<Log> logProvider, Provider<DvtMediaStoreHelper> mediaStoreHelperProvider,
      Provider<Boolean> shouldUseTimelineLibProvider) {
    return new FileCreateModelMapper_Factory(resourcesProvider, dvtConfigurableProvider, securityProvider, logProvider, mediaStoreHelperProvider, shouldUseTimelineLibProvider);
  }

  /**
   * The parameter order must match the mapper constructor exactly, because several parameters are
   * reference types and a swap between two of the same type would still compile.
   */
  public static FileCreateModelMapper newInstance(Resources resources,
      DvtConfigurable dvtConfigurable, Security security, Log logger,
      DvtMediaStoreHelper dvtMediaStoreHelper, boolean shouldUseTimelineLib) {
    return new FileCreateModelMapper(resources, dvtConfigurable, security, logger, dvtMediaStoreHelper, shouldUseTimelineLib);
  }
}
