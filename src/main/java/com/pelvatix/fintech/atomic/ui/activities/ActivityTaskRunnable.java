/*
 * Packages an activity, an untyped argument and a selector into a Runnable, so one of three
 * activity tasks can be posted and run later. run casts the activity and the argument to the types
 * the chosen task needs. Selector 0 expects a main activity with a top notification container
 * model, 1 a main activity with a Queue, and any other value a base activity with an
 * ActionWrapper.
 */
package com.pelvatix.fintech.atomic.ui.activities;

import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper;
import com.pelvatix.fintech.atomic.models.molecules.FTTopNotificationContainerModel;

import java.util.Queue;

/** Runs one of several activity tasks with its argument, chosen by selector. */
public final class ActivityTaskRunnable implements Runnable {
        @Override
        public final void run() {
            switch (this.selector) {
                case 0: {
                    AtomicMainActivity$listenForFTTopNotification$1.showTopNotificationInFragment((AtomicMainActivity) this.value, (FTTopNotificationContainerModel) this.obj);
                    break;
                }
                case 1: {
                    AtomicMainActivity$listenForTopNotification$1.showQueuedTopNotification((AtomicMainActivity) this.value, (Queue) this.obj);
                    break;
                }
                default: {
                    AtomicBaseActivity.runExecuteActionLambda(this.value, (ActionWrapper) this.obj);
                    break;
                }
            }
        }

        /**
         * Types are not checked here. A mismatch between the selector and the argument surfaces
         * only when run executes, as a ClassCastException.
         */
        public ActivityTaskRunnable(AtomicBaseActivity activity, Object obj, int selector) {
            this.selector = selector;
            this.value = activity;
            this.obj = obj;
        }

    public final int selector;
    public final AtomicBaseActivity value;
    /**
     * Held as Object because its expected type depends on the selector.
     */
    public final Object obj;
}
