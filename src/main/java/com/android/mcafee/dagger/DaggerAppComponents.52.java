package com.android.mcafee.dagger;

import com.android.mcafee.activation.dagger.ActivationFragmentModule_ContributeEulaCSPServicesErrorSupportFragment;
import com.android.mcafee.activation.dagger.ActivationFragmentModule_ContributeOnBoardingCreateAccount;
import com.android.mcafee.activation.dagger.ActivationFragmentModule_ContributeOnBoardingCreateAccountAuth0;
import com.android.mcafee.activation.dagger.ActivationFragmentModule_ContributeOnBoardingFlowFragment;
import com.android.mcafee.activation.dagger.ActivationFragmentModule_ContributeOnBoardingWelcomeFragment;
import com.android.mcafee.activation.dagger.ActivationFragmentModule_ContributePostRegistrationSetUpFragment;
import com.android.mcafee.activation.dagger.ActivationFragmentModule_ContributeQuickTourLearnMoreBottomSheet;
import com.android.mcafee.activation.dagger.ActivationFragmentModule_ContributeSubscriptionIntro;
import com.android.mcafee.activation.dagger.ActivationFragmentModule_ContributeWelcomeFragment;
import com.android.mcafee.activation.onboarding.WhatsNewFragment;
import com.android.mcafee.activation.onboarding.a.WelcomeFragment;
import com.android.mcafee.activation.onboarding.b.EulaCSPServicesErrorSupportFragment;
import com.android.mcafee.activation.onboarding.b.OnBoardingFlowFragment;
import com.android.mcafee.activation.onboarding.b.OnBoardingWelcomeFragment;
import com.android.mcafee.activation.onboarding.b.QuickTourLearnMoreBottomSheet;
import com.android.mcafee.activation.postregistration.PostRegistrationSetUpFragment;
import com.android.mcafee.activation.registration.OnBoardingCreateAccount;
import com.android.mcafee.activation.registration.OnBoardingCreateAccountAuth0;
import com.android.mcafee.identity.ui.fragments.AddressedBreachesFragment;
import com.android.mcafee.identity.ui.fragments.NewBreachesFragment;
import com.android.mcafee.ui.app_rating.AppRatingDialogFragment;
import com.android.mcafee.ui.app_rating.AppRatingReviewDialogFragment;
import com.android.mcafee.ui.dashboard.ARNotEnabledScreen;
import com.android.mcafee.ui.dashboard.DashboardFragment;
import com.android.mcafee.ui.dashboard.PScoreEducationBottomSheet;
import com.android.mcafee.ui.dashboard.VPNProtectionBottomSheet;
import com.android.mcafee.ui.dashboard.services.ServicesFragment;
import com.android.mcafee.ui.dashboard.settings.AboutUsFragment;
import com.android.mcafee.ui.dashboard.settings.SettingsFragment;
import com.android.mcafee.ui.dashboard.settings.TroubleshootFragment;
import com.android.mcafee.ui.dashboard.settings.feedback.fragment.FeedbackFragment;
import com.android.mcafee.ui.dashboard.settings.feedback.fragment.FeedbackNegativeConfirmationFragment;
import com.android.mcafee.ui.dashboard.settings.myNotifications.fragments.MyNotificationsFragment;
import com.android.mcafee.ui.dashboard.settings.support.SupportFragment;
import com.android.mcafee.ui.dashboard.subscription.TrialExpiredFragment;
import com.android.mcafee.ui.error.ErrorSupportFragment;
import com.android.mcafee.ui.framework.EULAFragment;
import com.android.mcafee.ui.framework.PostEulaServicesFragment;
import com.android.mcafee.ui.framework.VZPreSplashFragment;
import com.android.mcafee.ui.new_features.ExploreNewFeaturesFragment;
import com.android.mcafee.ui.nointernet.fragment.NoInternetFragment;
import com.android.mcafee.ui.notification.NotificationPermissionFragment;
import com.zenrivio.parental.fragment.AddAppleIdBottomSheet;
import com.zenrivio.parental.fragment.ChildLinkDownloadFragment;
import com.zenrivio.parental.fragment.CreateAppleIdBottomSheet;
import com.zenrivio.parental.fragment.CreateAppleIdFragment;
import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

/**
 * The root graph for the app. Every factory below keeps a pointer back to this instance, so the
 * subcomponents they create resolve shared bindings from this one graph, not from a copy made for
 * each screen.
 */
