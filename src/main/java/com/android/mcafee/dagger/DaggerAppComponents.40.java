package com.android.mcafee.dagger;

import com.android.mcafee.activation.dagger.ActivationFragmentModule_ContributeEulaCSPServicesErrorSupportFragment;
import com.android.mcafee.activation.dagger.ActivationFragmentModule_ContributeLicenseCheckFragment;
import com.android.mcafee.activation.dagger.ActivationFragmentModule_ContributeLicenseVerifiedCelebrationBottomSheet;
import com.android.mcafee.activation.dagger.ActivationFragmentModule_ContributeOnBoardingCreateAccount;
import com.android.mcafee.activation.dagger.ActivationFragmentModule_ContributeOnBoardingCreateAccountAuth0;
import com.android.mcafee.activation.dagger.ActivationFragmentModule_ContributeOnBoardingFlowFragment;
import com.android.mcafee.activation.dagger.ActivationFragmentModule_ContributeOnBoardingWelcomeFragment;
import com.android.mcafee.activation.dagger.ActivationFragmentModule_ContributePostRegistrationSetUpFragment;
import com.android.mcafee.activation.dagger.ActivationFragmentModule_ContributeQuickTourLearnMoreBottomSheet;
import com.android.mcafee.activation.dagger.ActivationFragmentModule_ContributeSubscriptionIntro;
import com.android.mcafee.activation.dagger.ActivationFragmentModule_ContributeSubscriptionLearnMoreFragment;
import com.android.mcafee.activation.dagger.ActivationFragmentModule_ContributeWelcomeFragment;
import com.android.mcafee.activation.licensecheck.LicenseCheckFragment;
import com.android.mcafee.activation.licensecheck.LicenseCheckFragment_MembersInjector;
import com.android.mcafee.activation.licensecheck.LicenseVerifiedCelebrationBottomSheet;
import com.android.mcafee.activation.licensecheck.LicenseVerifiedCelebrationBottomSheet_MembersInjector;
import com.android.mcafee.activation.onboarding.WhatsNewFragment;
import com.android.mcafee.activation.onboarding.WhatsNewFragment_MembersInjector;
import com.android.mcafee.activation.onboarding.a.WelcomeFragment;
import com.android.mcafee.activation.onboarding.a.WelcomeFragment_MembersInjector;
import com.android.mcafee.activation.onboarding.b.EulaCSPServicesErrorSupportFragment;
import com.android.mcafee.activation.onboarding.b.EulaCSPServicesErrorSupportFragment_MembersInjector;
import com.android.mcafee.activation.onboarding.b.OnBoardingFlowFragment;
import com.android.mcafee.activation.onboarding.b.OnBoardingFlowFragment_MembersInjector;
import com.android.mcafee.activation.onboarding.b.OnBoardingWelcomeFragment;
import com.android.mcafee.activation.onboarding.b.OnBoardingWelcomeFragment_MembersInjector;
import com.android.mcafee.activation.onboarding.b.QuickTourLearnMoreBottomSheet;
import com.android.mcafee.activation.onboarding.b.QuickTourLearnMoreBottomSheet_MembersInjector;
import com.android.mcafee.activation.postregistration.PostRegistrationSetUpFragment;
import com.android.mcafee.activation.postregistration.PostRegistrationSetUpFragment_MembersInjector;
import com.android.mcafee.activation.registration.OnBoardingCreateAccount;
import com.android.mcafee.activation.registration.OnBoardingCreateAccountAuth0;
import com.android.mcafee.activation.registration.OnBoardingCreateAccountAuth0_MembersInjector;
import com.android.mcafee.activation.registration.OnBoardingCreateAccount_MembersInjector;
import com.android.mcafee.activation.subscription.SubscriptionIntro;
import com.android.mcafee.activation.subscription.SubscriptionIntro_MembersInjector;
import com.android.mcafee.activation.subscription.SubscriptionLearnMoreFragment;
import com.android.mcafee.activation.subscription.SubscriptionLearnMoreFragment_MembersInjector;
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
import com.android.mcafee.ui.framework.PostEulaServicesFragment;
import com.android.mcafee.ui.framework.PostEulaServicesFragment_MembersInjector;
import com.android.mcafee.ui.notification.NotificationPermissionFragment;
import com.android.mcafee.ui.notification.NotificationPermissionFragment_MembersInjector;
import com.android.mcafee.util.CommonPhoneUtils;
import com.zenrivio.pdc.dagger.PDCManagerModule;
import dagger.internal.DaggerGenerated;

