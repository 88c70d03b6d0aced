/*
 * Fetches the EULA and privacy-policy links with two chained asynchronous requests through
 * EulaLinkApi. getEulaDetails builds both request models, sends the EULA one, and on success
 * passes the version and first URL into requestEulaLinks. requestEulaLinks sends the privacy
 * request and hands all three values to onEulaLinkFetched. A status other than 200 or 201, a
 * missing or empty body, an empty URL list, or a transport failure on either request goes to
 * reportFailure. reportFailure calls onError and publishes an analytics error event. So each path
 * ends in either onEulaLinkFetched or onError.
 */
package com.android.mcafee.activation.eula.cloudserviceeulalink

import com.android.mcafee.activation.eula.cloudserviceeulalink.EulaGetLinkService.OnEulaLinkFetchedListener
import com.google.gson.Gson
import com.zenrivio.android.analytics.utils.ErrorActionAnalytics
import javax.inject.Inject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The injected API is the only field and is not reassigned here, so separate getEulaDetails calls
 * keep their own request models and listener in their callbacks.
 */
class EulaGetLinkServiceImpl @Inject constructor(
    private var eulaLinkApi: EulaLinkApi
) : EulaGetLinkService {

    override fun getEulaDetails(
        affid: Int, culture: String, pkgId: String, flexPkgId: String,
        listener: OnEulaLinkFetchedListener
    ) {

        // Both models are built up front so the EULA callback can capture the privacy model and
        // pass it to requestEulaLinks. They differ only in the LegalType, EULA versus
        // PRIVACYPOLICY, and both use NOCONTENT as the request type.
        val jsonObjEULA = RequestModel(
            affid = affid,
            culture = culture,
            pkg = pkgId,
            flex = flexPkgId,
            flexskudid = "Registration",
            requestedLegalType = listOf(LegalType(LEGAL_TYPE_EULA, LEGAL_CONTENT_NOTE)),
        )

        val jsonObjPrivacy = RequestModel(
            affid = affid,
            culture = culture,
            pkg = pkgId,
            flex = flexPkgId,
            flexskudid = "Registration",
            requestedLegalType = listOf(LegalType(LEGAL_TYPE_PRIVACY, LEGAL_CONTENT_NOTE)),
        )

        val call: Call<List<ResponseModel>>
        call = eulaLinkApi.getEulaUrls(jsonObjEULA)
        call.enqueue(object : Callback<List<ResponseModel>?> {
            override fun onResponse(
                call: Call<List<ResponseModel>?>,
                response1: Response<List<ResponseModel>?>
            ) {
                var errMsg = "";
                // Only 200 and 201 count as success. Any other status, including other 2xx codes,
                // takes the else branch and reports the error body text.
                if (response1.code() == 200 || response1.code() == 201) {
                    var eulaDetails: List<ResponseModel>? = null
                    response1.body()?.let { eulaDetails = it }

                    // Only the first response element and its first URL are used. A null or empty
                    // list, or a first element with no URLs, falls through to the Empty Data
                    // error.
                    if (eulaDetails != null && !eulaDetails!!.isNullOrEmpty()) {
                        val model = eulaDetails!![0]
                        if (model.legalResponse.legalUrl.isNotEmpty()) {
                            val eulaVer = model.legalResponse.legalVersion
                            val eulaUrl = model.legalResponse.legalUrl[0].value
                            // The EULA link is known, now fetch the privacy policy link
                            requestEulaLinks(jsonObjPrivacy, eulaVer, eulaUrl, listener)
                            // Returning here skips reportFailure, so from now on the outcome
                            // depends only on the privacy request.
                            return
                        }
                    }
                    errMsg = "Empty Data"
                } else {
                    response1.errorBody()?.let {
                        errMsg = it.string()
                    }
                }
                // An unusable success body reaches this point with the success code, for example
                // "200", and the message Empty Data.
                var errCode = response1.code().toString()
                reportFailure(listener, errCode, errMsg, Gson().toJson(jsonObjEULA), call.request().url?.toString())
            }
            override fun onFailure(call: Call<List<ResponseModel>?>, t: Throwable) {
                var errMsg = ""
                if (!t.message.isNullOrEmpty()) {
                    errMsg = t.message!!
                }
                // A transport failure has no HTTP status, so the error code is empty and the
                // message is the throwable's message, or empty if it has none.
                reportFailure(listener, "", errMsg, Gson().toJson(jsonObjEULA), call.request().url?.toString())
            }
        })
    }

    /**
     * Sends the second request and, on success, reports the EULA version and URL already fetched
     * together with the privacy URL. As with the EULA, only the first element and its first URL
     * are read.
     */
    private fun requestEulaLinks(
        requestModel: RequestModel,
        eulaVer: String,
        eulaUrl: String,
        listener: OnEulaLinkFetchedListener
    ){
        // This is shared by both callbacks. Only one of them runs per call, so it is still empty
        // when either one starts.
        var errMsg = ""
        val response: Call<List<ResponseModel>>
        response = eulaLinkApi.getEulaUrls(requestModel)
        response.enqueue(object : Callback<List<ResponseModel>?> {
            override fun onResponse(
                call: Call<List<ResponseModel>?>,
                response2: Response<List<ResponseModel>?>
            ) {
                if (response2.code() == 200 || response2.code() == 201) {
                    response2.body()?.also { responseModel ->
                        if(responseModel.isNotEmpty()) {
                            val prModel = responseModel[0]
                            if (prModel.legalResponse.legalUrl.isNotEmpty()) {
                                val prUrl =
                                    prModel.legalResponse.legalUrl[0].value
                                listener.onEulaLinkFetched(
                                    eulaVer,
                                    eulaUrl,
                                    prUrl
                                )
                                return
                            }
                        }
                    }
                    errMsg = "Empty Data"
                } else {
                    response2.errorBody()?.let {
                        errMsg = it.string()
                    }
                }
                var errCode = response2.code().toString()
                // The serialized request here is the privacy model, so the analytics event shows
                // which of the two calls failed.
                reportFailure(listener, errCode, errMsg, Gson().toJson(requestModel), call.request().url?.toString())
            }

            override fun onFailure(call: Call<List<ResponseModel>?>, t: Throwable) {
                if (!t.message.isNullOrEmpty()) {
                    errMsg = t.message!!
                }
                reportFailure(listener, "", errMsg, Gson().toJson(requestModel), call.request().url?.toString())
            }
        })
    }

    /**
     * Notifies the listener before publishing analytics. A null request-parameter string or URL is
     * sent as an empty string, and the screen name is always onboarding.
     */
    private fun reportFailure(listener: OnEulaLinkFetchedListener, errCode: String, errorMsg: String, requestParams: String?, apiUri: String?){
        listener.onError()
        ErrorActionAnalytics(
            screenName = "onboarding",
            errorCode = errCode,
            apiUri = apiUri ?: "",
            requestParams = requestParams ?: "",
            errorOriginType = ErrorActionAnalytics.ErrorOriginType.REST_API,
            errorMessage = errorMsg
        ).publish()
    }

    /**
     * These are the legal type names and the request type sent in LegalType. NOCONTENT is the
     * req_type for both requests.
     */
    companion object {
        private const val LEGAL_TYPE_EULA = "EULA"
        private const val LEGAL_TYPE_PRIVACY = "PRIVACYPOLICY"
        private const val LEGAL_CONTENT_NOTE = "NOCONTENT"
    }
}
