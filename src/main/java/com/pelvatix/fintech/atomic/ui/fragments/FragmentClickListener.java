/*
 * Routes a click on a notification view to one of two fragment handlers, passing the stored view
 * and the clicked view. Selector 0 hides the notification through the main fragment, and any other
 * value closes it through the three-layer fragment.
 */
package com.pelvatix.fintech.atomic.ui.fragments;

import android.view.View;

import com.pelvatix.fintech.atomic.views.molecules.FTTopNotificationContainerMoleculeView;

/** Forwards a notification click, chosen by selector. */
public final class FragmentClickListener implements View.OnClickListener {
        @Override
        public final void onClick(View v) {
            switch (this.selector) {
                case 0: {
                    AtomicMainFragment.hideNotificationOnClick(this.value, v);
                    break;
                }
                default: {
                    // The stored view is cast only here, so for any non-zero selector it must be a
                    // top notification container view or the click throws ClassCastException.
                    AtomicThreeLayerFragment.onNotificationCloseClicked((FTTopNotificationContainerMoleculeView) this.value, v);
                    break;
                }
            }
        }

        public FragmentClickListener(View view, int selector) {
            this.selector = selector;
            this.value = view;
        }

    public final int selector;
    public final View value;
}