/**
 * Root component for the app. Each nested subcomponent injects one fragment or bottom sheet type,
 * and every dependency it sets comes from a provider field on this object, so a new injected
 * member needs a matching provider here first.
 */
@DaggerGenerated
public final class DaggerAppComponents implements AppComponents {
  /**
   * Module instances held by the root component; none of the fragment subcomponents below reads
   * them directly.
   */
  private final LoggerModule loggerModule;
  private final PDCManagerModule pdcManagerModule;

  /**
   * Injects EulaCSPServicesErrorSupportFragment. The class is static, so it has no implicit outer
   * reference, and appComponent is its only route to the shared providers.
   */
  private static final class EulaCSPServicesErrorSupportFragmentSubcomponentImpl implements ActivationFragmentModule_ContributeEulaCSPServicesErrorSupportFragment.EulaCSPServicesErrorSupportFragmentSubcomponent {
    private final DaggerAppComponents appComponent;

    /**
     * The fragment passed to the constructor is not kept; only the instance later handed to inject
     * gets its members set.
     */
    private EulaCSPServicesErrorSupportFragmentSubcomponentImpl(DaggerAppComponents appComponent,
        EulaCSPServicesErrorSupportFragment instance) {
      this.appComponent = appComponent;
    }

    /**
     * Entry point for injection. The helper's return value is dropped, so callers see the result
     * only through the mutated instance.
     */
    @Override
    public void inject(EulaCSPServicesErrorSupportFragment instance) {
      injectEulaCSPServicesErrorSupportFragment(instance);
    }

    /**
     * Dependencies are fetched from the providers when this runs, not when the subcomponent is
     * built, so injecting the same fragment twice asks the providers twice.
     */
    private EulaCSPServicesErrorSupportFragment injectEulaCSPServicesErrorSupportFragment(EulaCSPServicesErrorSupportFragment instance) {
      EulaCSPServicesErrorSupportFragment_MembersInjector.injectViewModelFactory(instance, appComponent.viewModelFactoryProvider.get());
      return instance;
    }
  }

  private static final class PostRegistrationSetUpFragmentSubcomponentImpl implements ActivationFragmentModule_ContributePostRegistrationSetUpFragment.PostRegistrationSetUpFragmentSubcomponent {
    private final DaggerAppComponents appComponent;

    private PostRegistrationSetUpFragmentSubcomponentImpl(DaggerAppComponents appComponent,
        PostRegistrationSetUpFragment instance) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(PostRegistrationSetUpFragment instance) {
      injectPostRegistrationSetUpFragment(instance);
    }

    /**
     * Sets four members before returning, so the fragment must not touch any of them until inject
     * has run.
     */
    private PostRegistrationSetUpFragment injectPostRegistrationSetUpFragment(
        PostRegistrationSetUpFragment instance) {
      PostRegistrationSetUpFragment_MembersInjector.injectViewModelFactory(instance, appComponent.viewModelFactoryProvider.get());
      PostRegistrationSetUpFragment_MembersInjector.injectMLedgerManager(instance, appComponent.ledgerManagerProvider.get());
      PostRegistrationSetUpFragment_MembersInjector.injectMAppStateManager(instance, appComponent.appStateManagerProvider.get());
      PostRegistrationSetUpFragment_MembersInjector.injectMFeatureManager(instance, appComponent.featureManagerProvider.get());
      return instance;
    }
  }

  private static final class SubscriptionLearnMoreFragmentSubcomponentImpl implements ActivationFragmentModule_ContributeSubscriptionLearnMoreFragment.SubscriptionLearnMoreFragmentSubcomponent {
    private final DaggerAppComponents appComponent;

