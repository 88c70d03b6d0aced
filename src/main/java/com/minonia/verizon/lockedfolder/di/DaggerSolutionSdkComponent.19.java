package com.minonia.verizon.lockedfolder.di;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.bridato.syncdrive.android.model.actions.UploadBroadcastReceiver;
import com.bridato.syncdrive.android.model.application.TimeChange;
import com.bridato.syncdrive.android.model.application.TimeChangeReceiver;
import com.bridato.syncdrive.android.model.application.TimeChangeReceiver_MembersInjector;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.storage.SdCardBroadcastReceiver;
import com.bridato.syncdrive.android.model.configuration.storage.SdCardBroadcastReceiverDelegate;
import com.bridato.syncdrive.android.model.configuration.storage.SdCardBroadcastReceiver_MembersInjector;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.UsageManager;
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPointImpl;
import com.bridato.syncdrive.android.model.nab.AccountAuthenticatorService;
import com.bridato.syncdrive.android.model.nab.AccountAuthenticatorService_MembersInjector;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.util.AlarmReceiver;
import com.bridato.syncdrive.android.model.util.AlarmReceiver_MembersInjector;
import com.bridato.syncdrive.android.model.util.BootReceiver;
import com.bridato.syncdrive.android.model.util.BootReceiverListener;
import com.bridato.syncdrive.android.model.util.BootReceiver_MembersInjector;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.SdCardMountedReadOnlyReceiver;
import com.bridato.syncdrive.android.model.util.SdCardMountedReadOnlyReceiver_MembersInjector;
import com.bridato.syncdrive.android.model.util.StorageUpgradeAlarmBroadcastReceiver;
import com.bridato.syncdrive.android.model.util.StorageUpgradeAlarmBroadcastReceiver_MembersInjector;
import com.bridato.syncdrive.android.model.util.StorageUpgradeNotificationUtil;
import com.minonia.android.accounts.AndroidAccountHelper;
import com.minonia.android.appconfigs.AppConfigReceiver;
import com.minonia.android.appconfigs.AppConfigReceiver_MembersInjector;
import com.minonia.android.appconfigs.api.AppConfigHandler;
import com.minonia.android.common.injection.InjectedService_MembersInjector;
import com.minonia.android.coroutines.CoroutineContextProvider;
import com.minonia.android.di.ModelComponentsInjectors_ContributeAccountAuthenticatorService$model_release;
import com.minonia.android.di.ModelComponentsInjectors_ContributeAlarmReceiver$model_release;
import com.minonia.android.di.ModelComponentsInjectors_ContributeAppConfigReceiver$model_release;
import com.minonia.android.di.ModelComponentsInjectors_ContributeBootReceiver$model_release;
import com.minonia.android.di.ModelComponentsInjectors_ContributeHandsetStorageOtherMicroSDCardBroadcastReceiver$model_release;
import com.minonia.android.di.ModelComponentsInjectors_ContributeSdCardBroadcastReceiver$model_release;
import com.minonia.android.di.ModelComponentsInjectors_ContributeSdCardMountedReadOnlyReceiver$model_release;
import com.minonia.android.di.ModelComponentsInjectors_ContributeStorageUpgradeAlarmBroadcastReceiver$model_release;
import com.minonia.android.di.ModelComponentsInjectors_ContributeTimeChangeReceiver$model_release;
import com.minonia.android.di.ModelComponentsInjectors_ContributeUploadBroadcastReceiver$model_release;
import com.minonia.android.notification.NotificationManager;
import com.minonia.android.notification.actionservice.NotificationActionActivity;
import com.minonia.android.notification.actionservice.NotificationActionActivity_MembersInjector;
import com.minonia.android.notification.actionservice.NotificationActionServices;
import com.minonia.android.notification.dagger.NotificationComponentsInjectors_ContributeNotificationActionActivity;
import com.minonia.android.util.Log;
import com.minonia.android.util.PackageNameHelper;
import com.minonia.mobilecomponents.android.storage.HandsetStorageOther;
import com.minonia.mobilecomponents.android.storage.HandsetStorageOther_MicroSDCardBroadcastReceiver_MembersInjector;
import com.minonia.mobilecomponents.android.storage.Storage;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.di.VzPrivateFolderUxComponentInjectors_ContributeMakePrivateActivity;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.makeprivate.view.MakePrivateActivity;
import com.minonia.nab.sync.NabSyncManager;
import dagger.internal.DaggerGenerated;

