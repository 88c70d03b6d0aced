/*
 * Builds the AppInitializer by collecting components from a Koin scope into one mutable list. The
 * list always starts with eleven core components. Each is looked up by its own component class and
 * typed as InitializableComponent. Feature-gated components follow, one FeatureSettings check at a
 * time, and each check passes its class, the scope and the same list to a_2.x. The list, an
 * AppEnvironment made from the scope's Context, the app preferences, an AppInitializeHelper and
 * the StartupListener then go into the AppInitializer constructor. Because the same list object is
 * passed everywhere, whatever a_2.x does to it before the constructor call is what the initializer
 * receives.
 */
package com.telteno.sdk.fssdk.internal.di

import android.content.Context
import com.bea.xml.stream.a_2
import com.telteno.environment.config.EnvironmentConfigs
import com.telteno.ucf.breachnews.BreachNewsComponent
import com.telteno.ucf.deepfakedetection.component.DeepfakeDetectionComponent
import com.telteno.ucf.domain.startup.AppInitializer
import com.telteno.ucf.idp.component.IdpComponent
import com.telteno.ucf.instantmessageprotection.component.InstantMessageProtectionComponent
import com.telteno.ucf.interfaces.AccountAlertComponent
import com.telteno.ucf.interfaces.AppAnalysisComponent
import com.telteno.ucf.interfaces.AppLifecycleComponent
import com.telteno.ucf.interfaces.AppPreferences
import com.telteno.ucf.interfaces.ConfigurationComponent
import com.telteno.ucf.interfaces.EventComponent
import com.telteno.ucf.interfaces.PhishingProtectionComponent
import com.telteno.ucf.interfaces.ProtectionCoreComponent
import com.telteno.ucf.interfaces.SecureBrowsingComponent
import com.telteno.ucf.interfaces.ServiceComponent
import com.telteno.ucf.interfaces.StartupListener
import com.telteno.ucf.interfaces.StatisticsComponent
import com.telteno.ucf.passcodecheck.component.PasscodeCheckComponent
import com.telteno.ucf.pedestal.interfaces.CredentialComponent
import com.telteno.ucf.pedestal.interfaces.Feature
import com.telteno.ucf.pedestal.interfaces.FeatureSettings
import com.telteno.ucf.pedestal.interfaces.InitializableComponent
import com.telteno.ucf.pedestal.interfaces.PedestalComponent
import com.telteno.ucf.pedestal.interfaces.ServiceRegistry
import com.telteno.ucf.pedestal.interfaces.common.NotificationComponent
import com.telteno.ucf.pedestal.interfaces.common.ReportingComponent
import com.telteno.ucf.personaldatacleanup.component.PersonalDataCleanupComponent
import com.telteno.ucf.primaryfeature.component.PrimaryFeatureComponent
import com.telteno.ucf.privacyadvisor.component.PrivacyAdvisorComponent
import com.telteno.ucf.smsprotection.SmsProtectionComponent
import com.telteno.ucf.socialmediamonitoring.component.SocialMediaMonitoringComponent
import com.telteno.ucf.utils.AppEnvironment
import com.telteno.ucf.utils.AppInitializeHelper
import com.telteno.ucf.vault.component.VaultComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Has the shape of a Koin definition, a function of the Scope and the ParametersHolder, so the
 * object itself can be registered as the factory; the override narrows the declared Any return
 * type to AppInitializer.
 */
