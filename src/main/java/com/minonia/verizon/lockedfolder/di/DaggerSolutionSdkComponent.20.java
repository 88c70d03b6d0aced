package com.minonia.verizon.lockedfolder.di;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.bridato.syncdrive.android.model.util.sync.WaitForWifiService;
import com.minonia.android.Id3Activity;
import com.minonia.android.Id3Activity_MembersInjector;
import com.minonia.android.Id3Authenticator;
import com.minonia.android.analytics.service.localytics.LocalyticsComponentsInjectors_ContributeCustomLocalyticsInboxFragment;
import com.minonia.android.analytics.service.localytics.LocalyticsComponentsInjectors_ContributeLocalyticsInboxDetailActivity;
import com.minonia.android.analytics.service.localytics.LocalyticsComponentsInjectors_ContributeLocalyticsInboxFragment;
import com.minonia.android.analytics.service.localytics.LocalyticsInboxDetailActivity;
import com.minonia.android.analytics.service.localytics.LocalyticsInboxFragment;
import com.minonia.android.analytics.service.localytics.appInbox.CustomLocalyticsInboxFragment;
import com.minonia.android.auth.AuthVzComponentsInjectors_ContributeVzSamlLoginFragment;
import com.minonia.android.auth.saml.widgets.VzSamlLoginFragment;
import com.minonia.android.di.Id3componentInjectors_ContributeId3Activity$id3_android_release;
import com.minonia.android.di.ModelComponentsInjectors_ContributeRestoreForeGroundService$model_release;
import com.minonia.android.di.ModelComponentsInjectors_ContributeSyncDvService$model_release;
import com.minonia.android.di.ModelComponentsInjectors_ContributeVaultProvider$model_release;
import com.minonia.android.di.ModelComponentsInjectors_ContributeWaitForWifiService$model_release;
import com.minonia.android.di.ModelComponentsInjectors_ContributeWaitWipeService$model_release;
import com.minonia.android.features.logout.WipeService;
import com.minonia.android.features.restore.RestoreForeGroundService;
import com.minonia.android.push.messaging.AndroidFirebaseMessagingService;
import com.minonia.android.push.messaging.dagger.FirebaseMessagingComponentsInjectors_ContributeAppFirebaseMessagingService;
import com.minonia.android.uservalidation.UserValidationManager;
import com.minonia.android.uservalidation.di.UserValidationComponentsInjectors_ContributeUserValidationActivity$user_validation_release;
import com.minonia.android.uservalidation.view.UserValidationActivity;
import com.minonia.android.uservalidation.view.UserValidationActivity_MembersInjector;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.clientsync.provider.VaultProvider;
import com.minonia.mobilecomponents.android.dvtransfer.dagger.DvtComponentsInjectors_ContributeServiceUnavailableHandlerAlarmReceiver$dvtransfer_release;
import com.minonia.mobilecomponents.android.dvtransfer.dagger.DvtComponentsInjectors_ContributeUploadQueueService$dvtransfer_release;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadQueueService;
import com.minonia.mobilecomponents.android.dvtransfer.util.ServiceUnavailableHandler;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.di.VzPrivateFolderUxComponentInjectors_ContributeMakePrivateActivity;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.di.VzPrivateFolderUxComponentInjectors_ContributeOttRegistrationActivity;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.libraryimports.RepositorySyncTrigger;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.makeprivate.view.MakePrivateActivity;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.makeprivate.view.MakePrivateActivity_MembersInjector;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.ott.view.OttRegistrationActivity;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.ott.view.OttRegistrationActivity_MembersInjector;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.sync.VaultSyncTrigger;
import com.minonia.mockable.android.content.IntentFactory;
import com.minonia.vzauthentication.di.ComponentsInjectors_ContributeAuthActivity;
import com.minonia.vzauthentication.view.VZAuthActivity;
import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

// Subcomponent factories and injectors of the Dagger-generated solution SDK component,
// which wire activities, fragments and services to the shared component implementation.
@DaggerGenerated
public final class DaggerSolutionSdkComponent {

