package com.pelvatix.neon.server

import java.util.concurrent.ConcurrentHashMap

/**
 * Stand-in for the locked folder's PIN identity service (ID3, the address of appconfig.json's id3_base_url):
 *   GET id3/auth?prompt=login&login_hint=<cloud account id>&client_id=...   the registration check that the
 *       folder makes before its screens: 200 for an account registered for its PIN, 302 (no redirect
 *       address) for one that is not, as a new user is.
 */
class CloudId3Backend : Backend {
    /** The cloud accounts registered for their PIN. */
    val registered: MutableSet<String> = ConcurrentHashMap.newKeySet()

    override fun answer(request: Request): Answer? =
        if (request.method == "GET" && request.path == "id3/auth" && request.query["client_id"].orEmpty().isNotEmpty())
            Answer(if (request.query["login_hint"] in registered) 200 else 302, "")
        else null
}
