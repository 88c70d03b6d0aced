/*
 * Keywords used as the stored set's default and as its reset value.
 */
package com.instabug.apm.networkinterception.configuration

internal val DEFAULT_IBG_SANITIZATION_KEYWORDS: Set<String> =
    setOf("application_token", "uuid")
