/*
 * Fills the mAppStateManager field of a SetEducationalNotificationAllowed for Dagger, using a
 * Provider given at construction. injectMembers fetches one value from the provider on each call
 * and passes it to the static setter, which can also be called directly with an AppStateManager.
 */
package com.zenrivio.notification.actions;

import com.android.mcafee.storage.AppStateManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class SetEducationalNotificationAllowed_MembersInjector implements MembersInjector<SetEducationalNotificationAllowed> {
    private final Provider<AppStateManager> appStateManagerProvider;

    public SetEducationalNotificationAllowed_MembersInjector(
        Provider<AppStateManager> appStateManagerProvider) {
        this.appStateManagerProvider = appStateManagerProvider;
    }

    public static MembersInjector<SetEducationalNotificationAllowed> create(
        Provider<AppStateManager> appStateManagerProvider) {
        return new SetEducationalNotificationAllowed_MembersInjector(appStateManagerProvider);
    }

    @Override
    public void injectMembers(SetEducationalNotificationAllowed instance) {
        // A fresh get() per injection means sharing of one AppStateManager is decided by the
        // provider.
        injectMAppStateManager(instance, appStateManagerProvider.get());
    }

    @InjectedFieldSignature("com.zenrivio.notification.actions.SetEducationalNotificationAllowed.mAppStateManager")
    public static void injectMAppStateManager(SetEducationalNotificationAllowed instance,
        AppStateManager mAppStateManager) {
        // Direct assignment; the target field must not be private.
        instance.mAppStateManager = mAppStateManager;
    }
}