/*
 * Generated wiring for the solution SDK's dependencies. These subcomponents cover
 * broadcast receivers, the notification action activity and the make-private
 * activity, each injecting its target from the shared component implementation.
 */
@DaggerGenerated
public final class DaggerSolutionSdkComponent {
  /**
   * Field-injects an AccountAuthenticatorService. Android creates service instances itself, so
   * dependencies are assigned to fields after construction rather than passed to a constructor.
   */
  public static final class AccountAuthenticatorServiceSubcomponentImpl
      implements ModelComponentsInjectors_ContributeAccountAuthenticatorService$model_release.AccountAuthenticatorServiceSubcomponent {
    private final SolutionSdkComponentImpl solutionSdkComponentImpl;

    private AccountAuthenticatorServiceSubcomponentImpl(
        SolutionSdkComponentImpl solutionSdkComponentImpl, AccountAuthenticatorService service) {
      this.solutionSdkComponentImpl = solutionSdkComponentImpl;


    }

    @Override
    public void inject(AccountAuthenticatorService service) {
      // Delegates to the private helper and drops the returned instance. The object passed in is
      // modified in place.
      injectAccountAuthenticatorService(service);
    }

    /**
     * Returns the same instance it was given, so calls can be chained. The annotation marks
     * discarding that return value as intended, which is what inject() does.
     */
    @CanIgnoreReturnValue
    private AccountAuthenticatorService injectAccountAuthenticatorService(
        AccountAuthenticatorService instance) {
      // Members declared on the InjectedService supertype are set before the subclass's own
      // members, so anything the supertype relies on is in place first. Keep this order when
      // adding lines. The log provider is queried once per field; whether both fields hold the
      // same Log instance depends on how that binding is scoped in the parent.
      InjectedService_MembersInjector.injectLog(instance, (Log) SolutionSdkComponentImpl.getLogProvider(solutionSdkComponentImpl).get());
      AccountAuthenticatorService_MembersInjector.injectMLog(instance, (Log) SolutionSdkComponentImpl.getLogProvider(solutionSdkComponentImpl).get());
      AccountAuthenticatorService_MembersInjector.injectMPackageNameHelper(instance, (PackageNameHelper) SolutionSdkComponentImpl.getPackageNameHelperProvider(solutionSdkComponentImpl).get());
      // This is the only field here that receives the provider itself rather than a value. The
      // service resolves the package signature helper on demand, and an unscoped binding would
      // hand it a fresh instance on each get().
      AccountAuthenticatorService_MembersInjector.injectMPackageSignatureHelperProvider(instance, SolutionSdkComponentImpl.getPackageSignatureHelperProvider(solutionSdkComponentImpl));
      AccountAuthenticatorService_MembersInjector.injectAndroidAccountHelper(instance, (AndroidAccountHelper) SolutionSdkComponentImpl.getAndroidAccountHelperProvider(solutionSdkComponentImpl).get());
      AccountAuthenticatorService_MembersInjector.injectNabSyncManager(instance, (NabSyncManager) SolutionSdkComponentImpl.getNabSyncManagerProvider(solutionSdkComponentImpl).get());
      AccountAuthenticatorService_MembersInjector.injectPreferencesEndPointImpl(instance, (PreferencesEndPointImpl) SolutionSdkComponentImpl.getPreferencesEndPointImplProvider(solutionSdkComponentImpl).get());
      AccountAuthenticatorService_MembersInjector.injectUsageManager(instance, (UsageManager) SolutionSdkComponentImpl.getUsageManagerProvider(solutionSdkComponentImpl).get());
      return instance;
    }
  }

