/*
 * Lets one date entry view reuse a single listener class for four click sources. Each instance
 * stores the view and a selector. onClick passes the view and the clicked view to the handler the
 * selector picks: 0 is init, 1 the entry field, 2 the entry container, and any other value the
 * entry layout.
 */
package com.pelvatix.fintech.atomic.views.atoms;

import android.view.View;

/** Forwards a click to the date entry view, chosen by selector. */
public final class DateEntryClickListener implements View.OnClickListener {
        @Override
        public final void onClick(View v) {
            switch (this.selector) {
                case 0: {
                    FTDateEntryAtomView.onInitClick(this.value, v);
                    break;
                }
                case 1: {
                    FTDateEntryAtomView.onEntryFieldClick(this.value, v);
                    break;
                }
                case 2: {
                    FTDateEntryAtomView.onEntryContainerClick(this.value, v);
                    break;
                }
                // Reached by 3 and by any selector outside 0 to 2, negatives included.
                default: {
                    FTDateEntryAtomView.onEntryLayoutClick(this.value, v);
                    break;
                }
            }
        }

        public DateEntryClickListener(FTDateEntryAtomView view, int selector) {
            this.selector = selector;
            this.value = view;
        }

    public final int selector;
    public final FTDateEntryAtomView value;
}
