package com.minonia.verizon.lockedfolder.di;

import com.bridato.syncdrive.android.model.actions.UploadBroadcastReceiver;
import com.bridato.syncdrive.android.model.application.TimeChangeReceiver;
import com.bridato.syncdrive.android.model.configuration.storage.SdCardBroadcastReceiver;
import com.bridato.syncdrive.android.model.nab.AccountAuthenticatorService;
import com.bridato.syncdrive.android.model.util.AlarmReceiver;
import com.bridato.syncdrive.android.model.util.BootReceiver;
import com.bridato.syncdrive.android.model.util.SdCardMountedReadOnlyReceiver;
import com.bridato.syncdrive.android.model.util.StorageUpgradeAlarmBroadcastReceiver;
import com.bridato.syncdrive.android.model.util.sync.SyncService;
import com.minonia.android.Id3Activity;
import com.minonia.android.appconfigs.AppConfigReceiver;
import com.minonia.android.di.Id3componentInjectors_ContributeId3Activity$id3_android_release;
import com.minonia.android.di.ModelComponentsInjectors_ContributeAccountAuthenticatorService$model_release;
import com.minonia.android.di.ModelComponentsInjectors_ContributeAlarmReceiver$model_release;
import com.minonia.android.di.ModelComponentsInjectors_ContributeAppConfigReceiver$model_release;
import com.minonia.android.di.ModelComponentsInjectors_ContributeBackupService$model_release;
import com.minonia.android.di.ModelComponentsInjectors_ContributeBootReceiver$model_release;
import com.minonia.android.di.ModelComponentsInjectors_ContributeHandsetStorageOtherMicroSDCardBroadcastReceiver$model_release;
import com.minonia.android.di.ModelComponentsInjectors_ContributeSdCardBroadcastReceiver$model_release;
import com.minonia.android.di.ModelComponentsInjectors_ContributeSdCardMountedReadOnlyReceiver$model_release;
import com.minonia.android.di.ModelComponentsInjectors_ContributeStorageUpgradeAlarmBroadcastReceiver$model_release;
import com.minonia.android.di.ModelComponentsInjectors_ContributeSyncAdapterIntentService$model_release;
import com.minonia.android.di.ModelComponentsInjectors_ContributeSyncDvService$model_release;
import com.minonia.android.di.ModelComponentsInjectors_ContributeSyncService$model_release;
import com.minonia.android.di.ModelComponentsInjectors_ContributeTimeChangeReceiver$model_release;
import com.minonia.android.di.ModelComponentsInjectors_ContributeUploadBroadcastReceiver$model_release;
import com.minonia.android.notification.actionservice.NotificationActionActivity;
import com.minonia.android.notification.dagger.NotificationComponentsInjectors_ContributeNotificationActionActivity;
import com.minonia.android.uservalidation.di.UserValidationComponentsInjectors_ContributeUserValidationActivity$user_validation_release;
import com.minonia.android.uservalidation.view.UserValidationActivity;
import com.minonia.mobilecomponents.android.backup.BackupService;
import com.minonia.mobilecomponents.android.clientsync.SyncAdapterIntentService;
import com.minonia.mobilecomponents.android.storage.HandsetStorageOther;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.di.VzPrivateFolderUxComponentInjectors_ContributeMakePrivateActivity;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.di.VzPrivateFolderUxComponentInjectors_ContributeOttRegistrationActivity;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.makeprivate.view.MakePrivateActivity;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.ott.view.OttRegistrationActivity;
import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

/*
 * Factories that create the receiver, service and activity subcomponents
 * of the solution SDK component.
 */
