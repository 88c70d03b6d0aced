/*
 * Implements XmlConfigParser.Factory by forwarding each create call to an XmlConfigParser_Factory,
 * which supplies the converter and logger. Both static methods wrap one new instance in an
 * InstanceFactory, so every lookup through the returned provider yields that same factory object.
 * The two differ only in the provider type they return.
 */
package com.minonia.mobilecomponents.android.snc.parser;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import java.io.InputStream;

import javax.inject.Provider;

@DaggerGenerated
public final class XmlConfigParser_Factory_Impl implements XmlConfigParser.Factory {
  private final XmlConfigParser_Factory delegateFactory;

  public XmlConfigParser_Factory_Impl(XmlConfigParser_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public XmlConfigParser create(InputStream inputStream) {
    return delegateFactory.get(inputStream);
  }

  public static Provider<XmlConfigParser.Factory> create(XmlConfigParser_Factory delegateFactory) {
    return InstanceFactory.create(new XmlConfigParser_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<XmlConfigParser.Factory> createFactoryProvider(
      XmlConfigParser_Factory delegateFactory) {
    return InstanceFactory.create(new XmlConfigParser_Factory_Impl(delegateFactory));
  }
}
