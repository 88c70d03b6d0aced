/*
 * Builds DWSIntroductionViewModel objects for Dagger from the Application, the AppStateManager and
 * the FeatureManager. The factory keeps one provider per dependency, and get resolves all three at
 * call time in that order. newInstance passes the three values unchanged to the constructor.
 */
package com.android.mcafee.identity.ui.viewmodel;

import android.app.Application;

import com.android.mcafee.features.FeatureManager;
import com.android.mcafee.storage.AppStateManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class DWSIntroductionViewModel_Factory implements Factory<DWSIntroductionViewModel> {
	private final Provider<Application> applicationProvider;

	private final Provider<AppStateManager> appStateManagerProvider;

	private final Provider<FeatureManager> featureManagerProvider;

	public DWSIntroductionViewModel_Factory(Provider<Application> applicationProvider,
			Provider<AppStateManager> appStateManagerProvider,
			Provider<FeatureManager> featureManagerProvider) {
		this.applicationProvider = applicationProvider;
		this.appStateManagerProvider = appStateManagerProvider;
		this.featureManagerProvider = featureManagerProvider;
	}

	@Override
	public DWSIntroductionViewModel get() {
		// A new view model is made on every call. If a provider throws, no view model is created,
		// because the constructor runs only after all three values are fetched.
		return newInstance(applicationProvider.get(), appStateManagerProvider.get(), featureManagerProvider.get());
	}

	public static DWSIntroductionViewModel_Factory create(
			Provider<Application> applicationProvider,
			Provider<AppStateManager> appStateManagerProvider,
			Provider<FeatureManager> featureManagerProvider) {
		// Only stores the providers; nothing is resolved until get runs.
		return new DWSIntroductionViewModel_Factory(applicationProvider, appStateManagerProvider, featureManagerProvider);
	}

	public static DWSIntroductionViewModel newInstance(Application application,
			AppStateManager appStateManager, FeatureManager featureManager) {
		return new DWSIntroductionViewModel(application, appStateManager, featureManager);
	}
}
