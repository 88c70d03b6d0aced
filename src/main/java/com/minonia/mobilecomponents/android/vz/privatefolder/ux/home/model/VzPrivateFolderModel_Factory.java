/*
 * Assembles a VzPrivateFolderModel from six collaborators: logging, the move model, the private
 * folder service, the feature manager, the integration config and Android Resources. Each
 * dependency is kept as a Provider and resolved only when get() runs, so building the factory
 * resolves nothing and the model is created on demand. The constructor and create() are two equal
 * ways to wire the providers, and newInstance() is the single place the model's constructor is
 * called. VzPrivateFolderViewModel_Factory takes a Provider<VzPrivateFolderModel> and asks it once
 * for each view model it builds.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.home.model;

import android.content.res.Resources;

import com.bridato.syncdrive.android.model.configuration.CloudAppFeatureManager;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.privatefolder.sdk.service.PrivateFolderService;
import com.minonia.mobilecomponents.android.privatefolder.ux.integration.PrivateFolderIntegrationConfig;
import com.minonia.mobilecomponents.android.privatefolder.ux.move.model.MoveModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class VzPrivateFolderModel_Factory implements Factory<VzPrivateFolderModel> {
  /**
   * The six provider fields follow the order of the model's constructor parameters, and get()
   * forwards the resolved values in that same order.
   */
  private final Provider<Log> logProvider;

  private final Provider<MoveModel> moveModelProvider;

  private final Provider<PrivateFolderService> privateFolderServiceProvider;

  private final Provider<CloudAppFeatureManager> featureManagerProvider;

  private final Provider<PrivateFolderIntegrationConfig> integrationConfigProvider;

  private final Provider<Resources> resourcesProvider;

  public VzPrivateFolderModel_Factory(Provider<Log> logProvider,
      Provider<MoveModel> moveModelProvider,
      Provider<PrivateFolderService> privateFolderServiceProvider,
      Provider<CloudAppFeatureManager> featureManagerProvider,
      Provider<PrivateFolderIntegrationConfig> integrationConfigProvider,
      Provider<Resources> resourcesProvider) {
    // Only stores the providers; a null provider is not rejected here and would surface as a
    // NullPointerException the first time get() calls it.
    this.logProvider = logProvider;
    this.moveModelProvider = moveModelProvider;
    this.privateFolderServiceProvider = privateFolderServiceProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.integrationConfigProvider = integrationConfigProvider;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public VzPrivateFolderModel get() {
    // Java evaluates the arguments left to right, so the log is resolved first and Resources last;
    // if any provider throws, the providers after it are never asked and no model is built.
    return newInstance(logProvider.get(), moveModelProvider.get(), privateFolderServiceProvider.get(), featureManagerProvider.get(), integrationConfigProvider.get(), resourcesProvider.get());
  }

  public static VzPrivateFolderModel_Factory create(Provider<Log> logProvider,
      Provider<MoveModel> moveModelProvider,
      Provider<PrivateFolderService> privateFolderServiceProvider,
      Provider<CloudAppFeatureManager> featureManagerProvider,
      Provider<PrivateFolderIntegrationConfig> integrationConfigProvider,
      Provider<Resources> resourcesProvider) {
    return new VzPrivateFolderModel_Factory(logProvider, moveModelProvider, privateFolderServiceProvider, featureManagerProvider, integrationConfigProvider, resourcesProvider);
  }

  public static VzPrivateFolderModel newInstance(Log log, MoveModel moveModel,
      PrivateFolderService privateFolderService, CloudAppFeatureManager featureManager,
      PrivateFolderIntegrationConfig integrationConfig, Resources resources) {
    // Creates a new model on each call with no null checks; whether several models share a
    // dependency is decided by that dependency's binding, not here.
    return new VzPrivateFolderModel(log, moveModel, privateFolderService, featureManager, integrationConfig, resources);
  }
}