    /**
     * Injects a MakePrivateActivity with two view models, a Log, an IntentFactory and both sync
     * triggers, all taken from the parent component. It keeps nothing of its own besides that
     * parent.
     */
    public static final class MakePrivateActivitySubcomponentImpl
            implements VzPrivateFolderUxComponentInjectors_ContributeMakePrivateActivity.MakePrivateActivitySubcomponent {
        /**
         * Every injection reads its bindings from this shared parent, so all MakePrivateActivity
         * instances draw on the same graph.
         */
        private final SolutionSdkComponentImpl solutionSdkComponentImpl;

        /**
         * Returns the same activity it was given, so callers may drop the result.
         */
        @CanIgnoreReturnValue
        private MakePrivateActivity injectMakePrivateActivity(MakePrivateActivity makePrivateActivity) {
            // The two view models come from direct parent calls rather than providers, so the
            // parent is asked again on every injection.
            MakePrivateActivity_MembersInjector.injectMakeFilesPrivateViewModel(makePrivateActivity, SolutionSdkComponentImpl.getMakeFilesPrivateViewModel(this.solutionSdkComponentImpl));
            MakePrivateActivity_MembersInjector.injectDeleteViewModel(makePrivateActivity, SolutionSdkComponentImpl.getDeleteViewModel(this.solutionSdkComponentImpl));
            // Provider-backed members are fetched with get() at injection time. Whether the
            // activity receives a shared object or a new one depends on how the parent defines
            // that provider.
            MakePrivateActivity_MembersInjector.injectLog(makePrivateActivity, (Log) SolutionSdkComponentImpl.getLogProvider(this.solutionSdkComponentImpl).get());
            MakePrivateActivity_MembersInjector.injectIntentFactory(makePrivateActivity, (IntentFactory) SolutionSdkComponentImpl.getIntentFactoryProvider(this.solutionSdkComponentImpl).get());
            // Both triggers are injected so the activity can start repository and vault syncs
            // through separate objects.
            MakePrivateActivity_MembersInjector.injectRepositorySyncTrigger(makePrivateActivity, (RepositorySyncTrigger) SolutionSdkComponentImpl.getRepoSyncTriggerProvider(this.solutionSdkComponentImpl).get());
            MakePrivateActivity_MembersInjector.injectVaultSyncTrigger(makePrivateActivity, (VaultSyncTrigger) SolutionSdkComponentImpl.getVaultSyncTriggerProvider(this.solutionSdkComponentImpl).get());
            return makePrivateActivity;
        }

        /**
         * The trailing int is ignored and only selects this overload. Every factory in this class
         * passes 0.
         */
        public MakePrivateActivitySubcomponentImpl(SolutionSdkComponentImpl impl, MakePrivateActivity makePrivateActivity, int i) {
            this(impl, makePrivateActivity);
        }

        /**
         * The activity argument is not stored here. inject() receives the target again and fills
         * it.
         */
        private MakePrivateActivitySubcomponentImpl(SolutionSdkComponentImpl solutionSdkComponentImpl, MakePrivateActivity makePrivateActivity) {
            this.solutionSdkComponentImpl = solutionSdkComponentImpl;
        }

        /**
         * Sets every member before returning. It must run before the activity reads any injected
         * field, or those fields still hold their defaults.
         */
        @Override
        public void inject(MakePrivateActivity makePrivateActivity) {
            injectMakePrivateActivity(makePrivateActivity);
        }
    }

