/*
 * Forwards each drop-down item click straight to a static handler with the adapter view, clicked
 * view, position and id, and holds no state of its own.
 */
package com.pelvatix.fintech.atomic.views.atoms;

import android.view.View;
import android.widget.AdapterView;

public final class DropDownItemForwarder implements AdapterView.OnItemClickListener {
        @Override
        public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
            FTDropDownAtomView.onDropDownItemSelected(adapterView, view, position, id);
        }
}
