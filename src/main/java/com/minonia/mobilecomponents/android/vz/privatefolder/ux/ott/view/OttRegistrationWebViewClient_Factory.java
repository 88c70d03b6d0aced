/*
 * Dagger factory that builds an OttRegistrationWebViewClient from a Log, an OttRegistrationModel
 * and a CloudAppApiConfigManager. The three providers are kept at construction, and each get
 * resolves all three and passes them to the client's constructor in that order. The static
 * newInstance builds a client from values already in hand, which skips the providers.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.ott.view;

import com.bridato.syncdrive.android.model.configuration.CloudAppApiConfigManager;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.ott.model.OttRegistrationModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class OttRegistrationWebViewClient_Factory implements Factory<OttRegistrationWebViewClient> {
  private final Provider<Log> logProvider;

  private final Provider<OttRegistrationModel> ottRegistrationModelProvider;

  private final Provider<CloudAppApiConfigManager> apiConfigManagerProvider;

  /**
   * Stores the providers without calling them, so no dependency is created until get runs.
   */
  public OttRegistrationWebViewClient_Factory(Provider<Log> logProvider,
      Provider<OttRegistrationModel> ottRegistrationModelProvider,
      Provider<CloudAppApiConfigManager> apiConfigManagerProvider) {
    this.logProvider = logProvider;
    this.ottRegistrationModelProvider = ottRegistrationModelProvider;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
  }

  @Override
  public OttRegistrationWebViewClient get() {
    // Nothing is cached here; each call builds a new client from freshly resolved providers.
    return newInstance(logProvider.get(), ottRegistrationModelProvider.get(), apiConfigManagerProvider.get());
  }

  public static OttRegistrationWebViewClient_Factory create(Provider<Log> logProvider,
      Provider<OttRegistrationModel> ottRegistrationModelProvider,
      Provider<CloudAppApiConfigManager> apiConfigManagerProvider) {
    return new OttRegistrationWebViewClient_Factory(logProvider, ottRegistrationModelProvider, apiConfigManagerProvider);
  }

  /**
   * The argument order must follow the OttRegistrationWebViewClient constructor: log, model, then
   * config manager.
   */
  public static OttRegistrationWebViewClient newInstance(Log log,
      OttRegistrationModel ottRegistrationModel, CloudAppApiConfigManager apiConfigManager) {
    return new OttRegistrationWebViewClient(log, ottRegistrationModel, apiConfigManager);
  }
}
