/*
 * Produces IdentityBreachGroupDetailViewModel objects for Dagger in two steps. The Application,
 * AppStateManager, FeatureManager and UserInfoProvider go through the constructor in newInstance.
 * The ConfigProviderImpl is then written into the new object's field by the static helper of
 * IdentityBreachGroupDetailViewModel_MembersInjector. The factory keeps all five providers and
 * resolves them on each get call.
 */
package com.android.mcafee.identity.ui.viewmodel;

import android.app.Application;

import com.android.mcafee.features.FeatureManager;
import com.android.mcafee.identity.providers.ConfigProviderImpl;
import com.android.mcafee.providers.UserInfoProvider;
import com.android.mcafee.storage.AppStateManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class IdentityBreachGroupDetailViewModel_Factory implements Factory<IdentityBreachGroupDetailViewModel> {
	private final Provider<Application> applicationProvider;

	private final Provider<AppStateManager> appStateManagerProvider;

	private final Provider<FeatureManager> featureManagerProvider;

	/**
	 * Holds a Provider of UserInfoProvider, and its value is passed to the constructor, not
	 * injected into a field.
	 */
	private final Provider<UserInfoProvider> userInfoProvider;

	/**
	 * Only this provider feeds field injection after construction.
	 */
	private final Provider<ConfigProviderImpl> configProvider;

	public IdentityBreachGroupDetailViewModel_Factory(Provider<Application> applicationProvider,
			Provider<AppStateManager> appStateManagerProvider,
			Provider<FeatureManager> featureManagerProvider,
			Provider<UserInfoProvider> userInfoProvider,
			Provider<ConfigProviderImpl> configProvider) {
		this.applicationProvider = applicationProvider;
		this.appStateManagerProvider = appStateManagerProvider;
		this.featureManagerProvider = featureManagerProvider;
		this.userInfoProvider = userInfoProvider;
		this.configProvider = configProvider;
	}

	@Override
	public IdentityBreachGroupDetailViewModel get() {
		// The factory has not yet assigned mConfigProvider on this instance, so code run from the
		// constructor cannot use the injected value.
		IdentityBreachGroupDetailViewModel instance = newInstance(applicationProvider.get(), appStateManagerProvider.get(), featureManagerProvider.get(), userInfoProvider.get());
		IdentityBreachGroupDetailViewModel_MembersInjector.injectMConfigProvider(instance, configProvider.get());
		return instance;
	}

	public static IdentityBreachGroupDetailViewModel_Factory create(
			Provider<Application> applicationProvider,
			Provider<AppStateManager> appStateManagerProvider,
			Provider<FeatureManager> featureManagerProvider,
			Provider<UserInfoProvider> userInfoProvider,
			Provider<ConfigProviderImpl> configProvider) {
		return new IdentityBreachGroupDetailViewModel_Factory(applicationProvider, appStateManagerProvider, featureManagerProvider, userInfoProvider, configProvider);
	}

	/**
	 * Returns an object whose mConfigProvider has not been injected, so direct callers must assign
	 * it through the members injector.
	 */
	public static IdentityBreachGroupDetailViewModel newInstance(Application application,
			AppStateManager appStateManager, FeatureManager featureManager,
			UserInfoProvider userInfoProvider) {
		return new IdentityBreachGroupDetailViewModel(application, appStateManager, featureManager, userInfoProvider);
	}
}
