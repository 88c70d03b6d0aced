package com.zenrivio.vpn_sdk.adtrackerblokersdk.cloudservice.mmscloudservice;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit endpoint of the MMS cloud that stores the ad and tracker blocker preference of a user.
 */
public interface MMSATBPrefrenceAPI {

    @POST("v1/atb/preference")
    Call<ResponseModel> setATBPeference(@Body RequestModel request);
}
