/*
 * Runs a single shared scan engine that takes ScanObj requests, batches them into engine tasks and
 * reports progress and results to observers. scan() first checks the delta-scan record for apps,
 * which may answer at once or narrow the scan parameters, and then puts the object on an urgent
 * priority queue or a normal FIFO queue. feedScan drains one queue into a batch for the McsScan
 * session, and mScanCB receives each task's progress and completion, trims the result to one
 * detection, notifies observers, records app results and lowers the running count.
 * autoAdjustScanThreads sizes the engine's thread pool from queued, running and extra work:
 * increases apply at once and boot the engine from zero, while decreases and the final shutdown
 * wait for a delay on the shared handler. initEnv must run before getInstance, and scan blocks
 * until onMCSettingChanged has been called once.
 */
package com.zenrivio.mcs.engine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;

import androidx.annotation.VisibleForTesting;

import com.zenrivio.android.concurrent.BackgroundWorker;
import com.zenrivio.android.concurrent.SnapshotArrayList;
import com.zenrivio.android.concurrent.SnapshotList;
import com.zenrivio.android.debug.McLog;
import com.zenrivio.dsf.deltaappscan.DeltaAppScan;
import com.zenrivio.dsf.deltaappscan.ScannedAppInfo;
import com.zenrivio.dsf.scan.core.ScanObj;
import com.zenrivio.dsf.scan.impl.AppScanObj;
import com.zenrivio.dsf.scan.impl.McsObjectScanner;
import com.zenrivio.mcs.McsBase;
import com.zenrivio.mcs.McsException;
import com.zenrivio.mcs.McsInfo;
import com.zenrivio.mcs.McsParameter;
import com.zenrivio.mcs.McsProperty;
import com.zenrivio.mcs.McsProperty.Set;
import com.zenrivio.mcs.McsScanBase;
import com.zenrivio.mcs.McsScanBase.DataTask;
import com.zenrivio.mcs.McsScanBase.Detection;
import com.zenrivio.mcs.McsScanBase.Result;
import com.zenrivio.mcs.McsScanBase.Task;
import com.zenrivio.mcs.McsScanBase.ThreatInfo;
import com.zenrivio.mcs.McsScannerInfo;
import com.zenrivio.mcs.McsTracer;
import com.zenrivio.mcs.McsUpdate;
import com.zenrivio.mcs.android.Mcs;
import com.zenrivio.mcs.android.McsScan;
import com.zenrivio.mcs.android.McsScan.ApplicationTask;
import com.zenrivio.mcs.android.McsScan.FileTask;
import com.zenrivio.mcs.logger.VSMLogger;
import com.zenrivio.utils.FileUtils;

import java.io.File;
import java.util.AbstractQueue;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Registers itself with McsEnv in the constructor, so every MC setting change reaches
 * onMCSettingChanged, including the first one, which opens the gate that scan waits on.
 */
public final class McsScanEngine implements McsEnv.MCSettingChangeListener {
    private static final String		TAG	= "McsScanEngine";
    private static final String		TAG_DELTA	= TAG + ".DeltaAppScan";

    /**
     * Asset file names that initDru copies into the app data directory and applies through an
     * updater when no scanner has a database version with a nonzero digit.
     */
    private static final String[] INITIAL_DRU_LIST = { "vsm_init_uv_dru.dat", "vsm_init_ml_dru.dat" };

    /**
     * Lower bound for mFeedTaskCount. Engine property 7000 may raise the batch size at boot but
     * never below 24.
     */
    private static final int MIN_FEED_TASK_COUNT = 24;
    
    /**
     * Attached as the note of every task built in fillScanTasks, so the callback can get back to
     * the ScanObj. subitems counts the scanning callbacks with source 2 and is later stored in the
     * delta record as subItems.
     */
    public static class ScanNote {
        public ScanObj scanObj;
        public AtomicLong subitems;
        public ScanNote(ScanObj obj) {
            scanObj = obj;
            subitems = new AtomicLong(0);
        }
    };
    
    /**
     * One reusable instance posted to the shared handler. adjustScanThreads overwrites targetCount
     * before each post, so when the task fires after the delay it applies only the latest target.
     */
    public final class DecreaseScanThreadTask implements Runnable {
        public int targetCount;

        private DecreaseScanThreadTask() {}

        @Override
        public final void run() {
            synchronized(McsScanEngine.this) {
                // Read under the engine lock, the same lock adjustScanThreads holds while it
                // writes targetCount, so the value is never a half-updated one.
                int targetCount = this.targetCount;
                if( targetCount == 0 ) {
                    // At a target of zero the engine closes only when no task is running and an
                    // engine exists. Otherwise the task reposts itself after the destruction delay
                    // and checks again.
                    if( getRunningScanTasksCount(McsScanEngine.this) == 0 && getEngineOf(McsScanEngine.this) != null ) {
                        shutdownEngineMcs(McsScanEngine.this);
                    } else {
                        getHandler().postDelayed(this, getEngineDestructionDelay(McsScanEngine.this));
                    }
                } else {
                    // For a nonzero target it records the smaller count and pushes it to the
                    // session as property "7", the same property bootMcs sets to the initial
                    // thread count.
                    setCurrentScanThreadsCount(McsScanEngine.this, targetCount);
                    if( getScan(McsScanEngine.this) != null ) {
                        try {
                            getScan(McsScanEngine.this).setProperty("7", new McsProperty(this.targetCount));
                        } catch (McsException ignored) {}
                    }
                }
            }
        }
    }
    
    /**
     * finished receives a null Result when a task could not be built or submitted. Its third
     * argument carries the peg-check tag read in completed, not the scanned URI. In scanning, the
     * uri argument is the engine's subitem string.
     */
    public interface ScanObserver {
        void finished(ScanObj obj, Result r, String uri);
        void scanning(ScanObj obj, String uri, long subitem);
    }

    /**
     * setSysResPolicy turns each value into a thread cap derived from mMaxScanThreadsCount.
     */
    public enum SysResPolicy {
        MIN, CONSERV, COOP, MAX
    }
    
    /**
     * Token keys stored on a ScanObj. Each key is prefixed with TAG so it does not collide with
     * tokens from other components.
     */
    public static final String SCAN_TOKEN_DeltaScanInfo = TAG +".DeltaScanInfo";
    public static final String SCAN_TOKEN_EnableDeltaScan = TAG +".EnableDeltaScan";
    public static final String SCAN_TOKEN_Weight = TAG +".Weight";
    
    /**
     * The parameter and property tokens are read by fillScanTasks when the task is built. The
     * callback token holds a per-object ScanObserver that is called before the registered ones.
     */
    public static final String SCAN_TOKEN_McsParameters = TAG +".McsParameters";
    public static final String SCAN_TOKEN_McsProperties = TAG +".McsProperties";
    public static final String SCAN_TOKEN_ScanCB = TAG +".ScanCB";
    
    /**
     * Returned by generateDetectionName when there is no detection to name.
     */
    private static final String NAME_NOT_DETECTED = "not detected";
    /**
     * getSpecialVType strips this prefix before matching the three type-name prefixes below.
     */
    private static final String TYPE_NAME_PREFIX = "Android/";
    private static final String TYPE_NAME_ADWARE = "Adware";
    private static final String TYPE_NAME_RANSOM = "Ransom";
    private static final String TYPE_NAME_SPYWARE = "Spyware";
    
