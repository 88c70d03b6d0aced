/*
 * Declares one query that reports whether the current work has been cancelled.
 */
package com.minonia.mobilecomponents.android.messageminder.model.datalayer.gui.endpoints;

public interface CancelHandler {
    boolean isCancelled();
}
