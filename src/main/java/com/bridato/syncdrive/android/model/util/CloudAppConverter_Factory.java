/*
 * Dagger factory that builds CloudAppConverter from four providers, one for each constructor
 * argument. It keeps the providers and resolves them on every get(), so each call creates a fresh
 * instance, and the Singleton scope appears here only as metadata.
 */
package com.bridato.syncdrive.android.model.util;

import android.content.Context;

import com.minonia.android.util.Log;
import com.minonia.android.util.StringToDateConverter;
import com.minonia.mobilecomponents.android.snc.utils.SncConverter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CloudAppConverter_Factory implements Factory<CloudAppConverter> {
  private final Provider<Context> contextProvider;

  private final Provider<Log> logProvider;

  private final Provider<SncConverter> sncConverterProvider;

  private final Provider<StringToDateConverter> stringToDateConverterProvider;

  public CloudAppConverter_Factory(Provider<Context> contextProvider,
      Provider<Log> logProvider, Provider<SncConverter> sncConverterProvider,
      Provider<StringToDateConverter> stringToDateConverterProvider) {
    this.contextProvider = contextProvider;
    this.logProvider = logProvider;
    this.sncConverterProvider = sncConverterProvider;
    this.stringToDateConverterProvider = stringToDateConverterProvider;
  }

  @Override
  public CloudAppConverter get() {
    // Each call pulls a value from every provider, in constructor order, and builds a new
    // converter.
    return newInstance(contextProvider.get(), logProvider.get(), sncConverterProvider.get(), stringToDateConverterProvider.get());
  }

  /**
   * Static entry point that stores the four providers without resolving them.
   */
  public static CloudAppConverter_Factory create(Provider<Context> contextProvider,
      Provider<Log> logProvider, Provider<SncConverter> sncConverterProvider,
      Provider<StringToDateConverter> stringToDateConverterProvider) {
    return new CloudAppConverter_Factory(contextProvider, logProvider, sncConverterProvider, stringToDateConverterProvider);
  }

  /**
   * Builds directly from values that are already resolved, so the converter's constructor runs
   * populateDateFormatters on every call.
   */
  public static CloudAppConverter newInstance(Context context, Log log,
      SncConverter sncConverter,
      StringToDateConverter stringToDateConverter) {
    return new CloudAppConverter(context, log, sncConverter, stringToDateConverter);
  }
}