    private SubscriptionLearnMoreFragmentSubcomponentImpl(DaggerAppComponents appComponent,
        SubscriptionLearnMoreFragment instance) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(SubscriptionLearnMoreFragment instance) {
      injectSubscriptionLearnMoreFragment(instance);
    }

    /**
     * Injects the view model factory and the product settings; no state manager is set on this
     * screen.
     */
    private SubscriptionLearnMoreFragment injectSubscriptionLearnMoreFragment(
        SubscriptionLearnMoreFragment instance) {
      SubscriptionLearnMoreFragment_MembersInjector.injectViewModelFactory(instance, appComponent.viewModelFactoryProvider.get());
      SubscriptionLearnMoreFragment_MembersInjector.injectMProductSettings(instance, appComponent.productSettingsProvider.get());
      return instance;
    }
  }

  private static final class SubscriptionIntroSubcomponentImpl implements ActivationFragmentModule_ContributeSubscriptionIntro.SubscriptionIntroSubcomponent {
    private final DaggerAppComponents appComponent;

    private SubscriptionIntroSubcomponentImpl(DaggerAppComponents appComponent,
        SubscriptionIntro instance) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(SubscriptionIntro instance) {
      injectSubscriptionIntro(instance);
    }

    private SubscriptionIntro injectSubscriptionIntro(SubscriptionIntro instance) {
      SubscriptionIntro_MembersInjector.injectViewModelFactory(instance, appComponent.viewModelFactoryProvider.get());
      SubscriptionIntro_MembersInjector.injectMAppStateManager(instance, appComponent.appStateManagerProvider.get());
      return instance;
    }
  }

  private static final class LicenseVerifiedCelebrationBottomSheetSubcomponentImpl implements ActivationFragmentModule_ContributeLicenseVerifiedCelebrationBottomSheet.LicenseVerifiedCelebrationBottomSheetSubcomponent {
    private final DaggerAppComponents appComponent;

    private LicenseVerifiedCelebrationBottomSheetSubcomponentImpl(DaggerAppComponents appComponent,
        LicenseVerifiedCelebrationBottomSheet instance) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(LicenseVerifiedCelebrationBottomSheet instance) {
      injectLicenseVerifiedCelebrationBottomSheet(instance);
    }

    /**
     * Unlike its siblings, this sets the app state manager before the view model factory, so the
     * providers are asked in that order.
     */
    private LicenseVerifiedCelebrationBottomSheet injectLicenseVerifiedCelebrationBottomSheet(
        LicenseVerifiedCelebrationBottomSheet instance) {
      LicenseVerifiedCelebrationBottomSheet_MembersInjector.injectMAppStateManager(instance, appComponent.appStateManagerProvider.get());
      LicenseVerifiedCelebrationBottomSheet_MembersInjector.injectViewModelFactory(instance, appComponent.viewModelFactoryProvider.get());
      return instance;
    }
  }

  private static final class LicenseCheckFragmentSubcomponentImpl implements ActivationFragmentModule_ContributeLicenseCheckFragment.LicenseCheckFragmentSubcomponent {
    private final DaggerAppComponents appComponent;

    private LicenseCheckFragmentSubcomponentImpl(DaggerAppComponents appComponent,
        LicenseCheckFragment instance) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(LicenseCheckFragment instance) {
      injectLicenseCheckFragment(instance);
    }

    /**
     * Same pair of members as the subscription intro: the view model factory, then the app state
     * manager.
     */
    private LicenseCheckFragment injectLicenseCheckFragment(LicenseCheckFragment instance) {
      LicenseCheckFragment_MembersInjector.injectViewModelFactory(instance, appComponent.viewModelFactoryProvider.get());
      LicenseCheckFragment_MembersInjector.injectMAppStateManager(instance, appComponent.appStateManagerProvider.get());
      return instance;
    }
  }

  private static final class OnBoardingCreateAccountSubcomponentImpl implements ActivationFragmentModule_ContributeOnBoardingCreateAccount.OnBoardingCreateAccountSubcomponent {
    private final DaggerAppComponents appComponent;

