/*
 * Builds a scan request from a scan type and a scan configuration. It decides which content kinds
 * are scanned (apps, files, messages) and whether the local and cloud engines run, then collects
 * one broker scanner, the matching scan policies and one content enumerator per source. All of
 * these are handed to a ScanRequest. Scheduled, quick, auto and widget scans fix their own flags;
 * every other type follows the config. The file enumerator is chosen by the config's file index,
 * and the APK name check is shared with the strategy policy.
 */
package com.zenrivio.sdk.scanrequest;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.text.TextUtils;

import app.callback.ScanManager;
import app.oas.ScanRequest;
import app.scanconfig.ScanConfigImpl;

import com.zenrivio.android.debug.McLog;
import com.zenrivio.dsf.scan.core.ContentEnumerator;
import com.zenrivio.dsf.scan.core.ObjectScanner;
import com.zenrivio.dsf.scan.core.ScanPolicy;
import com.zenrivio.dsf.scan.impl.ApplicationEnumerator;
import com.zenrivio.dsf.scan.impl.CachedFileEnumerator;
import com.zenrivio.dsf.scan.impl.FileEnumerator;
import com.zenrivio.dsf.scan.impl.McsObjectScanner;
import com.zenrivio.dsf.scan.impl.MediaFileEnumerator;
import com.zenrivio.dsf.scan.impl.MmsMessageEnumerator;
import com.zenrivio.dsf.scan.impl.SmsMessageEnumerator;
import com.zenrivio.monitor.TopAppUtils;
import com.zenrivio.sdk.vsm.ScanStrategy;
import com.zenrivio.utils.VoldHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * This abstract class is to generate Scan Request and its corresponding scan
 * policies
 */
public abstract class ScanRequestFactory {
    /**
     * Wraps the plain file enumerator in a cached one only when cacheValidDays is positive, and
     * only then adds the excluded paths. With 0, as both callers here pass, excludeDirs is not
     * read and may be null.
     */
    private static ContentEnumerator createFileEnumerator(Context context,
            ArrayList dirs, long cacheValidDays, List excludeDirs) {
        ContentEnumerator source = null;
        FileEnumerator realSource = new FileEnumerator(context, dirs);
        source = realSource;
        if (cacheValidDays > 0) {
            CachedFileEnumerator cachedSource = new CachedFileEnumerator(context,
                    realSource, cacheValidDays);
            cachedSource.addExcludePath(excludeDirs);
            source = cachedSource;
        }
        return source;
    }

    /**
     * Returns null when context or config is null, or when scanType is empty; scanType itself must
     * not be null.
     */
    public static ScanManager.ScanRequest createScanRequest(Context context,
            String scanType, ScanConfigImpl scanConfig,
            boolean includesSystem, ScanStrategy strategy,
            long cacheValidDays, List excludeDirs) {
        if (context == null || scanConfig == null) {
            return null;
        }

        if (scanType.length() == 0) {
            return null;
        }

        LinkedList<ScanPolicy> scanPolicies = new LinkedList<ScanPolicy>();
        LinkedList<ObjectScanner> scanners = new LinkedList<ObjectScanner>();
        LinkedList<ContentEnumerator> contentEnumerators = new LinkedList<ContentEnumerator>();


        NetworkInfo nwInfo = null;
        ConnectivityManager connectivity = (ConnectivityManager )context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            nwInfo = connectivity.getActiveNetworkInfo();
        }
        // A network counts only when there is an active connection that is connected. Only the
        // widget branch uses this flag.
        boolean hasNW =
            ( nwInfo != null && nwInfo.isConnected() );
        boolean scanApp = false;
        boolean scanFile = false;
        boolean scanMsg = false;
        boolean scanLocal = false;
        boolean scanCloud = false;