    /**
     * Injects an OttRegistrationActivity with its web view client, response handler and view model
     * factory from the parent.
     */
    public static final class OttRegistrationActivitySubcomponentImpl
            implements VzPrivateFolderUxComponentInjectors_ContributeOttRegistrationActivity.OttRegistrationActivitySubcomponent {
        private final OttRegistrationActivitySubcomponentImpl ottRegistrationActivitySubcomponentImpl = this;
        /**
         * Only the parent is held, so one subcomponent can inject any OttRegistrationActivity
         * handed to inject().
         */
        private final SolutionSdkComponentImpl solutionSdkComponentImpl;

        @CanIgnoreReturnValue
        private OttRegistrationActivity injectOttRegistrationActivity(OttRegistrationActivity ottRegistrationActivity) {
            // The web view client and response handler come from direct parent calls, made afresh
            // on each injection.
            OttRegistrationActivity_MembersInjector.injectOttRegistrationWebViewClient(ottRegistrationActivity, SolutionSdkComponentImpl.getOttRegistrationWebViewClient(this.solutionSdkComponentImpl));
            OttRegistrationActivity_MembersInjector.injectOttRegistrationResponseHandler(ottRegistrationActivity, SolutionSdkComponentImpl.getOttRegistrationResponseHandler(this.solutionSdkComponentImpl));
            // Unlike MakePrivateActivity, this activity receives the parent's named view model
            // factory instead of ready view models.
            OttRegistrationActivity_MembersInjector.injectViewModelFactory(ottRegistrationActivity, SolutionSdkComponentImpl.getNamedViewModelProviderFactory(this.solutionSdkComponentImpl));
            return ottRegistrationActivity;
        }

        /**
         * The int is ignored and only picks this public overload.
         */
        public OttRegistrationActivitySubcomponentImpl(SolutionSdkComponentImpl impl, OttRegistrationActivity ottRegistrationActivity, int i) {
            this(impl, ottRegistrationActivity);
        }

        private OttRegistrationActivitySubcomponentImpl(SolutionSdkComponentImpl solutionSdkComponentImpl, OttRegistrationActivity ottRegistrationActivity) {
            this.solutionSdkComponentImpl = solutionSdkComponentImpl;
        }

        /**
         * Fills all three members in one call. Run it before the activity touches them.
         */
        @Override
        public void inject(OttRegistrationActivity ottRegistrationActivity) {
            injectOttRegistrationActivity(ottRegistrationActivity);
        }
    }

    /**
     * Injects an Id3Activity with an authenticator and a Log, both resolved through parent
     * providers.
     */
    public static final class Id3ActivitySubcomponentImpl implements Id3componentInjectors_ContributeId3Activity$id3_android_release.Id3ActivitySubcomponent {
        private final Id3ActivitySubcomponentImpl id3ActivitySubcomponentImpl = this;
        private final SolutionSdkComponentImpl solutionSdkComponentImpl;

        @CanIgnoreReturnValue
        private Id3Activity injectId3Activity(Id3Activity id3Activity) {
            // The authenticator is read through the parent's provider at injection time, so its
            // lifetime follows that provider.
            Id3Activity_MembersInjector.injectId3Authenticator(id3Activity, (Id3Authenticator) SolutionSdkComponentImpl.getId3AuthenticatorProvider(this.solutionSdkComponentImpl).get());
            Id3Activity_MembersInjector.injectLog(id3Activity, (Log) SolutionSdkComponentImpl.getLogProvider(this.solutionSdkComponentImpl).get());
            return id3Activity;
        }

        /**
         * The int is ignored and the activity is not kept. Only the parent reference survives
         * construction.
         */
        public Id3ActivitySubcomponentImpl(SolutionSdkComponentImpl impl, Id3Activity id3Activity, int i) {
            this(impl, id3Activity);
        }

        private Id3ActivitySubcomponentImpl(SolutionSdkComponentImpl solutionSdkComponentImpl, Id3Activity id3Activity) {
            this.solutionSdkComponentImpl = solutionSdkComponentImpl;
        }

        /**
         * Must run before the activity uses its authenticator or Log.
         */
        @Override
        public void inject(Id3Activity id3Activity) {
            injectId3Activity(id3Activity);
        }
    }

