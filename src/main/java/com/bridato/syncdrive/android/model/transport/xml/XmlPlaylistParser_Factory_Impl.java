/*
 * Adapts XmlPlaylistParser_Factory to the XmlPlaylistParser.Factory interface by forwarding every
 * create call with its arguments unchanged.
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
public final class XmlPlaylistParser_Factory_Impl implements XmlPlaylistParser.Factory {
  // Shared by all create calls; it resolves the injected services afresh for each parser.
  private final XmlPlaylistParser_Factory delegateFactory;

  public XmlPlaylistParser_Factory_Impl(XmlPlaylistParser_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public XmlPlaylistParser create(InputStream xmlInputStream, String shareUid, String server,
      String mediaServer, String dvServer) {
    return delegateFactory.get(xmlInputStream, shareUid, server, mediaServer, dvServer);
  }

  public static Provider<XmlPlaylistParser.Factory> create(XmlPlaylistParser_Factory delegateFactory) {
    // Both static helpers wrap one new adapter in an InstanceFactory, so the provider hands back
    // that same adapter every time; they differ only in the declared provider type.
    return InstanceFactory.create(new XmlPlaylistParser_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<XmlPlaylistParser.Factory> createFactoryProvider(XmlPlaylistParser_Factory delegateFactory) {
    return InstanceFactory.create(new XmlPlaylistParser_Factory_Impl(delegateFactory));
  }
}
