/*
 * Runs its child tasks one after another in the order they were added. execute skips children that
 * are not FlowTask and starts the one at currentIndex. onFragmentsReady registers this flow as a
 * listener on each FlowTask child, so when the current child reports finishing, the index advances
 * and execute continues. Past the last task, notifyFinished tells its own weakly held listeners,
 * which lets one flow act as a step inside another. currentIndex survives state saving through the
 * "mfe:flow:savedStepIndex" key.
 */
package com.zenrivio.fragment.toolkit;

import android.os.Bundle;
import android.util.Log;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.android.concurrent.ListenerRegistry;
import com.zenrivio.android.concurrent.TaskRunner;
import com.zenrivio.fragment.FragmentHolder;

import java.lang.ref.WeakReference;
import java.util.Iterator;

/**
 *  A group fragment that manages them based on addition order.
 */
public class FlowFragment extends GroupFragment implements FlowTask, FlowTask.Listener {

    /**
     * Listeners are held through WeakReference, so registering does not keep them alive. Cleared
     * references are skipped when notifying.
     */
    private final ListenerRegistry<WeakReference> listeners = new ListenerRegistry<WeakReference>(1);

    private int currentIndex = 0;

    @Override
    public void addStateListener(FlowTask.Listener listener) {
        listeners.add(new WeakReference(listener));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("mfe:flow:savedStepIndex", currentIndex);
    }

    @Override
    public void onTaskFinished(FragmentHolder task) {
        Object curTask = task.get();
        FragmentHolder current = getTask(currentIndex);
        // Once currentIndex is past the end, getTask returns null, so a late finish is logged and
        // dropped.
        if (current == null) {
            Logger.warn("FlowFragment", "onFinished: current task is null, returning");
            return;
        }

        Object currentTask = current.get();

        if (Logger.isLoggable("FlowFragment", Log.DEBUG)) {
            Logger.debug("FlowFragment", "onFinished(" + curTask.toString() +
                       "), currentIndex = " + String.valueOf(currentIndex) +
                       ", task = " + ((currentTask != null) ? currentTask.toString() : "null"));
        }

        if (currentTask == curTask) {
            ++currentIndex;

            execute();
        }
    }

    @Override
    protected void onFragmentsReady(boolean restored) {
        super.onFragmentsReady(restored);

        Logger.debug("FlowFragment", "onPostInflation()");

        int count = getTaskCount();
        for (int i = 0; i < count; ++i) {
            Object task = getTask(i).get();
            if (task instanceof FlowTask) {
                ((FlowTask) task).addStateListener(this);
            }
        }
    }

    public void notifyFinished() {
        if (Logger.isLoggable("FlowFragment", Log.DEBUG)) {
            Logger.debug("FlowFragment", "finish(), this = " + getClass().getName());
        }

        // Listeners are called from a posted runnable, so they run after the current call returns.
        // Each one receives a holder wrapping this flow, which a parent flow compares with its
        // current task.
        if (listeners.size() > 0) {
            TaskRunner.post(new Runnable() {
                @Override
                public void run() {
                    for (Iterator iterator = listeners.snapshot().iterator(); iterator.hasNext();) {
                        WeakReference ref = (WeakReference) iterator.next();
                        FlowTask.Listener listener = (FlowTask.Listener) ref.get();
                        if (listener != null) {
                            listener.onTaskFinished(new FragmentHolder(FlowFragment.this));
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onRestoreState(Bundle savedState) {
        if (savedState != null) {
            // Bundle.getInt returns 0 when the key is missing, so the flow then restarts from its
            // first task.
            currentIndex = savedState.getInt("mfe:flow:savedStepIndex");
            if (Logger.isLoggable("FlowFragment", Log.DEBUG)) {
                Logger.debug("FlowFragment", "Restored: currentIndex = " + String.valueOf(currentIndex));
            }
        }

        super.onRestoreState(savedState);
    }

    @Override
    public void execute() {
        // Skips non-FlowTask children by moving the index forward. For example, with tasks [A flow
        // task, B plain, C flow task] and index 1, it runs C at index 2. With index 3, nothing is
        // left and notifyFinished runs.
        int count = getTaskCount();
        FlowTask curTask = null;
        while (currentIndex < count) {
            Object task = getTask(currentIndex).get();
            if (task instanceof FlowTask) {
                curTask = (FlowTask) task;
                break;
            } else {
                ++currentIndex;
            }
        }

        if (curTask != null) {
            if (Logger.isLoggable("FlowFragment", Log.DEBUG)) {
                Logger.debug("FlowFragment", "Execute task(" +
                          String.valueOf(currentIndex) + "): " + curTask.toString());
            }
            curTask.execute();

        } else {
            Logger.debug("FlowFragment", "Flow is finished.");
            notifyFinished();
        }
    }
}
