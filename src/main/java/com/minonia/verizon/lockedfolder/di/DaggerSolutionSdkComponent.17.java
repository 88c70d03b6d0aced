package com.minonia.verizon.lockedfolder.di;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.bridato.syncdrive.android.model.actions.UploadBroadcastReceiver;
import com.bridato.syncdrive.android.model.application.TimeChangeReceiver;
import com.bridato.syncdrive.android.model.permission.PermissionNotificationCancelledReceiver;
import com.bridato.syncdrive.android.model.util.SdCardMountedReadOnlyReceiver;
import com.bridato.syncdrive.android.model.util.StorageUpgradeAlarmBroadcastReceiver;
import com.bridato.syncdrive.android.model.util.sync.SyncService;
import com.bridato.syncdrive.android.model.util.sync.WaitForWifiService;
import com.minonia.android.analytics.service.localytics.LocalyticsComponentsInjectors_ContributeCustomLocalyticsInboxFragment;
import com.minonia.android.analytics.service.localytics.LocalyticsComponentsInjectors_ContributeLocalyticsInboxDetailActivity;
import com.minonia.android.analytics.service.localytics.LocalyticsComponentsInjectors_ContributeLocalyticsInboxFragment;
import com.minonia.android.analytics.service.localytics.LocalyticsInboxDetailActivity;
import com.minonia.android.analytics.service.localytics.LocalyticsInboxDetailActivity_MembersInjector;
import com.minonia.android.analytics.service.localytics.LocalyticsInboxFragment;
import com.minonia.android.analytics.service.localytics.LocalyticsInboxFragment_MembersInjector;
import com.minonia.android.analytics.service.localytics.LocalyticsService;
import com.minonia.android.analytics.service.localytics.appInbox.CustomLocalyticsInboxFragment;
import com.minonia.android.analytics.service.localytics.appInbox.CustomLocalyticsInboxFragment_MembersInjector;
import com.minonia.android.analytics.service.localytics.appInbox.CustomLocalyticsInboxViewModel;
import com.minonia.android.auth.AuthVzComponentsInjectors_ContributeVzSamlLoginFragment;
import com.minonia.android.auth.saml.widgets.VzSamlLoginFragment;
import com.minonia.android.auth.saml.widgets.VzSamlLoginFragment_MembersInjector;
import com.minonia.android.common.injection.InjectedService_MembersInjector;
import com.minonia.android.common.service.ServiceHelper;
import com.minonia.android.coroutines.CoroutineContextProvider;
import com.minonia.android.di.ModelComponentsInjectors_ContributeRestoreForeGroundService$model_release;
import com.minonia.android.features.logout.WipeService;
import com.minonia.android.features.restore.RestoreForeGroundService;
import com.minonia.android.network.NetworkManager;
import com.minonia.android.notification.actionservice.NotificationActionActivity;
import com.minonia.android.push.messaging.AndroidFirebaseMessagingService;
import com.minonia.android.push.messaging.AndroidFirebaseMessagingService_MembersInjector;
import com.minonia.android.push.messaging.FirebaseMessagingUtils;
import com.minonia.android.push.messaging.dagger.FirebaseMessagingComponentsInjectors_ContributeAppFirebaseMessagingService;
import com.minonia.android.util.Log;
import com.minonia.android.util.StringToDateConverter;
import com.minonia.authentication.api.AuthenticationView;
import com.minonia.mobilecomponents.android.clientsync.SyncAdapterIntentService;
import com.minonia.mobilecomponents.android.clientsync.provider.VaultProvider;
import com.minonia.mobilecomponents.android.dvtransfer.dagger.DvtComponentsInjectors_ContributeServiceUnavailableHandlerAlarmReceiver$dvtransfer_release;
import com.minonia.mobilecomponents.android.dvtransfer.dagger.DvtComponentsInjectors_ContributeUploadQueueService$dvtransfer_release;
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadManagerFactory;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadQueueService;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadQueueService_MembersInjector;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadQueueState;
import com.minonia.mobilecomponents.android.dvtransfer.util.ServiceUnavailableHandler;
import com.minonia.mobilecomponents.android.dvtransfer.util.ServiceUnavailableHandler_AlarmReceiver_MembersInjector;
import com.minonia.mobilecomponents.android.storage.HandsetStorageOther;
import com.minonia.vzauthentication.ApplicationAuthenticationServiceExt;
import com.minonia.vzauthentication.dependencies.IAuthInterface;
import com.minonia.vzauthentication.di.ComponentsInjectors_ContributeAuthActivity;
import com.minonia.vzauthentication.view.VZAuthActivity;
import com.minonia.vzauthentication.view.VZAuthActivity_MembersInjector;
import dagger.internal.DaggerGenerated;

