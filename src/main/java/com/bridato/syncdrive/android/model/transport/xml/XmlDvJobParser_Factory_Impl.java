/*
 * Adapts XmlDvJobParser_Factory to the XmlDvJobParser.Factory interface, so injected code can call
 * create with just a stream; each create forwards to the delegate's get.
 */
package com.bridato.syncdrive.android.model.transport.xml;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import java.io.InputStream;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class XmlDvJobParser_Factory_Impl implements XmlDvJobParser.Factory {
  private final XmlDvJobParser_Factory delegateFactory;

  public XmlDvJobParser_Factory_Impl(XmlDvJobParser_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public XmlDvJobParser create(InputStream inputStream) {
    return delegateFactory.get(inputStream);
  }

  // Both static methods wrap one new adapter in InstanceFactory, so the returned provider hands
  // back that same adapter every time; they differ only in the declared provider type.
  public static Provider<XmlDvJobParser.Factory> create(XmlDvJobParser_Factory delegateFactory) {
    return InstanceFactory.create(new XmlDvJobParser_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<XmlDvJobParser.Factory> createFactoryProvider(
      XmlDvJobParser_Factory delegateFactory) {
    return InstanceFactory.create(new XmlDvJobParser_Factory_Impl(delegateFactory));
  }
}