@DaggerGenerated
public final class DaggerSolutionSdkComponent {
    /**
     * Binds the clientsync SyncService, not the model.util.sync SyncService handled by
     * MCI_CSS$__SyncServiceSubcomponentFactory below. The two classes share a simple name, so
     * create spells out the full package to keep the bindings apart.
     */
    public static final class MCI_CSDS$__SyncServiceSubcomponentFactory
            implements ModelComponentsInjectors_ContributeSyncDvService$model_release.SyncServiceSubcomponent.Factory {
        /**
         * Parent component handed to every subcomponent this factory creates; it is set once and
         * never replaced.
         */
        private final SolutionSdkComponentImpl solutionSdkComponentImpl;

        /**
         * The int argument is ignored; any value gives the same factory. This public form is the
         * way to build the factory from outside, since the one-argument constructor is private.
         */
        public MCI_CSDS$__SyncServiceSubcomponentFactory(SolutionSdkComponentImpl impl, int i) {
            this(impl);
        }

        private MCI_CSDS$__SyncServiceSubcomponentFactory(SolutionSdkComponentImpl solutionSdkComponentImpl) {
            this.solutionSdkComponentImpl = solutionSdkComponentImpl;
        }

        /**
         * Returns a new subcomponent on every call; nothing is cached, so two calls for the same
         * service give two separate subcomponents.
         */
        @Override
        public ModelComponentsInjectors_ContributeSyncDvService$model_release.SyncServiceSubcomponent create(com.minonia.mobilecomponents.android.clientsync.SyncService service) {
            // Throws NullPointerException on a null service, so no subcomponent is ever built
            // around a null instance.
            Preconditions.checkNotNull(service);
            // Passes 0 as the trailing argument, matching the pattern every factory in this class
            // follows.
            return new MCI_CSDS$__SyncServiceSubcomponentImpl(solutionSdkComponentImpl, service, 0);
        }
    }

    /**
     * Factory for the SyncAdapterIntentService subcomponent, tied to the same parent component as
     * the others here.
     */
    public static final class SyncAdapterIntentServiceSubcomponentFactory
            implements ModelComponentsInjectors_ContributeSyncAdapterIntentService$model_release.SyncAdapterIntentServiceSubcomponent.Factory {
        private final SolutionSdkComponentImpl solutionSdkComponentImpl;

        /**
         * The int argument is ignored and exists only to give a public constructor next to the
         * private one.
         */
        public SyncAdapterIntentServiceSubcomponentFactory(SolutionSdkComponentImpl impl, int i) {
            this(impl);
        }

        private SyncAdapterIntentServiceSubcomponentFactory(SolutionSdkComponentImpl solutionSdkComponentImpl) {
            this.solutionSdkComponentImpl = solutionSdkComponentImpl;
        }

        @Override
        public ModelComponentsInjectors_ContributeSyncAdapterIntentService$model_release.SyncAdapterIntentServiceSubcomponent create(SyncAdapterIntentService service) {
            // A null service fails here with NullPointerException before any subcomponent is
            // created.
            Preconditions.checkNotNull(service);
            return new SyncAdapterIntentServiceSubcomponentImpl(solutionSdkComponentImpl, service, 0);
        }
    }

    /**
     * Binds the model.util.sync SyncService imported at the top. Keep this type distinct from the
     * clientsync SyncService used by MCI_CSDS$__SyncServiceSubcomponentFactory, or the wrong
     * subcomponent would be built.
     */
    public static final class MCI_CSS$__SyncServiceSubcomponentFactory
            implements ModelComponentsInjectors_ContributeSyncService$model_release.SyncServiceSubcomponent.Factory {
        private final SolutionSdkComponentImpl solutionSdkComponentImpl;

        public MCI_CSS$__SyncServiceSubcomponentFactory(SolutionSdkComponentImpl impl, int i) {
            this(impl);
        }

        private MCI_CSS$__SyncServiceSubcomponentFactory(SolutionSdkComponentImpl solutionSdkComponentImpl) {
            this.solutionSdkComponentImpl = solutionSdkComponentImpl;
        }

        /**
         * Each call creates a fresh subcomponent bound to the given service.
         */
        @Override
        public ModelComponentsInjectors_ContributeSyncService$model_release.SyncServiceSubcomponent create(SyncService service) {
            // Null is rejected with NullPointerException.
            Preconditions.checkNotNull(service);
            return new MCI_CSS$__SyncServiceSubcomponentImpl(solutionSdkComponentImpl, service, 0);
        }
    }

    /**
     * Factory for the BackupService subcomponent.
     */
    public static final class BackupServiceSubcomponentFactory
            implements ModelComponentsInjectors_ContributeBackupService$model_release.BackupServiceSubcomponent.Factory {
        private final SolutionSdkComponentImpl solutionSdkComponentImpl;

        public BackupServiceSubcomponentFactory(SolutionSdkComponentImpl impl, int i) {
            this(impl);
        }

        private BackupServiceSubcomponentFactory(SolutionSdkComponentImpl solutionSdkComponentImpl) {
            this.solutionSdkComponentImpl = solutionSdkComponentImpl;
        }

        @Override
        public ModelComponentsInjectors_ContributeBackupService$model_release.BackupServiceSubcomponent create(BackupService service) {
            // Null is rejected with NullPointerException before construction.
            Preconditions.checkNotNull(service);
            return new BackupServiceSubcomponentImpl(solutionSdkComponentImpl, service, 0);
        }
    }

