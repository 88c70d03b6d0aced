/*
 * Creates BasicUpgradeViewModel objects for Dagger from three dependencies: the Application, the
 * AppStateManager and the FeatureManager. The factory holds one provider per dependency. get
 * resolves all three at call time and forwards them to newInstance, which calls the constructor
 * with the parameters in the same order.
 */
package com.android.mcafee.identity.ui.viewmodel;

import android.app.Application;

import com.android.mcafee.features.FeatureManager;
import com.android.mcafee.storage.AppStateManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class BasicUpgradeViewModel_Factory implements Factory<BasicUpgradeViewModel> {
	private final Provider<Application> applicationProvider;

	private final Provider<AppStateManager> appStateManagerProvider;

	private final Provider<FeatureManager> featureManagerProvider;

	public BasicUpgradeViewModel_Factory(Provider<Application> applicationProvider,
			Provider<AppStateManager> appStateManagerProvider,
			Provider<FeatureManager> featureManagerProvider) {
		this.applicationProvider = applicationProvider;
		this.appStateManagerProvider = appStateManagerProvider;
		this.featureManagerProvider = featureManagerProvider;
	}

	@Override
	public BasicUpgradeViewModel get() {
		// Providers are read left to right: Application, then AppStateManager, then
		// FeatureManager. Because the three types differ, passing them in another order than
		// newInstance declares would not compile.
		return newInstance(applicationProvider.get(), appStateManagerProvider.get(), featureManagerProvider.get());
	}

	public static BasicUpgradeViewModel_Factory create(Provider<Application> applicationProvider,
			Provider<AppStateManager> appStateManagerProvider,
			Provider<FeatureManager> featureManagerProvider) {
		return new BasicUpgradeViewModel_Factory(applicationProvider, appStateManagerProvider, featureManagerProvider);
	}

	/**
	 * Usable without Dagger, for example from a test that builds the three dependencies itself.
	 */
	public static BasicUpgradeViewModel newInstance(Application application,
			AppStateManager appStateManager, FeatureManager featureManager) {
		return new BasicUpgradeViewModel(application, appStateManager, featureManager);
	}
}
