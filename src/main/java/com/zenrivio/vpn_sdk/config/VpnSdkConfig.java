/*
 * Passes the SDK-only flag, product id and package name unchanged to SDKCommonConfig and adds
 * nothing.
 */
package com.zenrivio.vpn_sdk.config;

import com.zenrivio.sdk.framework.config.SDKCommonConfig;

public class VpnSdkConfig extends SDKCommonConfig {

    public VpnSdkConfig(boolean isSDKOnly,int productId,String packageName){
        super(isSDKOnly,productId,packageName);
    }
}