  /**
   * Supplies an AppConfigReceiver with its config manager, config handler and log, all taken from
   * the parent component.
   */
  public static final class AppConfigReceiverSubcomponentImpl
      implements ModelComponentsInjectors_ContributeAppConfigReceiver$model_release.AppConfigReceiverSubcomponent {
    private final SolutionSdkComponentImpl solutionSdkComponentImpl;

    private final AppConfigReceiverSubcomponentImpl appConfigReceiverSubcomponentImpl = this;

    /**
     * The trailing int is never read. It only gives this public constructor a signature distinct
     * from the private two-argument one, which does the actual work.
     */
    public AppConfigReceiverSubcomponentImpl(SolutionSdkComponentImpl impl, AppConfigReceiver receiver,
        int accessMarker) {
      this(impl, receiver);
    }

    /**
     * The receiver argument is not stored. The subcomponent keeps only the parent, and every
     * binding it injects is resolved there at injection time.
     */
    private AppConfigReceiverSubcomponentImpl(SolutionSdkComponentImpl solutionSdkComponentImpl,
        AppConfigReceiver receiver) {
      this.solutionSdkComponentImpl = solutionSdkComponentImpl;


    }

    @Override
    public void inject(AppConfigReceiver receiver) {
      injectAppConfigReceiver(receiver);
    }

    @CanIgnoreReturnValue
    private AppConfigReceiver injectAppConfigReceiver(AppConfigReceiver instance) {
      // Each cast assumes the parent's provider yields exactly this type. A provider producing
      // anything else fails here with a ClassCastException at injection time, not at startup.
      AppConfigReceiver_MembersInjector.injectApiConfigManager(instance, (ApiConfigManager) SolutionSdkComponentImpl.getApiConfigManagerProvider(solutionSdkComponentImpl).get());
      AppConfigReceiver_MembersInjector.injectAppConfigHandler(instance, (AppConfigHandler) SolutionSdkComponentImpl.getAppConfigHandlerProvider(solutionSdkComponentImpl).get());
      AppConfigReceiver_MembersInjector.injectLog(instance, (Log) SolutionSdkComponentImpl.getLogProvider(solutionSdkComponentImpl).get());
      return instance;
    }
  }

  public static final class UploadBroadcastReceiverSubcomponentImpl
      implements ModelComponentsInjectors_ContributeUploadBroadcastReceiver$model_release.UploadBroadcastReceiverSubcomponent {
    private final SolutionSdkComponentImpl solutionSdkComponentImpl;

    private final UploadBroadcastReceiverSubcomponentImpl uploadBroadcastReceiverSubcomponentImpl = this;

    public UploadBroadcastReceiverSubcomponentImpl(SolutionSdkComponentImpl impl,
        UploadBroadcastReceiver receiver, int accessMarker) {
      this(impl, receiver);
    }

    private UploadBroadcastReceiverSubcomponentImpl(SolutionSdkComponentImpl solutionSdkComponentImpl,
        UploadBroadcastReceiver receiver) {
      this.solutionSdkComponentImpl = solutionSdkComponentImpl;


    }

    @Override
    public void inject(UploadBroadcastReceiver receiver) {
    }
  }

  /**
   * Gives an SdCardBroadcastReceiver its log and the delegate it hands SD card events to.
   */
  public static final class SdCardBroadcastReceiverSubcomponentImpl
      implements ModelComponentsInjectors_ContributeSdCardBroadcastReceiver$model_release.SdCardBroadcastReceiverSubcomponent {
    private final SolutionSdkComponentImpl solutionSdkComponentImpl;

    private final SdCardBroadcastReceiverSubcomponentImpl sdCardBroadcastReceiverSubcomponentImpl = this;

    public SdCardBroadcastReceiverSubcomponentImpl(SolutionSdkComponentImpl impl,
        SdCardBroadcastReceiver receiver, int accessMarker) {
      this(impl, receiver);
    }

    private SdCardBroadcastReceiverSubcomponentImpl(SolutionSdkComponentImpl solutionSdkComponentImpl,
        SdCardBroadcastReceiver receiver) {
      this.solutionSdkComponentImpl = solutionSdkComponentImpl;


    }

    @Override
    public void inject(SdCardBroadcastReceiver receiver) {
      injectSdCardBroadcastReceiver(receiver);
    }

    @CanIgnoreReturnValue
    private SdCardBroadcastReceiver injectSdCardBroadcastReceiver(SdCardBroadcastReceiver instance) {
      // The log is assigned before the delegate. Neither assignment reads the other, so the order
      // carries no dependency.
      SdCardBroadcastReceiver_MembersInjector.injectLog(instance, (Log) SolutionSdkComponentImpl.getLogProvider(solutionSdkComponentImpl).get());
      SdCardBroadcastReceiver_MembersInjector.injectSdCardBroadcastReceiverDelegate(instance, (SdCardBroadcastReceiverDelegate) SolutionSdkComponentImpl.getSdCardBroadcastReceiverDelegateProvider(solutionSdkComponentImpl).get());
      return instance;
    }
  }

