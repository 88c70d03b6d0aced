/*
 * Do-nothing GuiCallback: ignores results, returns false from onError and is never cancelled.
 */
package com.bridato.syncdrive.android.model.datalayer.gui.callback;

public class SimpleGuiCallback<T> implements GuiCallback<T> {

	public void onSuccess(T obj) {

	}

	public boolean onError(Exception ex) {
        return false;
	}

	public boolean isCancelled() {
		return false;
	}

}
