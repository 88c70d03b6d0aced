/*
 * Adapts the MCS scan engine to the ObjectScanner interface, so callers can run local, cloud and
 * cave scans through one object. scan() records the object in the shared mWorkload set, has
 * attachTokens attach the observer, weight, engine parameters and properties chosen from the
 * current flags, and then hands the object to the engine. The engine reports back through the
 * anonymous ScanObserver. The observer drops any object no longer in the workload, attaches
 * unknown, cloud-error and app-hash tokens, turns detections into an InfectedObj and passes it to
 * the ScanCB. The enable and set methods only take effect on objects scanned after they are
 * called, because attachTokens reads the flags at scan time.
 */
package com.zenrivio.dsf.scan.impl;

import android.content.Context;
import android.text.TextUtils;

import androidx.camera.camera2.internal.a_2;

import com.zenrivio.android.attributes.Attributes;
import com.zenrivio.android.attributes.AttributesManagerDelegate;
import com.zenrivio.android.debug.McLog;
import com.zenrivio.dsf.common.ContentType;
import com.zenrivio.dsf.deltaappscan.DeltaAppScan;
import com.zenrivio.dsf.deltaappscan.ScannedAppInfo;
import com.zenrivio.dsf.scan.core.InfectedObj;
import com.zenrivio.dsf.scan.core.ObjectScanner;
import com.zenrivio.dsf.scan.core.ScanObj;
import com.zenrivio.dsf.scan.core.Threat;
import com.zenrivio.mcs.McsParameter;
import com.zenrivio.mcs.McsProperty;
import com.zenrivio.mcs.McsScanBase.Detection;
import com.zenrivio.mcs.McsScanBase.ElementProfile;
import com.zenrivio.mcs.McsScanBase.Result;
import com.zenrivio.mcs.McsScanBase.ScanProfile;
import com.zenrivio.mcs.McsScanBase.ScannerProfile;
import com.zenrivio.mcs.McsScanBase.Task;
import com.zenrivio.mcs.McsScanBase.ThreatInfo;
import com.zenrivio.mcs.android.McsScan.ApplicationTask;
import com.zenrivio.mcs.engine.McsScanEngine;
import com.zenrivio.mcs.engine.McsScanEngine.ScanObserver;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

import unnamed.ComposeUtils;
import outlined.StringConcat;

public class McsObjectScanner implements ObjectScanner {
    /**
     * Scan type codes for setScanType; attachTokens only passes a non-zero type to the engine, so
     * SCANTYPE_NONE sends no type parameter at all.
     */
    public static final int SCANTYPE_NONE = 0;
    public static final int SCANTYPE_ODS = 1;
    public static final int SCANTYPE_OAS = 2;
    public static final int SCANTYPE_SCHEDULE = 3;
    public static final int SCANTYPE_INITIAL = 4;
    public static final int SCANTYPE_QUICK = 5;
    public static final int SCANTYPE_WIDGET = 6;
    public static final int SCANTYPE_AUTO = 7;

    /**
     * Both constructors pass this to setScanHttpTimeout, and setTimeoutVal can replace it later.
     */
    public static final int MCS_CLOUD_TIMEOUT_DEFAULT = 50;

    /**
     * Key of the token holding the app hash that the observer resolves through getAppHash.
     */
    public static final String SCAN_TOKEN_APP_APPHash = "McsObjectScanner.MCAppHash";

    /**
     * Numeric rating codes produced by parseRatingInMCResponse from the one-letter ratings below;
     * a rating letter that none of them matches maps to RATING_UNKNOWN.
     */
    private static final String RATING_HIGH = "4"; //high
    private static final String RATING_MIDDLE = "3"; // Med
    private static final String RATING_LOW = "2"; // low
    private static final String RATING_GOOD = "1"; // good
    private static final String RATING_UNKNOWN = "0";

    private static final String MC_RATING_HIGH = "H";
    private static final String MC_RATING_MIDDLE = "M";
    private static final String MC_RATING_LOW = "L";
    private static final String MC_RATING_GOOD = "G";

    /**
     * Path prefixes that attachTokens checks on URI objects to tag them with the system APK type
     * property.
     */
    private static final String PATH_VENDOR = "/vendor/";
    private static final String PATH_OEM = "/oem/";
    private static final String PATH_SYSTEM = "/system/";

