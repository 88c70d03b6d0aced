/*
 * Sets the injectable fields of a SyncAdapterIntentService from four providers. injectMembers
 * first fills the two fields inherited from ForegroundIntentService, log and serviceHelper,
 * through that class's own injector. It then fills the service's syncAdapterHelper and
 * notificationHelper through the static methods here. Each injection asks every provider once, so
 * the objects received depend on how the providers are scoped.
 */
package com.minonia.mobilecomponents.android.clientsync;

import com.minonia.android.common.service.ForegroundIntentService_MembersInjector;
import com.minonia.android.common.service.ServiceHelper;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.clientsync.helper.NotificationHelper;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SyncAdapterIntentService_MembersInjector implements MembersInjector<SyncAdapterIntentService> {
  // The first two providers feed the base class fields; the last two feed fields declared on
  // SyncAdapterIntentService itself.
  private final Provider<Log> logProvider;

  private final Provider<ServiceHelper> serviceHelperProvider;

  private final Provider<SyncAdapterHelper> syncAdapterHelperProvider;

  private final Provider<NotificationHelper> notificationHelperProvider;

  public SyncAdapterIntentService_MembersInjector(Provider<Log> logProvider,
      Provider<ServiceHelper> serviceHelperProvider,
      Provider<SyncAdapterHelper> syncAdapterHelperProvider,
      Provider<NotificationHelper> notificationHelperProvider) {
    this.logProvider = logProvider;
    this.serviceHelperProvider = serviceHelperProvider;
    this.syncAdapterHelperProvider = syncAdapterHelperProvider;
    this.notificationHelperProvider = notificationHelperProvider;
  }

  public static MembersInjector<SyncAdapterIntentService> create(Provider<Log> logProvider,
      Provider<ServiceHelper> serviceHelperProvider,
      Provider<SyncAdapterHelper> syncAdapterHelperProvider,
      Provider<NotificationHelper> notificationHelperProvider) {
    return new SyncAdapterIntentService_MembersInjector(logProvider, serviceHelperProvider, syncAdapterHelperProvider, notificationHelperProvider);
  }

  @Override
  public void injectMembers(SyncAdapterIntentService instance) {
    // Base class fields are set before subclass fields. The service's startForegroundCompatible
    // uses both log and notificationHelper, so all four fields must be in place before it runs.
    ForegroundIntentService_MembersInjector.injectLog(instance, logProvider.get());
    ForegroundIntentService_MembersInjector.injectServiceHelper(instance, serviceHelperProvider.get());
    injectSyncAdapterHelper(instance, syncAdapterHelperProvider.get());
    injectNotificationHelper(instance, notificationHelperProvider.get());
  }

  // Writes the package-private field directly, which is why this injector sits in the service's
  // package. The annotation names the exact field it targets.
  @InjectedFieldSignature("com.minonia.mobilecomponents.android.clientsync.SyncAdapterIntentService.syncAdapterHelper")
  public static void injectSyncAdapterHelper(SyncAdapterIntentService instance,
      SyncAdapterHelper syncAdapterHelper) {
    instance.syncAdapterHelper = syncAdapterHelper;
  }

  // Same direct field write for notificationHelper, which startForegroundCompatible reads.
  @InjectedFieldSignature("com.minonia.mobilecomponents.android.clientsync.SyncAdapterIntentService.notificationHelper")
  public static void injectNotificationHelper(SyncAdapterIntentService instance,
      NotificationHelper notificationHelper) {
    instance.notificationHelper = notificationHelper;
  }
}
