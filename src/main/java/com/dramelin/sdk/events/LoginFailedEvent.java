/*
 * Holds the error map that EventsCallbackInvoker builds from the raw payload JSON, rather than an
 * object bound by Gson.
 */
package com.dramelin.sdk.events;

import androidx.annotation.NonNull;

import java.util.Map;

public class LoginFailedEvent implements Event {
    private final Map<String, Object> mErrorObject;

    /**
     * Stores the given map reference without copying, so the map the invoker built is the one
     * handed to the listener.
     */
    public LoginFailedEvent(Map<String, Object> errorObject) {
        this.mErrorObject = errorObject;
    }

    @NonNull
    public Map<String, Object> getError() {
        return mErrorObject;
    }
}
