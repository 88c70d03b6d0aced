/*
 * Extends EventSource with commands for a bound service: several enable overloads that accept a
 * handler or callback, plus disable, register, sync, notification display, a list check, nullable
 * count and id lookups, and unbind. Methods declaring Android's RemoteException require callers to
 * catch or declare it.
 */
package com.telteno.ucf.interfaces.accessibility;

import android.app.Notification;
import android.os.RemoteException;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ServiceActions extends EventSource {
    void enable(@NotNull AdminActionHandler adminActionHandler) throws RemoteException;

    void enable(@NotNull DeviceCallback deviceCallback);

    void enable(@NotNull ActionCallback actionCallback, boolean enabled);

    void enable();

    void enable(boolean enabled) throws RemoteException;

    void disable() throws RemoteException;

    void register();

    void sync() throws RemoteException;

    void showNotification(@NotNull Notification notification, int id);

    @Nullable
    Boolean check(@NotNull List<String> list);

    @Nullable
    Long count() throws RemoteException;

    @Nullable
    Long findId(@Nullable String value) throws RemoteException;

    void unbind();
}
