/*
 * Vets an app before installation by scanning its package and blocking the calling thread until
 * the verdict arrives. Once enable has registered this object with the pre-install monitor
 * capability, onAppPreInstall creates a FileScanObj, records it as pendingScan, submits it to the
 * inner McsScanCallback and waits on completionLock for up to 30 seconds. The callback stores the
 * detection in detectedObj and notifies completionLock; onAppPreInstallEnd instead expires the
 * pending scan, clears both fields and notifies. The waiting thread then reports any detection to
 * the listener and returns false to signal a threat.
 */
package app.oas;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import app.callback.FileScanner;
import com.zenrivio.android.debug.McLog;
import com.zenrivio.android.framework.Framework;
import com.zenrivio.capability.CapabilityManager;
import com.zenrivio.capability.applicationsecurity.AppPreInstallationMonitorCapability;
import com.zenrivio.dsf.scan.core.InfectedObj;
import com.zenrivio.dsf.scan.core.ScanObj;
import com.zenrivio.dsf.scan.impl.FileScanObj;
import com.zenrivio.dsf.scan.impl.McsObjectScanner;
import com.zenrivio.sdk.oas.PreInstallThreatHandler;
import com.zenrivio.vsm.impl.ActionCallback;

public final class AppPreInstallScanner extends OasScanner implements AppPreInstallationMonitorCapability.AppPreInstallationObserver {
    /**
     * Guards the enabled flag so enable and disable do not register or unregister the observer
     * concurrently.
     */
    private final Object scanLock = new Object();
    private final Object completionLock = new Object();
    private final AppPreInstallationMonitorCapability monitorCapability;
    /**
     * Identity of the scan currently awaited; results for any other ScanObj are treated as late
     * and dropped.
     */
    private FileScanObj pendingScan = null;
    private InfectedObj detectedObj = null;
    private final Context context2;
    private final AppPreInstallScanner.McsScanCallback scanner;
    private final AppPreInstallListener listener;

    @Override
    public final String getName() {
        return "OasScanAppPreInstall";
    }

    @Override
    public final void enable() {
        synchronized (this.scanLock) {
            if (this.monitorCapability != null) {
                if (!this.enabled) {
                    // If the capability reports unsupported, enabled stays false and a later
                    // enable call tries again.
                    if (!this.monitorCapability.isSupported()) {
                        return;
                    }
                    this.monitorCapability.registerObserver(this, 0);
                    this.enabled = true;
                    return;
                }
            }
        }
    }

    @Override
    public final void disable() {
        synchronized (this.scanLock) {
            if (this.monitorCapability != null) {
                if (this.enabled) {
                    if (!this.monitorCapability.isSupported()) {
                        return;
                    }
                    this.monitorCapability.unregisterObserver(this);
                    this.enabled = false;
                    return;
                }
            }
        }
    }

    /**
     * @return false if a threat was found; true otherwise, including when the scan
     *         times out, is interrupted or cannot be started
     */
    @Override
    public final boolean onAppPreInstall(String pkgName, ApplicationInfo appInfo) {
        // Locking on the scanner serializes pre-install checks, so a second package waits until
        // the first one's scan and wait have finished.
        synchronized (this.scanner) {
            // Cleared first so a detection left over from the previous package cannot block this
            // one.
            this.detectedObj = null;
            try {
                this.pendingScan = new FileScanObj(pkgName);
                this.pendingScan.setUrgency(200);
                this.scanner.scan(this.pendingScan);
                this.scanner.flush();
            } catch (NullPointerException e) {
                // A failure to build or submit the scan lets the install proceed instead of
                // blocking it.
                return true;
            }
            McLog.INSTANCE.d("OasAppPreInstallScan", "onAppPreInstall: scan started for " + pkgName);
            synchronized (this.completionLock) {
                try {
                    // Ends on a notify from onScanResult or onAppPreInstallEnd, after 30000 ms, or
                    // on an interrupt, which is swallowed; in every case the code below reads
                    // whatever detectedObj holds.
                    this.completionLock.wait(30000L);
                } catch (InterruptedException e2) {
                }
            }
            McLog.INSTANCE.d("OasAppPreInstallScan","onAppPreInstall: scan ended for " + pkgName);
            if (this.listener != null) {
                InfectedObj detected = this.detectedObj;
                if (detected != null) {
                    this.listener.onInfected(pkgName, detected, appInfo);
                }
            }
            return this.detectedObj == null;
        }
    }

