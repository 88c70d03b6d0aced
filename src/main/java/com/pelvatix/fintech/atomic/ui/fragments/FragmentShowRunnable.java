/*
 * Wraps one untyped target and a selector into a Runnable, so a fragment step can be posted and
 * run later. Selector 0 hides the main fragment's top notification, and 1 moves accessibility
 * focus to the first child of a RecyclerView. Any other value runs the search list observer's
 * overlay data step.
 */
package com.pelvatix.fintech.atomic.ui.fragments;

import androidx.recyclerview.widget.RecyclerView;

/** Runs one of several fragment tasks on its target, chosen by selector. */
public final class FragmentShowRunnable implements Runnable {
        @Override
        public final void run() {
            // Each branch casts value to a different type, so the target passed at construction
            // must match the selector or run throws ClassCastException.
            switch (this.selector) {
                case 0: {
                    AtomicMainFragment$showTopNotification$1.runHideTopNotification((AtomicMainFragment) this.value);
                    break;
                }
                case 1: {
                    AtomicMainFragment.focusFirstChildForAccessibility((RecyclerView) this.value);
                    break;
                }
                default: {
                    AtomicSearchListFragment.ClickLiveDataObserver.runOverlayData((AtomicSearchListFragment.ClickLiveDataObserver) this.value);
                    break;
                }
            }
        }

        public FragmentShowRunnable(Object target, int selector) {
            this.selector = selector;
            this.value = target;
        }

    public final int selector;
    public final Object value;
}
