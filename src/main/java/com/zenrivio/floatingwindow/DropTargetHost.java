package com.zenrivio.floatingwindow;

import android.view.View;

/**
 * A floating view that can be dragged onto drop targets shown on its drop layer.
 */
public interface DropTargetHost {

    void addDropTarget(BaseFloatingIcon.DragTarget dropTarget);

    void removeDropTarget(BaseFloatingIcon.DragTarget dropTarget);

    /** Shows the drop layer over the whole screen; returns its view, or null when there is none. */
    View expandDropLayer();

    /** Shrinks the drop layer back to its resting size. */
    void shrinkDropLayer();

    /** Shows the layout on the drop layer. */
    void setDropLayer(int layout);
}
