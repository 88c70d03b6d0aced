/*
 * Cancellable callback for list results whose error hook returns nothing.
 */
package com.bridato.syncdrive.android.model.datalayer.gui.callback;

public interface ListGuiCallback<T> extends Callback<T> {

	public void cancel();
	
	public void onSuccess(T item);

	public void onError(Exception ex);

}
