/*
 * Process-wide holder that initializes the scan engine once, then hands out seven named managers
 * and switches them on or off together. A state field, read and written under instanceLock, goes
 * from 0 (not started) to 1 (initializing) to 2 (ready); getManager, isEnabled and setEnabled act
 * only in state 2. initialize creates each manager through its own getInstance and registers it by
 * name with the initializer. setEnabled holds an alive lock while enabled and passes the flag to
 * the managers.
 */
package app.callback;

import android.content.Context;

import com.zenrivio.android.alivelock.AliveLock;
import com.zenrivio.android.alivelock.AliveLockManagerDelegate;
import com.zenrivio.android.debug.McLog;
import com.zenrivio.sdk.scanmgr.DeviceScanMgrImpl;
import com.zenrivio.sdk.scanmgr.McsUpdateMgrImpl;
import com.zenrivio.sdk.scanmgr.QuarantineMgrImpl;
import com.zenrivio.sdk.scanmgr.RealtimeScanMgrImpl;
import com.zenrivio.sdk.scanmgr.ThreatMgrImpl;
import com.zenrivio.sdk.scanmgr.TrustedThreatMgrImpl;
import com.zenrivio.sdk.scanwrap.VsmInitializer;

public final class VirusScanManager {

    private static VirusScanManager instance = null;
    private static Object instanceLock = new Object();
    private AliveLock aliveLock;
    private Context context;
    private com.zenrivio.sdk.scanmgr.DeviceScanMgrImpl deviceScanManager;
    private boolean enabled;
    private IgnoreManagerImpl ignoreFileManager;
    private com.zenrivio.sdk.scanmgr.McsUpdateMgrImpl mcsUpdateManager;
    private com.zenrivio.sdk.scanmgr.QuarantineMgrImpl quarantineManager;
    private com.zenrivio.sdk.scanmgr.RealtimeScanMgrImpl realtimeScanManager;
    /**
     * 0 before initialize, 1 while one thread initializes, 2 once every manager is set; guarded by
     * instanceLock.
     */
    private int state;
    private com.zenrivio.sdk.scanmgr.ThreatMgrImpl threatManager;
    private com.zenrivio.sdk.scanmgr.TrustedThreatMgrImpl trustedThreatManager;

    /**
     * Only the application context is kept; every manager stays null until initialize runs.
     */
    private VirusScanManager(Context context) {
        this.context = null;
        this.state = 0;
        this.enabled = false;
        this.deviceScanManager = null;
        this.realtimeScanManager = null;
        this.threatManager = null;
        this.trustedThreatManager = null;
        this.mcsUpdateManager = null;
        this.quarantineManager = null;
        this.ignoreFileManager = null;
        this.context = context.getApplicationContext();
    }

    public final Object getManager(String name) {
        int currentState;
        // Reading state under the lock also makes the manager fields visible to this thread, since
        // they were written before state became 2 under the same lock.
        synchronized (instanceLock) {
            currentState = state;
        }
        if (2 != currentState) {
            return null;
        }
        // Names match those passed to registerService in initialize, and an unknown name gives
        // null; a null name throws from equals.
        if (name.equals("sdk:DeviceScanMgr")) {
            return deviceScanManager;
        } else if (name.equals("sdk:RealtimeScanMgr")) {
            return realtimeScanManager;
        } else if (name.equals("sdk:ThreatMgr")) {
            return threatManager;
        } else if (name.equals("sdk:TrustedThreatMgr")) {
            return trustedThreatManager;
        } else if (name.equals("sdk:McsUpdateMgr")) {
            return mcsUpdateManager;
        } else if (name.equals("sdk:QuarantineMgr")) {
            return quarantineManager;
        } else if (name.equals("sdk:IgnoreFileMgr")) {
            return ignoreFileManager;
        } else {
            return null;
        }
    }

    /**
     * Synchronized on the class, not on instanceLock. A null context before the first creation
     * returns null, and later calls ignore the argument.
     */
    public static synchronized VirusScanManager getInstance(Context context) {
        if (instance == null) {
            if (context == null) {
                return null;
            }
            instance = new VirusScanManager(context);
        }
        return instance;
    }