    /**
     * Injects a UserValidationActivity with the manager from the parent's user validation provider
     * and a Log.
     */
    public static final class UserValidationActivitySubcomponentImpl
            implements UserValidationComponentsInjectors_ContributeUserValidationActivity$user_validation_release.UserValidationActivitySubcomponent {
        private final UserValidationActivitySubcomponentImpl userValidationActivitySubcomponentImpl = this;
        private final SolutionSdkComponentImpl solutionSdkComponentImpl;

        @CanIgnoreReturnValue
        private UserValidationActivity injectUserValidationActivity(UserValidationActivity userValidationActivity) {
            // The manager is fetched with get() on each injection. Whether activities share one
            // manager depends on the parent's provider.
            UserValidationActivity_MembersInjector.injectUserValidationManager(userValidationActivity, (UserValidationManager) SolutionSdkComponentImpl.getUserValidationProvider(this.solutionSdkComponentImpl).get());
            UserValidationActivity_MembersInjector.injectLog(userValidationActivity, (Log) SolutionSdkComponentImpl.getLogProvider(this.solutionSdkComponentImpl).get());
            return userValidationActivity;
        }

        /**
         * The int is ignored and only selects this overload.
         */
        public UserValidationActivitySubcomponentImpl(SolutionSdkComponentImpl impl, UserValidationActivity userValidationActivity, int i) {
            this(impl, userValidationActivity);
        }

        private UserValidationActivitySubcomponentImpl(SolutionSdkComponentImpl solutionSdkComponentImpl, UserValidationActivity userValidationActivity) {
            this.solutionSdkComponentImpl = solutionSdkComponentImpl;
        }

        /**
         * Both members are set here. The activity must not read them earlier.
         */
        @Override
        public void inject(UserValidationActivity userValidationActivity) {
            injectUserValidationActivity(userValidationActivity);
        }
    }

    /**
     * Builds the messaging service subcomponent. Each create() returns a new subcomponent tied to
     * the same parent.
     */
    public static final class AndroidFirebaseMessagingServiceSubcomponentFactory implements FirebaseMessagingComponentsInjectors_ContributeAppFirebaseMessagingService.AndroidFirebaseMessagingServiceSubcomponent.Factory {
        private final SolutionSdkComponentImpl solutionSdkComponentImpl;

        /**
         * The int is ignored. This overload exists alongside the private one that takes only the
         * parent.
         */
        public AndroidFirebaseMessagingServiceSubcomponentFactory(SolutionSdkComponentImpl impl, int i) {
            this(impl);
        }

        private AndroidFirebaseMessagingServiceSubcomponentFactory(SolutionSdkComponentImpl solutionSdkComponentImpl) {
            this.solutionSdkComponentImpl = solutionSdkComponentImpl;
        }

        /**
         * Rejects a null service before building anything.
         */
        @Override
        public FirebaseMessagingComponentsInjectors_ContributeAppFirebaseMessagingService.AndroidFirebaseMessagingServiceSubcomponent create(AndroidFirebaseMessagingService instance) {
            // Dagger's check throws NullPointerException for a null service, so no subcomponent is
            // ever built around null.
            Preconditions.checkNotNull(instance);
            // The 0 only chooses the public constructor overload of the subcomponent.
            return new AndroidFirebaseMessagingServiceSubcomponentImpl(this.solutionSdkComponentImpl, instance, 0);
        }
    }

    /**
     * Builds the inbox detail activity subcomponent against the shared parent.
     */
    public static final class LocalyticsInboxDetailActivitySubcomponentFactory implements LocalyticsComponentsInjectors_ContributeLocalyticsInboxDetailActivity.LocalyticsInboxDetailActivitySubcomponent.Factory {
        private final SolutionSdkComponentImpl solutionSdkComponentImpl;

        public LocalyticsInboxDetailActivitySubcomponentFactory(SolutionSdkComponentImpl impl, int i) {
            this(impl);
        }

        private LocalyticsInboxDetailActivitySubcomponentFactory(SolutionSdkComponentImpl solutionSdkComponentImpl) {
            this.solutionSdkComponentImpl = solutionSdkComponentImpl;
        }

        /**
         * A null activity fails the precondition with NullPointerException. Otherwise a new
         * subcomponent is returned on every call.
         */
        @Override
        public LocalyticsComponentsInjectors_ContributeLocalyticsInboxDetailActivity.LocalyticsInboxDetailActivitySubcomponent create(LocalyticsInboxDetailActivity instance) {
            Preconditions.checkNotNull(instance);
            return new LocalyticsInboxDetailActivitySubcomponentImpl(this.solutionSdkComponentImpl, instance, 0);
        }
    }