        if (scanType.equals("DeviceScanSchedule")) {
            scanApp = true;
            scanFile = true;
            // A scheduled scan turns on every content kind and both engines. It also writes file
            // index 3 into the caller's config, so the full-device branch below is taken and the
            // default-package check sees 3.
            scanConfig.setFileIndex(3); // all files
            scanMsg = true;
            scanCloud = true;
            scanLocal = true;
        } else if (scanType.equals("DeviceScanQuick") || scanType.equals("DeviceScanAuto")) {
            scanApp = scanConfig.isAppScan();

            scanCloud = true;
            scanLocal = scanConfig.isLocalScan();
        } else if (scanType.equals("DeviceScanWidget")) {
            // Widget scans cover apps only, with exactly one engine chosen by connectivity: cloud
            // when online, local otherwise.
            scanApp = true;

            scanLocal = !hasNW;
            scanCloud = hasNW;
        } else {
            // Any other type, including the on-access ones, follows the config. Files are scanned
            // only for a file index other than -1 or 0, and local scanning is always on.
            scanApp = scanConfig.isAppScan();
            scanFile = (scanConfig.getFileIndex() != -1 && scanConfig.getFileIndex() != 0);
            scanMsg = scanConfig.hasMsgRequest();

            scanCloud = scanConfig.isCloudScanAvailable();
            scanLocal = true;


        }

        // Scanner used for local and cloud scanning
        if( scanLocal || scanCloud ){
            // One broker scanner serves both engines. Its cave part starts off and is switched per
            // item by the strategy policies. With neither engine on, no scanner is added at all.
            McsObjectScanner mcsBrokerScanner = new McsObjectScanner( context );
            mcsBrokerScanner.enableLocalScanners( scanLocal );
            mcsBrokerScanner.enableCloudScanner( scanCloud );
            mcsBrokerScanner.enableCaveScanner( false );
            mcsBrokerScanner.enableCloudLookupCache( scanConfig.useCloudCache() );

            // Maps the scan type to a code. The six on-access types give 2; otherwise quick gives
            // 5, auto 7, manual 1, schedule 3, widget 6, and anything else 0. For example,
            // DeviceScanAuto is not on-access, so it yields 7.
            mcsBrokerScanner.setScanType( !"OasScanMsg".equals( scanType )
                    && !"OasScanInsertion".equals( scanType )
                    && !"OasScanApp".equals( scanType )
                    && !"OasScanBoot".equals( scanType )
                    && !"OasScanFile".equals( scanType )
                    && !"OasScanAppPreInstall".equals( scanType ) ?
                            ( "DeviceScanQuick".equals( scanType ) ? 5 :
                                ( "DeviceScanAuto".equals( scanType ) ? 7 :
                                    ( "DeviceScanManual".equals( scanType ) ? 1 :
                                        ( "DeviceScanSchedule".equals( scanType ) ? 3 :
                                            ( "DeviceScanWidget".equals( scanType ) ? 6 : 0 ) ) ) ) )
                                                        : 2 );
            // Only the quick, widget and auto scans set a timeout value of 50; all other types
            // leave it unset.
            if( scanType.equals( "DeviceScanQuick" ) ||
                    scanType.equals( "DeviceScanWidget" )||
                    "DeviceScanAuto".equals( scanType )) {
                mcsBrokerScanner.setTimeoutVal( 50 );
            }
            scanners.add( mcsBrokerScanner );
        }

        McLog.INSTANCE.d("genScanRequest", "mScanMsg: " + scanConfig.hasMsgRequest());
        ScanPolicy appScanPolicy;


        McLog.INSTANCE.d("genScanRequest", "mScanApp: " + scanConfig.isAppScan());
        ScanPolicy cloudScanPolicy = null;

        // The config's cloud policy takes precedence. A FileScanPolicy is created only when apps
        // or files are scanned and none was given. Its engine flags are then set to match this
        // request, which the strategy policy restores after each item.
        cloudScanPolicy = scanConfig.getCloudPolicy();
        if ((scanApp || scanFile) && (cloudScanPolicy == null)) {
            cloudScanPolicy = new FileScanPolicy(context, strategy);
        }

        if (cloudScanPolicy != null && cloudScanPolicy instanceof StrategyScanPolicy) {
            ((StrategyScanPolicy)cloudScanPolicy).setLocalEnabled(scanLocal);
            ((StrategyScanPolicy)cloudScanPolicy).setCloudEnabled(scanCloud);
        }