  /**
   * Injects a TimeChangeReceiver, whose only dependency is the TimeChange binding from the parent.
   */
  public static final class TimeChangeReceiverSubcomponentImpl
      implements ModelComponentsInjectors_ContributeTimeChangeReceiver$model_release.TimeChangeReceiverSubcomponent {
    private final SolutionSdkComponentImpl solutionSdkComponentImpl;

    private final TimeChangeReceiverSubcomponentImpl timeChangeReceiverSubcomponentImpl = this;

    public TimeChangeReceiverSubcomponentImpl(SolutionSdkComponentImpl impl, TimeChangeReceiver receiver,
        int accessMarker) {
      this(impl, receiver);
    }

    private TimeChangeReceiverSubcomponentImpl(SolutionSdkComponentImpl solutionSdkComponentImpl,
        TimeChangeReceiver receiver) {
      this.solutionSdkComponentImpl = solutionSdkComponentImpl;


    }

    @Override
    public void inject(TimeChangeReceiver receiver) {
      injectTimeChangeReceiver(receiver);
    }

    @CanIgnoreReturnValue
    private TimeChangeReceiver injectTimeChangeReceiver(TimeChangeReceiver instance) {
      // Only the TimeChange field is set. The receiver gets no log from this subcomponent.
      TimeChangeReceiver_MembersInjector.injectMTimeChange(instance, (TimeChange) SolutionSdkComponentImpl.getTimeChangeProvider(solutionSdkComponentImpl).get());
      return instance;
    }
  }

  /**
   * Supplies a StorageUpgradeAlarmBroadcastReceiver with a log, the storage upgrade notification
   * helper and NabUtil, all obtained from the parent.
   */
  public static final class StorageUpgradeAlarmBroadcastReceiverSubcomponentImpl
      implements ModelComponentsInjectors_ContributeStorageUpgradeAlarmBroadcastReceiver$model_release.StorageUpgradeAlarmBroadcastReceiverSubcomponent {
    private final SolutionSdkComponentImpl solutionSdkComponentImpl;

    private final StorageUpgradeAlarmBroadcastReceiverSubcomponentImpl storageUpgradeAlarmBroadcastReceiverSubcomponentImpl = this;

    public StorageUpgradeAlarmBroadcastReceiverSubcomponentImpl(SolutionSdkComponentImpl impl,
        StorageUpgradeAlarmBroadcastReceiver receiver, int accessMarker) {
      this(impl, receiver);
    }

    private StorageUpgradeAlarmBroadcastReceiverSubcomponentImpl(
        SolutionSdkComponentImpl solutionSdkComponentImpl,
        StorageUpgradeAlarmBroadcastReceiver receiver) {
      this.solutionSdkComponentImpl = solutionSdkComponentImpl;


    }

    @Override
    public void inject(StorageUpgradeAlarmBroadcastReceiver receiver) {
      injectStorageUpgradeAlarmBroadcastReceiver(receiver);
    }

    @CanIgnoreReturnValue
    private StorageUpgradeAlarmBroadcastReceiver injectStorageUpgradeAlarmBroadcastReceiver(
        StorageUpgradeAlarmBroadcastReceiver instance) {
      StorageUpgradeAlarmBroadcastReceiver_MembersInjector.injectMLog(instance, (Log) SolutionSdkComponentImpl.getLogProvider(solutionSdkComponentImpl).get());
      StorageUpgradeAlarmBroadcastReceiver_MembersInjector.injectStorageUpgradeNotificationUtil(instance, (StorageUpgradeNotificationUtil) SolutionSdkComponentImpl.getStorageUpgradeNotificationUtilProvider(solutionSdkComponentImpl).get());
      StorageUpgradeAlarmBroadcastReceiver_MembersInjector.injectNabUtil(instance, (NabUtil) SolutionSdkComponentImpl.getNabUtilProvider(solutionSdkComponentImpl).get());
      return instance;
    }
  }

