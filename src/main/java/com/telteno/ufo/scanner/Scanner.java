/*
 * Schedules scan jobs and runs them file by file, choosing a verdict for each file from local
 * checks, two result caches, a reputation query and a remote scan through mindClient. addScanTask
 * records a job in the repository, builds the matching task and enqueues it; the base class then
 * calls runJob, which hands each item to scanFile, and later onJobFinished. scanFile passes a
 * fixed chain of early exits before the network steps, then caches and reports the verdict. runJob
 * resets accumulatedTime, failureCount and sizeLimitHit per job, while the karma check state,
 * skeleton spec and scan gate persist across jobs.
 */
package com.telteno.ufo.scanner;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.RemoteCallbackList;
import android.text.TextUtils;

import com.telteno.ufo.listeners.ScanListener;

import com.telteno.ufo.FileInfo;
import com.telteno.ufo.IScanCallback;
import com.telteno.ufo.SettingsStore;
import com.telteno.ufo.analytics.ScanTelemetry;
import com.telteno.ufo.cache.CacheEntry;
import com.telteno.ufo.cache.ResultCache;
import com.telteno.ufo.service.ServiceController;
import com.telteno.ufo.contentprovider.ScanDataStore;
import com.telteno.ufo.mind.MindClient;
import com.telteno.ufo.b.ScanDelays;
import com.telteno.ufo.report.ReportSender;
import com.telteno.ufo.report.ScanReport;
import com.telteno.ufo.reputation.CachedVerdict;
import com.telteno.ufo.reputation.ReputationClient;
import com.telteno.ufo.reputation.ReputationParser;
import com.telteno.ufo.reputation.ReputationTransport;
import com.telteno.ufo.scanner.jobs.TargetedScanJob;
import com.telteno.ufo.service.ServiceConfig;
import com.telteno.ufo.service.ServiceConfigs;
import com.telteno.ufo.util.LogConfig;
import com.telteno.ufo.util.AppInfoUtils;
import com.telteno.ufo.util.Logger;
import com.telteno.ufo.apk.skeleton.SkeletonApkExtractor;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import unnamed.ComposeUtils;

public final class Scanner extends ScannerBase {
    private static final String TAG = "Scanner";
    /**
     * Time passed to each remote scan; runJob sets it to 0 for type 6 jobs and -1 for all others,
     * and only type 6 jobs add each scan's duration to it.
     */
    private long accumulatedTime;
    /**
     * Consecutive failed remote scans in the current job; once it reaches 5, later files in the
     * job skip the remote step, and runJob resets it to 0.
     */
    private int failureCount;
    /**
     * Set when a remote scan answers IDLE_SCAN_SIZE_LIMIT_EXCEEDED, which turns off the remote
     * step for the rest of the job.
     */
    private boolean sizeLimitHit = false;
    /**
     * Extraction spec for skeleton scans; runJob sets it from mindClient before a skeleton pass,
     * and scanFile falls back to a built-in spec when it is null.
     */
    private String skeletonJson = null;
    /**
     * Last outcome of the "karma"/"default" config check, refreshed only when karmaCountdown has
     * dropped below zero.
     */
    private boolean karmaReady = false;
    /**
     * Starts at -1 so the first file eligible for reputation runs the check; scanFile explains the
     * cycle.
     */
    private int karmaCountdown = -1;
    /**
     * Decides whether type 10 jobs may be created; runJob notifies it of every completed file.
     */
    private final ScanGate scanGate = new ScanGate();

    private final ScanReporter reporter;

    private final ReputationClient reputationClient;

    private final ScanTelemetry telemetry;

    private final MindClient mindClient;

    private final ServiceConfig serviceConfig;

    private ResultCache resultCache;

    /**
     * Builds the real collaborators from the shared ServiceConfigs instance and the app context;
     * the reputation transport and mindClient use that same config.
     */
    public Scanner(RemoteCallbackList<IScanCallback> remoteCallbackList, ServiceController config, ScanDataStore store) {
        this(new ScanReporter(remoteCallbackList, store), config, new ReputationClient(new ReputationTransport(ServiceConfigs.get(), new ReputationParser())), store, new ScanTelemetry(com.telteno.ufo.FsAccessibilityService.getAppContext()), new MindClient(ServiceConfigs.get()), ServiceConfigs.get());
    }

    /**
     * Only stores the collaborators; resultCache is the app-wide singleton, so entries written
     * here are shared with its other users.
     */
    private Scanner(ScanReporter reporter, ServiceController config, ReputationClient reputationClient, ScanDataStore store, ScanTelemetry telemetry, MindClient mindClient, ServiceConfig serviceConfig) {
        super(config, TAG, store);
        this.reporter = reporter;
        this.reputationClient = reputationClient;
        this.telemetry = telemetry;
        this.mindClient = mindClient;
        this.serviceConfig = serviceConfig;
        this.resultCache = ResultCache.getInstance(com.telteno.ufo.FsAccessibilityService.getAppContext());
    }

    /**
     * Checks that the "scan"/"fso_rest" profile can be required and logs the outcome; scanFile
     * uses it to gate the remote step and runJob to decide whether to fetch the skeleton spec.
     */
    private boolean checkMindConfig() {
        boolean tryConfig = tryConfig("scan", "fso_rest");
        String message = "[Scanner] MindConfig: ".concat(tryConfig ? "OK" : "Missing");
        if (message != null) {
            Logger.info("Ultralight", message);
        }
        return tryConfig;
    }

