/*
 * Produces DWSPhoneNumberViewModel objects for Dagger in two steps. The Application,
 * AppStateManager and FeatureManager go through the constructor in newInstance. The
 * UserInfoProvider is then assigned to the new object's field through
 * DWSPhoneNumberViewModel_MembersInjector. The factory keeps all four providers and resolves them
 * on each get call.
 */
package com.android.mcafee.identity.ui.viewmodel;

import android.app.Application;

import com.android.mcafee.features.FeatureManager;
import com.android.mcafee.providers.UserInfoProvider;
import com.android.mcafee.storage.AppStateManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class DWSPhoneNumberViewModel_Factory implements Factory<DWSPhoneNumberViewModel> {
	private final Provider<Application> applicationProvider;

	private final Provider<AppStateManager> appStateManagerProvider;

	private final Provider<FeatureManager> featureManagerProvider;

	/**
	 * Feeds field injection after construction, not the constructor.
	 */
	private final Provider<UserInfoProvider> userInfoProviderProvider;

	public DWSPhoneNumberViewModel_Factory(Provider<Application> applicationProvider,
			Provider<AppStateManager> appStateManagerProvider,
			Provider<FeatureManager> featureManagerProvider,
			Provider<UserInfoProvider> userInfoProviderProvider) {
		this.applicationProvider = applicationProvider;
		this.appStateManagerProvider = appStateManagerProvider;
		this.featureManagerProvider = featureManagerProvider;
		this.userInfoProviderProvider = userInfoProviderProvider;
	}

	@Override
	public DWSPhoneNumberViewModel get() {
		// The factory has not yet assigned the userInfoProvider field, so code run from the
		// constructor cannot use the injected value.
		DWSPhoneNumberViewModel instance = newInstance(applicationProvider.get(), appStateManagerProvider.get(), featureManagerProvider.get());
		DWSPhoneNumberViewModel_MembersInjector.injectUserInfoProvider(instance, userInfoProviderProvider.get());
		return instance;
	}

	public static DWSPhoneNumberViewModel_Factory create(
			Provider<Application> applicationProvider,
			Provider<AppStateManager> appStateManagerProvider,
			Provider<FeatureManager> featureManagerProvider,
			Provider<UserInfoProvider> userInfoProviderProvider) {
		return new DWSPhoneNumberViewModel_Factory(applicationProvider, appStateManagerProvider, featureManagerProvider, userInfoProviderProvider);
	}

	/**
	 * Returns an object whose UserInfoProvider field has not been injected, so callers using this
	 * directly must assign it themselves.
	 */
	public static DWSPhoneNumberViewModel newInstance(Application application,
			AppStateManager appStateManager, FeatureManager featureManager) {
		return new DWSPhoneNumberViewModel(application, appStateManager, featureManager);
	}
}