    /**
     * Token keys the observer attaches to each finished object, for the callback to read.
     */
    public static final String CLOUD_SCAN_TOKEN_FailCode = "CloudAppScanner.FailCode";
    public static final String SCAN_TOKEN_ObjectUnknown = "McsObjectScanner.Unknown";
    public static final String SCAN_TOKEN_CloudUnknown = "CloudAppScanner.Unknown";
    public static final String DETECTED_OBJ = "McsObjectScanner.Detected.Obj";

    /**
     * RESULT_APP_UNKNOWN is compared with the number parsed from the response's app.result field
     * to decide the unknown tokens.
     */
    public static final int RESULT_URL_UNKNOWN = 100;
    public static final int RESULT_APP_UNKNOWN = 200;
    /**
     * Attribute group and keys read by the Context constructor and the static getters, with
     * defaults of 0 for the DAT weight and priority and MCS_CLOUD_WEIGHT_DEFAULT for the cloud
     * weight.
     */
    private static final String ATTRIBUTE_PATH = "com.zenrivio.vsm";
    private static final String ATTRIBUTE_MCS_DAT_WEIGHT = "mcs_weight";
    private static final String ATTRIBUTE_MCS_CLOUD_WEIGHT = "cloud_weight";
    private static final String ATTRIBUTE_MCS_PRIORITY = "mcs_priority";
    private static final int MCS_CLOUD_WEIGHT_DEFAULT = 10;
    /**
     * RESULT_INVALID is what parseResultInMCResponse returns for an empty, malformed or
     * non-numeric response.
     */
    public static final int RESULT_NEW = 0;
    public static final int RESULT_NOCHANGE = 1;
    public static final int RESULT_INVALID = -1;
    private static final String APK_EXTENSION = "apk";
    private static final String TAG = "McsObjectScanner";

    private static final String sScannerName = "MCS-based Scanner";

