/*
 * Produces BreachDetailViewModel objects for Dagger in two phases. The Application,
 * AppStateManager and FeatureManager go through the constructor in newInstance. The other three
 * dependencies, a UserInfoProvider, a ConfigProviderImpl and an AccessTokenFactory, are then
 * written straight into the new object's fields by the static helpers of
 * BreachDetailViewModel_MembersInjector. The factory holds all six providers and resolves them on
 * each get call.
 */
package com.android.mcafee.identity.ui.viewmodel;

import android.app.Application;

import com.android.mcafee.features.FeatureManager;
import com.android.mcafee.identity.providers.ConfigProviderImpl;
import com.android.mcafee.providers.UserInfoProvider;
import com.android.mcafee.storage.AppStateManager;
import com.zenrivio.oauth.tokenproviders.AccessTokenFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class BreachDetailViewModel_Factory implements Factory<BreachDetailViewModel> {
	private final Provider<Application> applicationProvider;

	private final Provider<AppStateManager> appStateManagerProvider;

	private final Provider<FeatureManager> featureManagerProvider;

	/**
	 * This provider and the next two feed field injection after construction, not the constructor.
	 */
	private final Provider<UserInfoProvider> userInfoProviderProvider;

	private final Provider<ConfigProviderImpl> configProviderProvider;

	private final Provider<AccessTokenFactory> accessTokenFactoryProvider;

	public BreachDetailViewModel_Factory(Provider<Application> applicationProvider,
			Provider<AppStateManager> appStateManagerProvider,
			Provider<FeatureManager> featureManagerProvider,
			Provider<UserInfoProvider> userInfoProviderProvider,
			Provider<ConfigProviderImpl> configProviderProvider,
			Provider<AccessTokenFactory> accessTokenFactoryProvider) {
		this.applicationProvider = applicationProvider;
		this.appStateManagerProvider = appStateManagerProvider;
		this.featureManagerProvider = featureManagerProvider;
		this.userInfoProviderProvider = userInfoProviderProvider;
		this.configProviderProvider = configProviderProvider;
		this.accessTokenFactoryProvider = accessTokenFactoryProvider;
	}

	@Override
	public BreachDetailViewModel get() {
		// The factory has not yet assigned userInfoProvider, mConfigProvider or
		// mAccessTokenProvider on this instance, so code run from the constructor cannot see the
		// injected values.
		BreachDetailViewModel instance = newInstance(applicationProvider.get(), appStateManagerProvider.get(), featureManagerProvider.get());
		// Fields are filled in the order user info, config, access token. If any provider throws,
		// the exception escapes and the half-filled instance is dropped, because only this local
		// variable holds it.
		BreachDetailViewModel_MembersInjector.injectUserInfoProvider(instance, userInfoProviderProvider.get());
		BreachDetailViewModel_MembersInjector.injectMConfigProvider(instance, configProviderProvider.get());
		BreachDetailViewModel_MembersInjector.injectMAccessTokenProvider(instance, accessTokenFactoryProvider.get());
		return instance;
	}

	public static BreachDetailViewModel_Factory create(Provider<Application> applicationProvider,
			Provider<AppStateManager> appStateManagerProvider,
			Provider<FeatureManager> featureManagerProvider,
			Provider<UserInfoProvider> userInfoProviderProvider,
			Provider<ConfigProviderImpl> configProviderProvider,
			Provider<AccessTokenFactory> accessTokenFactoryProvider) {
		return new BreachDetailViewModel_Factory(applicationProvider, appStateManagerProvider, featureManagerProvider, userInfoProviderProvider, configProviderProvider, accessTokenFactoryProvider);
	}

	public static BreachDetailViewModel newInstance(Application application,
			AppStateManager appStateManager, FeatureManager featureManager) {
		return new BreachDetailViewModel(application, appStateManager, featureManager);
	}
}