@DaggerGenerated
public final class DaggerAppComponents implements AppComponents {
  /**
   * Final and assigned once, so the logging bindings stay the same for the life of this component
   * and for every subcomponent created from it.
   */
  private final LoggerModule loggerModule;

  /**
   * A static nested class, so it holds no hidden reference to an enclosing instance. The explicit
   * appComponents field is its only link to the root graph.
   */
  private static final class QuickTourLearnMoreBottomSheetSubcomponentFactory
      implements ActivationFragmentModule_ContributeQuickTourLearnMoreBottomSheet.QuickTourLearnMoreBottomSheetSubcomponent.Factory {
    /**
     * This must be the root instance that created the factory, because the subcomponents read
     * parent bindings through it.
     */
    private final DaggerAppComponents appComponents;

    /**
     * Private, so only the enclosing component can create factories bound to itself.
     */
    private QuickTourLearnMoreBottomSheetSubcomponentFactory(DaggerAppComponents appComponents) {
      this.appComponents = appComponents;
    }

    @Override
    public ActivationFragmentModule_ContributeQuickTourLearnMoreBottomSheet.QuickTourLearnMoreBottomSheetSubcomponent create(QuickTourLearnMoreBottomSheet bottomSheet) {
      // Throws NullPointerException when no bottom sheet is passed, so a subcomponent is never
      // built without the instance it exists to inject.
      Preconditions.checkNotNull(bottomSheet);
      // Each call builds a new subcomponent and caches nothing, so two instances of this bottom
      // sheet never share one subcomponent.
      return new QuickTourLearnMoreBottomSheetSubcomponentImpl(appComponents, bottomSheet);
    }
  }

  /**
   * Part of the ActivationFragmentModule family. It still passes the same root graph, so
   * activation screens and dashboard screens resolve shared bindings from one place.
   */
  private static final class WelcomeFragmentSubcomponentFactory implements ActivationFragmentModule_ContributeWelcomeFragment.WelcomeFragmentSubcomponent.Factory {
    private final DaggerAppComponents appComponents;

    private WelcomeFragmentSubcomponentFactory(DaggerAppComponents appComponents) {
      this.appComponents = appComponents;
    }

    /**
     * Precondition: the fragment is non-null. Each call returns a new subcomponent tied to that
     * fragment instance only.
     */
    @Override
    public ActivationFragmentModule_ContributeWelcomeFragment.WelcomeFragmentSubcomponent create(WelcomeFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new WelcomeFragmentSubcomponentImpl(appComponents, fragment);
    }
  }

  /**
   * A recreated dashboard fragment goes through this factory again and gets a new subcomponent,
   * because nothing from an earlier instance is reused.
   */
  private static final class DashboardFragmentSubcomponentFactory implements FragmentModule_ContributeDashboardFragment.DashboardFragmentSubcomponent.Factory {
    private final DaggerAppComponents appComponents;

    private DashboardFragmentSubcomponentFactory(DaggerAppComponents appComponents) {
      this.appComponents = appComponents;
    }

    /**
     * Null input throws before any subcomponent exists. A non-null fragment yields a subcomponent
     * bound to exactly that instance.
     */
    @Override
    public FragmentModule_ContributeDashboardFragment.DashboardFragmentSubcomponent create(DashboardFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new DashboardFragmentSubcomponentImpl(appComponents, fragment);
    }
  }

  /**
   * Same shape as the other factories. It holds only the root reference and no state for any
   * screen.
   */
  private static final class AboutUsFragmentSubcomponentFactory implements FragmentModule_ContributeAboutUsFragment.AboutUsFragmentSubcomponent.Factory {
    private final DaggerAppComponents appComponents;

    private AboutUsFragmentSubcomponentFactory(DaggerAppComponents appComponents) {
      this.appComponents = appComponents;
    }

    /**
     * Rejects null, then creates a subcomponent that lives as long as the fragment holding it.
     */
    @Override
    public FragmentModule_ContributeAboutUsFragment.AboutUsFragmentSubcomponent create(AboutUsFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new AboutUsFragmentSubcomponentImpl(appComponents, fragment);
    }
  }

  /**
   * Stateless apart from the root reference, so a single factory instance can serve any number of
   * ServicesFragment instances.
   */
  private static final class ServicesFragmentSubcomponentFactory implements FragmentModule_ContributeServicesFragment.ServicesFragmentSubcomponent.Factory {
    private final DaggerAppComponents appComponents;