    /**
     * detection2Threat gives detections from scanner ID 4 the cloud weight and all others the DAT
     * weight, while attachTokens sends the cloud weight whenever cloud scanning is on.
     */
    private final int mDATWeight;
    private final int mCloudWeight;
    private final int mPriority;
    private final List<String> mSupportedContentTypes;
    private final McsScanEngine mEngine;
    private final DeltaAppScan mDeltaScan;
    private final McsPendingScanMgr mPendingMgr;
    /**
     * Objects handed to the engine whose result has not arrived yet. Every access synchronizes on
     * the set itself. Because it is a set, adding the same object twice still leaves one entry,
     * which the first finished callback removes.
     */
    private final Set<ScanObj> mWorkload;
    /**
     * May be null; every use below checks it first.
     */
    protected ScanCB mScanCB;
    /**
     * Scan switches read by attachTokens and scan() for each new object; all start enabled.
     */
    private boolean mLocalScan;
    private boolean mCloudScan;
    private boolean mCaveScan;
    private boolean mCloudLookupCache;
    private int mScanType;
    /**
     * Engine callback that turns each engine result into tokens, threats and ScanCB calls.
     */
    private final ScanObserver mScanObserver = new ScanObserver() {
        @Override
        public final void finished(ScanObj request, Result result, String response) {
            // An object that is missing from the workload, because abort cleared the set or a
            // result already arrived, is dropped here with no tokens and no callbacks. The pending
            // manager is told only when the last in-flight object finishes.
            synchronized (McsObjectScanner.this.mWorkload) {
                if (!McsObjectScanner.this.mWorkload.remove(request)) {
                    return;
                }
                if (McsObjectScanner.this.mWorkload.isEmpty()) {
                    McsObjectScanner.this.mPendingMgr.notifyScanFinished();
                }
            }
            // Removes the keys attachTokens attached. A later scan re-attaches all of them except
            // EnableDeltaScan, which is only set when local scanning is on, so without this a
            // rescan could carry a stale delta-scan flag.
            request.detachToken("McsScanEngine.EnableDeltaScan");
            request.detachToken("McsScanEngine.McsProperties");
            request.detachToken("McsScanEngine.McsParameters");
            request.detachToken("McsScanEngine.ScanCB");
            Task task = null;
            Detection[] detections = null;
            if (null != result) {
                task = result.getTask();
                detections = result.getDetections();
            }
            // Only app objects, or URIs ending in .apk, get the cloud unknown and cloud
            // failure-code tokens.
            if (request instanceof AppScanObj || McsObjectScanner.isFileAPK(request.getURI())) {
                int parseRet = -1;
                // With no cloud response, the object counts as unknown unless some detection has
                // purpose bit 0 clear and type 9. For example, detections of types 1 and 9, both
                // with purpose 0, give known (false).
                if (null == response) {
                    boolean unknown = true;
                    if (null != detections && detections.length > 0) {
                        for (Detection d : detections) {
                            if (0 == (d.getPurpose() & 1) &&
                                    9 == d.getType()) {
                                unknown = false;
                                break;
                            }
                        }
                    }

                    request.attachToken(SCAN_TOKEN_ObjectUnknown, unknown);
                    request.attachToken(SCAN_TOKEN_CloudUnknown, unknown);
                } else {
                    // With a response, unknown holds only when app.result parses to 200. A parse
                    // failure gives -1 and so counts as known.
                    parseRet = parseResultInMCResponse(response);
                    boolean unknown = (RESULT_APP_UNKNOWN == parseRet);
                    request.attachToken(SCAN_TOKEN_CloudUnknown, unknown);
                    request.attachToken(SCAN_TOKEN_ObjectUnknown, unknown);
                }
                // Cloud error token
                int errorCode = 0;
                // The error code comes from the first scanner profile with ID 4, and stays 0 when
                // there is no result, no profile list or no such profile.
                if (result != null) {
                    ScannerProfile[] info = result.getScannerProfiles();
                    if (info != null) {
                        for (ScannerProfile scannerProfile : info) {
                            if (4 == scannerProfile
                                    .getScannerID()) {
                                errorCode = scannerProfile.getError();
                                break;
                            }
                        }
                    }
                }
                McLog.INSTANCE.d(McsObjectScanner.TAG, ComposeUtils.concatIntString(errorCode, "attachCloudErrorToken errorCode:"));
                request.attachToken(CLOUD_SCAN_TOKEN_FailCode, errorCode);
            } else if (null == detections || 0 == detections.length) {
                request.attachToken(SCAN_TOKEN_ObjectUnknown, true);
            }
            // The hash is attached only when non-empty, but a non-null empty hash would still be
            // copied into threat metadata below.
            String appHash = getAppHash(task, request);
            if (!TextUtils.isEmpty(appHash)) {
                request.attachToken(SCAN_TOKEN_APP_APPHash, appHash);
            }
            InfectedObj objInfected = null;
            // Two passes: first count the detections with purpose bit 0 clear and a type other
            // than 9, then fill an array of that size. For example, three detections where one has
            // purpose 1 and one has type 9 give a count of 1.
            if (null != detections && 0 < detections.length) {
                // The rating is parsed once and shared by every threat; a null response gives a
                // null rating, so no rating metadata is added.
                String ratingText = parseRatingInMCResponse(response);
                int threatCount = 0;
                for (Detection d : detections) {
                    if (0 == (d.getPurpose() & 1) &&
                            9 != d.getType()) {
                        threatCount++;
                    }
                }

                if (0 != threatCount) {
                    Threat[] infects = new Threat[threatCount];
                    threatCount = 0;
                    Threat obj;
                    for (int i = 0; i < detections.length; ++i) {
                        if (0 == (detections[i].getPurpose() & 1) &&
                                9 != detections[i].getType()) {
                            obj = detection2Threat(request, detections[i]);
                            if (null != obj) {
                                if (null != response) {
                                    obj.putMeta("ThreatMeta.MCResponseJSON", response);
                                }
                                if (null != ratingText) {
                                    obj.putMeta("ThreatMeta.MCRepRating", ratingText);
                                }
                                if (null != appHash) {
                                    obj.putMeta("ThreatMeta.MCAppHash", appHash);
                                }
                                infects[threatCount++] = obj;
                            }
                        }
                    }
                    // The array is trimmed when detection2Threat returned null for some entries.
                    // The InfectedObj takes the first threat's weight, which is the cloud weight
                    // or the DAT weight depending on that detection's scanner ID.
                    if (0 < threatCount) {
                        if (infects.length != threatCount) {
                            Threat[] newInfects = new Threat[threatCount];
                            System.arraycopy(infects, 0, newInfects, 0, threatCount);
                            infects = newInfects;
                        }
                        objInfected = InfectedObj
                                .create(request, infects, infects[0].getWeight());
                    }
                }
            }
            // The subclass hook runs before ScanCB.finished, which always receives true here, even
            // when objInfected is null.
            McsObjectScanner.this.onScanResult(request, objInfected);
            if (mScanCB != null) {
                mScanCB.finished(McsObjectScanner.this, request, objInfected, true);
            }
            // A second, unfiltered pass over every detection, including purpose-bit and type-9
            // ones. detection2Threat returns null for type 9, so those slots hold null, and the
            // object uses getWeight(), which is the DAT weight.
            Detection[] allInfects = (null != result) ? result.getDetections() : null;
            InfectedObj allInfectedObj = null;
            if (null != allInfects && 0 < allInfects.length) {
                Threat[] infects = new Threat[allInfects.length];
                for (int i = 0; i < allInfects.length; ++i) {
                    infects[i] = detection2Threat(request, allInfects[i]);
                }
                allInfectedObj = InfectedObj.create(request, infects, McsObjectScanner.this.getWeight());
            }
            // Element profiles come from the scanner profile with ID 2; the loop does not break,
            // so the last match wins.
            if (mScanCB != null) {
                ElementProfile[] mEtp = null;
                if (null != result) {
                    ScannerProfile[] etps = result.getScannerProfiles();
                    if (null != etps) {
                        for (ScannerProfile p : etps) {
                            if (p.getScannerID() == 2) {
                                mEtp = p.getElementProfiles();
                            }
                        }
                    }
                }
                ProfileObj[] profileObjs = null;
                // Each element profile becomes one ProfileObj that wraps a signature profile built
                // from each of its scan profile IDs.
                if (null != mEtp && 0 < mEtp.length) {
                    profileObjs = new ProfileObj[mEtp.length];
                    for (int i = 0; i < mEtp.length; i++) {
                        ScanProfile[] scps = mEtp[i].getScanProfiles();
                        ProfileObj.SignatureProfileObj[] sigProfileObjs =
                                new ProfileObj.SignatureProfileObj[scps.length];
                        for (int j = 0; j < scps.length; j++) {
                            sigProfileObjs[j] =
                                    ProfileObj.SignatureProfileObj.create(scps[j].getID());
                        }
                        profileObjs[i] = ProfileObj.create(sigProfileObjs);
                    }
                }
                DetectedObj mDetectedObj =
                        DetectedObj.create(allInfectedObj, profileObjs);
                // Reports through ScanCB only when the unfiltered object has at least one threat;
                // otherwise no DETECTED_OBJ token is attached. When allInfectedObj is null,
                // getInfect returns null and the report is skipped.
                if (mDetectedObj.getInfect() != null &&
                        mDetectedObj.getInfect().getThreats() != null &&
                        mDetectedObj.getInfect().getThreats().length > 0) {
                    request.attachToken(DETECTED_OBJ, mDetectedObj);
                    mScanCB.report(McsObjectScanner.this, request);
                }
            }
        }

        @Override
        public final void scanning(ScanObj request, String objName, long scanProgress) {
            if (null != mScanCB) {
                mScanCB.scanning(McsObjectScanner.this, request, objName, scanProgress);
            }
        }
    };

