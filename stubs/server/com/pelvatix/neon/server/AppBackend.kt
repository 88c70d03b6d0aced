package com.pelvatix.neon.server

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.net.URLDecoder
import java.net.URLEncoder
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * Stand-in for the app backend (the service behind the infra base URL): the customers of the data file
 * (data/app-backend.json) sign in with the carrier's credentials, register devices and keep their profile,
 * preferences and feeds here, in memory, for the server's life. It answers with the fields that the app's
 * models read:
 *   POST /user/v1/deviceRegistration   a new device of the signed-in line: {deviceId}
 *   GET|POST /user/v1/profile          the profile of the line that owns neon-device-id; POST merges what
 *                                      the app sends (names, email, completedSteps, featuresActivated)
 *   GET|POST /user/v1/preferences      the line's preferences; POST merges what the app sends
 *   PUT /user/v1/deviceInfo            releases the device from its line (it may then register again)
 *   POST /user/v1/activate             marks the device active: {activation_id} for the identity SDK
 *   POST /feeds/v1|v2/post-device      keeps the device's feed events
 *   GET /proauth/user/geo-fence        {isAllowedCountry} for the neon-ip-address header
 *   POST /proauth/jwt/<number>         a vendor SDK's sign-in token {access_token} for the signed-in line
 *                                      (another line's number: 40413); /proauth/jwt/nonvz-user by API key
 *   GET /?format=json                  the phone's public address {ip} (the address service)
 *   GET /vzconnect/ccid/sso/authorize  the carrier's header enrichment (XMDN): a 302 whose location holds
 *                                      the ath-m token of the line of the cellular connection
 *   GET /vzconnect/number-verification/v1/authorize   number verification for the data file's client
 *                                      apps: a 302 to the app's redirect_uri with a code (or access_denied)
 *   GET|POST /auth/login               the account's web login page; a good number and password redirect
 *                                      to /auth/done with the line's tokens in the query
 *   POST /auth/refresh, /auth/v2/refresh, /auth/v2/logout   the web login's token refresh and sign-out
 * The line is the one that the request's credential names: the SPC token of the carrier's login engine
 * ("spc:<number>", Base64 as the engine's service hands it on), an XMDN token or a web login token.
 */
class AppBackend(dataFile: File) : Backend {
    private val data = JsonParser.parseString(dataFile.readText()).asJsonObject
    private val customers = ConcurrentHashMap<String, JsonObject>()   // number -> profile
    private val passwords = HashMap<String, String>()
    private val preferences = ConcurrentHashMap<String, JsonObject>()  // number -> preferences
    private val devices = ConcurrentHashMap<String, Device>()         // deviceId -> device
    private val tokens = ConcurrentHashMap<String, String>()           // XMDN and web login token -> number

    class Device(val id: String, val number: String, val registration: JsonObject) {
        var active = false
        val activationId = UUID.randomUUID().toString()
        val feeds = JsonArray()
    }

    init {
        data.getAsJsonArray("customers").forEach { c ->
            val o = c.asJsonObject
            val number = o["mdn"].asString
            passwords[number] = o["password"].asString
            customers[number] = JsonObject().apply {
                listOf("firstName", "lastName", "accEmail", "subscriptionType", "addlSubscriptionDetails").forEach { add(it, o[it]) }
                addProperty("hashedCustomerRefId", o["customerRefId"].asString)
                addProperty("totalUnReadNotificationsCount", 0)
                add("completedSteps", JsonObject())
                add("featuresActivated", JsonObject())
            }
        }
    }

    /** The plan of a line, as billing would set it: only a test calls this (the data file gives BASIC_DS). */
    fun setPlan(number: String, vararg subscriptionTypes: String) {
        customers.getValue(number).add("subscriptionType", JsonArray().apply { subscriptionTypes.forEach { add(it) } })
    }

    fun device(id: String): Device? = devices[id]

    fun profileOf(number: String): JsonObject? = customers[number]

    /** The line's preferences as the app last saved them (the data file's defaults before that). */
    fun preferencesOf(number: String): JsonObject = preferences.getOrPut(number) { data.getAsJsonObject("preferences").deepCopy() }

    override fun answer(request: Request): Answer? {
        val p = request.path
        return when {
            p == "user/v1/deviceRegistration" || p == "user/v2/deviceRegistration" -> register(request)
            p == "user/v1/profile" -> withDevice(request) { d -> if (request.method == "POST") update(d, request.json()) else profile(d) }
            p == "user/v1/preferences" -> withDevice(request) { d -> preferences(d.number, if (request.method == "POST") request.json() else null) }
            p == "user/v1/deviceInfo" && request.method == "PUT" -> release(request)
            p == "user/v1/activate" -> withDevice(request) { d ->
                d.active = true; Answer(200, JsonObject().apply { addProperty("activation_id", d.activationId) }.toString())
            }
            p == "feeds/v1/post-device" || p == "feeds/v2/post-device" -> withDevice(request) { d ->
                synchronized(d.feeds) { JsonParser.parseString(request.body).asJsonArray.forEach { d.feeds.add(it) } }
                Answer(200, "{}")
            }
            p == "proauth/user/geo-fence" -> geoFence(request)
            p == "proauth/jwt/nonvz-user" -> vendorToken(request.headers["x-apikey"]?.let { "nonvz" })
            p.startsWith("proauth/jwt/") || p.startsWith("proauth/v2/jwt/") ->
                signedIn(request).let { number ->
                    if (number != null && number != p.substringAfterLast('/')) error(404, "40413", "customerRefId mismatch")
                    else vendorToken(number)
                }
            p == "?format=json" || (p.isEmpty() && request.query["format"] == "json") ->
                Answer(200, JsonObject().apply { addProperty("ip", publicAddress) }.toString())
            p.substringBefore('?') == "vzconnect/ccid/sso/authorize" -> xmdn(request) // the code sends its state in the path
            p.startsWith("vzconnect/number-verification/") -> numberVerify(request)
            p == "auth/login" -> webLogin(request)
            p == "auth/done" -> Answer(200, "<html><body>Signed in</body></html>", mapOf("Content-Type" to "text/html"))
            p == "auth/refresh" || p == "auth/v2/refresh" -> refresh(request)
            p == "auth/v2/logout" -> logout(request)
            else -> null
        }
    }

    /** The line that the request's credential names, or null when it names none of the customers. */
    private fun signedIn(request: Request): String? {
        request.headers["authorization"]?.removePrefix("Bearer ")?.trim()?.let { spc ->
            val text = runCatching { String(Base64.getDecoder().decode(spc)) }.getOrDefault(spc).takeIf { it.startsWith("spc:") } ?: spc
            return text.removePrefix("spc:").takeIf { text.startsWith("spc:") }
        }
        request.headers["neon-athm-token"]?.let { return tokens[it] }
        request.headers["neon-am-access-token"]?.let { return tokens[it] }
        return null
    }

    private fun register(request: Request): Answer {
        val number = signedIn(request) ?: return error(403, "403", "not signed in")
        if (!customers.containsKey(number)) return error(400, "ERR_USER_INELIGIBLE_GTS", "$number is no customer line")
        val body = request.json()
        val device = Device(UUID.randomUUID().toString(), number, body)
        devices[device.id] = device
        body.get("firebaseToken")?.takeIf { it.isJsonPrimitive }?.let { customers.getValue(number).add("firebaseToken", it) }
        return Answer(200, JsonObject().apply { addProperty("deviceId", device.id) }.toString())
    }

    /**
     * The device that neon-device-id names, for a request signed in with the device's line; without a
     * credential it is refused (403), a credential of another line is the customer mismatch (40413).
     */
    internal fun withDevice(request: Request, block: (Device) -> Answer): Answer {
        val device = request.headers["neon-device-id"]?.let { devices[it] } ?: return error(404, "40401", "device not registered")
        val number = signedIn(request) ?: return error(403, "403", "not signed in")
        if (number != device.number) return error(404, "40413", "customerRefId mismatch")
        return block(device)
    }

    /** Releases the device from the line it was registered to, so that it can register again. */
    private fun release(request: Request): Answer {
        val device = request.headers["neon-device-id"]?.let { devices.remove(it) } ?: return error(404, "40401", "device not registered")
        return Answer(200, JsonObject().apply { addProperty("deviceId", device.id) }.toString())
    }

    private fun profile(device: Device): Answer {
        val profile = customers.getValue(device.number).deepCopy()
        profile.addProperty("deviceId", device.id)
        profile.remove("firebaseToken")
        return Answer(200, profile.toString())
    }

    private fun update(device: Device, sent: JsonObject): Answer {
        val profile = customers.getValue(device.number)
        synchronized(profile) {
            listOf("firstName", "lastName", "accEmail", "primaryDwmContactEmail", "firebaseToken").forEach { key ->
                sent[key]?.let { profile.add(key, it) }
            }
            listOf("completedSteps", "featuresActivated").forEach { key ->
                sent[key]?.asJsonObject?.entrySet()?.forEach { (k, v) -> profile.getAsJsonObject(key).add(k, v) }
            }
        }
        return profile(device)
    }

    private fun preferences(number: String, sent: JsonObject?): Answer {
        val prefs = preferencesOf(number)
        synchronized(prefs) { sent?.entrySet()?.forEach { (k, v) -> merge(prefs, k, v) } }
        return Answer(200, prefs.toString())
    }

    private fun merge(into: JsonObject, key: String, value: JsonElement) {
        val old = into[key]
        if (old is JsonObject && value is JsonObject) value.entrySet().forEach { (k, v) -> merge(old, k, v) } else into.add(key, value)
    }

    /** A vendor SDK's sign-in token for the line (the engine's cloud sign-in takes it); 403 without one. */
    private fun vendorToken(owner: String?): Answer {
        owner ?: return error(403, "403", "not signed in")
        val token = "vendor." + UUID.randomUUID()
        return Answer(200, JsonObject().apply { addProperty("access_token", token) }.toString())
    }

    private fun geoFence(request: Request): Answer {
        if (request.headers["x-apikey"].isNullOrEmpty()) return error(401, "401", "no api key")
        val allowed = data.getAsJsonArray("allowedCountryIps").any { it.asString == request.headers["neon-ip-address"] }
        return Answer(200, """{"isAllowedCountry":$allowed}""")
    }

    /** The public address that the phone's connection shows to the address service (set by the host). */
    @Volatile var publicAddress = "127.0.0.1"

    /** The line of the SIM whose cellular connection reaches the carrier (set by the host with the SIM). */
    @Volatile var cellularLine: String? = null

    /** Header enrichment: the carrier names the line of the cellular connection the request came over. */
    private fun xmdn(request: Request): Answer {
        val correlator = request.headers["x-correlator"].orEmpty()
        val number = cellularLine
        val token = if (number != null && customers.containsKey(number)) UUID.randomUUID().toString().also { tokens[it] = number } else "error-Ath-m-401"
        return Answer(302, "", mapOf("Location" to "/vzconnect/ccid/sso/done?ath-m=$token", "x-correlator" to correlator))
    }

    /**
     * Number verification for another app (a client of the data file): the line signed in on this phone
     * confirms the number that the app sends (mdn); the answer is a redirect to the client's redirect_uri
     * with an authorization code, or with error=access_denied when the number is not the signed-in line.
     */
    private fun numberVerify(request: Request): Answer {
        val params = request.query + request.path.substringAfter('?', "").split('&').filter { '=' in it }
            .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        val client = data.getAsJsonArray("numberVerifyClients").map { it.asJsonObject }
            .firstOrNull { it["clientId"].asString == params["client_id"] }
            ?: return Answer(400, """{"error":"invalid_client","error_description":"unknown client_id"}""")
        val redirect = params["redirect_uri"]?.takeIf { it == client["redirectUri"].asString }
            ?: return Answer(400, """{"error":"invalid_request","error_description":"redirect_uri does not match the client"}""")
        val state = params["state"].orEmpty()
        val number = signedIn(request)
        val query = if (number != null && number == request.headers["mdn"]) {
            "code=" + UUID.randomUUID().toString().also { tokens[it] = number }
        } else "error=access_denied"
        return Answer(302, "", mapOf("Location" to "$redirect?$query&state=$state", "x-correlator" to request.headers["x-correlator"].orEmpty()))
    }

    private fun webLogin(request: Request): Answer {
        if (request.method != "POST") return Answer(200, loginPage(""), mapOf("Content-Type" to "text/html"))
        val form = request.body.split('&').filter { '=' in it }
            .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        val number = form["mdn"].orEmpty().filter { it.isDigit() }
        if (!signsIn(number, form["password"])) {
            return Answer(200, loginPage("The number or password is not right."), mapOf("Content-Type" to "text/html"))
        }
        val query = issueTokens(number).entrySet().joinToString("&") { (k, v) -> "$k=" + URLEncoder.encode(v.asString, "UTF-8") }
        return Answer(302, "", mapOf("Location" to "/auth/done?mdn=$number&$query"))
    }

    /** Whether the line's number and password are those of a customer of the data file. */
    fun signsIn(number: String, password: String?) = passwords[number] != null && passwords[number] == password

    private fun issueTokens(number: String) = JsonObject().apply {
        listOf("tpd_online_access_token", "tpd_online_refresh_token", "tpd_offline_access_token", "tpd_offline_refresh_token").forEach {
            addProperty(it, UUID.randomUUID().toString().also { t -> tokens[t] = number })
        }
    }

    private fun refresh(request: Request): Answer {
        val refreshToken = request.headers["neon-tpd-online-refresh-token"]?.takeIf { it.isNotEmpty() }
            ?: request.headers["neon-tpd-offline-refresh-token"]
        val number = refreshToken?.let { tokens[it] } ?: return error(401, "401", "refresh token not known")
        return Answer(200, issueTokens(number).toString())
    }

    private fun logout(request: Request): Answer {
        val sent = request.json()
        listOf("tpd_online_refresh_token", "tpd_offline_refresh_token").forEach { sent[it]?.asString?.let(tokens::remove) }
        request.headers["neon-am-access-token"]?.let(tokens::remove)
        return Answer(200, "{}")
    }

    private fun loginPage(message: String) =
        """<html><body><form method="post" action="/auth/login"><p>$message</p><input name="mdn"/><input name="password" type="password"/><button>Sign in</button></form></body></html>"""

    private fun error(code: Int, errorCode: String, message: String) =
        Answer(code, JsonObject().apply { addProperty("errorCode", errorCode); addProperty("message", message) }.toString())

    private fun Request.json(): JsonObject = runCatching { JsonParser.parseString(body).asJsonObject }.getOrDefault(JsonObject())
}
