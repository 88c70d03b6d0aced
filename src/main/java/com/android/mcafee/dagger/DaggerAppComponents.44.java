package com.android.mcafee.dagger;

import androidx.lifecycle.ViewModelProvider;
import com.android.mcafee.activation.onboarding.WhatsNewFragment;
import com.android.mcafee.activation.onboarding.WhatsNewFragment_MembersInjector;
import com.android.mcafee.activation.storage.dagger.ModuleStateManagerModule;
import com.android.mcafee.identity.ui.fragments.AddressedBreachesFragment;
import com.android.mcafee.identity.ui.fragments.AddressedBreachesFragment_MembersInjector;
import com.android.mcafee.identity.ui.fragments.NewBreachesFragment;
import com.android.mcafee.identity.ui.fragments.NewBreachesFragment_MembersInjector;
import com.android.mcafee.ledger.LedgerManager;
import com.android.mcafee.notification.dagger.AppNotificationModule;
import com.android.mcafee.productsettings.ProductSettings;
import com.android.mcafee.providers.UserInfoProvider;
import com.android.mcafee.storage.AppStateManager;
import com.android.mcafee.ui.app_rating.AppRatingDialogFragment;
import com.android.mcafee.ui.app_rating.AppRatingDialogFragment_MembersInjector;
import com.android.mcafee.ui.app_rating.AppRatingReviewDialogFragment;
import com.android.mcafee.ui.app_rating.AppRatingReviewDialogFragment_MembersInjector;
import com.android.mcafee.ui.dashboard.ARNotEnabledScreen;
import com.android.mcafee.ui.dashboard.ARNotEnabledScreen_MembersInjector;
import com.android.mcafee.ui.dashboard.PScoreEducationBottomSheet;
import com.android.mcafee.ui.dashboard.PScoreEducationBottomSheet_MembersInjector;
import com.android.mcafee.ui.dashboard.VPNProtectionBottomSheet;
import com.android.mcafee.ui.dashboard.VPNProtectionBottomSheet_MembersInjector;
import com.android.mcafee.ui.dashboard.settings.TroubleshootFragment;
import com.android.mcafee.ui.dashboard.settings.TroubleshootFragment_MembersInjector;
import com.android.mcafee.ui.dashboard.settings.feedback.fragment.FeedbackFragment;
import com.android.mcafee.ui.dashboard.settings.feedback.fragment.FeedbackFragment_MembersInjector;
import com.android.mcafee.ui.dashboard.settings.feedback.fragment.FeedbackNegativeConfirmationFragment;
import com.android.mcafee.ui.dashboard.settings.feedback.fragment.FeedbackNegativeConfirmationFragment_MembersInjector;
import com.android.mcafee.ui.dashboard.settings.myNotifications.fragments.MyNotificationsFragment;
import com.android.mcafee.ui.dashboard.settings.myNotifications.fragments.MyNotificationsFragment_MembersInjector;
import com.android.mcafee.ui.dashboard.settings.support.SupportFragment;
import com.android.mcafee.ui.dashboard.settings.support.SupportFragment_MembersInjector;
import com.android.mcafee.ui.dashboard.subscription.TrialExpiredFragment;
import com.android.mcafee.ui.dashboard.subscription.TrialExpiredFragment_MembersInjector;
import com.android.mcafee.ui.error.ErrorSupportFragment;
import com.android.mcafee.ui.error.ErrorSupportFragment_MembersInjector;
import com.android.mcafee.ui.framework.BaseActivity;
import com.android.mcafee.ui.framework.EULAFragment;
import com.android.mcafee.ui.framework.EULAFragment_MembersInjector;
import com.android.mcafee.ui.framework.PostEulaServicesFragment;
import com.android.mcafee.ui.framework.PostEulaServicesFragment_MembersInjector;
import com.android.mcafee.ui.new_features.ExploreNewFeaturesFragment;
import com.android.mcafee.ui.new_features.ExploreNewFeaturesFragment_MembersInjector;
import com.android.mcafee.ui.nointernet.fragment.NoInternetFragment;
import com.android.mcafee.ui.nointernet.fragment.NoInternetFragment_MembersInjector;
import com.android.mcafee.ui.notification.NotificationPermissionFragment;
import com.android.mcafee.ui.notification.NotificationPermissionFragment_MembersInjector;
import com.android.mcafee.util.CommonPhoneUtils;
import com.zenrivio.parental.fragment.AddAppleIdBottomSheet;
import com.zenrivio.parental.fragment.AddAppleIdBottomSheet_MembersInjector;
import com.zenrivio.parental.fragment.ChildLinkDownloadFragment;
import com.zenrivio.parental.fragment.ChildLinkDownloadFragment_MembersInjector;
import com.zenrivio.parental.fragment.CreateAppleIdBottomSheet;
import com.zenrivio.parental.fragment.CreateAppleIdBottomSheet_MembersInjector;
import com.zenrivio.parental.fragment.CreateAppleIdFragment;
import com.zenrivio.parental.fragment.CreateAppleIdFragment_MembersInjector;
import com.zenrivio.pdc.dagger.PDCManagerModule;
import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

