/*
 * Turns an SDK scan request into a ScanRequestTask built from three lists: scanners, policies and
 * enumerators. createScanJob builds at most one McsObjectScanner, and only when local, cloud or
 * CAVE scanning is enabled; it fills CAVE lookup optimization and cloud timeout from the request
 * and falls back to values stored in VSMProperties. It then adds an app policy and an app
 * enumerator for app requests, a shared file policy for app or file requests, and enumerators for
 * files or media, SMS and MMS. findScanPolicy supplies each policy's request-side settings by
 * content type, and two small helpers convert infected-object lists and threat-type enums to
 * scan-core types.
 */
package com.zenrivio.sdk.devicescan;

import android.content.Context;

import com.zenrivio.android.debug.McLog;
import com.zenrivio.dsf.scan.core.InfectedObj;
import com.zenrivio.dsf.scan.core.Threat;
import com.zenrivio.dsf.scan.impl.ApplicationEnumerator;
import com.zenrivio.dsf.scan.impl.CachedFileEnumerator;
import com.zenrivio.dsf.scan.impl.FileEnumerator;
import com.zenrivio.dsf.scan.impl.McsObjectScanner;
import com.zenrivio.dsf.scan.impl.MediaFileEnumerator;
import com.zenrivio.dsf.scan.impl.MmsMessageEnumerator;
import com.zenrivio.dsf.scan.impl.SmsMessageEnumerator;
import com.zenrivio.mcs.engine.McsEnv;
import com.zenrivio.sdk.infection.InfectedObjAdapter;
import com.zenrivio.sdk.policy.AppScanPolicy;
import com.zenrivio.sdk.policy.BaseScanPolicy;
import com.zenrivio.sdk.policy.FileScanPolicy;
import com.zenrivio.sdk.vsm.VSMProperties;
import com.zenrivio.sdk.vsm.manager.VSMAVScanManager;
import com.zenrivio.sdk.vsm.scan.VSMContentType;
import com.zenrivio.sdk.vsm.scan.VSMScanPolicy;
import com.zenrivio.sdk.vsm.scan.VSMThreat;
import com.zenrivio.vsm.impl.VsmPropertyStore;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import unnamed.ComposeUtils;

public abstract class ScanRequestUtils
{
    /**
     * Wraps each InfectedObj in an InfectedObjAdapter and keeps the input order. A null or empty
     * input returns null, not an empty list, so callers must null-check the result. Any element
     * that is not an InfectedObj throws ClassCastException.
     */
    public static List toInfectedObjs(List objs)
    {
        List rlt = null;
        if (objs != null && objs.size() > 0)
        {
            rlt = new ArrayList(objs.size());
            for(Iterator iter = objs.iterator(); iter.hasNext(); )
            {
                InfectedObj obj = (InfectedObj)iter.next();
                rlt.add(new InfectedObjAdapter(obj));
            }
        }
        return rlt;
    }
    /**
     * Maps each listed VSMThreat.TYPE to the same-named Threat.Type, and any other constant to
     * Other. A null type throws NullPointerException at the switch.
     */
    public static Threat.Type toThreatType(VSMThreat.TYPE type)
    {
        switch(type)
        {
            case EXPLOIT:
                return Threat.Type.Exploit;
            case RANSOMWARE:
                return Threat.Type.Ransomware;
            case MALWARE:
                return Threat.Type.Malware;
            case PHISHING:
                return Threat.Type.Phishing;
            case TROJAN:
                return Threat.Type.Trojan;
            case VIRUS:
                return Threat.Type.Virus;
            case PUP_SPYWARE:
                return Threat.Type.PUP_SPYWARE;
            case PUP_ADWARE:
                return Threat.Type.PUP_ADWARE;
            case PUP:
                return Threat.Type.PUP;
            case SUSPICIOUS:
                return Threat.Type.Suspicious;
            case SPAM:
                return Threat.Type.Spam;
            default:
                return Threat.Type.Other;
        }
    }

