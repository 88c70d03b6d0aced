/*
 * Holds a fragment, an untyped argument and a selector, so one of two fragment tasks can run later
 * as a Runnable. Selector 0 runs a delayed action, treating the argument as an ActionModel. Any
 * other value forwards a network response, treating the fragment as a tab content holder and the
 * argument as a ScreenCallback.
 */
package com.pelvatix.fintech.atomic.ui.fragments;

import com.pelvatix.fintech.atomic.ui.viewmodels.ScreenCallback;
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel;

/** Runs one of several fragment tasks with its argument, chosen by selector. */
public final class FragmentTaskRunnable implements Runnable {
        @Override
        public final void run() {
            switch (this.selector) {
                case 0: {
                    AtomicBaseFragment$listenForPostAction$1.runDelayedAction(this.value, (ActionModel) this.obj);
                    break;
                }
                default: {
                    // Both casts happen only here, so another fragment subtype or a wrong argument
                    // type fails when run executes, not when the runnable is built.
                    AtomicTabContentHolderFragment.forwardNetworkResponse((AtomicTabContentHolderFragment) this.value, (ScreenCallback) this.obj);
                    break;
                }
            }
        }

        public FragmentTaskRunnable(AtomicBaseFragment fragment, Object obj, int selector) {
            this.selector = selector;
            this.value = fragment;
            this.obj = obj;
        }

    public final int selector;
    public final AtomicBaseFragment value;
    public final Object obj;
}
