/*
 * Sends one tracking item to every sink from the sink manager and reports whether all of them
 * accepted it. Each sink gets its own copy of the item's data, and an exception from one sink is
 * caught and logged in debug mode so the remaining sinks still run.
 */
package com.elmetor.analytics.framework.broadcast;

import android.util.Log;

import com.elmetor.analytics.framework.AnalyticsContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Broadcaster implements IBroadcaster {

    public List<ISink> mSinks = new ArrayList<>();

    private static final String TAG = "Broadcaster";

    public Broadcaster(ISinkManager manager) {
        if (manager != null) {
            mSinks = manager.getSinks();
        }
    }

    @Override
    public boolean broadcast(ITrackingItem itemToSend) {
        boolean success = false;

        // Returns false without sending when there are no sinks, the item is null, or its data is
        // null or empty.
        if (mSinks.size() != 0 && itemToSend != null) {
            final Map<String, String> dataStore = itemToSend.getData();
            if (dataStore != null && dataStore.size() != 0) {
                success = true;

                for (ISink sink : mSinks) {

                    try {
                        boolean result = sink.send(new ITrackingItem() {

                            // The copy is made when the wrapper is built, before send, so changes
                            // by one sink never reach the caller's map or the next sink.
                            Map<String, String> modifiedDataStore = new HashMap<>(dataStore);

                            @Override
                            public Map<String, String> getData() {
                                return modifiedDataStore;
                            }
                        });
                        // Once any sink returns false, success stays false for the rest of the
                        // loop.
                        success = (result) ? success : false;
                    } catch (Exception e) {
                        if (AnalyticsContext.getContext().isDebug()) {
                            Log.d(TAG, e.getMessage());
                        }
                        success = false;
                    }
                }
            }
        }
        return success;
    }

}
