/*
 * Koin definition function that builds a new SmsProtectionService with no arguments, ignoring both
 * the scope and any parameters passed.
 */
package com.telteno.sdk.fssdk.internal

import com.telteno.ucf.smsprotection.core.SmsProtectionService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AccessibilityServiceFactory : (Scope, ParametersHolder) -> SmsProtectionService {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): SmsProtectionService {
        return SmsProtectionService()
    }
}
