/*
 * Stores the scanner's state in tables reached through a JobsDatabaseHelper: jobs (t1), infections
 * (t2), per-application data (t3), directory watches (t4), whitelist entries (t5) and files left
 * to resume (t6). A job row is created by addJob, rewritten by updateJob and saveJob while it
 * runs, and on completion closeResolvedInfections closes infections that other jobs recorded. An
 * infection is open while c6 is 0 and is closed by setting c6 to 1 and c7 to 0. Many writes then
 * notify a ScanContentProvider URI, with the row id appended when one is known, so observers can
 * reload. One shared instance comes from getInstance, and its constructor closes open system
 * infections whose package is no longer installed.
 */
package com.telteno.ufo.contentprovider;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.os.BaseBundle;
import android.text.TextUtils;

import androidx.compose.material.a_2;

import com.telteno.ufo.FsAccessibilityService;
import com.telteno.ufo.scanner.PackageScanJob;
import com.telteno.ufo.scanner.ScanJob;
import com.telteno.ufo.util.JobStates;
import com.telteno.ufo.util.Logger;
import com.telteno.ufo.util.AppInfoUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements both storage interfaces over one database helper, so scanner code and result code
 * share the same rows.
 */
public class ScanDataStore implements ScanStorage, ScanResultStore {

    /**
     * Columns returned by queryByPackage and queryByPackages: the infection path (c2), the system
     * flag (c8, 1 for a system infection) and the package name (c3), in that cursor order.
     */
    private static final String[] PROJECTION = new String[]{"c2", "c8", "c3"};

    /**
     * Written only inside the synchronized getInstance; volatile so a thread reading it sees a
     * fully set reference.
     */
    private static volatile ScanDataStore instance;
    private final ContentResolver contentResolver;
    private final Uri jobsUri;
    private final Uri infectionsUri;
    private final Uri applicationDataUri;
    private final Uri directoryWatchUri;
    private final JobsDatabaseHelper database;
    /**
     * Job row count at which trimOldRecords starts deleting; with 10000 it removes the 1000 oldest
     * jobs at a time.
     */
    private long maxRows = 10000;
    /**
     * Volatile so a time set on one thread is seen by readers on others; it is only stored and
     * returned here.
     */
    private volatile long lastUpdate = 0;

    @Override
    public int closeInfectionsUnder(String path) {
        return markInfectionsRemoved(path, -1, false, null);
    }

    @Override
    public int closeSystemInfections(String packageName) {
        // A null package changes nothing and reports 0 rows.
        if (packageName == null) {
            return 0;
        }
        ContentValues values = new ContentValues();
        values.put("c6", 1);
        values.put("c7", 0);
        // Only the package's system infections (c8 = 1) are closed; file infections that merely
        // carry the package name stay open.
        int updated = database.updateEncrypted("t2", values, "c3 = ? AND c8= 1", new String[]{packageName});
        if (updated > 0) {
            // Id -1 makes the notification use the base infections URI, since several rows may
            // have changed.
            notifyInfectionsChanged(-1);
        }
        // The package's application data rows are removed even when no infection was updated.
        removeApplicationData(packageName);
        return updated;
    }

    @Override
    public void closeResolvedInfections(ScanJob job) {

        int latestError = job.getLatestError();
        // Only a job that ended with error 0 or 101 closes anything; any other error leaves every
        // infection as it is.
        if (latestError != 0 && latestError != 101) {
            return;
        }

        List<String> infectionIds = job.getInfectionIds();
        if (infectionIds == null || infectionIds.isEmpty()) {
            return;
        }
        // A list holding only "-1" is what getOpenInfectionIds returns when nothing is open, so
        // there is nothing to close.
        if (infectionIds.size() == 1 && infectionIds.get(0).equals("-1")) {
            return;
        }
        int jobType = job.getJobType();
        String baseInstallPath = job.getPath();
        long jobId = job.getJobId();
        ContentValues values = new ContentValues();
        values.put("c6", 1);
        values.put("c7", 0);
        // The first placeholder keeps rows of this job open; whereArgs receives the job id first
        // so it binds here.
        StringBuilder whereClause = new StringBuilder().append("c1").append("<>").append(" ? ");
        List<String> whereArgs = new ArrayList<>();
        whereArgs.add(String.valueOf(jobId));
        // The ids are written into the SQL as a literal IN list, not bound, so whereArgs still
        // lines up with the placeholders: job id first, then the package name for type 1.
        appendIdFilter(infectionIds, whereClause);
        // Adds a trailing slash so a prefix test cannot match a sibling directory: "/data/app"
        // becomes "/data/app/". A null path gives "", which every path starts with.
        String installPathPrefix = baseInstallPath == null ? ""
                : !baseInstallPath.endsWith("/") ? baseInstallPath.concat("/") : baseInstallPath;
        // Closes the given infections that belong to other jobs, narrowed by the job type
        switch (jobType) {
            // Types 2 and 11 close by path through markInfectionsRemoved, which adds the slash
            // itself, and include system infections.
            case 2:
            case 11:
                markInfectionsRemoved(baseInstallPath, jobId, false, job.getInfectionIds());
                return;
            // Type 1 closes only system infections of the job's package; the package name binds to
            // the second placeholder.
            case 1:
                whereClause.append(" AND c8 = 1 AND c3");
                whereClause.append(" = ? ");
                whereArgs.add(((PackageScanJob) job).getPackageName());
                break;
            // Types 3 and 6 close only system infections among the listed ids, with no path or
            // package filter.
            case 3:
            case 6:
                whereClause.append(" AND c8 = 1 ");
                break;
            // Type 4 closes file infections under the path while leaving system infections open.
            case 4:
                markInfectionsRemoved(installPathPrefix, jobId, true, job.getInfectionIds());
                return;
            // Types 5, 7 and 8 close every listed infection from other jobs, with no further
            // filter.
            case 5:
            case 7:
            case 8:
                break;
            // Any other type closes nothing: a null clause skips the update below.
            default:
                whereClause = null;
                whereArgs = null;
                break;
        }

        // Observers are notified only when at least one row changed.
        if (whereClause != null && database.updateEncrypted("t2", values, whereClause.toString(),
                whereArgs.toArray(new String[0])) > 0) {
            notifyInfectionsChanged(-1);
        }

    }