  /**
   * Gives an SdCardMountedReadOnlyReceiver both the DataStorage and the Storage bindings. These
   * are two separate provider lookups, not one shared object.
   */
  public static final class SdCardMountedReadOnlyReceiverSubcomponentImpl
      implements ModelComponentsInjectors_ContributeSdCardMountedReadOnlyReceiver$model_release.SdCardMountedReadOnlyReceiverSubcomponent {
    private final SolutionSdkComponentImpl solutionSdkComponentImpl;

    private final SdCardMountedReadOnlyReceiverSubcomponentImpl sdCardMountedReadOnlyReceiverSubcomponentImpl = this;

    public SdCardMountedReadOnlyReceiverSubcomponentImpl(SolutionSdkComponentImpl impl,
        SdCardMountedReadOnlyReceiver receiver, int accessMarker) {
      this(impl, receiver);
    }

    private SdCardMountedReadOnlyReceiverSubcomponentImpl(
        SolutionSdkComponentImpl solutionSdkComponentImpl,
        SdCardMountedReadOnlyReceiver receiver) {
      this.solutionSdkComponentImpl = solutionSdkComponentImpl;


    }

    @Override
    public void inject(SdCardMountedReadOnlyReceiver receiver) {
      injectSdCardMountedReadOnlyReceiver(receiver);
    }

    @CanIgnoreReturnValue
    private SdCardMountedReadOnlyReceiver injectSdCardMountedReadOnlyReceiver(
        SdCardMountedReadOnlyReceiver instance) {
      SdCardMountedReadOnlyReceiver_MembersInjector.injectMDataStorage(instance, (DataStorage) SolutionSdkComponentImpl.getDataStorageProvider(solutionSdkComponentImpl).get());
      // Storage is set after DataStorage. Both come from independent provider calls, so swapping
      // them changes nothing here.
      SdCardMountedReadOnlyReceiver_MembersInjector.injectMStorage(instance, (Storage) SolutionSdkComponentImpl.getStorageProvider(solutionSdkComponentImpl).get());
      return instance;
    }
  }

  /**
   * Targets the nested HandsetStorageOther.MicroSDCardBroadcastReceiver type, which receives only
   * a log.
   */
  public static final class MicroSDCardBroadcastReceiverSubcomponentImpl
      implements ModelComponentsInjectors_ContributeHandsetStorageOtherMicroSDCardBroadcastReceiver$model_release.MicroSDCardBroadcastReceiverSubcomponent {
    private final SolutionSdkComponentImpl solutionSdkComponentImpl;

    private final MicroSDCardBroadcastReceiverSubcomponentImpl microSDCardBroadcastReceiverSubcomponentImpl = this;

    public MicroSDCardBroadcastReceiverSubcomponentImpl(SolutionSdkComponentImpl impl,
        HandsetStorageOther.MicroSDCardBroadcastReceiver receiver, int accessMarker) {
      this(impl, receiver);
    }

    private MicroSDCardBroadcastReceiverSubcomponentImpl(
        SolutionSdkComponentImpl solutionSdkComponentImpl,
        HandsetStorageOther.MicroSDCardBroadcastReceiver receiver) {
      this.solutionSdkComponentImpl = solutionSdkComponentImpl;


    }

    @Override
    public void inject(HandsetStorageOther.MicroSDCardBroadcastReceiver receiver) {
      injectMicroSDCardBroadcastReceiver(receiver);
    }

    @CanIgnoreReturnValue
    private HandsetStorageOther.MicroSDCardBroadcastReceiver injectMicroSDCardBroadcastReceiver(
        HandsetStorageOther.MicroSDCardBroadcastReceiver instance) {
      HandsetStorageOther_MicroSDCardBroadcastReceiver_MembersInjector.injectMLog(instance, (Log) SolutionSdkComponentImpl.getLogProvider(solutionSdkComponentImpl).get());
      return instance;
    }
  }

  /**
   * Injects the model-layer AlarmReceiver with a log and its delegate.
   */
  public static final class ModelAlarmReceiverSubcomponentImpl
      implements ModelComponentsInjectors_ContributeAlarmReceiver$model_release.AlarmReceiverSubcomponent {
    private final SolutionSdkComponentImpl solutionSdkComponentImpl;

    private final ModelAlarmReceiverSubcomponentImpl modelAlarmReceiverSubcomponentImpl = this;

    public ModelAlarmReceiverSubcomponentImpl(SolutionSdkComponentImpl impl, AlarmReceiver receiver,
        int accessMarker) {
      this(impl, receiver);
    }

    private ModelAlarmReceiverSubcomponentImpl(
        SolutionSdkComponentImpl solutionSdkComponentImpl, AlarmReceiver receiver) {
      this.solutionSdkComponentImpl = solutionSdkComponentImpl;


    }

    @Override
    public void inject(AlarmReceiver receiver) {
      injectAlarmReceiver(receiver);
    }

    @CanIgnoreReturnValue
    private AlarmReceiver injectAlarmReceiver(AlarmReceiver instance) {
      AlarmReceiver_MembersInjector.injectLog(instance, (Log) SolutionSdkComponentImpl.getLogProvider(solutionSdkComponentImpl).get());
      // The alarm receiver delegate comes from a direct accessor on the parent rather than from a
      // provider, so no get() call or cast is involved.
      AlarmReceiver_MembersInjector.injectAlarmReceiverDelegate(instance, SolutionSdkComponentImpl.getAlarmReceiverDelegate(solutionSdkComponentImpl));
      return instance;
    }
  }

