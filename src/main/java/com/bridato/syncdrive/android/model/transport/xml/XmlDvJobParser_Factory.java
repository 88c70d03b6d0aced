/*
 * Dagger factory behind XmlDvJobParser's assisted Factory. It keeps providers for the converter,
 * logger and XmlFileParser.Factory, and get takes the input stream as the one caller-supplied
 * argument. It does not implement the Factory interface itself; XmlDvJobParser_Factory_Impl adapts
 * it.
 */
package com.bridato.syncdrive.android.model.transport.xml;

import com.bridato.syncdrive.android.model.util.CloudAppConverter;
import com.minonia.android.util.Log;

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
public final class XmlDvJobParser_Factory {
  private final Provider<CloudAppConverter> converterProvider;

  private final Provider<Log> logProvider;

  private final Provider<XmlFileParser.Factory> xmlFileParserFactoryProvider;

  public XmlDvJobParser_Factory(Provider<CloudAppConverter> converterProvider,
      Provider<Log> logProvider,
      Provider<XmlFileParser.Factory> xmlFileParserFactoryProvider) {
    this.converterProvider = converterProvider;
    this.logProvider = logProvider;
    this.xmlFileParserFactoryProvider = xmlFileParserFactoryProvider;
  }

  public static XmlDvJobParser_Factory create(Provider<CloudAppConverter> converterProvider,
      Provider<Log> logProvider,
      Provider<XmlFileParser.Factory> xmlFileParserFactoryProvider) {
    return new XmlDvJobParser_Factory(converterProvider, logProvider, xmlFileParserFactoryProvider);
  }

  public static XmlDvJobParser newInstance(CloudAppConverter converter, Log log,
      XmlFileParser.Factory parserFactory, InputStream inputStream) {
    return new XmlDvJobParser(converter, log, parserFactory, inputStream);
  }

  public XmlDvJobParser get(InputStream inputStream) {
    // Each call reads all three providers afresh and builds a new parser bound to the given
    // stream.
    return newInstance(converterProvider.get(), logProvider.get(), xmlFileParserFactoryProvider.get(), inputStream);
  }
}
