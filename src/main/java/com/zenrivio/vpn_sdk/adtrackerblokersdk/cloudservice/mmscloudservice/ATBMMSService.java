/*
 * Sends the ad-blocker on/off preference, together with the user and provision ids given at
 * construction, to a cloud endpoint through a Retrofit API. The same request is built on two
 * paths. The callback version of sendPreferenceToMMSCloud enqueues the request and reports through
 * the callback. The boolean overloads run it on the calling thread and return the outcome. Both
 * paths report false when the call fails or the server does not confirm success.
 */
package com.zenrivio.vpn_sdk.adtrackerblokersdk.cloudservice.mmscloudservice;

import com.zenrivio.android.debug.Tracer;

import java.io.IOException;

import dorbedex.sdk.BooleanCallback;
import dorbedex.sdk.VpnSdkBase;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ATBMMSService {

    String mProvisionId;
    String mUserId;
    VpnSdkBase mLicense;
    MMSATBPrefrenceAPI preferenceAPI;
    private final static String TAG = "ATBMMSService";


    public ATBMMSService(String userId,String provisionId,VpnSdkBase license){
        mProvisionId = provisionId ;
        mUserId = userId;
        // The Retrofit API is built once per instance and reused by every call.
        preferenceAPI = com.zenrivio.sdk.framework.config.sdkhelpers.AtbMmsComponent.INSTANCE.getMMSATBPrefrenceAPI().build();
        mLicense = license;
    }

    public void sendPreferenceToMMSCloud(final boolean enable, BooleanCallback callback) {
        RequestModel request = new RequestModel();
        // The flag travels as an integer, 1 for enabled and 0 for disabled.
        request.setAdBlocker(enable ? 1 : 0);
        request.setProvisionId(mProvisionId);
        request.setUserId(mUserId);
        Call<ResponseModel> call = preferenceAPI.setATBPeference(request);
        call.enqueue(new Callback<ResponseModel>() {
            @Override
            public void onResponse(Call<ResponseModel> call, Response<ResponseModel> response) {
                ResponseModel model = response.body();
                // error responses carry no body
                callback.onResult(model != null && model.getSuccess());

            }

            @Override
            public void onFailure(Call<ResponseModel> call, Throwable t) {
                callback.onResult(false);
            }
        });

    }

    public boolean sendPreferenceToMMSCloud(boolean enabled) {
        return sendATBPrefrenceSyncronous(enabled);
    }

    public boolean sendATBPrefrenceSyncronous(boolean enabled) {
        boolean result = false;
        if (Tracer.isLoggable(TAG, 3))
            Tracer.d(TAG, "Sending to MMS server " + enabled);
        RequestModel request = new RequestModel();
        request.setAdBlocker(enabled ? 1 : 0);
        request.setProvisionId(mProvisionId);
        request.setUserId(mUserId);
        Call<ResponseModel> call = preferenceAPI.setATBPeference(request);
        try {
            // execute blocks the calling thread until the response arrives, so this path must run
            // off the Android main thread.
            Response<ResponseModel> response = call.execute();
            // Only status 200 counts; any other code, including other 2xx codes, leaves the result
            // false.
            if (200 == response.code()) {
                ResponseModel model = response.body();
                result = model.getSuccess();
            } else {
                if (Tracer.isLoggable(TAG, 3))
                    Tracer.d(TAG, "Error code " + response.code());
            }
        } catch (IOException e) {
            if (Tracer.isLoggable(TAG, 3))
                Tracer.d(TAG, "Exception occured while making TBFP call", e);
        }
        return result;

    }

}
