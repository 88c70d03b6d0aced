/*
 * Builds DWSAccountSuccessViewModel objects for Dagger from three dependencies held as providers:
 * the Application, the AppStateManager and the FeatureManager. get pulls a value from each
 * provider at call time and forwards them to newInstance. create only bundles the providers into a
 * new factory without resolving anything.
 */
package com.android.mcafee.identity.ui.viewmodel;

import android.app.Application;

import com.android.mcafee.features.FeatureManager;
import com.android.mcafee.storage.AppStateManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class DWSAccountSuccessViewModel_Factory implements Factory<DWSAccountSuccessViewModel> {
	private final Provider<Application> applicationProvider;

	private final Provider<AppStateManager> appStateManagerProvider;

	private final Provider<FeatureManager> featureManagerProvider;

	public DWSAccountSuccessViewModel_Factory(Provider<Application> applicationProvider,
			Provider<AppStateManager> appStateManagerProvider,
			Provider<FeatureManager> featureManagerProvider) {
		this.applicationProvider = applicationProvider;
		this.appStateManagerProvider = appStateManagerProvider;
		this.featureManagerProvider = featureManagerProvider;
	}

	@Override
	public DWSAccountSuccessViewModel get() {
		// Each call yields a separate view model; whether those view models share the three
		// dependencies depends on how the providers are bound.
		return newInstance(applicationProvider.get(), appStateManagerProvider.get(), featureManagerProvider.get());
	}

	public static DWSAccountSuccessViewModel_Factory create(
			Provider<Application> applicationProvider,
			Provider<AppStateManager> appStateManagerProvider,
			Provider<FeatureManager> featureManagerProvider) {
		return new DWSAccountSuccessViewModel_Factory(applicationProvider, appStateManagerProvider, featureManagerProvider);
	}

	/**
	 * Every dependency goes through the constructor, so the object is complete once this returns.
	 */
	public static DWSAccountSuccessViewModel newInstance(Application application,
			AppStateManager appStateManager, FeatureManager featureManager) {
		return new DWSAccountSuccessViewModel(application, appStateManager, featureManager);
	}
}
