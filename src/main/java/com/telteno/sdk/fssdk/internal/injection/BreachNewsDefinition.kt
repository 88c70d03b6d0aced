package com.telteno.sdk.fssdk.internal.injection

import com.telteno.sdk.fssdk.BreachNewsSdk
import com.telteno.sdk.fssdk.internal.breachnews.BreachNewsSdkImpl
import com.telteno.sdk.fssdk.internal.breachnews.NotIncludedBreachNewsSdk
import com.telteno.ucf.pedestal.interfaces.Feature
import com.telteno.ucf.pedestal.interfaces.FeatureConfig
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition of the BreachNewsSdk that [SdkModuleDefinition] registers: the full SDK when breach news is included, else one that reports it as not included.
 */
internal object BreachNewsDefinition : (Scope, ParametersHolder) -> BreachNewsSdk {
    override fun invoke(scope: Scope, params: ParametersHolder): BreachNewsSdk =
        if (scope.get<FeatureConfig>().isEnabled(Feature.BREACH_NEWS)) {
            BreachNewsSdkImpl(
                scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(),
                scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(),
            )
        } else {
            NotIncludedBreachNewsSdk()
        }
}
