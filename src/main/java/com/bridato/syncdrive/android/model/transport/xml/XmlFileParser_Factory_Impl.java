/*
 * Adapts XmlFileParser_Factory to the XmlFileParser.Factory interface; create forwards the stream
 * and parser to the delegate's get, which builds a new XmlFileParser on each call.
 */
package com.bridato.syncdrive.android.model.transport.xml;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import java.io.InputStream;

import javax.inject.Provider;

import org.xmlpull.v1.XmlPullParser;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class XmlFileParser_Factory_Impl implements XmlFileParser.Factory {
  private final XmlFileParser_Factory delegateFactory;

  public XmlFileParser_Factory_Impl(XmlFileParser_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public XmlFileParser create(InputStream inputStream, XmlPullParser xmlPullParser) {
    return delegateFactory.get(inputStream, xmlPullParser);
  }

  // Wraps a single new adapter in InstanceFactory, so the provider returns that same adapter on
  // every get; createFactoryProvider does the same but declares the dagger.internal.Provider type.
  public static Provider<XmlFileParser.Factory> create(XmlFileParser_Factory delegateFactory) {
    return InstanceFactory.create(new XmlFileParser_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<XmlFileParser.Factory> createFactoryProvider(
      XmlFileParser_Factory delegateFactory) {
    return InstanceFactory.create(new XmlFileParser_Factory_Impl(delegateFactory));
  }
}