        if( scanApp ){
            List appNames = scanConfig.getPkgNames();
            ApplicationEnumerator appEnum = null;
            // A one-name list scans that package and a longer list scans those packages. A null or
            // empty list builds the enumerator from includesSystem.
            if (appNames != null && appNames.size() > 0) {
                McLog.INSTANCE.d("genScanRequest", "ScanApp for package name list size: " + appNames.size());
                if( appNames.size() == 1 ) {
                    appEnum = new ApplicationEnumerator(context, (String) appNames.get( 0 ));
                } else {
                    appEnum = new ApplicationEnumerator( context, appNames );
                }
            }else {
                appEnum = new ApplicationEnumerator( context, includesSystem );
            }

            contentEnumerators.add( appEnum );

            // The config's local policy takes precedence over a new AppScanPolicy. The app policy
            // is added before the cloud policy.
            appScanPolicy = scanConfig.getLocalPolicy();
            if (appScanPolicy == null) {
                appScanPolicy = new AppScanPolicy(context, strategy);
            }
            if (appScanPolicy instanceof StrategyScanPolicy) {
                ((StrategyScanPolicy)appScanPolicy).setLocalEnabled(scanLocal);
                ((StrategyScanPolicy)appScanPolicy).setCloudEnabled(scanCloud);
            }
            scanPolicies.add( appScanPolicy );
            scanPolicies.add(cloudScanPolicy);
        } else if (scanFile) {
            // only use cloudscanpolicy for file scan
            scanPolicies.add(cloudScanPolicy);
        }

        McLog.INSTANCE.d("genScanRequest", "mScanFileIndex: " + scanConfig.getFileIndex());
        if( scanFile ){
            // File index 1 means removable storage, 2 media files, 3 the full device, and 4 the
            // directories browsed in the config. Any other value adds no file enumerator.
            switch( scanConfig.getFileIndex() ){
                case 1:
                    String[] dirs = VoldHelper
                            .filterOutDuplicatedPath(VoldHelper.getRemovableDevices(context));
                    // When no removable storage is reported, no enumerator is added and the file
                    // part of the scan stays empty.
                    if (dirs != null) {
                        ArrayList<String> realDirs = new ArrayList<String>();
                        for (String dir : dirs) {
                            McLog.INSTANCE.d("genScanRequest", "Enumerate SDCARD dir: " + dir);
                            realDirs.add(dir);
                        }
                        FileEnumerator ca = new FileEnumerator(context, realDirs);
                        contentEnumerators.add(ca);
                    }
                    break;
                case 2:
                    // A failure while building the media enumerator is only logged, and the scan
                    // goes on without media files.
                    try {
                        contentEnumerators.add( new MediaFileEnumerator( context ) );
                    } catch (Exception e) {
                        McLog.INSTANCE.d("genScanRequest", e, "Get dir for INDEX_MEDIA exception:  ");
                    }
                    break;
                case 3:
                    ArrayList<String> realDirs = new ArrayList<String>();
                    // A system app always enumerates from the root. A regular app first checks
                    // whether the root can be listed, since File.listFiles returns null when a
                    // directory cannot be read.
                    if (!TopAppUtils.isSystemApp(context)) {
                        // Use "/" if it can be listed, otherwise the system
                        // and data directories.
                        if (new File("/").listFiles() != null) {
                            realDirs.add("/");
                        } else {
                            realDirs.add(Environment.getRootDirectory()
                                    .getPath());
                            realDirs.add(Environment.getDataDirectory()
                                    .getPath());
                        }

                        // Add removable devices (e.g., SD card), with paths
                        // pointing to the same storage filtered out.
                        try {
                            final String[] outDevices = VoldHelper
                                    .filterOutDuplicatedPath(VoldHelper
                                    .getRemovableDevices(context));
                            if (outDevices != null) {
                                for (String device : outDevices) {
                                    realDirs.add(device);
                                    McLog.INSTANCE.d("genScanRequest",
                                            "Added removable devices' path to full scan for Android N: "
                                            + device);
                                }
                            }
                        } catch (Exception e) {
                            // A failure while looking up storage is only logged; the paths
                            // gathered above are still scanned.
                            McLog.INSTANCE.d("genScanRequest",
                                    "Add removable devices' path fails");
                        }
                    } else {
                        realDirs.add("/");
                    }

                    // A cache value of 0 gives a plain, uncached enumerator.
                    ContentEnumerator ffa = createFileEnumerator( context,
                            realDirs, 0, null );
                    contentEnumerators.add( ffa );
                    break;
                case 4:
                    // Browse mode needs at least one configured directory; with none, no file
                    // enumerator is added.
                    if( scanConfig.getDirCount() > 0 ){
                        ArrayList dirs2 = scanConfig.getDirs();
                        ContentEnumerator ce = createFileEnumerator( context,
                                dirs2, 0, null );
                        contentEnumerators.add( ce );
                        for(String dir : (ArrayList<String>)dirs2) {
                            McLog.INSTANCE.d("genScanRequest", "Enumerator BROWSE dir: " + dir);
                        }
                    }
                    break;
                default:
                    break;
            }
        }