    /**
     * Weights and priority come straight from the caller. The engine is obtained through
     * McsScanEngine.getInstance, and its HTTP timeout is set on every construction.
     */
    public McsObjectScanner(Context ctx, int defaultWeight, int cloudWeight, int priority) {
        mScanCB = null;
        mWorkload = new HashSet<>();
        mSupportedContentTypes = new LinkedList<>();
        mLocalScan = true;
        mCloudScan = true;
        mCaveScan = true;
        mCloudLookupCache = true;
        mScanType = 0;
        mDATWeight = defaultWeight;
        mCloudWeight = cloudWeight;
        mPriority = priority;
        mSupportedContentTypes.addAll(ContentType.getAllTypeStrings());
        mEngine = McsScanEngine.getInstance();
        mDeltaScan = DeltaAppScan.getInstance(ctx);
        mEngine.setScanHttpTimeout(MCS_CLOUD_TIMEOUT_DEFAULT);
        mPendingMgr = McsPendingScanMgr.getInstance(ctx);
    }

    /**
     * Same setup, but the weights and priority are read from the attribute group, with the same
     * defaults that the static getters use.
     */
    public McsObjectScanner(Context ctx) {
        mScanCB = null;
        mWorkload = new HashSet<>();
        mSupportedContentTypes = new LinkedList<>();
        mLocalScan = true;
        mCloudScan = true;
        mCaveScan = true;
        mCloudLookupCache = true;
        mScanType = 0;
        AttributesManagerDelegate attrib = new AttributesManagerDelegate(ctx);
        Attributes mAttributes = attrib.getAttributes(ATTRIBUTE_PATH);
        mDATWeight = mAttributes.getInt(ATTRIBUTE_MCS_DAT_WEIGHT, 0);
        mCloudWeight = mAttributes.getInt(ATTRIBUTE_MCS_CLOUD_WEIGHT, MCS_CLOUD_WEIGHT_DEFAULT);
        mPriority = mAttributes.getInt(ATTRIBUTE_MCS_PRIORITY, 0);
        mSupportedContentTypes.addAll(ContentType.getAllTypeStrings());
        mEngine = McsScanEngine.getInstance();
        mDeltaScan = DeltaAppScan.getInstance(ctx);
        mEngine.setScanHttpTimeout(MCS_CLOUD_TIMEOUT_DEFAULT);
        mPendingMgr = McsPendingScanMgr.getInstance(ctx);
    }