    /**
     * Factory for the AccountAuthenticatorService subcomponent.
     */
    public static final class AccountAuthenticatorServiceSubcomponentFactory
            implements ModelComponentsInjectors_ContributeAccountAuthenticatorService$model_release.AccountAuthenticatorServiceSubcomponent.Factory {
        private final SolutionSdkComponentImpl solutionSdkComponentImpl;

        public AccountAuthenticatorServiceSubcomponentFactory(SolutionSdkComponentImpl impl, int i) {
            this(impl);
        }

        private AccountAuthenticatorServiceSubcomponentFactory(SolutionSdkComponentImpl solutionSdkComponentImpl) {
            this.solutionSdkComponentImpl = solutionSdkComponentImpl;
        }

        @Override
        public ModelComponentsInjectors_ContributeAccountAuthenticatorService$model_release.AccountAuthenticatorServiceSubcomponent create(AccountAuthenticatorService service) {
            // Null is rejected with NullPointerException before construction.
            Preconditions.checkNotNull(service);
            return new AccountAuthenticatorServiceSubcomponentImpl(solutionSdkComponentImpl, service, 0);
        }
    }

    /**
     * Factory for the AppConfigReceiver subcomponent. This and the receiver factories that follow
     * work the same way as the service factories above: one parent component, an ignored int on
     * the public constructor, and a null check before each new subcomponent.
     */
    public static final class AppConfigReceiverSubcomponentFactory
            implements ModelComponentsInjectors_ContributeAppConfigReceiver$model_release.AppConfigReceiverSubcomponent.Factory {
        private final SolutionSdkComponentImpl solutionSdkComponentImpl;

        public AppConfigReceiverSubcomponentFactory(SolutionSdkComponentImpl impl, int i) {
            this(impl);
        }

        private AppConfigReceiverSubcomponentFactory(SolutionSdkComponentImpl solutionSdkComponentImpl) {
            this.solutionSdkComponentImpl = solutionSdkComponentImpl;
        }

        @Override
        public ModelComponentsInjectors_ContributeAppConfigReceiver$model_release.AppConfigReceiverSubcomponent create(AppConfigReceiver receiver) {
            // Null is rejected with NullPointerException before construction.
            Preconditions.checkNotNull(receiver);
            return new AppConfigReceiverSubcomponentImpl(solutionSdkComponentImpl, receiver, 0);
        }
    }

    /**
     * Factory for the UploadBroadcastReceiver subcomponent.
     */
    public static final class UploadBroadcastReceiverSubcomponentFactory
            implements ModelComponentsInjectors_ContributeUploadBroadcastReceiver$model_release.UploadBroadcastReceiverSubcomponent.Factory {
        private final SolutionSdkComponentImpl solutionSdkComponentImpl;

        public UploadBroadcastReceiverSubcomponentFactory(SolutionSdkComponentImpl impl, int i) {
            this(impl);
        }

        private UploadBroadcastReceiverSubcomponentFactory(SolutionSdkComponentImpl solutionSdkComponentImpl) {
            this.solutionSdkComponentImpl = solutionSdkComponentImpl;
        }

        @Override
        public ModelComponentsInjectors_ContributeUploadBroadcastReceiver$model_release.UploadBroadcastReceiverSubcomponent create(UploadBroadcastReceiver receiver) {
            // Null is rejected with NullPointerException before construction.
            Preconditions.checkNotNull(receiver);
            return new UploadBroadcastReceiverSubcomponentImpl(solutionSdkComponentImpl, receiver, 0);
        }
    }

    /**
     * Factory for the SdCardBroadcastReceiver subcomponent. It is separate from the microSD and
     * read-only receiver factories below, which bind other receiver types.
     */
    public static final class SdCardBroadcastReceiverSubcomponentFactory
            implements ModelComponentsInjectors_ContributeSdCardBroadcastReceiver$model_release.SdCardBroadcastReceiverSubcomponent.Factory {
        private final SolutionSdkComponentImpl solutionSdkComponentImpl;

        public SdCardBroadcastReceiverSubcomponentFactory(SolutionSdkComponentImpl impl, int i) {
            this(impl);
        }

        private SdCardBroadcastReceiverSubcomponentFactory(SolutionSdkComponentImpl solutionSdkComponentImpl) {
            this.solutionSdkComponentImpl = solutionSdkComponentImpl;
        }

        @Override
        public ModelComponentsInjectors_ContributeSdCardBroadcastReceiver$model_release.SdCardBroadcastReceiverSubcomponent create(SdCardBroadcastReceiver receiver) {
            // Null is rejected with NullPointerException before construction.
            Preconditions.checkNotNull(receiver);
            return new SdCardBroadcastReceiverSubcomponentImpl(solutionSdkComponentImpl, receiver, 0);
        }
    }

