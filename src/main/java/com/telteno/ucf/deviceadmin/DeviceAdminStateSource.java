/*
 * Reports device-admin status and permission status as StateFlows of Event values, each pairing a
 * Boolean with a PermissionState. It also offers checkPermissions, which answers a PermissionQuery
 * synchronously with a single Event that carries a list of states.
 */
package com.telteno.ucf.deviceadmin;

import com.telteno.ucf.deviceadmin.model.PermissionQuery;
import com.telteno.ucf.deviceadmin.model.PermissionState;
import com.telteno.ucf.pedestal.interfaces.event.Event;

import java.util.List;

import kotlinx.coroutines.flow.StateFlow;

import org.jetbrains.annotations.NotNull;

public interface DeviceAdminStateSource {

    @NotNull
    StateFlow<Event<Boolean, PermissionState>> adminState();

    @NotNull
    StateFlow<Event<Boolean, PermissionState>> permissionState();

    @NotNull
    Event<Boolean, List<PermissionState>> checkPermissions(@NotNull PermissionQuery query);
}
