package com.zenrivio.modes.dragdrop;

/**
 * A view that takes dropped items from the drag controller.
 */
public interface DropTarget {

    boolean acceptDrop(int x, int y, int xOffset, int yOffset, DragView dragView, Object dragInfo);

    void onDrop(int x, int y, int xOffset, int yOffset, DragView dragView, Object dragInfo);
}