  /**
   * Injects a BootReceiver with the listener it notifies. The listener is the only dependency
   * resolved through the parent.
   */
  public static final class BootReceiverSubcomponentImpl
      implements ModelComponentsInjectors_ContributeBootReceiver$model_release.BootReceiverSubcomponent {
    private final SolutionSdkComponentImpl solutionSdkComponentImpl;

    private final BootReceiverSubcomponentImpl bootReceiverSubcomponentImpl = this;

    public BootReceiverSubcomponentImpl(SolutionSdkComponentImpl impl, BootReceiver receiver,
        int accessMarker) {
      this(impl, receiver);
    }

    private BootReceiverSubcomponentImpl(SolutionSdkComponentImpl solutionSdkComponentImpl,
        BootReceiver receiver) {
      this.solutionSdkComponentImpl = solutionSdkComponentImpl;


    }

    @Override
    public void inject(BootReceiver receiver) {
      injectBootReceiver(receiver);
    }

    @CanIgnoreReturnValue
    private BootReceiver injectBootReceiver(BootReceiver instance) {
      BootReceiver_MembersInjector.injectBootReceiverListener(instance, (BootReceiverListener) SolutionSdkComponentImpl.getBootReceiverListenerProvider(solutionSdkComponentImpl).get());
      return instance;
    }
  }

  /**
   * Supplies a NotificationActionActivity with notification action services, the notification
   * manager and a coroutine context provider.
   */
  public static final class NotificationActionActivitySubcomponentImpl
      implements NotificationComponentsInjectors_ContributeNotificationActionActivity.NotificationActionActivitySubcomponent {
    private final SolutionSdkComponentImpl solutionSdkComponentImpl;

    private final NotificationActionActivitySubcomponentImpl notificationActionActivitySubcomponentImpl = this;

    public NotificationActionActivitySubcomponentImpl(SolutionSdkComponentImpl impl,
        NotificationActionActivity activity, int accessMarker) {
      this(impl, activity);
    }

    private NotificationActionActivitySubcomponentImpl(
        SolutionSdkComponentImpl solutionSdkComponentImpl, NotificationActionActivity activity) {
      this.solutionSdkComponentImpl = solutionSdkComponentImpl;


    }

    @Override
    public void inject(NotificationActionActivity activity) {
      injectNotificationActionActivity(activity);
    }

    @CanIgnoreReturnValue
    private NotificationActionActivity injectNotificationActionActivity(
        NotificationActionActivity instance) {
      // The action services and the notification manager come from parent providers, unlike the
      // coroutine context provider built just below.
      NotificationActionActivity_MembersInjector.injectNotificationActionServices(instance, (NotificationActionServices) SolutionSdkComponentImpl.getNotificationActionServicesProvider(solutionSdkComponentImpl).get());
      NotificationActionActivity_MembersInjector.injectNotificationManager(instance, (NotificationManager) SolutionSdkComponentImpl.getNotificationManagerProvider(solutionSdkComponentImpl).get());
      // A new CoroutineContextProvider is constructed on every injection instead of being taken
      // from the parent. Each activity instance therefore holds its own, and none is shared
      // between activities.
      NotificationActionActivity_MembersInjector.injectCoroutineContextProvider(instance, new CoroutineContextProvider());
      return instance;
    }
  }

  /**
   * Subcomponent for MakePrivateActivity. As with the receivers, the activity passed to the
   * constructor is not kept, and only the parent reference is stored.
   */
  public static final class MakePrivateActivitySubcomponentImpl
      implements VzPrivateFolderUxComponentInjectors_ContributeMakePrivateActivity.MakePrivateActivitySubcomponent {
    private final SolutionSdkComponentImpl solutionSdkComponentImpl;

    private final MakePrivateActivitySubcomponentImpl makePrivateActivitySubcomponentImpl = this;

    public MakePrivateActivitySubcomponentImpl(SolutionSdkComponentImpl impl, MakePrivateActivity activity,
        int accessMarker) {
      this(impl, activity);
    }

    private MakePrivateActivitySubcomponentImpl(
        SolutionSdkComponentImpl solutionSdkComponentImpl, MakePrivateActivity activity) {
      this.solutionSdkComponentImpl = solutionSdkComponentImpl;


    }

    @Override
    public void inject(MakePrivateActivity activity) {
      injectMakePrivateActivity(activity);
    }
  }
}