    /**
     * sInstance is built lazily by getInstance. sEngineParameter and sContext are written by
     * initEnv and updateEnv under the class lock.
     */
    private static McsScanEngine sInstance = null;
    private static McsParameter[] sEngineParameter = null;
    @SuppressLint("StaticFieldLeak")
    private static Context sContext = null;
    /**
     * Shared background handler that runs the delayed thread decreases and the engine shutdown.
     */
    private static final Handler sHandler = BackgroundWorker.getSharedHandler();

    /**
     * Holds properties set while no engine exists. addOneTimeProperties moves them into the
     * creation set at the next boot and then empties the map.
     */
    private HashMap<String, McsProperty> mMcsEngineOnetimeProerties;
    /**
     * Ordered so that the highest urgency comes out first. feedScan drains it before looking at
     * mScanQ.
     */
    private final PriorityBlockingQueue<ScanObj> mUrgentScanQ;
    private final ConcurrentLinkedQueue<ScanObj> mScanQ;
    private final SnapshotList<ScanObserver> mScanObservers;
    /**
     * Thread ceiling used once the load exceeds mSingleThreadCap. It is set by setSysResPolicy or
     * setThreadCount.
     */
    private int mMaxScanThreadsCountByPolicy;
    private Mcs	mEngine = null;
    private McsTracer mMcsTracer = null;
    private McsScan	mScan = null;
    /**
     * Maximum number of tasks per submitted batch, and also the normal-queue length that triggers
     * a feed in scan.
     */
    private int mFeedTaskCount;
    /**
     * Number of tasks submitted to the session but not yet completed. feedScan adds after a
     * successful submit and completed subtracts one per task.
     */
    private int mRunningScanTasksCount;
    /**
     * Counts updaters and telemetry sends as load, so autoAdjustScanThreads keeps the engine
     * booted while they run.
     */
    private int mExtraTaskCount;
    /**
     * Starts false and becomes true on the first onMCSettingChanged. scan waits on this object's
     * monitor until then.
     */
    private final AtomicBoolean mMCInitialized;
    private String mPEGNumber = null;
    /**
     * Total load, in tasks, up to which a single thread is used. Any larger load uses the policy
     * ceiling.
     */
    private int mSingleThreadCap;
    /**
     * Delay in milliseconds before a thread decrease or engine shutdown takes effect.
     */
    private int mEngineDestructionDelay;
    /**
     * Volatile because the version getters read it without a lock. refreshMcsVersion replaces it.
     */
    private volatile McsInfo mMcsInfo = null;

    private BountyProperty mBountyProperty = null;

    private final DecreaseScanThreadTask mDecreaseScanThreadTask;
    /**
     * Passed to McsScan in bootMcs. The engine calls it back for each task's progress and
     * completion.
     */
    private final McsScanBase.Callback mScanCB = new McsScanBase.Callback() {
        @Override
        public void reportCleanData(byte[] data) {
        }
        
        @Override
        public int scanning(Task task, int source, String subitem) {
            ScanNote note =(ScanNote)task.getNote();
            long itemsBlocked = 0;
            // Only source 2 counts as a subitem and reports 1 as the item count to observers.
            // Every other source reports 0.
            if (source == 2) {
                note.subitems.incrementAndGet();
                itemsBlocked = 1;
            }
            
            notifyScanning(note.scanObj, subitem, itemsBlocked);
            // Returning -1 tells the engine to cancel the task once the ScanObj is no longer
            // alive, and 0 lets it continue. Observers are still told of this subitem first.
            if (!note.scanObj.isAlive()) {
                McLog.INSTANCE.i(TAG, note.scanObj.getDisplayName() +
                        " expired and canceled");
                return -1;
            }
            
            return 0;
        }

        @Override
        public void completed(Task task, Result result) {
            ScanNote note =(ScanNote)task.getNote();
            ScanObj obj = note.scanObj;
            String pegCheckTag = null;
            try {
                // The peg-check tag is read only for URI objects that are apps or APK files. The
                // property key depends on McsEnv.isMobileCloud2, and a failed read leaves the tag
                // null.
                if( obj.getObjType() == ScanObj.DataType.URI
                        && ((obj instanceof AppScanObj) || McsObjectScanner.isFileAPK(obj.getURI())) ) {
                    McsProperty apptag = task.getProperty(
                            McsEnv.isMobileCloud2() ?
                                    "429" :"430"
                            ,1);
                    pegCheckTag = (apptag != null) ?apptag.getString() :null;
                }
            }catch(McsException ignored) {}
            
            Detection bestd = null;
            McsScanBase.Detection[] ds = result.getDetections();
            if( ds != null && ds.length > 0 ) {
                // currently we can only use the first one
                Detection d = ds[0];
                ThreatInfo ti = d.getThreatInfo();
                // For scanner ids 4 and 5, getSpecialVType may map the type to 10, 11 or 12 based
                // on the name. The detection is then rebuilt with that type and 0 as its fourth
                // argument, and keeps the threat info when there is any.
                int vtype = specialVTypeOf(d);
                if( vtype != d.getType() ) {
                    d = (ti == null)
                            ? new Detection(d.getName(), d.getVariant(), d.getScannerID(), 0, d.getElementName(), vtype, d.getPurpose())
                            : new Detection(d.getName(), d.getVariant(), d.getScannerID(), 0, d.getElementName(), vtype, d.getPurpose(), ti)
                            ;
                }
                
                int purpose = d.getPurpose();
                // skip detections whose purpose has the lowest bit set
                if( 0 == (1 & purpose)) {
                    // For example, purpose 2 keeps the detection, while purpose 3 has bit 0 set
                    // and leaves bestd null, so the object is reported as having no detection.
                    bestd = d;
                }
            }
            
            // Stays empty when bestd is null, so the delta log lines below then print an empty
            // scanner name.
            String scannerName = "";
            if (bestd != null) {
                // type 9 marks a clean result
                String detectionName = bestd.getType() != 9
                        ? generateDetectionName(bestd)
                        : "clean";
                scannerName = scannerNameOf(bestd.getScannerID()); 

                if (bestd.getType() == 9) {
                    McLog.INSTANCE.d(TAG, detectionName  + " by " + scannerName + " in " +
                                obj.getScanObjectUri());
                } else {
                    McLog.INSTANCE.d(TAG, "Detected " + detectionName + " by " + scannerName + " in " +
                            obj.getScanObjectUri());
                }
                
                if (obj.getObjType() == ScanObj.DataType.URI && obj instanceof AppScanObj
                        && bestd.getType() == 9) {
                    McLog.INSTANCE.d(TAG_DELTA, obj.getID() + ": " + detectionName + " by " + scannerName);
                } else {
                    McLog.INSTANCE.d(TAG_DELTA, obj.getID() + ": " + "Detected " + detectionName + " by " + scannerName);
                }
            }
            
            // These tokens and the alive state are read before observers are notified. The delta
            // recording further down relies on these captured values.
            Boolean enableDelta = (Boolean)obj.getToken(SCAN_TOKEN_EnableDeltaScan);
            ScannedAppInfo deltaInfo = (ScannedAppInfo) obj.getToken(SCAN_TOKEN_DeltaScanInfo);
            boolean isScanObjAlive = obj.isAlive();
            
            // A DeltaScanInfo token means scan() found a record and rescanned with narrowed
            // parameters. The token is detached so a later scan of the same object starts over,
            // and when the rescan found nothing, the first recorded detection takes the place of
            // bestd.
            if( deltaInfo != null ) {
                obj.detachToken(SCAN_TOKEN_DeltaScanInfo);
                if( bestd == null ) {
                    if( deltaInfo.detection != null && deltaInfo.detection.length > 0 )
                        bestd = deltaInfo.detection[0];
                    McLog.INSTANCE.d(TAG_DELTA, obj.getID() + ": " + "Not detected by " +
                            scannerName + ", using recorded result: " + detectionNamesOf(McsScanEngine.this, deltaInfo.detection));
                } else {
                    McLog.INSTANCE.d(TAG_DELTA, obj.getID() + ": " + "Detected by "
                            + scannerName + ", using " + scannerName + " result: " +
                            	detectionNameOf(McsScanEngine.this, bestd));
                }
            }
            
            // The result is rebuilt with at most the single chosen detection and the original
            // scanner profiles. If that construction throws, observers get the engine's result
            // unchanged.
            Detection[] bestds = (bestd != null) ?new Detection[] {bestd} :null;
            Result newResult = result;
            try {
                newResult = new Result(
                        task, bestds, null, result.getScannerProfiles(), 0);
            }catch(McsException ignore) {}
            
            notifyFinished(obj, newResult, pegCheckTag);
            
            // The hash is read from a task property, so it has to be taken before task.close
            // below.
            String appHash = task instanceof ApplicationTask
                    ? McsScanEngine.getAppHashFromApplicationTask((ApplicationTask) task) : null;

            try {
            	task.close();
            }catch(McsException ignore) {}
            
            // Lowered under the engine lock and followed by a thread re-evaluation. When this was
            // the last task and nothing is queued, the re-evaluation schedules the delayed
            // shutdown.
            synchronized(McsScanEngine.this) {
                --mRunningScanTasksCount;
                McsScanEngine.autoAdjustEngineThreads(McsScanEngine.this);
            }
            
			// Records only app objects with delta enabled whose result did not come from a delta
			// rescan and whose detection, if any, is not from scanner 4 or 5. So results reached
			// through a recorded rescan are never recorded again.
			if (obj.getObjType() == ScanObj.DataType.URI && obj instanceof AppScanObj
					&& (deltaInfo == null) && (bestd == null || !(4 == bestd.getScannerID() || 5 == bestd.getScannerID()))
					&& enableDelta != null && enableDelta == true) {
				DeltaAppScan deltaAppScan = DeltaAppScan.getInstance(getContext());
				ScannedAppInfo appInfo = constructAppInfo((AppScanObj) obj);
				if (appInfo != null) {
					appInfo.detection = newResult.getDetections();
					appInfo.subItems = note.subitems.get();
					appInfo.appHash = appHash;
					// Objects that expired or were canceled are not queued, so their partial
					// results are never stored.
					if (isScanObjAlive) {
						deltaAppScan.queueScannedApp(appInfo);
						if (bestd != null && bestd.getType() == 9) {
							McLog.INSTANCE.d(TAG_DELTA, obj.getID() + ": " + "Recorded scan result: ");
						} else {
							McLog.INSTANCE.d(TAG_DELTA, obj.getID() + ": " + "Recorded scan result: "
									+ detectionNameOf(McsScanEngine.this, bestd));
						}
					}
				}
			}
            // Once no tasks are running, the queued delta records are written to storage in one go
            // rather than after every app.
            if (getRunningScanTasksCount(McsScanEngine.this) == 0) {
				DeltaAppScan deltaAppScan = DeltaAppScan.getInstance(getContext());
				if (!deltaAppScan.isQueueEmpty()) {
					deltaAppScan.saveScannedApp();
					McLog.INSTANCE.d(TAG_DELTA, "Saved DB");
				}
            }
        }
    };
    