    private ServicesFragmentSubcomponentFactory(DaggerAppComponents appComponents) {
      this.appComponents = appComponents;
    }

    /**
     * Fails fast on null and otherwise builds a new subcomponent on every call.
     */
    @Override
    public FragmentModule_ContributeServicesFragment.ServicesFragmentSubcomponent create(ServicesFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new ServicesFragmentSubcomponentImpl(appComponents, fragment);
    }
  }

  /**
   * Builds SettingsFragment subcomponents against the shared root graph.
   */
  private static final class SettingsFragmentSubcomponentFactory implements FragmentModule_ContributeSettingsFragment.SettingsFragmentSubcomponent.Factory {
    private final DaggerAppComponents appComponents;

    private SettingsFragmentSubcomponentFactory(DaggerAppComponents appComponents) {
      this.appComponents = appComponents;
    }

    /**
     * Null is rejected, and a repeated call with the same fragment still builds a second, separate
     * subcomponent.
     */
    @Override
    public FragmentModule_ContributeSettingsFragment.SettingsFragmentSubcomponent create(SettingsFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new SettingsFragmentSubcomponentImpl(appComponents, fragment);
    }
  }

  /**
   * Bound to ExploreNewFeaturesFragment by type, so it cannot build a subcomponent for any other
   * fragment.
   */
  private static final class ExploreNewFeaturesFragmentSubcomponentFactory implements FragmentModule_ContributeExploreNewFeaturesFragment.ExploreNewFeaturesFragmentSubcomponent.Factory {
    private final DaggerAppComponents appComponents;

    private ExploreNewFeaturesFragmentSubcomponentFactory(DaggerAppComponents appComponents) {
      this.appComponents = appComponents;
    }

    /**
     * Requires a non-null fragment and returns a new subcomponent each time.
     */
    @Override
    public FragmentModule_ContributeExploreNewFeaturesFragment.ExploreNewFeaturesFragmentSubcomponent create(ExploreNewFeaturesFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new ExploreNewFeaturesFragmentSubcomponentImpl(appComponents, fragment);
    }
  }

  /**
   * The parental fragments also go through the same root graph as the activation and dashboard
   * screens.
   */
  private static final class ChildLinkDownloadFragmentSubcomponentFactory implements FragmentModule_ContributeChildLinkDownloadFragment.ChildLinkDownloadFragmentSubcomponent.Factory {
    private final DaggerAppComponents appComponents;

    private ChildLinkDownloadFragmentSubcomponentFactory(DaggerAppComponents appComponents) {
      this.appComponents = appComponents;
    }

    /**
     * Null check first, so a missing ChildLinkDownloadFragment never reaches the subcomponent
     * constructor.
     */
    @Override
    public FragmentModule_ContributeChildLinkDownloadFragment.ChildLinkDownloadFragmentSubcomponent create(ChildLinkDownloadFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new ChildLinkDownloadFragmentSubcomponentImpl(appComponents, fragment);
    }
  }

  /**
   * CreateAppleIdFragment has its own factory, separate from the CreateAppleIdBottomSheet factory
   * below. The two types are never interchangeable.
   */
  private static final class CreateAppleIdFragmentSubcomponentFactory implements FragmentModule_ContributeCreateAppleIdFragment.CreateAppleIdFragmentSubcomponent.Factory {
    private final DaggerAppComponents appComponents;

    private CreateAppleIdFragmentSubcomponentFactory(DaggerAppComponents appComponents) {
      this.appComponents = appComponents;
    }

    /**
     * Throws on null, and otherwise builds a new subcomponent for this fragment.
     */
    @Override
    public FragmentModule_ContributeCreateAppleIdFragment.CreateAppleIdFragmentSubcomponent create(CreateAppleIdFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new CreateAppleIdFragmentSubcomponentImpl(appComponents, fragment);
    }
  }

  /**
   * Bottom sheets are injected through the same per-instance path as full fragments.
   */
  private static final class AddAppleIdBottomSheetSubcomponentFactory implements FragmentModule_ContributeAddAppleIdBottomSheet.AddAppleIdBottomSheetSubcomponent.Factory {
    private final DaggerAppComponents appComponents;

    private AddAppleIdBottomSheetSubcomponentFactory(DaggerAppComponents appComponents) {
      this.appComponents = appComponents;
    }