    /**
     * Builds the custom inbox fragment subcomponent against the shared parent.
     */
    public static final class CustomLocalyticsInboxFragmentSubcomponentFactory implements LocalyticsComponentsInjectors_ContributeCustomLocalyticsInboxFragment.CustomLocalyticsInboxFragmentSubcomponent.Factory {
        private final SolutionSdkComponentImpl solutionSdkComponentImpl;

        public CustomLocalyticsInboxFragmentSubcomponentFactory(SolutionSdkComponentImpl impl, int i) {
            this(impl);
        }

        private CustomLocalyticsInboxFragmentSubcomponentFactory(SolutionSdkComponentImpl solutionSdkComponentImpl) {
            this.solutionSdkComponentImpl = solutionSdkComponentImpl;
        }

        /**
         * Each call yields a separate subcomponent. A null fragment throws NullPointerException
         * first.
         */
        @Override
        public LocalyticsComponentsInjectors_ContributeCustomLocalyticsInboxFragment.CustomLocalyticsInboxFragmentSubcomponent create(CustomLocalyticsInboxFragment instance) {
            Preconditions.checkNotNull(instance);
            return new CustomLocalyticsInboxFragmentSubcomponentImpl(this.solutionSdkComponentImpl, instance, 0);
        }
    }

    /**
     * Builds the inbox fragment subcomponent against the shared parent.
     */
    public static final class LocalyticsInboxFragmentSubcomponentFactory implements LocalyticsComponentsInjectors_ContributeLocalyticsInboxFragment.LocalyticsInboxFragmentSubcomponent.Factory {
        private final SolutionSdkComponentImpl solutionSdkComponentImpl;

        public LocalyticsInboxFragmentSubcomponentFactory(SolutionSdkComponentImpl impl, int i) {
            this(impl);
        }

        private LocalyticsInboxFragmentSubcomponentFactory(SolutionSdkComponentImpl solutionSdkComponentImpl) {
            this.solutionSdkComponentImpl = solutionSdkComponentImpl;
        }

        /**
         * Null input throws NullPointerException. Each valid call creates a new subcomponent.
         */
        @Override
        public LocalyticsComponentsInjectors_ContributeLocalyticsInboxFragment.LocalyticsInboxFragmentSubcomponent create(LocalyticsInboxFragment instance) {
            Preconditions.checkNotNull(instance);
            return new LocalyticsInboxFragmentSubcomponentImpl(this.solutionSdkComponentImpl, instance, 0);
        }
    }

    /**
     * Builds the auth activity subcomponent against the shared parent.
     */
    public static final class VZAuthActivitySubcomponentFactory implements ComponentsInjectors_ContributeAuthActivity.VZAuthActivitySubcomponent.Factory {
        private final SolutionSdkComponentImpl solutionSdkComponentImpl;

        public VZAuthActivitySubcomponentFactory(SolutionSdkComponentImpl impl, int i) {
            this(impl);
        }

        private VZAuthActivitySubcomponentFactory(SolutionSdkComponentImpl solutionSdkComponentImpl) {
            this.solutionSdkComponentImpl = solutionSdkComponentImpl;
        }

        /**
         * Null input throws NullPointerException. Each valid call creates a new subcomponent.
         */
        @Override
        public ComponentsInjectors_ContributeAuthActivity.VZAuthActivitySubcomponent create(VZAuthActivity instance) {
            Preconditions.checkNotNull(instance);
            return new VZAuthActivitySubcomponentImpl(this.solutionSdkComponentImpl, instance, 0);
        }
    }

    /**
     * Builds the SAML login fragment subcomponent against the shared parent.
     */
    public static final class VzSamlLoginFragmentSubcomponentFactory implements AuthVzComponentsInjectors_ContributeVzSamlLoginFragment.VzSamlLoginFragmentSubcomponent.Factory {
        private final SolutionSdkComponentImpl solutionSdkComponentImpl;

        public VzSamlLoginFragmentSubcomponentFactory(SolutionSdkComponentImpl impl, int i) {
            this(impl);
        }

        private VzSamlLoginFragmentSubcomponentFactory(SolutionSdkComponentImpl solutionSdkComponentImpl) {
            this.solutionSdkComponentImpl = solutionSdkComponentImpl;
        }

