/*
 * Adapts a Kotlin Function1 to a LiveData Observer for fragment code, so one class backs five
 * handlers. onChanged passes the stored callback and the emitted value to the static handler the
 * selector picks. Selector 0 goes to the base fragment, 1 and 2 to the main fragment's keyboard
 * listeners, 3 to tab action events, and any other value to tab screen events.
 */
package com.pelvatix.fintech.atomic.ui.fragments;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

/** Forwards a LiveData change to one of several callbacks, chosen by selector. */
public final class FragmentLiveDataObserver implements Observer {
        @Override
        public final void onChanged(Object t) {
            switch (this.selector) {
                case 0: {
                    AtomicBaseFragment.invokeFunction(this.value, t);
                    break;
                }
                case 1: {
                    AtomicMainFragment.invokeKeyboardListener13(this.value, t);
                    break;
                }
                case 2: {
                    AtomicMainFragment.invokeKeyboardListener14(this.value, t);
                    break;
                }
                case 3: {
                    AtomicTabFragment.dispatchActionEvent(this.value, t);
                    break;
                }
                // Reached by 4 and by every value outside 0 to 3, including negatives.
                default: {
                    AtomicTabFragment.dispatchScreenEvent(this.value, t);
                    break;
                }
            }
        }

        /**
         * Neither argument is validated, so the caller must pair each selector with a matching
         * callback.
         */
        public FragmentLiveDataObserver(Function1 function, int selector) {
            this.selector = selector;
            this.value = function;
        }

    public final int selector;
    public final Function1 value;
}
