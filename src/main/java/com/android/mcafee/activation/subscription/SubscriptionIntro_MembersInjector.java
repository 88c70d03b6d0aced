/*
 * Injects two fields into an existing SubscriptionIntro. injectMembers asks its providers for a
 * ViewModelProvider.Factory and an AppStateManager and assigns them to viewModelFactory and
 * mAppStateManager. Each static inject method writes a single field, so one dependency can be set
 * without the other. The structure matches SubscriptionIntroEx1_MembersInjector and differs only
 * in the target type.
 */
package com.android.mcafee.activation.subscription;

import androidx.lifecycle.ViewModelProvider;

import com.android.mcafee.storage.AppStateManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class SubscriptionIntro_MembersInjector implements MembersInjector<SubscriptionIntro> {
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    private final Provider<AppStateManager> appStateManagerProvider;

    public SubscriptionIntro_MembersInjector(
            Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
            Provider<AppStateManager> appStateManagerProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.appStateManagerProvider = appStateManagerProvider;
    }

    public static MembersInjector<SubscriptionIntro> create(
            Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
            Provider<AppStateManager> appStateManagerProvider) {
        return new SubscriptionIntro_MembersInjector(viewModelFactoryProvider, appStateManagerProvider);
    }

    @Override
    public void injectMembers(SubscriptionIntro instance) {
        // The view-model factory is assigned first, then the app state manager. Providers are
        // consulted on each call, so repeated injection overwrites earlier values.
        injectViewModelFactory(instance, viewModelFactoryProvider.get());
        injectMAppStateManager(instance, appStateManagerProvider.get());
    }

    @InjectedFieldSignature("com.android.mcafee.activation.subscription.SubscriptionIntro.viewModelFactory")
    public static void injectViewModelFactory(SubscriptionIntro instance,
            ViewModelProvider.Factory viewModelFactory) {
        // Assigning through the instance means the field must be visible from this package. The
        // value is stored without any check.
        instance.viewModelFactory = viewModelFactory;
    }

    @InjectedFieldSignature("com.android.mcafee.activation.subscription.SubscriptionIntro.mAppStateManager")
    public static void injectMAppStateManager(SubscriptionIntro instance,
            AppStateManager mAppStateManager) {
        // No null check is made, so a null AppStateManager from the caller or provider replaces
        // the field's current value.
        instance.mAppStateManager = mAppStateManager;
    }
}
