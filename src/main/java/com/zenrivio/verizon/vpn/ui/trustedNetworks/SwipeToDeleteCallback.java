package com.zenrivio.verizon.vpn.ui.trustedNetworks;

import android.content.Context;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Swiping a row of the trusted network list to the left asks to delete it; the subclass decides
 * in onSwiped. Rows can't be moved.
 */
public abstract class SwipeToDeleteCallback extends ItemTouchHelper.SimpleCallback {

    protected final Context context;

    public SwipeToDeleteCallback(Context context) {
        super(0, ItemTouchHelper.LEFT);
        this.context = context;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                          RecyclerView.ViewHolder target) {
        return false;
    }
}
