/*
 * Handles item selection from a drop-down list on behalf of a drop-down view. Selector 0 processes
 * the click through the init path, and 1 selects the item and validates it. Any other value uses
 * the text drop-down view's handler. The adapter view, clicked view, position and id pass through
 * unchanged.
 */
package com.pelvatix.fintech.atomic.views.atoms;

import android.view.View;
import android.widget.AdapterView;

/** Forwards a drop-down item click to its view, chosen by selector. */
public final class DropDownItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
            switch (this.selector) {
                case 0: {
                    FTDropDownAtomView.processItemClickFromInit(this.value, adapterView, view, position, id);
                    break;
                }
                case 1: {
                    FTDropDownAtomView.selectItemAndValidate(this.value, adapterView, view, position, id);
                    break;
                }
                default: {
                    // The field is declared as the base drop-down type but cast here, so this
                    // branch needs a text drop-down atom view or the click throws
                    // ClassCastException.
                    FTTextDropDownAtomView.onDropDownItemClick((FTTextDropDownAtomView) this.value, adapterView, view, position, id);
                    break;
                }
            }
        }

        public DropDownItemClickListener(FTDropDownAtomView dropDownView, int selector) {
            this.selector = selector;
            this.value = dropDownView;
        }

    public final int selector;
    public final FTDropDownAtomView value;
}
