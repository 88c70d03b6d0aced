/*
 * Sealed base for user identifiers, each holding a mutable identifier string.
 */
package com.zenrivio.ispsdk.otp.auth0.model

internal sealed class UserIdentifier {
    var identifier = ""
}
