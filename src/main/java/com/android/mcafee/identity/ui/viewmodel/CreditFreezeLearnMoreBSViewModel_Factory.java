/*
 * Creates CreditFreezeLearnMoreBSViewModel objects for Dagger from an Application and an
 * AppStateManager. create wraps the two providers in a factory. get resolves them each time it
 * runs and passes the values to newInstance, which only calls the constructor.
 */
package com.android.mcafee.identity.ui.viewmodel;

import android.app.Application;

import com.android.mcafee.storage.AppStateManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class CreditFreezeLearnMoreBSViewModel_Factory implements Factory<CreditFreezeLearnMoreBSViewModel> {
	private final Provider<Application> applicationProvider;

	private final Provider<AppStateManager> appStateManagerProvider;

	public CreditFreezeLearnMoreBSViewModel_Factory(Provider<Application> applicationProvider,
			Provider<AppStateManager> appStateManagerProvider) {
		this.applicationProvider = applicationProvider;
		this.appStateManagerProvider = appStateManagerProvider;
	}

	@Override
	public CreditFreezeLearnMoreBSViewModel get() {
		// A new view model is constructed on every call, and the Application is fetched before the
		// AppStateManager because Java evaluates arguments left to right.
		return newInstance(applicationProvider.get(), appStateManagerProvider.get());
	}

	public static CreditFreezeLearnMoreBSViewModel_Factory create(
			Provider<Application> applicationProvider,
			Provider<AppStateManager> appStateManagerProvider) {
		return new CreditFreezeLearnMoreBSViewModel_Factory(applicationProvider, appStateManagerProvider);
	}

	public static CreditFreezeLearnMoreBSViewModel newInstance(Application application,
			AppStateManager appStateManager) {
		return new CreditFreezeLearnMoreBSViewModel(application, appStateManager);
	}
}
