/*
 * Koin definition function that returns a new Verdict on each call, ignoring the scope and any
 * passed parameters.
 */
package com.telteno.sdk.fssdk.internal

import com.telteno.ucf.instantmessageprotection.engine.model.Verdict
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SettingsDefinitionFactory : (Scope, ParametersHolder) -> Verdict {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Verdict {
        return Verdict()
    }
}