    /**
     * Same null rule as the fragments: the sheet must exist before its subcomponent is built.
     */
    @Override
    public FragmentModule_ContributeAddAppleIdBottomSheet.AddAppleIdBottomSheetSubcomponent create(AddAppleIdBottomSheet bottomSheet) {
      Preconditions.checkNotNull(bottomSheet);
      return new AddAppleIdBottomSheetSubcomponentImpl(appComponents, bottomSheet);
    }
  }

  /**
   * A separate factory from CreateAppleIdFragment, matched to the bottom-sheet type only.
   */
  private static final class CreateAppleIdBottomSheetSubcomponentFactory implements FragmentModule_ContributeCreateAppleIdBottomSheet.CreateAppleIdBottomSheetSubcomponent.Factory {
    private final DaggerAppComponents appComponents;

    private CreateAppleIdBottomSheetSubcomponentFactory(DaggerAppComponents appComponents) {
      this.appComponents = appComponents;
    }

    /**
     * Rejects null and creates a new subcomponent on each call.
     */
    @Override
    public FragmentModule_ContributeCreateAppleIdBottomSheet.CreateAppleIdBottomSheetSubcomponent create(CreateAppleIdBottomSheet bottomSheet) {
      Preconditions.checkNotNull(bottomSheet);
      return new CreateAppleIdBottomSheetSubcomponentImpl(appComponents, bottomSheet);
    }
  }

  /**
   * Stateless beyond the root pointer, like every sibling factory.
   */
  private static final class SupportFragmentSubcomponentFactory implements FragmentModule_ContributeSupportFragment.SupportFragmentSubcomponent.Factory {
    private final DaggerAppComponents appComponents;

    private SupportFragmentSubcomponentFactory(DaggerAppComponents appComponents) {
      this.appComponents = appComponents;
    }

    /**
     * A null SupportFragment throws here, and a non-null one gets its own subcomponent.
     */
    @Override
    public FragmentModule_ContributeSupportFragment.SupportFragmentSubcomponent create(SupportFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new SupportFragmentSubcomponentImpl(appComponents, fragment);
    }
  }

  /**
   * Creates MyNotificationsFragment subcomponents that read parent bindings from the root
   * instance.
   */
  private static final class MyNotificationsFragmentSubcomponentFactory implements FragmentModule_ContributeMyNotificationsFragment.MyNotificationsFragmentSubcomponent.Factory {
    private final DaggerAppComponents appComponents;

    private MyNotificationsFragmentSubcomponentFactory(DaggerAppComponents appComponents) {
      this.appComponents = appComponents;
    }

    /**
     * No caching, so each notifications fragment instance gets a new subcomponent.
     */
    @Override
    public FragmentModule_ContributeMyNotificationsFragment.MyNotificationsFragmentSubcomponent create(MyNotificationsFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new MyNotificationsFragmentSubcomponentImpl(appComponents, fragment);
    }
  }

  /**
   * The breach screens are split into two types, each with its own factory.
   */
  private static final class NewBreachesFragmentSubcomponentFactory implements FragmentModule_ContributeNewBreachesFragment.NewBreachesFragmentSubcomponent.Factory {
    private final DaggerAppComponents appComponents;

    private NewBreachesFragmentSubcomponentFactory(DaggerAppComponents appComponents) {
      this.appComponents = appComponents;
    }

    /**
     * Null is rejected before construction. The result is tied to this NewBreachesFragment alone.
     */
    @Override
    public FragmentModule_ContributeNewBreachesFragment.NewBreachesFragmentSubcomponent create(NewBreachesFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new NewBreachesFragmentSubcomponentImpl(appComponents, fragment);
    }
  }

  /**
   * The counterpart of the NewBreachesFragment factory, bound only to AddressedBreachesFragment.
   */
  private static final class AddressedBreachesFragmentSubcomponentFactory implements FragmentModule_ContributeAddressedBreachesFragment.AddressedBreachesFragmentSubcomponent.Factory {
    private final DaggerAppComponents appComponents;

    private AddressedBreachesFragmentSubcomponentFactory(DaggerAppComponents appComponents) {
      this.appComponents = appComponents;
    }

    /**
     * Same rule: non-null input, and a new subcomponent on every call.
     */
    @Override
    public FragmentModule_ContributeAddressedBreachesFragment.AddressedBreachesFragmentSubcomponent create(AddressedBreachesFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new AddressedBreachesFragmentSubcomponentImpl(appComponents, fragment);
    }
  }

