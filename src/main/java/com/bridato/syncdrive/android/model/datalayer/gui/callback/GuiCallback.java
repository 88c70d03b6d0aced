/*
 * Callback for one result of type T; unlike the list form, onError returns a boolean to the
 * caller.
 */
package com.bridato.syncdrive.android.model.datalayer.gui.callback;

public interface GuiCallback<T> extends Callback<T> {

    public void onSuccess(T item);

    public boolean onError(Exception ex);

}
