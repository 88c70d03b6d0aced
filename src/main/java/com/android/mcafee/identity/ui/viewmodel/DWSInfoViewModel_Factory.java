/*
 * Constructs DWSInfoViewModel objects for Dagger: get resolves an Application and an
 * AppStateManager from stored providers and passes them to newInstance, which calls the
 * constructor.
 */
package com.android.mcafee.identity.ui.viewmodel;

import android.app.Application;

import com.android.mcafee.storage.AppStateManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class DWSInfoViewModel_Factory implements Factory<DWSInfoViewModel> {
	private final Provider<Application> applicationProvider;

	private final Provider<AppStateManager> appStateManagerProvider;

	public DWSInfoViewModel_Factory(Provider<Application> applicationProvider,
			Provider<AppStateManager> appStateManagerProvider) {
		this.applicationProvider = applicationProvider;
		this.appStateManagerProvider = appStateManagerProvider;
	}

	@Override
	public DWSInfoViewModel get() {
		// Both dependencies are fetched fresh from their providers on each call, and each call
		// returns a distinct view model.
		return newInstance(applicationProvider.get(), appStateManagerProvider.get());
	}

	/**
	 * Nothing is resolved here; the providers are only kept for later get calls.
	 */
	public static DWSInfoViewModel_Factory create(Provider<Application> applicationProvider,
			Provider<AppStateManager> appStateManagerProvider) {
		return new DWSInfoViewModel_Factory(applicationProvider, appStateManagerProvider);
	}

	public static DWSInfoViewModel newInstance(Application application,
			AppStateManager appStateManager) {
		return new DWSInfoViewModel(application, appStateManager);
	}
}
