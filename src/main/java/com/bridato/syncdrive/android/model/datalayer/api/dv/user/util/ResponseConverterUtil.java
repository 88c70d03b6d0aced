/*
 * Converts Retrofit response bodies into DV API model objects through NetworkManager, and extracts
 * the error code string from a failed response.
 */
package com.bridato.syncdrive.android.model.datalayer.api.dv.user.util;

import com.minonia.android.network.NetworkManager;
import com.minonia.mobilecomponents.android.dvapi.model.dv.job.Errors;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.ResponseBody;

import retrofit2.Response;

@Singleton
public class ResponseConverterUtil {

    private final NetworkManager networkManager;

    @Inject
    public ResponseConverterUtil(NetworkManager networkManager) {
        this.networkManager = networkManager;
    }

    public <T> T convertDvResponseBody(ResponseBody val, Class<T> convertTo) {
        // Passes a fixed integer as the first argument on every call; the conversion itself is
        // done entirely by NetworkManager.
        return networkManager.convertRetrofitResponseBody(285212672, val, convertTo);
    }

    /**
     * @return the dv error code
     */
    public String getDvErrorCodeFromErrorBody(Response<?> response) {
        // Reads errorBody, so this is meant for responses that carry one.
        Errors errors = convertDvResponseBody(response.errorBody(), Errors.class);
        if (errors != null) {
            return errors.getCode();
        }
        // Returns "0" when the error body converts to null; otherwise it returns whatever code the
        // Errors object holds.
        return "0";
    }
}