    private int mCurrentScanThreadsCount;
    private final int mMaxScanThreadsCount;
    
    /**
     * Used only to size mMaxScanThreadsCount as the processor count plus one.
     */
    public static int availableProcessors() {
        int cpuCount = Runtime.getRuntime().availableProcessors();
        return cpuCount;
    };
    
    /**
     * Short scanner labels used only in log lines. Any id outside 1 to 5 becomes "scanner:"
     * followed by the id, for example "scanner:7".
     */
    private static String getScannerName(int sid) {
        if (sid == 1) {
            return "TR";
        } else if (sid == 2) {
            return "UV";
        } else if (sid == 3) {
            return "ML";
        } else if (sid == 4) {
            return "MC";
        } else if (sid == 5) {
            return "CAVE";
        } else {
            return "scanner:" + sid;
        }
    };

    /**
     * Applies only to scanner ids 4 and 5. For example, the name "Android/Adware.X" from scanner 5
     * returns 11, "Android/Ransom..." returns 10 and "Android/Spyware..." returns 12. Any other
     * name, or any other scanner, keeps the detection's own type.
     */
    private static int getSpecialVType(Detection d) {
        int type = d.getType();
        int sid = d.getScannerID();
        if (sid == 4 || sid == 5) {
            String name = d.getName();
            if (name != null && name.startsWith(TYPE_NAME_PREFIX)) {
                String vname = name.substring(TYPE_NAME_PREFIX.length());
                if (vname.startsWith(TYPE_NAME_RANSOM)) {
                    type = 10;
                } else if (vname.startsWith(TYPE_NAME_ADWARE)) {
                    type = 11;
                } else if (vname.startsWith(TYPE_NAME_SPYWARE)) {
                    type = 12;
                }
            }
        }
        return type;
    };

    /**
     * Mutable holder for the five values read by saveBountyProperties.
     */
    public class BountyProperty {
        String url;
        String appKey;
        String SharedKey;
        long canUse;
        long userApproved;

        public BountyProperty(String url, String appKey, String sharedKey, long canUse,
                              long userApproved) {
            this.url = url;
            this.appKey = appKey;
            SharedKey = sharedKey;
            this.canUse = canUse;
            this.userApproved = userApproved;
        }

        public String getAppKey() {
            return appKey;
        }

        public long getCanUse() {
            return canUse;
        }

        public String getSharedKey() {
            return SharedKey;
        }

        public String getUrl() {
            return url;
        }

        public long getUserApproved() {
            return userApproved;
        }

        public void setAppKey(String appKey) {
            this.appKey = appKey;
        }

        public void setCanUse(long canUse) {
            this.canUse = canUse;
        }

        public void setSharedKey(String sharedKey) {
            SharedKey = sharedKey;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setUserApproved(long userApproved) {
            this.userApproved = userApproved;
        }

        @Override
        public String toString() {
            // the shared key is masked so that it never reaches the log
            return "BountyProperty{" +
                    "Cave Bounty url='" + url + '\'' +
                    ", Cave Bounty appKey='" + appKey + '\'' +
                    ", Cave Bounty SharedKey='" + "***" + '\'' +
                    ", Cave Bounty canUse=" + canUse +
                    ", Cave Bounty userApproved=" + userApproved +
                    '}';
        }
    }

    /**
     * For 1536 bytes, exp is (int)(ln 1536 / ln 1024) = 1, which picks "K", and 1536/1024 gives
     * "1.50 KB". Values below 1024, negatives included, print as "N B", and any exception falls
     * back to the plain number.
     */
    @SuppressLint("DefaultLocale")
    public static String humanReadableByteCount(long bytes) {
        try {
            if (bytes < 1024) {
                return bytes + " B";
            }
            int exp = (int) (Math.log(bytes) / Math.log(1024));
            String pre = ("KMGTPE").charAt(exp-1) + "B";
            return String.format("%.2f %s", bytes / Math.pow(1024, exp), pre);
        } catch (Exception ignore) {
            return Long.toString(bytes);
        }
    };
    
