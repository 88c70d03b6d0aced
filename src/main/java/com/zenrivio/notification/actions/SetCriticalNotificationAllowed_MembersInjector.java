/*
 * Fills the mAppStateManager field of a SetCriticalNotificationAllowed for Dagger, using a
 * Provider given at construction. Each injectMembers call fetches one value from the provider and
 * passes it to the static setter, which callers may also invoke directly with an AppStateManager.
 */
package com.zenrivio.notification.actions;

import com.android.mcafee.storage.AppStateManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class SetCriticalNotificationAllowed_MembersInjector implements MembersInjector<SetCriticalNotificationAllowed> {
    private final Provider<AppStateManager> appStateManagerProvider;

    public SetCriticalNotificationAllowed_MembersInjector(
        Provider<AppStateManager> appStateManagerProvider) {
        this.appStateManagerProvider = appStateManagerProvider;
    }

    public static MembersInjector<SetCriticalNotificationAllowed> create(
        Provider<AppStateManager> appStateManagerProvider) {
        return new SetCriticalNotificationAllowed_MembersInjector(appStateManagerProvider);
    }

    @Override
    public void injectMembers(SetCriticalNotificationAllowed instance) {
        // get() is called per injection, so whether instances share one AppStateManager depends on
        // the provider.
        injectMAppStateManager(instance, appStateManagerProvider.get());
    }

    @InjectedFieldSignature("com.zenrivio.notification.actions.SetCriticalNotificationAllowed.mAppStateManager")
    public static void injectMAppStateManager(SetCriticalNotificationAllowed instance,
        AppStateManager mAppStateManager) {
        // Writes the field directly, so it must remain non-private.
        instance.mAppStateManager = mAppStateManager;
    }
}
