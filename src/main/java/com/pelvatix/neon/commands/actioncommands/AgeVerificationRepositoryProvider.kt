/*
 * Wraps a Koin scope lookup as a no-argument function: each invoke resolves
 * AgeVerificationRepository from the given scope, using the stored qualifier and parameters.
 */
package com.pelvatix.neon.commands.actioncommands

import com.pelvatix.neon.ageverification.domain.repository.AgeVerificationRepository

import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class AgeVerificationRepositoryProvider(
    private val scope : Scope, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?
) : () -> Any? {

    override fun invoke(): Any? = scope.get<AgeVerificationRepository>(qualifier, parameters)
}
