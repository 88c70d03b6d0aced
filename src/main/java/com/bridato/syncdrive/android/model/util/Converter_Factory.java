/*
 * Dagger factory that builds Converter from four providers: Context, Log, SncConverter and
 * StringToDateConverter. get() resolves all four each time it is called and passes them to the
 * Converter constructor in that order.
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
public final class Converter_Factory implements Factory<Converter> {
  private final Provider<Context> contextProvider;

  private final Provider<Log> logProvider;

  private final Provider<SncConverter> sncConverterProvider;

  private final Provider<StringToDateConverter> stringToDateConverterProvider;

  /**
   * Holds the providers without calling them, so no dependency is resolved until get().
   */
  public Converter_Factory(Provider<Context> contextProvider, Provider<Log> logProvider,
      Provider<SncConverter> sncConverterProvider,
      Provider<StringToDateConverter> stringToDateConverterProvider) {
    this.contextProvider = contextProvider;
    this.logProvider = logProvider;
    this.sncConverterProvider = sncConverterProvider;
    this.stringToDateConverterProvider = stringToDateConverterProvider;
  }

  @Override
  public Converter get() {
    // A new Converter is created per call; any reuse comes from the component's singleton scoping,
    // not from this factory.
    return newInstance(contextProvider.get(), logProvider.get(), sncConverterProvider.get(), stringToDateConverterProvider.get());
  }

  /**
   * Static entry point used by the component to wire the providers.
   */
  public static Converter_Factory create(Provider<Context> contextProvider,
      Provider<Log> logProvider, Provider<SncConverter> sncConverterProvider,
      Provider<StringToDateConverter> stringToDateConverterProvider) {
    return new Converter_Factory(contextProvider, logProvider, sncConverterProvider, stringToDateConverterProvider);
  }

  /**
   * Builds a Converter directly from already-resolved dependencies, bypassing the providers.
   */
  public static Converter newInstance(Context context, Log log, SncConverter ltsSncConverter,
      StringToDateConverter stringToDateConverter) {
    return new Converter(context, log, ltsSncConverter, stringToDateConverter);
  }
}
