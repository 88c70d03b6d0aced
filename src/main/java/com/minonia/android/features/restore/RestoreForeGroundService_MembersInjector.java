/*
 * Fills the injected fields of RestoreForeGroundService once the framework has created it.
 * injectMembers first sets the fields that belong to the base classes: the Log through
 * InjectedService_MembersInjector and the ServiceHelper through ForegroundService_MembersInjector.
 * It then sets the service's own NotificationManager, Log and DvtConfigurable, each resolved from
 * its provider at injection time. The static inject methods write the package-visible fields
 * directly and can also be called on their own.
 */
package com.minonia.android.features.restore;

import com.minonia.android.common.injection.InjectedService_MembersInjector;
import com.minonia.android.common.service.ForegroundService_MembersInjector;
import com.minonia.android.common.service.ServiceHelper;
import com.minonia.android.notification.NotificationManager;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class RestoreForeGroundService_MembersInjector implements MembersInjector<RestoreForeGroundService> {
  private final Provider<Log> logProvider;

  private final Provider<ServiceHelper> serviceHelperProvider;

  private final Provider<NotificationManager> notificationManagerProvider;

  // A second Log provider, used for the log field that RestoreForeGroundService declares itself.
  // It is kept apart from logProvider, which supplies the base-class Log, although both may
  // resolve to the same binding.
  private final Provider<Log> restoreServiceLogProvider;

  private final Provider<DvtConfigurable> dvtConfigurableProvider;

  public RestoreForeGroundService_MembersInjector(Provider<Log> logProvider,
      Provider<ServiceHelper> serviceHelperProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<Log> restoreServiceLogProvider,
      Provider<DvtConfigurable> dvtConfigurableProvider) {
    this.logProvider = logProvider;
    this.serviceHelperProvider = serviceHelperProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.restoreServiceLogProvider = restoreServiceLogProvider;
    this.dvtConfigurableProvider = dvtConfigurableProvider;
  }

  public static MembersInjector<RestoreForeGroundService> create(Provider<Log> logProvider,
      Provider<ServiceHelper> serviceHelperProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<Log> restoreServiceLogProvider,
      Provider<DvtConfigurable> dvtConfigurableProvider) {
    return new RestoreForeGroundService_MembersInjector(logProvider, serviceHelperProvider, notificationManagerProvider, restoreServiceLogProvider, dvtConfigurableProvider);
  }

  // Base-class fields are set before the subclass ones. If a provider throws, every field after it
  // stays null, and onStartCommandCompatible would then fail on its first log.d call.
  @Override
  public void injectMembers(RestoreForeGroundService instance) {
    InjectedService_MembersInjector.injectLog(instance, logProvider.get());
    ForegroundService_MembersInjector.injectServiceHelper(instance, serviceHelperProvider.get());
    injectNotificationManager(instance, notificationManagerProvider.get());
    injectLog(instance, restoreServiceLogProvider.get());
    injectDvtConfigurable(instance, dvtConfigurableProvider.get());
  }

  // InjectedFieldSignature names the field that each static method writes. Direct assignment works
  // because these fields are package-private and this class shares their package.
  @InjectedFieldSignature("com.minonia.android.features.restore.RestoreForeGroundService.dvtConfigurable")
  public static void injectDvtConfigurable(RestoreForeGroundService instance,
      DvtConfigurable dvtConfigurable) {
    instance.dvtConfigurable = dvtConfigurable;
  }

  // This writes the log field declared on RestoreForeGroundService, the one its log.d calls read.
  // The Log passed to InjectedService_MembersInjector.injectLog goes to a separate target.
  @InjectedFieldSignature("com.minonia.android.features.restore.RestoreForeGroundService.log")
  public static void injectLog(RestoreForeGroundService instance, Log log) {
    instance.log = log;
  }

  @InjectedFieldSignature("com.minonia.android.features.restore.RestoreForeGroundService.notificationManager")
  public static void injectNotificationManager(RestoreForeGroundService instance,
      NotificationManager notificationManager) {
    instance.notificationManager = notificationManager;
  }
}