    /**
     * Reads the same attribute that the Context constructor stores as mCloudWeight, without
     * building a scanner.
     */
    public static int getDefaultCloudWeight(Context ctx) {
        AttributesManagerDelegate attrib = new AttributesManagerDelegate(ctx);
        Attributes mAttributes = attrib.getAttributes(ATTRIBUTE_PATH);
        return mAttributes.getInt(ATTRIBUTE_MCS_CLOUD_WEIGHT, MCS_CLOUD_WEIGHT_DEFAULT);
    }

    public static int getDefaultWeight(Context ctx) {
        AttributesManagerDelegate attrib = new AttributesManagerDelegate(ctx);
        Attributes mAttributes = attrib.getAttributes(ATTRIBUTE_PATH);
        return mAttributes.getInt(ATTRIBUTE_MCS_DAT_WEIGHT, 0);
    }

    /**
     * Compares the text after the last dot, ignoring case. For example, "/sdcard/App.APK" gives
     * "APK", so true; "/x/a.apk.bak" gives "bak", so false; and "/dir.v/file" gives "v/file", so
     * false.
     */
    public static boolean isFileAPK(String uri) {
        if (!TextUtils.isEmpty(uri) && uri.contains(".")) {
            int index = uri.lastIndexOf(".");
            return uri.substring(index + 1).equalsIgnoreCase(APK_EXTENSION);
        }
        return false;
    }

    /**
     * Case-insensitive prefix test of the detection name against "android/<type string>.". A null
     * detection, or an empty or null name, gives false.
     */
    public static boolean isSpecialTypeChecked(Threat.Type type, Detection detection) {
        if (null != detection) {
            String name = detection.getName();
            if (!TextUtils.isEmpty(name)) {
                return name.toLowerCase().startsWith(String
                        .format("Android/%s.".toLowerCase(), type.getTypeString().toLowerCase()));
            }
        }
        return false;
    }

    /**
     * Reverse of the type switch in detection2Threat, so a threat read back maps to the same
     * Threat.Type; any unlisted type becomes 1 (Malware). The detection always carries scanner ID
     * -1, and type 9 is never produced.
     */
    public static Detection threat2Detection(Threat threat) {
        int dt;
        switch (threat.getType()) {
            case Exploit:
                dt = 7;
                break;
            case Malware:
                dt = 1;
                break;
            case PUP:
                dt = 3;
                break;
            case PUP_ADWARE:
                dt = 11;
                break;
            case PUP_SPYWARE:
                dt = 12;
                break;
            case Phishing:
                dt = 4;
                break;
            case Ransomware:
                dt = 10;
                break;
            case Spam:
                dt = 2;
                break;
            case Suspicious:
                dt = 8;
                break;
            case Trojan:
                dt = 6;
                break;
            case Virus:
                dt = 5;
                break;
            default:
                dt = 1;
        }
        ThreatInfo threatInfo = new ThreatInfo(threat.getDescription(),
                threat.getShortDescription(), threat.getRisk());
        return new Detection(threat.getName(), threat.getVariant(), -1, 0L, threat
                .getElementName(), dt, 32, threatInfo);
    }

