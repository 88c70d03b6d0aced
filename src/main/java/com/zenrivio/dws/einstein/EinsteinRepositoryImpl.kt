/*
 * Wraps two Retrofit services: einsteinApi for asset, breach, remediation and OTP-request
 * endpoints, and resendOTPApi for OTP resends. Most methods build a request object, enqueue the
 * call, and turn the outcome into callback.onSuccess or callback.onFailure. getAsset and
 * getAssetLimit work differently: they run the call synchronously inside a cold Flow and emit an
 * APIResponse. The failure branches also pass the HTTP status (or an empty code) and the request,
 * serialized with Gson, to postFailure, which logs and publishes an analytics event.
 * appStateManager holds a shared count of added assets, which addAsset raises and deleteAsset
 * lowers when the server reports success.
 */
package com.zenrivio.dws.einstein

import com.android.mcafee.common.utils.Utils
import com.android.mcafee.providers.UserInfoProvider
import com.android.mcafee.storage.AppStateManager
import com.google.gson.Gson
import com.zenrivio.android.analytics.utils.ErrorActionAnalytics
import com.zenrivio.android.debug.McLog
import com.zenrivio.dws.einstein.cloudservice.DWMReSendOTPApi
import com.zenrivio.dws.einstein.cloudservice.EinsteinApi
import com.zenrivio.dws.einstein.data.APIResponse
import com.zenrivio.dws.einstein.data.AddAssetErrorResponse
import com.zenrivio.dws.einstein.data.AddAssetRequest
import com.zenrivio.dws.einstein.data.Asset
import com.zenrivio.dws.einstein.data.AssetLimitResponse
import com.zenrivio.dws.einstein.data.AssetResponse
import com.zenrivio.dws.einstein.data.AssetType
import com.zenrivio.dws.einstein.data.BreachCountRequest
import com.zenrivio.dws.einstein.data.BreachCountResponse
import com.zenrivio.dws.einstein.data.BreachDetailRequest
import com.zenrivio.dws.einstein.data.BreachDetailResponse
import com.zenrivio.dws.einstein.data.BreachStatus
import com.zenrivio.dws.einstein.data.PrivateBreachRequest
import com.zenrivio.dws.einstein.data.RemediationRequest
import com.zenrivio.dws.einstein.data.RequestOTPResponse
import com.zenrivio.dws.einstein.data.ResendOTPRequest
import com.zenrivio.dws.einstein.data.ResendOTPResponse
import com.zenrivio.dws.einstein.data.UpdateAssetRequest
import com.zenrivio.dws.einstein.data.Value
import com.zenrivio.dws.einstein.data.breachhistory.BreachHistoryResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Each method receives its collaborators through the constructor. appStateManager supplies the
 * asset counter plus the affId and cspAppId used by resendOTP. userInfoProvider supplies the
 * culture string sent with breach-detail, private-breach and OTP requests. Callbacks are nullable
 * throughout; with a null callback the result is dropped, but failures are still logged and
 * published.
 */
