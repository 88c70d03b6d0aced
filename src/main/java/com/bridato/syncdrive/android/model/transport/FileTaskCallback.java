/*
 * Combines the transport callback and the GUI callback typed by T into one interface for file
 * tasks, adding no methods of its own.
 */
package com.bridato.syncdrive.android.model.transport;

import com.bridato.syncdrive.android.model.datalayer.gui.callback.CloudAppGuiCallback;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.TransportCallback;

public interface FileTaskCallback<T> extends TransportCallback, CloudAppGuiCallback<T> {
}