    /**
     * Converts the binary value of property 5012 to lowercase hex, two digits per byte, so byte
     * 0x0A becomes "0a" and byte -1 becomes "ff". It returns null for a null task, a missing or
     * empty value, or an McsException.
     */
    public static String getAppHashFromApplicationTask(ApplicationTask task) {
        String hash = null;
        try {
            if( task != null ) {
                McsProperty prop = task.getProperty("5012", 0);
                if( prop != null ) {
                    byte[] binHash = prop.getBinary().array();
                    if( binHash.length > 0 ) {
                        StringBuilder sb = new StringBuilder();
                        for (byte bin : binHash) {
                            String str= Integer.toHexString(0xff & bin);
                            if (str.length() == 1 ) {
                                sb.append('0');
                            }
                            sb.append(str);
                        }
                        hash = sb.toString();
                    }
                }
            }
        } catch (McsException e) {
            McLog.INSTANCE.e(TAG, "Error getting app hash");
        }
        return hash;
    }

    /**
     * Synchronized on the class, the same lock initEnv uses. It throws until initEnv has stored
     * both the parameters and the context, and the first call boots the engine through the
     * constructor.
     */
    public static synchronized McsScanEngine getInstance() {
        if( sInstance == null ) {
            if( sEngineParameter == null || sContext == null )
                throw new IllegalStateException("Call initEnv first");
            sInstance = new McsScanEngine();
        }
        return sInstance;
    }
    
    /**
     * Does nothing once a context is stored. Otherwise it fetches the engine parameters from
     * McsEnv.
     */
    public static void initEnv(Context context) {
        if( sContext == null )
            initEnv(context, McsEnv.getScanEngineParams(context));
    }
    
    /**
     * The database directory is created before the arguments are checked. A null context or null
     * parameters leave the stored state unchanged, and only the application context is kept.
     */
    public static void initEnv(Context context, McsParameter[] params) {
        FileUtils.createDir(McsEnv.getDBPath(context));
        if( context != null && params != null ) {
            synchronized(McsScanEngine.class) {
                sContext = context.getApplicationContext();
                sEngineParameter = params;
            }
        }
    }
    
    /**
     * The new parameters affect only engines created later, because bootMcs reads sEngineParameter
     * only when it builds a new Mcs.
     */
    public static void updateEnv(McsParameter[] params) {
        synchronized(McsScanEngine.class) {
            sEngineParameter = params;
        }
    }
    
    /**
     * The order of these steps matters. mMaxScanThreadsCount must be set before setSysResPolicy
     * reads it, bootMcs starts one thread, refreshMcsVersion fills mMcsInfo for initDru, and with
     * no work queued the final adjust targets 0 and schedules the engine shutdown after the
     * destruction delay.
     */
    private McsScanEngine() {
        mPEGNumber = null;
        mMCInitialized = new AtomicBoolean(false);
        mMaxScanThreadsCountByPolicy = 1;
        mCurrentScanThreadsCount = 0;
        mMaxScanThreadsCount = availableProcessors() + 1;
        
        // Sorts higher urgency first. For left urgency 5 and right urgency 2, the comparator
        // returns 2 - 5 = -3, so left is removed first.
        mUrgentScanQ = new PriorityBlockingQueue<>(20, new Comparator<ScanObj>() {
            @Override
            public int compare(ScanObj left, ScanObj right) {
                return right.getUrgency() - left.getUrgency();
            }
        });
        mScanQ = new ConcurrentLinkedQueue<>();
        mScanObservers = new SnapshotArrayList<>();
        mDecreaseScanThreadTask = new DecreaseScanThreadTask();
        
        mSingleThreadCap = 20;
        mFeedTaskCount = MIN_FEED_TASK_COUNT;
        mEngineDestructionDelay = 5000;	// ms
        mRunningScanTasksCount = 0;
        mExtraTaskCount = 0;
        
        setSysResPolicy(SysResPolicy.COOP);
        
        McsEnv.registerMCSettingChangeListener(this);
        bootMcs(1);
        refreshMcsVersion();
        initDru();
        autoAdjustScanThreads();
    }

    public final synchronized McsUpdate createUpdater(
          McsParameter[] p, McsUpdate.Callback uc
    ) {
        return createUpdater(p, uc, null);
    }
    
    /**
     * The updater is counted as extra work before it is created, so a shut-down engine is booted
     * with one thread first. The count is undone if creation fails, and a returned updater must go
     * back through destroyUpdater to release it.
     */
    public final synchronized McsUpdate createUpdater(
          McsParameter[] p, McsUpdate.Callback uc, McsEnv.McsProxy proxy
    ) {
        ++mExtraTaskCount;
        autoAdjustScanThreads();

        McsUpdate updater = null;
        if( mEngine != null )
            try {
                Set props = (proxy != null) ?McsEnv.addMcProxy(null, proxy) :null;
                updater = new McsUpdate(
                        mEngine, p, props, uc);
            } catch (McsException ignore) {
                McLog.INSTANCE.d(TAG, "Error creating updater");
            }
        if( updater == null ) {
            --mExtraTaskCount;
            autoAdjustScanThreads();
        }
        return updater;
    }
    
    /**
     * A null updater is ignored. The extra-work count drops even when close throws.
     */
    public final synchronized void destroyUpdater(McsUpdate updater) {
        if( updater != null ) {
            try {
                updater.close();
            } catch (McsException e) {
                McLog.INSTANCE.w(TAG, e, "Error closing updater");
            }
            --mExtraTaskCount;
            autoAdjustScanThreads();
        }
    }
    
    @Override
    public final void finalize() throws Throwable {
        try {
            super.finalize();
        }finally {
            shutdownMcs();
        }
    }
    
    public final String getDatabaseVersion() {
	    	return getUnifiedVersion();
    }
    
    /**
     * Joins the database versions of scanner-info entries 2 and 3 with a dot. Returns "" while no
     * engine info is known.
     */
    public final String getDATVersion() {
        String dat = "";
        McsInfo info = mMcsInfo;
        if( info != null ) {
            McsScannerInfo scanner_info[] = info.getScannerInfo();
            dat = scanner_info[2].getDatabaseVersion() + "." +
            		scanner_info[3].getDatabaseVersion();
        }
        return dat;
    }

    public final String getUnifiedVersion() {
	    	String uv = "";
	    	McsInfo info = mMcsInfo;
	    	if( info != null ) {
	    	    uv = info.getUnifiedVer();
	    	}
	        return uv;
    }

    public final String getEngineVersion() {
        String coreVer = "";
        McsInfo info = mMcsInfo;
        if( info != null && info.getMcsVer() != null ) {
            coreVer = info.getMcsVer();
        }
        return coreVer;
    }
    
    /**
     * notifyFinished and notifyScanning loop over getSnapshot() of this list.
     */
    public final void addObserver(ScanObserver obs) {
        mScanObservers.add(obs);
    }
    
    /**
     * Objects dropped from the queues get no finished callback. Only tasks already in the session
     * are canceled, through abortNormalScan.
     */
    public final void abort() {
        mUrgentScanQ.clear();
        abortNormalScan();
    }
    /**
     * mScanQ is cleared before the lock is taken, and cancelAll and the thread re-evaluation run
     * under the McsScanEngine.class lock.
     */
    public final void abortNormalScan() {
        mScanQ.clear();
        synchronized(McsScanEngine.class) {
            if( mScan != null ) {
                try {
                    mScan.cancelAll();
                    autoAdjustScanThreads();
                }catch(Exception e) {
                	McLog.INSTANCE.w(TAG, e.toString());
                }
            }
        }
    }
    
