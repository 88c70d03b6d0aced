/*
 * Sends a map of user attributes to every sink supplied by the sink manager, giving each sink its
 * own HashMap copy so no sink can change what the next one or the caller sees. An empty sink list,
 * a null map or an empty map ends the call at once with false and a debug-only log line; an
 * exception from one sink is caught, logged and marks the call as failed without stopping the
 * loop.
 */
package com.elmetor.analytics.framework.broadcast;

import android.util.Log;

import com.elmetor.analytics.framework.AnalyticsContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserAttributeBroadcaster implements IUserAttributeBroadcaster {

    private List<ISink> mSinks = new ArrayList<>();
    private static final String TAG = UserAttributeBroadcaster.class.getSimpleName();

    /**
     * Keeps the default empty list unless the manager returns a non-null list, so mSinks is never
     * null.
     */
    public UserAttributeBroadcaster(ISinkManager manager) {
        if (manager != null && manager.getSinks() != null) {
            this.mSinks = manager.getSinks();
        }
    }

    private boolean validateSink(List<ISink> mSinks) {
        boolean value = true;

        // Only a non-null empty list is rejected here.
        if (mSinks != null && mSinks.size() == 0) {
            value = false;
            logToConsole("Plugin list is Empty");
        }
        return value;
    }

    private void logToConsole(String msg) {
        if (AnalyticsContext.getContext().isDebug()) {
            Log.d(TAG, msg);
        }
    }

    @Override
    public boolean broadcast(Map<String, String> userAttribute) {
        boolean success = false;

        if (validateSink(mSinks)) {

            if (userAttribute == null) {
                logToConsole("UserAttribute is null");
            } else if (userAttribute.size() == 0) {
                logToConsole("userAttribute data is empty");
            } else {
                success = true;

                for (ISink sink : mSinks) {

                    try {

                        boolean result = sink
                                .sendUserAttribute(new HashMap<String, String>(userAttribute));
                        success = (result) ? result : false;

                    } catch (Exception e) {

                        success = false;
                        logToConsole(e.getMessage());

                    }

                }
            }
        }
        return success;
    }
}