  /**
   * Builds subcomponents for NoInternetFragment against the shared root graph.
   */
  private static final class NoInternetFragmentSubcomponentFactory implements FragmentModule_ContributeNoInternetFragment.NoInternetFragmentSubcomponent.Factory {
    private final DaggerAppComponents appComponents;

    private NoInternetFragmentSubcomponentFactory(DaggerAppComponents appComponents) {
      this.appComponents = appComponents;
    }

    /**
     * Throws on null, and otherwise returns a subcomponent scoped to this fragment instance.
     */
    @Override
    public FragmentModule_ContributeNoInternetFragment.NoInternetFragmentSubcomponent create(NoInternetFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new NoInternetFragmentSubcomponentImpl(appComponents, fragment);
    }
  }

  /**
   * ErrorSupportFragment and EulaCSPServicesErrorSupportFragment are distinct types and use
   * separate factories.
   */
  private static final class ErrorSupportFragmentSubcomponentFactory implements FragmentModule_ContributeErrorSupportFragment.ErrorSupportFragmentSubcomponent.Factory {
    private final DaggerAppComponents appComponents;

    private ErrorSupportFragmentSubcomponentFactory(DaggerAppComponents appComponents) {
      this.appComponents = appComponents;
    }

    /**
     * Rejects null before building the subcomponent.
     */
    @Override
    public FragmentModule_ContributeErrorSupportFragment.ErrorSupportFragmentSubcomponent create(ErrorSupportFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new ErrorSupportFragmentSubcomponentImpl(appComponents, fragment);
    }
  }

  /**
   * FeedbackFragment and FeedbackNegativeConfirmationFragment each have their own factory.
   */
  private static final class FeedbackFragmentSubcomponentFactory implements FragmentModule_ContributeFeedbackFragment.FeedbackFragmentSubcomponent.Factory {
    private final DaggerAppComponents appComponents;

    private FeedbackFragmentSubcomponentFactory(DaggerAppComponents appComponents) {
      this.appComponents = appComponents;
    }

    /**
     * Non-null fragment required, and each call builds a new subcomponent.
     */
    @Override
    public FragmentModule_ContributeFeedbackFragment.FeedbackFragmentSubcomponent create(FeedbackFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new FeedbackFragmentSubcomponentImpl(appComponents, fragment);
    }
  }

  private static final class FeedbackNegativeConfirmationFragmentSubcomponentFactory implements FragmentModule_ContributeFeedbackNegativeConfirmationFragment.FeedbackNegativeConfirmationFragmentSubcomponent.Factory {
    private final DaggerAppComponents appComponents;

    private FeedbackNegativeConfirmationFragmentSubcomponentFactory(DaggerAppComponents appComponents) {
      this.appComponents = appComponents;
    }

    /**
     * Null is rejected, and the result is bound only to this confirmation fragment.
     */
    @Override
    public FragmentModule_ContributeFeedbackNegativeConfirmationFragment.FeedbackNegativeConfirmationFragmentSubcomponent create(FeedbackNegativeConfirmationFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new FeedbackNegativeConfirmationFragmentSubcomponentImpl(appComponents, fragment);
    }
  }

  private static final class TrialExpiredFragmentSubcomponentFactory implements FragmentModule_ContributeTrialExpiredFragment.TrialExpiredFragmentSubcomponent.Factory {
    private final DaggerAppComponents appComponents;

    private TrialExpiredFragmentSubcomponentFactory(DaggerAppComponents appComponents) {
      this.appComponents = appComponents;
    }

    /**
     * Throws on null, and otherwise creates a subcomponent for this TrialExpiredFragment instance.
     */
    @Override
    public FragmentModule_ContributeTrialExpiredFragment.TrialExpiredFragmentSubcomponent create(TrialExpiredFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new TrialExpiredFragmentSubcomponentImpl(appComponents, fragment);
    }
  }

  /**
   * EULAFragment and PostEulaServicesFragment are separate types with separate factories.
   */
  private static final class EULAFragmentSubcomponentFactory implements FragmentModule_ContributeEULAFragment.EULAFragmentSubcomponent.Factory {
    private final DaggerAppComponents appComponents;

    private EULAFragmentSubcomponentFactory(DaggerAppComponents appComponents) {
      this.appComponents = appComponents;
    }

    /**
     * Null check first, then a new subcomponent for this fragment.
     */
    @Override
    public FragmentModule_ContributeEULAFragment.EULAFragmentSubcomponent create(EULAFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new EULAFragmentSubcomponentImpl(appComponents, fragment);
    }
  }