	/**
	 * Feeds batches until both queues are empty. Every round removes at least one object, so 50
	 * queued objects with a batch size of 24 take three rounds.
	 */
	public final synchronized void flush() {
		while( mUrgentScanQ.size() + mScanQ.size() > 0 )
			feedScan();
	}
    
    public final Mcs getMcsEngine() {
        return mEngine;
    }

    /**
     * Sends the engine's infection telemetry to the server; false when no engine is running or
     * the send fails.
     */
    public final synchronized boolean sendInfectionReport() {
        Mcs engine = mEngine;
        if (engine == null) {
            return false;
        }
        try {
            // Unlike sendTelemetry, this holds the instance lock for the whole send and does not
            // count as extra work, so it never boots an engine that was shut down.
            engine.sendTelemetry();
            return true;
        } catch (Exception | LinkageError e) {
            McLog.INSTANCE.e(TAG, "Sending the infection report failed: " + e);
            return false;
        }
    }
    
    public final void removeObserver(ScanObserver obs) {
        mScanObservers.remove(obs);
    }
    
    /**
     * With an engine present the value goes straight to it and is not kept, so a later reboot does
     * not see it. Without an engine it is stored until the next bootMcs.
     */
    public final void setOnetimeProperty(String key, McsProperty value) {
        if (mEngine != null) {
            try {
                McLog.INSTANCE.d(TAG, "Setting property "
                        + key + ", value str:"
                        + ((value != null) ? value.getString() + ", int:" + value.getInt() : ""));
                mEngine.setProperty(key, value);
            } catch (McsException mce) {
                McLog.INSTANCE.d(TAG, "setPropertyException:" + mce.getMessage());
            }
        } else {
            if (mMcsEngineOnetimeProerties == null) {
                mMcsEngineOnetimeProerties = new HashMap<>(1);
            }
            mMcsEngineOnetimeProerties.put(key, value);
        }
    }

    public final void clearOneTimeProperties() {
        if (mMcsEngineOnetimeProerties != null) {
            mMcsEngineOnetimeProerties.clear();
        }
    }

    /**
     * Each stored property is applied to one engine creation only, because the map is emptied
     * after copying.
     */
    private void addOneTimeProperties(Set set) {
        if (mMcsEngineOnetimeProerties != null && mMcsEngineOnetimeProerties.size() > 0) {
            Iterator<HashMap.Entry<String, McsProperty>> iter =
                    mMcsEngineOnetimeProerties.entrySet().iterator();
            while (iter.hasNext()) {
                HashMap.Entry<String, McsProperty> entry = iter.next();
                String key = entry.getKey();
                McsProperty value = entry.getValue();
                McLog.INSTANCE.d(TAG, "Setting property while creating MCS "
                        + key + ", value str:"
                        + ((value != null) ? value.getString() + ", int:" + value.getInt() : ""));
                set.set(key, value);
            }
            mMcsEngineOnetimeProerties.clear();
        }
    }

    @VisibleForTesting
    public final HashMap<String, McsProperty> getOneTimePropertiesForTesting() {
        return mMcsEngineOnetimeProerties;
    }

    // set PEG number to the MCS engine
    public final synchronized void setPEGNumber(String peg) {
        // Kept so that bootMcs applies the same PEG number, as property "2", to every engine it
        // creates later.
        mPEGNumber = peg;
        if( mEngine != null ) {
            try {
                mEngine.setProperty(
                        "2",
                        new McsProperty(peg));
            } catch (McsException e) {
            	McLog.INSTANCE.w(TAG, e, "Error updating PEG number");
            }
        }
    }
    
    /**
     * Used both when a decrease is posted and when DecreaseScanThreadTask reposts itself.
     */
    public final synchronized void setEngineDestructionDelay(int msDelay) {
        mEngineDestructionDelay = msDelay;
    }
    
    /**
     * With 4 processors the maximum is 5, so CONSERV gives 6/4 = 1, COOP gives 3, MAX gives 5 and
     * MIN gives 1. With 1 processor, CONSERV gives 3/4 = 0, which is raised to 1. The new cap
     * applies at the next autoAdjustScanThreads.
     */
    public final void setSysResPolicy(SysResPolicy pol) {
        int tc = 1;
        switch(pol) {
        case CONSERV:
            tc = (mMaxScanThreadsCount + 1) / 4;
            break;
        case COOP:
            tc = (mMaxScanThreadsCount + 1) / 2;
            break;
        case MAX:
            tc = mMaxScanThreadsCount;
            break;
        case MIN:
        default:
            break;
        }
        if( tc <= 0 )
            tc = 1;
        mMaxScanThreadsCountByPolicy = tc;
    }
    
	/**
	 * Replaces the policy ceiling directly. adjustScanThreads makes no change for any count above
	 * mMaxScanThreadsCount.
	 */
	public final void setThreadCount(int max_count) {
		if (max_count <= 0)
			max_count = 1;
		mMaxScanThreadsCountByPolicy = max_count;
	}

    /**
     * Keeps the previous info when there is no engine, and clears it to null when reading fails.
     */
    public final synchronized void refreshMcsVersion() {
        try {
            McsBase engine = mEngine;
            if( engine != null )
                mMcsInfo = engine.getMcsInfo();
        } catch (McsException ignore) {
        	mMcsInfo = null;
        }
    }
    
    /**
     * Zero and negative values are ignored.
     */
    public final void setSingleThreadCap(int max_count) {
        if (max_count > 0) {
            mSingleThreadCap = max_count;
        }
    }
    
    /**
     * The same timeout is written to three properties. With no session they are routed through
     * setOnetimeProperty, and with a session they are sent together as one Set.
     */
    public final synchronized void setScanHttpTimeout(int timeout) {
        try {
            if (mScan == null) {
                setOnetimeProperty("2001",
                        new McsProperty((long) timeout));
                setOnetimeProperty("2003",
                        new McsProperty((long) timeout));
                setOnetimeProperty("2002",
                        new McsProperty((long) timeout));

            } else {
                McLog.INSTANCE.i(TAG, "setScanHttpTimeout :" + timeout);
                Set set = new Set();
                set.set("2001",
                        new McsProperty((long) timeout));
                set.set("2003",
                        new McsProperty((long) timeout));
                set.set("2002",
                        new McsProperty((long) timeout));

                mScan.setProperty(set);
            }
        } catch (McsException e) {
            McLog.INSTANCE.d(TAG, "Error setScanHttpTimeout" + e);
        }
    }
    
    /**
     * The tracer is stored so that checkLogging restarts it on every engine that bootMcs creates.
     */
    public final void startTracer(McsTracer tracer) {
        mMcsTracer = tracer;
        startTracerIfAvailable();
    }
    
    private void startTracerIfAvailable() {
        McsTracer tracer = mMcsTracer;
        if( tracer == null )
            return;
        
        McsBase engine = mEngine;
        if( engine != null ) {
            try {
                engine.startTracer(tracer);
            } catch (McsException e) {
                McLog.INSTANCE.i(TAG, "Failed to start trace:" + e);
            }
        }
    }
    
    public final void stopTracer() {
        // The field is cleared before stopping, so a later boot does not restart the tracer.
        McsTracer tracer = mMcsTracer; 
        mMcsTracer = null;
        if( tracer != null ) {
            McsBase engine = mEngine;
            if( engine != null ) {
                try {
                    engine.stopTracer();
                } catch (McsException e) {
                    McLog.INSTANCE.i(TAG, "Failed to stop trace:" + e);
                }
            }
        }
    }
    
