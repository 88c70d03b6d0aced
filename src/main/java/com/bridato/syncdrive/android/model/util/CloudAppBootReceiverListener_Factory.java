/*
 * Builds CloudAppBootReceiverListener objects for Dagger. It holds seven providers, one for each
 * constructor dependency. get() draws one value from each and passes them through newInstance() to
 * the listener constructor. The base-class dependencies (log, sync utils, sync configuration
 * helper) come first, followed by the four used only by the subclass. create() and the public
 * constructor are equivalent ways to build the factory.
 */
package com.bridato.syncdrive.android.model.util;

import com.bridato.syncdrive.android.model.configuration.CloudAppApiConfigManager;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.util.sync.SyncConfigurationPrefHelper;
import com.bridato.syncdrive.android.model.util.sync.SyncUtils;
import com.minonia.android.notification.NotificationManager;
import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The Singleton scope appears only as annotation metadata: nothing in this factory caches a
 * listener, so every get() call produces a new one.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CloudAppBootReceiverListener_Factory implements Factory<CloudAppBootReceiverListener> {
    /**
     * Each field holds a provider, not a resolved value, so dependencies are fetched lazily when
     * get() runs, not when the factory is created.
     */
    private final Provider<Log> logProvider;

    private final Provider<SyncUtils> syncUtilsProvider;

    private final Provider<SyncConfigurationPrefHelper> syncConfigurationPrefHelperProvider;

    private final Provider<NabUtil> nabUtilProvider;

    private final Provider<CloudAppApiConfigManager> cloudAppApiConfigManagerProvider;

    private final Provider<NotificationManager> notificationManagerProvider;

    private final Provider<AlarmRegisterForFeatures> alarmRegisterForFeaturesProvider;

    /**
     * Stores the providers unchanged and in the same order as the listener constructor's
     * parameters.
     */
    public CloudAppBootReceiverListener_Factory(Provider<Log> logProvider,
            Provider<SyncUtils> syncUtilsProvider,
            Provider<SyncConfigurationPrefHelper> syncConfigurationPrefHelperProvider,
            Provider<NabUtil> nabUtilProvider,
            Provider<CloudAppApiConfigManager> cloudAppApiConfigManagerProvider,
            Provider<NotificationManager> notificationManagerProvider,
            Provider<AlarmRegisterForFeatures> alarmRegisterForFeaturesProvider) {
        this.logProvider = logProvider;
        this.syncUtilsProvider = syncUtilsProvider;
        this.syncConfigurationPrefHelperProvider = syncConfigurationPrefHelperProvider;
        this.nabUtilProvider = nabUtilProvider;
        this.cloudAppApiConfigManagerProvider = cloudAppApiConfigManagerProvider;
        this.notificationManagerProvider = notificationManagerProvider;
        this.alarmRegisterForFeaturesProvider = alarmRegisterForFeaturesProvider;
    }

    @Override
    public CloudAppBootReceiverListener get() {
        // Calls each provider exactly once per get(), in declaration order, and passes the results
        // positionally. Adding a dependency to the listener constructor means adding a provider
        // field, a constructor parameter, a create() parameter and an argument here, all at the
        // same position.
        return newInstance(
                logProvider.get(),
                syncUtilsProvider.get(),
                syncConfigurationPrefHelperProvider.get(),
                nabUtilProvider.get(),
                cloudAppApiConfigManagerProvider.get(),
                notificationManagerProvider.get(),
                alarmRegisterForFeaturesProvider.get());
    }

    /**
     * Static entry point equivalent to the public constructor, with the providers passed in the
     * same order.
     */
    public static CloudAppBootReceiverListener_Factory create(Provider<Log> logProvider,
            Provider<SyncUtils> syncUtilsProvider,
            Provider<SyncConfigurationPrefHelper> syncConfigurationPrefHelperProvider,
            Provider<NabUtil> nabUtilProvider,
            Provider<CloudAppApiConfigManager> cloudAppApiConfigManagerProvider,
            Provider<NotificationManager> notificationManagerProvider,
            Provider<AlarmRegisterForFeatures> alarmRegisterForFeaturesProvider) {
        return new CloudAppBootReceiverListener_Factory(
                logProvider,
                syncUtilsProvider,
                syncConfigurationPrefHelperProvider,
                nabUtilProvider,
                cloudAppApiConfigManagerProvider,
                notificationManagerProvider,
                alarmRegisterForFeaturesProvider);
    }

    /**
     * Bypasses the providers and builds a listener from concrete dependencies. The arguments are
     * forwarded in exactly the listener constructor's order, and because every parameter has a
     * distinct type, the compiler rejects an accidental reordering.
     */
    public static CloudAppBootReceiverListener newInstance(Log log, SyncUtils syncUtils,
            SyncConfigurationPrefHelper syncConfigurationPrefHelper, NabUtil nabUtil,
            CloudAppApiConfigManager cloudAppApiConfigManager,
            NotificationManager notificationManager,
            AlarmRegisterForFeatures alarmRegisterForFeatures) {
        return new CloudAppBootReceiverListener(
                log,
                syncUtils,
                syncConfigurationPrefHelper,
                nabUtil,
                cloudAppApiConfigManager,
                notificationManager,
                alarmRegisterForFeatures);
    }
}
