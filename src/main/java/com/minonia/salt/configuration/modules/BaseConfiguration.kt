/*
 * Adapts a BasicSaltConfiguration to SaltConfigurable: baseUrl rereads absMediaUrl on each access,
 * so later changes show through, while the other values are fixed empty strings.
 */
package com.minonia.salt.configuration.modules

class BaseConfiguration constructor(private val baseUrlHolder: BasicSaltConfiguration) : SaltConfigurable {
    override val baseUrl: String
        get() = baseUrlHolder.absMediaUrl

    override val applicationIdentifier: String
        get() = ""

    override val clientPlatform: String
        get() = ""

    override val clientIdentifier: String
        get() = ""

    override val userAgent: String
        get() = ""

    override val accept: String
        get() = ""
}
