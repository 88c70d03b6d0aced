/*
 * Default GuiCallback pieces: never cancelled, and onError returns false for every exception.
 */
package com.bridato.syncdrive.android.model.datalayer.gui.callback;

public abstract class AbstractGuiCallback<T> implements GuiCallback<T> {

	public boolean isCancelled() {
		return false;
	}

    public boolean onError(final Exception e){
        return false;
    }
}
