package com.zenrivio.mcs.android;

import android.content.pm.PackageInfo;

import com.zenrivio.mcs.McsException;
import com.zenrivio.mcs.McsParameter;
import com.zenrivio.mcs.McsProperty;
import com.zenrivio.mcs.McsScanBase;

/**
 * Scan session on an Android engine instance; adds tasks for files and for installed
 * applications, which are scanned through their package file.
 */
public class McsScan extends McsScanBase {

    private final Mcs mMcs;

    public McsScan(Mcs mcs, McsParameter[] parameters, McsProperty.Set props, Callback cb) throws McsException {
        super(mcs, parameters, props, cb);
        mMcs = mcs;
    }

    /**
     * Scans one file by its path.
     */
    public static class FileTask extends FileTaskBase {
        public FileTask(McsScanBase scan, String path, McsParameter[] parameters, McsProperty.Set props,
                        Object note) throws McsException {
            super(scan, path, parameters, props, note);
        }
    }

    /**
     * Scans an installed application, named by its package, through its package file.
     */
    public static class ApplicationTask extends FileTaskBase {

        private final String mPackageName;

        public ApplicationTask(McsScan scan, String packageName, McsParameter[] parameters,
                               McsProperty.Set props, Object note) throws McsException {
            super(scan, packagePath(scan, packageName), parameters, props, note);
            mPackageName = packageName;
        }

        public String getPackageName() {
            return mPackageName;
        }

        private static String packagePath(McsScan scan, String packageName) throws McsException {
            if (scan == null) {
                throw new McsException(0, 6);
            }
            PackageInfo info = scan.mMcs.GetPackageInfo(packageName);
            if (info.applicationInfo == null || info.applicationInfo.sourceDir == null) {
                throw new McsException(0, 6, "Invalid Android package name is given");
            }
            return info.applicationInfo.sourceDir;
        }
    }
}