    /**
     * Returns the new job id, or 0 when nothing was queued.
     */
    private long addScanTask(int type, String path, boolean deepScan, boolean quiet, boolean urgent, List<ScanListener> list, Bundle bundle) {
        // Types 1 and 2 need a path: with a null path they fall to the final return 0 before any
        // repository write, while all other types proceed whether or not path is null.
        if (type != 2 && type != 1 || path != null) {
            // The repository assigns the id; a non-positive id means no row was created, so
            // nothing is queued.
            long id = this.repository.addJob(type, path, deepScan, urgent);
            if (id <= 0L) {
                return 0L;
            }
            String message = new StringBuilder("scnr:add JID: ").append(id).append(" JT: ").append(type).toString();
            if (message != null) {
                Logger.info("Ultralight", message);
            }
            ScanTask job;
            // Maps the numeric type to a task class; unknown types give null and the method
            // returns 0.
            switch (type) {
                case 1:
                    job = new AppInstallJob(id, path, quiet);
                    break;
                case 2:
                    job = new FileScan(id, path, deepScan, quiet, null, list);
                    break;
                case 3:
                    job = new ListScan(id, quiet);
                    break;
                case 4:
                    job = new StorageScan(id, deepScan, list);
                    break;
                case 5:
                    job = new CompositeScan(id, deepScan, list);
                    break;
                case 6:
                    job = new ShuffledScan(id);
                    break;
                case 7:
                    job = new TypedScan(id, deepScan, list);
                    break;
                case 8:
                    job = new ReverseScan(id, deepScan, list);
                    break;
                case 9:
                    job = new TargetedScanJob(id, path, deepScan, quiet, list);
                    break;
                case 10:
                    if (this.scanGate.isOpen()) {
                        job = new DatabaseScan(id, this.repository);
                        break;
                    }
                    // a closed gate creates no job
                default:
                    job = null;
                    break;
            }
            if (job == null) {
                return 0L;
            }
            // Sequence and extras are set before enqueue so the task is complete by the time the
            // runner can pick it up.
            job.setSequence(nextSequence());
            job.setExtras(bundle);
            // The installed-app refresh runs on its own thread, so it may still be running while
            // the job executes.
            if (SettingsStore.getInstance().getBoolean("ULSETT_a13")) {
                refreshPackageInfo(job);
            }
            if (SettingsStore.getInstance().getBoolean("ULSETT_a22")) {
                // The same "ULSETT_a22" flag gates cache reads and writes in scanFile; here stale
                // entries are purged before the job is queued.
                this.resultCache.purgeStale();
            }
            // Queued first, then persisted with saveJob.
            enqueue(job);
            this.repository.saveJob(job);
            return id;
        }
        return 0L;
    }

    /**
     * Called only for a final verdict: INFECTED and INFECTED_PUA map to malware or PUA with the
     * detection origin, CLEAN takes its origin from the verdict source, any other result leaves
     * category and origin untouched, and verdictSource is always copied.
     */
    private static void applyVerdict(ScanReport report, Verdicts.Verdict verdict) {
        com.telteno.ufo.FsAccessibilityService.ScanVerdict result = verdict.result;
        if (result == com.telteno.ufo.FsAccessibilityService.ScanVerdict.INFECTED) {
            report.category = ScanReport.Category.MALWARE;
            report.origin = ScanReport.Origin.CACHE_DETECTION;
        } else if (result == com.telteno.ufo.FsAccessibilityService.ScanVerdict.INFECTED_PUA) {
            report.category = ScanReport.Category.PUA;
            report.origin = ScanReport.Origin.CACHE_DETECTION;
        } else if (result == com.telteno.ufo.FsAccessibilityService.ScanVerdict.CLEAN) {
            report.category = ScanReport.Category.CLEAN;
            switch (verdict.source) {
                case NORMAL:
                    report.origin = ScanReport.Origin.CACHE_CLEAN;
                    break;
                case _101:
                    report.origin = ScanReport.Origin.CACHE_101;
                    break;
                case MIND:
                    report.origin = ScanReport.Origin.CACHE_NODETECTION;
                    break;
                default:
                    break;
            }
        }
        report.verdictSource = verdict.source;
    }

    /**
     * Prefix match including the trailing slash: "/system/app/A.apk" matches, while
     * "/systemx/A.apk" or "/data/app/A.apk" do not.
     */
    private static boolean isSystemPath(String str) {
        return str.startsWith("/system/") || str.startsWith("/data/app-private/") || str.startsWith("/system_ext/") || str.startsWith("/product/") || str.startsWith("/vendor/");
    }

    /**
     * Gives the repository's summary for an installed package, or UNKNOWN when the name is null or
     * the package manager does not know it.
     */
    private com.telteno.ufo.FsAccessibilityService.ScanVerdict packageVerdict(String packageName) {
        PackageManager packageManager = com.telteno.ufo.FsAccessibilityService.getAppContext().getPackageManager();
        if (packageName != null) {
            try {
                PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
                if (packageInfo != null) {
                    return this.repository.toPackageSummary(packageInfo);
                }
            } catch (PackageManager.NameNotFoundException e) {
                // not installed
            }
        }
        return com.telteno.ufo.FsAccessibilityService.ScanVerdict.UNKNOWN;
    }

