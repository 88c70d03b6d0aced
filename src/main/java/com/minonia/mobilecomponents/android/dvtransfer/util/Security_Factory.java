/*
 * Dagger factory for the singleton Security helper. It keeps one provider for each constructor
 * dependency: the input stream factory, Log, MediaStoreHelper and DvtConfigurable. On each get()
 * it resolves all four and builds a new Security through newInstance. Caching the single instance
 * is the component's job, going by the Singleton scope metadata.
 */
package com.minonia.mobilecomponents.android.dvtransfer.util;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable;
import com.minonia.mobilecomponents.android.storage.io.CustomFileInputStreamFactory;
import com.minonia.mobilecomponents.android.storage.util.MediaStoreHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class Security_Factory implements Factory<Security> {
  private final Provider<CustomFileInputStreamFactory> customFileInputStreamFactoryProvider;

  private final Provider<Log> logProvider;

  private final Provider<MediaStoreHelper> mediaStoreHelperProvider;

  private final Provider<DvtConfigurable> dvtConfigurableProvider;

  /**
   * Stores the providers without calling them; nothing is resolved until get() runs.
   */
  public Security_Factory(Provider<CustomFileInputStreamFactory> customFileInputStreamFactoryProvider,
      Provider<Log> logProvider, Provider<MediaStoreHelper> mediaStoreHelperProvider,
      Provider<DvtConfigurable> dvtConfigurableProvider) {
    this.customFileInputStreamFactoryProvider = customFileInputStreamFactoryProvider;
    this.logProvider = logProvider;
    this.mediaStoreHelperProvider = mediaStoreHelperProvider;
    this.dvtConfigurableProvider = dvtConfigurableProvider;
  }

  @Override
  public Security get() {
    // Resolves the providers in constructor parameter order, which has to match the Security
    // constructor signature exactly.
    return newInstance(customFileInputStreamFactoryProvider.get(), logProvider.get(), mediaStoreHelperProvider.get(), dvtConfigurableProvider.get());
  }

  /**
   * Static entry point the component uses to build this factory from its bindings; it is the same
   * as calling the constructor.
   */
  public static Security_Factory create(
      Provider<CustomFileInputStreamFactory> customFileInputStreamFactoryProvider,
      Provider<Log> logProvider, Provider<MediaStoreHelper> mediaStoreHelperProvider,
      Provider<DvtConfigurable> dvtConfigurableProvider) {
    return new Security_Factory(customFileInputStreamFactoryProvider, logProvider, mediaStoreHelperProvider, dvtConfigurableProvider);
  }

  /**
   * Builds Security straight from resolved dependencies, skipping the providers.
   */
  public static Security newInstance(CustomFileInputStreamFactory customFileInputStreamFactory,
      Log log, MediaStoreHelper mediaStoreHelper, DvtConfigurable dvtConfigurable) {
    return new Security(customFileInputStreamFactory, log, mediaStoreHelper, dvtConfigurable);
  }
}
