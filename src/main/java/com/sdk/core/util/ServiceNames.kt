@file:JvmName("ServiceNames")

package com.sdk.core.util

import java.util.Locale

/**
 * Utility function to convert a service name into a camelCase format with specific prefixes and suffixes.
 *
 * @param serviceName The input service name to be converted.
 * @return The converted service name.
 */
fun windowServiceName(serviceName: String): String {
    // Only the first character is lowercased, using Locale.ROOT so the result does not depend on
    // the device locale. For example, "PasswordGenerator" becomes
    // "window.SPSDK.default.passwordGeneratorService", and an empty name gives
    // "window.SPSDK.default.Service".
    var fullServiceName = serviceName

    // Check if the service name has at least one character
    if (fullServiceName.count() > 0) {
        // Convert the first character to lowercase and preserve the rest of the service name
        fullServiceName = fullServiceName[0].toString().lowercase(Locale.ROOT) + fullServiceName.substring(1)
    }

    // Prepend the 'window.SPSDK.default.' prefix and append the 'Service' suffix
    return "window.SPSDK.default.$fullServiceName".plus("Service")
}