    /**
     * Factory for the TimeChangeReceiver subcomponent.
     */
    public static final class TimeChangeReceiverSubcomponentFactory
            implements ModelComponentsInjectors_ContributeTimeChangeReceiver$model_release.TimeChangeReceiverSubcomponent.Factory {
        private final SolutionSdkComponentImpl solutionSdkComponentImpl;

        public TimeChangeReceiverSubcomponentFactory(SolutionSdkComponentImpl impl, int i) {
            this(impl);
        }

        private TimeChangeReceiverSubcomponentFactory(SolutionSdkComponentImpl solutionSdkComponentImpl) {
            this.solutionSdkComponentImpl = solutionSdkComponentImpl;
        }

        @Override
        public ModelComponentsInjectors_ContributeTimeChangeReceiver$model_release.TimeChangeReceiverSubcomponent create(TimeChangeReceiver receiver) {
            // Null is rejected with NullPointerException before construction.
            Preconditions.checkNotNull(receiver);
            return new TimeChangeReceiverSubcomponentImpl(solutionSdkComponentImpl, receiver, 0);
        }
    }

    /**
     * Factory for the StorageUpgradeAlarmBroadcastReceiver subcomponent.
     */
    public static final class StorageUpgradeAlarmBroadcastReceiverSubcomponentFactory
            implements ModelComponentsInjectors_ContributeStorageUpgradeAlarmBroadcastReceiver$model_release.StorageUpgradeAlarmBroadcastReceiverSubcomponent.Factory {
        private final SolutionSdkComponentImpl solutionSdkComponentImpl;

        public StorageUpgradeAlarmBroadcastReceiverSubcomponentFactory(SolutionSdkComponentImpl impl, int i) {
            this(impl);
        }

        private StorageUpgradeAlarmBroadcastReceiverSubcomponentFactory(SolutionSdkComponentImpl solutionSdkComponentImpl) {
            this.solutionSdkComponentImpl = solutionSdkComponentImpl;
        }

        @Override
        public ModelComponentsInjectors_ContributeStorageUpgradeAlarmBroadcastReceiver$model_release.StorageUpgradeAlarmBroadcastReceiverSubcomponent create(StorageUpgradeAlarmBroadcastReceiver receiver) {
            // Null is rejected with NullPointerException before construction.
            Preconditions.checkNotNull(receiver);
            return new StorageUpgradeAlarmBroadcastReceiverSubcomponentImpl(solutionSdkComponentImpl, receiver, 0);
        }
    }

    /**
     * Factory for the SdCardMountedReadOnlyReceiver subcomponent.
     */
    public static final class SdCardMountedReadOnlyReceiverSubcomponentFactory
            implements ModelComponentsInjectors_ContributeSdCardMountedReadOnlyReceiver$model_release.SdCardMountedReadOnlyReceiverSubcomponent.Factory {
        private final SolutionSdkComponentImpl solutionSdkComponentImpl;

        public SdCardMountedReadOnlyReceiverSubcomponentFactory(SolutionSdkComponentImpl impl, int i) {
            this(impl);
        }

        private SdCardMountedReadOnlyReceiverSubcomponentFactory(SolutionSdkComponentImpl solutionSdkComponentImpl) {
            this.solutionSdkComponentImpl = solutionSdkComponentImpl;
        }

        @Override
        public ModelComponentsInjectors_ContributeSdCardMountedReadOnlyReceiver$model_release.SdCardMountedReadOnlyReceiverSubcomponent create(SdCardMountedReadOnlyReceiver receiver) {
            // Null is rejected with NullPointerException before construction.
            Preconditions.checkNotNull(receiver);
            return new SdCardMountedReadOnlyReceiverSubcomponentImpl(solutionSdkComponentImpl, receiver, 0);
        }
    }

