package com.zenrivio.ispsdk.csp.token;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The CSP application info: the endpoints of the application's services.
 */
public class CSPAppInfo {

    @SerializedName("urls")
    private List<CspUrl> mUrls;

    public List<CspUrl> getMUrls() {
        return mUrls;
    }
}