/**
 * Holds the component implementation and one subcomponent per Android type contributed through the
 * dagger.android injectors. Each subcomponent holds only its parent and resolves every member from
 * the parent's providers at inject time.
 */
@DaggerGenerated
public final class DaggerSolutionSdkComponent {

  /**
   * Each interface method forwards to a private helper with a numbered suffix. The suffix keeps
   * helpers apart for types that share a simple name, such as the two SyncService classes handled
   * below.
   */
  public static final class SolutionSdkComponentImpl implements SolutionSdkComponent {

    @Override
    public void injectSyncAdapterIntentService(SyncAdapterIntentService service) {
      injectSyncAdapterIntentService2(service);
    }

    @Override
    public void injectVaultProvider(VaultProvider provider) {
      injectVaultProvider2(provider);
    }

    @Override
    public void injectMicroSDCardBroadcastReceiver(HandsetStorageOther.MicroSDCardBroadcastReceiver receiver) {
      injectMicroSDCardBroadcastReceiver2(receiver);
    }

    @Override
    public void injectSdCardMountedReadOnlyReceiver(SdCardMountedReadOnlyReceiver receiver) {
      injectSdCardMountedReadOnlyReceiver2(receiver);
    }

    /**
     * This alarm receiver can also be injected through
     * ServiceUnavailableHandlerAlarmReceiverSubcomponentImpl. This method goes through its own
     * helper, so a dependency added on one path is not picked up by the other.
     */
    @Override
    public void injectServiceUnavailableHandlerAlarmReceiver(ServiceUnavailableHandler.AlarmReceiver receiver) {
      injectAlarmReceiver3(receiver);
    }

    /**
     * This SyncService is the clientsync class, written in full because the imported SyncService
     * is the one in the model util sync package. The two route to different helpers.
     */
    @Override
    public void injectDvSyncService(com.minonia.mobilecomponents.android.clientsync.SyncService service) {
      injectSyncService3(service);
    }

    /**
     * As with the alarm receiver, UploadQueueService also has a subcomponent path below with its
     * own injection helper.
     */
    @Override
    public void injectUploadQueueService(UploadQueueService service) {
      injectUploadQueueService2(service);
    }

    @Override
    public void injectTimeChangeReceiver(TimeChangeReceiver receiver) {
      injectTimeChangeReceiver2(receiver);
    }

    @Override
    public void injectUploadBroadcastReceiver(UploadBroadcastReceiver receiver) {
    }

    @Override
    public void injectPermissionNotificationCancelledReceiver(PermissionNotificationCancelledReceiver receiver) {
      injectPermissionNotificationCancelledReceiver2(receiver);
    }

    /**
     * Here SyncService is the imported model util sync class, not the clientsync one handled by
     * injectDvSyncService.
     */
    @Override
    public void injectSyncService(SyncService service) {
      injectSyncService2(service);
    }

    @Override
    public void injectWaitForWifiService(WaitForWifiService service) {
      injectWaitForWifiService2(service);
    }

    @Override
    public void injectWipeService(WipeService service) {
      injectWipeService2(service);
    }

    @Override
    public void injectRestoreForeGroundService(RestoreForeGroundService service) {
      injectRestoreForeGroundService2(service);
    }

    @Override
    public void injectStorageUpgradeAlarmBroadcastReceiver(StorageUpgradeAlarmBroadcastReceiver receiver) {
      injectStorageUpgradeAlarmBroadcastReceiver2(receiver);
    }

