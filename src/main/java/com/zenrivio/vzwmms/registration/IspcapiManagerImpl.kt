/*
 * Builds request bodies for a partner registration service and sends them asynchronously through
 * Retrofit callbacks: subscription creation, an Auth0 token fetch, device registration, IDTP
 * enrollment and DWM enrollment. Each public call first gathers its fields from
 * VZExternalDataProvider and PartnerAppStateManager, encrypting identifiers with the application
 * context and resolving an affiliate id by one repeated rule: migration flow, then install
 * referrer, then default. Responses write results back into those two stores and report outcomes
 * through published events, analytics and optional listeners. The member, global and provision ids
 * read by the token request are written by createSubscription's success path, and DWM enrollment
 * sends the state manager's access token.
 */
package com.zenrivio.vzwmms.registration

import android.app.Application
import android.os.Bundle
import android.text.TextUtils

import androidx.lifecycle.MutableLiveData

import com.android.mcafee.activation.initialize.utils.GAInstallReferrerParser
import com.android.mcafee.identity.data.DWEnrollmentStatus
import com.android.mcafee.identity.event.EventGetAsset
import com.android.mcafee.identity.event.VZEventDwmEnrollmentResult
import com.android.mcafee.ledger.LedgerManager
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.util.JWTUtils
import com.google.gson.Gson
import com.zenrivio.android.analytics.event.SendAnalyticsEvent
import com.zenrivio.android.debug.McLog
import com.zenrivio.dws.einstein.data.AssetType
import com.zenrivio.verizon.foundation.storage.PartnerAppStateManager
import com.zenrivio.verizon.foundation.utils.VZWCspTokenProvider
import com.zenrivio.vzwmms.analytics.ProvisionActionAnalytics
import com.zenrivio.vzwmms.csid.data.IDTPEnrollmentListener
import com.zenrivio.vzwmms.csid.data.IDTPEnrollmentRequest
import com.zenrivio.vzwmms.csid.data.IDTPEnrollmentResponse
import com.zenrivio.vzwmms.data.AssetPayloadRequest
import com.zenrivio.vzwmms.data.DwmEnrollmentRequest
import com.zenrivio.vzwmms.data.DwmEnrollmentResponse
import com.zenrivio.vzwmms.data.MemberPayloadRequest
import com.zenrivio.vzwmms.event.VZGetAuth0TokenFailureEvent
import com.zenrivio.vzwmms.event.VZGetAuth0TokenSuccessEvent
import com.zenrivio.vzwmms.event.VZWCreateSubscriptionFailureEvent
import com.zenrivio.vzwmms.event.VZWCreateSubscriptionSuccessEvent
import com.zenrivio.vzwmms.fido.MdnWithSource
import com.zenrivio.vzwmms.model.Auth0TokenRequest
import com.zenrivio.vzwmms.model.Auth0TokenResponse
import com.zenrivio.vzwmms.preeula.VZProtectCheckManager
import com.zenrivio.vzwmms.providers.VZExternalDataProvider
import com.zenrivio.vzwmms.registration.data.DeviceRegistrationRequest
import com.zenrivio.vzwmms.registration.data.DeviceRegistrationResponse
import com.zenrivio.vzwmms.registration.event.EventDeviceRegistrationFailure
import com.zenrivio.vzwmms.registration.event.EventDeviceRegistrationSuccess
import com.zenrivio.vzwmms.utils.PartnerCommonUtils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Every public method returns as soon as its call is enqueued, so results reach callers only
 * later, through listeners, published events and the values written to the two state stores,
 * delivered on Retrofit's callback executor.
 */