class EinsteinRepositoryImpl(
    val appStateManager: AppStateManager,
    val userInfoProvider: UserInfoProvider,
    private val einsteinApi: EinsteinApi,
    private val resendOTPApi: DWMReSendOTPApi
) : EinsteinRepository {

    companion object {
        const val TAG = "EinsteinRepositoryImpl"
        /**
         * Passed as the screenName argument of every analytics event published by postFailure.
         */
        const val MODULE_NAME = "dws_scanning"
        /**
         * Only the Flow-based methods use this code, and only when execute throws. It stands in
         * for an HTTP status in APIResponse.failure, so it sits apart from real statuses such as
         * 404.
         */
        const val NETWORK_ERROR_CODE = 1001
    }

    /**
     * Turns a failed request into a published ErrorActionAnalytics event with action "api_request"
     * and origin REST_API. Callers pass code "" for transport failures and the HTTP status for
     * error responses. A null reqParam or apiUrl becomes an empty string, so the event never
     * carries null for either.
     */
    private fun postFailure(code: String, msg: String, reqParam: String?, apiUrl: String?, screenName: String) {
        McLog.d(TAG, "postFailure code:" + code + ", msg:" + msg + ", reqParam:" + reqParam + ", apiUrl:" + apiUrl)
        val dae = ErrorActionAnalytics("api_request", screenName, code, apiUrl.orEmpty(), reqParam ?: "", ErrorActionAnalytics.ErrorOriginType.REST_API, msg)
        dae.publish()
    }
	
    /**
     * Sends the asset asynchronously through enqueue. On 200 or 204 it bumps the shared
     * added-asset counter before calling onSuccess. On any other status it reports either the
     * server's own error code or the HTTP status, as chosen below.
     */
    override fun addAsset(addAssetRequest: AddAssetRequest, callback: EinsteinCallback.AssetCallBack?) {
        McLog.d(TAG, "addAsset() addAssetRequest : $addAssetRequest")
        val call = einsteinApi.addAsset(addAssetRequest)
        call.enqueue(object : Callback<Asset> {
            override fun onFailure(call: Call<Asset>, t: Throwable) {
                McLog.e(TAG, "addAsset() onFailure : " + t.message)
                // A null code tells the callback that no HTTP status exists, because the request
                // never got a response. A Throwable without a message yields "".
                callback?.onFailure(null, t.message?:"")
                postFailure("", t.message?:"", Gson().toJson(addAssetRequest), call.request().url?.toString(), MODULE_NAME)
            }

            override fun onResponse(call: Call<Asset>, response: Response<Asset>) {
                // Only 200 and 204 count as success here, so another 2xx such as 201 takes the
                // error branch. With a 204 Retrofit gives no body, so onSuccess receives null.
                if (response.code() == 200 || response.code() == 204) {
                    // The counter is incremented before the callback runs, so code reacting in
                    // onSuccess already sees the new count.
                    appStateManager.noOfSuccessfullyAddedAssets++
                    val resSize = appStateManager.noOfSuccessfullyAddedAssets
                    callback?.onSuccess(response.body())
                }
                else {
                    // errorBody().string() consumes the body stream, so the text is read once into
                    // errString. That single value then serves the log, the callback and the
                    // analytics event.
                    val errString = response.errorBody()?.string()
                    McLog.d(TAG, "addAsset() onResponse error : $errString")
                    // This is a plain substring test on the raw text, not a JSON check. For
                    // example, a 400 whose body contains an internalErrorData object makes the
                    // callback receive that object's code and message instead of "400".
                    if (errString!!.contains("internalErrorData")) {
                        // The server sent its own error code and message
                        var errorResponse: AddAssetErrorResponse? = AddAssetErrorResponse()
                        // The empty instance created above is replaced by the parsed result. The
                        // following line then expects internalErrorData and its message to be
                        // present.
                        errorResponse = Gson().fromJson<AddAssetErrorResponse>(errString, AddAssetErrorResponse::class.java)
                        callback?.onFailure(errorResponse!!.internalErrorData!!.code.toString(), errorResponse.internalErrorData!!.message!!)
                        
                    }
                    else {
                        // Without internalErrorData, the callback gets the HTTP status as a string
                        // and a message that Utils.getApiErrorMessage derives from the raw error
                        // text.
                        callback?.onFailure(response.code().toString(), Utils.getApiErrorMessage(errString))
                    }
					 // Whichever branch ran above, the analytics event always carries the HTTP
					 // status and the raw error text, not the server's inner code.
					 postFailure(response.code().toString(), errString.toString(), Gson().toJson(addAssetRequest), call.request().url?.toString(), MODULE_NAME)
                }
            }
        })
    }

    /**
     * Mirrors addAsset for removal, identified by assetPublicId. A 200 or 204 decrements the
     * shared added-asset counter before onSuccess runs.
     */
    override fun deleteAsset(assetPublicId: String, callback: EinsteinCallback.AssetCallBack?) {
        val call = einsteinApi.deleteAsset(assetPublicId)
        call.enqueue(object : Callback<Asset> {
            override fun onFailure(call: Call<Asset>, t: Throwable) {
                McLog.e(TAG, "deleteAsset() onFailure : " + t.message)
                callback?.onFailure(null, t.message?:"")
                // Gson turns the bare id string into a quoted JSON string, so an id abc is
                // published as "abc", quotes included.
                postFailure("", t.message?:"", Gson().toJson(assetPublicId), call.request().url?.toString(), MODULE_NAME)
            }

            override fun onResponse(call: Call<Asset>, response: Response<Asset>) {
                if (response.code() == 200 || response.code() == 204) {
                    // Paired with the increment in addAsset, so the count tracks adds minus
                    // deletes that succeeded during use of this repository.
                    appStateManager.noOfSuccessfullyAddedAssets--
                    val resSize = appStateManager.noOfSuccessfullyAddedAssets
                    callback?.onSuccess(response.body())
                }
                else {
                    val errString = response.errorBody()?.string()
                    McLog.d(TAG, "deleteAsset() onResponse error : $errString")
                    callback?.onFailure(response.code().toString(), Utils.getApiErrorMessage(errString))
					postFailure(response.code().toString(), errString.toString(), Gson().toJson(assetPublicId), call.request().url?.toString(), MODULE_NAME)
                }
            }
        })
    }

    /**
     * Fetches one page of breach history for the given pageIndex. Unlike the asset calls, success
     * here is response.isSuccessful, which covers any 2xx status.
     */
    override fun getAccountBreaches(pageIndex: String, callbackAccount: EinsteinCallback.AccountBreachCallback?) {
        val call = einsteinApi.getBreachHistory(pageIndex)
        call.enqueue(object : Callback<BreachHistoryResponse> {
            override fun onFailure(call: Call<BreachHistoryResponse>, t: Throwable) {
                McLog.e(TAG, "getAccountBreach() onFailure : " + t.message)
                callbackAccount?.onFailure(null, t.message?:"")
                // No request body exists for this call, so the analytics request parameter is "".
                postFailure("", t.message?:"", "", call.request().url?.toString(), MODULE_NAME)
            }

            override fun onResponse(call: Call<BreachHistoryResponse>, response: Response<BreachHistoryResponse>) {
                if (response.isSuccessful) {
                    callbackAccount?.onSuccess(response.body())
                }
                else {
                    val errString = response.errorBody()?.string()
                    McLog.d(TAG, "getAccountBreach() onResponse error : $errString")
                    callbackAccount?.onFailure(response.code().toString(), Utils.getApiErrorMessage(errString))
					postFailure(response.code().toString(), errString.toString(), "", call.request().url?.toString(), MODULE_NAME)
                }
            }
        })
    }

    /**
     * The Flow is cold. The Retrofit call is created and executed only when a collector collects
     * it, and again on each collection. execute() blocks the collecting coroutine's thread until
     * the response or an exception arrives.
     */
    override suspend fun getAsset(dwmEnable: Boolean?, assetType: AssetType?): Flow<APIResponse<AssetResponse>> = flow {
        // dwmEnable true becomes "enabled", false becomes "disabled", and null passes null. A null
        // assetType likewise passes null instead of a type string.
        val call: Call<AssetResponse> = einsteinApi.getAsset(if (dwmEnable != null) { run { if (dwmEnable) "enabled" else "disabled" } } else null, assetType?.value)
        try {
            val response = call.execute()
            if (response.code() == 200 || response.code() == 204) {
                // With a 204 the body is null, so the success APIResponse carries null data.
                emit(APIResponse.success<AssetResponse>(response.code(), response.body()))
            }
            else {
                McLog.d(TAG, "getAsset() onResponse error : " + response.errorBody())
                // The failure APIResponse carries the HTTP status and no data. Emitting happens
                // before postFailure, so the collector gets the result first.
                emit(APIResponse.failure<AssetResponse>(response.code(), Utils.getApiErrorMessage(response.errorBody().toString()), null))
                postFailure(response.code().toString(), response.errorBody().toString(), Gson().toJson(assetType), call.request().url?.toString(), MODULE_NAME)
            }
        }
        catch (e: Exception) {
            McLog.e(TAG, "getAsset() onFailure : " + e.localizedMessage)
            // Exceptions from execute, for example an IOException on a lost connection, are
            // reported with NETWORK_ERROR_CODE. A null localizedMessage becomes "".
            emit(APIResponse.failure<AssetResponse>(NETWORK_ERROR_CODE, e.localizedMessage ?: "", null))
            // The call is created outside the try, so call.request() is still available here to
            // fill in the URL for the analytics event.
            postFailure("", e.message?:"", Gson().toJson(assetType), call.request().url?.toString(), MODULE_NAME)
        }
    }

    /**
     * Same pattern as getAsset, without parameters. Each collection runs one blocking request and
     * emits its outcome as APIResponse success or failure.
     */
    override suspend fun getAssetLimit(): Flow<APIResponse<AssetLimitResponse>> = flow {
        val call: Call<AssetLimitResponse> = einsteinApi.getAssetLimit()
        try {
            val response = call.execute()
            if (response.code() == 200 || response.code() == 204) {
                emit(APIResponse.success<AssetLimitResponse>(response.code(), response.body()))
            }
            else {
                McLog.d(TAG, "getAssetLimit() onResponse error : " + response.errorBody())
                emit(APIResponse.failure<AssetLimitResponse>(response.code(), Utils.getApiErrorMessage(response.errorBody().toString()), null))
                postFailure(response.code().toString(), response.errorBody().toString(), "", call.request().url?.toString(), MODULE_NAME)
            }
        }
        catch (e: Exception) {
            McLog.e(TAG, "getAssetLimit() onFailure : " + e.localizedMessage)
            emit(APIResponse.failure<AssetLimitResponse>(NETWORK_ERROR_CODE, e.localizedMessage ?: "", null))
            postFailure("", e.message?:"", "", call.request().url?.toString(), MODULE_NAME)
        }
    }

    override fun getBreachCount(assetType: AssetType, value: String, callback: EinsteinCallback.BreachCountCallback?) {
        // The server receives the asset type as its string value, paired with the raw value to
        // check, such as an email address.
        val breachCountRequest = BreachCountRequest(assetType.value, value)
        val call = einsteinApi.getBreachCount(breachCountRequest)
        call.enqueue(object : Callback<BreachCountResponse> {
            override fun onFailure(call: Call<BreachCountResponse>, t: Throwable) {
                McLog.e(TAG, "getBreachCount() onFailure : " + t.message)
                callback?.onFailure(null, t.message?:"")
                postFailure("", t.message?:"", Gson().toJson(breachCountRequest), call.request().url?.toString(), MODULE_NAME)
            }

            override fun onResponse(call: Call<BreachCountResponse>, response: Response<BreachCountResponse>) {
                if (response.code() == 200 || response.code() == 204) {
                    // The callback always gets a plain Int. A null body, as with a 204, or a
                    // missing breachCount gives 0, so no breaches and no data look the same to the
                    // caller.
                    callback?.onSuccess(response.body()?.breachCount ?: 0)
                }
                else {
                    val errString = response.errorBody()?.string()
                    McLog.d(TAG, "getBreachCount() onResponse error : $errString")
                    callback?.onFailure(response.code().toString(), Utils.getApiErrorMessage(errString))
					postFailure(response.code().toString(), errString.toString(), Gson().toJson(breachCountRequest), call.request().url?.toString(), MODULE_NAME)
                }
            }
        })
    }

    /**
     * Requests one breach's details for an asset, with the user's culture passed to the API
     * alongside both ids. Success is 200 or 204, and onSuccess may receive null on a 204.
     */
    override fun getBreachDetail(breachRefId: String, assetPublicId: String, callback: EinsteinCallback.BreachDetailCallback?) {
        val call = einsteinApi.getBreachDetail(breachRefId, assetPublicId, userInfoProvider.getCulture())
        call.enqueue(object : Callback<BreachDetailResponse> {
            override fun onFailure(call: Call<BreachDetailResponse>, t: Throwable) {
                McLog.e(TAG, "getBreachDetail() onFailure : " + t.message)
                callback?.onFailure(null, t.message?:"")
                postFailure("", t.message?:"", Gson().toJson(breachRefId), call.request().url?.toString(), MODULE_NAME)
            }

            override fun onResponse(call: Call<BreachDetailResponse>, response: Response<BreachDetailResponse>) {
                if (response.code() == 200 || response.code() == 204) {
                    callback?.onSuccess(response.body())
                }
                else {
                    val errString = response.errorBody()?.string()
                    McLog.d(TAG, "getBreachDetail() onResponse error : $errString")
                    callback?.onFailure(response.code().toString(), Utils.getApiErrorMessage(errString))
					postFailure(response.code().toString(), errString.toString(), Gson().toJson(breachRefId), call.request().url?.toString(), MODULE_NAME)
                }
            }
        })
    }

    override fun getPrivateBreachDetail(breachRefId: String, assetPublicId: String, assetType: AssetType, assetValue: String, otp: String, transactionId: String, callback: EinsteinCallback.BreachDetailCallback?) {
        // The constructor takes assetValue before the type string and transactionId before otp.
        // This is not the order of this method's parameters, so swapping arguments here would send
        // the wrong fields.
        val breachDetailRequest = BreachDetailRequest(breachRefId, assetPublicId, assetValue, assetType.value, transactionId, otp, userInfoProvider.getCulture())
        val call = einsteinApi.getPrivateBreachDetail(breachDetailRequest)
        call.enqueue(object : Callback<BreachDetailResponse> {
            override fun onFailure(call: Call<BreachDetailResponse>, t: Throwable) {
                McLog.e(TAG, "getPrivateBreachDetail() onFailure : " + t.message)
                callback?.onFailure(null, t.message?:"")
                postFailure("", t.message?:"", Gson().toJson(breachDetailRequest), call.request().url?.toString(), MODULE_NAME)
            }

            override fun onResponse(call: Call<BreachDetailResponse>, response: Response<BreachDetailResponse>) {
                if (response.code() == 200 || response.code() == 204) {
                    callback?.onSuccess(response.body())
                }
                else {
                    val errString = response.errorBody()?.string()
                    McLog.d(TAG, "getPrivateBreachDetail() onResponse error : $errString")
                    callback?.onFailure(response.code().toString(), Utils.getApiErrorMessage(errString))
					postFailure(response.code().toString(), errString.toString(), Gson().toJson(breachDetailRequest), call.request().url?.toString(), MODULE_NAME)
                }
            }
        })
    }

    /**
     * Sends the new status of a breach for an asset. The response has no body, so success, meaning
     * any 2xx status, is reported as onSuccess(true).
     */
    override fun remediateBreach(breachRefId: String, assetPublicId: String, breachStatus: BreachStatus, callback: EinsteinCallback.RemediationCallback?) {
        val remediationRequest = RemediationRequest(breachRefId, assetPublicId, breachStatus.status)
        val call = einsteinApi.remediateBreach(remediationRequest)
        call.enqueue(object : Callback<Void?> {
            override fun onFailure(call: Call<Void?>, t: Throwable) {
                McLog.e(TAG, "remediateBreach() onFailure : " + t.message)
                callback?.onFailure(null, t.message?:"")
                postFailure("", t.message?:"", Gson().toJson(remediationRequest), call.request().url?.toString(), MODULE_NAME)
            }

            override fun onResponse(call: Call<Void?>, response: Response<Void?>) {
                if (response.isSuccessful) {
                    callback?.onSuccess(true)
                }
                else {
                    val errString = response.errorBody()?.string()
                    McLog.d(TAG, "remediateBreach() onResponse error : $errString")
                    callback?.onFailure(response.code().toString(), Utils.getApiErrorMessage(errString))
					postFailure(response.code().toString(), errString.toString(), Gson().toJson(remediationRequest), call.request().url?.toString(), MODULE_NAME)
                }
            }
        })
    }

    override fun requestOTPForAddAsset(type: AssetType, value: String, label: String?, transactionId: String?, callback: EinsteinCallback.RequestOTPCallBack?) {
        // Enums compare safely by identity. EMAIL puts the value in mail, and every other asset
        // type puts it in phoneNumber.
        val actualValue = if (type === AssetType.EMAIL) Value(mail = value) else Value(phoneNumber = value)
        // A null or empty label is sent as null, while "Home" is sent as "Home". transactionId is
        // passed by name and may be null.
        val addAssetRequest = AddAssetRequest(type.value, actualValue, if (label != null) { label.takeIf { it.isNotEmpty() } } else null, userInfoProvider.getCulture(), transactionId = transactionId)
        val call = einsteinApi.requestOTPForAddAsset(addAssetRequest)
        call.enqueue(object : Callback<RequestOTPResponse?> {
            override fun onFailure(call: Call<RequestOTPResponse?>, t: Throwable) {
                McLog.e(TAG, "addAssetForOTP() onFailure : " + t.message)
                callback?.onFailure(null, t.message?:"")
                postFailure("", t.message?:"", Gson().toJson(addAssetRequest), call.request().url?.toString(), MODULE_NAME)
            }

            override fun onResponse(call: Call<RequestOTPResponse?>, response: Response<RequestOTPResponse?>) {
                if (response.code() == 200 || response.code() == 204) {
                    callback?.onSuccess(response.body())
                }
                else {
                    val errString = response.errorBody()?.string()
                    McLog.d(TAG, "addAssetForOTP() onResponse error : $errString")
                    callback?.onFailure(response.code().toString(), Utils.getApiErrorMessage(errString))
					postFailure(response.code().toString(), errString.toString(), Gson().toJson(addAssetRequest), call.request().url?.toString(), MODULE_NAME)
                }
            }
        })
    }

    override fun requestOTPForPrivateBreach(breachRefId: String, assetPublicId: String, assetType: AssetType, assetValue: String, transactionId: String?, callback: EinsteinCallback.RequestOTPCallBack?) {
        // PrivateBreachRequest takes assetPublicId first and breachRefId fourth, unlike this
        // method's parameter order. Keep arguments positioned to match the constructor.
        val privateBreachRequest = PrivateBreachRequest(assetPublicId, assetType.value, assetValue, breachRefId, transactionId, userInfoProvider.getCulture())
        val call = einsteinApi.requestOTPForPrivateBreach(privateBreachRequest)
        call.enqueue(object : Callback<RequestOTPResponse?> {
            override fun onFailure(call: Call<RequestOTPResponse?>, t: Throwable) {
                McLog.e(TAG, "requestOTPForPrivateBreach() onFailure : " + t.message)
                callback?.onFailure(null, t.message?:"")
                postFailure("", t.message?:"", Gson().toJson(privateBreachRequest), call.request().url?.toString(), MODULE_NAME)
            }

            override fun onResponse(call: Call<RequestOTPResponse?>, response: Response<RequestOTPResponse?>) {
                if (response.code() == 200 || response.code() == 204) {
                    callback?.onSuccess(response.body())
                }
                else {
                    val errString = response.errorBody()?.string()
                    McLog.d(TAG, "requestOTPForPrivateBreach() onResponse error : $errString")
                    callback?.onFailure(response.code().toString(), Utils.getApiErrorMessage(errString))
					postFailure(response.code().toString(), errString.toString(), Gson().toJson(privateBreachRequest), call.request().url?.toString(), MODULE_NAME)
                }
            }
        })
    }

    /**
     * Goes through resendOTPApi rather than einsteinApi. The request is built from app-level
     * identifiers (affId converted to Int, cspAppId), the culture, and the caller's flow, scope,
     * contact and transactionId. Success is any 2xx status.
     */
    override fun resendOTP(flow: String, scope: String, email: String?, phoneNumber: Long?, transactionId: String, callback: EinsteinCallback.ReSendOTPCallBack?) {
        val resendOTPRequest = ResendOTPRequest(appStateManager.affId.toInt(), appStateManager.cspAppId, userInfoProvider.getCulture(), flow, phoneNumber, email, scope, transactionId)
        val call = resendOTPApi.resendOTP(resendOTPRequest)
        call.enqueue(object : Callback<ResendOTPResponse?> {
            override fun onFailure(call: Call<ResendOTPResponse?>, t: Throwable) {
                McLog.e(TAG, "getAccountBreach() onFailure : " + t.message)
                callback?.onFailure(null, t.message?:"")
                postFailure("", t.message?:"", Gson().toJson(resendOTPRequest), call.request().url?.toString(), MODULE_NAME)
            }

            override fun onResponse(call: Call<ResendOTPResponse?>, response: Response<ResendOTPResponse?>) {
                if (response.isSuccessful) {
                    // A null body is replaced by a default ResendOTPResponse, so onSuccess never
                    // receives null from this path.
                    val resendOTPResponse = response.body() ?: ResendOTPResponse()
                    // The resend fields are copied one for one into RequestOTPResponse, the same
                    // type that requestOTPForAddAsset and requestOTPForPrivateBreach deliver.
                    // Callers therefore handle one response shape for both sending and resending.
                    val requestOTPResponse = RequestOTPResponse(
                        resendOTPResponse.expiryInMins,
                        resendOTPResponse.verifyAttemptsRemaining,
                        resendOTPResponse.regenAfterSeconds,
                        resendOTPResponse.resendAfterSeconds,
                        resendOTPResponse.resendRemaining,
                        resendOTPResponse.transactionId
                    )
                    callback?.onSuccess(requestOTPResponse)
                }
                else {
                    val errString = response.errorBody()?.string()
                    McLog.d(TAG, "getAccountBreach() onResponse error : $errString")
                    callback?.onFailure(response.code().toString(), Utils.getApiErrorMessage(errString))
					postFailure(response.code().toString(), errString.toString(), Gson().toJson(resendOTPRequest), call.request().url?.toString(), MODULE_NAME)
                }
            }
        })
    }

    /**
     * Switches monitoring on or off for one asset through dwsMonitor. Success is 200 or 204.
     * Unlike addAsset and deleteAsset, it leaves the added-asset counter untouched.
     */
    override fun updateAsset(assetPublicId: String, dwsMonitor: Boolean, callback: EinsteinCallback.AssetCallBack?) {
        val updateAssetRequest = UpdateAssetRequest(assetPublicId, dwsMonitor)
        val call = einsteinApi.updateAsset(updateAssetRequest)
        call.enqueue(object : Callback<Asset?> {
            override fun onFailure(call: Call<Asset?>, t: Throwable) {
                McLog.e(TAG, "updateAsset() onFailure : " + t.message)
                callback?.onFailure(null, t.message?:"")
                postFailure("", t.message?:"", Gson().toJson(updateAssetRequest), call.request().url?.toString(), MODULE_NAME)
            }

            override fun onResponse(call: Call<Asset?>, response: Response<Asset?>) {
                if (response.code() == 200 || response.code() == 204) {
                    callback?.onSuccess(response.body())
                }
                else {
                    val errString = response.errorBody()?.string()
                    McLog.d(TAG, "updateAsset() onResponse error : $errString")
                    callback?.onFailure(response.code().toString(), Utils.getApiErrorMessage(errString))
					postFailure(response.code().toString(), errString.toString(), Gson().toJson(updateAssetRequest), call.request().url?.toString(), MODULE_NAME)
                }
            }
        })
    }
}
