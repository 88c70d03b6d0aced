/*
 * Builds SurveyViewModel objects for Dagger from an Application and an AppStateManager obtained
 * through providers. get fetches both values and passes them to newInstance, which calls the
 * SurveyViewModel constructor. newInstance can be called on its own when the values are already
 * available.
 */
package com.android.mcafee.identity.survey;

import android.app.Application;

import com.android.mcafee.storage.AppStateManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SurveyViewModel_Factory implements Factory<SurveyViewModel> {
  // Held as a provider, so the application is looked up only when get runs.
  private final Provider<Application> applicationProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  public SurveyViewModel_Factory(Provider<Application> applicationProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.appStateManagerProvider = appStateManagerProvider;
  }

  @Override
  public SurveyViewModel get() {
    // Every call creates a separate SurveyViewModel and queries both providers again.
    return newInstance(applicationProvider.get(), appStateManagerProvider.get());
  }

  public static SurveyViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    return new SurveyViewModel_Factory(applicationProvider, appStateManagerProvider);
  }

  public static SurveyViewModel newInstance(Application application,
      AppStateManager appStateManager) {
    return new SurveyViewModel(application, appStateManager);
  }
}
