/*
 * Root of the callback types: lets a running operation ask whether its callback was cancelled.
 */
package com.bridato.syncdrive.android.model.datalayer.gui.callback;

public interface Callback<T> {

	public boolean isCancelled();
}
