package com.zenrivio.dsf.threat.actions;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;

import com.zenrivio.dsf.scan.core.Threat;

import java.util.List;

/**
 * Removes the infected app's device admins directly through the device policy service, without
 * the Settings screen; this works only where the app may manage device admins (a system
 * install), and otherwise fails so the user-driven {@link RemoveDeviceAdminAction} is used.
 */
public class SysRemoveDeviceAdminAction extends RemoveDeviceAdminAction {

    private static final String DESC = "Sys Remove Device Admin";

    public SysRemoveDeviceAdminAction(Context context) {
        super(context);
    }

    @Override
    public boolean preAction(Threat threat) {
        return threat != null && getSupportedContentTypes().contains(threat.getInfectedObjType());
    }

    @Override
    public boolean doAction(Threat threat) {
        String appName = threat.getInfectedObjID();
        try {
            DevicePolicyManager dpm = (DevicePolicyManager) getContext().getSystemService(Context.DEVICE_POLICY_SERVICE);
            List<ComponentName> dpmList = dpm.getActiveAdmins();
            if (dpmList != null) {
                for (ComponentName cmpName : dpmList) {
                    if (appName.equals(cmpName.getPackageName())) {
                        dpm.removeActiveAdmin(cmpName);
                    }
                }
            }
            return true;
        } catch (Exception e) {
            // Without the permission the removal throws; the result tells the caller to fall back.
            return false;
        }
    }

    @Override
    public String getDescription() {
        return DESC;
    }
}
