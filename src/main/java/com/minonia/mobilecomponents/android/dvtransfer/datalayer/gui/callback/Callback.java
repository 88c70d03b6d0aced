/*
 * The smallest callback contract, which only reports whether the work was cancelled.
 */
package com.minonia.mobilecomponents.android.dvtransfer.datalayer.gui.callback;

public interface Callback<T> {

    boolean isCancelled();
}
