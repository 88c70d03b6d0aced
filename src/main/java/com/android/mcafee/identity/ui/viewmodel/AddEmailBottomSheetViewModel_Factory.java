/*
 * Builds AddEmailBottomSheetViewModel objects for Dagger from an Application and an
 * AppStateManager. create stores the two providers in a factory. get resolves both providers on
 * every call and passes the values to newInstance. newInstance is the plain constructor call,
 * which callers that already hold both objects can use directly.
 */
package com.android.mcafee.identity.ui.viewmodel;

import android.app.Application;

import com.android.mcafee.storage.AppStateManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class AddEmailBottomSheetViewModel_Factory implements Factory<AddEmailBottomSheetViewModel> {
	private final Provider<Application> applicationProvider;

	private final Provider<AppStateManager> appStateManagerProvider;

	public AddEmailBottomSheetViewModel_Factory(Provider<Application> applicationProvider,
			Provider<AppStateManager> appStateManagerProvider) {
		this.applicationProvider = applicationProvider;
		this.appStateManagerProvider = appStateManagerProvider;
	}

	@Override
	public AddEmailBottomSheetViewModel get() {
		// Java evaluates arguments left to right, so the Application is fetched before the
		// AppStateManager, and every call returns a new view model.
		return newInstance(applicationProvider.get(), appStateManagerProvider.get());
	}

	public static AddEmailBottomSheetViewModel_Factory create(
			Provider<Application> applicationProvider,
			Provider<AppStateManager> appStateManagerProvider) {
		return new AddEmailBottomSheetViewModel_Factory(applicationProvider, appStateManagerProvider);
	}

	public static AddEmailBottomSheetViewModel newInstance(Application application,
			AppStateManager appStateManager) {
		return new AddEmailBottomSheetViewModel(application, appStateManager);
	}
}
