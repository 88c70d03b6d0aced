/*
 * Hands out increasing long IDs that continue across process restarts by keeping the latest one
 * both in a process-wide atomic counter and in a private shared-preferences file, and advances the
 * counter with a compare-and-set loop. It also keeps a current connect ID and connect time in two
 * separate atomic fields with plain getters and setters.
 */
package com.zenrivio.sdk.wifi.impl.Utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.atomic.AtomicLong;

/**
 * ID related functions for the OAS component
 *
 */

public class IDUtils {

    /**
     * Zero means no ID has been made yet in this process, which makes the next call start from the
     * persisted value.
     */
    private static final AtomicLong mCurrentId = new AtomicLong(0);
    private static final String CONNECT_ID_SHARE_PREFERENCE = "__com.zenrivio.wifi.engine.oas.wificonnectid";


    public static long generateLongID(Context context) {
        long newID = 0;
        long currID = 0;
        SharedPreferences sp = context.getApplicationContext().getSharedPreferences(CONNECT_ID_SHARE_PREFERENCE,
                Context.MODE_PRIVATE);

        while (true) {
            currID = mCurrentId.get();

            // Continue from the persisted value when no ID has been generated yet in this process
            long baseID = currID;
            if (currID == 0) {
                baseID = sp.getLong(CONNECT_ID_SHARE_PREFERENCE, 0);
            }

            newID = baseID + 1;
            // Wraps before the maximum, so Long.MAX_VALUE is never stored: a base of MAX_VALUE - 1
            // yields 1, not MAX_VALUE.
            if (newID == Long.MAX_VALUE) {
                newID = 1;
            }

            // Fails if another thread changed the counter since it was read, in which case the
            // loop rereads and recomputes.
            if (mCurrentId.compareAndSet(currID, newID)) {
                break;
            }
        }

        // The file name doubles as the preference key, and apply() writes asynchronously.
        sp.edit().putLong(CONNECT_ID_SHARE_PREFERENCE, newID).apply();

        return mCurrentId.get();
    }

    private static final AtomicLong mCurrentConnectId = new AtomicLong(0);

    private static final AtomicLong mCurrentConnectTime = new AtomicLong(0);

    public static long getCurrentConnectId() {
        return mCurrentConnectId.get();
    }

    public static long getCurrentConnectTime() {
        return mCurrentConnectTime.get();
    }

    public static void setCurrentConnectId(long id) {
        mCurrentConnectId.set(id);
    }

    public static void setCurrentConnectTime(long time) {
        mCurrentConnectTime.set(time);
    }

}
