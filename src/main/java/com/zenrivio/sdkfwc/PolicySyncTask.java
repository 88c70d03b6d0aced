/*
 * An HTTP task whose execute runs the request synchronously and reports either the UTF-8 response
 * body or an error code to the callback.
 */
package com.zenrivio.sdkfwc;

import com.zenrivio.sdk.request.StpSdkHttpConnection;
import com.zenrivio.sdk.response.RequestCallback;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class PolicySyncTask extends StpSdkHttpConnection {
    public PolicySyncTask(HttpBuilder builder) {
        super(builder);
    }

    public static class PolicyBuilder extends HttpBuilder<PolicyBuilder> {

        public PolicyBuilder(String urlString, RequestCallback mCallback) {
            super(urlString, mCallback);
        }

        public PolicySyncTask build() {
            return new PolicySyncTask(this);
        }

    }

    @Override
    public void execute() {
        try {
            // Runs on the calling thread, and the callback is invoked there inside the try, so an
            // IOException or NullPointerException thrown from onSuccess is also reported as a
            // failure.
            String resp = new String(getResponse(request()), StandardCharsets.UTF_8);
            if (this.callbackListener != null) {
                this.callbackListener.onSuccess(resp, this.getApiURL());
            }
        } catch (IOException e) {
            if (this.callbackListener != null) {
                // 2001 is sent for an IOException and 2002 for a NullPointerException, each with
                // the API URL.
                this.callbackListener.onFailure(2001, this.getApiURL());
            }
        } catch (NullPointerException e) {
            if (this.callbackListener != null) {
                this.callbackListener.onFailure(2002, this.getApiURL());
            }
        }

    }

}