    /**
     * Expires and forgets every in-flight object. Results that arrive later fail the removal check
     * in the observer and are ignored; the pending manager is not notified here.
     */
    @Override
    public void abort() {
        if (null != mEngine) {
            synchronized (mWorkload) {
                for (ScanObj obj : mWorkload) {
                    obj.expire();
                }
                mWorkload.clear();
            }
        }
    }

    /**
     * Keeps the list free of duplicates. getSupportedContentTypes returns this same list, so
     * callers see types added later.
     */
    public void addSupportedContentType(String ctype) {
        if (!mSupportedContentTypes.contains(ctype)) {
            mSupportedContentTypes.add(ctype);
        }
    }

    @Override
    public void close() {
    }

    /**
     * Turns an engine detection into a Threat. It returns null for a null object, a null detection
     * or type 9, and any unlisted type becomes Malware.
     */
    public Threat detection2Threat(ScanObj so, Detection detection) {
        if ((null == so) || (null == detection)) {
            return null;
        }
        Threat.Type thType;
        switch (detection.getType()) {
            case 5:
                thType = Threat.Type.Virus;
                break;
            case 6:
                thType = Threat.Type.Trojan;
                break;
            case 9:
                return null;
            case 4:
                thType = Threat.Type.Phishing;
                break;
            case 3:
                thType = Threat.Type.PUP;
                // Type 3 is refined by the name prefix, and spyware is checked first, so a name
                // that matches both prefixes becomes PUP_SPYWARE; a name that matches neither
                // stays PUP.
                if (!isSpecialTypeChecked(Threat.Type.PUP_SPYWARE, detection)) {
                    if (isSpecialTypeChecked(Threat.Type.PUP_ADWARE, detection)) {
                        thType = Threat.Type.PUP_ADWARE;
                        break;
                    }
                } else {
                    thType = Threat.Type.PUP_SPYWARE;
                    break;
                }
                break;
            case 2:
                thType = Threat.Type.Spam;
                break;
            case 1:
                thType = Threat.Type.Malware;
                break;
            case 7:
                thType = Threat.Type.Exploit;
                break;
            case 12:
                thType = Threat.Type.PUP_SPYWARE;
                break;
            case 11:
                thType = Threat.Type.PUP_ADWARE;
                break;
            case 10:
                thType = Threat.Type.Ransomware;
                break;
            case 8:
                thType = Threat.Type.Suspicious;
                break;
            default:
                thType = Threat.Type.Malware;
                break;
        }
        // For example, a detection from scanner 4 built by the Context constructor gets
        // cloud_weight, or 10 when that attribute is unset.
        int weight = (detection.getScannerID() == 4) ? mCloudWeight
                : mDATWeight;
        // Missing ThreatInfo text becomes an empty string rather than null.
        String desc = "";
        String shortDesc = "";
        String risk = "";
        ThreatInfo threatInfo = detection.getThreatInfo();
        if (threatInfo != null) {
            desc = (threatInfo.getDescription() == null) ? "" : threatInfo.getDescription();
            shortDesc = (threatInfo.getShortDescription() == null) ? ""
                    : threatInfo.getShortDescription();
            risk = (threatInfo.getRisk() != null) ? threatInfo.getRisk() : "";
        }

        Threat object = Threat
                .create(so.getContentType(), so.getID(), thType, detection.getName(), detection
                        .getVariant(), detection.getElementName(), weight, so.getDisplayName(),
                        desc, shortDesc, risk);
        // Records the reporting scanner ID as text, for example "4".
        object.putMeta("ThreatMeta.Scanner", String.valueOf(detection.getScannerID()));
        return object;
    }

    /**
     * Read by attachTokens and scan() on the next scan, not for objects already in flight.
     */
    public void enableCaveScanner(boolean enabled) {
        mCaveScan = enabled;
    }

    /**
     * Also sets one-time engine property 415 at once, to 0 when enabled and 1 when disabled. When
     * the cache is off and cloud scanning is on, attachTokens also sets 415 to 1 for each object.
     */
    public void enableCloudLookupCache(boolean enable) {
        mCloudLookupCache = enable;
        mEngine.setOnetimeProperty("415",
                new McsProperty((long) (enable ? 0 : 1)));
    }

    public void enableCloudScanner(boolean enabled) {
        mCloudScan = enabled;
    }

    public void enableLocalScanners(boolean enabled) {
        mLocalScan = enabled;
    }

    @Override
    public void flush() {
        if (null != mEngine) {
            mEngine.flush();
        }
    }