    /**
     * The interface method is named for NotificationActivity, but the parameter and the helper
     * both take NotificationActionActivity.
     */
    @Override
    public void injectNotificationActivity(NotificationActionActivity activity) {
      injectNotificationActionActivity(activity);
    }
  }

  /**
   * Subcomponent for AndroidFirebaseMessagingService. It supplies Log and FirebaseMessagingUtils
   * from the parent component.
   */
  public static final class AndroidFirebaseMessagingServiceSubcomponentImpl implements FirebaseMessagingComponentsInjectors_ContributeAppFirebaseMessagingService.AndroidFirebaseMessagingServiceSubcomponent {
    private final AndroidFirebaseMessagingServiceSubcomponentImpl androidFirebaseMessagingServiceSubcomponentImpl = this;

    private final SolutionSdkComponentImpl solutionSdkComponentImpl;

    /**
     * The service passed in is not stored. Only the parent is kept, and the instance arrives again
     * through inject.
     */
    private AndroidFirebaseMessagingServiceSubcomponentImpl(
        SolutionSdkComponentImpl solutionSdkComponentImpl, AndroidFirebaseMessagingService service) {
      this.solutionSdkComponentImpl = solutionSdkComponentImpl;
    }

    @Override
    public void inject(AndroidFirebaseMessagingService service) {
      injectAndroidFirebaseMessagingService(service);
    }

    /**
     * Sets fields on the given object in place and returns that same object. inject discards the
     * result, which the annotation permits.
     */
    @CanIgnoreReturnValue
    private AndroidFirebaseMessagingService injectAndroidFirebaseMessagingService(
        AndroidFirebaseMessagingService instance) {
      // Each get() is a separate lookup on the parent's provider. Whether injections share one
      // instance depends on how that binding is scoped.
      AndroidFirebaseMessagingService_MembersInjector.injectLog(instance, (Log) SolutionSdkComponentImpl.getLogProvider(solutionSdkComponentImpl).get());
      AndroidFirebaseMessagingService_MembersInjector.injectFirebaseMessagingUtils(instance, (FirebaseMessagingUtils) SolutionSdkComponentImpl.getFirebaseMessagingUtilsProvider(solutionSdkComponentImpl).get());
      return instance;
    }
  }

  /**
   * Subcomponent path for the alarm receiver. The component also reaches the same type through
   * injectServiceUnavailableHandlerAlarmReceiver.
   */
  public static final class ServiceUnavailableHandlerAlarmReceiverSubcomponentImpl implements DvtComponentsInjectors_ContributeServiceUnavailableHandlerAlarmReceiver$dvtransfer_release.AlarmReceiverSubcomponent {
    private final ServiceUnavailableHandlerAlarmReceiverSubcomponentImpl serviceUnavailableHandlerAlarmReceiverSubcomponentImpl = this;

    private final SolutionSdkComponentImpl solutionSdkComponentImpl;

    private ServiceUnavailableHandlerAlarmReceiverSubcomponentImpl(
        SolutionSdkComponentImpl solutionSdkComponentImpl, ServiceUnavailableHandler.AlarmReceiver receiver) {
      this.solutionSdkComponentImpl = solutionSdkComponentImpl;
    }

    @Override
    public void inject(ServiceUnavailableHandler.AlarmReceiver receiver) {
      injectAlarmReceiver(receiver);
    }

    @CanIgnoreReturnValue
    private ServiceUnavailableHandler.AlarmReceiver injectAlarmReceiver(
        ServiceUnavailableHandler.AlarmReceiver instance) {
      ServiceUnavailableHandler_AlarmReceiver_MembersInjector.injectMLog(instance, (Log) SolutionSdkComponentImpl.getLogProvider(solutionSdkComponentImpl).get());
      ServiceUnavailableHandler_AlarmReceiver_MembersInjector.injectUploadManagerFactory(instance, (UploadManagerFactory) SolutionSdkComponentImpl.getUploadManagerFactoryProvider(solutionSdkComponentImpl).get());
      return instance;
    }
  }

