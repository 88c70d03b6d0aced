/*
 * Converts between the SDK scan types in com.zenrivio.sdk.vsm and the core types in
 * com.zenrivio.security.vsm, all through static methods with no shared state. It translates
 * real-time scan type names, scan sources, content identifiers and scan objects into core
 * ScanSource values, and scanned objects back into core ScanResult values. buildScanRequest turns
 * a core source into an SDK request: it first decides which content kinds the request covers, then
 * applySourceToRequest fills the matching sub-requests. Inputs that match no known case are logged
 * as warnings and mostly give null.
 */
package com.zenrivio.vsm.core;

import android.text.TextUtils;

import com.zenrivio.android.debug.McLog;
import com.zenrivio.sdk.vsm.manager.VSMAVScanManager;
import com.zenrivio.sdk.vsm.manager.VSMRealTimeScanManager;
import com.zenrivio.sdk.vsm.scan.VSMAppScanObj;
import com.zenrivio.sdk.vsm.scan.VSMContentType;
import com.zenrivio.sdk.vsm.scan.VSMFileScanObj;
import com.zenrivio.sdk.vsm.scan.VSMInfectedObj;
import com.zenrivio.sdk.vsm.scan.VSMMmsMsgScanObj;
import com.zenrivio.sdk.vsm.scan.VSMScanObj;
import com.zenrivio.sdk.vsm.scan.VSMSmsMsgScanObj;
import com.zenrivio.sdk.vsm.scan.VSMThreat;
import com.zenrivio.security.vsm.ScanConfig;
import com.zenrivio.security.vsm.ScanResult;
import com.zenrivio.security.vsm.ScanStrategy;
import com.zenrivio.security.vsm.content.ScanApplication;
import com.zenrivio.security.vsm.content.ScanApplications;
import com.zenrivio.security.vsm.content.ScanCombination;
import com.zenrivio.security.vsm.content.ScanInboxMultimediaMessages;
import com.zenrivio.security.vsm.content.ScanInboxTextMessages;
import com.zenrivio.security.vsm.content.ScanMultimediaMessage;
import com.zenrivio.security.vsm.content.ScanMultimediaMessages;
import com.zenrivio.security.vsm.content.ScanPath;
import com.zenrivio.security.vsm.content.ScanSource;
import com.zenrivio.security.vsm.content.ScanTextMessage;
import com.zenrivio.security.vsm.content.ScanTextMessages;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

final class SdkTypeUtils {
    static final String TAG = "VSM SdkTypeUtils";

    /**
     * Returns its argument unchanged, only retyped as a raw Collection; the anonymous
     * ScanCombination in toCoreSource uses it to hand back its list.
     */
    private static Collection asCollection(Collection c) {
        return c;
    }

    /**
     * Inverse of parseRtsType, so FILE gives "oas_file_scan" and parseRtsType("oas_file_scan")
     * gives FILE again; any other type gives null, and a null scanType throws NullPointerException
     * in the switch.
     */
    public static String toScanTypeName(VSMRealTimeScanManager.RTS_TYPE scanType) {
        switch (scanType) {
            case FILE:
                return "oas_file_scan";
            case PACKAGE:
                return "oas_package_scan";
            default:
                McLog.INSTANCE.w(TAG, "Unexpected scan type: " + scanType);
                return null;
        }
    }

    /**
     * Unrecognized names give null, while a null name throws NullPointerException because
     * switching on a null String does.
     */
    public static VSMRealTimeScanManager.RTS_TYPE parseRtsType(String scanType) {
        switch (scanType) {
            case "oas_file_scan":
                return VSMRealTimeScanManager.RTS_TYPE.FILE;

            case "oas_package_scan":
                return VSMRealTimeScanManager.RTS_TYPE.PACKAGE;

            default:
                McLog.INSTANCE.w(TAG, "Unexpected scan type: " + scanType);
                return null;
        }
    }

