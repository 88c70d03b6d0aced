package com.zenrivio.vsm.sdk;

import android.content.Context;

import app.callback.IgnoreManager;
import app.callback.QuarantineManager2;
import app.callback.VirusScanManager;

import java.util.HashMap;

/**
 * Hands out the scan engine's managers by service name ("sdk:ThreatMgr", "sdk:TrustedThreatMgr",
 * "sdk:QuarantineMgr", "sdk:IgnoreFileMgr", "sdk:DeviceScanMgr", ...). The managers come from the engine's
 * VirusScanManager; the threat, trusted, quarantine and ignore-file managers are handed out in the form this
 * package's screens use. Before the engine is ready every name gives null.
 */
public final class SdkRegistry {

    private static SdkRegistry instance = null;

    private final Context appContext;
    private final HashMap<String, Object> wrappers = new HashMap<String, Object>();

    private SdkRegistry(Context context) {
        appContext = context.getApplicationContext();
    }

    public static synchronized SdkRegistry getInstance(Context context) {
        if (instance == null) {
            instance = new SdkRegistry(context);
        }
        return instance;
    }

    public static SdkRegistry from(Context context) {
        return getInstance(context);
    }

    /** The manager registered under the name, or null when there is none (yet). */
    public synchronized Object getService(String name) {
        VirusScanManager engine = VirusScanManager.getInstance(appContext);
        Object manager = engine != null ? engine.getManager(name) : null;
        if (manager == null) {
            return null;
        }
        Object wrapper = wrappers.get(name);
        if (wrapper == null) {
            if ("sdk:ThreatMgr".equals(name)) {
                wrapper = new ThreatManager(com.zenrivio.dsf.threat.ThreatManager.getInstance());
            } else if ("sdk:TrustedThreatMgr".equals(name)) {
                wrapper = new TrustedThreatManager((app.callback.TrustedThreatManager) manager);
            } else if ("sdk:QuarantineMgr".equals(name)) {
                wrapper = new QuarantineManager((QuarantineManager2) manager);
            } else if ("sdk:IgnoreFileMgr".equals(name)) {
                wrapper = new IgnoreFileManager((IgnoreManager) manager);
            } else if ("sdk:DeviceScanMgr".equals(name) && manager instanceof app.callback.ScanManager) {
                wrapper = new ScanManager(appContext, (app.callback.ScanManager) manager);
            } else if ("sdk:McsUpdateMgr".equals(name) && manager instanceof app.callback.UpdateManager) {
                wrapper = new McsUpdateManager(appContext, (app.callback.UpdateManager) manager);
            } else {
                return manager;
            }
            wrappers.put(name, wrapper);
        }
        return wrapper;
    }

    public Object get(String name) {
        return getService(name);
    }

    public Object getSdk(String name) {
        return getService(name);
    }

    public Object getObject(String name) {
        return getService(name);
    }

    public Object getManager(String name) {
        return getService(name);
    }
}
