package com.telteno.ufo.contentprovider;

import android.content.pm.PackageInfo;
import android.database.Cursor;

import com.telteno.ufo.FsAccessibilityService;
import com.telteno.ufo.Infection;
import com.telteno.ufo.scanner.Job;
import com.telteno.ufo.scanner.ScanJob;

import java.util.List;

/**
 * What the scanner needs from its store: jobs (t1), infections (t2), application data (t3) and
 * APK paths (t6).
 */
public interface ScanStorage {
    int closeInfectionsUnder(String path);

    int closeSystemInfections(String packageName);

    void closeResolvedInfections(ScanJob job);

    void setApplicationState(String packageName, int state);

    List<String> getOpenInfectionIds();

    int closeInfectionsForPath(String pkg);

    boolean isInfectionChecked(long id);

    void deleteApplicationDataOlderThan(long olderThan);

    long addJob(int jobType, String path, boolean recursive, boolean ignoreNonExecutables);

    void updateApplicationData(String scanId, String packageName, String name, long installTime,
            boolean systemApp, boolean installedFromPackageManager,
            boolean packageManagerCheckFailed, boolean appHasLaunchIcon);

    FsAccessibilityService.ScanVerdict toPackageSummary(PackageInfo pkgInfo);

    void updateJob(Job job);

    long addApkPath(String packageName, String codePath);

    int deleteApkPath(String packageName);

    Cursor queryAll();

    Cursor queryByPackages(List<String> packages);

    Cursor queryByPackage(String packageName);

    int setInfectionChecked(long job, boolean isChecked);

    long addInfection(Infection infection, long jobId);

    boolean isWhitelisted(String name);
}