    /**
     * Binds the receiver class nested inside HandsetStorageOther, so create takes
     * HandsetStorageOther.MicroSDCardBroadcastReceiver rather than a top-level type.
     */
    public static final class MicroSDCardBroadcastReceiverSubcomponentFactory
            implements ModelComponentsInjectors_ContributeHandsetStorageOtherMicroSDCardBroadcastReceiver$model_release.MicroSDCardBroadcastReceiverSubcomponent.Factory {
        private final SolutionSdkComponentImpl solutionSdkComponentImpl;

        public MicroSDCardBroadcastReceiverSubcomponentFactory(SolutionSdkComponentImpl impl, int i) {
            this(impl);
        }

        private MicroSDCardBroadcastReceiverSubcomponentFactory(SolutionSdkComponentImpl solutionSdkComponentImpl) {
            this.solutionSdkComponentImpl = solutionSdkComponentImpl;
        }

        @Override
        public ModelComponentsInjectors_ContributeHandsetStorageOtherMicroSDCardBroadcastReceiver$model_release.MicroSDCardBroadcastReceiverSubcomponent create(HandsetStorageOther.MicroSDCardBroadcastReceiver receiver) {
            // Null is rejected with NullPointerException before construction.
            Preconditions.checkNotNull(receiver);
            return new MicroSDCardBroadcastReceiverSubcomponentImpl(solutionSdkComponentImpl, receiver, 0);
        }
    }

    /**
     * Factory for the AlarmReceiver subcomponent.
     */
    public static final class MCI_CAR$__AlarmReceiverSubcomponentFactory
            implements ModelComponentsInjectors_ContributeAlarmReceiver$model_release.AlarmReceiverSubcomponent.Factory {
        private final SolutionSdkComponentImpl solutionSdkComponentImpl;

        public MCI_CAR$__AlarmReceiverSubcomponentFactory(SolutionSdkComponentImpl impl, int i) {
            this(impl);
        }

        private MCI_CAR$__AlarmReceiverSubcomponentFactory(SolutionSdkComponentImpl solutionSdkComponentImpl) {
            this.solutionSdkComponentImpl = solutionSdkComponentImpl;
        }

        @Override
        public ModelComponentsInjectors_ContributeAlarmReceiver$model_release.AlarmReceiverSubcomponent create(AlarmReceiver receiver) {
            // Null is rejected with NullPointerException before construction.
            Preconditions.checkNotNull(receiver);
            return new MCI_CAR$__AlarmReceiverSubcomponentImpl(solutionSdkComponentImpl, receiver, 0);
        }
    }

    /**
     * Factory for the BootReceiver subcomponent.
     */
    public static final class BootReceiverSubcomponentFactory
            implements ModelComponentsInjectors_ContributeBootReceiver$model_release.BootReceiverSubcomponent.Factory {
        private final SolutionSdkComponentImpl solutionSdkComponentImpl;

        public BootReceiverSubcomponentFactory(SolutionSdkComponentImpl impl, int i) {
            this(impl);
        }

        private BootReceiverSubcomponentFactory(SolutionSdkComponentImpl solutionSdkComponentImpl) {
            this.solutionSdkComponentImpl = solutionSdkComponentImpl;
        }

        @Override
        public ModelComponentsInjectors_ContributeBootReceiver$model_release.BootReceiverSubcomponent create(BootReceiver receiver) {
            // Null is rejected with NullPointerException before construction.
            Preconditions.checkNotNull(receiver);
            return new BootReceiverSubcomponentImpl(solutionSdkComponentImpl, receiver, 0);
        }
    }

    /**
     * Factory for the NotificationActionActivity subcomponent. This and the activity factories
     * that follow take an activity instead of a service or receiver; otherwise they work the same
     * way.
     */
    public static final class NotificationActionActivitySubcomponentFactory
            implements NotificationComponentsInjectors_ContributeNotificationActionActivity.NotificationActionActivitySubcomponent.Factory {
        private final SolutionSdkComponentImpl solutionSdkComponentImpl;

        public NotificationActionActivitySubcomponentFactory(SolutionSdkComponentImpl impl, int i) {
            this(impl);
        }

        private NotificationActionActivitySubcomponentFactory(SolutionSdkComponentImpl solutionSdkComponentImpl) {
            this.solutionSdkComponentImpl = solutionSdkComponentImpl;
        }

        @Override
        public NotificationComponentsInjectors_ContributeNotificationActionActivity.NotificationActionActivitySubcomponent create(NotificationActionActivity activity) {
            // A null activity is rejected with NullPointerException before construction.
            Preconditions.checkNotNull(activity);
            return new NotificationActionActivitySubcomponentImpl(solutionSdkComponentImpl, activity, 0);
        }
    }

