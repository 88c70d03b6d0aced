/*
 * Asks the server to migrate from an old UUID to a new one. migrateUuid builds a PUT to
 * /migrate_uuid carrying both UUIDs plus the registered user name and email, and sends it through
 * NetworkManager. On success the caller gets the response body as a String; on failure it gets the
 * error. getInstance is synchronized, so concurrent first calls still create a single shared
 * instance.
 */
package com.instabug.library.networkv2.service;

import com.instabug.library.networkv2.NetworkManager;
import com.instabug.library.networkv2.RequestResponse;
import com.instabug.library.networkv2.request.Request;
import com.instabug.library.networkv2.request.RequestParameter;
import com.instabug.library.user.RegisteredChannels;
import com.instabug.library.util.InstabugSDKLogger;

public class UuidMigrator {

    private static UuidMigrator instance;
    private NetworkManager networkManager = new NetworkManager();

    public static synchronized UuidMigrator getInstance() {
        if (instance == null) {
            instance = new UuidMigrator();
        }
        return instance;
    }

    /**
     * If any argument is null, the call returns without sending a request or calling back.
     */
    public void migrateUuid(final String oldUuid, final String newUuid, final Request.Callbacks callbacks) {
        if (oldUuid != null && newUuid != null && callbacks != null) {
            Request request = buildMigrateRequest(oldUuid, newUuid);
            networkManager.doRequest("CORE", 1, request, new Request.Callbacks<RequestResponse, Throwable>() {
                @Override
                public void onSucceeded(RequestResponse requestResponse) {
                    // Success needs both a response and a body, or neither callback runs. The body
                    // is cast to String, so a body of another type throws ClassCastException here.
                    if (requestResponse != null && requestResponse.getResponseBody() != null) {
                        InstabugSDKLogger.v("IBG-Core", "migrateUUID request Succeeded, Response code: "
                                + requestResponse.getResponseCode());
                        InstabugSDKLogger.v("IBG-Core", "Response body: " + requestResponse.getResponseBody());

                        callbacks.onSucceeded((String) requestResponse.getResponseBody());
                    }
                }

                @Override
                public void onFailed(Throwable throwable) {
                    InstabugSDKLogger.e("IBG-Core", "migrateUUID request got error: " + throwable.getMessage(),
                            throwable);

                    callbacks.onFailed(throwable);
                }
            });
        }
    }

    private UuidMigrator() {

    }

    /**
     * Name and email are read from RegisteredChannels when the request is built, so the request
     * carries the values stored at that moment. The first argument is sent as old_uuid and the
     * second as new_uuid.
     */
    public Request buildMigrateRequest(String uuid, String newUuid) {
        return new Request.Builder()
                .hasUuid(false)
                .endpoint("/migrate_uuid")
                .method("PUT")
                .addParameter(new RequestParameter<>("old_uuid", uuid))
                .addParameter(new RequestParameter<>("new_uuid", newUuid))
                .addParameter(new RequestParameter<>("name", RegisteredChannels.getUserName()))
                .addParameter(new RequestParameter<>("email", RegisteredChannels.getUserEmail()))
                .build();
    }
}
