/*
 * Koin definition that wraps the ServiceRegistry resolved from the scope in a new
 * ServiceRegistryInteractor on each invocation.
 */
package com.telteno.sdk.fssdk.internal.di

import com.telteno.ucf.domain.app.ServiceRegistryInteractor
import com.telteno.ucf.pedestal.interfaces.ServiceRegistry
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ServiceRegistryInteractorFactory : Function2<Scope, ParametersHolder, Any> {
  override fun invoke(scope: Scope, holder: ParametersHolder) = ServiceRegistryInteractor(
    scope.get<ServiceRegistry>()
  )
}
