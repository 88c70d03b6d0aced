/*
 * Creates SubscriptionIntroViewModel objects from five dependencies: the Application,
 * AppStateManager, Subscription, FeatureManager and UserInfoProvider, each taken from its provider
 * when get runs. get gathers the values and hands them to newInstance, which invokes the view
 * model's constructor. create wraps the factory constructor. The set of inputs is the same as in
 * SubscriptionIntroViewModelEx1_Factory without the ConfigManager.
 */
package com.android.mcafee.activation.subscription;

import android.app.Application;

import com.android.mcafee.features.FeatureManager;
import com.android.mcafee.providers.UserInfoProvider;
import com.android.mcafee.storage.AppStateManager;
import com.android.mcafee.subscription.Subscription;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class SubscriptionIntroViewModel_Factory implements Factory<SubscriptionIntroViewModel> {
    private final Provider<Application> applicationProvider;

    private final Provider<AppStateManager> appStateManagerProvider;

    private final Provider<Subscription> subscriptionProvider;

    private final Provider<FeatureManager> featureManagerProvider;

    private final Provider<UserInfoProvider> userInfoProvider;

    public SubscriptionIntroViewModel_Factory(Provider<Application> applicationProvider,
            Provider<AppStateManager> appStateManagerProvider,
            Provider<Subscription> subscriptionProvider,
            Provider<FeatureManager> featureManagerProvider,
            Provider<UserInfoProvider> userInfoProvider) {
        this.applicationProvider = applicationProvider;
        this.appStateManagerProvider = appStateManagerProvider;
        this.subscriptionProvider = subscriptionProvider;
        this.featureManagerProvider = featureManagerProvider;
        this.userInfoProvider = userInfoProvider;
    }

    @Override
    public SubscriptionIntroViewModel get() {
        // Every call produces a new view model, with the providers read in constructor-parameter
        // order. If any provider throws, no view model is built.
        return newInstance(applicationProvider.get(), appStateManagerProvider.get(), subscriptionProvider.get(), featureManagerProvider.get(), userInfoProvider.get());
    }

    public static SubscriptionIntroViewModel_Factory create(
            Provider<Application> applicationProvider,
            Provider<AppStateManager> appStateManagerProvider,
            Provider<Subscription> subscriptionProvider,
            Provider<FeatureManager> featureManagerProvider,
            Provider<UserInfoProvider> userInfoProvider) {
        return new SubscriptionIntroViewModel_Factory(applicationProvider, appStateManagerProvider, subscriptionProvider, featureManagerProvider, userInfoProvider);
    }

    /**
     * Because newInstance is static, a caller with the five values in hand can build the view
     * model directly, bypassing the providers.
     */
    public static SubscriptionIntroViewModel newInstance(Application application,
            AppStateManager appStateManager, Subscription subscription,
            FeatureManager featureManager, UserInfoProvider userInfoProvider) {
        // No null check is applied to the arguments here, so whatever the providers supply,
        // including null, reaches the constructor unchanged.
        return new SubscriptionIntroViewModel(application, appStateManager, subscription, featureManager, userInfoProvider);
    }
}
