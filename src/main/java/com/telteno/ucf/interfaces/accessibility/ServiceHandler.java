/*
 * Abstract handler that receives a ServiceInfo on attach, and register, report and remove events
 * tied to a nullable string and a long id. A report also carries an Alert, a list of strings and
 * an int code.
 */
package com.telteno.ucf.interfaces.accessibility;

import com.telteno.ucf.alerts.api.Alert;
import com.telteno.ucf.interfaces.model.ServiceInfo;
import com.telteno.ucf.pedestal.interfaces.frea.FreaGroupData.Device;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class ServiceHandler {
    public abstract void attach(@NotNull ServiceInfo serviceInfo, long id);

    public abstract void register(@Nullable String value, @NotNull Device device, long id);

    public abstract void report(@Nullable String value, @NotNull Alert alert, long id, @NotNull List<String> list, int code);

    public abstract void remove(@Nullable String value, long id);
}
