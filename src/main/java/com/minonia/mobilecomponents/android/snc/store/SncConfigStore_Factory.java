/*
 * Dagger factory for SncConfigStore, which needs seven collaborators: a Log, an
 * XmlConfigParser.Factory, a ConfigMerger, an Android Context, a Gson, an SncConverter and an
 * SncConfigUtils. create stores the providers. get pulls one value from each provider and passes
 * them to newInstance, which calls the constructor.
 */
package com.minonia.mobilecomponents.android.snc.store;

import android.content.Context;

import com.google.gson.Gson;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.snc.parser.XmlConfigParser;
import com.minonia.mobilecomponents.android.snc.utils.SncConfigUtils;
import com.minonia.mobilecomponents.android.snc.utils.SncConverter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Singleton scope is recorded here only as metadata; get below builds a fresh store on each call.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class SncConfigStore_Factory implements Factory<SncConfigStore> {
  private final Provider<Log> logProvider;

  private final Provider<XmlConfigParser.Factory> xmlConfigParserFactoryProvider;

  private final Provider<ConfigMerger> configMergerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<SncConverter> sncConverterProvider;

  private final Provider<SncConfigUtils> sncConfigUtilsProvider;

  /**
   * The providers are kept rather than their values, so nothing is resolved until get runs.
   */
  public SncConfigStore_Factory(Provider<Log> logProvider,
      Provider<XmlConfigParser.Factory> xmlConfigParserFactoryProvider,
      Provider<ConfigMerger> configMergerProvider, Provider<Context> contextProvider,
      Provider<Gson> gsonProvider, Provider<SncConverter> sncConverterProvider,
      Provider<SncConfigUtils> sncConfigUtilsProvider) {
    this.logProvider = logProvider;
    this.xmlConfigParserFactoryProvider = xmlConfigParserFactoryProvider;
    this.configMergerProvider = configMergerProvider;
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
    this.sncConverterProvider = sncConverterProvider;
    this.sncConfigUtilsProvider = sncConfigUtilsProvider;
  }

  @Override
  public SncConfigStore get() {
    // Calls each of the seven providers once, left to right in constructor order, and hands the
    // results straight to newInstance.
    return newInstance(logProvider.get(), xmlConfigParserFactoryProvider.get(), configMergerProvider.get(), contextProvider.get(), gsonProvider.get(), sncConverterProvider.get(), sncConfigUtilsProvider.get());
  }

  /**
   * Static entry point for wiring the factory; it only stores the providers.
   */
  public static SncConfigStore_Factory create(Provider<Log> logProvider,
      Provider<XmlConfigParser.Factory> xmlConfigParserFactoryProvider,
      Provider<ConfigMerger> configMergerProvider, Provider<Context> contextProvider,
      Provider<Gson> gsonProvider, Provider<SncConverter> sncConverterProvider,
      Provider<SncConfigUtils> sncConfigUtilsProvider) {
    return new SncConfigStore_Factory(logProvider, xmlConfigParserFactoryProvider, configMergerProvider, contextProvider, gsonProvider, sncConverterProvider, sncConfigUtilsProvider);
  }

  /**
   * Builds a store directly from ready objects, without going through the providers.
   */
  public static SncConfigStore newInstance(Log log,
      XmlConfigParser.Factory xmlConfigParserFactory, ConfigMerger configMerger, Context context,
      Gson gson, SncConverter sncConverter, SncConfigUtils sncConfigUtils) {
    return new SncConfigStore(log, xmlConfigParserFactory, configMerger, context, gson, sncConverter, sncConfigUtils);
  }
}