    /**
     * Maps each SDK source class to its core counterpart by instanceof checks taken in order, so
     * the inbox message classes are tested before the general message collections and win if they
     * are subclasses of them. Null input gives null, as does any unlisted class.
     */
    public static ScanSource toCoreSource(com.zenrivio.sdk.vsm.content.ScanSource src) {
        if (src == null) {
            return null;
        } else if (src instanceof com.zenrivio.sdk.vsm.content.ScanApplication) {
            com.zenrivio.sdk.vsm.content.ScanApplication s = (com.zenrivio.sdk.vsm.content.ScanApplication) src;
            return new ScanApplication(s.getPackageName());
        } else if (src instanceof com.zenrivio.sdk.vsm.content.ScanApplications) {
            com.zenrivio.sdk.vsm.content.ScanApplications s = (com.zenrivio.sdk.vsm.content.ScanApplications) src;
            return new ScanApplications(s.isDownloadedOnly());
        } else if (src instanceof com.zenrivio.sdk.vsm.content.ScanPath) {
            com.zenrivio.sdk.vsm.content.ScanPath s = (com.zenrivio.sdk.vsm.content.ScanPath) src;
            return new ScanPath(s.getPath());
        } else if (src instanceof com.zenrivio.sdk.vsm.content.ArchivedFile) {
            com.zenrivio.sdk.vsm.content.ArchivedFile s = (com.zenrivio.sdk.vsm.content.ArchivedFile) src;
            // The owner is converted recursively; if it is an unlisted type, ArchivedFileImpl
            // receives a null owner.
            ScanSource coreSrc = toCoreSource(s.getOwner());
            return new ArchivedFileImpl(coreSrc, s.getPath());
        } else if (src instanceof com.zenrivio.sdk.vsm.content.ScanTextMessage) {
            com.zenrivio.sdk.vsm.content.ScanTextMessage s = (com.zenrivio.sdk.vsm.content.ScanTextMessage) src;
            return new ScanTextMessage(s.getMsgId());
        } else if (src instanceof com.zenrivio.sdk.vsm.content.ScanInboxTextMessages) {
            return new ScanInboxTextMessages();
        } else if (src instanceof com.zenrivio.sdk.vsm.content.ScanTextMessages) {
            return new ScanTextMessages();
        } else if (src instanceof com.zenrivio.sdk.vsm.content.ScanMultimediaMessage) {
            com.zenrivio.sdk.vsm.content.ScanMultimediaMessage s = (com.zenrivio.sdk.vsm.content.ScanMultimediaMessage) src;
            return new ScanMultimediaMessage(s.getMsgId());
        } else if (src instanceof com.zenrivio.sdk.vsm.content.ScanInboxMultimediaMessages) {
            return new ScanInboxMultimediaMessages();
        } else if (src instanceof com.zenrivio.sdk.vsm.content.ScanMultimediaMessages) {
            return new ScanMultimediaMessages();
        } else if (src instanceof com.zenrivio.sdk.vsm.content.ScanCombination) {
            com.zenrivio.sdk.vsm.content.ScanCombination s = (com.zenrivio.sdk.vsm.content.ScanCombination) src;
            // Children are converted recursively and those that convert to null are dropped, so a
            // combination of a ScanPath and an unlisted type becomes a combination holding only
            // the ScanPath. Nested combinations become nested anonymous combinations.
            LinkedList<ScanSource> list = new LinkedList<ScanSource>();
            for (com.zenrivio.sdk.vsm.content.ScanSource source : s.getSources()) {
                ScanSource coreSrc = toCoreSource(source);
                if (coreSrc != null)
                    list.add(coreSrc);
            }
            // getSources returns the same captured list on each call rather than a new one.
            return new ScanCombination() {
                @Override
                public Collection<ScanSource> getSources() {
                    return asCollection(list);
                }
            };
        } else {
            McLog.INSTANCE.w(TAG, "Unexpected core type: " + src.getClass());
            return null;
        }
    }

