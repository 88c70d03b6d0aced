/*
 * Forwards a list item click to one of two drop-down views, along with a host view and a data
 * object stored at construction. Selector 0 treats the host as an AutoCompleteTextView and the
 * data as the drop-down atom view. Any other value treats the host as the list-item molecule view
 * and the data as its model. The adapter view, clicked view, position and id pass through
 * unchanged.
 */
package com.pelvatix.fintech.atomic.views.atoms;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;

import com.pelvatix.fintech.atomic.views.molecules.FTDropDownListItemMoleculeView;
import com.cybemex.hss.myverizon.atomic.models.molecules.DropDownListItemMoleculeModel;

/** Forwards a list item click with its host view and data, chosen by selector. */
public final class AutoCompleteItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
            switch (this.selector) {
                case 0: {
                    FTDropDownAtomView.onInitDropDownItemClick((AutoCompleteTextView) this.host, (FTDropDownAtomView) this.data, adapterView, view, position, id);
                    break;
                }
                default: {
                    FTDropDownListItemMoleculeView.onBindModelItemClick((FTDropDownListItemMoleculeView) this.host, (DropDownListItemMoleculeModel) this.data, adapterView, view, position, id);
                    break;
                }
            }
        }

        /**
         * Unlike its sibling listeners, this constructor takes the selector between host and data.
         * Both stored objects are cast only on click, so a wrong pairing fails at that point.
         */
        public AutoCompleteItemClickListener(View host, int selector, Object data) {
            this.selector = selector;
            this.host = host;
            this.data = data;
        }

    public final int selector;
    public final View host;
    public final Object data;
}
