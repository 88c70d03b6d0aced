/*
 * Assembles a CreateFolderViewModel from six dependencies: a log, Android Resources, a global
 * navigation helper, the create-folder model, move state and home navigation state. The
 * constructor and create only store the providers, and nothing is resolved until get runs. get
 * fetches one value from each provider and passes them to newInstance, which forwards them by
 * position to the view model constructor.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.createfolder.viewmodel;

import android.content.res.Resources;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.createfolder.model.CreateFolderModel;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.move.state.MoveState;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.global.GlobalNavigationHelper;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.home.HomeNavState;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The empty metadata annotations record that this binding has no scope and no qualifier.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CreateFolderViewModel_Factory implements Factory<CreateFolderViewModel> {
  private final Provider<Log> logProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<GlobalNavigationHelper> globalNavigationHelperProvider;

  private final Provider<CreateFolderModel> createFolderModelProvider;

  private final Provider<MoveState> moveStateProvider;

  private final Provider<HomeNavState> homeNavStateProvider;

  public CreateFolderViewModel_Factory(Provider<Log> logProvider, Provider<Resources> resourcesProvider,
      Provider<GlobalNavigationHelper> globalNavigationHelperProvider,
      Provider<CreateFolderModel> createFolderModelProvider,
      Provider<MoveState> moveStateProvider, Provider<HomeNavState> homeNavStateProvider) {
    this.logProvider = logProvider;
    this.resourcesProvider = resourcesProvider;
    this.globalNavigationHelperProvider = globalNavigationHelperProvider;
    this.createFolderModelProvider = createFolderModelProvider;
    this.moveStateProvider = moveStateProvider;
    this.homeNavStateProvider = homeNavStateProvider;
  }

  @Override
  public CreateFolderViewModel get() {
    // Each call resolves all six providers in constructor-parameter order and returns a new view
    // model. If any provider throws, the exception propagates and no view model is returned.
    return newInstance(logProvider.get(), resourcesProvider.get(), globalNavigationHelperProvider.get(), createFolderModelProvider.get(), moveStateProvider.get(), homeNavStateProvider.get());
  }

  /**
   * Returns a new factory on every call, because each factory keeps its own set of providers.
   */
  public static CreateFolderViewModel_Factory create(Provider<Log> logProvider,
      Provider<Resources> resourcesProvider,
      Provider<GlobalNavigationHelper> globalNavigationHelperProvider,
      Provider<CreateFolderModel> createFolderModelProvider,
      Provider<MoveState> moveStateProvider, Provider<HomeNavState> homeNavStateProvider) {
    return new CreateFolderViewModel_Factory(logProvider, resourcesProvider, globalNavigationHelperProvider, createFolderModelProvider, moveStateProvider, homeNavStateProvider);
  }

  /**
   * Takes already resolved values instead of providers, so callers that hold all six dependencies
   * can build a view model without any Provider. The argument order matches the factory's
   * constructor.
   */
  public static CreateFolderViewModel newInstance(Log log, Resources resources,
      GlobalNavigationHelper globalNavigationHelper, CreateFolderModel createFolderModel,
      MoveState moveState, HomeNavState homeNavState) {
    return new CreateFolderViewModel(log, resources, globalNavigationHelper, createFolderModel, moveState, homeNavState);
  }
}
