/*
 * Builds OttRegistrationModel objects for a Dagger graph from six providers: an Android Context, a
 * CloudAppNabUtil, a SessionManager, an OttRegistrationConfiguration, an AuthenticationManager and
 * a Client. Create or the constructor stores the providers, get resolves them, and newInstance
 * calls the model constructor. The empty scope metadata marks the binding as unscoped, so get
 * creates a new model on every call.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.ott.model;

import android.content.Context;

import com.bridato.syncdrive.android.model.configuration.Client;
import com.bridato.syncdrive.android.model.nab.utils.CloudAppNabUtil;
import com.minonia.android.authentication.atp.AuthenticationManager;
import com.minonia.android.preferences.session.SessionManager;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.ott.config.OttRegistrationConfiguration;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class OttRegistrationModel_Factory implements Factory<OttRegistrationModel> {
  private final Provider<Context> contextProvider;

  private final Provider<CloudAppNabUtil> nabUtilProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  // Declared as the OttRegistrationConfiguration type rather than any implementation class, so the
  // model receives whatever the graph binds to that type, and changing that binding needs no
  // change here.
  private final Provider<OttRegistrationConfiguration> ottRegistrationConfigurationProvider;

  private final Provider<AuthenticationManager> authenticationManagerProvider;

  private final Provider<Client> clientProvider;

  public OttRegistrationModel_Factory(Provider<Context> contextProvider,
      Provider<CloudAppNabUtil> nabUtilProvider, Provider<SessionManager> sessionManagerProvider,
      Provider<OttRegistrationConfiguration> ottRegistrationConfigurationProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<Client> clientProvider) {
    // Only assignments happen here; no provider is resolved until get, so building the factory
    // creates none of the dependencies.
    this.contextProvider = contextProvider;
    this.nabUtilProvider = nabUtilProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.ottRegistrationConfigurationProvider = ottRegistrationConfigurationProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public OttRegistrationModel get() {
    // Providers are queried left to right in constructor order, from the context to the client.
    // Each call repeats all six lookups because nothing is cached.
    return newInstance(contextProvider.get(), nabUtilProvider.get(), sessionManagerProvider.get(), ottRegistrationConfigurationProvider.get(), authenticationManagerProvider.get(), clientProvider.get());
  }

  public static OttRegistrationModel_Factory create(Provider<Context> contextProvider,
      Provider<CloudAppNabUtil> nabUtilProvider, Provider<SessionManager> sessionManagerProvider,
      Provider<OttRegistrationConfiguration> ottRegistrationConfigurationProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<Client> clientProvider) {
    return new OttRegistrationModel_Factory(contextProvider, nabUtilProvider, sessionManagerProvider, ottRegistrationConfigurationProvider, authenticationManagerProvider, clientProvider);
  }

  // Mirrors the model constructor's parameter order exactly. Because all six types differ, an
  // argument in the wrong position fails to compile rather than passing the wrong object.
  public static OttRegistrationModel newInstance(Context context, CloudAppNabUtil nabUtil,
      SessionManager sessionManager,
      OttRegistrationConfiguration ottRegistrationConfiguration,
      AuthenticationManager authenticationManager, Client client) {
    return new OttRegistrationModel(context, nabUtil, sessionManager, ottRegistrationConfiguration, authenticationManager, client);
  }
}