    /**
     * For types 1, 3, 5, 6, 7 and 8 writes label, times and flags of each listed package into the
     * repository on a background thread; other types do nothing.
     */
    private void refreshPackageInfo(final Task job) {
        final int type = job.getType();
        if (type == 1 || type == 3 || type == 6 || type == 5 || type == 7 || type == 8) {
            final Scanner scanner = this;
            new Thread() {
                @Override
                public final void run() {
                    // Taken before any update so the cleanup at the end compares against the start
                    // of this pass.
                    long currentTimeMillis = System.currentTimeMillis();
                    Task scanJob = job;
                    int jobType = scanJob.getType();
                    ArrayList<String> list = new ArrayList<>();
                    List<String> packageNames = list;
                    // Type 1 contributes its single package, types 3 and 6 read their list from
                    // ListScan, and types 5, 7 and 8 from CompositeScan.
                    if (jobType == 1) {
                        list.add(((AppInstallJob) scanJob).getPackageName());
                    } else if (jobType != 3 && jobType != 6) {
                        if (jobType == 5 || jobType == 7 || jobType == 8) {
                            packageNames = ((CompositeScan) scanJob).getPackageNames();
                        }
                    } else {
                        packageNames = ((ListScan) scanJob).getPackageNames();
                    }
                    if (packageNames != null && !packageNames.isEmpty()) {
                        PackageManager packageManager = com.telteno.ufo.FsAccessibilityService.getAppContext().getPackageManager();
                        if (packageManager == null) {
                            return;
                        }
                        for (String packageName : packageNames) {
                            PackageInfo packageInfo;
                            try {
                                packageInfo = packageManager.getPackageInfo(packageName, 0);
                            } catch (PackageManager.NameNotFoundException e) {
                                // Packages removed since the list was built are skipped without
                                // error.
                                continue;
                            }
                            String publicSourceDir = packageInfo.applicationInfo.publicSourceDir;
                            String label = AppInfoUtils.getAppLabel(com.telteno.ufo.FsAccessibilityService.getAppContext().getPackageManager(), packageInfo);
                            // With no label the file name is used, e.g. "/data/app/x/base.apk"
                            // gives "base.apk".
                            if (TextUtils.isEmpty(label)) {
                                String[] parts = publicSourceDir.split("/");
                                label = parts[parts.length - 1];
                            }
                            // The later of the two times, e.g. installed at 1000 and updated at
                            // 5000 gives 5000; a never-updated app keeps its install time.
                            long lastChanged = Math.max(packageInfo.lastUpdateTime, packageInfo.firstInstallTime);
                            boolean installed = packageInfo.firstInstallTime > 0L;
                            boolean systemApp = AppInfoUtils.isSystemApp(packageInfo);
                            // ApplicationInfo.FLAG_EXTERNAL_STORAGE
                            boolean external = (packageInfo.applicationInfo.flags & 0x40000) != 0;
                            // A package with no install time that is neither flagged external nor
                            // a system app still counts as external when its source path lies
                            // under the external storage root.
                            if (!installed && !external && !systemApp) {
                                String absolutePath = Environment.getExternalStorageDirectory().getAbsolutePath();
                                if (!TextUtils.isEmpty(absolutePath) && !TextUtils.isEmpty(publicSourceDir)) {
                                    external = publicSourceDir.startsWith(absolutePath);
                                }
                            }
                            boolean fromStore = AppInfoUtils.isFromStore(com.telteno.ufo.FsAccessibilityService.getAppContext().getPackageManager(), packageInfo.packageName);
                            // The "not installed" argument is the inverse of a positive
                            // first-install time.
                            scanner.repository.updateApplicationData(publicSourceDir, packageName, label, lastChanged, systemApp, fromStore, !installed, AppInfoUtils.hasLaunchIntent(packageManager, packageName));
                        }
                        // Only these list-style types drop entries older than the pass start, so
                        // packages not refreshed above are removed through the repository's age
                        // cutoff.
                        if (type == 3 || type == 6 || type == 8) {
                            scanner.repository.deleteApplicationDataOlderThan(currentTimeMillis);
                        }
                    }
                }
            }.start();
        }
    }