class IspcapiManagerImpl(mContext: Application, mService: IspcapiApi, mVZExternalDataProvider: VZExternalDataProvider,
        mAppStateManager: PartnerAppStateManager, cspTokenProvider: VZWCspTokenProvider, private val protectCheckManager: VZProtectCheckManager,
        mLedgerManager: LedgerManager) : IspcapiManager {

    /**
     * The constructor parameters are held in private fields under new names.
     * vzExternalDataProvider is both a source of request data and the place subscription results
     * are saved, while partnerAppStateManager holds tokens, email and enrollment status.
     */
    private val application = mContext
    private val ispcapiApi = mService
    private val vzExternalDataProvider = mVZExternalDataProvider
    private val partnerAppStateManager = mAppStateManager
    private val ledgerManager = mLedgerManager

    companion object {
        /**
         * Log tag taken from the class's simple name and used by every McLog call here.
         */
        private val TAG = IspcapiManagerImpl::class.java.simpleName
    }

    /**
     * Gathers the ids for the Auth0 token call. Member, global and provision ids come from values
     * that saveSubscriptionData stores after a successful subscription.
     */
    private fun buildAuth0TokenRequest(): Auth0TokenRequest {
        val memberId = vzExternalDataProvider.memberId
        val globalId = vzExternalDataProvider.globalReferenceId
        val mCspClientId = vzExternalDataProvider.provisionId
        var affId: String? = vzExternalDataProvider.defaultAffId
        val cspAppID = vzExternalDataProvider.cspAppId
        // Affiliate rule shared by the request builders: the migration flow uses the stored affId;
        // otherwise a non-empty, non-organic install referrer supplies its "affid" utm content
        // entry. For example, a referrer whose utm content has no "affid" falls back to
        // defaultAffId, and an organic or empty referrer keeps the default it started with.
        if (vzExternalDataProvider.isDataMigrationFlow)
            affId = vzExternalDataProvider.affId
        else {
            val payload = vzExternalDataProvider.gaInstallReferrerDetail
            if(payload!= null && payload!!.installReferrer.length > 0) {
                val gaDetail = GAInstallReferrerParser(payload.installReferrer)
                if(!gaDetail.isOrganicInstall()){
                    affId = gaDetail.getUtmContentMap()["affid"]
                    if (affId == null)
                        affId = vzExternalDataProvider.defaultAffId
                }
            }
        }
        McLog.d(TAG, "getAuth0Request: memberid: $memberId, globalID: $globalId, provision id: $mCspClientId, affID: $affId, cspAppID: $cspAppID")

        // An empty or null memberId is sent as null rather than "", and a null affId (possible
        // from the migration flow) is replaced by defaultAffId.
        return Auth0TokenRequest(globalId, mCspClientId, if (memberId.isNullOrEmpty()) null else memberId, affId ?: vzExternalDataProvider.defaultAffId, cspAppID)
    }

    /**
     * Assembles the DWM enrollment body from the stored access token, an email asset and a member
     * block of encrypted product key, device id and MDN. The token type is always sent as
     * "Bearer".
     */
    private fun buildDwmEnrollmentRequest(): DwmEnrollmentRequest {
        val accessToken = partnerAppStateManager.accessToken
        var affId: String? = vzExternalDataProvider.defaultAffId

        val email = partnerAppStateManager.email
        // The email is encrypted before the empty check below, but the encrypted value is used
        // only when the email is non-empty.
        val encryptedEmail = email.encrypt(application)

        var isEmailOtpDone = false
        // The flag becomes "Enabled" only when the stored DW status equals STATUS_AWAITING_OTP;
        // any other stored value, including ones from earlier calls, gives "Disabled".
        if(partnerAppStateManager.dwEnrollmentStatus == DWEnrollmentStatus.STATUS_AWAITING_OTP.value){
            isEmailOtpDone = true
        }

        val enrolledFlag = if(isEmailOtpDone) "Enabled" else "Disabled"

        // With no stored email the asset is sent with null address and null enrolled flag. The
        // remaining four fields are identical in both branches.
        val assetPayloadRequest = if(email.isEmpty()) {
            AssetPayloadRequest(
                null,
                null,
                "email",
                "true",
                "true",
                "verizon"
            )
        } else {
            AssetPayloadRequest(
                encryptedEmail,
                enrolledFlag,
                "email",
                "true",
                "true",
                "verizon"
            )
        }
        val cspAppID = vzExternalDataProvider.cspAppId
        val memberId = vzExternalDataProvider.memberId
        val encryptedDeviceId = vzExternalDataProvider.deviceId.encrypt(application)
        val encryptedMDN = vzExternalDataProvider.mdn.encrypt(application)
        val encryptedProductKey = vzExternalDataProvider.unEncryptedProductKey.encrypt(application)
        val memberPayloadRequest = MemberPayloadRequest(encryptedProductKey, encryptedDeviceId, memberId, encryptedMDN)

        // Same affiliate resolution as the Auth0 builder. Here a null affId from the migration
        // flow is passed on unchanged, because there is no final default fallback.
        if (vzExternalDataProvider.isDataMigrationFlow)
            affId = vzExternalDataProvider.affId
        else {
            val payload = vzExternalDataProvider.gaInstallReferrerDetail
            if(payload!= null && payload!!.installReferrer.length > 0) {
                val gaDetail = GAInstallReferrerParser(payload.installReferrer)
                if(!gaDetail.isOrganicInstall()){
                    affId = gaDetail.getUtmContentMap()["affid"]
                    if (affId == null)
                        affId = vzExternalDataProvider.defaultAffId
                }
            }
        }
        return DwmEnrollmentRequest(
            accessToken,affId,assetPayloadRequest,
            cspAppID, memberPayloadRequest, "Bearer"
        )
    }

    /**
     * Formats with the device's default locale and time zone into fourteen digits with no
     * separators: four-digit year, month, day, 24-hour hour, minute, second.
     */
    private fun formatTimestamp(timeinMillis: Long): String {
        val ts = Date(timeinMillis)
        val pattern = "yyyyMMddHHmmss"
        val sdf = SimpleDateFormat(pattern)
        return sdf.format(ts)
    }

    /**
     * Assembles the IDTP enrollment body. MDN, device id, product key and email are encrypted, and
     * the client id is sent as stored.
     */
    private fun buildIdtpEnrollmentRequest(): IDTPEnrollmentRequest {
        val cspClientID = vzExternalDataProvider.cspClientId
        var affId: String? = vzExternalDataProvider.defaultAffId
        val mdn = vzExternalDataProvider.mdn
        val deviceId = vzExternalDataProvider.deviceId

        var ledgerState: LedgerManager.LedgerState? = null
        // The EULA timestamp is sent only when EULA is accepted and the ledger holds an
        // "eula_accepted" state. Otherwise ledgerTimestamp stays null and goes out as null.
        if (vzExternalDataProvider.isEulaAccepted)
            ledgerState = ledgerManager.getLedgerState("eula_accepted")
        var ledgerTimestamp: String? = null
        if (ledgerState != null)
            ledgerTimestamp = formatTimestamp(ledgerState.timeInMillis)
        val email = partnerAppStateManager.email.encrypt(application)
        val encryptedProductKey = vzExternalDataProvider.unEncryptedProductKey.encrypt(application)
        // Same affiliate resolution as the other builders. A null affId from the migration flow is
        // not replaced by the default here.
        if(vzExternalDataProvider.isDataMigrationFlow)
            affId = vzExternalDataProvider.affId
        else
        {
            val payload = vzExternalDataProvider.gaInstallReferrerDetail
            if(payload!= null && payload!!.installReferrer.length > 0) {
                val gaDetail = GAInstallReferrerParser(payload.installReferrer)
                if(!gaDetail.isOrganicInstall()){
                    affId = gaDetail.getUtmContentMap()["affid"]
                    if (affId == null)
                        affId = vzExternalDataProvider.defaultAffId
                }
            }
        }
        return IDTPEnrollmentRequest(
            mdn.encrypt(application), affId, encryptedProductKey,
            cspClientID, ledgerTimestamp, deviceId.encrypt(application), email)
    }

    /**
     * Assembles the subscription body and also has a side effect: the encrypted device id is
     * written to partnerAppStateManager before any network call, so it is stored even if the
     * request later fails.
     */
    private fun buildCreateSubscriptionRequest(): CreateSubscriptionRequest {
        val cspClientId = vzExternalDataProvider.cspClientId
        var affId: String? = vzExternalDataProvider.defaultAffId

        val mdnNumber = vzExternalDataProvider.mdn
        val deviceId = vzExternalDataProvider.deviceId

        partnerAppStateManager.setDeviceId(deviceId.encrypt(application))

        var referrerProductKey: String? = null
        // The referrer product key follows the affiliate source. The migration flow uses the
        // stored referrerProductKey, and a non-organic referrer uses its "pk" utm entry, which may
        // be absent and so null.
        if (vzExternalDataProvider.isDataMigrationFlow) {
            affId = vzExternalDataProvider.affId
            referrerProductKey = vzExternalDataProvider.referrerProductKey
        } else {
            val payload = vzExternalDataProvider.gaInstallReferrerDetail
            if(payload!= null && payload!!.installReferrer.length > 0) {
                val gaDetail = GAInstallReferrerParser(payload.installReferrer)
                if(!gaDetail.isOrganicInstall()){
                    affId = gaDetail.getUtmContentMap()["affid"]
                    if (affId == null)
                        affId = vzExternalDataProvider.defaultAffId
                    referrerProductKey = gaDetail.getUtmContentMap()["pk"]
                }
            }
        }
        // When mock MDN is enabled, the mock product key overrides whatever the branches above
        // found, including for organic installs.
        if (PartnerCommonUtils.isMockMDNEnable(application)) {
            referrerProductKey = PartnerCommonUtils.getMockReferrerProductKey(application)
        }

        // An empty key is passed on as it is; only a non-empty key gets encrypted
        var encReferrerProductKey : String? = referrerProductKey
        if(!TextUtils.isEmpty(referrerProductKey)) {
            encReferrerProductKey = referrerProductKey!!.encrypt(application)
        }

        // The country code is fixed to "+1". A null affId falls back to defaultAffId, and MDN and
        // device id are encrypted.
        return CreateSubscriptionRequest(cspClientId =  cspClientId, affid = affId ?: vzExternalDataProvider.defaultAffId, phoneNumber = mdnNumber.encrypt(application),
            countryCode = "+1", deviceId = deviceId.encrypt(application), referrerProductKey =  encReferrerProductKey)
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty, so this is false for either.
     */
    private fun isNotEmpty(s: String?): Boolean {
        return !TextUtils.isEmpty(s)
    }

    /**
     * Copies a successful subscription result into the data provider. The provision id, activation
     * code, member id and global reference id overwrite stored values only when non-null. Product
     * keys, license counts, eligibility and CDC flag are always overwritten, even with null.
     */
    private fun saveSubscriptionData(data: VZSubscriptionData) {
        data.provisionId?.let {
            vzExternalDataProvider.provisionId = it
        }
        vzExternalDataProvider.unEncryptedProductKey = data.productkey
        vzExternalDataProvider.encryptedProductKey = data.encryptedProductKey
        vzExternalDataProvider.componentProductKey = data.componentProductKey
        data.activationCode?.let {
            vzExternalDataProvider.activationCode = it
        }
        vzExternalDataProvider.idtpLicenseCount = data.idtpLicenseCount
        vzExternalDataProvider.safeWiFiLicenseCount = data.safeWiFiLicenseCount
        vzExternalDataProvider.setEligible(data.isEligible)
        vzExternalDataProvider.setCDCEnabled(data.isCdcEnabled)
        data.memberId?.let {
            vzExternalDataProvider.memberId = it
        }
        data.globalReferenceId?.let {
            vzExternalDataProvider.globalReferenceId = it
        }
    }

    /**
     * Reports the saved protect status at most once. It reports only when that status is protected
     * and the sent flag is still false, then sets the flag so later successful subscriptions skip
     * it.
     */
    private fun sendPreEulaProtectReport() {
        val protected = protectCheckManager.getSavedProtectStatus()
        if (!partnerAppStateManager.preEulaProtectSent && protected) {
            protectCheckManager.report(true, true)
            partnerAppStateManager.preEulaProtectSent = true
        }
    }

    /**
     * Publishes the failure variant of the MDN activation analytics event with the error text and
     * the MDN's capture source. A null source makes the !! throw.
     */
    private fun publishMdnActivationFailure(mdnWithSource: MdnWithSource, errorMsg:String){
        val mdnSource = mdnWithSource.source!!.sourceValue
        ProvisionActionAnalytics(hitEventId = "pps_mdn_activation_completed", results = "failure", resultDetails = errorMsg, mdnCaptureMethod = mdnSource).publish()
    }

    /**
     * Publishes the start of MDN activation with the capture source. It is paired with
     * publishMdnActivationFailure under the same publishMdnEvent condition.
     */
    private fun publishMdnActivationInitiated(mdnWithSource: MdnWithSource){
        val mdnSource = mdnWithSource.source!!.sourceValue
        ProvisionActionAnalytics(hitEventId = "pps_mdn_activation_initiated", mdnCaptureMethod = mdnSource).publish()
    }

    /**
     * Decodes the given JWT's body into JSON and publishes its user claims as an analytics
     * attribute map.
     */
    private fun publishTokenClaimsAnalytics(idToken: String) {
        // Defaults: auth0_user_id stays "na" when "sub" is missing or parsing fails before the
        // assignment at the end of the try. The reference ids stay null and are then left out of
        // the map.
        var auth0UserID = "na"
        var userRefID : String? = null
        var subRefID : String? = null
        var success = true

        val jwtDecoder = JWTUtils()
        val decodedJWT = jwtDecoder.decoded(idToken)
        val json = JSONObject(decodedJWT.body)
        McLog.d(TAG, "json from token: $json")
        // A getString failure only marks success false and is logged. Any claims read before the
        // failure are still published.
        try {
            if (json.has("usrrefid")) {
                userRefID = json.getString("usrrefid")
                McLog.d(TAG, "usrrefid: $userRefID")
            }
            var sub = "na"
            if (json.has("sub")) {
                sub = json.getString("sub")
                McLog.d(TAG, "sub: $sub")
            }
            if (json.has("subrefid")) {
                subRefID = json.getString("subrefid")
                McLog.d(TAG, "subrefid: $subRefID")
            }
            auth0UserID = sub
        } catch (e: Exception) {
            success = false
        }

        if (!success) {
            McLog.e(TAG, "idToken json parsing failed")
        }

        // The map always has "userAttribute" and "auth0_user_id". user_ref_id and sub_ref_id are
        // added only when the claim was present and read.
        val map: MutableMap<String, Any> = HashMap()
        map["userAttribute"] = "userAttribute"
        map["auth0_user_id"] = auth0UserID
        if (userRefID != null) {
            map["user_ref_id"] = userRefID
        }
        if (subRefID != null) {
            map["sub_ref_id"] = subRefID
        }

        SendAnalyticsEvent(
            map
        ).publish()
    }

    /**
     * Validates the MDN, builds and sends the subscription request, then on success saves the
     * result and reports outcomes. The listener is optional; each outcome also publishes a success
     * or failure event.
     */
    override fun createSubscription(listener: SubscriptionListener?) {
        val mdnWithSource = PartnerCommonUtils.getMDNWithSource(application, partnerAppStateManager)
        // The MDN holder must be non-null; only its number is checked for emptiness below.
        val mdnNumber = mdnWithSource!!.mdnNumber
        // A null or empty MDN ends the call before any request is built. The failure event and
        // listener get code "" and "no mdn", and no analytics are published.
        if(!isNotEmpty(mdnNumber)){
            VZWCreateSubscriptionFailureEvent("", "no mdn").publish()
            if (listener != null) listener.onSubscriptionFailed("","no mdn")
            return
        }

        // MDN activation analytics are only published while onboarding is not complete.
        val publishMdnEvent = !partnerAppStateManager.onBoardingStatus
        // Building the request here stores the encrypted device id, as noted in
        // buildCreateSubscriptionRequest, before the initiated analytics and the network call.
        val createSubscriptionRequest = buildCreateSubscriptionRequest()
        if (publishMdnEvent) {
            publishMdnActivationInitiated(mdnWithSource)
        }
        // publishMdnEvent is captured now, so the callbacks use the onboarding state from the
        // moment of the call, not from when the response arrives.
        this.ispcapiApi.createSubscription(createSubscriptionRequest)
            .enqueue(object : Callback<VZSubscriptionData?> {
                override fun onResponse(
                    call: Call<VZSubscriptionData?>,
                    response: Response<VZSubscriptionData?>
                ) {
                    McLog.d(TAG, "createSubscription code = " + response.code())
                    McLog.d(TAG, "createSubscription body = " + response.body().toString())
                    if (response.isSuccessful) {
                        val data = response.body()
                        if (data != null) {
                            // A 2xx response can still be a business failure, so transactionStatus
                            // decides the branch. Both outcomes report to the listener and then
                            // publish an event.
                            if (data.transactionStatus) {
                                // Order on success: save ids and keys to the provider, persist the
                                // raw response and feature JSON, record the MDN used, send the
                                // one-time protect report, and only then notify the listener and
                                // publish success.
                                saveSubscriptionData(data)
                                partnerAppStateManager.createSubscriptionResponseJson = Gson().toJson(data)
                                partnerAppStateManager.setVzFeatureJSON(Gson().toJson(data.features))
                                partnerAppStateManager.registeredMDN = (
                                    Gson().toJson(
                                        mdnWithSource
                                    )
                                )
                                sendPreEulaProtectReport()
                                listener?.onSubscriptionSuccess()
                                VZWCreateSubscriptionSuccessEvent().publish()
                            } else {
                                if (publishMdnEvent) {
                                    // On a business failure, responseCode and responseDescription
                                    // must be non-null or the !! calls throw inside the callback.
                                    // The same text goes to the listener and the event, prefixed
                                    // with "Create Subscription. ".
                                    publishMdnActivationFailure(mdnWithSource, data.responseDescription!!)
                                }
                                listener?.onSubscriptionFailed(
                                    data.responseCode!!.toString(),
                                    "Create Subscription. " + data.responseDescription!!
                                )

                                VZWCreateSubscriptionFailureEvent(
                                    data.responseCode!!.toString(),
                                    "Create Subscription. " + data.responseDescription!!
                                ).publish()
                            }
                        } else {
                            // A 2xx response with an empty body is reported with the HTTP code,
                            // and the analytics failure detail is the literal text "null".
                            if (publishMdnEvent) {
                                publishMdnActivationFailure(mdnWithSource, "null")
                            }
                            listener?.onSubscriptionFailed(response.code().toString(), "Create Subscription. Response Body is null")
                            VZWCreateSubscriptionFailureEvent(response.code().toString(), "Create Subscription. Response Body is null").publish()
                        }
                    } else {
                        if (publishMdnEvent) {
                            // For a non-2xx response, the analytics use the HTTP message while the
                            // listener and event get the HTTP code plus the message.
                            publishMdnActivationFailure(mdnWithSource, response.message()!!)
                        }
                        listener?.onSubscriptionFailed(response.code().toString(), "Create Subscription. " + response.message())
                        VZWCreateSubscriptionFailureEvent(response.code().toString(), "Create Subscription. " + response.message()).publish()
                    }
                }

                // Transport failures have no HTTP code, so code "" is reported along with the
                // throwable's message.
                override fun onFailure(call: Call<VZSubscriptionData?>, throwable: Throwable) {
                    McLog.d(TAG, "createSubscription error = " + throwable.message)
                    if (publishMdnEvent) {
                        publishMdnActivationFailure(mdnWithSource, throwable.message.toString())
                    }
                    listener?.onSubscriptionFailed("", "Create Subscription. " + throwable.message)
                    VZWCreateSubscriptionFailureEvent("", "Create Subscription. " + throwable.message).publish()
                }
            })
    }

    /**
     * Fetches and stores an Auth0 token. There is no listener: callers learn the outcome only from
     * VZGetAuth0TokenSuccessEvent or VZGetAuth0TokenFailureEvent.
     */
    override fun getAuth0Token() {
        val auth0Request = buildAuth0TokenRequest()
        this.ispcapiApi.getAuth0Token(auth0Request)
            .enqueue(object : Callback<Auth0TokenResponse?> {
                override fun onFailure(call: Call<Auth0TokenResponse?>, t: Throwable) {
                    McLog.d(TAG, "onFailue: " + t.localizedMessage)
                    VZGetAuth0TokenFailureEvent("", "Silent Auth Token. " + t.message).publish()
                }

                override fun onResponse(
                    call: Call<Auth0TokenResponse?>,
                    response: Response<Auth0TokenResponse?>
                ) {
                    McLog.d(TAG, "Auth0Token Api response" + response.code())
                    if (response.isSuccessful) {
                        val refreshTokenResponse = response.body()
                        if (refreshTokenResponse != null) {
                            // Only a response with transactionStatus true is stored. Its access
                            // token is first decoded for claims analytics, so a body that is not
                            // JSON throws before the token is saved.
                            if (refreshTokenResponse.transactionStatus) {
                                publishTokenClaimsAnalytics(refreshTokenResponse!!.accessToken)
                                // expireTime is narrowed to Int and passed in two positions, next
                                // to the current wall-clock time. A value above Int's range wraps
                                // when converted.
                                val tokenObj = AppStateManager.TokenProperties(
                                    System.currentTimeMillis(),refreshTokenResponse!!.expireTime.toInt(),refreshTokenResponse!!.expireTime.toInt(), 0,
                                    refreshTokenResponse!!.tokenType, null)
                                // The third token argument is always an empty string. The saved
                                // tokens replace whatever setAccessToken held before.
                                val authTokens =
                                    AppStateManager.AuthTokens(
                                        refreshTokenResponse!!.accessToken,
                                        refreshTokenResponse!!.refreshToken,
                                        "",
                                        tokenObj
                                    )
                                partnerAppStateManager.setAccessToken(authTokens)
                                VZGetAuth0TokenSuccessEvent(
                                    true
                                ).publish()
                                McLog.d(
                                    TAG,
                                    "getaccesstoken: access token saved"
                                )
                            } else {
                                // The business failure reports the server's code and description
                                // without the "Silent Auth Token. " prefix that the HTTP and
                                // transport failures carry.
                                VZGetAuth0TokenFailureEvent(
                                    refreshTokenResponse!!.responseCode!!.toString(),
                                    refreshTokenResponse!!.responseDescription!!
                                ).publish()
                            }
                        } else {
                            VZGetAuth0TokenFailureEvent(response.code().toString(), "Silent Auth Token. Response Body is null").publish()
                        }
                    } else {
                        VZGetAuth0TokenFailureEvent(response.code().toString(), "Silent Auth Token. " +response.message()).publish()
                    }
                }
            })
    }

    /**
     * Sends a device registration built from stored ids. The client id and provision id are
     * encrypted only when present and otherwise sent as null, and the component product key is
     * sent as stored.
     */
    override fun reqDeviceRegistration(listener: DeviceRegistrationListener?) {
        val clientId = vzExternalDataProvider.cspClientId
        val encClientId = if (clientId != null) clientId.encrypt(application) else null
        val cspComponentId = vzExternalDataProvider.componentProductKey
        val provisionKey = vzExternalDataProvider.provisionId
        val encryptProvisionKey = if (provisionKey != null) provisionKey.encrypt(application) else null
        // The device id field of the request carries the encrypted MDN.
        val encryptDeviceID = vzExternalDataProvider.mdn.encrypt(application)
        var affId: String? = vzExternalDataProvider.defaultAffId
        // Same affiliate resolution as the other builders. The null case is covered by the
        // defaultAffId fallback in the request.
        if (vzExternalDataProvider.isDataMigrationFlow) {
            affId = vzExternalDataProvider.affId
        } else {
            val payload = vzExternalDataProvider.gaInstallReferrerDetail
            if (payload != null && payload!!.installReferrer.length > 0) {
                val gaDetail = GAInstallReferrerParser(payload.installReferrer)
                if (!gaDetail.isOrganicInstall()) {
                    affId = gaDetail.getUtmContentMap()["affid"]
                    if (affId == null) affId = vzExternalDataProvider.defaultAffId
                }
            }
        }
        val request = DeviceRegistrationRequest(
            cspClientId = encClientId,
            affid = affId ?: vzExternalDataProvider.defaultAffId,
            deviceId = encryptDeviceID,
            componentProductKey = cspComponentId,
            provisionId = encryptProvisionKey
        )
        ispcapiApi.reqDeviceRegistration(request).enqueue(object :
            Callback<DeviceRegistrationResponse?> {
            // The event and listener get the same throwable message with different prefixes:
            // "Device Registration. " and "Request device registration. ".
            override fun onFailure(
                call: Call<DeviceRegistrationResponse?>,
                throwable: Throwable
            ) {
                EventDeviceRegistrationFailure(
                    "",
                    "Device Registration. " + throwable.message
                ).publish()
                listener?.onDeviceRegFailed(
                    "",
                    "Request device registration. " + throwable.message
                )
            }

            override fun onResponse(
                call: Call<DeviceRegistrationResponse?>,
                response: Response<DeviceRegistrationResponse?>
            ) {
                if (response.isSuccessful) {
                    val responseObj = response.body()
                    if (responseObj != null) {
                        // transactionStatus separates business success from failure. The event
                        // gets the bare description (empty when null), and the listener gets it
                        // prefixed.
                        if (responseObj.transactionStatus) {
                            EventDeviceRegistrationSuccess().publish()
                            listener?.onDeviceRegSuccess()
                        } else {
                            EventDeviceRegistrationFailure(
                                responseObj.responseCode.toString(),
                                responseObj.responseDescription ?: ""
                            ).publish()
                            listener?.onDeviceRegFailed(
                                responseObj.responseCode.toString(),
                                "Device Registration. " + responseObj.responseDescription
                            )
                        }
                    }
                } else {
                    // Non-2xx responses report the HTTP code and message, with the listener's text
                    // prefixed.
                    EventDeviceRegistrationFailure(
                        response.code().toString(),
                        response.message() ?: ""
                    ).publish()
                    listener?.onDeviceRegFailed(
                        response.code().toString(),
                        "Request device registration. " + response.message()
                    )
                }
            }
        })
    }

    /**
     * Sends the IDTP enrollment and reports to the optional listener only. No events are published
     * by this method.
     */
    override fun reqIDTPEnrollment(listener: IDTPEnrollmentListener?) {
        val request = buildIdtpEnrollmentRequest()
        this.ispcapiApi.requestIDTPEnrollment(request)
            .enqueue(object : Callback<IDTPEnrollmentResponse?> {

                override fun onFailure(call: Call<IDTPEnrollmentResponse?>, t: Throwable) {
                    listener?.onFailure()
                }

                override fun onResponse(
                    call: Call<IDTPEnrollmentResponse?>,
                    response: Response<IDTPEnrollmentResponse?>
                ) {
                    if (response.isSuccessful) {
                        val responseBody = response.body()
                        if (responseBody != null) {
                            // Success needs both transactionStatus true and a non-null
                            // enrollmentStatus. Its code (which must be non-null) is stored as
                            // idtpStatusCode before onSuccess gets the whole body.
                            if (responseBody.transactionStatus == true) {
                                if (responseBody.enrollmentStatus != null) {
                                    partnerAppStateManager.idtpStatusCode = (
                                        responseBody.enrollmentStatus!!.code!!
                                    )
                                    listener?.onSuccess(responseBody)
                                } else {
                                    listener?.onFailure()
                                }
                            } else if (responseBody.transactionStatus == false) {
                                listener?.onFailure()
                            }
                        }
                    } else {
                        // HTTP errors use the two-argument onFailure with code and message, while
                        // transport and business failures use the no-argument form.
                        listener?.onFailure(response.code().toString(), response.message())
                    }
                }
            })
    }

    /**
     * Sends the DWM enrollment and always finishes by publishing one VZEventDwmEnrollmentResult,
     * whether the call fails or succeeds.
     */
    override fun requestDwmEnrollment() {
        // The result event starts as failed, so every exit path below can publish it unchanged and
        // only the fully successful branch needs to flip isSuccess to true.
        val event = VZEventDwmEnrollmentResult()
        event.isSuccess = false
        // Marks the final DW call as pending before the request. Only a DW feature reported as
        // active clears it to STATUS_NO_CALLS_PENDING, so any other outcome leaves it pending.
        partnerAppStateManager.primaryFlowPendingApiCalls = DWEnrollmentStatus.STATUS_DW_ENROLLMENT_FINAL_CALL_PENDING.value
        val request = buildDwmEnrollmentRequest()
        ispcapiApi.requestDwmEnrollment(request)
            .enqueue(object : Callback<DwmEnrollmentResponse?> {

                override fun onFailure(call: Call<DwmEnrollmentResponse?>, t: Throwable) {
                    McLog.d(TAG, "DWEnrollment - Failure Response : "+t.message)
                    event.publish()
                }

                override fun onResponse(call: Call<DwmEnrollmentResponse?>, response: Response<DwmEnrollmentResponse?>) {
                    McLog.d(TAG, "DWEnrollment - Success Response : "+response.body().toString())
                    if (response.isSuccessful) {
                        val responseBody = response.body()
                        if (responseBody != null) {
                            // Only RESPONSECODE 1000 is treated as success. Any other code, a null
                            // code or a null body publishes the event with isSuccess still false.
                            if (responseBody.RESPONSECODE != null && responseBody.RESPONSECODE!! == 1000) {
                                // Every feature must have a non-null NAME, and a "DW" feature must
                                // have a non-null enrollment status code, or the !! calls throw.
                                // Its code overwrites dwEnrollmentStatus whatever its value.
                                responseBody.FEATURES.forEach { feature ->
                                    if (feature.NAME!! == "DW") {
                                        val code = feature.ENROLLMENTSTATUS!!.CODE!!
                                        partnerAppStateManager.dwEnrollmentStatus = feature.ENROLLMENTSTATUS!!.CODE!!

                                        McLog.d(TAG, "DWEnrollment - code set to : "+partnerAppStateManager.dwEnrollmentStatus)
                                        // An active status records enrollment as done, clears the
                                        // pending-call marker and publishes an asset fetch for the
                                        // email type with a fresh LiveData.
                                        if (code == DWEnrollmentStatus.STATUS_ACTIVE.value) {
                                            partnerAppStateManager.setDWEnrollmentDone(true)
                                            partnerAppStateManager.primaryFlowPendingApiCalls = DWEnrollmentStatus.STATUS_NO_CALLS_PENDING.value
                                            EventGetAsset(true, AssetType.EMAIL, MutableLiveData<Bundle>()).publish()
                                        }
                                        // Any ASSET_ID entry with a non-null value is saved as the
                                        // primary email's asset id. If several appear, the last
                                        // one wins.
                                        feature.ADDITIONALINFO.forEach { item ->
                                            if(item.KEY == "ASSET_ID"){
                                                item.VALUE?.let {
                                                    partnerAppStateManager.assetIdForPrimaryEmail = it
                                                }
                                            }
                                        }
                                    }
                                }

                                // Uses the status just stored by the loop: awaiting OTP saves the
                                // address as the first enrolled primary email, and otherwise it
                                // replaces the stored email read by buildDwmEnrollmentRequest.
                                if (responseBody.EMAILADDRESS.isNullOrEmpty().not()) {
                                    if(partnerAppStateManager.dwEnrollmentStatus == DWEnrollmentStatus.STATUS_AWAITING_OTP.value) {
                                        partnerAppStateManager.firstEnrolledPrimaryEmail = responseBody.EMAILADDRESS!!
                                    } else {
                                        partnerAppStateManager.email = responseBody.EMAILADDRESS!!
                                    }
                                }
                                // Success is reported for any RESPONSECODE 1000 body, even one
                                // without a DW feature or with a non-active status.
                                event.isSuccess = true
                                event.publish()
                            } else {
                                event.publish()
                            }
                        } else {
                            event.publish()
                        }
                    } else {
                        event.publish()
                    }
                }
            })
    }
}