  /**
   * Subcomponent path for UploadQueueService. The component also reaches the same type through
   * injectUploadQueueService.
   */
  public static final class UploadQueueServiceSubcomponentImpl implements DvtComponentsInjectors_ContributeUploadQueueService$dvtransfer_release.UploadQueueServiceSubcomponent {
    private final UploadQueueServiceSubcomponentImpl uploadQueueServiceSubcomponentImpl = this;

    private final SolutionSdkComponentImpl solutionSdkComponentImpl;

    private UploadQueueServiceSubcomponentImpl(
        SolutionSdkComponentImpl solutionSdkComponentImpl, UploadQueueService service) {
      this.solutionSdkComponentImpl = solutionSdkComponentImpl;
    }

    @Override
    public void inject(UploadQueueService service) {
      injectUploadQueueService(service);
    }

    @CanIgnoreReturnValue
    private UploadQueueService injectUploadQueueService(UploadQueueService instance) {
      // Log is set twice: first through InjectedService_MembersInjector for the inherited member,
      // then through UploadQueueService_MembersInjector for the class's own member. Dagger injects
      // supertype members before subtype members, so keep this order. The two get() calls are
      // separate and give one shared Log only if the binding is scoped.
      InjectedService_MembersInjector.injectLog(instance, (Log) SolutionSdkComponentImpl.getLogProvider(solutionSdkComponentImpl).get());
      UploadQueueService_MembersInjector.injectLog(instance, (Log) SolutionSdkComponentImpl.getLogProvider(solutionSdkComponentImpl).get());
      // The upload queue state, configuration and upload manager factory all come from the parent.
      // The alarm receiver subcomponent draws on the same upload manager factory provider.
      UploadQueueService_MembersInjector.injectUploadQueueState(instance, (UploadQueueState) SolutionSdkComponentImpl.getUploadQueueStateProvider(solutionSdkComponentImpl).get());
      UploadQueueService_MembersInjector.injectDvtConfigurable(instance, (DvtConfigurable) SolutionSdkComponentImpl.getDvtConfigurableImplProvider(solutionSdkComponentImpl).get());
      UploadQueueService_MembersInjector.injectUploadManagerFactory(instance, (UploadManagerFactory) SolutionSdkComponentImpl.getUploadManagerFactoryProvider(solutionSdkComponentImpl).get());
      UploadQueueService_MembersInjector.injectServiceHelper(instance, (ServiceHelper) SolutionSdkComponentImpl.getServiceHelperProvider(solutionSdkComponentImpl).get());
      return instance;
    }
  }

  public static final class RestoreForeGroundServiceSubcomponentImpl implements ModelComponentsInjectors_ContributeRestoreForeGroundService$model_release.RestoreForeGroundServiceSubcomponent {
    private final RestoreForeGroundServiceSubcomponentImpl restoreForeGroundServiceSubcomponentImpl = this;

    private final SolutionSdkComponentImpl solutionSdkComponentImpl;

    private RestoreForeGroundServiceSubcomponentImpl(
        SolutionSdkComponentImpl solutionSdkComponentImpl, RestoreForeGroundService service) {
      this.solutionSdkComponentImpl = solutionSdkComponentImpl;
    }

    @Override
    public void inject(RestoreForeGroundService service) {
      injectRestoreForeGroundService(service);
    }
  }

  public static final class VzSamlLoginFragmentSubcomponentImpl implements AuthVzComponentsInjectors_ContributeVzSamlLoginFragment.VzSamlLoginFragmentSubcomponent {
    private final VzSamlLoginFragmentSubcomponentImpl vzSamlLoginFragmentSubcomponentImpl = this;

    private final SolutionSdkComponentImpl solutionSdkComponentImpl;

    private VzSamlLoginFragmentSubcomponentImpl(
        SolutionSdkComponentImpl solutionSdkComponentImpl, VzSamlLoginFragment fragment) {
      this.solutionSdkComponentImpl = solutionSdkComponentImpl;
    }

