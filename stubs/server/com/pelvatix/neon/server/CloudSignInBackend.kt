package com.pelvatix.neon.server

/**
 * Stand-in for the locked folder's sign-in service (the address that the SDK's app configuration,
 * appconfig.json's wsg_connection_url, names): GET wsg-nab-ext/saml/login is the sign-in page that the
 * folder's sign-in screen opens (the SDK's default SAML login path), a form for the line's number and password.
 */
class CloudSignInBackend : Backend {
    override fun answer(request: Request): Answer? =
        if (request.method == "GET" && request.path == "wsg-nab-ext/saml/login") Answer(200,
            "<html><body><form method=\"post\"><input name=\"mdn\"/><input name=\"password\" type=\"password\"/>" +
                "<button type=\"submit\">Sign in</button></form></body></html>", mapOf("Content-Type" to "text/html; charset=utf-8"))
        else null
}