  private static final class PostEulaServicesFragmentSubcomponentFactory implements FragmentModule_ContributePostEulaServicesFragment.PostEulaServicesFragmentSubcomponent.Factory {
    private final DaggerAppComponents appComponents;

    private PostEulaServicesFragmentSubcomponentFactory(DaggerAppComponents appComponents) {
      this.appComponents = appComponents;
    }

    @Override
    public FragmentModule_ContributePostEulaServicesFragment.PostEulaServicesFragmentSubcomponent create(PostEulaServicesFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new PostEulaServicesFragmentSubcomponentImpl(appComponents, fragment);
    }
  }

  private static final class TroubleshootFragmentSubcomponentFactory implements FragmentModule_ContributeTroubleshootFragment.TroubleshootFragmentSubcomponent.Factory {
    private final DaggerAppComponents appComponents;

    private TroubleshootFragmentSubcomponentFactory(DaggerAppComponents appComponents) {
      this.appComponents = appComponents;
    }

    /**
     * Rejects null. Repeated calls never reuse a subcomponent.
     */
    @Override
    public FragmentModule_ContributeTroubleshootFragment.TroubleshootFragmentSubcomponent create(TroubleshootFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new TroubleshootFragmentSubcomponentImpl(appComponents, fragment);
    }
  }

  private static final class WhatsNewFragmentSubcomponentFactory implements FragmentModule_ContributeWhatsNewFragment.WhatsNewFragmentSubcomponent.Factory {
    private final DaggerAppComponents appComponents;

    private WhatsNewFragmentSubcomponentFactory(DaggerAppComponents appComponents) {
      this.appComponents = appComponents;
    }

    /**
     * Requires a non-null WhatsNewFragment and builds a new subcomponent for it.
     */
    @Override
    public FragmentModule_ContributeWhatsNewFragment.WhatsNewFragmentSubcomponent create(WhatsNewFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new WhatsNewFragmentSubcomponentImpl(appComponents, fragment);
    }
  }

  /**
   * Implements the factory from FragmentModule_AppRatingReviewDialogFragment. That module name has
   * no Contribute prefix, so it must be referenced exactly as written.
   */
  private static final class AppRatingReviewDialogFragmentSubcomponentFactory implements FragmentModule_AppRatingReviewDialogFragment.AppRatingReviewDialogFragmentSubcomponent.Factory {
    private final DaggerAppComponents appComponents;

    private AppRatingReviewDialogFragmentSubcomponentFactory(DaggerAppComponents appComponents) {
      this.appComponents = appComponents;
    }

    @Override
    public FragmentModule_AppRatingReviewDialogFragment.AppRatingReviewDialogFragmentSubcomponent create(AppRatingReviewDialogFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new AppRatingReviewDialogFragmentSubcomponentImpl(appComponents, fragment);
    }
  }

  /**
   * Also named without the Contribute prefix. It is paired only with AppRatingDialogFragment.
   */
  private static final class AppRatingDialogFragmentSubcomponentFactory implements FragmentModule_AppRatingDialogFragment.AppRatingDialogFragmentSubcomponent.Factory {
    private final DaggerAppComponents appComponents;

    private AppRatingDialogFragmentSubcomponentFactory(DaggerAppComponents appComponents) {
      this.appComponents = appComponents;
    }

    /**
     * Dialog fragments follow the same rule: non-null input, and a new subcomponent per call.
     */
    @Override
    public FragmentModule_AppRatingDialogFragment.AppRatingDialogFragmentSubcomponent create(AppRatingDialogFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new AppRatingDialogFragmentSubcomponentImpl(appComponents, fragment);
    }
  }

  private static final class VPNProtectionBottomSheetSubcomponentFactory implements FragmentModule_ContributeVPNProtectionBottomSheet.VPNProtectionBottomSheetSubcomponent.Factory {
    private final DaggerAppComponents appComponents;

    private VPNProtectionBottomSheetSubcomponentFactory(DaggerAppComponents appComponents) {
      this.appComponents = appComponents;
    }

    /**
     * Rejects a null sheet, and otherwise builds a subcomponent bound to this
     * VPNProtectionBottomSheet.
     */
    @Override
    public FragmentModule_ContributeVPNProtectionBottomSheet.VPNProtectionBottomSheetSubcomponent create(VPNProtectionBottomSheet bottomSheet) {
      Preconditions.checkNotNull(bottomSheet);
      return new VPNProtectionBottomSheetSubcomponentImpl(appComponents, bottomSheet);
    }
  }

