/*
 * Builds the ComponentStarter from a Koin scope, following the same pattern the initializer
 * factory uses, but for startable components. The AppPreferences, EventComponent and
 * ServiceRegistry bindings are resolved by their own classes as StartableComponent and always head
 * the list. Feature-gated components follow, each checked against FeatureSettings and passed with
 * the scope and the shared list to a_2.x. The finished list goes to ComponentStarter together with
 * the ServiceComponent, an ErrorHandler built from that component's connection and configuration,
 * and Dispatchers.IO.
 */
package com.telteno.sdk.fssdk.internal.di

import com.bea.xml.stream.a_2
import com.telteno.sdk.fssdk.internal.ErrorHandler
import com.telteno.ucf.breachnews.BreachNewsComponent
import com.telteno.ucf.deepfakedetection.component.DeepfakeDetectionComponent
import com.telteno.ucf.domain.startup.ComponentStarter
import com.telteno.ucf.idp.component.IdpComponent
import com.telteno.ucf.instantmessageprotection.component.InstantMessageProtectionComponent
import com.telteno.ucf.interfaces.AppAnalysisComponent
import com.telteno.ucf.interfaces.AppPreferences
import com.telteno.ucf.interfaces.EventComponent
import com.telteno.ucf.interfaces.PhishingProtectionComponent
import com.telteno.ucf.interfaces.ProtectionCoreComponent
import com.telteno.ucf.interfaces.SecureBrowsingComponent
import com.telteno.ucf.interfaces.ServiceComponent
import com.telteno.ucf.passcodecheck.component.PasscodeCheckComponent
import com.telteno.ucf.pedestal.interfaces.Feature
import com.telteno.ucf.pedestal.interfaces.FeatureSettings
import com.telteno.ucf.pedestal.interfaces.ServiceRegistry
import com.telteno.ucf.pedestal.interfaces.lifecycle.StartableComponent
import com.telteno.ucf.personaldatacleanup.component.PersonalDataCleanupComponent
import com.telteno.ucf.primaryfeature.component.PrimaryFeatureComponent
import com.telteno.ucf.privacyadvisor.component.PrivacyAdvisorComponent
import com.telteno.ucf.smsprotection.SmsProtectionComponent
import com.telteno.ucf.socialmediamonitoring.component.SocialMediaMonitoringComponent
import com.telteno.ucf.vault.component.VaultComponent
import kotlinx.coroutines.Dispatchers
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Matches Koin's definition function shape (a Scope plus a ParametersHolder), so this object can
 * be registered directly as the ComponentStarter factory.
 */
internal object ComponentStarterFactory : Function2<Scope, ParametersHolder, Any> {
  override fun invoke(
    scope: Scope,
    holder: ParametersHolder
  ): ComponentStarter {
    // Despite its name this list holds StartableComponent values. Its three core entries keep this
    // order, and any missing binding makes scope.get throw before the starter is built.
    val initializers: MutableList<StartableComponent> =
        mutableListOf(
          scope.get<StartableComponent>(AppPreferences::class),
          scope.get<StartableComponent>(EventComponent::class),
          scope.get<StartableComponent>(ServiceRegistry::class)
        )

    // Feature-dependent components are resolved from the scope and appended by a_2.x
    if (scope.get<FeatureSettings>().isPrimaryEnabled()) {
      a_2.x(PrimaryFeatureComponent::class.java, scope, null, null, initializers)
    }

    if (scope.get<FeatureSettings>().isEnabled(Feature.IDP)) {
      a_2.x(IdpComponent::class.java, scope, null, null, initializers)
    }

    // Here the vault component is gated on isDisableAllowed and comes after the primary and IDP
    // checks, whereas the initializer factory gates it on isEnabled(Feature.VAULT) first, so the
    // two lists can differ in whether and where vault appears.
    if (scope.get<FeatureSettings>().isDisableAllowed()) {
      a_2.x(VaultComponent::class.java, scope, null, null, initializers)
    }

    if (scope.get<FeatureSettings>().isEnabled(Feature.BREACH_NEWS)) {
      a_2.x(BreachNewsComponent::class.java, scope, null, null, initializers)
    }

    if (scope.get<FeatureSettings>().isEnabled(Feature.SOCIAL_MEDIA_MONITORING)) {
      a_2.x(SocialMediaMonitoringComponent::class.java, scope, null, null, initializers)
    }

    if (scope.get<FeatureSettings>().isEnabled(Feature.SMS_PROTECTION)) {
      a_2.x(SmsProtectionComponent::class.java, scope, null, null, initializers)
    }

    if (scope.get<FeatureSettings>().isEnabled(Feature.PERSONAL_DATA_CLEANUP)) {
      a_2.x(PersonalDataCleanupComponent::class.java, scope, null, null, initializers)
    }

    if (scope.get<FeatureSettings>().hasAccountProtection()) {
      a_2.x(InstantMessageProtectionComponent::class.java, scope, null, null, initializers)
    }

    // Each flag is read once and reused, because it decides both the shared
    // ProtectionCoreComponent gate and its own component.
    val hasPhishingProtection = scope.get<FeatureSettings>().hasPhishingProtection()
    val hasSecureBrowsing = scope.get<FeatureSettings>().isFlagged()
    val hasAppAnalysis = scope.get<FeatureSettings>().isActive()

    // Same rule as in the initializer: the core protection component comes first and only if any
    // of the three flags is true; for example, isActive true alone gives ProtectionCore then
    // AppAnalysis.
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

    // ServiceComponent is resolved three times, and whether these are one instance depends on how
    // it is bound in the scope. The IO dispatcher is handed to ComponentStarter as a constructor
    // argument.
    return ComponentStarter(
      scope.get<ServiceComponent>(),
      ErrorHandler(
        scope.get<ServiceComponent>().getConnection(),
        scope.get<ServiceComponent>().getConfiguration()
      ),
      initializers,
      Dispatchers.IO
    )
  }
}
