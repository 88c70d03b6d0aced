/*
 * Fills the mAppStateManager field of a SetRecommendationNotificationAllowed for Dagger, using a
 * Provider given at construction. Each injectMembers call takes one value from the provider and
 * hands it to the static setter, which can also be used alone with an existing AppStateManager.
 */
package com.zenrivio.notification.actions;

import com.android.mcafee.storage.AppStateManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class SetRecommendationNotificationAllowed_MembersInjector implements MembersInjector<SetRecommendationNotificationAllowed> {
    private final Provider<AppStateManager> appStateManagerProvider;

    public SetRecommendationNotificationAllowed_MembersInjector(
        Provider<AppStateManager> appStateManagerProvider) {
        this.appStateManagerProvider = appStateManagerProvider;
    }

    public static MembersInjector<SetRecommendationNotificationAllowed> create(
        Provider<AppStateManager> appStateManagerProvider) {
        return new SetRecommendationNotificationAllowed_MembersInjector(appStateManagerProvider);
    }

    @Override
    public void injectMembers(SetRecommendationNotificationAllowed instance) {
        // The provider is queried once per injected instance, so whether instances share a manager
        // depends on it.
        injectMAppStateManager(instance, appStateManagerProvider.get());
    }

    @InjectedFieldSignature("com.zenrivio.notification.actions.SetRecommendationNotificationAllowed.mAppStateManager")
    public static void injectMAppStateManager(SetRecommendationNotificationAllowed instance,
        AppStateManager mAppStateManager) {
        // Direct field write, so the field must stay non-private.
        instance.mAppStateManager = mAppStateManager;
    }
}