    /**
     * Returns the verdict for one item and reports progress through reporter; skeleton is true
     * only for runJob's second pass after USE_SKELETON, which suppresses the start notice.
     */
    private com.telteno.ufo.FsAccessibilityService.ScanVerdict scanFile(ScanTask.Item item, ScanTask job, boolean skeleton) {
        String path = item.getPath();
        if (path == null) {
            // A missing path is reported with code 101 and yields ERROR without reaching the
            // analyzer.
            this.reporter.reportError(job, 101);
            return com.telteno.ufo.FsAccessibilityService.ScanVerdict.ERROR;
        }
        com.telteno.ufo.FsAccessibilityService.ScanVerdict defaultResult = com.telteno.ufo.FsAccessibilityService.ScanVerdict.ERROR;
        if (!skeleton) {
            this.reporter.reportFileStarted(path, job);
        }
        ScannedFile target = Verdicts.analyze(new File(path), item.getName(), job.getSource());
        // A null from the analyzer means nothing to scan, and the file is reported CLEAN.
        if (target == null) {
            this.reporter.reportResult(com.telteno.ufo.FsAccessibilityService.ScanVerdict.CLEAN, job);
            return com.telteno.ufo.FsAccessibilityService.ScanVerdict.CLEAN;
        }
        // The trigger defaults to API_CALL; only flagged jobs of types 6, 2, 1 and 7 get a
        // specific trigger.
        ScanReport.Trigger trigger = ScanReport.Trigger.API_CALL;
        if (job.isFlagged()) {
            int jobType = job.getType();
            if (jobType == 6) {
                trigger = ScanReport.Trigger.IDLE;
            } else if (jobType == 2) {
                trigger = ScanReport.Trigger.MEMCARD_INSERTED;
            } else if (jobType == 1) {
                trigger = ScanReport.Trigger.ON_INSTALL;
            } else if (jobType == 7) {
                trigger = ScanReport.Trigger.BOOT_SCAN;
            }
        }
        ScanReport report = new ScanReport(trigger);
        ScanKinds.Kind kind = target.getFileType();
        // The path whitelist is checked before the EICAR test and hashing, so a whitelisted file
        // never reaches a cache or the network.
        if (this.repository.isWhitelisted(path)) {
            this.reporter.reportResult(com.telteno.ufo.FsAccessibilityService.ScanVerdict.WHITELISTED, job);
            return com.telteno.ufo.FsAccessibilityService.ScanVerdict.WHITELISTED;
        }
        com.telteno.ufo.FsAccessibilityService.ScanVerdict result;
        FileInfo fileInfo;
        // The test file gets a fixed detection and bypasses caches, reputation, the remote scan
        // and the cache write below.
        if (kind == ScanKinds.Kind.EICAR) {
            boolean deletable = item.isDeletable();
            fileInfo = new FileInfo(path, "EICAR", deletable);
            fileInfo.addDetection("EICAR-AV-Test", 1);
            result = com.telteno.ufo.FsAccessibilityService.ScanVerdict.INFECTED;
            report.category = ScanReport.Category.MALWARE;
            report.origin = ScanReport.Origin.CACHE_DETECTION;
        } else {
            String sha1 = target.getSha1();
            // sha1Label is never null; when no hash is known the fallback text is what the cache
            // lookups and the cache write use, so the isEmpty tests below only filter an empty
            // hash.
            String sha1Label = sha1 == null ? "SHA1 unknown" : sha1;
            SettingsStore settings = SettingsStore.getInstance();
            // In the skeleton pass the target is replaced by an extracted reduced file wrapped in
            // SkeletonTarget; a failed extraction returns ERROR without a result report.
            if (skeleton) {
                if (this.skeletonJson == null) {
                    this.skeletonJson = "{\"APK\": {\"include\": [{\"file\": \"classes.dex\"},{\"file\": \"AndroidManifest.xml\"}, {\"file\": \"resources.arsc\"}, {\"dir\": \"META-INF/\"}, {\"preview\": 150000, \"dir\": \"lib/\"}, {\"dir\": \"res/\", \"preview\": 512}, {\"dir\": \"assets/\", \"preview\": 512}],\"add\": [{\"file\": \"_FS_SKELETON_FILE_\"}]}}";
                }
                File skeletonFile = SkeletonApkExtractor.extract(SkeletonTarget.sourceOf(target), this.skeletonJson);
                if (skeletonFile == null) {
                    return com.telteno.ufo.FsAccessibilityService.ScanVerdict.ERROR;
                }
                target = new SkeletonTarget(skeletonFile, target);
            }
            String scanMessage = ComposeUtils.newBuilder("[Scanner] Scanning file from path: ", path, " (", sha1Label, ") - JID: ").append(job.getJobId()).append(" - JT: ").append(job.getType()).toString();
            if (scanMessage != null) {
                Logger.info("Ultralight", scanMessage);
            }
            String appLabel;
            String packageName;
            // Only APK files carry a package name, so only they can hit the package whitelist, the
            // web-app skip and the system-package check further down.
            if (kind == ScanKinds.Kind.APK) {
                ApkInfo apkTarget = (ApkInfo) target;
                packageName = apkTarget.getPackageName();
                appLabel = apkTarget.getAppLabel();
            } else {
                if (kind == ScanKinds.Kind.ONLINE_PRECOGNIZED) {
                    report.setPrecognition(((ScanLabel) target).getLabel());
                }
                appLabel = null;
                packageName = null;
            }
            // Checked after the path whitelist; for non-APK files packageName is null at this
            // point.
            if (this.repository.isWhitelisted(packageName)) {
                this.reporter.reportResult(com.telteno.ufo.FsAccessibilityService.ScanVerdict.WHITELISTED, job);
                return com.telteno.ufo.FsAccessibilityService.ScanVerdict.WHITELISTED;
            }
            // APKs whose package names start with these two generated web-app prefixes are
            // skipped.
            if (packageName != null && (packageName.startsWith("org.chromium.webapk.a") || packageName.startsWith("com.sec.android.app.sbrowser.webapk.w"))) {
                this.reporter.reportResult(com.telteno.ufo.FsAccessibilityService.ScanVerdict.UNKNOWN_SKIPPED, job);
                return com.telteno.ufo.FsAccessibilityService.ScanVerdict.UNKNOWN_SKIPPED;
            }
            // System-partition files are skipped unless "ULSETT_a12" is set.
            if (!settings.getBoolean("ULSETT_a12") && isSystemPath(path)) {
                this.reporter.reportResult(com.telteno.ufo.FsAccessibilityService.ScanVerdict.UNKNOWN_SKIPPED, job);
                return com.telteno.ufo.FsAccessibilityService.ScanVerdict.UNKNOWN_SKIPPED;
            }
            boolean deletable = item.isDeletable();
            fileInfo = new FileInfo(path, packageName, deletable);
            fileInfo.setAppLabel(appLabel);
            // Cancellation is checked under the scanner's lock before any cache or network work.
            synchronized (this) {
                if (isStopping() || job.isCancelled()) {
                    return com.telteno.ufo.FsAccessibilityService.ScanVerdict.CANCELLED;
                }
            }
            ScanSession session = job.getSession();
            com.telteno.ufo.FsAccessibilityService.ScanVerdict localResult;
            CacheEntry knownEntry;
            // The first cache ("ULSETT_z2") only seeds localResult; a final verdict also fills the
            // report, but scanning continues.
            if (!TextUtils.isEmpty(sha1Label) && SettingsStore.getInstance().getBoolean("ULSETT_z2") && (knownEntry = this.resultCache.getEntry(sha1Label)) != null) {
                Verdicts.Verdict verdict = Verdicts.evaluate(Collections.singletonList(new CachedVerdict(knownEntry)), fileInfo);
                if (Verdicts.isFinal(verdict.result)) {
                    applyVerdict(report, verdict);
                }
                localResult = verdict.result;
            } else {
                localResult = com.telteno.ufo.FsAccessibilityService.ScanVerdict.UNKNOWN;
            }
            com.telteno.ufo.FsAccessibilityService.ScanVerdict cachedResult;
            CacheEntry cacheEntry;
            // The second cache ("ULSETT_a22") ends the scan on a hit: its verdict is reported and
            // returned, infections also go to reporter and telemetry, and the report is not sent
            // on this path.
            if (!TextUtils.isEmpty(sha1Label) && SettingsStore.getInstance().getBoolean("ULSETT_a22") && (cacheEntry = this.resultCache.getCachedEntry(sha1Label)) != null) {
                Verdicts.Verdict verdict = Verdicts.evaluate(Collections.singletonList(new CachedVerdict(cacheEntry)), fileInfo);
                if (Verdicts.isFinal(verdict.result)) {
                    applyVerdict(report, verdict);
                }
                cachedResult = verdict.result;
            } else {
                cachedResult = null;
            }
            if (cachedResult != null) {
                String cachedMessage = "[Scanner] Cached result: " + localResult + " (" + sha1Label + ")";
                if (cachedMessage != null) {
                    Logger.info("Ultralight", cachedMessage);
                }
                if (cachedResult == com.telteno.ufo.FsAccessibilityService.ScanVerdict.INFECTED || cachedResult == com.telteno.ufo.FsAccessibilityService.ScanVerdict.INFECTED_PUA) {
                    this.reporter.reportInfection(fileInfo, job);
                    ScanTelemetry telemetry = this.telemetry;
                    if (telemetry != null) {
                        telemetry.onInfection(job.getJobId(), fileInfo, target, report);
                    }
                }
                this.reporter.reportResult(cachedResult, job);
                return cachedResult;
            }
            String nonCachedMessage = "[Scanner] Non-Cached file: " + localResult + " (" + sha1Label + ")";
            if (nonCachedMessage != null) {
                Logger.info("Ultralight", nonCachedMessage);
            }
            Verdicts.Verdict.Source reputationSource;
            int source;
            // Reputation is queried only when the first cache gave no final verdict and
            // "ULSETT_z40" is on; source records the deciding step (0 none, 3 reputation, 2
            // remote) and is stored with the cache entry.
            if (!Verdicts.isFinal(localResult)) {
                if (settings.getBoolean("ULSETT_z40")) {
                    // Countdown cycle: at -1 the config is checked and the counter set to 100,
                    // then each call subtracts one, so the check runs on the 1st, 103rd, 205th
                    // call and so on, across jobs.
                    int countdown = this.karmaCountdown;
                    if (countdown < 0) {
                        this.karmaReady = tryConfig("karma", "default");
                        this.karmaCountdown = 100;
                    } else {
                        this.karmaCountdown = countdown - 1;
                    }
                    String karmaMessage = "[Scanner] KarmaConfig: ".concat(this.karmaReady ? "OK" : "Missing");
                    if (karmaMessage != null) {
                        Logger.info("Ultralight", karmaMessage);
                    }
                    if (this.karmaReady) {
                        localResult = this.reputationClient.query(target, fileInfo, session, report);
                        // The reputation client writes verdictSource into the report; it is kept
                        // here so it can be restored if the remote scan later gives no answer.
                        reputationSource = report.verdictSource;
                        this.reputationClient.fillReport(report);
                        source = 3;
                    } else {
                        reputationSource = null;
                        source = 0;
                    }
                } else {
                    reputationSource = null;
                    source = 0;
                }
                String reputationMessage = "[Scanner] Reputation result: " + localResult + " Source: Karma";
                if (reputationMessage != null) {
                    Logger.info("Ultralight", reputationMessage);
                }
                Objects.toString(localResult);
            } else {
                source = 0;
                reputationSource = null;
            }
            com.telteno.ufo.FsAccessibilityService.ScanVerdict expired = com.telteno.ufo.FsAccessibilityService.ScanVerdict.EXPIRED;
            // EXPIRED from reputation ends this file with code 102 and still sends the report;
            // runJob then stops the job.
            if (localResult == expired) {
                this.reporter.reportError(job, 102);
                ReportSender.getInstance(com.telteno.ufo.FsAccessibilityService.getAppContext()).send(report);
                return expired;
            }
            com.telteno.ufo.FsAccessibilityService.ScanVerdict noNetwork = com.telteno.ufo.FsAccessibilityService.ScanVerdict.ERROR_NO_NETWORK;
            // No network ends this file with code 104 before any remote scan; runJob then marks
            // the remaining files skipped.
            if (localResult == noNetwork) {
                this.reporter.reportError(job, 104);
                return localResult;
            }
            boolean needsScan;
            // A precognized file needs the remote step only if its label is flagged; an unflagged
            // one with no other answer becomes CLEAN.
            if (kind == ScanKinds.Kind.ONLINE_PRECOGNIZED) {
                needsScan = ((ScanLabel) target).isFlagged();
                if (!needsScan && localResult == com.telteno.ufo.FsAccessibilityService.ScanVerdict.UNKNOWN) {
                    result = com.telteno.ufo.FsAccessibilityService.ScanVerdict.CLEAN;
                } else {
                    result = localResult;
                }
            } else {
                result = localResult;
                needsScan = true;
            }
            if (needsScan) {
                // Only unresolved, failed or infected results go to the remote scan; CLEAN and
                // other verdicts pass straight through.
                switch (result) {
                    case ERROR:
                    case AUTHENTICATION_ERROR:
                    case UNKNOWN:
                    case UNKNOWN_PARTIAL:
                    case INFECTED:
                    case INFECTED_PUA: {
                        // The remote step needs "ULSETT_z1", no size-limit hit and fewer than 5
                        // consecutive failures in this job; otherwise the disabled branch below
                        // runs.
                        if (settings.getBoolean("ULSETT_z1") && !this.sizeLimitHit && this.failureCount < 5) {
                            synchronized (this) {
                                if (isStopping() || job.isCancelled()) {
                                    return com.telteno.ufo.FsAccessibilityService.ScanVerdict.CANCELLED;
                                }
                            }
                            boolean mindAvailable = checkMindConfig();
                            // Session state is reset before each remote attempt, including the
                            // failover retry below.
                            session.reset();
                            if (mindAvailable) {
                                // An INFECTED result is sent with the "orsp-fp" type, and a CLEAN
                                // answer to it replaces the detection further down; every other
                                // result uses "scan".
                                String scanType = result == com.telteno.ufo.FsAccessibilityService.ScanVerdict.INFECTED ? "orsp-fp" : "scan";
                                int failover = tryConfig("scan", "fsmind_failover") ? 1 : 0;
                                String failoverMessage = "[Scanner] FailOverConfig: ".concat(failover != 0 ? "OK" : "Missing");
                                if (failoverMessage != null) {
                                    Logger.info("Ultralight", failoverMessage);
                                }
                                boolean allowUpload = settings.getBoolean("ULSETT_a4");
                                Locale locale = Locale.ENGLISH;
                                String resultMessage = "[Scanner]: ScanResult=" + result.getLabel() + ",Failover=" + failover;
                                if (LogConfig.DEBUG) {
                                    Logger.debug("Ultralight", resultMessage);
                                }
                                this.mindClient.setFailoverEnabled(failover != 0);
                                // When failover is on but the client is not ready this only
                                // prepares it, and result keeps its earlier value unless the retry
                                // below runs; a client that used failover last time is reset first
                                // so the flag applies afresh.
                                if (failover != 0 && !this.mindClient.isReady()) {
                                    this.mindClient.prepare();
                                } else {
                                    if (this.mindClient.usedFailover() && this.mindClient.isReady()) {
                                        this.mindClient.reset();
                                        this.mindClient.setFailoverEnabled(failover != 0);
                                    }
                                    result = this.mindClient.scan(target, fileInfo, session, allowUpload, report, this.accumulatedTime, scanType);
                                    int jobType = job.getType();
                                    long scanTime = this.mindClient.getLastScanTime();
                                    // Only type 6 jobs add remote scan time, which feeds the time
                                    // argument of the next call.
                                    if (jobType == 6) {
                                        this.accumulatedTime += scanTime;
                                    }
                                    this.mindClient.fillReport(report);
                                }
                                // A scan that fell back to failover is repeated once as a plain
                                // "scan", except for types 6 and 8.
                                if (this.mindClient.usedFailover() && failover != 0 && job.getType() != 6 && job.getType() != 8) {
                                    session.reset();
                                    result = this.mindClient.scan(target, fileInfo, session, allowUpload, report, this.accumulatedTime, "scan");
                                    int jobType = job.getType();
                                    long scanTime = this.mindClient.getLastScanTime();
                                    if (jobType == 6) {
                                        this.accumulatedTime += scanTime;
                                    }
                                    this.mindClient.fillReport(report);
                                    String usedMessage = ComposeUtils.withPrefix(result.getLabel(), "[Scanner] Failover was used, ScanResult=");
                                    if (LogConfig.DEBUG) {
                                        Logger.debug("Ultralight", usedMessage);
                                    }
                                }
                            } else {
                                Logger.info("Ultralight", "[Scanner] REST not available");
                                result = com.telteno.ufo.FsAccessibilityService.ScanVerdict.ERROR;
                            }
                            result.name();
                            // Codes: 102 expired, 100 error, 104 authentication or network
                            // failure; a size-limit answer turns off the remote step for the rest
                            // of the job.
                            if (result == expired) {
                                this.reporter.reportError(job, 102);
                            } else if (result == com.telteno.ufo.FsAccessibilityService.ScanVerdict.ERROR) {
                                this.reporter.reportError(job, 100);
                            } else if (result != com.telteno.ufo.FsAccessibilityService.ScanVerdict.AUTHENTICATION_ERROR && result != noNetwork) {
                                if (result == com.telteno.ufo.FsAccessibilityService.ScanVerdict.IDLE_SCAN_SIZE_LIMIT_EXCEEDED) {
                                    this.sizeLimitHit = true;
                                }
                            } else {
                                this.reporter.reportError(job, 104);
                            }
                            // Any remote success resets the counter, so only an unbroken run of
                            // failures reaches the limit of 5.
                            if (this.mindClient.lastScanFailed()) {
                                this.failureCount++;
                            } else {
                                this.failureCount = 0;
                            }
                            // An INFECTED verdict from a cache or reputation survives a remote
                            // step that gives no answer, with the saved reputation source restored
                            // (null if reputation was not queried); any other remote verdict,
                            // including CLEAN, replaces it.
                            if (localResult == com.telteno.ufo.FsAccessibilityService.ScanVerdict.INFECTED) {
                                switch (result) {
                                    case ERROR:
                                    case EXPIRED:
                                    case AUTHENTICATION_ERROR:
                                    case ERROR_NO_NETWORK:
                                    case UNKNOWN: {
                                        // keep the reputation detection when Mind gives no answer
                                        report.verdictSource = reputationSource;
                                        String failMessage = "[Scanner] Mind fail, use reputation - JID: " + job.getJobId() + " - JT: " + job.getType();
                                        if (failMessage != null) {
                                            Logger.info("Ultralight", failMessage);
                                        }
                                        break;
                                    }
                                    case CLEAN: {
                                        String cleanMessage = "[Scanner] ORSP-FP CLEAN - JID: " + job.getJobId() + " - JT: " + job.getType();
                                        if (cleanMessage != null) {
                                            Logger.info("Ultralight", cleanMessage);
                                        }
                                        localResult = result;
                                        break;
                                    }
                                    default:
                                        localResult = result;
                                        break;
                                }
                            } else {
                                localResult = result;
                            }
                            result = localResult;
                            // Marks the remote step as the deciding source for the cache entry.
                            source = 2;
                            break;
                        }
                        // Disabled branch: the earlier result stands and only ERROR (code 100) and
                        // no network (code 104) are reported.
                        String disabledMessage = "[Scanner] Mind disabled - JID: " + job.getJobId() + " - JT: " + job.getType();
                        if (disabledMessage != null) {
                            Logger.info("Ultralight", disabledMessage);
                        }
                        if (result == com.telteno.ufo.FsAccessibilityService.ScanVerdict.ERROR) {
                            this.reporter.reportError(job, 100);
                            break;
                        }
                        if (result == noNetwork) {
                            this.reporter.reportError(job, 104);
                        }
                        break;
                    }
                    default:
                        break;
                }
            }
            // A CLEAN file on a system path becomes CLEAN_SYSTEM when the package summary for its
            // package says so.
            if (isSystemPath(target.getFile().getPath())) {
                com.telteno.ufo.FsAccessibilityService.ScanVerdict packageResult = packageVerdict(packageName);
                com.telteno.ufo.FsAccessibilityService.ScanVerdict cleanSystem = com.telteno.ufo.FsAccessibilityService.ScanVerdict.CLEAN_SYSTEM;
                if (packageResult == cleanSystem && result == com.telteno.ufo.FsAccessibilityService.ScanVerdict.CLEAN) {
                    result = cleanSystem;
                }
            }
            // Cached under sha1Label with an expiry of now plus a per-verdict delay, e.g. now 1000
            // and a delay of 500 give 1500.
            if (SettingsStore.getInstance().getBoolean("ULSETT_a22")) {
                long expiry = System.currentTimeMillis() + ScanDelays.delayFor(result);
                this.resultCache.putCached(sha1Label, result.name(), fileInfo.getDetectionName(), expiry, source);
            }
        }
        // Sent for every path that reaches here, including EICAR and skeleton results.
        ReportSender.getInstance(com.telteno.ufo.FsAccessibilityService.getAppContext()).send(report);
        switch (result) {
            case INFECTED:
            case INFECTED_PUA: {
                this.reporter.reportInfection(fileInfo, job);
                ScanTelemetry telemetry = this.telemetry;
                if (telemetry != null) {
                    telemetry.onInfection(job.getJobId(), fileInfo, target, report);
                }
                break;
            }
            default:
                break;
        }
        // USE_SKELETON is not reported as a result because runJob rescans the item in skeleton
        // mode right after.
        if (result != com.telteno.ufo.FsAccessibilityService.ScanVerdict.USE_SKELETON) {
            this.reporter.reportResult(result, job);
        }
        // A stop or cancel during the scan overrides the verdict, so runJob ends the job with code
        // 103.
        return isStopping() || job.isCancelled() ? com.telteno.ufo.FsAccessibilityService.ScanVerdict.CANCELLED : result;
    }