    public final void initialize(VsmInitializer vsmInitializer) {
        synchronized (instanceLock) {
            int i = state;
            // State 2 returns at once. State 1 means another thread is initializing, so this one
            // waits. Only a caller that finds 0 claims the work by setting 1.
            if (i != 0) {
                if (i != 2) {
                    // 其他线程正在初始化，等待其完成
                    while (2 != state) {
                        // The loop rechecks state after each wake-up, so a spurious wake-up or an
                        // interruption, whose exception is ignored, just leads to waiting again.
                        try {
                            instanceLock.wait();
                        } catch (Exception e) {
                        }
                    }
                    return;
                }
                return;
            }
            state = 1;
        }
        // The engine is set up before any manager is created. Managers are built outside the lock,
        // so other calls that read state can proceed meanwhile and see state 1.
        vsmInitializer.initMcsEngine();
        DeviceScanMgrImpl deviceScanMgr = DeviceScanMgrImpl.getInstance(context);
        deviceScanManager = deviceScanMgr;
        vsmInitializer.registerService("sdk:DeviceScanMgr", deviceScanMgr);
        RealtimeScanMgrImpl realtimeScanMgr = RealtimeScanMgrImpl.getInstance(context);
        realtimeScanManager = realtimeScanMgr;
        vsmInitializer.registerService("sdk:RealtimeScanMgr", realtimeScanMgr);
        ThreatMgrImpl threatMgr = ThreatMgrImpl.getInstance(context);
        threatManager = threatMgr;
        vsmInitializer.registerService("sdk:ThreatMgr", threatMgr);
        TrustedThreatMgrImpl trustedThreatMgr = TrustedThreatMgrImpl.getInstance(context);
        trustedThreatManager = trustedThreatMgr;
        vsmInitializer.registerService("sdk:TrustedThreatMgr", trustedThreatMgr);
        IgnoreManagerImpl ignoreFileMgr = IgnoreManagerImpl.getInstance(context);
        ignoreFileManager = ignoreFileMgr;
        vsmInitializer.registerService("sdk:IgnoreFileMgr", ignoreFileMgr);
        McsUpdateMgrImpl mcsUpdateMgr = McsUpdateMgrImpl.getInstance(context);
        mcsUpdateManager = mcsUpdateMgr;
        vsmInitializer.registerService("sdk:McsUpdateMgr", mcsUpdateMgr);
        QuarantineMgrImpl quarantineMgr = QuarantineMgrImpl.getInstance(context);
        quarantineManager = quarantineMgr;
        vsmInitializer.registerService("sdk:QuarantineMgr", quarantineMgr);
        McLog.INSTANCE.d("VirusScanMgr", "Virus scan manager initialized.");
        // Publishing state 2 under the lock and waking every waiter releases threads parked in
        // initialize.
        synchronized (instanceLock) {
            state = 2;
            instanceLock.notifyAll();
        }
    }

    public final boolean isEnabled() {
        int currentState;
        synchronized (instanceLock) {
            currentState = state;
        }
        if (2 != currentState) {
            return false;
        }
        return enabled;
    }

    public final void setEnabled(boolean enable) {
        int currentState;
        synchronized (instanceLock) {
            currentState = state;
        }
        // Before initialization the request is dropped silently, and enabled keeps its value.
        if (2 != currentState) {
            return;
        }
        enabled = enable;
        synchronized (instanceLock) {
            // The alive lock is acquired only when none is held and released on disable, so
            // repeated calls with the same value do not stack locks.
            if (enable) {
                if (aliveLock == null) {
                    aliveLock = new AliveLockManagerDelegate(context).acquireAliveLock("VirusScanMgr");
                }
            } else if (aliveLock != null) {
                aliveLock.release(context);
                aliveLock = null;
            }
        }
        // Six managers receive the flag, all but the quarantine manager. The ignore manager
        // extends SdkComponent2, so for it false also runs onInactive and flips the shared static
        // flag.
        deviceScanManager.setActive(enable);
        realtimeScanManager.setActive(enable);
        threatManager.setActive(enable);
        trustedThreatManager.setActive(enable);
        mcsUpdateManager.setActive(enable);
        ignoreFileManager.setActive(enable);
    }
}