    public static ScanSource fromContentType(VSMContentType type, String contentId) {
        if (type == null) {
            return null;
        }
        switch (type) {
            case FILE:
                // FILE and APP pass contentId through unchanged as a path or package name.
                return new ScanPath(contentId);

            case APP:
                return new ScanApplication(contentId);

            case SMS:
                try {
                    // Message IDs are expected as a number before the first colon, so "42:x" gives
                    // 42. Without a colon, indexOf returns -1, substring throws
                    // StringIndexOutOfBoundsException and the result is null. A non-numeric prefix
                    // throws NumberFormatException, which is not caught, and a null contentId
                    // throws NullPointerException.
                    int msgId = Integer.parseInt(contentId.substring(0, contentId.indexOf(':')));
                    return new ScanTextMessage(msgId);
                } catch (StringIndexOutOfBoundsException e) {
                    McLog.INSTANCE.w(TAG, "invalid SMS ID format: " + contentId);
                    return null;
                }

            case MMS:
                try {
                    // Same ID format and failure cases as the SMS branch.
                    int msgId = Integer.parseInt(contentId.substring(0, contentId.indexOf(':')));
                    return new ScanMultimediaMessage(msgId);
                } catch (StringIndexOutOfBoundsException e) {
                    McLog.INSTANCE.w(TAG, "invalid MMS ID format: " + contentId);
                    return null;
                }

            default:
                McLog.INSTANCE.w(TAG, "Unexpected content type: " + type);
                return null;
        }
    }

    /**
     * Chooses the core source by the scan object's class; a null scanObj matches no branch and
     * throws NullPointerException at the getClass call in the final warning.
     */
    public static ScanSource fromScanObj(VSMScanObj scanObj) {
        if (scanObj instanceof VSMSmsMsgScanObj) {
            String contentId = ((VSMSmsMsgScanObj) scanObj).getID();
            try {
                int msgId = Integer.parseInt(contentId.substring(0, contentId.indexOf(':')));
                return new ScanTextMessage(msgId);
            } catch (StringIndexOutOfBoundsException e) {
                McLog.INSTANCE.w(TAG, "Unexpected text message ID format: " + contentId, e);
                return null;
            }
        } else if (scanObj instanceof VSMMmsMsgScanObj) {
            String contentId = ((VSMMmsMsgScanObj) scanObj).getID();
            try {
                int msgId = Integer.parseInt(contentId.substring(0, contentId.indexOf(':')));
                return new ScanMultimediaMessage(msgId);
            } catch (StringIndexOutOfBoundsException e) {
                McLog.INSTANCE.w(TAG, "Unexpected multimedia message ID format: " + contentId, e);
                return null;
            }
        } else if (scanObj instanceof VSMAppScanObj) {
            VSMAppScanObj appObj = (VSMAppScanObj) scanObj;
            return new ScanApplication(appObj.getPkgName());
        } else if (scanObj instanceof VSMFileScanObj) {
            VSMFileScanObj fileObj = (VSMFileScanObj) scanObj;
            String filePath = fileObj.getID();
            // File paths ending in ".apk" become application sources with the whole path as their
            // name, so "/sdcard/a.apk" gives ScanApplication("/sdcard/a.apk"); null, empty and
            // other paths become ScanPath.
            if (!TextUtils.isEmpty(filePath) && filePath.endsWith(".apk")) {
                return new ScanApplication(filePath);
            } else {
                return new ScanPath(filePath);
            }
        }

        // Other scan object types are wrapped as they are
        McLog.INSTANCE.w(TAG, "Unexpected scan obj: " + scanObj.getClass());
        return new ScanSourceWrapper(scanObj);
    }

