/*
 * Turns WorkManager WorkInfo updates into one onFinished callback once the work reaches a finished
 * state, passing its output data and the time read through BaseWorker.getTime; unfinished states
 * are only logged.
 */
package com.zenrivio.sdk.wp.core.heron;

import androidx.lifecycle.Observer;
import androidx.work.Data;
import androidx.work.WorkInfo;

import com.zenrivio.android.debug.McLog;

abstract class BaseObserver implements Observer<WorkInfo> {
    private static final String TAG = "BaseObserver";

    @Override
    public void onChanged(WorkInfo info) {
        if (info == null) return;
        WorkInfo.State state = info.getState();
        if (state.isFinished()) {
            Data data = info.getOutputData();
            onFinished(state, data, BaseWorker.getTime(data));
        } else {
            McLog.INSTANCE.d(TAG, "state: " + state.name());
        }
    }

    public abstract void onFinished(WorkInfo.State state, Data data, long time);
}
