/*
 * Koin definition that builds a new AppLifecycleInteractor on each call, wrapping the
 * AppLifecycleComponent resolved from the given scope.
 */
package com.telteno.sdk.fssdk.internal.di

import com.telteno.ucf.domain.app.AppLifecycleInteractor
import com.telteno.ucf.interfaces.AppLifecycleComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AppDomainFactory : Function2<Scope, ParametersHolder, Any> {
  override fun invoke(scope: Scope, holder: ParametersHolder) = AppLifecycleInteractor(
    scope.get<AppLifecycleComponent>()
  )
}
