package com.zenrivio.sdk.wp.core.heron;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

/**
 * Base for workers that report their run time in milliseconds through their output Data.
 */
abstract class BaseWorker extends Worker {
    private static final String KEY_TIME = "time";

    public BaseWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    /**
     * Gets the execution time in milliseconds.
     *
     * @param data the {@link Data} object.
     * @return the execution time in milliseconds.
     */
    public static long getTime(Data data) {
        // Returns -1 when no time was stored.
        return data.getLong(KEY_TIME, -1);
    }

    /**
     * Sets the execution time in milliseconds.
     *
     * @param builder the {@link Data} builder.
     * @param time the execution time in milliseconds.
     * @return the {@link Data} builder.
     */
    public static Data.Builder setTime(Data.Builder builder, long time) {
        return builder.putLong(KEY_TIME, time);
    }
}