  private static final class PScoreEducationBottomSheetSubcomponentFactory implements FragmentModule_ContributePScoreEducationBottomSheet.PScoreEducationBottomSheetSubcomponent.Factory {
    private final DaggerAppComponents appComponents;

    private PScoreEducationBottomSheetSubcomponentFactory(DaggerAppComponents appComponents) {
      this.appComponents = appComponents;
    }

    /**
     * Same null rule and the same per-instance construction as the other sheets.
     */
    @Override
    public FragmentModule_ContributePScoreEducationBottomSheet.PScoreEducationBottomSheetSubcomponent create(PScoreEducationBottomSheet bottomSheet) {
      Preconditions.checkNotNull(bottomSheet);
      return new PScoreEducationBottomSheetSubcomponentImpl(appComponents, bottomSheet);
    }
  }

  private static final class ARNotEnabledScreenSubcomponentFactory implements FragmentModule_ContributeARNotEnabledScreen.ARNotEnabledScreenSubcomponent.Factory {
    private final DaggerAppComponents appComponents;

    private ARNotEnabledScreenSubcomponentFactory(DaggerAppComponents appComponents) {
      this.appComponents = appComponents;
    }

    /**
     * ARNotEnabledScreen is accepted as the injection target here, through the same path as the
     * fragments.
     */
    @Override
    public FragmentModule_ContributeARNotEnabledScreen.ARNotEnabledScreenSubcomponent create(ARNotEnabledScreen fragment) {
      Preconditions.checkNotNull(fragment);
      return new ARNotEnabledScreenSubcomponentImpl(appComponents, fragment);
    }
  }

  /**
   * The module type name here also lacks the Contribute prefix, so it must match
   * FragmentModule_NotificationPermissionFragment exactly.
   */
  private static final class NotificationPermissionFragmentSubcomponentFactory implements FragmentModule_NotificationPermissionFragment.NotificationPermissionFragmentSubcomponent.Factory {
    private final DaggerAppComponents appComponents;

    private NotificationPermissionFragmentSubcomponentFactory(DaggerAppComponents appComponents) {
      this.appComponents = appComponents;
    }

    /**
     * Throws on null, and otherwise creates a new subcomponent for this fragment.
     */
    @Override
    public FragmentModule_NotificationPermissionFragment.NotificationPermissionFragmentSubcomponent create(NotificationPermissionFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new NotificationPermissionFragmentSubcomponentImpl(appComponents, fragment);
    }
  }

  /**
   * Implements the factory declared by the ContributeSplashFragment module entry, but it creates
   * subcomponents for VZPreSplashFragment. A rename on either side must keep the two matched.
   */
  private static final class VZPreSplashFragmentSubcomponentFactory implements FragmentModule_ContributeSplashFragment.VZPreSplashFragmentSubcomponent.Factory {
    private final DaggerAppComponents appComponents;

    private VZPreSplashFragmentSubcomponentFactory(DaggerAppComponents appComponents) {
      this.appComponents = appComponents;
    }

    /**
     * Like the others, it rejects null before building, so a missing splash fragment fails here
     * rather than later during injection.
     */
    @Override
    public FragmentModule_ContributeSplashFragment.VZPreSplashFragmentSubcomponent create(VZPreSplashFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new VZPreSplashFragmentSubcomponentImpl(appComponents, fragment);
    }
  }

  private static final class OnBoardingWelcomeFragmentSubcomponentFactory implements ActivationFragmentModule_ContributeOnBoardingWelcomeFragment.OnBoardingWelcomeFragmentSubcomponent.Factory {
    private final DaggerAppComponents appComponents;

    private OnBoardingWelcomeFragmentSubcomponentFactory(DaggerAppComponents appComponents) {
      this.appComponents = appComponents;
    }

    /**
     * OnBoardingWelcomeFragment and WelcomeFragment are distinct types, each matched to its own
     * factory.
     */
    @Override
    public ActivationFragmentModule_ContributeOnBoardingWelcomeFragment.OnBoardingWelcomeFragmentSubcomponent create(OnBoardingWelcomeFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new OnBoardingWelcomeFragmentSubcomponentImpl(appComponents, fragment);
    }
  }

  private static final class EulaCSPServicesErrorSupportFragmentSubcomponentFactory implements ActivationFragmentModule_ContributeEulaCSPServicesErrorSupportFragment.EulaCSPServicesErrorSupportFragmentSubcomponent.Factory {
    private final DaggerAppComponents appComponents;

