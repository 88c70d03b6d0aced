package com.zenrivio.sdkfwc;

import android.content.Context;

import androidx.annotation.NonNull;

import com.zenrivio.stp.component.Component;

/**
 * Component that sets up the instance id and the daily analytics task when the framework
 * initializes.
 */
public final class PlatformComponent implements Component {
    private static final String TAG = "PlatformComponent";
    private static final String NAME = "cinit";
    private final Context mContext;
    private final AnalyticsDailyTask mDailyTask;

    public PlatformComponent(Context context) {
        mContext = context;
        mDailyTask = new AnalyticsDailyTask(context);
    }

    /**
     * Returns the name of the component.
     *
     * @return the component name
     */
    @NonNull
    @Override
    public final String getName() {
        return NAME;
    }

    /**
     * Initialize the component.
     */
    @Override
    public final void initialize() {
        // The instance id is ensured before the daily task starts.
        InstanceIdInitializer.ensureInstanceId(mContext);
        mDailyTask.initialize();
    }

    /**
     * Called when configuration changed.
     */
    @Override
    public final void onConfigurationChanged() {
    }

    /**
     * Called when memory low.
     */
    @Override
    public final void onLowMemory() {
    }

    /**
     * Called when the component may be reset for some reason.
     */
    @Override
    public final void reset() {
    }
}
