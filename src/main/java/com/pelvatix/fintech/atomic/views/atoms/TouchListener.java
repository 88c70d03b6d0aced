/*
 * Forwards a touch event to one of three handlers and returns the result, which tells the platform
 * whether the touch was consumed. Selector 0 handles a toggle atom view and 1 a web view atom
 * view. Any other value handles the right view of an accordion link list item's view holder.
 */
package com.pelvatix.fintech.atomic.views.atoms;

import android.view.MotionEvent;
import android.view.View;

import com.pelvatix.fintech.atomic.adapterdelegates.molecules.FTAccordionLinkListItemMoleculeAdapterDelegate;
import com.cybemex.hss.myverizon.atomic.views.atoms.WebViewAtomView;

/** Forwards a touch event to its target, chosen by selector. */
public final class TouchListener implements View.OnTouchListener {
        @Override
        public final boolean onTouch(View v, MotionEvent p1) {
            switch (this.selector) {
                case 0: {
                    return FTToggleAtomView.onToggleTouch((FTToggleAtomView) this.value, v, p1);
                }
                case 1: {
                    return WebViewAtomView.onWebViewTouch((WebViewAtomView) this.value, v, p1);
                }
                default: {
                    return FTAccordionLinkListItemMoleculeAdapterDelegate.onRightViewTouch((FTAccordionLinkListItemMoleculeAdapterDelegate.MoleculeViewHolder) this.value, v, p1);
                }
            }
        }

        /**
         * The target is untyped and cast only when a touch arrives, so it must match the type the
         * selector expects or the touch throws ClassCastException.
         */
        public TouchListener(Object target, int selector) {
            this.selector = selector;
            this.value = target;
        }

    public final int selector;
    public final Object value;
}