    private OnBoardingCreateAccountSubcomponentImpl(DaggerAppComponents appComponent,
        OnBoardingCreateAccount instance) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(OnBoardingCreateAccount instance) {
      injectOnBoardingCreateAccount(instance);
    }

    /**
     * Sets five members, the most of any screen here, so every one of these providers must be
     * resolvable before this fragment can be shown.
     */
    private OnBoardingCreateAccount injectOnBoardingCreateAccount(OnBoardingCreateAccount instance) {
      OnBoardingCreateAccount_MembersInjector.injectViewModelFactory(instance, appComponent.viewModelFactoryProvider.get());
      // The member setter and the provider field are named differently; renaming either side must
      // keep this pairing intact.
      OnBoardingCreateAccount_MembersInjector.injectAuth0Manager(instance, appComponent.authOManagerProvider.get());
      // The state manager is injected through injectMStateManager here, while sibling screens use
      // injectMAppStateManager for the same provider.
      OnBoardingCreateAccount_MembersInjector.injectMStateManager(instance, appComponent.appStateManagerProvider.get());
      OnBoardingCreateAccount_MembersInjector.injectMLedgerManager(instance, appComponent.ledgerManagerProvider.get());
      OnBoardingCreateAccount_MembersInjector.injectProductSettings(instance, appComponent.productSettingsProvider.get());
      return instance;
    }
  }

  private static final class OnBoardingFlowFragmentSubcomponentImpl implements ActivationFragmentModule_ContributeOnBoardingFlowFragment.OnBoardingFlowFragmentSubcomponent {
    private final DaggerAppComponents appComponent;

    private OnBoardingFlowFragmentSubcomponentImpl(DaggerAppComponents appComponent,
        OnBoardingFlowFragment instance) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(OnBoardingFlowFragment instance) {
      injectOnBoardingFlowFragment(instance);
    }

    /**
     * The feature manager setter is injectFeatureManager here but injectMFeatureManager on the
     * post-registration screen, although both take the same provider.
     */
    private OnBoardingFlowFragment injectOnBoardingFlowFragment(OnBoardingFlowFragment instance) {
      OnBoardingFlowFragment_MembersInjector.injectViewModelFactory(instance, appComponent.viewModelFactoryProvider.get());
      OnBoardingFlowFragment_MembersInjector.injectMLedgerManager(instance, appComponent.ledgerManagerProvider.get());
      OnBoardingFlowFragment_MembersInjector.injectMAppStateManager(instance, appComponent.appStateManagerProvider.get());
      OnBoardingFlowFragment_MembersInjector.injectFeatureManager(instance, appComponent.featureManagerProvider.get());
      return instance;
    }
  }

  private static final class OnBoardingWelcomeFragmentSubcomponentImpl implements ActivationFragmentModule_ContributeOnBoardingWelcomeFragment.OnBoardingWelcomeFragmentSubcomponent {
    private final DaggerAppComponents appComponent;

    private OnBoardingWelcomeFragmentSubcomponentImpl(DaggerAppComponents appComponent,
        OnBoardingWelcomeFragment instance) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(OnBoardingWelcomeFragment instance) {
      injectOnBoardingWelcomeFragment(instance);
    }

    private OnBoardingWelcomeFragment injectOnBoardingWelcomeFragment(
        OnBoardingWelcomeFragment instance) {
      OnBoardingWelcomeFragment_MembersInjector.injectViewModelFactory(instance, appComponent.viewModelFactoryProvider.get());
      OnBoardingWelcomeFragment_MembersInjector.injectMAppStateManager(instance, appComponent.appStateManagerProvider.get());
      return instance;
    }
  }

  private static final class QuickTourLearnMoreBottomSheetSubcomponentImpl implements ActivationFragmentModule_ContributeQuickTourLearnMoreBottomSheet.QuickTourLearnMoreBottomSheetSubcomponent {
    private final DaggerAppComponents appComponent;

