package com.pelvatix.neon.server

import java.net.URLDecoder
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * Stand-in for the locked folder's sign-in service (the address that the SDK's app configuration,
 * appconfig.json's wsg_connection_url, names), for the app backend's lines (mdn, password):
 *   GET  wsg-nab-ext/saml/login      the sign-in page that the folder's sign-in screen opens (the SDK's default
 *                                    SAML login path), a form for the line's number and password
 *   POST wsg-nab-ext/saml/login      a good number and password redirect to the response page with a ticket;
 *                                    a wrong one shows the page again with its message
 *   GET  wsg-nab-ext/saml/SSO        the response page (the SDK's default SAML response path): the tokens document
 *                                    that the SDK's TokensParser reads (the line as userid, type MDN, its NAB, DV and
 *                                    refresh tokens, the cloud account's id, the address of the line's own (local) cloud
 *                                    configuration, status 4000); the line is named
 *                                    as the SDK reads the phone's own number (1 and the ten digits)
 *   GET  wsg/public/nab/v1/<user>/account   the account summary (AccountSummary XML: status, user id, no
 *                                    provisioning needed) for the user whose NAB token the Authorization names
 */
class CloudSignInBackend(private val app: AppBackend) : Backend {
    private val tickets = ConcurrentHashMap<String, String>()   // ticket -> number
    private val lcids = ConcurrentHashMap<String, String>()     // number -> the cloud account's id
    /** The tokens handed out, each to the line it signs in. */
    val tokens = ConcurrentHashMap<String, String>()

    override fun answer(request: Request): Answer? = when {
        request.path == "wsg-nab-ext/saml/login" && request.method == "GET" -> page("")
        request.path == "wsg-nab-ext/saml/login" && request.method == "POST" -> {
            val form = request.body.split('&').filter { '=' in it }
                .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
            val number = form["mdn"].orEmpty().filter { it.isDigit() }
            if (!app.signsIn(number, form["password"])) page("The number or password is not right.")
            else Answer(302, "", mapOf("Location" to "/wsg-nab-ext/saml/SSO?ticket=" + UUID.randomUUID().toString().also { tickets[it] = number }))
        }
        request.path == "wsg-nab-ext/saml/SSO" && request.method == "GET" -> tickets.remove(request.query["ticket"])?.let { number ->
            val (nab, dv, refresh) = List(3) { UUID.randomUUID().toString().also { t -> tokens[t] = number } }
            Answer(200, "<tokens userid=\"1$number\" type=\"MDN\"><nabtoken>$nab</nabtoken><dvtoken>$dv</dvtoken>" +
                "<refreshtoken>$refresh</refreshtoken><lcid>${lcids.getOrPut(number) { UUID.randomUUID().toString() }}</lcid>" +
                "<locationuri>http://${request.headers["host"]}/snc</locationuri>" +
                "<status><code>4000</code><msg>OK</msg></status></tokens>", mapOf("Content-Type" to "application/xml"))
        } ?: Answer(403, "")
        request.method == "GET" && request.path.startsWith("wsg/public/nab/v1/") && request.path.endsWith("/account") -> {
            val credential = runCatching { String(Base64.getDecoder().decode(request.headers["authorization"].orEmpty())) }.getOrDefault("")
            val number = tokens[credential.substringAfter(':')]
            if (number == null || "1$number" != request.path.split('/')[4]) Answer(401, "<AccountSummary><Status><code>4003</code><message>not signed in</message></Status></AccountSummary>")
            else Answer(200, "<AccountSummary><Status><code>4000</code><message>OK</message></Status><nabuserid>1$number</nabuserid>" +
                "<needprov>false</needprov></AccountSummary>", mapOf("Content-Type" to "application/xml"))
        }
        else -> null
    }

    private fun page(message: String) = Answer(200, "<html><body><form method=\"post\"><p>$message</p><input name=\"mdn\"/>" +
        "<input name=\"password\" type=\"password\"/><button type=\"submit\">Sign in</button></form></body></html>",
        mapOf("Content-Type" to "text/html; charset=utf-8"))
}
