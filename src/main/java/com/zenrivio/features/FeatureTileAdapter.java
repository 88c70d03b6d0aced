package com.zenrivio.features;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.zenrivio.fragment.FragmentStack;
import com.zenrivio.fragment.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

/**
 * Puts the tile fragments of a {@link FeatureTiles} into a grid: one slot view per tile, the
 * fragment added into it through the fragment stack.
 */
public class FeatureTileAdapter {
    private final FragmentStack fragmentStack;
    private final FeatureTiles tiles;
    private final List<Fragment> shown = new ArrayList<Fragment>();

    public FeatureTileAdapter(FragmentStack fragmentStack, FeatureTiles tiles) {
        this.fragmentStack = fragmentStack;
        this.tiles = tiles;
    }

    /** Adds a slot to the grid for each tile and the tile fragment into it. */
    public void bind(ViewGroup grid) {
        FragmentTransaction transaction = fragmentStack.beginTransaction();
        for (Fragment tile : tiles.getFragments()) {
            FrameLayout slot = new FrameLayout(grid.getContext());
            slot.setId(View.generateViewId());
            grid.addView(slot);
            transaction.add(slot.getId(), tile, null);
            shown.add(tile);
        }
        transaction.commit();
    }

    /** Removes the tile fragments this adapter added. */
    public void unbind() {
        if (shown.isEmpty()) {
            return;
        }
        FragmentTransaction transaction = fragmentStack.beginTransaction();
        for (Fragment tile : shown) {
            transaction.remove(tile);
        }
        shown.clear();
        transaction.commit();
    }
}