    @Override
    public int getPriority() {
        return mPriority;
    }

    @Override
    public String getScannerName() {
        return sScannerName;
    }

    @Override
    public List<String> getSupportedContentTypes() {
        return mSupportedContentTypes;
    }

    /**
     * Fixed at 60, separate from the HTTP timeout passed to the engine.
     */
    @Override
    public int getTimeOutVal() {
        return 60;
    }

    /**
     * Always the DAT weight, even when cloud scanning is on.
     */
    @Override
    public int getWeight() {
        return mDATWeight;
    }

    @Override
    public boolean isBatchMode() {
        return false;
    }

    @Override
    public boolean isCritical() {
        return true;
    }

    /**
     * Empty hook, called by the observer for every finished object before ScanCB.finished.
     */
    public void onScanResult(ScanObj request, InfectedObj infected) {
    }

    @Override
    public void open() {
        McLog.INSTANCE
                .d(TAG, "localScan:" + mLocalScan + " cloudScan:" + mCloudScan + " cavescan:" +
                        mCaveScan);
    }

    /**
     * The object joins the workload before the engine call, so a callback that arrives quickly
     * still finds it. If there is no engine, the object is never added and the callback gets an
     * error and an unsuccessful finish. The pending manager is notified whenever cloud or cave
     * scanning is on, whether or not the engine exists.
     */
    @Override
    public void scan(final ScanObj so) {
        if (null != mEngine) {
            synchronized (mWorkload) {
                mWorkload.add(so);
            }
            attachTokens(so);
            mEngine.scan(so);
        } else if (mScanCB != null) {
            mScanCB.error(this, so, getScannerName() + " : MCS Engine not ready.");
            mScanCB.finished(this, so, null, false);
        }
        if (mCloudScan || mCaveScan) {
            mPendingMgr.notifyMCScan(so, mLocalScan, mCaveScan, mScanType);
        }
    }

    /**
     * Sets three one-time engine properties: 510 to the cache expiration time, 511 to the result
     * ID and 512 to the accuracy level.
     */
    public void setCaveProperties(int cacheExpirationTime, int resultId, int accuracyLevel) {
        McLog.INSTANCE.e(TAG, "setCaveProperties is called to set prop");
        mEngine.setOnetimeProperty("510",
                new McsProperty(cacheExpirationTime));
        mEngine.setOnetimeProperty("511", new McsProperty(resultId));
        // Only levels 0, 1 and 2 are accepted; anything else falls back to 0
        if (accuracyLevel != 0 && 2 != accuracyLevel && 1 != accuracyLevel) {
            accuracyLevel = 0;
        }
        mEngine.setOnetimeProperty("512",
                new McsProperty(accuracyLevel));
    }

    @Override
    public void setScanCB(ScanCB scb) {
        mScanCB = scb;
    }

    /**
     * Stored for attachTokens, which passes it as parameter 27 only when it is non-zero.
     */
    public void setScanType(int stype) {
        mScanType = stype;
    }

    /**
     * Forwards to the engine without storing the value.
     */
    public void setTimeoutVal(int timeout) {
        mEngine.setScanHttpTimeout(timeout);
    }

