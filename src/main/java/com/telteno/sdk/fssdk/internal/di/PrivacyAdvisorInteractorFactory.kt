/*
 * Koin definition that creates a new PrivacyAdvisorInteractor on each call, wiring it with the
 * PrivacyAdvisorComponent, FeatureSettings and AppPreferences resolved from the given scope; a
 * missing binding makes the call throw.
 */
package com.telteno.sdk.fssdk.internal.di

import com.telteno.ucf.domain.privacyadvisor.PrivacyAdvisorInteractor
import com.telteno.ucf.interfaces.AppPreferences
import com.telteno.ucf.pedestal.interfaces.FeatureSettings
import com.telteno.ucf.privacyadvisor.component.PrivacyAdvisorComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PrivacyAdvisorInteractorFactory : Function2<Scope, ParametersHolder, Any> {
  override fun invoke(scope: Scope, holder: ParametersHolder) = PrivacyAdvisorInteractor(
    scope.get<PrivacyAdvisorComponent>(),
    scope.get<FeatureSettings>(),
    scope.get<AppPreferences>()
  )
}
