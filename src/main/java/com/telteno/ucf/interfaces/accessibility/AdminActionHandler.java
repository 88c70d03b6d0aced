/*
 * Abstract handler for a disable request that carries a string value and a DisableListener, with
 * reset and release hooks for subclasses.
 */
package com.telteno.ucf.interfaces.accessibility;

import com.telteno.ucf.accessibility.core.DisableListener;

import org.jetbrains.annotations.NotNull;

public abstract class AdminActionHandler {
    public abstract void handleDisable(@NotNull String value, @NotNull DisableListener disableListener);

    public abstract void reset();

    public abstract void release();
}
