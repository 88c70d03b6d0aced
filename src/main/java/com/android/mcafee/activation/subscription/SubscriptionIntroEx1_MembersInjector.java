/*
 * Fills the injectable fields of an existing SubscriptionIntroEx1. injectMembers takes a
 * ViewModelProvider.Factory and an AppStateManager from their providers and writes them straight
 * into the instance's viewModelFactory and mAppStateManager fields. Each static inject method sets
 * one field and can be called on its own. The InjectedFieldSignature annotations record which
 * field each method targets.
 */
package com.android.mcafee.activation.subscription;

import androidx.lifecycle.ViewModelProvider;

import com.android.mcafee.storage.AppStateManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class SubscriptionIntroEx1_MembersInjector implements MembersInjector<SubscriptionIntroEx1> {
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    private final Provider<AppStateManager> appStateManagerProvider;

    public SubscriptionIntroEx1_MembersInjector(
            Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
            Provider<AppStateManager> appStateManagerProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.appStateManagerProvider = appStateManagerProvider;
    }

    public static MembersInjector<SubscriptionIntroEx1> create(
            Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
            Provider<AppStateManager> appStateManagerProvider) {
        return new SubscriptionIntroEx1_MembersInjector(viewModelFactoryProvider, appStateManagerProvider);
    }

    @Override
    public void injectMembers(SubscriptionIntroEx1 instance) {
        // The view-model factory is set before the app state manager. Both are fetched from their
        // providers on every injectMembers call, so injecting the same instance twice replaces
        // both fields.
        injectViewModelFactory(instance, viewModelFactoryProvider.get());
        injectMAppStateManager(instance, appStateManagerProvider.get());
    }

    @InjectedFieldSignature("com.android.mcafee.activation.subscription.SubscriptionIntroEx1.viewModelFactory")
    public static void injectViewModelFactory(SubscriptionIntroEx1 instance,
            ViewModelProvider.Factory viewModelFactory) {
        // Direct assignment requires the field to be visible from this package rather than
        // private. No null check is made, so a null from the provider is stored as is.
        instance.viewModelFactory = viewModelFactory;
    }

    @InjectedFieldSignature("com.android.mcafee.activation.subscription.SubscriptionIntroEx1.mAppStateManager")
    public static void injectMAppStateManager(SubscriptionIntroEx1 instance,
            AppStateManager mAppStateManager) {
        // Like the other setter, this overwrites any value already in the field without reading it
        // first.
        instance.mAppStateManager = mAppStateManager;
    }
}
