/*
 * Marker subtype of Callback that declares no methods of its own.
 */
package com.telteno.ucf.personaldata.listener;

import com.telteno.ucf.pedestal.interfaces.Callback;

public interface DataCleanupListener extends Callback {
}
