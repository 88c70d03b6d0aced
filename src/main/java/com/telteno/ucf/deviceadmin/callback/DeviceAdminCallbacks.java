/*
 * Adds no members to BaseCallback and serves only as a separate named subtype of it.
 */
package com.telteno.ucf.deviceadmin.callback;

import com.telteno.ucf.pedestal.interfaces.BaseCallback;

public interface DeviceAdminCallbacks extends BaseCallback {
}
