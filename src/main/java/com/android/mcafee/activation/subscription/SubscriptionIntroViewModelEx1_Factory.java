/*
 * Creates SubscriptionIntroViewModelEx1 objects from six dependencies: the Application,
 * AppStateManager, Subscription, FeatureManager, UserInfoProvider and ConfigManager, each taken
 * from its provider. get reads every provider and delegates to newInstance, which calls the view
 * model's constructor directly. create only wraps this class's constructor. Unlike the
 * module-based factories, no null check is applied, since the value comes straight from a
 * constructor call.
 */
package com.android.mcafee.activation.subscription;

import android.app.Application;

import com.android.mcafee.features.FeatureManager;
import com.android.mcafee.providers.ConfigManager;
import com.android.mcafee.providers.UserInfoProvider;
import com.android.mcafee.storage.AppStateManager;
import com.android.mcafee.subscription.Subscription;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class SubscriptionIntroViewModelEx1_Factory implements Factory<SubscriptionIntroViewModelEx1> {
    private final Provider<Application> applicationProvider;

    private final Provider<AppStateManager> appStateManagerProvider;

    private final Provider<Subscription> subscriptionProvider;

    private final Provider<FeatureManager> featureManagerProvider;

    private final Provider<UserInfoProvider> userInfoProvider;

    /**
     * The ConfigManager provider is the one input this factory has beyond those of
     * SubscriptionIntroViewModel_Factory.
     */
    private final Provider<ConfigManager> configManagerProvider;

    public SubscriptionIntroViewModelEx1_Factory(Provider<Application> applicationProvider,
            Provider<AppStateManager> appStateManagerProvider,
            Provider<Subscription> subscriptionProvider,
            Provider<FeatureManager> featureManagerProvider,
            Provider<UserInfoProvider> userInfoProvider,
            Provider<ConfigManager> configManagerProvider) {
        this.applicationProvider = applicationProvider;
        this.appStateManagerProvider = appStateManagerProvider;
        this.subscriptionProvider = subscriptionProvider;
        this.featureManagerProvider = featureManagerProvider;
        this.userInfoProvider = userInfoProvider;
        this.configManagerProvider = configManagerProvider;
    }

    @Override
    public SubscriptionIntroViewModelEx1 get() {
        // Each get constructs a fresh view model, reading the six providers left to right in the
        // same order as the constructor's parameters. Nothing is cached here, and a provider that
        // throws stops construction.
        return newInstance(applicationProvider.get(), appStateManagerProvider.get(), subscriptionProvider.get(), featureManagerProvider.get(), userInfoProvider.get(), configManagerProvider.get());
    }

    public static SubscriptionIntroViewModelEx1_Factory create(
            Provider<Application> applicationProvider,
            Provider<AppStateManager> appStateManagerProvider,
            Provider<Subscription> subscriptionProvider,
            Provider<FeatureManager> featureManagerProvider,
            Provider<UserInfoProvider> userInfoProvider,
            Provider<ConfigManager> configManagerProvider) {
        return new SubscriptionIntroViewModelEx1_Factory(applicationProvider, appStateManagerProvider, subscriptionProvider, featureManagerProvider, userInfoProvider, configManagerProvider);
    }

    /**
     * Because newInstance is static, code that already holds the six values can build the view
     * model without any providers.
     */
    public static SubscriptionIntroViewModelEx1 newInstance(Application application,
            AppStateManager appStateManager, Subscription subscription,
            FeatureManager featureManager, UserInfoProvider userInfoProvider,
            ConfigManager configManager) {
        // Arguments reach the constructor unchanged, including any null a provider returned.
        return new SubscriptionIntroViewModelEx1(application, appStateManager, subscription, featureManager, userInfoProvider, configManager);
    }
}
