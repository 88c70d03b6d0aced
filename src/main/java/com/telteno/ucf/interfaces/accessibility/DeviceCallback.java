/*
 * Abstract device callbacks that subclasses implement, each taking a long id as its last argument.
 * State, password changes, a status int, and register, disable and enable events keyed by a
 * nullable string each arrive through their own method.
 */
package com.telteno.ucf.interfaces.accessibility;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class DeviceCallback {
    public abstract void applyState(@NotNull DeviceState deviceState, long id);

    public abstract void applyPasswordChange(@NotNull PasswordChange passwordChange, @NotNull ServiceInfo serviceInfo, long id);

    public abstract void updatePassword(@NotNull PasswordChange passwordChange, long id);

    public abstract void setStatus(int status, long id);

    public abstract void registerDevice(@Nullable String value, @NotNull Device device, long id);

    public abstract void disableDevice(@Nullable String value, long id);

    public abstract void enableDevice(@Nullable String value, long id);
}
