/*
 * Routes clicks on parts of a drop-down view to one of three handlers on that view. Selectors 0
 * and 1 both show the drop-down, through the init path and the enable path respectively. Any other
 * value shows the infotip dialog.
 */
package com.pelvatix.fintech.atomic.views.atoms;

import android.view.View;

/** Forwards a click to the drop-down view, chosen by selector. */
public final class DropDownClickListener implements View.OnClickListener {
        @Override
        public final void onClick(View v) {
            switch (this.selector) {
                case 0: {
                    FTDropDownAtomView.showDropDownFromInitClick(this.value, v);
                    break;
                }
                case 1: {
                    FTDropDownAtomView.showDropDownFromEnableClick(this.value, v);
                    break;
                }
                // Any selector other than 0 or 1, negatives included, opens the infotip dialog.
                default: {
                    FTDropDownAtomView.showInfotipDialog(this.value, v);
                    break;
                }
            }
        }

        public DropDownClickListener(FTDropDownAtomView view, int selector) {
            this.selector = selector;
            this.value = view;
        }

    public final int selector;
    public final FTDropDownAtomView value;
}
