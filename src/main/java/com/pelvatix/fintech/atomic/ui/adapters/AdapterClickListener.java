/*
 * Binds a grouped section list adapter and a row position to a click listener, so the adapter
 * learns which row was clicked. Selector 0 routes to the header click handler, and any other value
 * routes to the selectable item handler. Each handler receives the adapter, the position and the
 * clicked view.
 */
package com.pelvatix.fintech.atomic.ui.adapters;

import android.view.View;

/** Forwards a click at a position to the adapter, chosen by selector. */
public final class AdapterClickListener implements View.OnClickListener {
        @Override
        public final void onClick(View p0) {
            switch (this.selector) {
                case 0: {
                    FTGroupedSectionListAtomicDelegateAdapter.onHeaderLayoutClick(this.value, this.position, p0);
                    break;
                }
                default: {
                    FTGroupedSectionListAtomicDelegateAdapter.onSelectableItemClick(this.value, this.position, p0);
                    break;
                }
            }
        }

        public AdapterClickListener(FTGroupedSectionListAtomicDelegateAdapter adapter, int position, int selector) {
            this.selector = selector;
            this.value = adapter;
            // The position is copied as an int when the listener is built, so a click reports that
            // index even if rows move before the view is rebound.
            this.position = position;
        }

    public final int selector;
    public final FTGroupedSectionListAtomicDelegateAdapter value;
    public final int position;
}