internal object AppInitializerFactory : Function2<Scope, ParametersHolder, Any> {
  override fun invoke(
    scope: Scope,
    holder: ParametersHolder
  ): AppInitializer {
    // This is the order in which the core components enter the list; a missing binding for any of
    // them makes scope.get throw, and no AppInitializer is built.
    val initializers: MutableList<InitializableComponent> = mutableListOf(
      scope.get<InitializableComponent>(AppLifecycleComponent::class),
      scope.get<InitializableComponent>(EventComponent::class),
      scope.get<InitializableComponent>(PedestalComponent::class),
      scope.get<InitializableComponent>(ReportingComponent::class),
      scope.get<InitializableComponent>(NotificationComponent::class),
      scope.get<InitializableComponent>(ServiceRegistry::class),
      scope.get<InitializableComponent>(ConfigurationComponent::class),
      scope.get<InitializableComponent>(CredentialComponent::class),
      scope.get<InitializableComponent>(AccountAlertComponent::class),
      scope.get<InitializableComponent>(ServiceComponent::class),
      scope.get<InitializableComponent>(StatisticsComponent::class)
    )

    // Feature-dependent components are resolved from the scope and appended by a_2.x
    if (scope.get<FeatureSettings>().isEnabled(Feature.VAULT)) {
      a_2.x(VaultComponent::class.java, scope, null, null, initializers)
    }

    // Unlike the other gates, the primary feature is tested through isPrimaryEnabled rather than
    // through isEnabled with a Feature value.
    if (scope.get<FeatureSettings>().isPrimaryEnabled()) {
      a_2.x(PrimaryFeatureComponent::class.java, scope, null, null, initializers)
    }

    if (scope.get<FeatureSettings>().isEnabled(Feature.IDP)) {
      a_2.x(IdpComponent::class.java, scope, null, null, initializers)
    }

    if (scope.get<FeatureSettings>().isEnabled(Feature.BREACH_NEWS)) {
      a_2.x(BreachNewsComponent::class.java, scope, null, null, initializers)
    }

    if (scope.get<FeatureSettings>().isEnabled(Feature.SMS_PROTECTION)) {
      a_2.x(SmsProtectionComponent::class.java, scope, null, null, initializers)
    }

    if (scope.get<FeatureSettings>().isEnabled(Feature.SOCIAL_MEDIA_MONITORING)) {
      a_2.x(SocialMediaMonitoringComponent::class.java, scope, null, null, initializers)
    }

    if (scope.get<FeatureSettings>().isEnabled(Feature.PERSONAL_DATA_CLEANUP)) {
      a_2.x(PersonalDataCleanupComponent::class.java, scope, null, null, initializers)
    }

    // The instant message component is gated on hasAccountProtection, not on a Feature constant of
    // its own.
    if (scope.get<FeatureSettings>().hasAccountProtection()) {
      a_2.x(InstantMessageProtectionComponent::class.java, scope, null, null, initializers)
    }

    // The three protection flags are read once into locals because each is used twice: once for
    // the shared core gate and once for its own component.
    val hasPhishingProtection = scope.get<FeatureSettings>().hasPhishingProtection()
    val hasSecureBrowsing = scope.get<FeatureSettings>().isFlagged()
    val hasAppAnalysis = scope.get<FeatureSettings>().isActive()

    // ProtectionCoreComponent is requested before any of the three dependent components, and only
    // when at least one flag is set. For example, with only isFlagged true the calls go
    // ProtectionCore then SecureBrowsing, and with all three false none of the four is requested.
    if (hasPhishingProtection || hasSecureBrowsing || hasAppAnalysis) {
      a_2.x(ProtectionCoreComponent::class.java, scope, null, null, initializers)
    }

    if (hasPhishingProtection) {
      a_2.x(PhishingProtectionComponent::class.java, scope, null, null, initializers)
    }

    if (hasSecureBrowsing) {
      a_2.x(SecureBrowsingComponent::class.java, scope, null, null, initializers)
    }

    if (hasAppAnalysis) {
      a_2.x(AppAnalysisComponent::class.java, scope, null, null, initializers)
    }

    if (scope.get<FeatureSettings>().isEnabled(Feature.PASSCODE_CHECK)) {
      a_2.x(PasscodeCheckComponent::class.java, scope, null, null, initializers)
    }

    if (scope.get<FeatureSettings>().isEnabled(Feature.PRIVACY_ADVISOR)) {
      a_2.x(PrivacyAdvisorComponent::class.java, scope, null, null, initializers)
    }

    if (scope.get<FeatureSettings>().isEnabled(Feature.DEEPFAKE_DETECTION)) {
      a_2.x(DeepfakeDetectionComponent::class.java, scope, null, null, initializers)
    }

    // Context is resolved three times from the scope, for the AppEnvironment, for the
    // EnvironmentConfigs derived from it and for the AppInitializeHelper. The list is passed only
    // after every feature check above has run.
    return AppInitializer(
      AppEnvironment(
        scope.get<Context>(), EnvironmentConfigs.fromContext(scope.get<Context>())
      ),
      scope.get<AppPreferences>(),
      AppInitializeHelper(scope.get<Context>()),
      initializers,
      scope.get<StartupListener>()
    )
  }
}
