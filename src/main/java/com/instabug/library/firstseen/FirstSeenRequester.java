/*
 * Sends a GET to "/first_seen" with an "app-version" header through NetworkManager. It parses the
 * response body as a JSONObject and reports the result through the caller's callbacks. A lazily
 * created single instance with a private constructor serves every caller.
 */
package com.instabug.library.firstseen;

import android.content.Context;

import com.instabug.library.networkv2.NetworkManager;
import com.instabug.library.networkv2.RequestResponse;
import com.instabug.library.networkv2.request.Request;
import com.instabug.library.networkv2.request.RequestParameter;
import com.instabug.library.util.DeviceStateProvider;
import com.instabug.library.util.InstabugSDKLogger;

import org.json.JSONException;
import org.json.JSONObject;

public class FirstSeenRequester {
    private static FirstSeenRequester instance;
    private final NetworkManager networkManager = new NetworkManager();

    /**
     * Creates the instance on the first call and returns that same one afterwards.
     */
    public static FirstSeenRequester getInstance() {
        if (instance == null) {
            instance = new FirstSeenRequester();
        }
        return instance;
    }

    public void fetchCurrentAppVersionFirstSeen(Context context, Request.Callbacks<JSONObject, Throwable> callbacks) {
        // With a null context or null callbacks, no request is made and no callback ever runs.
        if (context != null && callbacks != null) {
            InstabugSDKLogger.d("IBG-Core", "fetch first_seen");
            Request.Builder method = new Request.Builder().endpoint("/first_seen").method("GET");
            addAppVersionHeader(context, method);
            Request build = method.build();
            InstabugSDKLogger.d("IBG-Core", "First seen request started: " + build);
            this.networkManager.doRequest("CORE", 1, build, new Request.Callbacks<RequestResponse, Throwable>() {
                @Override // com.instabug.library.networkv2.request.Request.Callbacks
                public void onSucceeded(RequestResponse requestResponse) {
                    // A null response calls neither of the caller's callbacks.
                    if (requestResponse != null) {
                        InstabugSDKLogger.d("IBG-Core", "getCurrentAppVersionFirstSeen Succeeded, Response code: " + requestResponse.getResponseCode());
                        InstabugSDKLogger.v("IBG-Core", "Response: " + requestResponse);
                        // Only code 200 counts as success. Any other code, for example 404,
                        // reaches onFailed with the code in the message.
                        if (requestResponse.getResponseCode() == 200) {
                            try {
                                if (requestResponse.getResponseBody() != null) {
                                    // The body is cast to a String before parsing. A JSONException
                                    // is logged and passed to onFailed.
                                    callbacks.onSucceeded(new JSONObject((String) requestResponse.getResponseBody()));
                                    return;
                                }
                                // A null body yields an empty JSONObject, which FirstSeenManager
                                // handles as a response without the "first_seen" key.
                                callbacks.onSucceeded(new JSONObject());
                            } catch (JSONException e) {
                                InstabugSDKLogger.e("IBG-Core", "getCurrentAppVersionFirstSeen got JSONException: " + e.getMessage(), e);
                                callbacks.onFailed(e);
                            }
                        } else {
                            callbacks.onFailed(new Throwable("getCurrentAppVersionFirstSeen got error with response code:" + requestResponse.getResponseCode()));
                        }
                    }
                }

                @Override // com.instabug.library.networkv2.request.Request.Callbacks
                public void onFailed(Throwable th) {
                    // Network failures are logged, then forwarded unchanged to the caller.
                    com.google.android.gms.internal.mlkit_vision_text_common.a_2.z(th, new StringBuilder("getCurrentAppVersionFirstSeen got error: "), "IBG-Core", th);
                    callbacks.onFailed(th);
                }
            });
        }
    }

    private void addAppVersionHeader(Context context, Request.Builder builder) {
        // The header value is the same app version that FirstSeenManager compares against and
        // stores.
        builder.addHeader(new RequestParameter<>("app-version", DeviceStateProvider.getAppVersion(context)));
    }

    private FirstSeenRequester() {
    }
}