/**
 * Dependency graph for the whole application.
 */
@DaggerGenerated
public final class DaggerAppComponents implements AppComponents {

    /**
     * Module instances fixed for the lifetime of the root graph. They are final, so they cannot be
     * replaced after the graph is built.
     */
    private final LoggerModule loggerModule;
    private final PDCManagerModule pdcManagerModule;
    private final ModuleStateManagerModule moduleStateManagerModule;
    private final AppNotificationModule appNotificationModule;

    /**
     * Activity-level graph for one BaseActivity. It holds the factories that create the fragment
     * subcomponents below, and it reaches app-wide bindings through the root graph.
     */
    private static final class BaseActivitySubcomponentImpl implements ActivityModule_ContributeBaseActivity.BaseActivitySubcomponent {

        /**
         * These are held as Providers, so a fragment's subcomponent factory is only fetched when
         * that fragment is injected, not when the activity graph is built.
         */
        private Provider<FragmentModule_ContributeDashboardFragment.DashboardFragmentSubcomponent.Factory> dashboardFragmentSubcomponentFactoryProvider;
        private Provider<FragmentModule_ContributeServicesFragment.ServicesFragmentSubcomponent.Factory> servicesFragmentSubcomponentFactoryProvider;
        private final DaggerAppComponents appComponents;

        @Override
        public void inject(BaseActivity activity) {
            // Sets the activity's injected members. It must run before the activity reads any of
            // them, because they stay unset until then.
            injectBaseActivity(activity);
        }

        /**
         * The root graph is stored before initializeFactories runs, so any factory built there can
         * already reach app-wide bindings through this field. Swapping these two lines would leave
         * the field unset during setup.
         */
        private BaseActivitySubcomponentImpl(DaggerAppComponents appComponents, BaseActivity activity) {
            this.appComponents = appComponents;
            initializeFactories(activity);
        }

    }

    /**
     * Fragment subcomponents are static nested classes, so they carry no hidden reference to
     * DaggerAppComponents. Every app-wide binding they hand out is read through the root graph
     * stored in this field.
     */
    private static final class WhatsNewFragmentSubcomponentImpl implements FragmentModule_ContributeWhatsNewFragment.WhatsNewFragmentSubcomponent {

        private final DaggerAppComponents appComponents;

        @Override
        public void inject(WhatsNewFragment instance) {
            // The instance returned by injectWhatsNewFragment is ignored here; the fragment is
            // filled in place.
            injectWhatsNewFragment(instance);
        }

        /**
         * Returns the same instance it was given, so callers can chain on it. Members are written
         * straight into the fragment, and nothing is copied.
         */
        private WhatsNewFragment injectWhatsNewFragment(WhatsNewFragment instance) {
            // The cast throws ClassCastException if the provider yields anything other than a
            // ViewModelProvider.Factory, so the binding behind viewModelFactoryProvider must keep
            // that type.
            WhatsNewFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponents.viewModelFactoryProvider.get());
            return instance;
        }

