/*
 * Removes an app flagged as a threat by uninstalling its package through PackageManager's hidden
 * deletePackage method, called by reflection. It then blocks until the system reports the result.
 * isSupported lets the action run only when this process holds DELETE_PACKAGES and the threat's
 * type is among the base class's supported types. deletePackage hands a PackageDeleteObserver to
 * the system and waits on it. isAlreadyRemoved treats a package the PackageManager cannot find as
 * gone. The threat's infected object id is used as the package name throughout.
 */
package com.zenrivio.dsf.threat.actions;

import android.content.Context;
import android.content.pm.IPackageDeleteObserver;
import android.content.pm.PackageManager;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.dsf.scan.core.Threat;

import java.lang.reflect.Method;

public class SysDeleteAppAction extends ThreatAction {
    /**
     * Receives the system's result on a binder thread and passes it to the thread waiting in
     * waitFinshed; setting finished under the observer's monitor also publishes deleted to the
     * waiter.
     */
    private final class PackageDeleteObserver extends IPackageDeleteObserver.Stub {
        private final String packageName;
        private boolean finished = false;
        private boolean deleted = false;

        public PackageDeleteObserver(String packageName) {
            this.packageName = packageName;
        }

        private void notifyFinished() {
            synchronized (this) {
                this.finished = true;
                this.notifyAll();
            }
        }

        @Override
        public void packageDeleted(String packageName, int code) {
            // Callbacks for other packages are ignored, so the waiter keeps waiting for its own
            // package.
            if (packageName.equals(this.packageName)) {
                // 1 is the fallback success code, used only if reading DELETE_SUCCEEDED by
                // reflection from the runtime PackageManager class fails.
                int delSucCode = 1;
                try {
                    delSucCode = SysDeleteAppAction.this.getContext().getPackageManager().getClass()
                            .getField("DELETE_SUCCEEDED").getInt(null);
                } catch(Exception e){ };
                deleted = (delSucCode == code);
                notifyFinished();
            }
        }

        /**
         * An overload that takes a plain success flag; it records it and wakes the waiter the same
         * way.
         */
        public void packageDeleted(boolean succeeded) {
            this.deleted = succeeded;
            notifyFinished();
        }

        public boolean waitFinshed() {
            synchronized (this) {
                // Loops so that a spurious wakeup or a swallowed interrupt goes back to waiting;
                // there is no timeout, so the call returns only after a packageDeleted call.
                while (!finished) {
                    try {
                        this.wait();
                    } catch (Exception e) {
                    }
                }
                return deleted;
            }
        }
    }


    public SysDeleteAppAction(Context context) {
        super(context);
    }

    @Override
    protected boolean isSupported(Threat threat) {
        // Passing this process's own pid and uid checks whether the app itself holds
        // DELETE_PACKAGES.
        if(PackageManager.PERMISSION_GRANTED == getContext().checkPermission("android.permission.DELETE_PACKAGES",
                android.os.Process.myPid(), android.os.Process.myUid())) {
            return super.getSupportedThreatTypes().contains(threat.getType());
        }
        return false;
    }

    @Override
    protected boolean deletePackage(Threat threat) {
        boolean ret = false;
        String packageName = threat.getInfectedObjId();
        try {
        	// deletePackage is a hidden API, so it is invoked through reflection
        	Method deleteApp = getContext().getPackageManager().getClass().getMethod(
                    "deletePackage", String.class, IPackageDeleteObserver.class, int.class);
            PackageDeleteObserver observer = new PackageDeleteObserver(packageName);
            // Flags are 0; any reflection or invocation failure is caught below and reported as
            // false.
            deleteApp.invoke(getContext().getPackageManager(), packageName, observer, 0);
            // Blocks the calling thread until the observer is notified, so on the main thread it
            // freezes the UI until the system answers.
            ret = observer.waitFinshed();
        }
        catch (Exception e) {
            Logger.debug("SysDeleteAppAction", "exception: " + e.getMessage());
            ret = false;
        }
        return ret;
    }

    @Override
    protected boolean isAlreadyRemoved(Threat threat) {
        boolean ret = false;
        try {
        	// Only the outcome matters: NameNotFoundException means the package is gone, and any
        	// other failure counts as still installed.
        	getContext().getPackageManager().getPackageInfo(threat.getInfectedObjId(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            ret = true;
        } catch (Exception e) {
            ret = false;
        }
        return ret;
    }

    /* (non-Javadoc)
     * @see com.zenrivio.dsf.threat.actions.ThreatAction#getDisplayName()
     */
    @Override
    public String getDisplayName() {
        return "Sys Delete Application";
    }

    
}