    public static ScanRequestTask createScanJob(Context context,
                                                VSMAVScanManager.VSMAVScanRequest req)
    {
        // Sized for one element because at most one scanner is ever added below.
        ArrayList scanners = new ArrayList<>(1);
        VSMAVScanManager.VSMAVScanRequest.ScannerConfig scannerConfig = req.getScannerConfig();
        VSMProperties vsmProps = VsmPropertyStore.getInstance(context);

        // The cloud lookup cache flag alone does not create a scanner; when none of the three
        // scanners is enabled, the task gets an empty scanner list.
        if (scannerConfig.isLocalScannerEnabled() || scannerConfig.isCloudScannerEnabled() || scannerConfig.isCaveScannerEnabled())
        {
            McsObjectScanner scanner = new McsObjectScanner(context);
            scanner.enableLocalScanners(scannerConfig.isLocalScannerEnabled());
            scanner.enableCloudScanner(scannerConfig.isCloudScannerEnabled());
            scanner.enableCloudLookupCache(scannerConfig.isCloudLookupCacheEnabled());
            scanner.enableCaveScanner(scannerConfig.isCaveScannerEnabled());
            if (scannerConfig.isCaveScannerEnabled())
            {
                // -1 means the request gave no usable value; it stays -1 when the optimization is
                // null or matches no case.
                int lupOpt = -1;
                if (scannerConfig.getCaveLookUpOptimization() != null)
                {
                    switch (scannerConfig.getCaveLookUpOptimization())
                    {
                        case NONE:
                            lupOpt = McsEnv.CaveOptimization.LOOKUP_OPTIMIZATION_NONE
                                    .getMcsEngineMappedValue();
                            break;
                        case DISABLE_ALL_NO_DAT_LOOKUPS:
                            lupOpt = McsEnv.CaveOptimization.LOOKUP_OPTIMIZATION_DISABLE_ALL_NO_DAT_LOOKUPS
                                            .getMcsEngineMappedValue();
                            break;
                        case DISABLE_UNKNOWN_NO_DAT_LOOKUPS:
                            lupOpt = McsEnv.CaveOptimization.LOOKUP_OPTIMIZATION_DISABLE_UNKNOWN_NO_DAT_LOOKUPS
                                            .getMcsEngineMappedValue();
                            break;
                    }
                }
                // use the value from the request unless it is -1, else fall back to VSMProperties
                int caveLookUpOptimization = lupOpt != -1? lupOpt : vsmProps.getInt("vsm.ca.lupopt", -1);
                // The two CAVE flags are passed as 1 or 0; for example, force true and can-use
                // false gives (1, 0, caveLookUpOptimization).
                scanner.setCaveProperties(scannerConfig.isForceUseCave() ? 1 : 0,
                                          scannerConfig.isCanUseCave() ? 1 : 0,
                                          caveLookUpOptimization);
            }
            VSMAVScanManager.VSMAVScanRequest.SCANTYPE type = scannerConfig.getScanType();
            // 0 is kept when the scan type matches no case; a null scan type would throw
            // NullPointerException at the switch.
            int scanType = 0;
            switch (type)
            {
                case OAS:
                    scanType = 2;
                    break;
                case ODS:
                    scanType = 1;
                    break;
                case SCHEDULE:
                    scanType = 3;
                    break;
                case INITIAL:
                    scanType = 4;
                    break;
                case QUICK:
                    scanType = 5;
                    break;
                case WIDGET:
                    scanType = 6;
                    break;
                case AUTO:
                    scanType = 7;
                    break;
            }
            scanner.setScanType(scanType);

            // apply the cloud timeout passed in or get it from VSMProperties
            int cloudTimeout = scannerConfig.getCloudTimeoutInSeconds();
            if (cloudTimeout <= 0) {
                cloudTimeout = vsmProps.getInt("com.zenrivio.vsm.cloud.connect.timeout", 0);
            }
            // A non-positive value after the fallback leaves the scanner's own timeout untouched;
            // for example, request 0 and stored 30 sets 30 seconds.
            if (cloudTimeout > 0) {
                McLog.INSTANCE.d(TAG, ComposeUtils.concatIntString(cloudTimeout, "getScanRequest setting mcs scanner timeout of:"));
                scanner.setTimeoutVal(cloudTimeout);
            }
            scanners.add(scanner);
        }

        // Order matters here: for an app request the app policy comes first, then the file policy.
        LinkedList policies = new LinkedList<>();
        ArrayList enumerators = new ArrayList<>(2);
        VSMAVScanManager.VSMAVScanRequest.ScanFileRequest fileReq = req.getScanFileRequest();
        VSMAVScanManager.VSMAVScanRequest.ScanAppRequest appReq = req.getScanAppRequest();

        // May be null when the request has no FILE policy; FileScanPolicy receives it as it is.
        VSMScanPolicy filePolicy = findScanPolicy(req, VSMContentType.FILE);
        // Stays null, and is never added to policies, when there is neither a file request nor an
        // app request.
        FileScanPolicy filePolicyAdapter = null;
        // the file policy is only needed when a file or app request is present
        if (fileReq != null || appReq != null)
            filePolicyAdapter = new FileScanPolicy(context, req.getScanStrategy(), filePolicy);

        // Add application scan
        if (appReq != null)
        {
            List<String> packageNames = appReq.getPackageNamesToScan();
            ApplicationEnumerator appEnum = null;
            // With package names, only those packages are scanned, and a single name uses the
            // single-string constructor. Only the first name is logged.
            if (packageNames != null && packageNames.size() > 0)
            {
                appEnum = packageNames.size() == 1 ?
                    new ApplicationEnumerator(context, packageNames.get(0)) :
                    new ApplicationEnumerator(context, packageNames);

                McLog.INSTANCE.d(TAG, "ScanApp for package name: " + packageNames.get(0) + ", size:" + packageNames.size());
            }
            else
            {
                // With no package names, the enumerator is built from the downloaded-only flag
                // instead.
                boolean onlyDownloaded = appReq.isScanOnlyDownloadedApps();
                McLog.INSTANCE.d(TAG, "ScanApp with scan only downloaded app: " + onlyDownloaded);

                appEnum = new ApplicationEnumerator(context, onlyDownloaded);
            }

            VSMScanPolicy policy = findScanPolicy(req, VSMContentType.APP);
            BaseScanPolicy appPolicy = new AppScanPolicy(context, req.getScanStrategy(), policy);

            // The app policy gets the same local, cloud and CAVE switches as the scanner.
            boolean isLocalEnable = scannerConfig.isLocalScannerEnabled();
            boolean isCloudEnable = scannerConfig.isCloudScannerEnabled();
            boolean isCaveEnable = scannerConfig.isCaveScannerEnabled();
            appPolicy.setLocalEnabled(isLocalEnable);
            appPolicy.setCloudEnabled(isCloudEnable);
            appPolicy.setCaveEnabled(isCaveEnable);
            policies.add(appPolicy);

            enumerators.add(appEnum);

            // An app request always carries the file policy too, even when there is no file
            // request.
            policies.add(filePolicyAdapter);
        }
        else if (fileReq != null)
        {
            // A file-only request gets just the file policy.
            policies.add(filePolicyAdapter);
        }

        // Add file scan
        if (fileReq != null)
        {
            // Media-provider mode and directory mode exclude each other. If MediaFileEnumerator
            // construction fails, the error is logged and the task runs without a file enumerator.
            if (fileReq.isScanFileFromMediaProviderEnabled())
            {
                McLog.INSTANCE.d(TAG, "ScanFile Scan file from media provider:");
                try
                {
                    MediaFileEnumerator msgInx = new MediaFileEnumerator(context);
                    enumerators.add(msgInx);
                }
                catch (Exception e)
                {
                    McLog.INSTANCE.d(TAG, e, "Get dir for INDEX_MEDIA exception:");
                }
            }
            else
            {
                McLog.INSTANCE.d(TAG, "ScanFile Scan path or file path");
                List<String> scannables = fileReq.getDirectoriesToScan();
                // A null directory list adds no file enumerator at all.
                if (scannables != null)
                {
                    // Copied, so that adding "/" below does not change the request's own list.
                    List<String> filelist = new ArrayList<>(scannables);
                    // an empty list means scanning from the root
                    if (filelist.size() == 0)
                        filelist.add("/");
                    McLog.INSTANCE.d(TAG, "ScanFile Scan paths:" + filelist);
                    FileEnumerator fileEnumerator = new FileEnumerator(context, filelist);
                    Object realFileEnumerator = fileEnumerator;
                    // A positive scan-from time wraps the plain enumerator in CachedFileEnumerator
                    // with that time and the exclude path; zero or negative keeps the plain one.
                    // The variable is typed Object so it can hold either.
                    if (fileReq.getScanFromTime() > 0)
                    {
                        realFileEnumerator = new CachedFileEnumerator(context,
                                fileEnumerator,
                                fileReq.getScanFromTime());
                        ((CachedFileEnumerator) realFileEnumerator).addExcludePath(fileReq.getExcludePath());
                    }
                    enumerators.add(realFileEnumerator);
                }
            }
        }

        // Add smsmessage scan
        VSMAVScanManager.VSMAVScanRequest.VSMMessagesRequest smsmsgs = req.getScanSmsMessagesRequest();
        // The SMS boxes and ids are passed through unchanged, and either may be null.
        if (smsmsgs != null)
        {
            List<Integer> msgBoxes = smsmsgs.getMessageBoxes();
            List<String> msgIds = smsmsgs.getMessageIds();
            McLog.INSTANCE.d(TAG, "ScanSmsMsg msgIds:" + msgIds + ", MsgBoxes:" + msgBoxes);
            SmsMessageEnumerator msgInx = new SmsMessageEnumerator(context, msgBoxes, msgIds);
            enumerators.add(msgInx);
        }

        // Add mmsmessage scan
        VSMAVScanManager.VSMAVScanRequest.VSMMessagesRequest mmsmsgs = req.getScanMmsMessagesRequest();
        // Same as the SMS case, but with an MMS enumerator.
        if (mmsmsgs != null)
        {
            List<Integer> msgBoxes = mmsmsgs.getMessageBoxes();
            List<String> msgIds = mmsmsgs.getMessageIds();
            McLog.INSTANCE.d(TAG, "ScanSmsMsg msgIds:" + msgIds + ", MsgBoxes:" + msgBoxes);
            MmsMessageEnumerator msgInx = new MmsMessageEnumerator(context, msgBoxes, msgIds);
            enumerators.add(msgInx);
        }

        // Enumerators are in this order: app, then file or media, then SMS, then MMS.
        return new ScanRequestTask(req, policies, scanners, enumerators);
    }

    /**
     * Returns the first policy whose supported content type equals contentType; returns null when
     * the request has no policies or none match.
     */
    private static VSMScanPolicy findScanPolicy(VSMAVScanManager.VSMAVScanRequest request, VSMContentType contentType)
    {
        AbstractCollection<VSMScanPolicy> policies = request.getScanPolicies();
        if(policies != null)
        {
            for(VSMScanPolicy elem : policies)
            {
                if(elem.getSupportedContentType() == contentType)
                    return elem;
            }
        }
        return null;
    }

    /**
     * Tag used for every log line in this class.
     */
    private static final String TAG = "VSMScanUtils";
}
