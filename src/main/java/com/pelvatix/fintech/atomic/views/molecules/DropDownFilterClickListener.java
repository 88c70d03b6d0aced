/*
 * Sends a click to one of nine static handlers on FTDropDownFilterView, choosing by an action code
 * set at construction; each handler gets the filter view and the clicked view. One class thus
 * serves the toggle, drop-down, apply, clear, cancel, option, overlay, header and close targets of
 * the filter.
 */
package com.pelvatix.fintech.atomic.views.molecules;

import android.view.View;

public final class DropDownFilterClickListener implements View.OnClickListener {
    public final FTDropDownFilterView filterView;
    /**
     * Codes 0 to 7 map in that order from the toggle through the header; 8 and any value outside 0
     * to 7, such as -1, go to onCloseClick.
     */
    public final int action;

    @Override
    public final void onClick(View clickedView) {
        switch (action) {
            case 0:
                FTDropDownFilterView.onFilterToggleClick(filterView, clickedView);
                return;
            case 1:
                FTDropDownFilterView.onDropDownClick(filterView, clickedView);
                return;
            case 2:
                FTDropDownFilterView.onApplyClick(filterView, clickedView);
                return;
            case 3:
                FTDropDownFilterView.onClearClick(filterView, clickedView);
                return;
            case 4:
                FTDropDownFilterView.onCancelClick(filterView, clickedView);
                return;
            case 5:
                FTDropDownFilterView.onOptionClick(filterView, clickedView);
                return;
            case 6:
                FTDropDownFilterView.onOverlayClick(filterView, clickedView);
                return;
            case 7:
                FTDropDownFilterView.onHeaderClick(filterView, clickedView);
                return;
            default:
                FTDropDownFilterView.onCloseClick(filterView, clickedView);
                return;
        }
    }

    public DropDownFilterClickListener(FTDropDownFilterView fTDropDownFilterView, int i) {
        this.action = i;
        this.filterView = fTDropDownFilterView;
    }
}