    /**
     * Builds the engine settings for one object from the current flags. Parameter 22 is added once
     * for each enabled source: 1, 2 and 3 with local scanning, 4 with cloud scanning and 5 with
     * cave scanning. For example, with cloud only, the weight is mCloudWeight and 22 is added
     * once, with 4.
     */
    private void attachTokens(ScanObj so) {
        so.attachToken("McsScanEngine.ScanCB", mScanObserver);

        final int mWeight = (mCloudScan) ? mCloudWeight : mDATWeight;
        so.attachToken("McsScanEngine.Weight", mWeight);

        int sid = 0;
        LinkedList<McsParameter> allParameters = new LinkedList<McsParameter>();
        final McsProperty.Set allProperties = new McsProperty.Set();
        allParameters.add(new McsParameter(18, sid));
        if (0 != mScanType) {
            allParameters.add(new McsParameter(27, mScanType));
        }
        allParameters.add(new McsParameter(28, 35));
        if (mLocalScan) {
            allParameters.add(new McsParameter(22, 1));
            allParameters.add(new McsParameter(22, 2));
            allParameters.add(new McsParameter(22, 3));
        }

        if (mCloudScan) {
            allParameters.add(new McsParameter(22, 4));
            allProperties.set("417", new McsProperty(1L));
            if (false == mCloudLookupCache) {
                allProperties.set("415", new McsProperty(1L));
            }
        }

        if (mCaveScan) {
            allParameters.add(new McsParameter(22, 5));
        }

        // Only plain URI objects, not AppScanObj, under /system/, /vendor/ or /oem/ get property
        // 10002. For example, "/system/app/X.apk" gets it and "/data/app/X.apk" does not.
        if (so.getObjType() == ScanObj.DataType.URI && !(so instanceof AppScanObj)) {
            final String uri = so.getURI();
            if (null != uri &&
                    (uri.startsWith(PATH_SYSTEM) ||
                    uri.startsWith(PATH_VENDOR) ||
                    uri.startsWith(PATH_OEM))
                    ) {
                int apkType = McsProperty.AndroidApkType.SYSTEM.getValue();
                allProperties.set("10002", new McsProperty(apkType));
            }
        }

        // Any positive urgency adds parameter 21 with the value 0.
        if (so.getUrgency() > 0) {
            allParameters.add(new McsParameter(21, 0));
        }

        so.attachToken("McsScanEngine.McsParameters",
                allParameters.toArray(new McsParameter[allParameters.size()]));
        so.attachToken("McsScanEngine.McsProperties", allProperties);
        // Delta scanning is requested only with local scanning; the observer detaches this token
        // afterwards.
        if (mLocalScan) {
            so.attachToken("McsScanEngine.EnableDeltaScan", true);
        }
    }

    /**
     * A result task of the application kind takes precedence. Otherwise, for an AppScanObj, the
     * hash comes from the delta-scan record, but only when that lookup returns true; in every
     * other case it is null.
     */
    private String getAppHash(Task task, ScanObj so) {
        String hash = null;
        if (task instanceof ApplicationTask) {
            hash = McsScanEngine.getAppHashFromApplicationTask((ApplicationTask) task);
        } else if (so instanceof AppScanObj) {
            ScannedAppInfo sapp = mEngine.constructAppInfo((AppScanObj) so);
            if (null != sapp && mDeltaScan.getScannedAppInfo(sapp)) {
                hash = sapp.appHash;
            }
        }
        return hash;
    }

    /**
     * Reads app.reputation.trust.rating. A missing level or malformed JSON is logged and gives
     * null, while an unrecognized letter gives "0". For example, "m" gives "3", because the
     * comparison ignores case.
     */
    private String parseRatingInMCResponse(String response) {
        String rateCode = null;
        if (null != response) {
            try {
                JSONObject jtrust =
                        new JSONObject(response).getJSONObject("app").getJSONObject("reputation")
                                .getJSONObject("trust");
                String level = jtrust.getString("rating");
                if (MC_RATING_HIGH.equalsIgnoreCase(level)) {
                    rateCode = RATING_HIGH;
                } else if (MC_RATING_MIDDLE.equalsIgnoreCase(level)) {
                    rateCode = RATING_MIDDLE;
                } else if (MC_RATING_LOW.equalsIgnoreCase(level)) {
                    rateCode = RATING_LOW;
                } else if (MC_RATING_GOOD.equalsIgnoreCase(level)) {
                    rateCode = RATING_GOOD;
                } else {
                    rateCode = RATING_UNKNOWN;
                }
            } catch (Exception e) {
                McLog.INSTANCE.i(TAG, a_2.k("exception:", e));
            }
        }
        return rateCode;
    }

    /**
     * Returns the integer in the app.result field. For example, "200" gives RESULT_APP_UNKNOWN.
     * Malformed JSON or a missing field is swallowed and gives RESULT_INVALID.
     */
    private int parseResultInMCResponse(String response) {
        McLog.INSTANCE.d(TAG, StringConcat.concat("response :", response));

        int ret = RESULT_INVALID;
        if (!TextUtils.isEmpty(response)) {
            try {
                JSONObject jtrust = new JSONObject(response).getJSONObject("app");
                final String result = jtrust.getString("result");
                ret = strToInt(result, RESULT_INVALID);
            } catch (Exception e) {
            }
        }
        return ret;
    }

    /**
     * Integer.parseInt throws NumberFormatException for null or non-numeric text, so such text
     * returns the default.
     */
    private static int strToInt(String value, int defValue) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            McLog.INSTANCE.d(TAG, e, "strToInt()");
        }
        return defValue;
    }
}
