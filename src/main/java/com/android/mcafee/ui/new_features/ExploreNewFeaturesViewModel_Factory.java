/*
 * Builds ExploreNewFeaturesViewModel instances from an Application, a FeatureManager and an
 * AppStateManager. get takes a value from each of the three providers and passes them to
 * newInstance, which calls the ViewModel's constructor. newInstance also works on its own when the
 * values are already at hand, and create wraps the providers in a new factory.
 */
package com.android.mcafee.ui.new_features;

import android.app.Application;

import com.android.mcafee.features.FeatureManager;
import com.android.mcafee.storage.AppStateManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ExploreNewFeaturesViewModel_Factory implements Factory<ExploreNewFeaturesViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  public ExploreNewFeaturesViewModel_Factory(Provider<Application> applicationProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.appStateManagerProvider = appStateManagerProvider;
  }

  @Override
  public ExploreNewFeaturesViewModel get() {
    // The providers are queried in constructor-argument order, and each call builds a new
    // ViewModel.
    return newInstance(applicationProvider.get(), featureManagerProvider.get(), appStateManagerProvider.get());
  }

  public static ExploreNewFeaturesViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    return new ExploreNewFeaturesViewModel_Factory(applicationProvider, featureManagerProvider, appStateManagerProvider);
  }

  // Does nothing but call the constructor, so it adds no validation or caching of its own.
  public static ExploreNewFeaturesViewModel newInstance(Application application,
      FeatureManager featureManager, AppStateManager appStateManager) {
    return new ExploreNewFeaturesViewModel(application, featureManager, appStateManager);
  }
}
