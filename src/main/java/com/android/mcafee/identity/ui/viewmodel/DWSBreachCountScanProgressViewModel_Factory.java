/*
 * Supplies DWSBreachCountScanProgressViewModel to Dagger from an Application and an
 * AppStateManager held as providers. get resolves both when asked and calls newInstance, which
 * runs the constructor, while create just stores the two providers.
 */
package com.android.mcafee.identity.ui.viewmodel;

import android.app.Application;

import com.android.mcafee.storage.AppStateManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class DWSBreachCountScanProgressViewModel_Factory implements Factory<DWSBreachCountScanProgressViewModel> {
	private final Provider<Application> applicationProvider;

	private final Provider<AppStateManager> appStateManagerProvider;

	public DWSBreachCountScanProgressViewModel_Factory(
			Provider<Application> applicationProvider,
			Provider<AppStateManager> appStateManagerProvider) {
		this.applicationProvider = applicationProvider;
		this.appStateManagerProvider = appStateManagerProvider;
	}

	@Override
	public DWSBreachCountScanProgressViewModel get() {
		// The providers are not read until this method runs, so a factory can exist before its
		// dependencies are ready, and every call builds a new view model.
		return newInstance(applicationProvider.get(), appStateManagerProvider.get());
	}

	public static DWSBreachCountScanProgressViewModel_Factory create(
			Provider<Application> applicationProvider,
			Provider<AppStateManager> appStateManagerProvider) {
		return new DWSBreachCountScanProgressViewModel_Factory(applicationProvider, appStateManagerProvider);
	}

	public static DWSBreachCountScanProgressViewModel newInstance(Application application,
			AppStateManager appStateManager) {
		return new DWSBreachCountScanProgressViewModel(application, appStateManager);
	}
}
