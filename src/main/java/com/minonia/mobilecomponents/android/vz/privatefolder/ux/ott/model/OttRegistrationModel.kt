/*
 * Supplies what the OTT registration web flow needs: the registration URL built from the user's
 * UID, the response URL path, the codes for success and already associated, and the request
 * headers. getRegistrationHeadersMap reads the stored phone number and NAB token and feeds them,
 * with device properties and the user agent, to a WsgRequest builder. It then copies the built
 * headers and moves the Authorization value under the "sncr-authorization" name. That value is the
 * Base64 of "account:token", prefixed with "type|" when an auth type is given.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.ott.model

import android.content.Context

import com.torsavio.android.DeviceProperties
import com.torsavio.android.wsg.WsgRequest
import com.bridato.syncdrive.android.model.configuration.Client
import com.bridato.syncdrive.android.model.nab.utils.CloudAppNabUtil
import com.minonia.android.authentication.atp.AuthenticationManager
import com.minonia.android.preferences.session.SessionManager
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.ott.config.OttRegistrationConfiguration

import java.util.HashMap
import java.util.Hashtable

import javax.inject.Inject

import org.bouncycastle.util.encoders.Base64

class OttRegistrationModel @Inject constructor(
    private val context: Context,
    private val nabUtil: CloudAppNabUtil,
    private val sessionManager: SessionManager,
    private val ottRegistrationConfiguration: OttRegistrationConfiguration,
    private val authenticationManager: AuthenticationManager,
    private val client: Client,
) {

    private fun createStringFromBytes(data: ByteArray): String = String(data, Charsets.UTF_8)

    private fun getBase64EncodedBytes(data: ByteArray): ByteArray = Base64.encode(data)

    private fun getBytesFromString(string: String): ByteArray = string.toByteArray()

    /**
     * The HashMap copy gives a mutable map separate from the builder's Hashtable, so the header
     * swap below leaves the request's headers unchanged.
     */
    fun createHashMapFromHashTable(hashTable: Hashtable<String, String>) = HashMap<String, String>(hashTable)

    fun createWsgRequestBuilder() = WsgRequest.Builder()

    /**
     * Example: account "a", token "t" and empty authType give "a:t" and return "YTp0"; authType
     * "x" would encode "x|a:t" instead.
     */
    fun getAuthorizationCode(accountName: String, assocToken: String, authType: String): String {
        var creds = "$accountName:$assocToken"
        if (!authType.isEmpty()) {
            creds = "$authType|$creds"
        }
        // Base64 output is plain ASCII, so reading it back as UTF-8 yields exactly the encoded
        // text.
        return createStringFromBytes(getBase64EncodedBytes(getBytesFromString(creds)))
    }

    fun getDeviceProperties(accountName: String): DeviceProperties = DeviceProperties(sessionManager, accountName, nabUtil.getNabToken())

    fun getRegistrationHeadersMap(url: String): Map<String, String> {
        val userAgent = client.getUserAgent()
        // The null default plus the !! below means a missing phone number throws
        // NullPointerException, as does a missing NAB token.
        val phoneNumber = sessionManager.getString(
            "phoneNumber",
            null,
        )
        val assocToken = nabUtil.getNabToken()
        val deviceProps = getDeviceProperties(phoneNumber!!)
        val requestBuilder = createWsgRequestBuilder()
        requestBuilder.apply {
            setServerUrl(sessionManager.getString("wsg_connection_url", null))
            url(url)
            requestType("GET")
            // The empty authType yields a credential with no type prefix.
            addDefaultHeadersWithoutHost(
                deviceProps,
                getAuthorizationCode(phoneNumber, assocToken!!, ""),
                userAgent,
            )
        }
        val headers: Hashtable<String, String> = requestBuilder.build().headers
        return createHashMapFromHashTable(headers).apply {
            // Throws if the builder produced no Authorization header; afterwards the map carries
            // the value only under sncr-authorization.
            val authHeader = get(AUTHORIZATION_HEADER)!!
            remove(AUTHORIZATION_HEADER)
            put(SNCR_AUTHORIZATION_HEADER, authHeader)
        }
    }

    fun getRegistrationResponseSuccessCode() = REGISTRATION_SUCCESS_CODE

    fun getRegistrationResponseAlreadyAssociatedCode() = REGISTRATION_ALREADY_REGISTERED_CODE

    /**
     * The nested with blocks pass the current user's UID into the configured OTT registration URL.
     */
    fun getRegistrationUrl(): String = with(ottRegistrationConfiguration) {
        with(authenticationManager) {
            getOttRegistrationUrl(getUserUid())
        }
    }

    fun getResponseUrlPath(): String = ottRegistrationConfiguration.getOttResponseUrl()

    companion object {
        // Both codes are kept as strings, so callers must compare them as text rather than as
        // numbers.
        private const val REGISTRATION_SUCCESS_CODE = "4000"
        private const val REGISTRATION_ALREADY_REGISTERED_CODE = "1002"

        private const val AUTHORIZATION_HEADER = "Authorization"

        // Header name that carries the authorization value in OTT Profile Registration requests
        private const val SNCR_AUTHORIZATION_HEADER = "sncr-authorization"
    }
}
