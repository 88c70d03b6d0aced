/*
 * Relays a change in a compound button's checked state to the left or right static handler on
 * FTLeftRightDynamicLabelActionToggleMoleculeView, passing the view, the button that changed and
 * its new checked value.
 */
package com.pelvatix.fintech.atomic.views.molecules;

import android.widget.CompoundButton;

public final class LeftRightToggleCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final FTLeftRightDynamicLabelActionToggleMoleculeView toggleView;
    /**
     * Only 0 selects the left toggle handler and every other value selects the right one, so a
     * left listener must be built with exactly 0.
     */
    public final int action;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (action) {
            case 0:
                FTLeftRightDynamicLabelActionToggleMoleculeView.onLeftToggleCheckedChanged(toggleView, compoundButton, isChecked);
                return;
            default:
                FTLeftRightDynamicLabelActionToggleMoleculeView.onRightToggleCheckedChanged(toggleView, compoundButton, isChecked);
                return;
        }
    }

    public LeftRightToggleCheckedListener(FTLeftRightDynamicLabelActionToggleMoleculeView fTLeftRightDynamicLabelActionToggleMoleculeView, int i) {
        this.action = i;
        this.toggleView = fTLeftRightDynamicLabelActionToggleMoleculeView;
    }
}
