package com.zenrivio.floatingwindow;

/**
 * Marks an assistant view nested inside another assistant view: the parent shows and hides it
 * (onShow/onHide) and relays its relayout requests together with itself.
 */
public interface NestedAssistantView {
}
