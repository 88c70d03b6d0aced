/*
 * Keeps a cache of per-app scan results so that a caller can reuse an earlier result when the app
 * is unchanged. A stored record matches only when the package, file size, last-modified time and
 * engine version are all equal to the stored values. Results are first held in an in-memory queue
 * by queueScannedApp and reach the shared repository only when saveScannedApp drains that queue,
 * so a lookup cannot find a queued item until it has been saved. Detections are stored as a
 * serialized DetectionInfo array and are converted back to Detection objects when read. One
 * instance is shared, and when the enable_deltascan attribute is false, every lookup reports no
 * match and queueing does nothing.
 */
package com.zenrivio.dsf.deltaappscan;

import android.content.Context;

import com.zenrivio.android.attributes.AttributesManagerDelegate;
import com.zenrivio.android.debug.McLog;
import com.zenrivio.android.sdk.commondb.DBSdkManager;
import com.zenrivio.android.sdk.commondb.VSMRepository;
import com.zenrivio.android.sdk.commondb.model.ScannedApp;
import com.zenrivio.android.utils.SerializationHelper;
import com.zenrivio.mcs.McsScanBase;

import java.util.concurrent.ConcurrentLinkedQueue;

public class DeltaAppScan {
    static public final String SCAN_TOKEN_IsDeltaScan = "DeltaAppScan.IsDeltaScan";

    private static final String TAG = "DeltaAppScan";
    private static final String ATTRIBUTE_PATH = "com.zenrivio.vsm";
    private static final String ATTRIBUTE_ENABLE_DELTASCAN = "enable_deltascan";

    private static DeltaAppScan sInstance;

    private final Context mContext;
    // Common DB
    private final VSMRepository mVSMRepository;

    /**
     * This queue is safe to use from several threads at once. It holds results between
     * queueScannedApp and saveScannedApp, and clearAppRecords empties it along with the stored
     * rows.
     */
    private final ConcurrentLinkedQueue<ScannedAppInfo> mScannedAppQ = new ConcurrentLinkedQueue<ScannedAppInfo>();
    /**
     * This value is read once in the constructor and defaults to true when the attribute is
     * absent. Because the singleton is never rebuilt, it stays fixed for the life of the process.
     */
    private final boolean mEnabled;

    private DeltaAppScan(Context context) {
        // The application context is kept so that the long-lived singleton does not hold a
        // shorter-lived context.
        mContext = context.getApplicationContext();
        mVSMRepository = DBSdkManager.getVSMRepository(mContext);

        AttributesManagerDelegate attr = new AttributesManagerDelegate(mContext);
        mEnabled = attr.getAttributes(ATTRIBUTE_PATH).getBoolean(ATTRIBUTE_ENABLE_DELTASCAN, true);
    }

    /**
     * If the detection blob fails to deserialize, the error is logged and the info is returned
     * without detections instead of failing the whole conversion.
     */
    private ScannedAppInfo convertFromCommonDB(ScannedApp app) {
        String pkg = app.getPkg();
        String engineVersion = app.getEngineVersion();
        String appHash = app.getHash();
        long fileSize = app.getFileSize();
        long lastModified = app.getLastModified();
        long subItems = app.getSubItem();
        byte[] detectionArray = app.getDetection();

        ScannedAppInfo scannedAppInfo = new ScannedAppInfo(pkg, fileSize, lastModified, engineVersion);
        scannedAppInfo.appHash = appHash;
        scannedAppInfo.subItems = subItems;
        if (detectionArray != null) {
            try {
                ScannedAppDB.DetectionInfo[] detectionInfo = (ScannedAppDB.DetectionInfo[]) SerializationHelper
                        .deserialize(detectionArray);
                scannedAppInfo.detection = ConstructDetectionArray(detectionInfo);
            } catch (Exception e) {
                McLog.INSTANCE.d(TAG, e, "convertFromCommonDB failed");
            }
        }

        return scannedAppInfo;
    }

    /**
     * When serialization throws, control falls through to the final return. That return also
     * handles a null or empty detection array, so such a record is stored with a null blob rather
     * than being lost.
     */
    private ScannedApp convertToCommonDB(ScannedAppInfo scannedAppInfo) {
        String pkg = scannedAppInfo.pkg;
        String engineVersion = scannedAppInfo.engineVersion;
        String appHash = scannedAppInfo.appHash;
        long fileSize = scannedAppInfo.fileSize;
        long lastModified = scannedAppInfo.lastModified;
        long subItems = scannedAppInfo.subItems;
        McsScanBase.Detection[] detection = scannedAppInfo.detection;

        if ((detection != null) && (detection.length > 0)) {
            try {
                byte[] detectionArray = SerializationHelper.serialize(ConstructDetectionInfoArray(detection));
                return new ScannedApp(pkg, appHash, fileSize, lastModified, engineVersion, subItems, detectionArray);
            } catch (Exception e) {
                McLog.INSTANCE.d(TAG, e, "convertToCommonDB failed");
            }
        }
        return new ScannedApp(pkg, appHash, fileSize, lastModified, engineVersion, subItems, null);
    }

