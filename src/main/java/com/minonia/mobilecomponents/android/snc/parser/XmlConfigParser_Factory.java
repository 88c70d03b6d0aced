/*
 * Builds XmlConfigParser instances for dependency injection by combining a converter and a logger
 * from injected providers with an input stream passed at call time. create wraps the two
 * providers, and get fetches a converter and a logger from them and hands them to newInstance,
 * which calls the constructor directly. XmlConfigParser_Factory_Impl calls get to implement
 * XmlConfigParser.Factory.
 */
package com.minonia.mobilecomponents.android.snc.parser;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.snc.utils.SncConverter;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.io.InputStream;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class XmlConfigParser_Factory {
  private final Provider<SncConverter> converterProvider;

  private final Provider<Log> logProvider;

  public XmlConfigParser_Factory(Provider<SncConverter> converterProvider,
      Provider<Log> logProvider) {
    this.converterProvider = converterProvider;
    this.logProvider = logProvider;
  }

  public static XmlConfigParser_Factory create(Provider<SncConverter> converterProvider,
      Provider<Log> logProvider) {
    return new XmlConfigParser_Factory(converterProvider, logProvider);
  }

  public static XmlConfigParser newInstance(SncConverter sncConverter, Log log,
      InputStream inputStream) {
    return new XmlConfigParser(sncConverter, log, inputStream);
  }

  // The providers are asked again on every call, so whether parsers share a converter or logger
  // depends on how those providers are scoped.
  public XmlConfigParser get(InputStream inputStream) {
    return newInstance(converterProvider.get(), logProvider.get(), inputStream);
  }
}
