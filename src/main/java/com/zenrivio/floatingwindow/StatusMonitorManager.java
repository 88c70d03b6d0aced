/*
 * Process-wide registry of status monitors, keyed by the single-bit ids of the Monitor enum. Most
 * public methods take a bitmask and visit the enum values in declaration order; for example, 6
 * selects the ThreatStatusMonitor (2) and APStatusMonitor (4) entries. Monitors are created by
 * reflection, either by addMonitors or lazily by registerObserver, and are started and stopped
 * together by enableMonitors and disableMonitors. destroy disables and clears them and drops the
 * instance, so the next getInstance builds a new one. Changes to the sparse array are made while
 * synchronized on it.
 */
package com.zenrivio.floatingwindow;

import android.content.Context;
import android.util.SparseArray;

import com.zenrivio.android.logging.Logger;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 * StatusMonitorManager creates and disposes the monitors according to ids.
 *
 */
public class StatusMonitorManager {
    /**
     * Volatile for the double-checked creation in getInstance and the matching check in destroy.
     */
    private static volatile StatusMonitorManager INSTANCE;
    private Context context;
    private SparseArray<StatusMonitor> monitors =
            new SparseArray<StatusMonitor>();

    private StatusMonitorManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static StatusMonitorManager getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (StatusMonitorManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new StatusMonitorManager(context);
                }
            }
        }
        return INSTANCE;
    }

    public static void destroy() {
        if (INSTANCE != null) {
            synchronized (StatusMonitorManager.class) {
                if (INSTANCE != null) {
                    INSTANCE.disableMonitors();
                    // Monitors are disabled before the array is cleared, so each one is stopped
                    // and not just forgotten.
                    INSTANCE.resetMonitors();
                    INSTANCE = null;
                }
            }
        }
    }

    /*
     * create the monitors whose ids are set in the given mask, and put them
     * to the sparse array.
     */
    public void addMonitors(int id) {
        StatusMonitor monitor = null;

        synchronized (monitors) {
            for (Monitor mon : Monitor.values()) {
                int curId = mon.getId();
                // Bits not set in the mask are skipped; because each id is a single bit, the mask
                // can select any combination.
                if ((id & curId) == 0) {
                    continue;
                }

                // An existing monitor for this bit is kept, so repeated calls do not create
                // duplicates.
                monitor = monitors.get(curId, null);
                if (monitor != null) {
                    continue;
                }

                monitor = null;
                try {
                    monitor = mon.createMonitor(context);
                } catch (Exception e) {
                    if (Logger.isLoggable("StatusMonitorManager", 3)) {
                        Logger.error("StatusMonitorManager", " " + e);
                    }
                }

                if (monitor != null) {
                    monitors.put(curId, monitor);
                }
            }
        }

        if (Logger.isLoggable("StatusMonitorManager", 3)) {
            Logger.debug("StatusMonitorManager",
                    "addMonitor, monitors count :" + monitors.size());
        }
    }

    /**
     * Attaches the observer to each selected monitor, creating any that are missing. Returns true
     * only if a monitor was created in this call. Example: with Memory (1) present and Threat (2)
     * absent, registerObserver(3, o) attaches o to both and returns true because of the new Threat
     * monitor; a second identical call returns false.
     */
    public boolean registerObserver(int id, StatusMonitor.StatusObserver observer) {
        boolean bRet = false;
        StatusMonitor monitor = null;

        if (Logger.isLoggable("StatusMonitorManager", 3)) {
            Logger.debug("StatusMonitorManager",
                    "registerStatusObserver id :" + id);
        }

        // A null observer is rejected before any monitor is created.
        if (observer == null) {
            Logger.error("StatusMonitorManager",
                    "registerStatusObserver, invalid param");
            return bRet;
        }

        synchronized (monitors) {
            for (Monitor mon : Monitor.values()) {
                int curId = mon.getId();
                if ((id & curId) == 0) {
                    continue;
                }

                monitor = monitors.get(curId, null);
                if (monitor != null) {
                    monitor.addObserver(observer);
                } else {
                    monitor = null;
                    try {
                        monitor = mon.createMonitor(context);
                    } catch (Exception e) {
                        if (Logger.isLoggable("StatusMonitorManager", 3)) {
                            Logger.error("StatusMonitorManager", " " + e);
                        }
                    }

                    if (monitor != null) {
                        monitor.addObserver(observer);
                        // New monitors are stored but not enabled here; enable is called only by
                        // enableMonitors.
                        monitors.put(curId, monitor);
                        bRet = true;
                    }
                }
            }

            if (Logger.isLoggable("StatusMonitorManager", 3)) {
                Logger.debug("StatusMonitorManager",
                        "registerStatusObserver, monitors count :" +
                                monitors.size());
            }
        }

        return bRet;
    }

    /**
     * Removes all monitors from the sparse array without disabling them.
     */
    public void resetMonitors() {
        synchronized (monitors) {
            monitors.clear();
            if (Logger.isLoggable("StatusMonitorManager", 3)) {
                Logger.debug("StatusMonitorManager",
                        "reset, monitors count :" + monitors.size());
            }
        }

    }

    public void removeMonitors(int id) {
        synchronized (monitors) {
            for (Monitor mon : Monitor.values()) {
                int curId = mon.getId();
                if ((id & curId) == 0) {
                    continue;
                }

                StatusMonitor monitor = monitors.get(curId, null);
                if (monitor != null) {
                    // Disabled before removal so the monitor is stopped before the manager forgets
                    // it.
                    monitor.disable();
                    monitors.delete(curId);
                }
            }
        }

        if (Logger.isLoggable("StatusMonitorManager", 3)) {
            Logger.debug("StatusMonitorManager",
                    "removeMonitor, monitors count :" + monitors.size());
        }
    }

    /**
     * Returns true if at least one selected monitor existed and had the observer removed; missing
     * monitors are not created.
     */
    public boolean unregisterObserver(int id, StatusMonitor.StatusObserver observer) {
        boolean bRet = false;

        if (Logger.isLoggable("StatusMonitorManager", 3)) {
            Logger.debug("StatusMonitorManager",
                    "unRegisterStatusObserver id :" + id);
        }

        if (observer == null) {
            Logger.error("StatusMonitorManager",
                    "unRegisterStatusObserver, invalid param");
            return bRet;
        }

        synchronized (monitors) {
            for (Monitor mon : Monitor.values()) {
                int curId = mon.getId();
                if ((id & curId) == 0) {
                    continue;
                }

                StatusMonitor monitor = monitors.get(curId, null);
                if (monitor != null) {
                    monitor.removeObserver(observer);
                    bRet = true;
                }
            }

            if (Logger.isLoggable("StatusMonitorManager", 3)) {
                Logger.debug("StatusMonitorManager",
                        "unRegisterStatusObservermonitors, count :" +
                                monitors.size());
            }
        }

        return bRet;
    }

    public StatusManager.Status getStatus(int id) {
        synchronized (monitors) {
            for (Monitor mon : Monitor.values()) {
                int curId = mon.getId();
                // Unlike the other methods, this matches the id exactly rather than as a mask, so
                // getStatus(3) returns null because no single monitor has id 3.
                if (id != curId) {
                    continue;
                }

                StatusMonitor monitor = monitors.get(curId, null);
                if (monitor != null) {
                    return monitor.getStatus();
                }
            }
        }
        return null;
    }

    public void enableMonitors() {
        synchronized (monitors) {
            int cnt = monitors.size();
            // keyAt(i) followed by get(curId) yields the i-th stored monitor, in the SparseArray's
            // ascending key order.
            for (int i = 0; i < cnt; i++) {
                int curId = monitors.keyAt(i);
                StatusMonitor monitor = monitors.get(curId, null);
                if (monitor != null) {
                    monitor.enable(); // start listen in this block.
                }
            }
        }

        if (Logger.isLoggable("StatusMonitorManager", 3)) {
            Logger.debug("StatusMonitorManager",
                    "enable, monitors count :" + monitors.size());
        }
    }

    public void disableMonitors() {
        synchronized (monitors) {
            int cnt = monitors.size();
            for (int i = 0; i < cnt; i++) {
                int curId = monitors.keyAt(i);
                StatusMonitor monitor = monitors.get(curId, null);
                if (monitor != null) {
                    monitor.disable();
                }
            }
        }

        if (Logger.isLoggable("StatusMonitorManager", 3)) {
            Logger.debug("StatusMonitorManager",
                    "disable, monitors count :" + monitors.size());
        }
    }

    /**
     * Each entry pairs a single-bit id with a fully qualified StatusMonitor subclass name, which
     * is resolved once when the enum is initialized.
     */
    enum Monitor {
        APStatusMonitor(4,
                "com.zenrivio.assistant.monitor.NotableAppStatusMonitor"),
        ThreatStatusMonitor(2,
                "com.zenrivio.assistant.monitor.ThreatStatusMonitor"),
        MemoryStatusMonitor(1,
                "com.zenrivio.assistant.monitor.MemoryStatusMonitor"),
        BOStatusMonitor(8,
                "com.zenrivio.assistant.monitor.BOStatusMonitor");
        private int mId;
        private Class<? extends StatusMonitor> mClass;

        Monitor(int id, String clazz) {
            mId = id;
            try {
                this.mClass = (Class<? extends StatusMonitor>) Class.forName(clazz);
            } catch (ClassNotFoundException e) {
                Logger.debug("StatusMonitorManager",
                        "may be is proguarded!" + clazz);
            }
        }

        private StatusMonitor createMonitor(Context context)
                throws IllegalAccessException, InstantiationException,
                NoSuchMethodException, InvocationTargetException {
            // The subclass needs a public (Context, int) constructor; it receives the manager's
            // application context and this entry's bit id.
            Constructor<? extends StatusMonitor> con =
                    mClass.getConstructor(new Class[] { Context.class,
                            int.class });
            return con.newInstance(context, mId);
        }

        public int getId() {
            return mId;
        }
    }
}