    /**
     * If the first call passes a null context, this returns null. Once the instance exists, the
     * context argument is ignored.
     */
    static public synchronized DeltaAppScan getInstance(Context context) {
        if (sInstance == null && context != null) {
            sInstance = new DeltaAppScan(context);
        }
        return sInstance;
    }

    // helper function. Converts detection info array from ScannedAppDB format to McsScanBase.Detection
    public McsScanBase.Detection[] ConstructDetectionArray(ScannedAppDB.DetectionInfo[] DetectionElementNames) {
        int i;
        McsScanBase.Detection[] detectionList = null;
        // A null or empty input gives null, not an empty array. Null entries stay null at the same
        // index, and the loop runs from the last index down, for example 2, 1, 0 for a length of
        // 3.
        if (DetectionElementNames != null && DetectionElementNames.length > 0) {
            i = DetectionElementNames.length;
            detectionList = new McsScanBase.Detection[i];
            while (--i >= 0) {
                if (DetectionElementNames[i] != null) {
                    detectionList[i] = DetectionElementNames[i].toDetection();
                }
            }
        }
        return detectionList;
    }

    // helper func converting from McsScanBase detection array
    public ScannedAppDB.DetectionInfo[] ConstructDetectionInfoArray(McsScanBase.Detection[] detectionList) {
        // The input must be non-null or this throws. convertToCommonDB checks for that before
        // calling.
        int i = detectionList.length;
        ScannedAppDB.DetectionInfo[] DetectionElementNames = new ScannedAppDB.DetectionInfo[i];
        while (--i >= 0) {
            if (detectionList[i] != null) {
                DetectionElementNames[i] = new ScannedAppDB.DetectionInfo(detectionList[i]);
            }
        }
        return DetectionElementNames;
    }

    public void clearAppRecords() {
        mScannedAppQ.clear();
        // Pending queued results are dropped as well as stored ones, so a later save cannot bring
        // back cleared data.
        mVSMRepository.deleteAllScannedApp();
    }

    // Retrive a scanned record. Return true if a match found. If a match is found,
    // the original content of the "scannedApp" will be replaced.
    public boolean getScannedAppInfo(ScannedAppInfo scannedApp) {
        // When the feature is disabled, this returns before touching the repository, so callers
        // always treat the app as unscanned.
        if (!mEnabled || scannedApp == null) {
            return false;
        }

        boolean bFound = false;
        try {
            // All four keys must match, so a newer engine version, for example, gives no record
            // and forces a fresh scan result.
            ScannedApp recordFound = mVSMRepository.getScannedApp(scannedApp.pkg, scannedApp.fileSize,
                    scannedApp.lastModified, scannedApp.engineVersion);
            if (recordFound != null) {
                scannedApp.subItems = recordFound.getSubItem();
                scannedApp.appHash = recordFound.getHash();
                // A null stored blob leaves the caller's detection field as it was. If
                // deserialization throws, the method returns false even though subItems and
                // appHash were already overwritten.
                if (recordFound.getDetection() != null) {
                    ScannedAppDB.DetectionInfo[] detectionInfo = (ScannedAppDB.DetectionInfo[]) SerializationHelper
                            .deserialize(recordFound.getDetection());
                    scannedApp.detection = ConstructDetectionArray(detectionInfo);
                }
                bFound = true;
            }
        } catch (Exception e) {
            McLog.INSTANCE.d(TAG, e, "getScannedAppInfo failed");
        }

        return bFound;
    }

    // indicate if queue for scanned items are empty
    public boolean isQueueEmpty() {
        // Only the pending in-memory queue is checked, not the repository.
        return mScannedAppQ.isEmpty();
    }

    // queue a scanned apk for future save
    public void queueScannedApp(ScannedAppInfo scannedApp) {
        if (!mEnabled || scannedApp == null) {
            return;
        }

        // Duplicates are not filtered here. Each queued entry becomes one repository write.
        mScannedAppQ.add(scannedApp);
    }

    // remove record with pkgName
    public void removeScannedApp(String pkgName) {
        // This removal ignores mEnabled and leaves any queued entry for the package in place, so a
        // later saveScannedApp can store it again.
        mVSMRepository.deleteScannedApp(pkgName);
    }

    public void saveScannedApp() {
        ScannedAppInfo scannedAppInfo = null;
        // Polling until null also drains items queued while the loop runs. Each item leaves the
        // queue before it is written, so if a write throws, that item is lost and the rest stay
        // queued.
        while ((scannedAppInfo = mScannedAppQ.poll()) != null) {
            ScannedApp scannedApp = convertToCommonDB(scannedAppInfo);
            mVSMRepository.addScannedApp(scannedApp);
        }
    }
}
