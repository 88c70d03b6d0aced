/*
 * Dagger-generated factory for StorageUpgradeNotificationUtil, holding one provider per
 * constructor argument. get resolves six of them at once but passes the FeatureManager provider
 * itself. The utility therefore looks up FeatureManager only when it calls get on that provider.
 * ScopeMetadata records the Singleton scope, but this class does not cache: every get or
 * newInstance builds a new object, and reuse depends on the component that wraps the factory.
 */
package com.bridato.syncdrive.android.model.util;

import android.content.Context;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.FeatureManager;
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint;
import com.minonia.android.model.usage.UsageHelper;
import com.minonia.android.notification.NotificationManager;
import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class StorageUpgradeNotificationUtil_Factory implements Factory<StorageUpgradeNotificationUtil> {
    // The provider fields mirror the constructor parameters in the same order.
    private final Provider<Context> contextProvider;

    private final Provider<Log> logProvider;

    private final Provider<UsageHelper> usageHelperProvider;

    private final Provider<PreferencesEndPoint> preferencesEndPointProvider;

    private final Provider<ApiConfigManager> apiConfigManagerProvider;

    private final Provider<NotificationManager> notificationManagerProvider;

    private final Provider<FeatureManager> featureManagerProvider;

    public StorageUpgradeNotificationUtil_Factory(Provider<Context> contextProvider,
        Provider<Log> logProvider, Provider<UsageHelper> usageHelperProvider,
        Provider<PreferencesEndPoint> preferencesEndPointProvider,
        Provider<ApiConfigManager> apiConfigManagerProvider,
        Provider<NotificationManager> notificationManagerProvider,
        Provider<FeatureManager> featureManagerProvider) {
        this.contextProvider = contextProvider;
        this.logProvider = logProvider;
        this.usageHelperProvider = usageHelperProvider;
        this.preferencesEndPointProvider = preferencesEndPointProvider;
        this.apiConfigManagerProvider = apiConfigManagerProvider;
        this.notificationManagerProvider = notificationManagerProvider;
        this.featureManagerProvider = featureManagerProvider;
    }

    @Override
    public StorageUpgradeNotificationUtil get() {
        // The argument order must match the utility's constructor: context, log, usage helper,
        // preferences endpoint, API config, notification manager, then the unresolved
        // FeatureManager provider.
        return newInstance(contextProvider.get(), logProvider.get(), usageHelperProvider.get(), preferencesEndPointProvider.get(), apiConfigManagerProvider.get(), notificationManagerProvider.get(), featureManagerProvider);
    }

    // Static alternative to the constructor, taking the same parameters.
    public static StorageUpgradeNotificationUtil_Factory create(
            Provider<Context> contextProvider, Provider<Log> logProvider,
            Provider<UsageHelper> usageHelperProvider,
            Provider<PreferencesEndPoint> preferencesEndPointProvider,
            Provider<ApiConfigManager> apiConfigManagerProvider,
            Provider<NotificationManager> notificationManagerProvider,
            Provider<FeatureManager> featureManagerProvider) {
        return new StorageUpgradeNotificationUtil_Factory(contextProvider, logProvider, usageHelperProvider, preferencesEndPointProvider, apiConfigManagerProvider, notificationManagerProvider, featureManagerProvider);
    }

    // Builds the utility directly from ready objects, bypassing the providers except for
    // FeatureManager.
    public static StorageUpgradeNotificationUtil newInstance(Context context, Log log,
                                                             UsageHelper usageHelper, PreferencesEndPoint preferencesEndPoint,
                                                             ApiConfigManager apiConfigManager,
                                                             NotificationManager notificationManager, Provider<FeatureManager> featureManagerProvider) {
        return new StorageUpgradeNotificationUtil(context, log, usageHelper, preferencesEndPoint, apiConfigManager, notificationManager, featureManagerProvider);
    }
}