    /**
     * The four flags tell the request which content kinds it covers. For a ScanCombination only
     * its direct children are tested here, while applySourceToRequest also descends into nested
     * combinations. For example, a combination of a ScanPath and a ScanInboxTextMessages sets
     * forFile and forSms and leaves forApp and forMms false.
     */
    public static VSMAVScanRequestWrapper buildScanRequest(
            String scanType,
            ScanSource scanSrc,
            ScanStrategy strategy,
            ScanConfig config,
            Boolean useCloud,
            Long lastScanTime) {
        // Navigate through the source combination and determine requirement.
        boolean forFile = scanSrc instanceof ScanPath;
        boolean forApp = scanSrc instanceof ScanApplication || scanSrc instanceof ScanApplications;
        boolean forSms = scanSrc instanceof ScanTextMessage || scanSrc instanceof ScanInboxTextMessages || scanSrc instanceof com.zenrivio.security.vsm.content.ScanTextMessages;
        boolean forMms = scanSrc instanceof ScanMultimediaMessage || scanSrc instanceof ScanInboxMultimediaMessages || scanSrc instanceof com.zenrivio.security.vsm.content.ScanMultimediaMessages;

        if (scanSrc instanceof ScanCombination) {
            for (ScanSource source : ((ScanCombination) scanSrc).getSources()) {
                forFile |= source instanceof ScanPath;
                forApp |= source instanceof ScanApplication || source instanceof ScanApplications;
                forSms |= source instanceof ScanTextMessage || source instanceof ScanInboxTextMessages || source instanceof com.zenrivio.security.vsm.content.ScanTextMessages;
                forMms |= source instanceof ScanMultimediaMessage || source instanceof ScanInboxMultimediaMessages || source instanceof com.zenrivio.security.vsm.content.ScanMultimediaMessages;
            }
        }

        final VSMAVScanRequestWrapper req = new VSMAVScanRequestWrapper(scanType, forFile, forApp, forSms, forMms);
        // The cloud lookup cache setting is changed only when a config is given; otherwise the
        // scanner config keeps whatever it already had.
        if (config != null)
            req.getScannerConfig().enableCloudLookupCache(config.useCloudCache());
        applySourceToRequest(req, scanSrc, useCloud, lastScanTime);
        // A null strategy is passed through as null instead of being wrapped.
        req.setScanStrategy(strategy == null ? null : new ScanStrategyAdapter(strategy));
        return req;
    }

    /**
     * Produces one ScanResultRisky per threat, in the order getThreats returns them, each tagged
     * with the same cloud scan error code when the scan object carries one; an object with no
     * threats gives an empty list. The meta value is cast to Integer, so a value of another type
     * throws ClassCastException.
     */
    public static List<ScanResult> toScanResults(VSMInfectedObj infectedObj) {
        ArrayList<ScanResult> results = new ArrayList<>();
        Integer cloudScanErrorCode = (Integer) infectedObj.getScanObj().getMeta("vsm.object.cloud.scan.error.code");
        for (VSMThreat threat : infectedObj.getThreats()) {
            ScanResultBase result = new ScanResultRisky(new ThreatInfo(threat));
            if (null != cloudScanErrorCode) {
                result.setMeta("com.security.intel.cloud.scan.error.code", cloudScanErrorCode);
                McLog.INSTANCE.d(TAG, "cloud scan error code is " + cloudScanErrorCode);
            }
            results.add(result);
        }

        return results;
    }