        McLog.INSTANCE.d("genScanRequest", "mScanMsg: " + scanConfig.hasMsgRequest());
        if( scanMsg ){
            // Messages are selected by priority: explicit ids first, then the chosen boxes, then
            // the enumerator built from the context alone. The MMS branch below follows the same
            // order.
            if( scanConfig.isSmsRequested() ){
                ScanConfigImpl.MsgRequest smsRequest = scanConfig.getSmsRequest();
                List msgIds = smsRequest.getMsgIds();
                SmsMessageEnumerator smsEnum = null;
                if (msgIds != null && msgIds.size() > 0) {
                    smsEnum = new SmsMessageEnumerator(context, null, msgIds);
                    contentEnumerators.add(smsEnum);
                } else {
                    List msgBox = smsRequest.getMsgBox();
                    if (msgBox != null && msgBox.size() > 0) {
                        smsEnum = new SmsMessageEnumerator(context, msgBox, null);
                        contentEnumerators.add(smsEnum);
                    } else {
                        smsEnum = new SmsMessageEnumerator(context);
                        contentEnumerators.add(smsEnum);
                    }
                }
            }

            if( scanConfig.isMmsRequested() ){
                ScanConfigImpl.MsgRequest mmsRequest = scanConfig.getMmsRequest();
                List msgIds = mmsRequest.getMsgIds();
                MmsMessageEnumerator mmsEnum = null;
                if (msgIds != null && msgIds.size() > 0) {
                    mmsEnum = new MmsMessageEnumerator(context, null, msgIds);
                    contentEnumerators.add(mmsEnum);
                } else {
                    List msgBox = mmsRequest.getMsgBox();
                    if (msgBox != null && msgBox.size() > 0) {
                        mmsEnum = new MmsMessageEnumerator(context, msgBox, null);
                        contentEnumerators.add(mmsEnum);
                    } else {
                        mmsEnum = new MmsMessageEnumerator(context);
                        contentEnumerators.add(mmsEnum);
                    }
                }
            }
        }

        boolean useDefaultPkg;

        // The default-package flag needs app scanning and a message request. When the config asks
        // for a full file scan, it also needs file index 3 or a browsed "/" directory. For
        // example, apps plus messages with index 4 and dirs [/sdcard] gives false.
        if (scanConfig.needsFullFileScan()) {
            useDefaultPkg = scanConfig.isAppScan() && scanConfig.hasMsgRequest()
                    && ((scanConfig.getFileIndex() == 3)
                            || (includesRootDir(scanConfig)));
        } else {
            useDefaultPkg = scanConfig.isAppScan() && scanConfig.hasMsgRequest();
        }
        ScanRequest scanRequest = new ScanRequest(scanType, scanPolicies,
                scanners, contentEnumerators, useDefaultPkg);
        return scanRequest;
    }
    
    /**
     * True when any configured directory is exactly "/"; "//" or "/sdcard" do not count. getDirs
     * must return a list, not null.
     */
    private static boolean includesRootDir(ScanConfigImpl scanConfig) {
        List dirs = scanConfig.getDirs();
        if (dirs.size() > 0) {
            for (String dir : (List<String>)dirs) {
                if ("/".equals(dir)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * APK (Android Package) file?
     */
    public static boolean isApkFile(String filename) {

        // An empty name, or one without a dot, gives false. Otherwise only the text after the last
        // dot is compared, ignoring case, so "x.tar.APK" is true and "apk.zip" is false.
        if (TextUtils.isEmpty(filename) || !filename.contains(".")) {
            return false;
        }

        String ext = filename.substring(filename.lastIndexOf(".") + 1);

        return "apk".equalsIgnoreCase(ext);
    }
}
