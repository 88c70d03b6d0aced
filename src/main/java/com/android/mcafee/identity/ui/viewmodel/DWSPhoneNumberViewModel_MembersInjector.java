/*
 * Assigns the UserInfoProvider dependency of an existing DWSPhoneNumberViewModel. injectMembers
 * resolves the stored provider and delegates to the static injectUserInfoProvider, which
 * DWSPhoneNumberViewModel_Factory also calls directly after construction.
 */
package com.android.mcafee.identity.ui.viewmodel;

import com.android.mcafee.providers.UserInfoProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class DWSPhoneNumberViewModel_MembersInjector implements MembersInjector<DWSPhoneNumberViewModel> {
	private final Provider<UserInfoProvider> userInfoProvider;

	public DWSPhoneNumberViewModel_MembersInjector(
			Provider<UserInfoProvider> userInfoProvider) {
		this.userInfoProvider = userInfoProvider;
	}

	@Override
	public void injectMembers(DWSPhoneNumberViewModel instance) {
		injectUserInfoProvider(instance, userInfoProvider.get());
	}

	public static MembersInjector<DWSPhoneNumberViewModel> create(
			Provider<UserInfoProvider> userInfoProvider) {
		return new DWSPhoneNumberViewModel_MembersInjector(userInfoProvider);
	}

	/**
	 * A plain field assignment with no null check. The field must be visible from this package,
	 * and calling this again overwrites the earlier value.
	 */
	@InjectedFieldSignature("com.android.mcafee.identity.ui.viewmodel.DWSPhoneNumberViewModel.userInfoProvider")
	public static void injectUserInfoProvider(DWSPhoneNumberViewModel instance,
			UserInfoProvider userInfoProvider) {
		instance.userInfoProvider = userInfoProvider;
	}
}
