/*
 * Assigns the ConfigProviderImpl dependency of an existing IdentityBreachGroupDetailViewModel.
 * injectMembers resolves the stored provider and calls the static injectMConfigProvider, which
 * IdentityBreachGroupDetailViewModel_Factory also calls directly right after construction.
 */
package com.android.mcafee.identity.ui.viewmodel;

import com.android.mcafee.identity.providers.ConfigProviderImpl;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class IdentityBreachGroupDetailViewModel_MembersInjector implements MembersInjector<IdentityBreachGroupDetailViewModel> {
	private final Provider<ConfigProviderImpl> mConfigProvider;

	public IdentityBreachGroupDetailViewModel_MembersInjector(
			Provider<ConfigProviderImpl> mConfigProvider) {
		this.mConfigProvider = mConfigProvider;
	}

	@Override
	public void injectMembers(IdentityBreachGroupDetailViewModel instance) {
		injectMConfigProvider(instance, mConfigProvider.get());
	}

	public static MembersInjector<IdentityBreachGroupDetailViewModel> create(
			Provider<ConfigProviderImpl> mConfigProvider) {
		return new IdentityBreachGroupDetailViewModel_MembersInjector(mConfigProvider);
	}

	/**
	 * A direct field assignment with no null check, so the field must be visible from this
	 * package, and a second call replaces the earlier value.
	 */
	@InjectedFieldSignature("com.android.mcafee.identity.ui.viewmodel.IdentityBreachGroupDetailViewModel.mConfigProvider")
	public static void injectMConfigProvider(IdentityBreachGroupDetailViewModel instance,
			ConfigProviderImpl mConfigProvider) {
		instance.mConfigProvider = mConfigProvider;
	}
}