    @Override
    public final void onMCSettingChanged(McsProperty.Set props) {
        synchronized(this) {
            Mcs engine = mEngine;
            if( engine != null ) {
                try {
                    engine.setProperty(props);
                } catch (McsException e) {
                    McLog.INSTANCE.w(TAG, e, "Error updating MC setting");
                }
            }
        }
        
        // The flag is set and notifyAll is called while holding the monitor that scan waits on. A
        // scanner that checks the flag under that monitor therefore cannot miss the change.
        if( !mMCInitialized.get() ) {
            synchronized(mMCInitialized) {
                mMCInitialized.set(true);
                mMCInitialized.notifyAll();
            }
        }
    }
    
    public final void scan(ScanObj scanObj) {
        // Waits without a timeout for the first MC settings. An interrupt ends the wait and the
        // scan goes on regardless.
        if( !mMCInitialized.get() ) {
            synchronized(mMCInitialized) {
                if( !mMCInitialized.get() ) {
                    try {
                        mMCInitialized.wait();
                    } catch (InterruptedException ignore) {; }
                }
            }
        }
        
        synchronized(this) {

			// Delta path: only app URIs with the EnableDeltaScan token set to true look up a
			// recorded result.
			if (scanObj.getObjType() == ScanObj.DataType.URI && scanObj instanceof AppScanObj) {
				Boolean enableDeltaScanFlag = (Boolean) scanObj.getToken(SCAN_TOKEN_EnableDeltaScan);
				if (enableDeltaScanFlag != null && enableDeltaScanFlag == true) {
					DeltaAppScan deltaAppScan = DeltaAppScan.getInstance(getContext());
					ScannedAppInfo queryAppInfo = constructAppInfo((AppScanObj) scanObj);
					// On a hit, the code then reads queryAppInfo.subItems and detection as the
					// recorded values.
					if (queryAppInfo != null && deltaAppScan.getScannedAppInfo(queryAppInfo)) {
						McsParameter[] params = (McsParameter[]) scanObj.getToken(SCAN_TOKEN_McsParameters);
						notifyScanning(scanObj, scanObj.getURI(), queryAppInfo.subItems);
						if (params != null) {
							boolean isLocalScan = false;
							boolean isTRScan = false;
							boolean isDeltaScan = false;
							// Any parameter with id 22 marks the scan as local. Values 4 and 5 are
							// tracked separately so they can be kept.
							for (McsParameter param : params) {
								if (param.getID() == 22) {
									isLocalScan = true;
									int val = ((Number) param.getValue()).intValue();
									if (val == 4)
										isTRScan = true;
									else if (val == 5)
										isDeltaScan = true;
								}
							}
							// For example, parameters {22=4, 9=x} become {9=x, 22=1, 22=4}, and
							// the record is attached so completed can fall back to it. A local
							// scan with only other id-22 values uses the recorded result directly
							// instead.
							if (!isLocalScan || isTRScan || isDeltaScan) {
								LinkedList<McsParameter> params_list = new LinkedList<>();
								for (McsParameter param : params) {
									if (param.getID() != 22)
										params_list.add(param);
								}
								params_list.add(new McsParameter(22, 1));
								if (isTRScan)
									params_list.add(new McsParameter(22, 4));
								if (isDeltaScan)
									params_list.add(new McsParameter(22, 5));
								scanObj.changeToken(SCAN_TOKEN_McsParameters, params_list.toArray(new McsParameter[params_list.size()]));
								scanObj.attachToken(SCAN_TOKEN_DeltaScanInfo, queryAppInfo);
								McLog.INSTANCE.d(TAG_DELTA, scanObj.getID() + ": " + "Recorded, scanning again only by MC");
							} else {
								// we can use the recorded result
								scanObj.attachToken("DeltaAppScan.IsDeltaScan", Boolean.TRUE);
								// The recorded result is reported with no task and a null tag, and
								// nothing is queued. If building the Result throws, or params was
								// null, the object continues to the normal queues.
								Result mocked_result = null;
								try {
									mocked_result = new Result(null, queryAppInfo.detection, null, null, 0);
								} catch (McsException ignore) {}

								if (mocked_result != null) {
									McLog.INSTANCE.d(TAG_DELTA, scanObj.getID() + ": " + "Recorded, using: " +
											generateDetectionName(queryAppInfo.detection));
									notifyFinished(scanObj, mocked_result, null);
									return;
								}
							}
						}
					} else {
						McLog.INSTANCE.d(TAG_DELTA, scanObj.getID() + ": " + "Not recorded");
					}
				} else {
					McLog.INSTANCE.d(TAG_DELTA, scanObj.getID() + ": " + "Delta scan is disabled");
				}
			}
            
            // Urgent objects are fed at once. Normal objects wait until mScanQ reaches
            // mFeedTaskCount, so 10 normal objects stay queued until an urgent scan or flush
            // triggers a feed.
            if( scanObj.getUrgency() > 0 ) {
                mUrgentScanQ.add(scanObj);
                feedScan();
            } else {
                mScanQ.add(scanObj);
                if( mScanQ.size() >= mFeedTaskCount )
                    feedScan();
            }
        }
    }

    /**
     * Works only while there is no session. It creates the engine from the stored parameters plus
     * the one-time properties and takes property 7000 as the batch size when its type is 0,
     * raising it to at least 24. It then reapplies the PEG number, opens the session with property
     * "7" set to thread_count, and starts logging and the tracer.
     */
    private synchronized void bootMcs(int thread_count) {

        if ((mScan == null)) {
            try {
            	McsParameter[] params;
	            synchronized(McsScanEngine.class) {
	                params = sEngineParameter;
	            }
                Set set = McsEnv.getScanEngineProp(sContext);
                addOneTimeProperties(set);
                mEngine = new Mcs(sContext, params, set);
                McsProperty prop = mEngine.getProperty("7000", 0);
                if( prop != null && prop.getType() == 0 ) {
                    mFeedTaskCount = (int)prop.getInt();
                    if( mFeedTaskCount < MIN_FEED_TASK_COUNT )
                        mFeedTaskCount = MIN_FEED_TASK_COUNT;
                }
                if( mPEGNumber != null ) {
                    mEngine.setProperty(
                            "2",
                            new McsProperty(mPEGNumber));
                }
                
                set = new Set();
                set.set("7",
                        new McsProperty(thread_count));

                mScan =  new McsScan(mEngine, null, set, mScanCB);
                mCurrentScanThreadsCount = thread_count;
                checkLogging();
            } catch(LinkageError le) {
                McLog.INSTANCE.d(TAG, le, " -- linkage error");
            } catch(Exception e) {
                if( mEngine != null ) {
                    try {
                        mEngine.close();
                        McLog.INSTANCE.d(TAG, "McsEngine closed due to exception");
                    }catch(McsException ge) {
                    	McLog.INSTANCE.d(TAG, e, " -- exception");
                    }
                    mEngine = null;
                }
            }
        }
    }
    
    /**
     * The engine is closed only when a session exists, but the thread count is reset to 0 in every
     * case, so the next increase goes through bootMcs.
     */
    private synchronized void shutdownMcs() {
        if (mScan != null) {
            try {
                mScan.close();
            } catch (McsException e) {
            	McLog.INSTANCE.d(TAG, e, " -- McsScan close exception");
            }
            mScan = null;
            try {
                mEngine.close();
                McLog.INSTANCE.d(TAG, "McsEngine closed");
            } catch (McsException e) {
            	McLog.INSTANCE.d(TAG, e, " -- McsEngine close exception");
            }
            mEngine = null;
        }
        
        mCurrentScanThreadsCount = 0;
    }
    
