/*
 * Registers, through Dagger's Android extension, a generated injector for each listed fragment,
 * dialog and bottom sheet so that those screens can receive their dependencies by class at
 * runtime. Each abstract method annotated with @ContributesAndroidInjector makes Dagger generate a
 * subcomponent for the method's return type. Dagger then binds that subcomponent's injector
 * factory into a map keyed by the concrete class. Only the return types matter; method names carry
 * no meaning to Dagger. Listing the same type twice gives a duplicate map key, which fails at
 * compile time. The module must be included in a component that also installs Android injection
 * support, or these injectors are never reachable.
 */
package com.android.mcafee.dagger

import com.android.mcafee.activation.onboarding.WhatsNewFragment
import com.android.mcafee.identity.ui.fragments.AddressedBreachesFragment
import com.android.mcafee.identity.ui.fragments.NewBreachesFragment
import com.android.mcafee.ui.app_rating.AppRatingDialogFragment
import com.android.mcafee.ui.app_rating.AppRatingReviewDialogFragment
import com.android.mcafee.ui.dashboard.ARNotEnabledScreen
import com.android.mcafee.ui.dashboard.DashboardFragment
import com.android.mcafee.ui.dashboard.PScoreEducationBottomSheet
import com.android.mcafee.ui.dashboard.VPNProtectionBottomSheet
import com.android.mcafee.ui.dashboard.services.ServicesFragment
import com.android.mcafee.ui.dashboard.settings.AboutUsFragment
import com.android.mcafee.ui.dashboard.settings.SettingsFragment
import com.android.mcafee.ui.dashboard.settings.TroubleshootFragment
import com.android.mcafee.ui.dashboard.settings.feedback.fragment.FeedbackFragment
import com.android.mcafee.ui.dashboard.settings.feedback.fragment.FeedbackNegativeConfirmationFragment
import com.android.mcafee.ui.dashboard.settings.myNotifications.fragments.MyNotificationsFragment
import com.android.mcafee.ui.dashboard.settings.support.SupportFragment
import com.android.mcafee.ui.dashboard.subscription.TrialExpiredFragment
import com.android.mcafee.ui.error.ErrorSupportFragment
import com.android.mcafee.ui.framework.EULAFragment
import com.android.mcafee.ui.framework.PostEulaServicesFragment
import com.android.mcafee.ui.framework.VZPreSplashFragment
import com.android.mcafee.ui.new_features.ExploreNewFeaturesFragment
import com.android.mcafee.ui.nointernet.fragment.NoInternetFragment
import com.android.mcafee.ui.notification.NotificationPermissionFragment
import com.zenrivio.parental.fragment.AddAppleIdBottomSheet
import com.zenrivio.parental.fragment.ChildLinkDownloadFragment
import com.zenrivio.parental.fragment.CreateAppleIdBottomSheet
import com.zenrivio.parental.fragment.CreateAppleIdFragment

import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * Abstract because it only declares bindings; Dagger reads the annotations and never creates an
 * instance of this class.
 */
@Module
abstract class FragmentModule {

    /**
     * Each generated subcomponent sees only its parent graph's bindings unless extra modules are
     * named in this annotation's modules attribute.
     */
    @ContributesAndroidInjector
    abstract fun contributeSplashFragment(): VZPreSplashFragment

    @ContributesAndroidInjector
    abstract fun contributeEULAFragment(): EULAFragment

    @ContributesAndroidInjector
    abstract fun contributeNoInternetFragment(): NoInternetFragment

    @ContributesAndroidInjector
    abstract fun contributePostEulaServicesFragment(): PostEulaServicesFragment

    @ContributesAndroidInjector
    abstract fun contributeDashboardFragment(): DashboardFragment

    @ContributesAndroidInjector
    abstract fun contributeNewBreachesFragment(): NewBreachesFragment

    @ContributesAndroidInjector
    abstract fun contributeAddressedBreachesFragment(): AddressedBreachesFragment

    @ContributesAndroidInjector
    abstract fun contributeWhatsNewFragment(): WhatsNewFragment

    @ContributesAndroidInjector
    abstract fun contributeExploreNewFeaturesFragment(): ExploreNewFeaturesFragment

    /**
     * Bottom sheets are registered exactly like plain fragments because the injector map is keyed
     * by concrete class, not by base type.
     */
    @ContributesAndroidInjector
    abstract fun contributePScoreEducationBottomSheet(): PScoreEducationBottomSheet

    @ContributesAndroidInjector
    abstract fun contributeAboutUsFragment(): AboutUsFragment

    @ContributesAndroidInjector
    abstract fun contributeErrorSupportFragment(): ErrorSupportFragment

    @ContributesAndroidInjector
    abstract fun contributeSupportFragment(): SupportFragment

    @ContributesAndroidInjector
    abstract fun contributeFeedbackFragment(): FeedbackFragment

    @ContributesAndroidInjector
    abstract fun contributeVPNProtectionBottomSheet(): VPNProtectionBottomSheet

    @ContributesAndroidInjector
    abstract fun contributeMyNotificationsFragment(): MyNotificationsFragment

    @ContributesAndroidInjector
    abstract fun contributeARNotEnabledScreen(): ARNotEnabledScreen

    @ContributesAndroidInjector
    abstract fun contributeFeedbackNegativeConfirmationFragment(): FeedbackNegativeConfirmationFragment

    @ContributesAndroidInjector
    abstract fun contributeSettingsFragment(): SettingsFragment

    @ContributesAndroidInjector
    abstract fun contributeServicesFragment(): ServicesFragment

    /**
     * This name drops the contribute prefix used elsewhere; Dagger ignores method names, so the
     * dialog is still registered.
     */
    @ContributesAndroidInjector
    abstract fun appRatingDialogFragment(): AppRatingDialogFragment

    @ContributesAndroidInjector
    abstract fun appRatingReviewDialogFragment(): AppRatingReviewDialogFragment

    @ContributesAndroidInjector
    abstract fun contributeTroubleshootFragment(): TroubleshootFragment

    @ContributesAndroidInjector
    abstract fun contributeTrialExpiredFragment(): TrialExpiredFragment

    /**
     * Fragments from another package are registered the same way, so this module covers screens
     * beyond its own package tree.
     */
    @ContributesAndroidInjector
    abstract fun contributeCreateAppleIdFragment(): CreateAppleIdFragment

    @ContributesAndroidInjector
    abstract fun contributeAddAppleIdBottomSheet(): AddAppleIdBottomSheet

    @ContributesAndroidInjector
    abstract fun contributeCreateAppleIdBottomSheet(): CreateAppleIdBottomSheet

    @ContributesAndroidInjector
    abstract fun contributeChildLinkDownloadFragment(): ChildLinkDownloadFragment

    /**
     * As with the rating dialogs, only the return type counts here, not the method name.
     */
    @ContributesAndroidInjector
    abstract fun notificationPermissionFragment(): NotificationPermissionFragment

}