    @Override
    public void inject(VzSamlLoginFragment fragment) {
      injectVzSamlLoginFragment(fragment);
    }

    @CanIgnoreReturnValue
    private VzSamlLoginFragment injectVzSamlLoginFragment(VzSamlLoginFragment instance) {
      VzSamlLoginFragment_MembersInjector.injectLog(instance, (Log) SolutionSdkComponentImpl.getLogProvider(solutionSdkComponentImpl).get());
      return instance;
    }
  }

  public static final class LocalyticsInboxDetailActivitySubcomponentImpl implements LocalyticsComponentsInjectors_ContributeLocalyticsInboxDetailActivity.LocalyticsInboxDetailActivitySubcomponent {
    private final LocalyticsInboxDetailActivitySubcomponentImpl localyticsInboxDetailActivitySubcomponentImpl = this;

    private final SolutionSdkComponentImpl solutionSdkComponentImpl;

    private LocalyticsInboxDetailActivitySubcomponentImpl(
        SolutionSdkComponentImpl solutionSdkComponentImpl, LocalyticsInboxDetailActivity activity) {
      this.solutionSdkComponentImpl = solutionSdkComponentImpl;
    }

    @Override
    public void inject(LocalyticsInboxDetailActivity activity) {
      injectLocalyticsInboxDetailActivity(activity);
    }

    @CanIgnoreReturnValue
    private LocalyticsInboxDetailActivity injectLocalyticsInboxDetailActivity(
        LocalyticsInboxDetailActivity instance) {
      LocalyticsInboxDetailActivity_MembersInjector.injectAnalyticsService(instance, (LocalyticsService) SolutionSdkComponentImpl.getLocalyticsServiceProvider(solutionSdkComponentImpl).get());
      return instance;
    }
  }

  public static final class LocalyticsInboxFragmentSubcomponentImpl implements LocalyticsComponentsInjectors_ContributeLocalyticsInboxFragment.LocalyticsInboxFragmentSubcomponent {
    private final LocalyticsInboxFragmentSubcomponentImpl localyticsInboxFragmentSubcomponentImpl = this;

    private final SolutionSdkComponentImpl solutionSdkComponentImpl;

    private LocalyticsInboxFragmentSubcomponentImpl(
        SolutionSdkComponentImpl solutionSdkComponentImpl, LocalyticsInboxFragment fragment) {
      this.solutionSdkComponentImpl = solutionSdkComponentImpl;
    }

    @Override
    public void inject(LocalyticsInboxFragment fragment) {
      injectLocalyticsInboxFragment(fragment);
    }

    @CanIgnoreReturnValue
    private LocalyticsInboxFragment injectLocalyticsInboxFragment(LocalyticsInboxFragment instance) {
      // The thumbnail service comes from a getter on the parent rather than from a provider's
      // get(). CustomLocalyticsInboxFragment receives it the same way.
      LocalyticsInboxFragment_MembersInjector.injectThumbnailService(instance, SolutionSdkComponentImpl.getThumbnailService(solutionSdkComponentImpl));
      LocalyticsInboxFragment_MembersInjector.injectStringToDateConverter(instance, (StringToDateConverter) SolutionSdkComponentImpl.getStringToDateConverterProvider(solutionSdkComponentImpl).get());
      return instance;
    }
  }

  public static final class CustomLocalyticsInboxFragmentSubcomponentImpl implements LocalyticsComponentsInjectors_ContributeCustomLocalyticsInboxFragment.CustomLocalyticsInboxFragmentSubcomponent {
    private final CustomLocalyticsInboxFragmentSubcomponentImpl customLocalyticsInboxFragmentSubcomponentImpl = this;

    private final SolutionSdkComponentImpl solutionSdkComponentImpl;

    private CustomLocalyticsInboxFragmentSubcomponentImpl(
        SolutionSdkComponentImpl solutionSdkComponentImpl, CustomLocalyticsInboxFragment fragment) {
      this.solutionSdkComponentImpl = solutionSdkComponentImpl;
    }

