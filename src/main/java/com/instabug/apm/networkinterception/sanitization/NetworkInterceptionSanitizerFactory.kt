package com.instabug.apm.networkinterception.sanitization

import com.instabug.apm.model.APMNetworkLog
import com.instabug.apm.sanitization.CompositeSanitizer
import com.instabug.apm.sanitization.Sanitizer
import com.instabug.library.factory.ParameterizedFactory

/**
 * A factory for creating a [Sanitizer] object for sanitizing [APMNetworkLog] objects.
 *
 * @param instabugRequestSanitizerFactory the [InstabugRequestSanitizerFactory] used to create the sanitizer
 * that checks if the URL domain matches the SDK's own domains.
 * @param userDefinedSanitizerFactory the [UserDefinedSanitizerFactory] used to create the sanitizer
 * that handles user-defined network logs.
 */
internal class NetworkInterceptionSanitizerFactory(
    private val instabugRequestSanitizerFactory: InstabugRequestSanitizerFactory,
    private val userDefinedSanitizerFactory: UserDefinedSanitizerFactory
) : ParameterizedFactory<Sanitizer<APMNetworkLog>, Int> {


    override fun create(type: Int): Sanitizer<APMNetworkLog> {
        return CompositeSanitizer<APMNetworkLog>().apply {

            // Add the domains sanitizer only for interceptor type 2
            if (type == 2) {
                // The factory may return null; the composite receives it as is, so it must
                // tolerate a missing sanitizer. Order matters: domain keywords are stripped before
                // the user's listener sees the URL.
                addSanitizer(instabugRequestSanitizerFactory.create())
            }

            // Add User-defined sanitizer
            addSanitizer(userDefinedSanitizerFactory.create())
        }
    }
}