        /**
         * Null input throws NullPointerException. Each valid call creates a new subcomponent.
         */
        @Override
        public AuthVzComponentsInjectors_ContributeVzSamlLoginFragment.VzSamlLoginFragmentSubcomponent create(VzSamlLoginFragment instance) {
            Preconditions.checkNotNull(instance);
            return new VzSamlLoginFragmentSubcomponentImpl(this.solutionSdkComponentImpl, instance, 0);
        }
    }

    /**
     * Builds the subcomponent for the receiver nested in ServiceUnavailableHandler, against the
     * shared parent.
     */
    public static final class ServiceUnavailableHandlerAlarmReceiverSubcomponentFactory implements DvtComponentsInjectors_ContributeServiceUnavailableHandlerAlarmReceiver$dvtransfer_release.AlarmReceiverSubcomponent.Factory {
        private final SolutionSdkComponentImpl solutionSdkComponentImpl;

        public ServiceUnavailableHandlerAlarmReceiverSubcomponentFactory(SolutionSdkComponentImpl impl, int i) {
            this(impl);
        }

        private ServiceUnavailableHandlerAlarmReceiverSubcomponentFactory(SolutionSdkComponentImpl solutionSdkComponentImpl) {
            this.solutionSdkComponentImpl = solutionSdkComponentImpl;
        }

        /**
         * Takes the nested AlarmReceiver type, not the handler itself. A null receiver throws
         * NullPointerException.
         */
        @Override
        public DvtComponentsInjectors_ContributeServiceUnavailableHandlerAlarmReceiver$dvtransfer_release.AlarmReceiverSubcomponent create(ServiceUnavailableHandler.AlarmReceiver alarmReceiver) {
            Preconditions.checkNotNull(alarmReceiver);
            return new ServiceUnavailableHandlerAlarmReceiverSubcomponentImpl(this.solutionSdkComponentImpl, alarmReceiver, 0);
        }
    }

    /**
     * Builds the upload queue service subcomponent against the shared parent.
     */
    public static final class UploadQueueServiceSubcomponentFactory implements DvtComponentsInjectors_ContributeUploadQueueService$dvtransfer_release.UploadQueueServiceSubcomponent.Factory {
        private final SolutionSdkComponentImpl solutionSdkComponentImpl;

        public UploadQueueServiceSubcomponentFactory(SolutionSdkComponentImpl impl, int i) {
            this(impl);
        }

        private UploadQueueServiceSubcomponentFactory(SolutionSdkComponentImpl solutionSdkComponentImpl) {
            this.solutionSdkComponentImpl = solutionSdkComponentImpl;
        }

        /**
         * Null input throws NullPointerException. Each valid call creates a new subcomponent.
         */
        @Override
        public DvtComponentsInjectors_ContributeUploadQueueService$dvtransfer_release.UploadQueueServiceSubcomponent create(UploadQueueService instance) {
            Preconditions.checkNotNull(instance);
            return new UploadQueueServiceSubcomponentImpl(this.solutionSdkComponentImpl, instance, 0);
        }
    }

    /**
     * Builds the restore foreground service subcomponent against the shared parent.
     */
    public static final class RestoreForeGroundServiceSubcomponentFactory implements ModelComponentsInjectors_ContributeRestoreForeGroundService$model_release.RestoreForeGroundServiceSubcomponent.Factory {
        private final SolutionSdkComponentImpl solutionSdkComponentImpl;

        public RestoreForeGroundServiceSubcomponentFactory(SolutionSdkComponentImpl impl, int i) {
            this(impl);
        }

        private RestoreForeGroundServiceSubcomponentFactory(SolutionSdkComponentImpl solutionSdkComponentImpl) {
            this.solutionSdkComponentImpl = solutionSdkComponentImpl;
        }

        /**
         * Null input throws NullPointerException. Each valid call creates a new subcomponent.
         */
        @Override
        public ModelComponentsInjectors_ContributeRestoreForeGroundService$model_release.RestoreForeGroundServiceSubcomponent create(RestoreForeGroundService instance) {
            Preconditions.checkNotNull(instance);
            return new RestoreForeGroundServiceSubcomponentImpl(this.solutionSdkComponentImpl, instance, 0);
        }
    }

