package com.zenrivio.csp.cdc;

import android.content.Context;

import com.zenrivio.csp.common.api.CspApiClient;
import com.zenrivio.csp.common.interfaces.IApi;

/**
 * The CDC (cross-device console) module of the CSP client. Add {@link #API} to a
 * CspApiClient.Builder next to the core API, then call {@link CdcApi}.
 */
public final class Cdc {

    public static final String API_NAME = "CDC";

    public static final IApi API = new IApi() {
        @Override
        public String getApiName() {
            return API_NAME;
        }

        @Override
        public String getVersion() {
            // Modules are accepted by the client only at its own version.
            return CspApiClient.getVersion();
        }

        @Override
        public boolean init(Context context) {
            return true;
        }

        @Override
        public boolean release(Context context) {
            return true;
        }
    };

    /** The CDC calls, reached as Cdc.CdcApi.initialize(...) as well as through the api package. */
    public static class CdcApi extends com.zenrivio.csp.cdc.api.CdcApi {
        protected CdcApi() {
        }
    }

    private Cdc() {
    }
}
