/*
 * Keeps one process-wide ATB manager, created lazily from a license stream, and forwards
 * preference calls to it. Until getATBManager has built it, the instance methods answer false,
 * either directly or through the callback.
 */
package com.zenrivio.vpn_sdk.adtrackerblokersdk.impl;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.zenrivio.vpn_sdk.adtrackerblokersdk.cloudservice.tbcloudservice.ATBServiceParams;
import com.zenrivio.vpn_sdk.adtrackerblokersdk.interfaces.ATBManager;
import com.zenrivio.vpn_sdk.adtrackerblokersdk.interfaces.ATBPreferenceCallbacks;

import java.io.InputStream;
import java.util.Map;

import dorbedex.sdk.ATBManagerImpl;
import dorbedex.sdk.LicenseParser;
import dorbedex.sdk.VpnSdkBase;

@Keep
public class ATBManagerDelegate implements ATBManager {


    private static ATBManager mImpl = null;
    public ATBManagerDelegate(){

    }


    /**
     * Only the first call parses the license; later calls ignore both arguments and return the
     * stored manager.
     */
    public static ATBManager getATBManager(ATBServiceParams context, InputStream licenseStream) {
        if(mImpl == null){
            context.getContext();
            Map map = LicenseParser.parseLicense(licenseStream);
            Gson gson = new Gson();
            // Converting the parsed map to a JSON tree lets Gson bind its keys to VpnSdkBase
            // fields by name.
            VpnSdkBase sdkLicense = gson.fromJson(gson.toJsonTree(map), VpnSdkBase.class);
            mImpl = new ATBManagerImpl(context,sdkLicense);
        }
        return mImpl;
    }

    @Override
    public boolean setATBPreferenceEnabled(boolean enabled){
        if(mImpl!=null)
            return mImpl.setATBPreferenceEnabled(enabled);
        return false;
    }

    @Override
    public void setATBPreferenceEnabledAsync(boolean enable,ATBPreferenceCallbacks.Callback callback) {
        if(mImpl!=null){
            mImpl.setATBPreferenceEnabledAsync(enable,callback);
        }
        else{
            // With no manager, the callback is answered at once on the caller's thread.
            callback.onResult(false);
        }
    }
}
