/*
 * Checks a termination against a time window from the configuration provider. The first foreground
 * time must be strictly later than the termination time, by no more than the threshold.
 */
package com.instabug.terminations

import com.instabug.terminations.configuration.TerminationsConfigurationProvider

/**
 * Default implementation of [TerminationsValidator]
 *
 * @param configProvider the configuration provider for validator
 */
internal class DefaultTerminationsValidator(
        private val configProvider: TerminationsConfigurationProvider
) : TerminationsValidator {

    /**
     * With trmTime 10000 and threshold 1000, firstFGTime 10500 gives true and 11001 gives false.
     * Equal times also give false.
     */
    override fun invoke(firstFGTime: Long, trmTime: Long): Boolean =
            firstFGTime - trmTime > 0 &&
                    firstFGTime - trmTime <= configProvider.threshold

    internal object Factory {
        operator fun invoke(
                configProvider: TerminationsConfigurationProvider
        ): DefaultTerminationsValidator = DefaultTerminationsValidator(configProvider)
    }

}
