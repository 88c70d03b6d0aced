package com.telteno.ufo.mind;

import com.telteno.ufo.FileInfo;
import com.telteno.ufo.FsAccessibilityService.ScanVerdict;
import com.telteno.ufo.c.RestClient;
import com.telteno.ufo.config.Configuration;
import com.telteno.ufo.g.MindRestQuery;
import com.telteno.ufo.report.ScanReport;
import com.telteno.ufo.scanner.ScanSession;
import com.telteno.ufo.scanner.ScannedFile;
import com.telteno.ufo.scanner.SkeletonTarget;
import com.telteno.ufo.scanner.Verdicts;
import com.telteno.ufo.service.ServiceConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The scanner's client of the Mind file scanning service ("scan" service, profile "fso_rest";
 * the failover profile "fsmind_failover" is used once the main one failed and failover is on).
 * Each file goes through a MindRestQuery: a preview request with the file's metadata, and the
 * file itself when the service asks for it. Idle scans skip files above the idle size limit.
 */
public final class MindClient {
    private final ServiceConfig config;
    private final long idleSizeLimit = Configuration.getDefault().getIdleSizeLimit();
    private volatile boolean failoverEnabled = false;
    private volatile boolean usedFailover = false;
    private volatile boolean ready = false;
    private volatile boolean lastFailed = false;
    private volatile long lastScanTime = 0;
    private volatile String skeletonConfig;
    private volatile MindRestQuery active;

    public MindClient(ServiceConfig config) {
        this.config = config;
    }

    public void setFailoverEnabled(boolean enabled) {
        failoverEnabled = enabled;
    }

    public boolean isReady() {
        return ready;
    }

    /** Makes the client ready for the next scan: the main profile is tried first again. */
    public void prepare() {
        usedFailover = false;
        ready = true;
    }

    public void reset() {
        usedFailover = false;
        ready = false;
    }

    public boolean usedFailover() {
        return usedFailover;
    }

    public boolean lastScanFailed() {
        return lastFailed;
    }

    public long getLastScanTime() {
        return lastScanTime;
    }

    /** The skeleton recipe the service asked for last, or null. */
    public String getSkeletonConfig() {
        return skeletonConfig;
    }

    /**
     * Scans the target. accumulatedTime is -1 for jobs other than idle jobs; an idle job skips
     * files larger than the idle size limit.
     */
    public ScanVerdict scan(ScannedFile target, FileInfo fileInfo, ScanSession session, boolean allowUpload,
            ScanReport report, long accumulatedTime, String scanType) {
        ready = true;
        long start = System.currentTimeMillis();
        try {
            if (accumulatedTime >= 0 && target.getFileSize() > idleSizeLimit) {
                lastFailed = false;
                return ScanVerdict.IDLE_SCAN_SIZE_LIMIT_EXCEEDED;
            }
            String profile = usedFailover ? "fsmind_failover" : "fso_rest";
            String url = config.require("scan", profile);
            MindRestQuery query = new MindRestQuery(new RestClient(url, config.headers("scan", profile), config.params("scan", profile)));
            active = query;
            session.addRequest();
            MindRestQuery.ResultCode code = query.execute(target, metadata(target, fileInfo, allowUpload, scanType));
            ScanVerdict verdict = toVerdict(code, query, fileInfo);
            boolean failed = verdict == ScanVerdict.ERROR || verdict == ScanVerdict.ERROR_NO_NETWORK;
            if (failed && failoverEnabled && !usedFailover && config.get("scan", "fsmind_failover") != null) {
                // the next scan of this file goes to the failover profile
                usedFailover = true;
            }
            lastFailed = failed;
            if (Verdicts.isFinal(verdict)) {
                report.origin = ScanReport.Origin.MIND;
                report.verdictSource = Verdicts.Verdict.Source.MIND;
                report.category = verdict == ScanVerdict.INFECTED ? ScanReport.Category.MALWARE
                        : verdict == ScanVerdict.INFECTED_PUA ? ScanReport.Category.PUA : ScanReport.Category.CLEAN;
            }
            return verdict;
        } catch (RuntimeException e) {
            lastFailed = true;
            return ScanVerdict.ERROR;
        } finally {
            active = null;
            lastScanTime = System.currentTimeMillis() - start;
        }
    }

    private static JSONObject metadata(ScannedFile target, FileInfo fileInfo, boolean allowUpload, String scanType) {
        JSONObject metadata = new JSONObject();
        try {
            metadata.put("scan_type", scanType);
            metadata.put("sha1", target instanceof SkeletonTarget ? ((SkeletonTarget) target).getOriginalSha1() : target.getSha1());
            metadata.put("skeleton", target instanceof SkeletonTarget);
            metadata.put("sha256", target.getSha256());
            metadata.put("size", target.getFileSize());
            metadata.put("file_type", String.valueOf(target.getFileType()));
            metadata.put("package_name", fileInfo.getPackageName());
            metadata.put("upload_allowed", allowUpload);
        } catch (JSONException e) {
            // the keys are fixed and the values plain, so this cannot happen
        }
        return metadata;
    }

    /**
     * The verdict of a finished query: clean and whitelisted are clean, infected is malware,
     * suspected and grayware are potentially unwanted.
     */
    private ScanVerdict toVerdict(MindRestQuery.ResultCode code, MindRestQuery query, FileInfo fileInfo) {
        switch (code) {
            case OK: {
                String result = query.getScanResult();
                if ("clean".equals(result) || "whitelisted".equals(result)) {
                    return ScanVerdict.CLEAN;
                }
                if ("infected".equals(result)) {
                    fileInfo.addDetection(query.getInfectionName(), 1);
                    return ScanVerdict.INFECTED;
                }
                if ("suspected".equals(result) || "grayware".equals(result)) {
                    fileInfo.addDetection(query.getInfectionName(), 2);
                    return ScanVerdict.INFECTED_PUA;
                }
                return ScanVerdict.UNKNOWN;
            }
            case SKELETON_APK_REQUIRED:
                skeletonConfig = query.getSkeletonRecipe();
                return ScanVerdict.USE_SKELETON;
            case IDLE_SCAN_SIZE_LIMIT_EXCEEDED:
                return ScanVerdict.IDLE_SCAN_SIZE_LIMIT_EXCEEDED;
            case EXPIRED:
                return ScanVerdict.EXPIRED;
            case CANCELLED:
                return ScanVerdict.CANCELLED;
            case CANT_CONNECT:
            case READ_TIMEOUT:
                return ScanVerdict.ERROR_NO_NETWORK;
            default:
                return ScanVerdict.ERROR;
        }
    }

    /** Adds the time of the last scan to the report. */
    public void fillReport(ScanReport report) {
        report.lookupTime = lastScanTime;
    }

    public void release() {
        MindRestQuery query = active;
        if (query != null) {
            query.cancel();
        }
        ready = false;
    }
}
