/*
 * Dagger factory behind XmlFileParser's assisted Factory. It holds providers for the converter and
 * logger, while get takes the stream and pull parser from the caller. XmlFileParser_Factory_Impl
 * exposes it through the XmlFileParser.Factory interface.
 */
package com.bridato.syncdrive.android.model.transport.xml;

import com.bridato.syncdrive.android.model.util.CloudAppConverter;
import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.io.InputStream;

import javax.inject.Provider;

import org.xmlpull.v1.XmlPullParser;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class XmlFileParser_Factory {
  private final Provider<CloudAppConverter> converterProvider;

  private final Provider<Log> logProvider;

  public XmlFileParser_Factory(Provider<CloudAppConverter> converterProvider,
      Provider<Log> logProvider) {
    this.converterProvider = converterProvider;
    this.logProvider = logProvider;
  }

  public static XmlFileParser_Factory create(Provider<CloudAppConverter> converterProvider,
      Provider<Log> logProvider) {
    return new XmlFileParser_Factory(converterProvider, logProvider);
  }

  public static XmlFileParser newInstance(CloudAppConverter converter, Log log,
      InputStream inputStream, XmlPullParser parser) {
    return new XmlFileParser(converter, log, inputStream, parser);
  }

  public XmlFileParser get(InputStream inputStream, XmlPullParser parser) {
    // Both caller arguments go straight to the constructor; the stream may be null when a ready
    // parser is given, as XmlDvJobParser does.
    return newInstance(converterProvider.get(), logProvider.get(), inputStream, parser);
  }
}