    /**
     * Any exception from require counts as the profile being unavailable.
     */
    private boolean tryConfig(String service, String profile) {
        try {
            this.serviceConfig.require(service, profile);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Always queues type 1, an AppInstallJob for the path, with deep scan off and no listeners;
     * this is the only entry point that passes urgent.
     */
    public final long scheduleFileScan(String path, boolean quiet, boolean urgent, Bundle bundle) {
        return addScanTask(1, path, false, quiet, urgent, null, bundle);
    }

    /**
     * Type and path go straight through; urgent is always false.
     */
    public final long scheduleScan(int type, String path, boolean deepScan, boolean quiet, List<ScanListener> list, Bundle bundle) {
        return addScanTask(type, path, deepScan, quiet, false, list, bundle);
    }

    /**
     * Passes a null path, so types 1 and 2 return 0 here.
     */
    public final long scheduleScanByType(int type, boolean deepScan, boolean quiet, List<ScanListener> list, Bundle bundle) {
        return addScanTask(type, null, deepScan, quiet, false, list, bundle);
    }

    /**
     * Releases both network clients, mindClient first.
     */
    @Override
    public final void release() {
        this.mindClient.release();
        this.reputationClient.release();
    }

    /**
     * Runs one job: prepares it, reports the start, scans each item and stops on cancel, on ERROR
     * when stopOnError is set, on expiry or on network failure.
     */
    @Override
    public final void runJob(Task scanJob) {
        ScanTask job = (ScanTask) scanJob;
        // Resets per-job state; -1 is the time argument for jobs that do not accumulate scan time.
        this.accumulatedTime = job.getType() == 6 ? 0L : -1L;
        this.sizeLimitHit = false;
        this.failureCount = 0;
        String runMessage = new StringBuilder("scnr: run JID: ").append(job.getJobId()).append(" JT: ").append(job.getType()).toString();
        if (runMessage != null) {
            Logger.info("Ultralight", runMessage);
        }
        if (!job.prepare()) {
            // A failed prepare without its own code is reported as 100.
            int resultCode = job.getErrorCode() == 0 ? 100 : job.getErrorCode();
            this.reporter.reportError(job, resultCode);
            return;
        }
        this.reporter.reportStarted(job);
        // An id of 0 ends the job right after the start report, with no telemetry and no items.
        if (job.getId() == 0L) {
            String emptyMessage = new StringBuilder("scnr: empty JID: ").append(job.getJobId()).toString();
            if (emptyMessage != null) {
                Logger.info("Ultralight", emptyMessage);
            }
            return;
        }
        ScanTelemetry telemetry = this.telemetry;
        if (telemetry != null) {
            telemetry.onJobStarted(job);
        }
        while (true) {
            ScanTask.Item item = job.nextItem();
            if (item == null) {
                break;
            }
            com.telteno.ufo.FsAccessibilityService.ScanVerdict scanResult = scanFile(item, job, false);
            // Code 103 also tells onJobFinished to skip the timestamp update.
            if (scanResult == com.telteno.ufo.FsAccessibilityService.ScanVerdict.CANCELLED) {
                job.setErrorCode(103);
                break;
            }
            // Without stopOnError an ERROR item is marked scanned and the loop goes on.
            if (scanResult == com.telteno.ufo.FsAccessibilityService.ScanVerdict.ERROR && job.stopOnError()) {
                break;
            }
            if (scanResult != com.telteno.ufo.FsAccessibilityService.ScanVerdict.EXPIRED) {
                if (scanResult != com.telteno.ufo.FsAccessibilityService.ScanVerdict.AUTHENTICATION_ERROR && scanResult != com.telteno.ufo.FsAccessibilityService.ScanVerdict.ERROR_NO_NETWORK) {
                    // After USE_SKELETON the spec is fetched from mindClient when the remote
                    // config is present (null otherwise, which makes scanFile use its built-in
                    // spec) and the item is scanned again; the second verdict is not checked.
                    if (scanResult == com.telteno.ufo.FsAccessibilityService.ScanVerdict.USE_SKELETON) {
                        this.skeletonJson = checkMindConfig() ? this.mindClient.getSkeletonConfig() : null;
                        scanFile(item, job, true);
                    }
                    // Order per item: mark in the repository, complete the item, notify the gate,
                    // then pause before the next one.
                    this.repository.markScanned(item.getPath());
                    item.markCompleted();
                    this.scanGate.onFileScanned();
                    pause();
                    continue;
                }
                // An authentication or network failure sets 104 for the whole job.
                job.setErrorCode(104);
                // the remaining files are left for a later run
                while (true) {
                    ScanTask.Item remaining = job.nextItem();
                    if (remaining == null) {
                        break;
                    }
                    remaining.getPath();
                    // Each remaining item is recorded with its path and size.
                    this.repository.markSkipped(remaining.getPath(), remaining.getSize());
                }
                break;
            }
            // EXPIRED ends the job with 102 and leaves the remaining items unmarked.
            job.setErrorCode(102);
            break;
        }
        ScanTelemetry finishedTelemetry = this.telemetry;
        if (finishedTelemetry != null) {
            finishedTelemetry.onJobFinished(job.getJobId());
        }
    }

    @Override
    public final void stop() {
        super.stop();
    }

    /**
     * Reports the finish; for types 6 and 8 that were not cancelled, the current time is stored
     * under "ULSETT_z17", even when the job ended with another error code.
     */
    @Override
    public final void onJobFinished(Task job) {
        this.reporter.reportFinished((ScanTask) job);
        int type = job.getType();
        if ((type == 6 || type == 8) && job.getErrorCode() != 103) {
            SettingsStore.getInstance().putLong("ULSETT_z17", System.currentTimeMillis());
        }
    }

    /**
     * Forwards every new job to the reporter built over the callback list.
     */
    @Override
    public final void onJobAdded(Task job) {
        this.reporter.reportAdded((ScanTask) job);
    }
}