    @Override
    public void setApplicationState(String packageName, int state) {
        ContentValues values = new ContentValues();
        values.put("cad8", state);
        values.put("cad10", System.currentTimeMillis());
        String selection = "cad2 = ?";

        int updated = database.updateEncrypted("t3", values, selection, new String[]{packageName});

        if (updated > 0) {
            notifyApplicationDataForPackage(packageName);
        }
    }

    @Override
    public List<String> getOpenInfectionIds() {
        Cursor cursor = database.queryDecrypted("t2", new String[]{"_id"},
                "c6" + "=" + 0, null, null);
        List<String> ids = new ArrayList<>();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                ids.add(String.valueOf(cursor.getLong(0)));

            }
            cursor.close();
        }
        if (ids.isEmpty()) {
            ids.add("-1");
        }
        return ids;
    }


    @Override
    public int closeInfectionsForPath(String pkg) {
        if (pkg == null) {
            return 0;
        }
        ContentValues values = new ContentValues();
        values.put("c6", 1);
        values.put("c7", 0);
        String selection = "c2" + " = ? ";
        String[] selectionArgs = new String[]{pkg};

        int updated = database.updateEncrypted("t2", values, selection, selectionArgs);
        if (updated > 0) {
            notifyInfectionsChanged(-1);
        }
        return updated;
    }

    /**
     * A whitelist row may hold a path (wl1), a label (wl12) or both; every non-empty value is
     * returned in one flat list, a row's path before its label.
     */
    public List<String> getWhitelistEntries() {
        List<String> entries = new ArrayList<>();
        Cursor cursor = database.queryDecrypted("t5", null, null, null, null);
        while (cursor.moveToNext()) {
            String pkg = cursor.getString(cursor.getColumnIndexOrThrow("wl12"));
            String path = cursor.getString(cursor.getColumnIndexOrThrow("wl1"));

            if (path != null && !path.isEmpty()) {
                entries.add(path);
            }

            if (pkg != null && !pkg.isEmpty()) {
                entries.add(pkg);
            }
        }
        cursor.close();
        return entries;
    }

    public boolean removeFromWhitelist(String name) {
        // The name is compared with both columns, so a row holding it as a path or as a label is
        // deleted; true when at least one row went.
        if (database.deleteEncrypted("t5", "wl1 = ? OR wl12 = ? ", new String[]{name, name}) > 0) {
            return true;
        }
        return false;
    }

    public boolean removeDirectoryWatch(String path) {
        // Notifies the base directory-watch URI even when nothing was deleted.
        int updated = database.deleteEncrypted("t4", "wd1 = ?", new String[]{path});
        notifyDirectoryWatchChanged(-1);
        return updated > 0;
    }

    public List<String> getDirectoryWatchPaths() {
        List<String> paths = new ArrayList<>();
        String[] projection = new String[]{"wd1"};
        Cursor cursor = database.queryDecrypted("t4", projection, null, null, null);
        // An absent cursor yields an empty list rather than an error.
        if (cursor == null) {
            return paths;
        }
        try {
            while (cursor.moveToNext()) {
                paths.add(cursor.getString(cursor.getColumnIndexOrThrow("wd1")));
            }
        } finally {
            cursor.close();
        }
        return paths;
    }

    public boolean addWhitelistPackage(String path) {
        // isWhitelisted looks at both columns, so a value already stored as a label is not added
        // again as a path; false on such a duplicate or when the insert returns -1.
        if (isWhitelisted(path)) {
            return false;
        }
        ContentValues values = contentValuesOf("wl1", path);
        long id = database.insertEncrypted("t5", values);
        if (id > -1) {
            return true;
        }
        return false;
    }

    public boolean addWhitelistLabel(String label) {
        // Same duplicate rule as addWhitelistPackage, stored in the label column instead.
        if (isWhitelisted(label)) {
            return false;
        }
        ContentValues values = contentValuesOf("wl12", label);
        long id = database.insertEncrypted("t5", values);
        if (id > -1) {
            return true;
        }
        return false;
    }

    public long addDirectoryWatch(String dirpath) {
        // Unlike the whitelist, no duplicate check is made; returns the new row id or -1.
        ContentValues values = contentValuesOf("wd1", dirpath);
        long id = database.insertEncrypted("t4", values);
        if (id != -1) {
            notifyDirectoryWatchChanged(id);
        }
        return id;
    }

    /**
     * Returns the _id of the first matching job row, or -1 when none matches.
     */
    public long findActiveJobId() {
        Cursor cursor = null;
        long jobId = -1;
        try {
            // SQL AND binds tighter than OR, so this matches rows with type 10 and state 1, or any
            // row with state 0.
            cursor = database.queryDecrypted("t1", new String[]{"_id"},
                    "c1" + " = ? AND c2 = ? OR c2 = ? ", new String[]{"10", "" + 1, "" + 0}, null);
            if (cursor.moveToFirst()) {
                jobId = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return jobId;
    }

    @Override
    public boolean isInfectionChecked(long id) {
        String selection = "_id = ?";
        String[] selectionArgs = {Long.toString(id)};
        Cursor cursor = database.queryDecrypted("t2", new String[]{"c7"}, selection, selectionArgs, null);
        long isChecked = 0;

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                isChecked = cursor.getLong(0);
            }
            cursor.close();
        }
        return isChecked == 1;
    }

    @Override
    public void deleteApplicationDataOlderThan(long olderThan) {
        // Deletes application rows whose cad10 timestamp is strictly earlier than the given time.
        int deleted = database.deleteEncrypted("t3", "cad10" + " < " + "? ", new String[]{String.valueOf(olderThan)});
        if (deleted > 0) {
            notifyApplicationDataChanged(-1);
        }
    }


    @Override
    public long addJob(int jobType, String path, boolean recursive, boolean ignoreNonExecutables) {
        final long id;

        // Limit the number of records in DB
        trimOldRecords();

        ContentValues values = new ContentValues();
        values.put("c1", jobType);
        // State 0 is one of the two states resetInterruptedJobs rewrites to 3 if the job never
        // finishes.
        values.put("c2", 0);
        values.put("c3", path);
        values.put("c4", recursive);
        values.put("c10", ignoreNonExecutables ? 1 : 0);
        id = database.insertEncrypted("t1", values);

        if (id != -1) {
            notifyJobsChanged(id);
        }
        return id;
    }

    @Override
    public void updateApplicationData(String scanId, String packageName, String name, long installTime,
                                 boolean systemApp, boolean installedFromPackageManager,
                                 boolean packageManagerCheckFailed, boolean appHasLaunchIcon) {
        ContentValues values = new ContentValues();

        values.put("cad2", packageName);
        values.put("cad3", name);
        values.put("cad5", installTime);
        values.put("cad6", systemApp);
        values.put("cad7", installedFromPackageManager);
        values.put("cad9", packageManagerCheckFailed);
        values.put("cad10", System.currentTimeMillis());
        values.put("cad12", appHasLaunchIcon);

        int affected = database.updateEncrypted("t3", values, "cad1 = ?", new String[]{scanId});
        if (affected == 1) {
            notifyApplicationDataForPackage(packageName);
        } else if (affected == 0) { // No record yet, insert a new one
            // cad1 and the initial state 0 are added only for the insert, since the update's where
            // clause already fixes cad1.
            values.put("cad1", scanId);
            values.put("cad8", 0);
            long id = database.insertEncrypted("t3", values);
            // The new row is linked to its package's open system infection before observers hear
            // of it, so a reload already sees cad4.
            if (id > 0) {
                updateInfectionLinks(id);
                notifyApplicationDataChanged(id);
            }
        }
    }

    @Override
    public FsAccessibilityService.ScanVerdict toPackageSummary(PackageInfo pkgInfo) {
        String[] args = new String[1];
        String packageName = pkgInfo.packageName;
        args[0] = packageName;
        String codePath = pkgInfo.applicationInfo.publicSourceDir;
        long lastUpdateTime = pkgInfo.lastUpdateTime;
        FsAccessibilityService.ScanVerdict currentRating = FsAccessibilityService.ScanVerdict.UNKNOWN;

        long systemAppFalsePositiveLimit = 3;
        long newTestCountWithoutCheck;

        Cursor cursor = database.queryDecrypted("t3", null, "cad1 = ?", args, null);
        cursor.moveToFirst();

        if (cursor.getCount() > 0) {
            cursor.moveToFirst();

            int oldCleanQueryCountColumn = cursor.getColumnIndex("cad13");
            // The stored count plus this lookup; the row is matched by package name in cad1.
            int previousScanCount = cursor.getInt(oldCleanQueryCountColumn) + 1;
            long sinceLastUpdate = System.currentTimeMillis() - lastUpdateTime;

            // checked often enough and not updated for 30 days
            if (previousScanCount > systemAppFalsePositiveLimit && sinceLastUpdate > 2592000000L) {
                currentRating = FsAccessibilityService.ScanVerdict.CLEAN_SYSTEM;
                newTestCountWithoutCheck = 0;
            } else {
                newTestCountWithoutCheck = previousScanCount;
            }

            Locale locale = Locale.getDefault();
        } else {
            // A package with no row yet starts at a count of 1.
            newTestCountWithoutCheck = 1;
        }
        cursor.close();

        ContentValues values = new ContentValues();
        // ApplicationInfo.FLAG_EXTERNAL_STORAGE
        boolean isOnExternalStorage = (pkgInfo.applicationInfo.flags & 0x40000) != 0;
        // A first install time above 0 is taken as installed through the package manager.
        boolean isInstalledFromPackageManager = pkgInfo.firstInstallTime > 0;
        boolean isSystemApp = AppInfoUtils.isSystemApp(pkgInfo);
        boolean hasLaunchIntent = AppInfoUtils.hasLaunchIntent(FsAccessibilityService.getAppContext().getPackageManager(), pkgInfo.packageName);

        values.put("cad2", codePath);
        values.put("cad3", pkgInfo.applicationInfo.name);
        values.put("cad5", lastUpdateTime);
        values.put("cad6", isOnExternalStorage);
        values.put("cad7", isInstalledFromPackageManager);
        values.put("cad9", isSystemApp);
        values.put("cad8", 2);
        values.put("cad10", System.currentTimeMillis());
        values.put("cad12", hasLaunchIntent);
        values.put("cad1", packageName);
        values.put("cad13", newTestCountWithoutCheck);
        // Upsert keyed by package name: rewrite the row and insert only when no row matched,
        // always writing state 2 in cad8.
        int n = database.updateEncrypted("t3", values, "cad1 = ?", new String[]{packageName});
        if (n == 0) {
            database.insertEncrypted("t3", values);
        }
        return currentRating;
    }

    @Override
    public void updateJob(com.telteno.ufo.scanner.Job job) {
        if (job instanceof ScanJob) {
            ScanJob scanJob = (ScanJob) job;
            ContentValues values = new ContentValues();
            int c = JobStates.statusOf(scanJob);
            values.put("c2", c);
            values.put("c3", scanJob.getPath());
            values.put("c5", scanJob.getLatestError());
            values.put("c6", scanJob.getScannedFiles());
            values.put("c7", scanJob.getInfectionCount());
            values.put("c8", scanJob.getTotalFiles());
            BaseBundle extra = scanJob.getExtras();

            if (extra !=null ) {
                String triggerType = extra.getString("c13");
                if (triggerType !=null)
                    values.put("c13", triggerType);

                String integrityCheck = extra.getString("c14");
                if (integrityCheck !=null )
                values.put("c14", integrityCheck);

                String integrityCheckResult = extra.getString("c15");
                if (integrityCheckResult !=null)
                values.put("c15", integrityCheckResult);
            }

            if (scanJob.getJobType() == 1) {
                values.put("c9", ((PackageScanJob) scanJob).getPackageName());
            }
            // The start time is written only in status 1 and the end time only in status 2;
            // getLastJobStatus derives the duration from both and hasRecentJobs filters on the
            // start time.
            if (c == 1) {
                values.put("c11", scanJob.getStartTime());
            } else if (c == 2) {
                values.put("c12", scanJob.getEndTime());
            }

            int updated = database.updateEncrypted("t1", values,
                    "_id" + " = " + scanJob.getJobId(), null);
            // Observers hear of the change only when exactly one row was updated.
            if (updated == 1) {
                notifyJobsChanged(scanJob.getJobId());
            }
            if (updated > 1) {
                scanJob.getJobId();
            }
        }
    }

    /**
     * Saves what a queued scanner job adds to its row (t1): the trigger extras (c13 to c15). Its
     * state and counts are written by the event dispatcher while it runs.
     */
    public void saveJob(com.telteno.ufo.scanner.Task job) {
        BaseBundle extra = job instanceof com.telteno.ufo.scanner.ScanTask ? ((com.telteno.ufo.scanner.ScanTask) job).getExtras() : null;
        if (extra == null) {
            return;
        }
        ContentValues values = new ContentValues();
        // The bundle keys are the same names as the job columns they fill.
        for (String column : new String[]{"c13", "c14", "c15"}) {
            if (extra.getString(column) != null) {
                values.put(column, extra.getString(column));
            }
        }
        // When none of the three extras is set, the database is not touched.
        if (values.size() > 0 && database.updateEncrypted("t1", values, "_id = ?", new String[]{String.valueOf(job.getJobId())}) == 1) {
            notifyJobsChanged(job.getJobId());
        }
    }

    @Override
    public boolean isSuppressed(String key) {
        // A null key is never suppressed; otherwise it is suppressed when it matches a whitelist
        // path or label.
        return key != null && isWhitelisted(key);
    }

    @Override
    public String storeInfection(com.telteno.ufo.Infection infection, long jobId) {
        // Returns the row id as text, "-1" when storing failed.
        return String.valueOf(addInfection(infection, jobId));
    }

    /** The app data row (t3) is keyed by the app's file path (cad1); cad8 holds its scan state. */
    @Override
    public void updateFileStatus(String path, int status) {
        ContentValues values = new ContentValues();
        values.put("cad8", status);
        values.put("cad10", System.currentTimeMillis());
        // A null path skips the update and its notification.
        if (path != null && database.updateEncrypted("t3", values, "cad1 = ?", new String[]{path}) > 0) {
            notifyApplicationDataChanged(-1);
        }
    }

    @Override
    public void completeJob(com.telteno.ufo.scanner.ScanJobState job) {
        // Only a ScanJob closes resolved infections; any other finished job state is ignored.
        if (job instanceof ScanJob) {
            closeResolvedInfections((ScanJob) job);
        }
    }

    /** A file a job could not scan is kept (t6) for the resume job; c2 holds its size. */
    public long markSkipped(String path, long size) {
        // The size is stored as text in c2; if the path is already listed, the existing row id
        // comes back and the stored size is kept.
        return addApkPath(path, String.valueOf(size));
    }

    /** A scanned file leaves the list of files to resume. */
    public int markScanned(String path) {
        // Returns how many rows were deleted, 0 when the path was not listed.
        return deleteApkPath(path);
    }

    @Override
    public long addApkPath(String packageName, String codePath) {
        ContentValues values = new ContentValues();
        values.put("c1", packageName);
        values.put("c2", codePath);
        long id = -1;
        Cursor cursor = null;
        try {
            cursor = database.queryDecrypted("t6", null,
                    "c1" + " = ? ",
                    new String[]{packageName}, null);

            if (cursor.moveToFirst()) {
                return cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
            }
        } finally {
            cursor.close();
        }

            // Reached only when no row matched, since the early return above skips it; -1 signals
            // a failed insert.
            id = database.insertEncrypted("t6", values);

        return id;

    }

    @Override
    public int deleteApkPath(String packageName) {
        return database.deleteEncrypted("t6", "c1" + " = ?", new String[]{packageName});
    }

    @Override
    public Cursor queryAll() {
        return database.queryDecrypted("t6", new String[]{"_id", "c1", "c2"}, null, null, null);
    }

    @Override
    public Cursor queryByPackages(List<String> packages) {
        StringBuilder selection = new StringBuilder()
                .append("c6").append(" = ").append(0);
        SQLiteQueryBuilder sqlBuilder = new SQLiteQueryBuilder();

        if (packages != null && packages.size() > 0) {
            List<String> values = new ArrayList<>(packages.size());
            Iterator<String> i = packages.iterator();
            while (i.hasNext()) {
                // The names are written into the SQL text rather than passed as arguments, so each
                // one goes through database.encryptValue before it is quoted into the NOT IN
                // lists.
                values.add(database.encryptValue(i.next()));
            }
            selection.append(" AND ")
                    .append("( c2").append(" NOT IN (\"")
                    .append(TextUtils.join("\",\"", values))
                    .append("\" ) AND ")
                    .append("c3").append(" NOT IN (\"")
                    .append(TextUtils.join("\",\"", values))
                    .append("\" ))");
        }

        return database.queryDecrypted("t2", PROJECTION,
                selection.toString(), null, null);
    }

    @Override
    public Cursor queryByPackage(String packageName) {
        // Returns open infections whose path or package equals the given name; the same value
        // binds to both placeholders.
        return database.queryDecrypted("t2", PROJECTION,
                "( c2 =? OR c3 =? )" + " AND " + "c6" + " = " + 0,
                new String[]{packageName, packageName}, null);
    }

    /**
     * Exposes the shared helper, so callers write to the same database this store uses.
     */
    public JobsDatabaseHelper getDatabase() {
        return database;
    }

    /**
     * Deletes the oldest tenth of the jobs, and their closed infections, once the job table is full
     */
    private void trimOldRecords() {
        // Example: with 10000 or more jobs, diff is 1000 and the subquery picks the 1000 smallest
        // job ids.
        long recordCount = database.countRows("t1");
        if (recordCount >= maxRows) {
            long diff = maxRows / 10;
            StringBuilder recs = new StringBuilder()
                    .append("SELECT ")
                    .append("_id").append(" from ").append("t1")
                    .append(" ORDER BY ").append("_id")
                    .append(" ASC LIMIT ").append(diff);
            StringBuilder deleteQueryInfections = new StringBuilder()
                    .append("DELETE from ").append("t2")
                    .append(" WHERE " + "c6").append(" = 1") //only closed
                    .append( " AND " + "c1" +  " IN (").append(recs).append(")");

            StringBuilder deleteQueryJobs = new StringBuilder()
                    .append("DELETE from ").append("t1")
                    .append(" WHERE ").append("_id").append(" IN (")
                    .append(recs).append(")");

            try {
                // Infections go first because their delete selects job ids from t1 through the
                // same subquery; removing the jobs first would change which ids it returns. Open
                // infections of those jobs are kept, and an SQL error is swallowed so addJob still
                // inserts.
                database.execute(deleteQueryInfections.toString());
                database.execute(deleteQueryJobs.toString());
            } catch (SQLException ignored) {
                ignored.getMessage();
            }
        }
    }

    /**
     * Joins the ids into a literal IN list; a null or empty list adds nothing, so the clause is
     * not narrowed. Example: ["4","9"] appends " AND _id IN ( 4,9 ) ".
     */
    private static void appendIdFilter(List<String> ids, StringBuilder selectionBuilder) {
        if (ids != null && !ids.isEmpty()) {
            selectionBuilder.append(" AND ").append("_id").append(" IN ( ");
            selectionBuilder.append(TextUtils.join(",", ids));
            selectionBuilder.append(" ) ");
        }
    }

    /**
     * Works in two passes: selects rows of other jobs (optionally only listed ids and only
     * non-system ones), keeps in Java those whose path equals the base or starts with the
     * slash-terminated prefix, then closes exactly those ids in one update. Returns the number of
     * closed rows.
     */
    private int markInfectionsRemoved(String baseInstallPath, long jobId, boolean skipSystemInfections, List<String> prevInfections) {
        String installPathPrefix = baseInstallPath == null ? ""
                : !baseInstallPath.endsWith("/") ? baseInstallPath.concat("/") : baseInstallPath;

        ContentValues values = new ContentValues();
        values.put("c6", 1);
        values.put("c7", 0);
        StringBuilder selection = new StringBuilder();
        // With jobId -1, as passed by closeInfectionsUnder, this condition does not exclude any
        // job's rows.
        String[] args = new String[]{"" + jobId};
        selection.append("c1" + "<>" + " ? ");

        appendIdFilter(prevInfections, selection);

        // optionally leave system infections open
        if (skipSystemInfections) {
            selection.append(" AND ").append("c8").append(" = 0 ");
        }
        int updatedInfections = 0;
        Cursor cursor = null;
        try {
            cursor = database.queryDecrypted("t2", new String[]{"_id", "c2"}, selection.toString(), args, null);
            if (cursor != null) {
                StringBuilder _idCond = new StringBuilder();
                while (cursor.moveToNext()) {
                    String infectionPath = cursor.getString(1);
                    // Example: base "/mnt/x" gives prefix "/mnt/x/"; "/mnt/x" and "/mnt/x/a.apk"
                    // match, "/mnt/xy/a.apk" does not.
                    boolean isSameBase = infectionPath.equals(baseInstallPath)
                            || infectionPath.startsWith(installPathPrefix);
                    if (isSameBase) {
                        if (_idCond.length() > 0) {
                            _idCond.append(", ");
                        }
                        _idCond.append(cursor.getString(0));
                    }
                }
                // The selection is rebuilt from the collected ids alone, so the earlier job-id
                // argument is no longer bound.
                selection = new StringBuilder();
                selection.append("_id").append(" IN ( ").append(_idCond).append(")");
                updatedInfections = database.updateEncrypted("t2", values, selection.toString(), null);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Notifies the base infections URI, as several rows may have closed.
        if (updatedInfections > 0) {
            Uri uri = infectionsUri;
            if (contentResolver != null) {
                contentResolver.notifyChange(uri, null);
            }
        }
        return updatedInfections;
    }

    // Links an application data row to the open system infection of its package
    private void updateInfectionLinks(long applicationDataId) {
        // Sets the new row's cad4 to the id of an open system infection whose package c3 equals
        // the row's cad1; the EXISTS clause leaves cad4 unchanged when there is none. An SQL error
        // is ignored, so updateApplicationData still notifies.
        StringBuilder update = a_2.t(applicationDataId,
                "UPDATE t3 set cad4 = ( SELECT t2._id FROM t2, t3 WHERE t2.c3 = t3.cad1 AND t2.c6 = 0 AND c8 = 1 AND t3._id = ",
                " )  WHERE EXISTS ( SELECT * from t2 , t3 WHERE t2.c3 = t3.cad1 AND t2.c6 = 0 AND c8 = 1 AND t3._id = ")
                .append(applicationDataId).append(" ) ");
        try {
            database.execute(update.toString());
        } catch (SQLiteException ignored) {
        }
    }

    @Override
    public int setInfectionChecked(long job, boolean isChecked) {
        ContentValues content = new ContentValues();
        content.put("c7", isChecked ? 1 : 0);
        int updated = database.updateEncrypted("t2", content, "_id = ? ", new String[]{String.valueOf(job)});
        if (updated > 0) {
            notifyInfectionsChanged(job);
        }
        return updated;
    }

    @Override
    public long addInfection(com.telteno.ufo.Infection infection, long jobId) {
        Cursor cursor = null;
        long infectionId = -1;
        // Read only when a row was found; the default never reaches the comparison.
        int storedCategory = 1;
        boolean createNew = true;
        try {
            if (infection.isSystemInfection()) {
                cursor = database.queryDecrypted("t2", null,
                        "c3" + "= ? AND " + "c8" + "= " + 1,
                        new String[]{infection.getPackageName()}, null);
            } else {
                cursor = database.queryDecrypted("t2", null,
                        "c2" + "=?", new String[]{infection.getPath()}, null);
            }
        } catch (SQLiteException e) {
            e.getMessage();
        }

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                infectionId = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
                storedCategory = cursor.getInt(cursor.getColumnIndexOrThrow("c5"));
            }
            cursor.close();
        }

        ContentValues values = new ContentValues();

        values.put("c1", jobId);
        values.put("c2", infection.getPath());
        values.put("c3", infection.getPackageName());
        values.put("c4", infection.getName());
        values.put("c5", infection.getCategory());
        // The rewrite omits c7, so an updated row keeps its checked flag.
        values.put("c6", 0); // new
        values.put("c8", infection.isSystemInfection() ? 1 : 0);
        if (infectionId >= 0) {
            if (storedCategory != infection.getCategory()) {
                // category changed: replace the old row
                database.deleteEncrypted("t2", "_id" + "=?", new String[]{"" + infectionId});
            } else {
                createNew = false;

                int updated = database.updateEncrypted("t2", values,
                        "_id" + "=?",
                        new String[]{"" + infectionId});
                // Any update count other than 1 marks failure with -1, which skips the
                // notifications below.
                if (updated != 1) {
                    infectionId = -1;
                }
            }
        }

        if (createNew) {
            infectionId = database.insertEncrypted("t2", values);
        }

        if (infectionId != -1) {
            // An infection already checked (c7 = 1) notifies nothing and does not relink
            // application data.
            if (!isInfectionChecked(infectionId)) {
                notifyInfectionsChanged(infectionId);
                if (infection.isSystemInfection()) {
                    String packageName = infection.getPath();
                    ContentValues applicationDataChanges = new ContentValues();
                    // Points the application row matched by cad2 at this infection and refreshes
                    // its cad10 timestamp.
                    applicationDataChanges.put("cad4", infectionId); // scan_infections._id
                    applicationDataChanges.put("cad10", System.currentTimeMillis());
                    String appDataSelection = "cad2" + " = ?";
                    String[] selectionArgs = new String[]{packageName};

                    if (database.updateEncrypted("t3", applicationDataChanges, appDataSelection, selectionArgs) > 0) {
                        notifyApplicationDataForPackage(packageName);
                    }
                }
            }
        }
        return infectionId;
    }

    @Override
    public boolean isWhitelisted(String name) {
        // A null name is never whitelisted; otherwise true when any row holds it as a path or a
        // label.
        if (name == null) {
            return false;
        }
        Cursor c = database.queryDecrypted("t5", null,
                "wl1" + " = ?  OR " + "wl12" + " = ? ",
                new String[]{name, name}, null);
        if (c == null) {
            return false;
        }
        boolean inWhiteList = c.getCount() > 0;
        c.close();
        return inWhiteList;
    }

    /**
     * Checks whether a job of the given type started within the given time span
     **/
    public boolean hasRecentJobs(int jobType, long timeSpan) {
        Cursor cursor = null;
        try {
            timeSpan = System.currentTimeMillis() - timeSpan;
            cursor = database.queryDecrypted("t1", null,
                    "c1"+ " = ? AND " + "c11" + " > ?",
                    new String[]{String.valueOf(jobType), String.valueOf(timeSpan)}, null);
            return cursor.getCount() > 0;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Builds a JSON summary of the last row the unordered job query returns; with no rows, or no
     * cursor, the result is "{}".
     */
    public String getLastJobStatus() {
        JSONObject uds = new JSONObject();
        Cursor cursor = database.queryDecrypted("t1", null, null, null, null);
        if (cursor == null) {
            return uds.toString();
        }
        try {
            if (!cursor.moveToLast()) {
                return uds.toString();
            }
            long start = cursor.getLong(cursor.getColumnIndexOrThrow("c11"));
            long stop = cursor.getLong(cursor.getColumnIndexOrThrow("c12"));

            // The duration is 0 unless both start and end times were recorded.
            long duration = stop != 0 && start != 0 ? stop - start : 0;

            int jobtype = cursor.getInt(cursor.getColumnIndexOrThrow("c1"));
            int job_status = cursor.getInt(cursor.getColumnIndexOrThrow("c2"));
            int stopped_on_error = cursor.getInt(cursor.getColumnIndexOrThrow("c4"));
            int latest_error = cursor.getInt(cursor.getColumnIndexOrThrow("c5"));
            int scanned_files = cursor.getInt(cursor.getColumnIndexOrThrow("c6"));
            int total_files = cursor.getInt(cursor.getColumnIndexOrThrow("c8"));
            int infection_count = cursor.getInt(cursor.getColumnIndexOrThrow("c7"));

            uds.put("jobtype", jobtype);
            uds.put("scan_status", job_status);
            uds.put("stopped_on_error", stopped_on_error);
            uds.put("latest_error", latest_error);
            uds.put("scan_duration", duration);
            uds.put("scanned_files", scanned_files);
            uds.put("total_files", total_files);
            uds.put("infection_count", infection_count);
            uds.put("start_time", start);

        } catch (JSONException e) {
        } finally {
            cursor.close();
        }
        return uds.toString();
    }

    /**
     * Marks every job still in state 0 or 1 as state 3 with error 100, notifies the base jobs URI
     * and logs how many were changed.
     */
    public void resetInterruptedJobs() {
        ContentValues values = new ContentValues();
        values.put("c2", 3); // Interrupted
        values.put("c5", 100);
        int n = database.updateEncrypted("t1", values, "c2 = " + "1"
                + " OR " + "c2" + " = 0", null);
        if (n > 0) {
            notifyJobsChanged(-1);

            Locale origin = Locale.US;

            Logger.log("Ultralight", n + " jobs were not completed properly last time service was running.");
        }
    }


    /**
     * A positive id is appended to the base URI, so id 12 notifies base/12; 0 or -1 notifies the
     * base URI.
     */
    private void notifyApplicationDataChanged(long id) {
        Uri uri = applicationDataUri;

        if (contentResolver != null) {
            if (id > 0) {
                uri = Uri.withAppendedPath(applicationDataUri, String.valueOf(id));
            }
            contentResolver.notifyChange(uri, null);
        }
    }

    /**
     * Notifies only the first application row whose cad2 matches; with no match nothing is
     * notified.
     */
    private void notifyApplicationDataForPackage(String packageName) {
        Cursor cursor = null;
        try {
            String selection = "cad2" + " = ?";
            cursor = database.queryDecrypted("t3",
                    new String[]{"_id"}, selection, new String[]{packageName}, null);

            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    long id = cursor.getLong(0);
                    Uri uri = applicationDataUri;
                    if (contentResolver != null) {
                        if (id > 0) {
                            uri = Uri.withAppendedPath(uri, String.valueOf(id));
                        }
                        contentResolver.notifyChange(uri, null);
                    }
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Deletes each application row keyed by cad1 one at a time, notifying every deleted row's own
     * URI.
     */
    private void removeApplicationData(String packageName) {
        Cursor cursor = null;
        try {
            cursor = database.queryDecrypted("t3", new String[]{"_id"},
                    "cad1" + "= ?", new String[]{packageName}, null);

            if (cursor != null) {
                while (cursor.moveToNext()) {
                    long id = cursor.getLong(0);

                    if (database.deleteEncrypted("t3", "_id" + " = ?", new String[]{String.valueOf(id)}) > 0) {
                        Uri uri = applicationDataUri;
                        if (contentResolver != null) {
                            if (id > 0) {
                                uri = Uri.withAppendedPath(uri, String.valueOf(id));
                            }
                            contentResolver.notifyChange(uri, null);
                        }
                    }
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Same URI rule as the other notify methods: a positive id is appended, otherwise the base
     * infections URI is used.
     */
    private void notifyInfectionsChanged(long id) {
        Uri uri = infectionsUri;

        if (contentResolver != null) {
            if (id > 0) {
                uri = Uri.withAppendedPath(uri, String.valueOf(id));
            }
            contentResolver.notifyChange(uri, null);
        }
    }

    /**
     * A positive id notifies that job's URI; -1, as used by resetInterruptedJobs, notifies the
     * base jobs URI.
     */
    private void notifyJobsChanged(long id) {
        Uri uri = jobsUri;

        if (contentResolver != null) {
            if (id > 0) {
                uri = Uri.withAppendedPath(uri, String.valueOf(id));
            }
            contentResolver.notifyChange(uri, null);
        }
    }

    /**
     * A positive id notifies that watch's URI; -1 notifies the base directory-watch URI.
     */
    private void notifyDirectoryWatchChanged(long id) {
        Uri uri = directoryWatchUri;
        if (contentResolver != null) {
            if (id > 0) {
                uri = Uri.withAppendedPath(uri, String.valueOf(id));
            }
            contentResolver.notifyChange(uri, null);
        }
    }

    /**
     * The lock makes sure only one instance, and so one JobsDatabaseHelper, is ever created. The given
     * context is kept only through the instance's content resolver and URIs.
     */
    /** Records when the service's data was last updated. */
    public void setLastUpdate(long time) {
        // Only stored here; nothing in this class reads it except getLastUpdate.
        lastUpdate = time;
    }

    public long getLastUpdate() {
        return lastUpdate;
    }

    /**
     * Builds a single-column row, used by the whitelist and directory-watch inserts.
     */
    private static ContentValues contentValuesOf(String key, String value) {
        ContentValues values = new ContentValues();
        values.put(key, value);
        return values;
    }

    /**
     * The first call creates the helper and the store; later calls return that store and ignore
     * the context passed.
     */
    public static synchronized ScanDataStore getInstance(Context context) {
        if (instance == null) {
            JobsDatabaseHelper db = new JobsDatabaseHelper(context);
            instance = new ScanDataStore(context, db);
        }
        return instance;
    }

    /**
     * Takes the content URIs from ScanContentProvider, then sweeps open system infections before
     * returning.
     */
    private ScanDataStore(Context context, JobsDatabaseHelper dbh) {
        this.database = dbh;
        jobsUri = ScanContentProvider.getJobsUri(context);
        infectionsUri = ScanContentProvider.getInfectionsUri(context);
        applicationDataUri = ScanContentProvider.getApplicationDataUri(context);
        directoryWatchUri = ScanContentProvider.getDirectoryWatchUri(context);
        contentResolver = context.getContentResolver();

        String selection = "c6" + " = " + 0 +  " AND " + "c8"+ "= " + 1;

        Cursor cursor = dbh.queryDecrypted("t2", new String[]{"_id", "c3"}, selection, null, null);

        if (cursor != null) {
            ContentValues values = new ContentValues();
            values.put("c6", 1);
            values.put("c7", 0);
            PackageManager pm = context.getPackageManager();
            // The same single-id selection is reused for each row the cursor yields.
            StringBuilder whereBuilder = new StringBuilder("_id=?");
            while (cursor.moveToNext()) {
                String packageName = cursor.getString(1); // c3 = package Name
                try {
                    // getPackageInfo throws NameNotFoundException for a package that is not
                    // installed, which sends that row into the close branch.
                    pm.getPackageInfo(packageName, 0);
                } catch (PackageManager.NameNotFoundException e) {
                    // Package is no longer installed: close its open system infection
                    if (dbh.updateEncrypted("t2", values, whereBuilder.toString(), new String[]{cursor.getString(0)}) > 0) {

                        long id = cursor.getLong(0); // _id
                        Uri uri = infectionsUri;
                        if (contentResolver != null) {
                            if (id > 0) {
                                uri = Uri.withAppendedPath(uri, String.valueOf(id));
                            }
                            contentResolver.notifyChange(uri, null);
                        }
                        // Also removes the package's application rows, keyed by the package name
                        // in cad1.
                        removeApplicationData(cursor.getString(1)); // c3
                    }
                }
            }
            cursor.close();
        }
    }
}