    private void checkLogging() {
            VSMLogger.start(McsScanEngine.sContext);
            startTracerIfAvailable();
    }
    
    /**
     * Load is the extra work plus both queues plus running tasks. With a cap of 20, a policy of 3
     * and one current thread, a load of 25 targets 3 threads, a load of 5 targets 1 and a load of
     * 0 targets 0.
     */
    private synchronized void autoAdjustScanThreads() {
        int task_count = mExtraTaskCount + mScanQ.size() + mUrgentScanQ.size() + mRunningScanTasksCount;

        int thread_count;
        if( task_count > mSingleThreadCap ) {
            thread_count = mMaxScanThreadsCountByPolicy;
        } else {
            thread_count = (task_count > 0) ?1 :0;
        }
        
        // A shrink while work remains never drops below min(policy, current). With 3 current
        // threads and a load of 5, the target stays 3, so threads drop only to the policy cap or
        // to zero.
        if( thread_count > 0 && thread_count < mCurrentScanThreadsCount ) {
            thread_count =
                (mMaxScanThreadsCountByPolicy <= mCurrentScanThreadsCount) ?
                mMaxScanThreadsCountByPolicy :mCurrentScanThreadsCount;
        }

        // One more thread is added when urgent work waits behind normal or running work and the
        // engine has threads. For example, a target of 3 becomes 4.
        if( mUrgentScanQ.size() > 0 && (mScanQ.size() + mRunningScanTasksCount) > 0 ) {
            if( mCurrentScanThreadsCount > 0 ) {
                ++thread_count;
                McLog.INSTANCE.i(TAG, "Overload thread will start.");
            }
        }
        adjustScanThreads(thread_count);
    }
    
    /**
     * Any count outside 0 to mMaxScanThreadsCount is ignored. The target is stored even when it
     * equals the current count, which rewrites the target of any decrease already posted.
     */
    private synchronized void adjustScanThreads(int count) {
        if( count < 0 || count > mMaxScanThreadsCount ) {
            return;
        }
        
        mDecreaseScanThreadTask.targetCount = count;
        
        // Increases apply at once, either by booting from zero or by setting property "7", and
        // cancel any pending decrease. Decreases repost the delayed task, so each new decrease
        // restarts the delay.
        if( count > mCurrentScanThreadsCount ) {
            if( mCurrentScanThreadsCount == 0 ) {
                bootMcs(count);
            } else {
                if( mScan != null ) {
                    try {
                        mScan.setProperty("7", new McsProperty(count));
                    } catch (McsException ignore) {}
                }
                mCurrentScanThreadsCount = count;
            }
            sHandler.removeCallbacks(mDecreaseScanThreadTask);
        } else if( count < mCurrentScanThreadsCount ) {
            sHandler.removeCallbacks(mDecreaseScanThreadTask);
            sHandler.postDelayed(mDecreaseScanThreadTask, mEngineDestructionDelay);
        }
    }
    
    /**
     * Threads are adjusted first, which can boot the engine and create mScan before the batch is
     * built. The urgent queue is drained in preference to the normal one.
     */
    private void feedScan() {
        LinkedList<McsScanBase.Task> tasks = new LinkedList<>();
        autoAdjustScanThreads();
        fillScanTasks(tasks, (mUrgentScanQ.size() > 0) ?mUrgentScanQ :mScanQ);
        
        if( tasks.size() > 0 ) {
            try {
                mScan.scan(tasks.toArray(new McsScanBase.Task[tasks.size()]));
                // Counted only after a successful submit. If the submit fails, every object in the
                // batch gets finished with a null result and its task is closed.
                mRunningScanTasksCount += tasks.size();
            }catch(McsException e) {
                for(McsScanBase.Task t: tasks) {
                    ScanNote note = (ScanNote)t.getNote();
                    notifyFinished(note.scanObj, null, null);
                    try {
                        t.close();
                    }catch(McsException ignore){;}
                }
            }
        }
    }

    /**
     * Builds the record key from the package name, the file size and modification time, and the
     * current unified version. Returns null when the object has no URI.
     */
    public final ScannedAppInfo constructAppInfo(AppScanObj appObj) {
        String scanUri = appObj.getURI();
        ScannedAppInfo appInfo = null;
        if (scanUri != null) {
            File file = new File(scanUri);
            appInfo = new ScannedAppInfo(appObj.getPkgName(), file.length(), file.lastModified(), getUnifiedVersion());
        }
        return appInfo;
    }

	/**
	 * Appends a non-empty variant after a dot, so name "X" with variant "b" gives "X.b".
	 */
	private String generateDetectionName(Detection d) {
		String name = NAME_NOT_DETECTED;
		if (d != null) {
			name = d.getName();
			String variant = d.getVariant();
			if (variant != null && !variant.isEmpty()) {
				name = name + "." + variant;
			}
		}
		return name;
	}

	private String generateDetectionName(Detection[] ds) {
		return (ds != null && ds.length > 0) ? generateDetectionName(ds[0]) : NAME_NOT_DETECTED;
    }

    /**
     * Each removed object either joins the batch or gets finished with a null result. Dead
     * objects, a missing session, a missing ID or path, or an unknown data type all take the null
     * path.
     */
    private void fillScanTasks(List<McsScanBase.Task> tasks,AbstractQueue<ScanObj> q) {
        while( tasks.size() < mFeedTaskCount && q.size() > 0 ) {
            McsScanBase.Task t = null;
            ScanObj obj = q.remove();
            if( obj.isAlive() && mScan != null ) {
                McsParameter[] params = (McsParameter[])obj.getToken(SCAN_TOKEN_McsParameters);
                Set props = (Set)obj.getToken(SCAN_TOKEN_McsProperties);
                try {
                    if( obj.getObjType() == ScanObj.DataType.DATA )
                        t = new DataTask(
                                mScan, obj.getData(), params, props, new ScanNote(obj));
                    else if( obj.getObjType() == ScanObj.DataType.URI ) {
                        // Apps are scanned by their ID, and every other URI object is scanned by
                        // its path.
                        if( obj instanceof AppScanObj ) {
			    String app = obj.getID();
			    if( app != null )
				t = new ApplicationTask(
					mScan, app, params, props, new ScanNote(obj));
			    else
				throw new McsException(0, 0);
			} else {
			    String file = obj.getURI();
			    if( file != null )
					t = new FileTask(
							mScan, file, params, props, new ScanNote(obj));
			    else
				throw new McsException(0, 0);
			}
                    }else
                        throw new McsException(0, 0);
                    tasks.add(t);
                    continue;
                }catch(McsException e) {
                    ;
                }
            }
            
            if( t == null ) {
                notifyFinished(obj, null, null);
            }
        }
    }
    
    public static Context getContext() {
        return sContext;
    }
    
    /**
     * These static accessors give the inner task and the callback access to private state and
     * methods.
     */
    public static void shutdownEngineMcs(McsScanEngine mcsScanEngine) {
        mcsScanEngine.shutdownMcs();
    }
    
    public static Mcs getEngineOf(McsScanEngine mcsScanEngine) {
        return mcsScanEngine.mEngine;
    }
    
    public static int getEngineDestructionDelay(McsScanEngine mcsScanEngine) {
        return mcsScanEngine.mEngineDestructionDelay;
    }
    
