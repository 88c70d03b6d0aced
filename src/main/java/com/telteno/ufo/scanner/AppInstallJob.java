package com.telteno.ufo.scanner;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.File;

/**
 * Job type 1: the scan of one installed (or just installed) package. The target is the package's
 * file, or its package name, whose file is then looked up.
 */
public final class AppInstallJob extends ScanTask {
    private final String target;
    private String packageName;
    private String path;
    private boolean handedOut = false;

    public AppInstallJob(long jid, String target, boolean quiet) {
        super(jid, target, false, quiet, null);
        this.target = target;
    }

    @Override
    public int getJobType() {
        return 1;
    }

    /** The package name, once prepare has found it (null for a file that is no package). */
    public synchronized String getPackageName() {
        if (path == null) {
            resolve();
        }
        return packageName;
    }

    private void resolve() {
        Context context = com.telteno.ufo.FsAccessibilityService.getAppContext();
        PackageManager pm = context != null ? context.getPackageManager() : null;
        if (target != null && new File(target).isFile()) {
            path = target;
            if (pm != null) {
                PackageInfo info = pm.getPackageArchiveInfo(target, 0);
                packageName = info != null ? info.packageName : null;
            }
            return;
        }
        packageName = target;
        if (pm != null && target != null) {
            try {
                path = pm.getApplicationInfo(target, 0).publicSourceDir;
            } catch (PackageManager.NameNotFoundException e) {
                path = null;
            }
        }
    }

    @Override
    public synchronized boolean prepare() {
        resolve();
        if (path == null) {
            // error code 101 marks a target that could not be opened
            setErrorCode(101);
            return false;
        }
        setId(1);
        return true;
    }

    @Override
    public synchronized Item nextItem() {
        if (handedOut || path == null) {
            return null;
        }
        handedOut = true;
        Item item = new Item();
        item.setName(packageName);
        item.setPath(path);
        return item;
    }

    @Override
    public void close() {
        markClosed();
    }
}