    /**
     * Factory for the MakePrivateActivity subcomponent.
     */
    public static final class MakePrivateActivitySubcomponentFactory
            implements VzPrivateFolderUxComponentInjectors_ContributeMakePrivateActivity.MakePrivateActivitySubcomponent.Factory {
        private final SolutionSdkComponentImpl solutionSdkComponentImpl;

        public MakePrivateActivitySubcomponentFactory(SolutionSdkComponentImpl impl, int i) {
            this(impl);
        }

        private MakePrivateActivitySubcomponentFactory(SolutionSdkComponentImpl solutionSdkComponentImpl) {
            this.solutionSdkComponentImpl = solutionSdkComponentImpl;
        }

        @Override
        public VzPrivateFolderUxComponentInjectors_ContributeMakePrivateActivity.MakePrivateActivitySubcomponent create(MakePrivateActivity activity) {
            // A null activity is rejected with NullPointerException before construction.
            Preconditions.checkNotNull(activity);
            return new MakePrivateActivitySubcomponentImpl(solutionSdkComponentImpl, activity, 0);
        }
    }

    /**
     * Factory for the OttRegistrationActivity subcomponent.
     */
    public static final class OttRegistrationActivitySubcomponentFactory
            implements VzPrivateFolderUxComponentInjectors_ContributeOttRegistrationActivity.OttRegistrationActivitySubcomponent.Factory {
        private final SolutionSdkComponentImpl solutionSdkComponentImpl;

        public OttRegistrationActivitySubcomponentFactory(SolutionSdkComponentImpl impl, int i) {
            this(impl);
        }

        private OttRegistrationActivitySubcomponentFactory(SolutionSdkComponentImpl solutionSdkComponentImpl) {
            this.solutionSdkComponentImpl = solutionSdkComponentImpl;
        }

        @Override
        public VzPrivateFolderUxComponentInjectors_ContributeOttRegistrationActivity.OttRegistrationActivitySubcomponent create(OttRegistrationActivity activity) {
            // A null activity is rejected with NullPointerException before construction.
            Preconditions.checkNotNull(activity);
            return new OttRegistrationActivitySubcomponentImpl(solutionSdkComponentImpl, activity, 0);
        }
    }

    /**
     * Factory for the Id3Activity subcomponent.
     */
    public static final class Id3ActivitySubcomponentFactory
            implements Id3componentInjectors_ContributeId3Activity$id3_android_release.Id3ActivitySubcomponent.Factory {
        private final SolutionSdkComponentImpl solutionSdkComponentImpl;

        public Id3ActivitySubcomponentFactory(SolutionSdkComponentImpl impl, int i) {
            this(impl);
        }

        private Id3ActivitySubcomponentFactory(SolutionSdkComponentImpl solutionSdkComponentImpl) {
            this.solutionSdkComponentImpl = solutionSdkComponentImpl;
        }

        @Override
        public Id3componentInjectors_ContributeId3Activity$id3_android_release.Id3ActivitySubcomponent create(Id3Activity activity) {
            // A null activity is rejected with NullPointerException before construction.
            Preconditions.checkNotNull(activity);
            return new Id3ActivitySubcomponentImpl(solutionSdkComponentImpl, activity, 0);
        }
    }

    /**
     * Factory for the UserValidationActivity subcomponent.
     */
    public static final class UserValidationActivitySubcomponentFactory
            implements UserValidationComponentsInjectors_ContributeUserValidationActivity$user_validation_release.UserValidationActivitySubcomponent.Factory {
        private final SolutionSdkComponentImpl solutionSdkComponentImpl;

        public UserValidationActivitySubcomponentFactory(SolutionSdkComponentImpl impl, int i) {
            this(impl);
        }

        private UserValidationActivitySubcomponentFactory(SolutionSdkComponentImpl solutionSdkComponentImpl) {
            this.solutionSdkComponentImpl = solutionSdkComponentImpl;
        }

        @Override
        public UserValidationComponentsInjectors_ContributeUserValidationActivity$user_validation_release.UserValidationActivitySubcomponent create(UserValidationActivity activity) {
            // A null activity is rejected with NullPointerException before construction.
            Preconditions.checkNotNull(activity);
            return new UserValidationActivitySubcomponentImpl(solutionSdkComponentImpl, activity, 0);
        }
    }
}