    private QuickTourLearnMoreBottomSheetSubcomponentImpl(DaggerAppComponents appComponent,
        QuickTourLearnMoreBottomSheet instance) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(QuickTourLearnMoreBottomSheet instance) {
      injectQuickTourLearnMoreBottomSheet(instance);
    }

    /**
     * Takes the ledger manager but no app state manager, unlike the other onboarding screens.
     */
    private QuickTourLearnMoreBottomSheet injectQuickTourLearnMoreBottomSheet(
        QuickTourLearnMoreBottomSheet instance) {
      QuickTourLearnMoreBottomSheet_MembersInjector.injectViewModelFactory(instance, appComponent.viewModelFactoryProvider.get());
      QuickTourLearnMoreBottomSheet_MembersInjector.injectMLedgerManager(instance, appComponent.ledgerManagerProvider.get());
      return instance;
    }
  }

  private static final class OnBoardingCreateAccountAuth0SubcomponentImpl implements ActivationFragmentModule_ContributeOnBoardingCreateAccountAuth0.OnBoardingCreateAccountAuth0Subcomponent {
    private final DaggerAppComponents appComponent;

    private OnBoardingCreateAccountAuth0SubcomponentImpl(DaggerAppComponents appComponent,
        OnBoardingCreateAccountAuth0 instance) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(OnBoardingCreateAccountAuth0 instance) {
      injectOnBoardingCreateAccountAuth0(instance);
    }

    /**
     * Sets the same view model factory and state manager as the non-Auth0 account screen, but a
     * phone utility instead of the Auth0, ledger and product settings members.
     */
    private OnBoardingCreateAccountAuth0 injectOnBoardingCreateAccountAuth0(
        OnBoardingCreateAccountAuth0 instance) {
      OnBoardingCreateAccountAuth0_MembersInjector.injectViewModelFactory(instance, appComponent.viewModelFactoryProvider.get());
      // A new CommonPhoneUtils is built on every injection rather than taken from a provider, so
      // no two fragments share one and nothing carries over between injections.
      OnBoardingCreateAccountAuth0_MembersInjector.injectMCommonPhoneUtils(instance, new CommonPhoneUtils());
      OnBoardingCreateAccountAuth0_MembersInjector.injectMStateManager(instance, appComponent.appStateManagerProvider.get());
      return instance;
    }
  }

  private static final class WelcomeFragmentSubcomponentImpl implements ActivationFragmentModule_ContributeWelcomeFragment.WelcomeFragmentSubcomponent {
    private final DaggerAppComponents appComponent;

    private WelcomeFragmentSubcomponentImpl(DaggerAppComponents appComponent,
        WelcomeFragment instance) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(WelcomeFragment instance) {
      injectWelcomeFragment(instance);
    }

    /**
     * WelcomeFragment gets only the state manager and no view model factory, unlike the other
     * activation screens.
     */
    private WelcomeFragment injectWelcomeFragment(WelcomeFragment instance) {
      WelcomeFragment_MembersInjector.injectMStateManager(instance, appComponent.appStateManagerProvider.get());
      return instance;
    }
  }

  private static final class EULAFragmentSubcomponentImpl implements FragmentModule_ContributeEULAFragment.EULAFragmentSubcomponent {
    private final DaggerAppComponents appComponent;
  }

  /**
   * From here on the subcomponents implement FragmentModule contracts rather than
   * ActivationFragmentModule ones; the Impl2 suffix is part of the class name.
   */
  private static final class NotificationPermissionFragmentSubcomponentImpl2 implements FragmentModule_NotificationPermissionFragment.NotificationPermissionFragmentSubcomponent {
    private final DaggerAppComponents appComponent;

    private NotificationPermissionFragmentSubcomponentImpl2(DaggerAppComponents appComponent,
        NotificationPermissionFragment instance) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(NotificationPermissionFragment instance) {
      injectNotificationPermissionFragment(instance);
    }

