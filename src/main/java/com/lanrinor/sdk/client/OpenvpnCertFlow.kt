/*
 * Fetches the OpenVPN CA bundle from the given API service and emits the raw Retrofit response.
 */
package com.lanrinor.sdk.client

import com.lanrinor.sdk.api.ApiService
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.ResponseBody
import retrofit2.Response

internal class OpenvpnCertFlow(
    private val apiService: ApiService
) {

    suspend operator fun invoke(
        collector: FlowCollector<Response<ResponseBody>>
    ) {
        // The path is appended directly, so apiService.url must end with a slash.
        val url = apiService.url + "openvpn/ca-bundle"
        collector.emit(apiService.polarbearApi.getOpenvpnCert(url))
    }

}
