/*
 * Supplies AssetBreachFoundViewModel to Dagger from a single Application provider: get resolves
 * the provider and hands the result to newInstance, which runs the constructor.
 */
package com.android.mcafee.identity.ui.viewmodel;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class AssetBreachFoundViewModel_Factory implements Factory<AssetBreachFoundViewModel> {
	private final Provider<Application> applicationProvider;

	public AssetBreachFoundViewModel_Factory(Provider<Application> applicationProvider) {
		this.applicationProvider = applicationProvider;
	}

	@Override
	public AssetBreachFoundViewModel get() {
		// The provider is queried again on every call and a new view model is built each time, so
		// this factory shares no instance between calls.
		return newInstance(applicationProvider.get());
	}

	public static AssetBreachFoundViewModel_Factory create(
			Provider<Application> applicationProvider) {
		return new AssetBreachFoundViewModel_Factory(applicationProvider);
	}

	public static AssetBreachFoundViewModel newInstance(Application application) {
		return new AssetBreachFoundViewModel(application);
	}
}
