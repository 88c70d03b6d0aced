/*
 * Produces XmlPlaylistParser objects by pairing four service providers, held from construction,
 * with the stream and server strings supplied on each get call.
 */
package com.bridato.syncdrive.android.model.transport.xml;

import com.bridato.syncdrive.android.model.configuration.CloudAppApiConfigManager;
import com.bridato.syncdrive.android.model.util.CloudAppConverter;
import com.minonia.android.authentication.atp.AuthenticationManager;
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
public final class XmlPlaylistParser_Factory {
  // Read afresh on every get call, so each parser receives whatever the provider yields at that
  // moment.
  private final Provider<CloudAppConverter> converterProvider;

  private final Provider<Log> logProvider;

  private final Provider<CloudAppApiConfigManager> apiConfigManagerProvider;

  private final Provider<AuthenticationManager> authenticationManagerProvider;

  public XmlPlaylistParser_Factory(Provider<CloudAppConverter> converterProvider,
      Provider<Log> logProvider, Provider<CloudAppApiConfigManager> apiConfigManagerProvider,
      Provider<AuthenticationManager> authenticationManagerProvider) {
    // Only stores the providers; nothing is resolved until get is called.
    this.converterProvider = converterProvider;
    this.logProvider = logProvider;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
  }

  public static XmlPlaylistParser_Factory create(Provider<CloudAppConverter> converterProvider,
      Provider<Log> logProvider, Provider<CloudAppApiConfigManager> apiConfigManagerProvider,
      Provider<AuthenticationManager> authenticationManagerProvider) {
    // Static helper equal to calling the constructor with the same four providers.
    return new XmlPlaylistParser_Factory(converterProvider, logProvider, apiConfigManagerProvider, authenticationManagerProvider);
  }

  public static XmlPlaylistParser newInstance(CloudAppConverter converter, Log log,
      CloudAppApiConfigManager apiConfigManager, AuthenticationManager authManager,
      InputStream xmlInputStream, String shareUid, String server, String mediaServer,
      String dvServer) {
    // Calls the parser constructor directly with every argument in the same order, so it works
    // without any providers.
    return new XmlPlaylistParser(converter, log, apiConfigManager, authManager, xmlInputStream, shareUid, server, mediaServer, dvServer);
  }

  public XmlPlaylistParser get(InputStream xmlInputStream, String shareUid, String server,
      String mediaServer, String dvServer) {
    // Resolves each of the four providers, then passes the results and the per-call arguments to
    // newInstance; the strings may be null, matching the constructor's @Nullable parameters.
    return newInstance(converterProvider.get(), logProvider.get(), apiConfigManagerProvider.get(), authenticationManagerProvider.get(), xmlInputStream, shareUid, server, mediaServer, dvServer);
  }
}