    /**
     * NotificationPermissionFragment gets no view model factory, only the app state manager and
     * the product settings.
     */
    private NotificationPermissionFragment injectNotificationPermissionFragment(
        NotificationPermissionFragment instance) {
      NotificationPermissionFragment_MembersInjector.injectMAppStateManager(instance, appComponent.appStateManagerProvider.get());
      NotificationPermissionFragment_MembersInjector.injectMProductSettings(instance, appComponent.productSettingsProvider.get());
      return instance;
    }
  }

  private static final class PostEulaServicesFragmentSubcomponentImpl2 implements FragmentModule_ContributePostEulaServicesFragment.PostEulaServicesFragmentSubcomponent {
    private final DaggerAppComponents appComponent;

    private PostEulaServicesFragmentSubcomponentImpl2(DaggerAppComponents appComponent,
        PostEulaServicesFragment instance) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(PostEulaServicesFragment instance) {
      injectPostEulaServicesFragment(instance);
    }

    /**
     * Mixes provider-backed members with a freshly built CommonPhoneUtils; only the utility object
     * is new on each call.
     */
    private PostEulaServicesFragment injectPostEulaServicesFragment(
        PostEulaServicesFragment instance) {
      PostEulaServicesFragment_MembersInjector.injectViewModelFactory(instance, appComponent.viewModelFactoryProvider.get());
      // A fresh instance per injection, as on the Auth0 account screen.
      PostEulaServicesFragment_MembersInjector.injectCommonPhoneUtils(instance, new CommonPhoneUtils());
      PostEulaServicesFragment_MembersInjector.injectMLedgerManager(instance, appComponent.ledgerManagerProvider.get());
      PostEulaServicesFragment_MembersInjector.injectMAppStateManager(instance, appComponent.appStateManagerProvider.get());
      return instance;
    }
  }

  private static final class TroubleshootFragmentSubcomponentImpl2 implements FragmentModule_ContributeTroubleshootFragment.TroubleshootFragmentSubcomponent {
    private final DaggerAppComponents appComponent;

    private TroubleshootFragmentSubcomponentImpl2(DaggerAppComponents appComponent,
        TroubleshootFragment instance) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(TroubleshootFragment instance) {
      injectTroubleshootFragment(instance);
    }

    /**
     * Sets the app state manager before the view model factory.
     */
    private TroubleshootFragment injectTroubleshootFragment(TroubleshootFragment instance) {
      TroubleshootFragment_MembersInjector.injectMAppStateManager(instance, appComponent.appStateManagerProvider.get());
      // This fragment's factory setter is injectMViewModelFactory rather than
      // injectViewModelFactory; each call must match the member injector of its own fragment type.
      TroubleshootFragment_MembersInjector.injectMViewModelFactory(instance, appComponent.viewModelFactoryProvider.get());
      return instance;
    }
  }

  private static final class WhatsNewFragmentSubcomponentImpl2 implements FragmentModule_ContributeWhatsNewFragment.WhatsNewFragmentSubcomponent {
    private final DaggerAppComponents appComponent;

    private WhatsNewFragmentSubcomponentImpl2(DaggerAppComponents appComponent,
        WhatsNewFragment instance) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(WhatsNewFragment instance) {
      injectWhatsNewFragment(instance);
    }

    /**
     * The only member set is the view model factory.
     */
    private WhatsNewFragment injectWhatsNewFragment(WhatsNewFragment instance) {
      WhatsNewFragment_MembersInjector.injectViewModelFactory(instance, appComponent.viewModelFactoryProvider.get());
      return instance;
    }
  }

  private static final class AppRatingReviewDialogFragmentSubcomponentImpl2 implements FragmentModule_AppRatingReviewDialogFragment.AppRatingReviewDialogFragmentSubcomponent {
    private final DaggerAppComponents appComponent;

    private AppRatingReviewDialogFragmentSubcomponentImpl2(DaggerAppComponents appComponent,
        AppRatingReviewDialogFragment instance) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(AppRatingReviewDialogFragment instance) {
      injectAppRatingReviewDialogFragment(instance);
    }