    @Override
    public void inject(CustomLocalyticsInboxFragment fragment) {
      injectCustomLocalyticsInboxFragment(fragment);
    }

    /**
     * Injects the same two members as LocalyticsInboxFragment, plus a view model built here rather
     * than taken from the parent.
     */
    @CanIgnoreReturnValue
    private CustomLocalyticsInboxFragment injectCustomLocalyticsInboxFragment(
        CustomLocalyticsInboxFragment instance) {
      CustomLocalyticsInboxFragment_MembersInjector.injectThumbnailService(instance, SolutionSdkComponentImpl.getThumbnailService(solutionSdkComponentImpl));
      CustomLocalyticsInboxFragment_MembersInjector.injectStringToDateConverter(instance, (StringToDateConverter) SolutionSdkComponentImpl.getStringToDateConverterProvider(solutionSdkComponentImpl).get());
      // A new view model is built on every inject call, so each fragment instance gets its own.
      // Nothing in this class caches it between calls.
      CustomLocalyticsInboxFragment_MembersInjector.injectCustomLocalyticsInboxViewModel(instance, customLocalyticsInboxViewModel());
      return instance;
    }

    /**
     * Builds the view model by direct construction, with a fresh CoroutineContextProvider each
     * time and the LocalyticsService from the parent's provider.
     */
    private CustomLocalyticsInboxViewModel customLocalyticsInboxViewModel() {
      return new CustomLocalyticsInboxViewModel(new CoroutineContextProvider(), (LocalyticsService) SolutionSdkComponentImpl.getLocalyticsServiceProvider(solutionSdkComponentImpl).get());
    }
  }

  public static final class VZAuthActivitySubcomponentImpl implements ComponentsInjectors_ContributeAuthActivity.VZAuthActivitySubcomponent {
    private final VZAuthActivitySubcomponentImpl vZAuthActivitySubcomponentImpl = this;

    private final SolutionSdkComponentImpl solutionSdkComponentImpl;

    private VZAuthActivitySubcomponentImpl(
        SolutionSdkComponentImpl solutionSdkComponentImpl, VZAuthActivity activity) {
      this.solutionSdkComponentImpl = solutionSdkComponentImpl;
    }

    @Override
    public void inject(VZAuthActivity activity) {
      injectVZAuthActivity(activity);
    }

    @CanIgnoreReturnValue
    private VZAuthActivity injectVZAuthActivity(VZAuthActivity instance) {
      // Each value is fetched from the parent when the activity is injected. Every provider
      // reached here must therefore be ready by then.
      VZAuthActivity_MembersInjector.injectAuthenticationView(instance, (AuthenticationView) SolutionSdkComponentImpl.getAuthenticationViewProvider(solutionSdkComponentImpl).get());
      // The member injected as NabUtil receives the value from getVZAuthenticationUtil.
      VZAuthActivity_MembersInjector.injectNabUtil(instance, SolutionSdkComponentImpl.getVZAuthenticationUtil(solutionSdkComponentImpl));
      VZAuthActivity_MembersInjector.injectApplicationAuthenticationServiceExt(instance, (ApplicationAuthenticationServiceExt) SolutionSdkComponentImpl.getVZAuthenticationServiceProvider(solutionSdkComponentImpl).get());
      VZAuthActivity_MembersInjector.injectNetworkManager(instance, (NetworkManager) SolutionSdkComponentImpl.getNetworkManagerProvider(solutionSdkComponentImpl).get());
      // Gives the activity the component's dispatching injector. That injector maps types to
      // subcomponent factories such as those in this file, so objects the activity hosts can be
      // injected from the same graph.
      VZAuthActivity_MembersInjector.injectAndroidInjector(instance, SolutionSdkComponentImpl.getDispatchingAndroidInjectorOfObject(solutionSdkComponentImpl));
      VZAuthActivity_MembersInjector.injectIAuthInterface(instance, (IAuthInterface) SolutionSdkComponentImpl.getIAuthInterfaceProvider(solutionSdkComponentImpl).get());
      return instance;
    }
  }
}