    /**
     * Builds the subcomponent for the VaultProvider content provider against the shared parent.
     */
    public static final class VaultProviderSubcomponentFactory implements ModelComponentsInjectors_ContributeVaultProvider$model_release.VaultProviderSubcomponent.Factory {
        private final SolutionSdkComponentImpl solutionSdkComponentImpl;

        public VaultProviderSubcomponentFactory(SolutionSdkComponentImpl impl, int i) {
            this(impl);
        }

        private VaultProviderSubcomponentFactory(SolutionSdkComponentImpl solutionSdkComponentImpl) {
            this.solutionSdkComponentImpl = solutionSdkComponentImpl;
        }

        /**
         * Null input throws NullPointerException. Each valid call creates a new subcomponent.
         */
        @Override
        public ModelComponentsInjectors_ContributeVaultProvider$model_release.VaultProviderSubcomponent create(VaultProvider instance) {
            Preconditions.checkNotNull(instance);
            return new VaultProviderSubcomponentImpl(this.solutionSdkComponentImpl, instance, 0);
        }
    }

    /**
     * Builds the WipeService subcomponent. Its interface comes from the WaitWipeService
     * contribution.
     */
    public static final class WipeServiceSubcomponentFactory implements ModelComponentsInjectors_ContributeWaitWipeService$model_release.WipeServiceSubcomponent.Factory {
        private final SolutionSdkComponentImpl solutionSdkComponentImpl;

        public WipeServiceSubcomponentFactory(SolutionSdkComponentImpl impl, int i) {
            this(impl);
        }

        private WipeServiceSubcomponentFactory(SolutionSdkComponentImpl solutionSdkComponentImpl) {
            this.solutionSdkComponentImpl = solutionSdkComponentImpl;
        }

        /**
         * Null input throws NullPointerException. Each valid call creates a new subcomponent.
         */
        @Override
        public ModelComponentsInjectors_ContributeWaitWipeService$model_release.WipeServiceSubcomponent create(WipeService instance) {
            Preconditions.checkNotNull(instance);
            return new WipeServiceSubcomponentImpl(this.solutionSdkComponentImpl, instance, 0);
        }
    }

    /**
     * Builds the WaitForWifiService subcomponent against the shared parent.
     */
    public static final class WaitForWifiServiceSubcomponentFactory implements ModelComponentsInjectors_ContributeWaitForWifiService$model_release.WaitForWifiServiceSubcomponent.Factory {
        private final SolutionSdkComponentImpl solutionSdkComponentImpl;

        public WaitForWifiServiceSubcomponentFactory(SolutionSdkComponentImpl impl, int i) {
            this(impl);
        }

        private WaitForWifiServiceSubcomponentFactory(SolutionSdkComponentImpl solutionSdkComponentImpl) {
            this.solutionSdkComponentImpl = solutionSdkComponentImpl;
        }

        /**
         * Null input throws NullPointerException. Each valid call creates a new subcomponent.
         */
        @Override
        public ModelComponentsInjectors_ContributeWaitForWifiService$model_release.WaitForWifiServiceSubcomponent create(WaitForWifiService instance) {
            Preconditions.checkNotNull(instance);
            return new WaitForWifiServiceSubcomponentImpl(this.solutionSdkComponentImpl, instance, 0);
        }
    }

    /**
     * Factory for the sync service subcomponent, tied to the parent component in the same way as
     * the factories above.
     */
    public static final class SyncDvServiceSubcomponentFactory implements ModelComponentsInjectors_ContributeSyncDvService$model_release.SyncServiceSubcomponent.Factory {
        private final SolutionSdkComponentImpl solutionSdkComponentImpl;

        /**
         * The int is ignored and only selects this overload.
         */
        public SyncDvServiceSubcomponentFactory(SolutionSdkComponentImpl impl, int i) {
            this(impl);
        }

        private SyncDvServiceSubcomponentFactory(SolutionSdkComponentImpl solutionSdkComponentImpl) {
            this.solutionSdkComponentImpl = solutionSdkComponentImpl;
        }
    }
}