    /**
     * Walks the source tree depth first, adding each leaf to the sub-request for its kind. A
     * source that matches no branch adds nothing here, so for it only the flags from
     * buildScanRequest take effect.
     */
    private static void applySourceToRequest(VSMAVScanManager.VSMAVScanRequest req, ScanSource scanSrc, Boolean useCloud, Long lastScanTime) {
        if (scanSrc instanceof ScanCombination) {
            for (ScanSource source : ((ScanCombination) scanSrc).getSources()) {
                applySourceToRequest(req, source, useCloud, lastScanTime);
            }
        } else if (scanSrc instanceof ScanPath) {
            VSMAVScanManager.VSMAVScanRequest.ScanFileRequest fileScanReq = req.getScanFileRequest();
            McLog.INSTANCE.d(TAG, "ScanOnlyNewFiles:" + useCloud + " LastScanTime:" + lastScanTime);
            // useCloud is unboxed here, so a null value throws NullPointerException once a
            // ScanPath is reached; lastScanTime is read only when useCloud is true. With useCloud
            // true and lastScanTime 1000 the scan starts from 1000, while useCloud false or
            // lastScanTime 0 gives 0.
            long scanFromTime = (useCloud && (lastScanTime > 0)) ? lastScanTime : 0;
            fileScanReq.setScanFromTime(scanFromTime);
            fileScanReq.setScanFileFromMediaProvider(false);
            ArrayList<String> files = new ArrayList<>(1);
            files.add(((ScanPath) scanSrc).getPath());
            fileScanReq.addDirectoryToScan(files);
        } else if (scanSrc instanceof ScanApplication) {
            String pkgName = ((ScanApplication) scanSrc).getPackageName();
            req.getScanAppRequest().addPackageNameToScan(pkgName);
        } else if (scanSrc instanceof ScanApplications) {
            ScanApplications apps = (ScanApplications) scanSrc;
            req.getScanAppRequest().setScanOnlyDownloadedApps(apps.isDownloadedOnly());
        } else if (scanSrc instanceof ScanTextMessage) {
            ScanTextMessage msg = (ScanTextMessage) scanSrc;
            ArrayList<String> smsIds = new ArrayList<>(1);
            // The numeric message ID is sent as its decimal string, so 42 becomes "42".
            smsIds.add(String.valueOf(msg.getMsgId()));
            req.getScanSmsMessagesRequest().setMessageIds(smsIds);
        } else if (scanSrc instanceof ScanInboxTextMessages) {
            ArrayList<Integer> msgBoxes = new ArrayList<>(1);
            msgBoxes.add(1);
            req.getScanSmsMessagesRequest().setMessageBoxes(msgBoxes);
        } else if (scanSrc instanceof ScanMultimediaMessage) {
            ScanMultimediaMessage msg = (ScanMultimediaMessage) scanSrc;
            ArrayList<String> mmsIds = new ArrayList<>(1);
            mmsIds.add(String.valueOf(msg.getMsgId()));
            req.getScanMmsMessagesRequest().setMessageIds(mmsIds);
        } else if (scanSrc instanceof ScanInboxMultimediaMessages) {
            ArrayList<Integer> msgBoxes = new ArrayList<>(1);
            msgBoxes.add(1);
            req.getScanMmsMessagesRequest().setMessageBoxes(msgBoxes);
        }
    }

    /**
     * Marks the result unknown only when the vsm.object.unknown meta equals 1, giving
     * ScanResultUnspecified; null, 0 or any other value gives ScanResultClean. The cloud error
     * code and app hash, when present, are copied onto the result under the core meta keys.
     */
    public static ScanResult toScanResult(VSMScanObj scanObj) {
        Integer cloudScanErrorCode = (Integer)scanObj.getMeta("vsm.object.cloud.scan.error.code");
        Integer unknown = (Integer)scanObj.getMeta("vsm.object.unknown");
        String appHash = (String) scanObj.getMeta("vsm.app.apphash");
        boolean isUnknown = (null!= unknown) && (1 == unknown);

        McLog.INSTANCE.d(TAG, "cloud scan error code is " + cloudScanErrorCode + ", ScanObj:" + scanObj + ", isUnknown:" + isUnknown);
        ScanResultBase result = isUnknown ? new ScanResultUnspecified() : new ScanResultClean();

        if (null != cloudScanErrorCode) {
            McLog.INSTANCE.d(TAG, "cloud scan error code for unknown result is " + cloudScanErrorCode);
            result.setMeta("com.security.intel.cloud.scan.error.code", cloudScanErrorCode);
        }
        if (appHash != null){
            McLog.INSTANCE.d(TAG, "App Hash:" + appHash);
            result.setMeta("com.security.mcafee.app.scan.hash", appHash);
        }
        return result;
    }
}