        /**
         * Private, so only DaggerAppComponents and its nested classes can build this. Only the
         * root graph is kept, which means every binding is looked up from there at inject time
         * rather than at construction.
         */
        private WhatsNewFragmentSubcomponentImpl(DaggerAppComponents comp, BaseActivitySubcomponentImpl baseActivitySubcomponent, WhatsNewFragment fragment) {
            this.appComponents = comp;
        }
    }

   private static final class AppRatingDialogFragmentSubcomponentImpl implements FragmentModule_AppRatingDialogFragment.AppRatingDialogFragmentSubcomponent {

       private final DaggerAppComponents appComponents;

        @Override
        public void inject(AppRatingDialogFragment instance) {
            injectAppRatingDialogFragment(instance);

        }

        private AppRatingDialogFragment injectAppRatingDialogFragment(AppRatingDialogFragment instance) {
            // ProductSettings is read from the root graph on every inject call, so a re-created
            // dialog is handed whatever the provider returns at that moment.
            AppRatingDialogFragment_MembersInjector.injectMProductSettings(instance, (ProductSettings) appComponents.productSettings.get());
            return instance;
        }

        private AppRatingDialogFragmentSubcomponentImpl(DaggerAppComponents comp, BaseActivitySubcomponentImpl baseActivitySubcomponent, AppRatingDialogFragment fragment) {
            this.appComponents = comp;
        }

    }

    private static final class ARNotEnabledScreenSubcomponentImpl implements FragmentModule_ContributeARNotEnabledScreen.ARNotEnabledScreenSubcomponent {

        private final DaggerAppComponents appComponents;

        @Override
        public void inject(ARNotEnabledScreen instance) {

            injectARNotEnabledScreen(instance);
        }

        private ARNotEnabledScreen injectARNotEnabledScreen(ARNotEnabledScreen instance) {
            // CommonPhoneUtils is constructed on the spot, so each injection gets its own instance
            // and none is shared between screens or between two injections of the same screen.
            ARNotEnabledScreen_MembersInjector.injectCommonPhoneUtils(instance, new CommonPhoneUtils());
            // UserInfoProvider comes from the root graph's provider. Whether two screens see the
            // same object depends on that provider, not on this subcomponent.
            ARNotEnabledScreen_MembersInjector.injectUserInfoProvider(instance, (UserInfoProvider)appComponents.userInfoProvider.get());
            return instance;
        }

        private ARNotEnabledScreenSubcomponentImpl(DaggerAppComponents comp, BaseActivitySubcomponentImpl baseActivitySubcomponent, ARNotEnabledScreen screen) {
            this.appComponents = comp;
        }

    }

    private static final class AppRatingReviewDialogFragmentSubcomponentImpl implements FragmentModule_AppRatingReviewDialogFragment.AppRatingReviewDialogFragmentSubcomponent {

        private final DaggerAppComponents appComponents;

        @Override
        public void inject(AppRatingReviewDialogFragment instance) {

            injectAppRatingReviewDialogFragment(instance);
        }

        private AppRatingReviewDialogFragment injectAppRatingReviewDialogFragment(AppRatingReviewDialogFragment instance) {
            // This screen only needs UserInfoProvider. It takes no ViewModel factory, unlike most
            // screens here.
            AppRatingReviewDialogFragment_MembersInjector.injectUserInfoProvider(instance, (UserInfoProvider)appComponents.userInfoProvider.get());
            return instance;
        }

        private AppRatingReviewDialogFragmentSubcomponentImpl(DaggerAppComponents comp, BaseActivitySubcomponentImpl baseActivitySubcomponent, AppRatingReviewDialogFragment fragment) {
            this.appComponents = comp;
        }

    }

    /**
     * Its root reference is named component rather than appComponents. It points to the same root
     * graph the other subcomponents use.
     */
    private static final class PScoreEducationBottomSheetSubcomponentImpl2 implements FragmentModule_ContributePScoreEducationBottomSheet.PScoreEducationBottomSheetSubcomponent {

        private final DaggerAppComponents component;

        @Override
        public void inject(PScoreEducationBottomSheet instance) {

            injectPScoreEducationBottomSheet(instance);
        }

        private PScoreEducationBottomSheet injectPScoreEducationBottomSheet(PScoreEducationBottomSheet instance) {
            // Same ViewModel factory binding as the other screens. This bottom sheet therefore
            // builds its ViewModels through the app-wide factory.
            PScoreEducationBottomSheet_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory)component.viewModelFactoryProvider.get());
            return instance;
        }

        private PScoreEducationBottomSheetSubcomponentImpl2(DaggerAppComponents comp, BaseActivitySubcomponentImpl baseActivitySubcomponent, PScoreEducationBottomSheet sheet) {
            this.component = comp;

        }

    }

    private static final class VPNProtectionBottomSheetSubcomponentImpl implements FragmentModule_ContributeVPNProtectionBottomSheet.VPNProtectionBottomSheetSubcomponent {

        private final DaggerAppComponents appComponents;

        @Override
        public void inject(VPNProtectionBottomSheet instance) {

            injectVPNProtectionBottomSheet(instance);

        }

        /**
         * Mixes one locally built member, CommonPhoneUtils, with two members taken from the root
         * graph. Only the latter two can be shared with other screens.
         */
        private VPNProtectionBottomSheet injectVPNProtectionBottomSheet(VPNProtectionBottomSheet instance) {
            VPNProtectionBottomSheet_MembersInjector.injectCommonPhoneUtils(instance, new CommonPhoneUtils());
            VPNProtectionBottomSheet_MembersInjector.injectUserInfoProvider(instance, (UserInfoProvider)appComponents.userInfoProvider.get());
            // AppStateManager is taken from the same root provider that PostEulaServicesFragment,
            // NotificationPermissionFragment, the feedback screens, TroubleshootFragment and
            // NoInternetFragment read.
            VPNProtectionBottomSheet_MembersInjector.injectAppStateManager(instance, (AppStateManager)appComponents.appStateManager.get());
            return instance;
        }

        private VPNProtectionBottomSheetSubcomponentImpl(DaggerAppComponents comp, BaseActivitySubcomponentImpl baseActivitySubcomponent, VPNProtectionBottomSheet sheet) {
            this.appComponents = comp;
        }

    }

    private static final class EULAFragmentSubcomponentImpl implements FragmentModule_ContributeEULAFragment.EULAFragmentSubcomponent {

        private final DaggerAppComponents appComponents;

        @Override
        public void inject(EULAFragment instance) {

            injectEULAFragment(instance);

        }

        /**
         * EULAFragment and PostEulaServicesFragment both read ledgerManager from the same root
         * provider. A change to that binding affects both screens at once.
         */
        private EULAFragment injectEULAFragment(EULAFragment instance) {
            EULAFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponents.viewModelFactoryProvider.get());
            EULAFragment_MembersInjector.injectCommonPhoneUtils(instance, new CommonPhoneUtils());
            EULAFragment_MembersInjector.injectMLedgerManager(instance, (LedgerManager) appComponents.ledgerManager.get());
            return instance;
        }

        private EULAFragmentSubcomponentImpl(DaggerAppComponents comp, BaseActivitySubcomponentImpl baseActivitySubcomponent, EULAFragment fragment) {
            this.appComponents = comp;
        }

    }

    private static final class PostEulaServicesFragmentSubcomponentImpl implements FragmentModule_ContributePostEulaServicesFragment.PostEulaServicesFragmentSubcomponent {

        private final DaggerAppComponents appComponents;

        @Override
        public void inject(PostEulaServicesFragment instance) {
            injectPostEulaServicesFragment(instance);

        }

        /**
         * Sets four members, the most of any screen here. Two of them, LedgerManager and
         * AppStateManager, come from root providers that other screens also read.
         */
        private PostEulaServicesFragment injectPostEulaServicesFragment(PostEulaServicesFragment instance) {

            PostEulaServicesFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponents.viewModelFactoryProvider.get());
            PostEulaServicesFragment_MembersInjector.injectCommonPhoneUtils(instance, new CommonPhoneUtils());
            PostEulaServicesFragment_MembersInjector.injectMLedgerManager(instance, (LedgerManager) appComponents.ledgerManager.get());
            PostEulaServicesFragment_MembersInjector.injectMAppStateManager(instance, (AppStateManager)appComponents.appStateManager.get());
            return instance;
        }

        private PostEulaServicesFragmentSubcomponentImpl(DaggerAppComponents appComponents, BaseActivitySubcomponentImpl baseActivitySubcomponent, PostEulaServicesFragment fragment) {
            this.appComponents = appComponents;
        }
    }

    private static final class ExploreNewFeaturesFragmentSubcomponentImpl implements FragmentModule_ContributeExploreNewFeaturesFragment.ExploreNewFeaturesFragmentSubcomponent {

        private final DaggerAppComponents appComponents;

        @Override
        public void inject(ExploreNewFeaturesFragment instance) {
            injectExploreNewFeaturesFragment(instance);
        }

        private ExploreNewFeaturesFragment injectExploreNewFeaturesFragment(ExploreNewFeaturesFragment instance) {
            // A fresh CommonPhoneUtils is paired with the shared ViewModel factory. Only the
            // factory is looked up in the root graph.
            ExploreNewFeaturesFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponents.viewModelFactoryProvider.get());
            ExploreNewFeaturesFragment_MembersInjector.injectCommonPhoneUtils(instance, new CommonPhoneUtils());
            return instance;
        }

        private ExploreNewFeaturesFragmentSubcomponentImpl(DaggerAppComponents comp, BaseActivitySubcomponentImpl baseActivitySubcomponent, ExploreNewFeaturesFragment fragment) {
            this.appComponents = comp;
        }

    }

    private static final class ErrorSupportFragmentSubcomponentImpl implements FragmentModule_ContributeErrorSupportFragment.ErrorSupportFragmentSubcomponent {

        private final DaggerAppComponents appComponents;

        @Override
        public void inject(ErrorSupportFragment instance) {
            injectErrorSupportFragment(instance);
        }

        private ErrorSupportFragment injectErrorSupportFragment(ErrorSupportFragment instance) {
            ErrorSupportFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponents.viewModelFactoryProvider.get());
            return instance;
        }

        private ErrorSupportFragmentSubcomponentImpl(DaggerAppComponents comp, BaseActivitySubcomponentImpl baseActivitySubcomponent, ErrorSupportFragment fragment) {
            this.appComponents = comp;
        }

    }

    /**
     * Declares no members beyond the root graph reference.
     */
    private static final class SettingsFragmentSubcomponentImpl implements FragmentModule_ContributeSettingsFragment.SettingsFragmentSubcomponent {

        private final DaggerAppComponents appComponents;

    }

    private static final class NotificationPermissionFragmentSubcomponentImpl implements FragmentModule_NotificationPermissionFragment.NotificationPermissionFragmentSubcomponent {

        private final DaggerAppComponents appComponent;

        @Override
        public void inject(NotificationPermissionFragment instance) {
            injectMembers(instance);

        }
        /**
         * Named injectMembers, unlike the inject<Type> helpers elsewhere, but it does the same
         * job: it sets both members on the given instance and returns it.
         */
        private NotificationPermissionFragment injectMembers(NotificationPermissionFragment instance) {
            // Both members come from root providers. The fragment sees the same AppStateManager
            // and ProductSettings bindings as the other screens that read them.
            NotificationPermissionFragment_MembersInjector.injectMAppStateManager(instance, (AppStateManager) appComponent.appStateManager.get());
            NotificationPermissionFragment_MembersInjector.injectMProductSettings(instance, (ProductSettings) appComponent.productSettings.get());
            return instance;
        }

        private NotificationPermissionFragmentSubcomponentImpl(DaggerAppComponents appComponent, BaseActivitySubcomponentImpl baseActivitySubcomponent, NotificationPermissionFragment fragment) {
            this.appComponent = appComponent;
        }

    }

    private static final class FeedbackNegativeConfirmationFragmentSubcomponentImpl implements FragmentModule_ContributeFeedbackNegativeConfirmationFragment.FeedbackNegativeConfirmationFragmentSubcomponent {
        private final DaggerAppComponents appComponents;

        @Override
        public void inject(FeedbackNegativeConfirmationFragment instance) {
            injectFeedbackNegativeConfirmationFragment(instance);

        }

        private FeedbackNegativeConfirmationFragment injectFeedbackNegativeConfirmationFragment(FeedbackNegativeConfirmationFragment instance) {
            // Reads through this.appComponents. It is the same root graph field the other
            // subcomponents use without the qualifier.
            FeedbackNegativeConfirmationFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) this.appComponents.viewModelFactoryProvider.get());
            FeedbackNegativeConfirmationFragment_MembersInjector.injectMAppStateManager(instance, (AppStateManager) this.appComponents.appStateManager.get());
            return instance;
        }

        private FeedbackNegativeConfirmationFragmentSubcomponentImpl(DaggerAppComponents component, BaseActivitySubcomponentImpl baseActivitySubcomponent, FeedbackNegativeConfirmationFragment fragment) {
            this.appComponents = component;
        }

    }

    private static final class MyNotificationsFragmentSubcomponentImpl implements FragmentModule_ContributeMyNotificationsFragment.MyNotificationsFragmentSubcomponent {
        private final DaggerAppComponents appComponents;

        @Override
        public void inject(MyNotificationsFragment instance) {
            injectMyNotificationsFragment(instance);

        }

        private MyNotificationsFragment injectMyNotificationsFragment(MyNotificationsFragment instance) {
            MyNotificationsFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponents.viewModelFactoryProvider.get());
            // Permission utils are obtained from a method on the root graph rather than a provider
            // field. Any rule on whether this value is shared lives in getPermissionUtils.
            MyNotificationsFragment_MembersInjector.injectMPermissionUtils(instance, appComponents.getPermissionUtils());
            return instance;
        }

        private MyNotificationsFragmentSubcomponentImpl(DaggerAppComponents comp, BaseActivitySubcomponentImpl baseActivitySubcomponent, MyNotificationsFragment fragment) {
            this.appComponents = comp;
        }

    }

    private static final class FeedbackFragmentSubcomponentImpl implements FragmentModule_ContributeFeedbackFragment.FeedbackFragmentSubcomponent {

        private final DaggerAppComponents appComponents;

        @Override
        public void inject(FeedbackFragment instance) {
            injectFeedbackFragment(instance);
        }

        private FeedbackFragment injectFeedbackFragment(FeedbackFragment instance) {
            FeedbackFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponents.viewModelFactoryProvider.get());
            FeedbackFragment_MembersInjector.injectMAppStateManager(instance, (AppStateManager) appComponents.appStateManager.get());
            return instance;
        }

        private FeedbackFragmentSubcomponentImpl(DaggerAppComponents comp, BaseActivitySubcomponentImpl baseActivitySubcomponent, FeedbackFragment fragment) {
            this.appComponents = comp;
        }

    }

    private static final class TroubleshootFragmentSubcomponentImpl implements FragmentModule_ContributeTroubleshootFragment.TroubleshootFragmentSubcomponent {

        private final DaggerAppComponents appComponents;

        @Override
        public void inject(TroubleshootFragment instance) {
            injectTroubleshootFragment(instance);
        }

        /**
         * The injector method names follow the fragment's field names. That is why this screen
         * uses injectMViewModelFactory while most others use injectViewModelFactory. Renaming the
         * field in the fragment changes the method called here.
         */
        private TroubleshootFragment injectTroubleshootFragment(TroubleshootFragment instance) {
            TroubleshootFragment_MembersInjector.injectMAppStateManager(instance, (AppStateManager) appComponents.appStateManager.get());
            TroubleshootFragment_MembersInjector.injectMViewModelFactory(instance, (ViewModelProvider.Factory) appComponents.viewModelFactoryProvider.get());
            return instance;
        }

        private TroubleshootFragmentSubcomponentImpl(DaggerAppComponents comp, BaseActivitySubcomponentImpl baseActivitySubcomponent, TroubleshootFragment fragment) {
            this.appComponents = comp;
        }

    }

    private static final class SupportFragmentSubcomponentImpl implements FragmentModule_ContributeSupportFragment.SupportFragmentSubcomponent {

        private final DaggerAppComponents appComponents;

        @Override
        public void inject(SupportFragment instance) {
            injectSupportFragment(instance);

        }

        private SupportFragment injectSupportFragment(SupportFragment instance) {
            // As in TroubleshootFragment, the field is named mViewModelFactory, so the injector
            // method carries the M prefix.
            SupportFragment_MembersInjector.injectMViewModelFactory(instance, (ViewModelProvider.Factory) appComponents.viewModelFactoryProvider.get());
            return instance;
        }

        private SupportFragmentSubcomponentImpl(DaggerAppComponents comp, BaseActivitySubcomponentImpl baseActivitySubcomponent, SupportFragment fragment) {
            this.appComponents = comp;
        }

    }

    private static final class ChildLinkDownloadFragmentSubcomponentImpl implements FragmentModule_ContributeChildLinkDownloadFragment.ChildLinkDownloadFragmentSubcomponent {

        private final DaggerAppComponents appComponents;

        @Override
        public void inject(ChildLinkDownloadFragment instance) {
            injectChildLinkDownloadFragment(instance);

        }

        private ChildLinkDownloadFragment injectChildLinkDownloadFragment(ChildLinkDownloadFragment instance) {
            // ChildLinkDownloadFragment only needs ProductSettings, from the same root provider
            // that AppRatingDialogFragment and NotificationPermissionFragment read.
            ChildLinkDownloadFragment_MembersInjector.injectMProductSettings(instance, (ProductSettings) appComponents.productSettings.get());
            return instance;
        }

        private ChildLinkDownloadFragmentSubcomponentImpl(DaggerAppComponents comp, BaseActivitySubcomponentImpl baseActivitySubcomponent, ChildLinkDownloadFragment fragment) {
            this.appComponents = comp;
        }

    }

    /**
     * Keeps no reference to the root graph. Its only member, CommonPhoneUtils, is built directly,
     * so no app-wide binding is needed. Adding a member that comes from the root graph would first
     * require storing the component here, as the other subcomponents do.
     */
    private static final class AddAppleIdBottomSheetSubcomponentImpl implements FragmentModule_ContributeAddAppleIdBottomSheet.AddAppleIdBottomSheetSubcomponent {

        @Override
        public void inject(AddAppleIdBottomSheet instance) {
            injectAddAppleIdBottomSheet(instance);

        }

        private AddAppleIdBottomSheet injectAddAppleIdBottomSheet(AddAppleIdBottomSheet instance) {
            AddAppleIdBottomSheet_MembersInjector.injectCommonPhoneUtils(instance, new CommonPhoneUtils());
            return instance;
        }

        /**
         * Stores nothing. The injector below relies only on the CommonPhoneUtils constructor.
         */
        private AddAppleIdBottomSheetSubcomponentImpl(DaggerAppComponents components, BaseActivitySubcomponentImpl baseActivitySubcomponent, AddAppleIdBottomSheet sheet) {

        }

    }

    /**
     * Like AddAppleIdBottomSheetSubcomponentImpl, it holds no root graph and builds its one member
     * locally.
     */
    private static final class CreateAppleIdBottomSheetSubcomponentImpl2 implements FragmentModule_ContributeCreateAppleIdBottomSheet.CreateAppleIdBottomSheetSubcomponent {

        @Override
        public void inject(CreateAppleIdBottomSheet instance) {
            injectCreateAppleIdBottomSheet(instance);

        }

        private CreateAppleIdBottomSheet injectCreateAppleIdBottomSheet(CreateAppleIdBottomSheet instance) {
            CreateAppleIdBottomSheet_MembersInjector.injectCommonPhoneUtils(instance, new CommonPhoneUtils());
            return instance;
        }

        private CreateAppleIdBottomSheetSubcomponentImpl2(DaggerAppComponents components, BaseActivitySubcomponentImpl baseActivitySubcomponent, CreateAppleIdBottomSheet sheet) {

        }

    }

    /**
     * Same shape as the Apple ID bottom sheets: there is no root graph reference, and one
     * CommonPhoneUtils is built per injection.
     */
    private static final class CreateAppleIdFragmentSubcomponentImpl implements FragmentModule_ContributeCreateAppleIdFragment.CreateAppleIdFragmentSubcomponent {

        @Override
        public void inject(CreateAppleIdFragment instance) {
            injectCreateAppleIdFragment(instance);

        }

        private CreateAppleIdFragment injectCreateAppleIdFragment(CreateAppleIdFragment instance) {
            CreateAppleIdFragment_MembersInjector.injectCommonPhoneUtils(instance, new CommonPhoneUtils());
            return instance;
        }

        private CreateAppleIdFragmentSubcomponentImpl(DaggerAppComponents components, BaseActivitySubcomponentImpl baseActivitySubcomponent, CreateAppleIdFragment fragment) {

        }

    }

    private static final class NewBreachesFragmentSubcomponentImpl implements FragmentModule_ContributeNewBreachesFragment.NewBreachesFragmentSubcomponent {

        private final DaggerAppComponents appComponents;

        @Override
        public void inject(NewBreachesFragment instance) {
            injectNewBreachesFragment(instance);
        }

        /**
         * NewBreachesFragment and AddressedBreachesFragment both depend only on the shared
         * ViewModel factory. Their ViewModels are created through the same app-wide binding.
         */
        private NewBreachesFragment injectNewBreachesFragment(NewBreachesFragment instance) {
            NewBreachesFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory)  appComponents.viewModelFactoryProvider.get());
            return instance;
        }

        private NewBreachesFragmentSubcomponentImpl(DaggerAppComponents comp, BaseActivitySubcomponentImpl baseActivitySubcomponent, NewBreachesFragment fragment) {
            this.appComponents = comp;
        }

    }

    private static final class AddressedBreachesFragmentSubcomponentImpl implements FragmentModule_ContributeAddressedBreachesFragment.AddressedBreachesFragmentSubcomponent {

        private final DaggerAppComponents appComponents;

        @Override
        public void inject(AddressedBreachesFragment instance) {
            injectAddressedBreachesFragment(instance);

        }

        private AddressedBreachesFragment injectAddressedBreachesFragment(AddressedBreachesFragment instance) {
            AddressedBreachesFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory)  appComponents.viewModelFactoryProvider.get());
            return instance;
        }

        private AddressedBreachesFragmentSubcomponentImpl(DaggerAppComponents comp, BaseActivitySubcomponentImpl baseActivitySubcomponent, AddressedBreachesFragment fragment) {
            this.appComponents = comp;
        }

    }

    private static final class NoInternetFragmentSubcomponentImpl implements FragmentModule_ContributeNoInternetFragment.NoInternetFragmentSubcomponent {

        private final DaggerAppComponents appComponents;

        @Override
        public void inject(NoInternetFragment instance) {
            injectNoInternetFragment(instance);

        }

        /**
         * Needs no ViewModel factory. It gets a local CommonPhoneUtils plus the shared
         * AppStateManager.
         */
        private NoInternetFragment injectNoInternetFragment(NoInternetFragment instance) {
            NoInternetFragment_MembersInjector.injectCommonPhoneUtils(instance, new CommonPhoneUtils());
            NoInternetFragment_MembersInjector.injectMAppStateManager(instance, (AppStateManager)  appComponents.appStateManager.get());
            return instance;
        }

        private NoInternetFragmentSubcomponentImpl(DaggerAppComponents comp, BaseActivitySubcomponentImpl baseActivitySubcomponent, NoInternetFragment fragment) {
            this.appComponents = comp;
        }

    }

    private static final class TrialExpiredFragmentSubcomponentImpl implements FragmentModule_ContributeTrialExpiredFragment.TrialExpiredFragmentSubcomponent {

        private final DaggerAppComponents appComponents;

        @Override
        public void inject(TrialExpiredFragment instance) {
            injectTrialExpiredFragment(instance);

        }

        /**
         * Both members are set before injectTrialExpiredFragment returns, so the fragment can use
         * either once inject has run.
         */
        private TrialExpiredFragment injectTrialExpiredFragment(TrialExpiredFragment instance) {
            TrialExpiredFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory)  appComponents.viewModelFactoryProvider.get());
            TrialExpiredFragment_MembersInjector.injectCommonPhoneUtils(instance, new CommonPhoneUtils());
            return instance;
        }

        private TrialExpiredFragmentSubcomponentImpl(DaggerAppComponents comp, BaseActivitySubcomponentImpl baseActivitySubcomponent, TrialExpiredFragment fragment) {
            this.appComponents = comp;
        }

    }

}