    /**
     * The review dialog takes only the user info provider, while the rating dialog below takes
     * only the product settings; the two dialogs share no dependency.
     */
    private AppRatingReviewDialogFragment injectAppRatingReviewDialogFragment(
        AppRatingReviewDialogFragment instance) {
      AppRatingReviewDialogFragment_MembersInjector.injectUserInfoProvider(instance, appComponent.userInfoProvider.get());
      return instance;
    }
  }

  private static final class AppRatingDialogFragmentSubcomponentImpl2 implements FragmentModule_AppRatingDialogFragment.AppRatingDialogFragmentSubcomponent {
    private final DaggerAppComponents appComponent;

    private AppRatingDialogFragmentSubcomponentImpl2(DaggerAppComponents appComponent,
        AppRatingDialogFragment instance) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(AppRatingDialogFragment instance) {
      injectAppRatingDialogFragment(instance);
    }

    private AppRatingDialogFragment injectAppRatingDialogFragment(AppRatingDialogFragment instance) {
      AppRatingDialogFragment_MembersInjector.injectMProductSettings(instance, appComponent.productSettingsProvider.get());
      return instance;
    }
  }

  private static final class VPNProtectionBottomSheetSubcomponentImpl implements FragmentModule_ContributeVPNProtectionBottomSheet.VPNProtectionBottomSheetSubcomponent {
    private final DaggerAppComponents appComponent;

    private VPNProtectionBottomSheetSubcomponentImpl(DaggerAppComponents appComponent,
        VPNProtectionBottomSheet instance) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(VPNProtectionBottomSheet instance) {
      injectVPNProtectionBottomSheet(instance);
    }

    /**
     * Builds the phone utility first, then reads the user info and app state providers.
     */
    private VPNProtectionBottomSheet injectVPNProtectionBottomSheet(
        VPNProtectionBottomSheet instance) {
      // A new instance each time, never drawn from the root component.
      VPNProtectionBottomSheet_MembersInjector.injectCommonPhoneUtils(instance, new CommonPhoneUtils());
      VPNProtectionBottomSheet_MembersInjector.injectUserInfoProvider(instance, appComponent.userInfoProvider.get());
      VPNProtectionBottomSheet_MembersInjector.injectAppStateManager(instance, appComponent.appStateManagerProvider.get());
      return instance;
    }
  }

  private static final class PScoreEducationBottomSheetSubcomponentImpl implements FragmentModule_ContributePScoreEducationBottomSheet.PScoreEducationBottomSheetSubcomponent {
    private final DaggerAppComponents appComponent;

    private PScoreEducationBottomSheetSubcomponentImpl(DaggerAppComponents appComponent,
        PScoreEducationBottomSheet instance) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(PScoreEducationBottomSheet instance) {
      injectPScoreEducationBottomSheet(instance);
    }

    /**
     * Like WhatsNewFragment, this needs only the view model factory.
     */
    private PScoreEducationBottomSheet injectPScoreEducationBottomSheet(
        PScoreEducationBottomSheet instance) {
      PScoreEducationBottomSheet_MembersInjector.injectViewModelFactory(instance, appComponent.viewModelFactoryProvider.get());
      return instance;
    }
  }

  private static final class ARNotEnabledScreenSubcomponentImpl implements FragmentModule_ContributeARNotEnabledScreen.ARNotEnabledScreenSubcomponent {
    private final DaggerAppComponents appComponent;

    private ARNotEnabledScreenSubcomponentImpl(DaggerAppComponents appComponent,
        ARNotEnabledScreen instance) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(ARNotEnabledScreen instance) {
      injectARNotEnabledScreen(instance);
    }

    /**
     * Shares the phone utility and user info pair with the VPN bottom sheet, but takes no app
     * state manager.
     */
    private ARNotEnabledScreen injectARNotEnabledScreen(ARNotEnabledScreen instance) {
      // Constructed per injection, so it holds no state from earlier screens.
      ARNotEnabledScreen_MembersInjector.injectCommonPhoneUtils(instance, new CommonPhoneUtils());
      ARNotEnabledScreen_MembersInjector.injectUserInfoProvider(instance, appComponent.userInfoProvider.get());
      return instance;
    }
  }
}
