/*
 * Produces SaveAsScreenModel instances for Dagger from four providers: the private folder service,
 * the API configuration manager, an Android Context and a Log. Either the constructor or the
 * static create() captures the providers. After that, each get() resolves them and forwards the
 * values through newInstance() to the model's constructor.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.saveasscreen.model;

import android.content.Context;

import com.bridato.syncdrive.android.model.configuration.CloudAppApiConfigManager;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.privatefolder.sdk.service.PrivateFolderService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SaveAsScreenModel_Factory implements Factory<SaveAsScreenModel> {
  private final Provider<PrivateFolderService> privateFolderServiceProvider;

  private final Provider<CloudAppApiConfigManager> apiConfigManagerProvider;

  /**
   * Which Context arrives here, application or activity, is decided by the binding that supplies
   * this provider, not by the factory.
   */
  private final Provider<Context> contextProvider;

  private final Provider<Log> logProvider;

  public SaveAsScreenModel_Factory(Provider<PrivateFolderService> privateFolderServiceProvider,
      Provider<CloudAppApiConfigManager> apiConfigManagerProvider, Provider<Context> contextProvider,
      Provider<Log> logProvider) {
    this.privateFolderServiceProvider = privateFolderServiceProvider;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.contextProvider = contextProvider;
    this.logProvider = logProvider;
  }

  @Override
  public SaveAsScreenModel get() {
    // Every call builds a new model, querying the four providers in constructor order, service
    // first and log last.
    return newInstance(privateFolderServiceProvider.get(), apiConfigManagerProvider.get(), contextProvider.get(), logProvider.get());
  }

  public static SaveAsScreenModel_Factory create(
      Provider<PrivateFolderService> privateFolderServiceProvider,
      Provider<CloudAppApiConfigManager> apiConfigManagerProvider, Provider<Context> contextProvider,
      Provider<Log> logProvider) {
    return new SaveAsScreenModel_Factory(privateFolderServiceProvider, apiConfigManagerProvider, contextProvider, logProvider);
  }

  /**
   * Static path for building the model without providers, for use when the four dependencies are
   * already available.
   */
  public static SaveAsScreenModel newInstance(PrivateFolderService privateFolderService,
      CloudAppApiConfigManager apiConfigManager, Context context, Log log) {
    return new SaveAsScreenModel(privateFolderService, apiConfigManager, context, log);
  }
}