    @Override
    public final void onAppPreInstallEnd(String pkgName, ApplicationInfo appInfo) {
        McLog.INSTANCE.d("OasAppPreInstallScan","onAppPreInstallEnd");
        try {
            this.pendingScan.expire();
        } catch (NullPointerException e) {
        }
        this.pendingScan = null;
        // Clearing before the notify means a thread woken here finds no detection and returns
        // true.
        this.detectedObj = null;
        synchronized (this.completionLock) {
            this.completionLock.notify();
        }
    }

    public AppPreInstallScanner(Context context, FileScanner fileScanner, AppPreInstallListener appPreInstallListener) {
        super(context, fileScanner);
        this.context2 = context.getApplicationContext();
        // The capability is looked up through the injector first and through the Framework service
        // second; if both yield null it stays null and enable and disable do nothing.
        CapabilityManager capabilityManager = ActionCallback.getInstance().getDependencyInjector().getCapabilityManager();
        AppPreInstallationMonitorCapability capability = null;
        if (capabilityManager != null) {
            capability = (AppPreInstallationMonitorCapability) capabilityManager.getCapability("mfe:AppPreInstallationMonitorCapability");
        }
        if (capability == null) {
            CapabilityManager capabilityManager2 = (CapabilityManager) Framework.getInstance(this.context2).getService("mfe:CapabilityManager");
            if (capabilityManager2 != null) {
                capability = (AppPreInstallationMonitorCapability) capabilityManager2.getCapability("mfe:AppPreInstallationMonitorCapability");
            }
        }
        this.monitorCapability = capability;
        this.listener = appPreInstallListener;
        this.scanner = new McsScanCallback(0, 0);
    }

    public interface AppPreInstallListener {
        void onInfected(String pkgName, InfectedObj obj, ApplicationInfo appInfo);
    }

    public static Context getContext(AppPreInstallScanner instance) {
        return instance.context2;
    }

    public static Object getCompletionLock(AppPreInstallScanner instance) {
        return instance.completionLock;
    }

    public static FileScanObj getPendingScan(AppPreInstallScanner instance) {
        return instance.pendingScan;
    }

    public static void setDetectedObj(AppPreInstallScanner instance, InfectedObj obj) {
        instance.detectedObj = obj;
    }

    public final class McsScanCallback extends McsObjectScanner {
        private AppPreInstallScanner owner;

        @Override
        public final void onScanResult(ScanObj scanObj, InfectedObj infectedObj) {
            // Compared by identity, so a result for a scan that was expired or replaced by a newer
            // package is ignored.
            if (scanObj != AppPreInstallScanner.getPendingScan(this.owner)) {
                McLog.INSTANCE.d("OasAppPreInstallScan","MCS: late onScanResult: " + scanObj.getDisplayName());
                return;
            }

            // Whatever arrives, including null, becomes the verdict that onAppPreInstall reads
            // after waking.
            AppPreInstallScanner.setDetectedObj(this.owner, infectedObj);

            try {
                Thread.sleep(100L);
            } catch (InterruptedException localInterruptedException) {
            }
            synchronized (AppPreInstallScanner.getCompletionLock(this.owner)) {
                McLog.INSTANCE.d("OasAppPreInstallScan","MCS: onScanResult waked: " + scanObj.getDisplayName());
                AppPreInstallScanner.getCompletionLock(this.owner).notify();
            }

            return;
        }

        public McsScanCallback(int first, int second) {
            super(AppPreInstallScanner.getContext(AppPreInstallScanner.this), 0, 0, 0);

            // The outer instance is kept so the static accessors on AppPreInstallScanner can reach
            // its private state.
            this.owner = AppPreInstallScanner.this;
            setScanType(2);
        }
    }
}
