/*
 * Creates IDPSPlusViewModel objects for Dagger from four dependencies: the Application, the
 * AppStateManager, the FeatureManager and the ProductSettings. The factory holds a provider for
 * each, and get resolves them in that order every time it runs. newInstance then calls the
 * constructor with the values in the same order. Every dependency goes through the constructor, so
 * the object is complete when returned.
 */
package com.android.mcafee.identity.ui.viewmodel;

import android.app.Application;

import com.android.mcafee.features.FeatureManager;
import com.android.mcafee.productsettings.ProductSettings;
import com.android.mcafee.storage.AppStateManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class IDPSPlusViewModel_Factory implements Factory<IDPSPlusViewModel> {
	private final Provider<Application> applicationProvider;

	private final Provider<AppStateManager> appStateManagerProvider;

	private final Provider<FeatureManager> featureManagerProvider;

	private final Provider<ProductSettings> productSettingsProvider;

	public IDPSPlusViewModel_Factory(Provider<Application> applicationProvider,
			Provider<AppStateManager> appStateManagerProvider,
			Provider<FeatureManager> featureManagerProvider,
			Provider<ProductSettings> productSettingsProvider) {
		this.applicationProvider = applicationProvider;
		this.appStateManagerProvider = appStateManagerProvider;
		this.featureManagerProvider = featureManagerProvider;
		this.productSettingsProvider = productSettingsProvider;
	}

	@Override
	public IDPSPlusViewModel get() {
		// A fresh view model is built per call, and if any provider throws, the constructor never
		// runs.
		return newInstance(applicationProvider.get(), appStateManagerProvider.get(), featureManagerProvider.get(), productSettingsProvider.get());
	}

	public static IDPSPlusViewModel_Factory create(Provider<Application> applicationProvider,
			Provider<AppStateManager> appStateManagerProvider,
			Provider<FeatureManager> featureManagerProvider,
			Provider<ProductSettings> productSettingsProvider) {
		return new IDPSPlusViewModel_Factory(applicationProvider, appStateManagerProvider, featureManagerProvider, productSettingsProvider);
	}

	/**
	 * Usable without Dagger when all four dependencies are already at hand.
	 */
	public static IDPSPlusViewModel newInstance(Application application,
			AppStateManager appStateManager, FeatureManager featureManager,
			ProductSettings productSettings) {
		return new IDPSPlusViewModel(application, appStateManager, featureManager, productSettings);
	}
}
