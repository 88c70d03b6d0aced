package com.minonia.android

import android.net.Uri
import com.minonia.android.network.NetworkManager
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import javax.inject.Inject

/**
 * Asks the ID3 server for the authorization status of a request and reports the HTTP status code.
 */
class Id3AuthRestService @Inject constructor(private val networkManager: NetworkManager) {

    /**
     * The base url must be set before the first call, as the retrofit for ID3 is built from it.
     */
    fun getAuthStatus(baseUrl: String, request: Uri, listener: Id3RestListener) {
        Id3Util.setRetroFitBaseUri(baseUrl)
        val api = networkManager.getRetrofitApi(Id3NetworkConstants.NSID_RETROFITAPI_ID3) as? Id3RestApi
        if (api == null) {
            listener.onFailure("ID3 network service is not registered")
            return
        }
        api.getAuthStatus(request).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                listener.onSuccess(response.code())
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                listener.onFailure(t.message ?: t.toString())
            }
        })
    }
}
