/*
 * Dagger factory for MetaDataJsonGenerator: it keeps five providers, and get resolves each once
 * per call and hands the values to newInstance in constructor order. The Named qualifier metadata
 * records that at least one injected dependency is bound under a name. The Singleton scope
 * metadata does not make get reuse instances.
 */
package com.minonia.mobilecomponents.android.dvtransfer.util;

import com.minonia.android.util.Log;
import com.minonia.android.util.StringToDateConverter;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.store.DvtMediaStoreHelper;
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class MetaDataJsonGenerator_Factory implements Factory<MetaDataJsonGenerator> {
  private final Provider<Log> logProvider;

  private final Provider<DvtConfigurable> dvtConfigurableProvider;

  private final Provider<DvtMediaStoreHelper> mediaStoreHelperProvider;

  private final Provider<StringToDateConverter> stringToDateConverterProvider;

  /**
   * Boxed because providers supply objects; get unboxes it with booleanValue, so a provider that
   * yields null makes get throw NullPointerException.
   */
  private final Provider<Boolean> shouldUseTimelineLibProvider;

  public MetaDataJsonGenerator_Factory(
      Provider<Log> logProvider,
      Provider<DvtConfigurable> dvtConfigurableProvider,
      Provider<DvtMediaStoreHelper> mediaStoreHelperProvider,
      Provider<StringToDateConverter> stringToDateConverterProvider,
      Provider<Boolean> shouldUseTimelineLibProvider) {
    this.logProvider = logProvider;
    this.dvtConfigurableProvider = dvtConfigurableProvider;
    this.mediaStoreHelperProvider = mediaStoreHelperProvider;
    this.stringToDateConverterProvider = stringToDateConverterProvider;
    this.shouldUseTimelineLibProvider = shouldUseTimelineLibProvider;
  }

  @Override
  public MetaDataJsonGenerator get() {
    // Resolution follows the constructor parameter order, and the last argument is unboxed to the
    // primitive the constructor takes.
    return newInstance(
        logProvider.get(),
        dvtConfigurableProvider.get(),
        mediaStoreHelperProvider.get(),
        stringToDateConverterProvider.get(),
        shouldUseTimelineLibProvider.get().booleanValue());
  }

  /**
   * Only wraps the providers, and none of them is called until get.
   */
  public static MetaDataJsonGenerator_Factory create(
      Provider<Log> logProvider,
      Provider<DvtConfigurable> dvtConfigurableProvider,
      Provider<DvtMediaStoreHelper> mediaStoreHelperProvider,
      Provider<StringToDateConverter> stringToDateConverterProvider,
      Provider<Boolean> shouldUseTimelineLibProvider) {
    return new MetaDataJsonGenerator_Factory(
        logProvider,
        dvtConfigurableProvider,
        mediaStoreHelperProvider,
        stringToDateConverterProvider,
        shouldUseTimelineLibProvider);
  }

  /**
   * Constructs straight from resolved values and takes the flag as a primitive, so callers outside
   * Dagger pass true or false directly.
   */
  public static MetaDataJsonGenerator newInstance(
      Log log,
      DvtConfigurable dvtConfigurable,
      DvtMediaStoreHelper mediaStoreHelper,
      StringToDateConverter stringToDateConverter,
      boolean shouldUseTimelineLib) {
    return new MetaDataJsonGenerator(
        log, dvtConfigurable, mediaStoreHelper, stringToDateConverter, shouldUseTimelineLib);
  }
}
