package com.zenrivio.quicktour.extensions;

import android.view.View;

/**
 * Gives {@link FixedTabsView} the view of each tab.
 */
public interface TabAdapter {

    /** The view of the tab at the position, drawn as selected when it is the selected position. */
    View getView(int position, int selectedPosition);
}
