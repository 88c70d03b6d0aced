/*
 * Fills the six @Inject fields of WipeService. injectMembers resolves each stored Provider once
 * per call and assigns the result through one static inject method per field; those static methods
 * can also be called directly to set a single field. Injection has to finish before onStartCommand
 * runs, because that method uses the log, thread factory, helper, notification manager and service
 * helper without null checks.
 */
package com.minonia.android.features.logout;

import com.minonia.android.common.service.ServiceHelper;
import com.minonia.android.notification.NotificationManager;
import com.minonia.android.util.Log;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import java.util.concurrent.ThreadFactory;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class WipeService_MembersInjector implements MembersInjector<WipeService> {
    private final Provider<LogOutHelper> logoutHelperProvider;

    private final Provider<Log> mLogProvider;

    private final Provider<NotificationManager> notificationManagerProvider;

    private final Provider<ServiceHelper> serviceHelperProvider;

    private final Provider<ThreadFactory> threadFactoryProvider;

    private final Provider<WipeServiceDelegate> wipeServiceDelegateProvider;

    /**
     * Providers are stored as given, and nothing is resolved until injectMembers runs.
     */
    public WipeService_MembersInjector(Provider<Log> mLogProvider, Provider<NotificationManager> notificationManagerProvider, Provider<LogOutHelper> logoutHelperProvider, Provider<ThreadFactory> threadFactoryProvider, Provider<WipeServiceDelegate> wipeServiceDelegateProvider, Provider<ServiceHelper> serviceHelperProvider) {
        this.mLogProvider = mLogProvider;
        this.notificationManagerProvider = notificationManagerProvider;
        this.logoutHelperProvider = logoutHelperProvider;
        this.threadFactoryProvider = threadFactoryProvider;
        this.wipeServiceDelegateProvider = wipeServiceDelegateProvider;
        this.serviceHelperProvider = serviceHelperProvider;
    }

    public static MembersInjector<WipeService> create(Provider<Log> mLogProvider, Provider<NotificationManager> notificationManagerProvider, Provider<LogOutHelper> logoutHelperProvider, Provider<ThreadFactory> threadFactoryProvider, Provider<WipeServiceDelegate> wipeServiceDelegateProvider, Provider<ServiceHelper> serviceHelperProvider) {
        return new WipeService_MembersInjector(mLogProvider, notificationManagerProvider, logoutHelperProvider, threadFactoryProvider, wipeServiceDelegateProvider, serviceHelperProvider);
    }

    /**
     * Fields are assigned in this order: log, notification manager, helper, thread factory,
     * delegate, service helper. The assignments are independent of each other, so the order only
     * decides when each provider is called. A second call replaces every field with values
     * resolved again.
     */
    @Override
    public void injectMembers(WipeService instance) {
        injectMLog(instance, this.mLogProvider.get());
        injectNotificationManager(instance, this.notificationManagerProvider.get());
        injectLogoutHelper(instance, this.logoutHelperProvider.get());
        injectThreadFactory(instance, this.threadFactoryProvider.get());
        injectWipeServiceDelegate(instance, this.wipeServiceDelegateProvider.get());
        injectServiceHelper(instance, this.serviceHelperProvider.get());
    }

    /**
     * The annotation records the fully qualified target field. The method writes the protected
     * field directly, which works because this class is in the same package as WipeService.
     */
    @InjectedFieldSignature("com.minonia.android.features.logout.WipeService.logoutHelper")
    public static void injectLogoutHelper(WipeService instance, LogOutHelper logoutHelper) {
        instance.logoutHelper = logoutHelper;
    }

    /**
     * mLog, notificationManager, serviceHelper and wipeServiceDelegate have package access, so
     * these direct assignments also depend on sharing WipeService's package.
     */
    @InjectedFieldSignature("com.minonia.android.features.logout.WipeService.mLog")
    public static void injectMLog(WipeService instance, Log mLog) {
        instance.mLog = mLog;
    }

    @InjectedFieldSignature("com.minonia.android.features.logout.WipeService.notificationManager")
    public static void injectNotificationManager(WipeService instance, NotificationManager notificationManager) {
        instance.notificationManager = notificationManager;
    }

    @InjectedFieldSignature("com.minonia.android.features.logout.WipeService.threadFactory")
    public static void injectThreadFactory(WipeService instance, ThreadFactory threadFactory) {
        instance.threadFactory = threadFactory;
    }

    @InjectedFieldSignature("com.minonia.android.features.logout.WipeService.wipeServiceDelegate")
    public static void injectWipeServiceDelegate(WipeService instance, WipeServiceDelegate wipeServiceDelegate) {
        instance.wipeServiceDelegate = wipeServiceDelegate;
    }

    @InjectedFieldSignature("com.minonia.android.features.logout.WipeService.serviceHelper")
    public static void injectServiceHelper(WipeService instance, ServiceHelper serviceHelper) {
        instance.serviceHelper = serviceHelper;
    }
}