    private EulaCSPServicesErrorSupportFragmentSubcomponentFactory(DaggerAppComponents appComponents) {
      this.appComponents = appComponents;
    }

    /**
     * Rejects null before building this error fragment's subcomponent.
     */
    @Override
    public ActivationFragmentModule_ContributeEulaCSPServicesErrorSupportFragment.EulaCSPServicesErrorSupportFragmentSubcomponent create(EulaCSPServicesErrorSupportFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new EulaCSPServicesErrorSupportFragmentSubcomponentImpl(appComponents, fragment);
    }
  }

  private static final class OnBoardingFlowFragmentSubcomponentFactory implements ActivationFragmentModule_ContributeOnBoardingFlowFragment.OnBoardingFlowFragmentSubcomponent.Factory {
    private final DaggerAppComponents appComponents;

    private OnBoardingFlowFragmentSubcomponentFactory(DaggerAppComponents appComponents) {
      this.appComponents = appComponents;
    }

    /**
     * Requires a non-null fragment and creates a new subcomponent every time.
     */
    @Override
    public ActivationFragmentModule_ContributeOnBoardingFlowFragment.OnBoardingFlowFragmentSubcomponent create(OnBoardingFlowFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new OnBoardingFlowFragmentSubcomponentImpl(appComponents, fragment);
    }
  }

  /**
   * OnBoardingCreateAccountAuth0 and OnBoardingCreateAccount are separate types, so neither
   * factory can build the other's subcomponent.
   */
  private static final class OnBoardingCreateAccountAuth0SubcomponentFactory implements ActivationFragmentModule_ContributeOnBoardingCreateAccountAuth0.OnBoardingCreateAccountAuth0Subcomponent.Factory {
    private final DaggerAppComponents appComponents;

    private OnBoardingCreateAccountAuth0SubcomponentFactory(DaggerAppComponents appComponents) {
      this.appComponents = appComponents;
    }

    /**
     * Null is rejected, and the result is bound to this Auth0 account fragment only.
     */
    @Override
    public ActivationFragmentModule_ContributeOnBoardingCreateAccountAuth0.OnBoardingCreateAccountAuth0Subcomponent create(OnBoardingCreateAccountAuth0 fragment) {
      Preconditions.checkNotNull(fragment);
      return new OnBoardingCreateAccountAuth0SubcomponentImpl(appComponents, fragment);
    }
  }

  private static final class OnBoardingCreateAccountSubcomponentFactory implements ActivationFragmentModule_ContributeOnBoardingCreateAccount.OnBoardingCreateAccountSubcomponent.Factory {
    private final DaggerAppComponents appComponents;

    private OnBoardingCreateAccountSubcomponentFactory(DaggerAppComponents appComponents) {
      this.appComponents = appComponents;
    }

    /**
     * Same rule: non-null input, and a new subcomponent per call.
     */
    @Override
    public ActivationFragmentModule_ContributeOnBoardingCreateAccount.OnBoardingCreateAccountSubcomponent create(OnBoardingCreateAccount fragment) {
      Preconditions.checkNotNull(fragment);
      return new OnBoardingCreateAccountSubcomponentImpl(appComponents, fragment);
    }
  }

  private static final class PostRegistrationSetUpFragmentSubcomponentFactory implements ActivationFragmentModule_ContributePostRegistrationSetUpFragment.PostRegistrationSetUpFragmentSubcomponent.Factory {
    private final DaggerAppComponents appComponents;

    private PostRegistrationSetUpFragmentSubcomponentFactory(DaggerAppComponents appComponents) {
      this.appComponents = appComponents;
    }

    /**
     * Throws on null, and otherwise builds a subcomponent for this PostRegistrationSetUpFragment.
     */
    @Override
    public ActivationFragmentModule_ContributePostRegistrationSetUpFragment.PostRegistrationSetUpFragmentSubcomponent create(PostRegistrationSetUpFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new PostRegistrationSetUpFragmentSubcomponentImpl(appComponents, fragment);
    }
  }

  private static final class SubscriptionIntroSubcomponentFactory implements ActivationFragmentModule_ContributeSubscriptionIntro.SubscriptionIntroSubcomponent.Factory {
    private final DaggerAppComponents appComponents;

    private SubscriptionIntroSubcomponentFactory(DaggerAppComponents appComponents) {
      this.appComponents = appComponents;
    }
  }
}
