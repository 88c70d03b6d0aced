package com.zenrivio.fragment.toolkit;

import com.zenrivio.fragment.FragmentHolder;

/**
 * A step of a {@link FlowFragment}: it is executed in turn and tells its listeners when it has
 * finished, so the flow moves on to the next step.
 */
public interface FlowTask {
    void addStateListener(Listener listener);

    void execute();

    /** Told when a task has finished. */
    interface Listener {
        void onTaskFinished(FragmentHolder task);
    }
}
