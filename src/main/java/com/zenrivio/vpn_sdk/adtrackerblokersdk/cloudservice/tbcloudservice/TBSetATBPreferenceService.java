/*
 * Declares a Retrofit POST to /v1/client/settings that sends the helper object as the request body
 * and returns the raw, unparsed response body.
 */
package com.zenrivio.vpn_sdk.adtrackerblokersdk.cloudservice.tbcloudservice;

import dorbedex.sdk.VpnSdkHelper;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface TBSetATBPreferenceService {

    @POST("/v1/client/settings")
    Call<ResponseBody> setATBPreference(@Body VpnSdkHelper vpnSdkHelper);
}