    public static void setCurrentScanThreadsCount(McsScanEngine mcsScanEngine, int count) {
        mcsScanEngine.mCurrentScanThreadsCount = count;
    }
    
    public static void setRunningScanTasksCount(McsScanEngine mcsScanEngine, int count) {
        mcsScanEngine.mRunningScanTasksCount = count;
    }
    
    public static McsScan getScan(McsScanEngine mcsScanEngine) {
        return mcsScanEngine.mScan;
    }
    
    public static Handler getHandler() {
        return sHandler;
    }
    
    /**
     * The per-object observer from the ScanCB token is called before the registered observers.
     */
    private void notifyFinished(ScanObj scanObj, Result r, String uri) {
        ScanObserver obs0 = (ScanObserver)scanObj.getToken(SCAN_TOKEN_ScanCB);
        if( obs0 != null )
            obs0.finished(scanObj, r, uri);
            
        for( ScanObserver obs: mScanObservers.getSnapshot() )
            obs.finished(scanObj, r, uri);
    }

    private void notifyScanning(ScanObj scanObj, String uri, long items) {
        ScanObserver obs0 = (ScanObserver)scanObj.getToken(SCAN_TOKEN_ScanCB);
        if( obs0 != null )
            obs0.scanning(scanObj, uri, items);
        
        for( ScanObserver obs: mScanObservers.getSnapshot() )
            obs.scanning(scanObj, uri, items);
    }

    public static void notifyEngineFinished(McsScanEngine mcsScanEngine, ScanObj scanObj, Result r, String uri) {
        mcsScanEngine.notifyFinished(scanObj, r, uri);
    }

    public static void notifyEngineScanning(McsScanEngine mcsScanEngine, ScanObj scanObj, String uri, long items) {
        mcsScanEngine.notifyScanning(scanObj, uri, items);
    }

    public static void autoAdjustEngineThreads(McsScanEngine mcsScanEngine) {
        mcsScanEngine.autoAdjustScanThreads();
    }

    public static String scannerNameOf(int sid) {
        return getScannerName(sid);
    }

    public static String detectionNameOf(McsScanEngine mcsScanEngine, Detection d) {
        return mcsScanEngine.generateDetectionName(d);
    }

    public static String detectionNamesOf(McsScanEngine mcsScanEngine, Detection[] ds) {
        return mcsScanEngine.generateDetectionName(ds);
    }

    public static int specialVTypeOf(Detection d) {
        return getSpecialVType(d);
    }

    public static String[] getInitialDruList() {
        return INITIAL_DRU_LIST;
    }

    public static int getRunningScanTasksCount(McsScanEngine mcsScanEngine) {
        return mcsScanEngine.mRunningScanTasksCount;
    }

    public final void clearAppRecords() {
        DeltaAppScan deltaAppScan = DeltaAppScan.getInstance(getContext());
        deltaAppScan.clearAppRecords();
        McLog.INSTANCE.d(TAG_DELTA, "Cleared DB");
    }

    /**
     * Returns early when any scanner with a nonzero id has a database version containing a nonzero
     * digit. For example, "0.0" keeps checking while "1.2" stops the method, so the files are
     * applied only when no such version has a nonzero digit.
     */
    private void initDru() {

        McsInfo mcsInfo = mMcsInfo;
        if( mcsInfo == null ) {
            return;
        }
        
        for (McsScannerInfo scannerInfo : mcsInfo.getScannerInfo()) {
            if (scannerInfo != null &&
                scannerInfo.getScannerID() != 0) {
                String dat_ver = scannerInfo.getDatabaseVersion();
                if (dat_ver != null) {
                    for (int index = 0; index < dat_ver.length(); index++) {
                        char ch = dat_ver.charAt(index);
                        if (Character.isDigit(ch) && '0' != ch) {
                            return;
                        }
                    }
                }
            }
        }

        // Runs on its own thread so the constructor does not wait for the update.
        Thread t = new Thread() {
            @Override
            public void run() {
                StringBuilder sb = new StringBuilder();
                String dataDir = McsScanEngine.getContext().getApplicationInfo().dataDir;
                sb.append(dataDir);
                sb.append("/");
                String rootPath = sb.toString();
                // createUpdater counts this as extra work and boots the engine if needed. A null
                // result means there is no engine, so nothing is applied.
                McsUpdate updater =
                        McsScanEngine.this.createUpdater(null, null);
                if (updater == null) {
                    return;
                }
                
                String[] dru_list = McsScanEngine.getInitialDruList();
                for (String dru_name : dru_list) {
                    String dru_file = rootPath + dru_name;

                    try {
                        // Each file is copied from assets into the data directory and applied
                        // through parameter 7 holding its path. The finally block deletes the copy
                        // whether or not the update succeeded.
                        FileUtils.dumpAssetFile(
                                getContext(), rootPath, dru_name, dru_name);
                        
                        McsParameter[] param = new McsParameter[] {
                            new McsParameter(7, dru_file),
                        };
                        
                        // update McsScanEngine
                        McsUpdate.Result update_result = updater.update(param);
                        if (update_result != null) {
                            McsUpdate.ScannerResult[] result = update_result.getScannerResults();
                            for (McsUpdate.ScannerResult engineInfo : result) {
                                String oldVer = engineInfo.getOldVer();
                                String newVer = engineInfo.getNewVer();

                                if (newVer == null) {
                                    continue;
                                }

                                // Scanners reporting no new version are skipped. The first scanner
                                // whose version changed clears all delta records, once per file.
                                if (oldVer == null || !oldVer.equals(newVer)) {
                                    McsScanEngine.this.clearAppRecords();
                                    break;
                                }
                            }
                        }
                    } catch (Exception ex) {
                        McLog.INSTANCE.w(getName(), ex,
                                "Error initial update from " + dru_name);
                    } finally {
                        // remove DRU
                        FileUtils.removePath(dru_file);
                    }
                }

                // The version info is refreshed before the updater's extra-work count is released.
                refreshMcsVersion();
                McsScanEngine.this.destroyUpdater(updater);
            }
        };
        
        t.start();
    }
    
    /**
     * Counting the send as extra work boots an engine that was shut down, since a load of 1 gives
     * one thread. The send itself runs outside the lock, and the count is restored afterwards.
     */
    public final boolean sendTelemetry() {
        synchronized(this) {
            ++mExtraTaskCount;
            autoAdjustScanThreads();
        }
        
        Mcs engine = mEngine;
        boolean ret = false;
        if( engine != null ) {
            try {
                engine.sendTelemetry();
                ret = true;
            } catch (McsException e) {
                ret = false;
            }
        }
        
        synchronized(this) {
            --mExtraTaskCount;
            autoAdjustScanThreads();
        }
        return ret;
    }
    /**
     * Reads the values keyed 8500, 8501, 8502, 8504 and 8505 from the set and replaces
     * mBountyProperty. toString masks the shared key in the log line.
     */
    private void saveBountyProperties(Set set) {
        String caveBountyUrl = set.get("8500").getString();
        String caveBountyAppKey = set.get("8501").getString();
        String caveBountySharedKey = set.get("8502").getString();
        long caveBountyCanUse = set.get("8504").getInt();
        long caveBountyUserApproved = set.get("8505").getInt();

        mBountyProperty = new BountyProperty(caveBountyUrl, caveBountyAppKey,
                caveBountySharedKey, caveBountyCanUse, caveBountyUserApproved);

        McLog.INSTANCE.d(TAG, mBountyProperty.toString());
    }
}
