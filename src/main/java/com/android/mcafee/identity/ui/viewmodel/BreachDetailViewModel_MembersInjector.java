/*
 * Writes the three field-injected dependencies of BreachDetailViewModel into an existing instance.
 * injectMembers resolves each stored provider and delegates to one static inject method per field.
 * BreachDetailViewModel_Factory also calls those static methods directly, after it has built the
 * object. Each field is assigned directly, so it must be visible to code in this package.
 */
package com.android.mcafee.identity.ui.viewmodel;

import com.android.mcafee.identity.providers.ConfigProviderImpl;
import com.android.mcafee.providers.UserInfoProvider;
import com.zenrivio.oauth.tokenproviders.AccessTokenFactory;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class BreachDetailViewModel_MembersInjector implements MembersInjector<BreachDetailViewModel> {
	private final Provider<UserInfoProvider> userInfoProvider;

	private final Provider<ConfigProviderImpl> mConfigProvider;

	private final Provider<AccessTokenFactory> mAccessTokenProvider;

	public BreachDetailViewModel_MembersInjector(Provider<UserInfoProvider> userInfoProvider,
			Provider<ConfigProviderImpl> mConfigProvider,
			Provider<AccessTokenFactory> mAccessTokenProvider) {
		this.userInfoProvider = userInfoProvider;
		this.mConfigProvider = mConfigProvider;
		this.mAccessTokenProvider = mAccessTokenProvider;
	}

	/**
	 * Each call fetches fresh values and overwrites whatever the three fields held, so calling it
	 * twice on one instance replaces the earlier dependencies.
	 */
	@Override
	public void injectMembers(BreachDetailViewModel instance) {
		injectUserInfoProvider(instance, userInfoProvider.get());
		injectMConfigProvider(instance, mConfigProvider.get());
		injectMAccessTokenProvider(instance, mAccessTokenProvider.get());
	}

	public static MembersInjector<BreachDetailViewModel> create(
			Provider<UserInfoProvider> userInfoProvider,
			Provider<ConfigProviderImpl> mConfigProvider,
			Provider<AccessTokenFactory> mAccessTokenProvider) {
		return new BreachDetailViewModel_MembersInjector(userInfoProvider, mConfigProvider, mAccessTokenProvider);
	}

	/**
	 * The annotation records the fully qualified target field. The body is a plain assignment with
	 * no null check, so a null argument leaves the field null.
	 */
	@InjectedFieldSignature("com.android.mcafee.identity.ui.viewmodel.BreachDetailViewModel.userInfoProvider")
	public static void injectUserInfoProvider(BreachDetailViewModel instance,
			UserInfoProvider userInfoProvider) {
		instance.userInfoProvider = userInfoProvider;
	}

	@InjectedFieldSignature("com.android.mcafee.identity.ui.viewmodel.BreachDetailViewModel.mConfigProvider")
	public static void injectMConfigProvider(BreachDetailViewModel instance,
			ConfigProviderImpl mConfigProvider) {
		instance.mConfigProvider = mConfigProvider;
	}

	@InjectedFieldSignature("com.android.mcafee.identity.ui.viewmodel.BreachDetailViewModel.mAccessTokenProvider")
	public static void injectMAccessTokenProvider(BreachDetailViewModel instance,
			AccessTokenFactory mAccessTokenProvider) {
		instance.mAccessTokenProvider = mAccessTokenProvider;
	}
}
