/*
 * Controls which installed apps may use the camera, microphone, screen capture and Bluetooth,
 * using the ASF device security interface. For each package it keeps a status per controllable
 * device: 1 when the package holds no matching permission, 4 when it holds one and is allowed, and
 * 2 when it is denied. Each denial becomes a DeviceWatch on the DeviceSecurityManager. loadData
 * builds everything on a background thread: it scans packages into mAllAccessStatus, reads denials
 * and block-all flags from ASFDeviceAccessDB into mDeniedAppAccess and mBlockAllAccess, re-adds
 * the watches and overlays the denials. Public calls check isSupported and isDataLoaded first,
 * then keep the watches, the database and the caches in step, while package broadcasts and service
 * termination rebuild the state they affect.
 */
package com.zenrivio.asf.devicecontrol;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.SparseIntArray;

import com.intel.asf.AsfException;
import com.intel.asf.DeviceSecurityEvent;
import com.intel.asf.DeviceSecurityManager;
import com.intel.asf.DeviceWatch;
import com.intel.asf.InterfaceVersion;
import com.intel.asf.SecurityEvent;
import com.intel.asf.SecurityEventListener;
import com.intel.asf.SecurityEventResponse;
import com.intel.asf.SecurityManager;
import com.intel.asf.TimeoutSecurityEvent;
import com.zenrivio.android.concurrent.BackgroundWorker;
import com.zenrivio.android.concurrent.SnapshotArrayList;
import com.zenrivio.android.concurrent.SnapshotList;
import com.zenrivio.android.debug.McLog;
import com.zenrivio.android.storage.SettingsStorage;
import com.zenrivio.asf.devicecontrol.ASFDeviceAccessDB.Record;
import com.zenrivio.asf.storage.AsfConfig;
import com.zenrivio.capability.devicecontrol.DeviceControlCapability;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Each shared map or list has its own lock object. Where this class nests them,
 * SYNC_ALL_ACCESS_OBJ is taken before SYNC_DENIED_APP_OBJ, and SYNC_BLOCK_ALL_OBJ before
 * SYNC_DENIED_APP_OBJ; keep that order when adding nested locking.
 */
@SuppressLint("UseSparseArrays")
public class ASFDeviceControlProvider
  implements SecurityEventListener, SettingsStorage.OnStorageChangeListener, DeviceControlCapability
{
  /**
   * Package name under which the block-all flags are stored in ASFDeviceAccessDB. Its record maps
   * a device id to 2 for each device blocked for all apps, and it is skipped when per-app denials
   * are loaded.
   */
  private static final String NAME_BLOCK_ALL = "dc:asf:all";
  private static final String TAG = "ASFDeviceControlProvider";
  private ASFDeviceAccessDB mDatabase;
  private SecurityManager mSecurityManager = null;
  private DeviceSecurityManager mDeviceSecurityManager = null;
  /**
   * Packages found to be system apps or updated system apps during scans. They are added by
   * getAllAccessStatus and parseAccessStatusForApp, entries are never removed here, and
   * shouldIgnore and getAccessStatusForAll read it.
   */
  private HashSet<String> mSysAppSet = new HashSet();
  /**
   * Cached result of permissionsGranted; it stays null until the first call and is then kept for
   * the life of the object.
   */
  private Boolean mPermissionsGranted = null;
  private Context mContext = null;
  /**
   * The host app's own package name, set in the constructor; scans skip it and shouldIgnore always
   * ignores it.
   */
  private String mHolderApplication = "";
  
  /**
   * Maps a package name to its device id → status map for every scanned package that has
   * permission info; updateAllAccessWithDenied overlays denied entries (2) from mDeniedAppAccess
   * onto it.
   */
  private Map<String, SparseIntArray> mAllAccessStatus = new HashMap();
  private Object SYNC_ALL_ACCESS_OBJ = new Object();
  private SnapshotList<DeviceControlCapability.DeviceControlCapabilityObserver> mObservers = new SnapshotArrayList();
  /**
   * Device ids under control, filled by initControllableDevices in the order 1, 2, 3, 5. Id 4
   * (location) has a mapping in getDevice but is never added here.
   */
  private List<Integer> mControllableDevices = new LinkedList();
  private Object SYNC_DB_ACCESS = new Object();
  
  /**
   * In-memory copy of the per-app database records, mapping a package name to device id → 2 for
   * each denied device. The SparseIntArray stored here is the same object held by the record last
   * written.
   */
  private Map<String, SparseIntArray> mDeniedAppAccess = new HashMap();
  private Object SYNC_DENIED_APP_OBJ = new Object();
    /**
     * Device ids currently blocked for all apps. While an id is listed, allow and deny leave
     * per-app watches for that device untouched, and enableBlockAll has left only the block-all
     * watch on it.
     */
    private List<Integer> mBlockAllAccess = new ArrayList();
    private Object SYNC_BLOCK_ALL_OBJ = new Object();
    /**
     * Recovery after service termination makes up to mReconnectOnTerminationCount attempts, each
     * after waiting mReconnectOnTerminationWait ms. That is at most 3 × 3000 = 9000 ms of waiting
     * in total.
     */
    private static int mReconnectOnTerminationWait = 3000;
    private static int mReconnectOnTerminationCount = 3;
    /**
     * Longest time, in ms, that isDataLoaded waits for loading to finish.
     */
    private final int TIMEOUT_DATA_LOADING = 3000;
    /**
     * Load states held in mDataStatus. loadData moves the status from DATA_NOT_INITIALIZED to
     * DATA_INITIALIZING by compareAndSet and then to DATA_INITIALIZED, and no shown code moves it
     * back, so the data loads at most once per instance.
     */
    private final int DATA_NOT_INITIALIZED = -1;
    private final int DATA_INITIALIZING = 0;
    private final int DATA_INITIALIZED = 1;
    private Object SYNC_DATA = new Object();
    private AtomicInteger mDataStatus = new AtomicInteger(this.DATA_NOT_INITIALIZED);
    /**
     * Maps a device id to the Android permissions that count as access to that device; an app
     * granted any one of them gets status 4 for the device.
     */
    private SparseArray<Set<String>> mPermissionsMapping = new SparseArray();
  
  /**
   * Stores the application context so the reference lives as long as the process. If ASF is
   * reachable but the feature is switched off, it registers for config changes so onStorageChanged
   * can start loading later; if ASF is unreachable, nothing is set up.
   */
  public ASFDeviceControlProvider(Context context)
  {
    this.mContext = context.getApplicationContext();
    this.mHolderApplication = this.mContext.getPackageName();
    // isAsfAvailable also connects to the security manager as a side effect, through
    // initDeviceControlManager.
    if (isAsfAvailable()) {
      if (isFeatureEnabled()) {
        loadData();
      } else {
        AsfConfig.getInstance(this.mContext).registerListener(this);
      }
    }
  }

  /**
   * Delegates to the one-argument constructor; the attribute set is not used.
   */
  public ASFDeviceControlProvider(Context context, AttributeSet set)
  {
    this(context);
  }

  /**
   * Runs on the main thread. It filters package broadcasts and hands real changes to
   * onPackageChanged, which does the work on BackgroundWorker.
   */
  private final BroadcastReceiver mPackageReceiver = new BroadcastReceiver()
  {
    public final void onReceive(Context context, Intent intent)
    {
        if (intent == null) {
            return;
        }

        // Broadcasts that arrive before the feature is supported and loaded are dropped; the
        // package scan in loadData covers what is installed by then.
        if (isSupported() && ASFDeviceControlProvider.checkDataLoaded(ASFDeviceControlProvider.this))
        {
            Uri uri = intent.getData();
            String pkgName;
            if (uri != null) {
                // For package broadcasts the data URI has the form package:<name>, so the
                // scheme-specific part is the package name.
                pkgName = uri.getSchemeSpecificPart();
            } else {
                pkgName = null;
            }    
            String action = intent.getAction();
            if ((!TextUtils.isEmpty(pkgName)) && (!TextUtils.isEmpty(action)))
            {
                McLog.INSTANCE.d("ASFDeviceControlProvider", "onReceive: action: " + action + ", pkgName: " + pkgName);
                // An app update also delivers PACKAGE_REMOVED and PACKAGE_ADDED with
                // EXTRA_REPLACING set. Those are skipped so the update is handled once, through
                // PACKAGE_REPLACED, rather than as an uninstall followed by an install.
                if (action.equals("android.intent.action.PACKAGE_ADDED"))
                {
                    if (intent.getBooleanExtra("android.intent.extra.REPLACING", false)) {
                        return;
                    }
                }
                else if (action.equals("android.intent.action.PACKAGE_REMOVED"))
                {
                    if (intent.getBooleanExtra("android.intent.extra.REPLACING", false)) {
                        return;
                    }
                }
                else if (action.equals("android.intent.action.PACKAGE_REPLACED"))
                {
                    ASFDeviceControlProvider.handlePackageChanged(ASFDeviceControlProvider.this, action, pkgName);
                    return;
                }
                else
                {
                    return;
                }
                ASFDeviceControlProvider.handlePackageChanged(ASFDeviceControlProvider.this, action, pkgName);
            }
        }    
    }
  };
  /**
   * Re-adds one watch for each package whose stored status for deviceId is 2; disableBlockAll uses
   * it once the block-all watch is gone. SparseIntArray.get returns 0 for a missing key, so
   * packages with no entry for the device are skipped.
   */
  private void addAllWatches(int deviceId)
  {
    synchronized (this.SYNC_DENIED_APP_OBJ)
    {
      Iterator iterator = this.mDeniedAppAccess.entrySet().iterator();
      for (;;)
      {
        SparseIntArray deniedSet;
        if (!iterator.hasNext()) {
          return;
        }
        Map.Entry<String, SparseIntArray> entry = (Map.Entry)iterator.next();
        deniedSet = (SparseIntArray)entry.getValue();
        if (2 == deniedSet.get(deviceId)) {
          addWatch(deviceId, (String)entry.getKey());
        }
      }
    }
  }
  
  /**
   * Connects if needed, then adds a watch for the device with no package name, which this class
   * treats as the block-all watch. For an id that getDevice does not know, the device passed is
   * null.
   */
  private void addBlockAllWatch(int deviceId)
  {
    if (!initDeviceControlManager()) {
      return;
    }
    DeviceSecurityEvent.Device device = getDevice(deviceId);
    McLog.INSTANCE.d("ASFDeviceControlProvider", "addBlockAllwatch, deviceId: " + deviceId);
    DeviceWatch watch = new DeviceWatch(device, null);
    this.mDeviceSecurityManager.addWatch(watch);
  }
  
  /**
   * Unlike addBlockAllWatch, it does not connect first; its callers get here after isSupported or
   * initDeviceControlManager has set up mDeviceSecurityManager.
   */
  private void addWatch(int deviceId, String pkgName)
  {
    DeviceSecurityEvent.Device device = getDevice(deviceId);
    McLog.INSTANCE.d("ASFDeviceControlProvider", "addwatch: deviceId: " + deviceId + " pkgName: " + pkgName);
    DeviceWatch watch = new DeviceWatch(device, pkgName);
    this.mDeviceSecurityManager.addWatch(watch);
  }
  
  /**
   * Deletes every stored record, including the block-all record, and clears both denial caches.
   * mAllAccessStatus is left as it is, so revertAllAccessWithDenied must run first to reset its
   * denied entries.
   */
  private void clearDBAndCache()
  {
    this.mDatabase.clearDB();
    synchronized (this.SYNC_DENIED_APP_OBJ)
    {
      this.mDeniedAppAccess.clear();
    }
    synchronized (this.SYNC_BLOCK_ALL_OBJ)
    {
      this.mBlockAllAccess.clear();
      return;
    }
  }
  
  /**
   * removeAllWatches drops every watch on the device, including per-app watches, so the watches
   * rebuilt from mDeniedAppAccess must be added after it and not before.
   */
  private void disableBlockAll(int deviceId)
  {
    removeAllWatches(deviceId);
    addAllWatches(deviceId);
  }
  
  /**
   * Removes the per-app watches before adding the block-all watch, so the device ends with only
   * the block-all watch.
   */
  private void enableBlockAll(int deviceId)
  {
    removeAllWatches(deviceId);
    addBlockAllWatch(deviceId);
  }
  
  /**
   * Scans installed packages with flag 4096 (PackageManager.GET_PERMISSIONS) so
   * requestedPermissions is filled in, and skips the host app. System apps go into mSysAppSet
   * whether or not they request permissions, but only packages with a requestedPermissions array
   * get an entry in mAllAccessStatus.
   */
  private void getAllAccessStatus()
  {
    PackageManager packageManager = this.mContext.getPackageManager();
    if (packageManager == null) {
      return;
    }
    List packages = packageManager.getInstalledPackages(4096);
    if (packages == null) {
      return;
    }
    Iterator iterator = packages.iterator();
    for (;;)
    {
      SparseIntArray accessStatus;
      if (!iterator.hasNext()) {
        return;
      }
      PackageInfo packageInfo = (PackageInfo)iterator.next();
      if (!packageInfo.packageName.equals(this.mHolderApplication))
      {
        if (isRunningAsSysApp(packageInfo.applicationInfo)) {
          this.mSysAppSet.add(packageInfo.packageName);
        }
        if (packageInfo.requestedPermissions != null)
        {
          accessStatus = parsePackagePermissions(packageInfo);
          if (accessStatus != null) {
            synchronized (this.SYNC_ALL_ACCESS_OBJ)
            {
              this.mAllAccessStatus.put(packageInfo.packageName, accessStatus);
            }
          }
        }
      }
    }
  }
  
  /**
   * Maps this class's device ids to ASF devices: 1 camera, 2 microphone, 3 screen capture, 4
   * location and 5 Bluetooth; any other id gives null.
   */
  private DeviceSecurityEvent.Device getDevice(int deviceId)
  {
    DeviceSecurityEvent.Device device = null;
    switch (deviceId)
    {
    default: 
      break;
    case 5: 
      device = DeviceSecurityEvent.Device.BLUETOOTH;
      break;
    case 4: 
      device = DeviceSecurityEvent.Device.LOCATION;
      break;
    case 3: 
      device = DeviceSecurityEvent.Device.SCREEN_CAPTURE;
      break;
    case 2: 
      device = DeviceSecurityEvent.Device.MICROPHONE;
      break;
    case 1: 
      device = DeviceSecurityEvent.Device.CAMERA;
      break;
    }
    return device;
  }
  
  /**
   * Inverse of getDevice, used when reporting to observers; a null device gives 0, and a device
   * with no id here gives -1.
   */
  private int getDeviceType(DeviceSecurityEvent.Device device)
  {
    int deviceType;
    if (device == null)
    {
      deviceType = 0;
    }
    else
    {
      deviceType = -1;
      switch (device)
      {
      case SCREEN_CAPTURE: 
        deviceType = 3;
        break;
      case BLUETOOTH: 
        deviceType = 5;
        break;
      case LOCATION: 
        deviceType = 4;
        break;
      case MICROPHONE: 
        deviceType = 2;
        break;
      case CAMERA: 
        deviceType = 1;
        break;
      default: 
        break;
      }
    }
    return deviceType;
  }
  
    /**
     * Asks the connected SecurityManager for the device interface at the given version. On
     * AsfException it logs and returns null, which initDeviceControlManager treats as failure.
     */
    private DeviceSecurityManager getDeviceSecuityManager(InterfaceVersion version)
    {
        McLog.INSTANCE.d("ASFDeviceControlProvider", "getDeviceSecuityManager");
        Object deviceManager = null;
        try
        {
        Object connected =  mSecurityManager.getInterface("com.intel.asf.DeviceSecurityManager", version);
        deviceManager = connected;
        }
        catch (AsfException e)
        {
        McLog.INSTANCE.e("ASFDeviceControlProvider", e, "getDeviceSecuityManager exeption");
        }
        return (DeviceSecurityManager)deviceManager;
    }
  
    /**
     * Returns null for an id never appended by initControllableDevices, such as 4.
     */
    private Set<String> getMatchedPermissions(int deviceId)
    {
       return mPermissionsMapping.get(deviceId);
    }
  
    /**
     * Called on SERVICE_TERMINATED: it drops the old managers, schedules background reconnection,
     * disables the intent filter and rebuilds through initialize, which enables the filter again.
     * Since reconnection runs asynchronously, initialize may connect first through
     * addBlockAllWatch; the retry loop then succeeds on its first attempt and stops.
     */
    private void handleSystemTermination()
    {
        stopDeviceSecurityManager();
        reconnectDeviceControlManager();
        ASFDeviceControlIntentFilter.getInstance(this.mContext).disable();

        initialize();
  }
  
    /**
     * Fills mControllableDevices and mPermissionsMapping together, so every listed id has a
     * permission set. Bluetooth counts as held if either BLUETOOTH or BLUETOOTH_ADMIN is granted.
     */
    private void initControllableDevices()
    {
        mControllableDevices.add(Integer.valueOf(1));
        HashSet<String> cameraPermissions = new HashSet<>();
        cameraPermissions.add("android.permission.CAMERA");
        mPermissionsMapping.append(1, cameraPermissions);
        mControllableDevices.add(Integer.valueOf(2));
        HashSet<String> microphonePermissions = new HashSet<>();
        microphonePermissions.add("android.permission.RECORD_AUDIO");
        mPermissionsMapping.append(2, microphonePermissions);
        mControllableDevices.add(Integer.valueOf(3));
        HashSet<String> screenCapturePermissions = new HashSet<>();
        screenCapturePermissions.add("android.permission.READ_FRAME_BUFFER");
        mPermissionsMapping.append(3, screenCapturePermissions);
        mControllableDevices.add(Integer.valueOf(5));
        HashSet<String> bluetoothPermissions = new HashSet<>();
        bluetoothPermissions.add("android.permission.BLUETOOTH");
        bluetoothPermissions.add("android.permission.BLUETOOTH_ADMIN");
        mPermissionsMapping.append(5, bluetoothPermissions);
    }

    /**
     * Rebuilds mBlockAllAccess and mDeniedAppAccess from the database and re-applies watches.
     * Block-all devices are read first so that per-app denials for them skip denyDeviceAccess.
     * Those records still go into mDeniedAppAccess, which lets disableBlockAll restore them later.
     */
    private void initDeniedAccessStatus()
    {
        McLog.INSTANCE.d("ASFDeviceControlProvider", "initDeniedAccessStatus");
        synchronized (SYNC_BLOCK_ALL_OBJ) {
            mBlockAllAccess.clear();
        }
        synchronized (SYNC_DENIED_APP_OBJ) {
            mDeniedAppAccess.clear();
        }
        Record blockAllRecord = mDatabase.get(NAME_BLOCK_ALL);
        if (blockAllRecord != null) {
            for (Integer deviceId : mControllableDevices) {
                // Only controllable devices are read from the block-all record; get returns 0 for
                // an absent id, so unlisted devices stay unblocked.
                if (blockAllRecord.permissions.get(deviceId) == 2) {
                    synchronized (SYNC_BLOCK_ALL_OBJ) {
                        addBlockAllWatch(deviceId);
                        mBlockAllAccess.add(deviceId);
                    }
                }
            }
        }
        mDatabase.beginIteration();
        while (mDatabase.hasNext()) {
            Record record = mDatabase.next();
            // The block-all record is stored among the per-app records and must not be treated as
            // a package.
            if (!record.pkgName.equals(NAME_BLOCK_ALL)) {
                int i = 0;
                while (i < record.permissions.size()) {
                    int deviceId = record.permissions.keyAt(i);
                    synchronized (SYNC_BLOCK_ALL_OBJ) {
                        if (!mBlockAllAccess.contains(deviceId) && record.permissions.valueAt(i) == 2) {
                            McLog.INSTANCE.d("ASFDeviceControlProvider", "mBlockAll size: " + mBlockAllAccess.size());
                            denyDeviceAccess(deviceId, record.pkgName);
                        }
                        i++;
                    }
                }
                synchronized (SYNC_DENIED_APP_OBJ) {
                    mDeniedAppAccess.put(record.pkgName, record.permissions);
                }
            }
        }
        mDatabase.endIteration();
    }
  
  /**
   * Connects lazily. If a device manager exists it returns true at once; otherwise it connects,
   * requests the interface at ASFVersionControl.EXPECTED_DEVICE_INTERFACE_VERSION and registers
   * this object as the event handler so onSecurityEvent receives events. It is synchronized, so
   * concurrent callers connect only once, and any exception is logged and gives false.
   */
  private synchronized boolean initDeviceControlManager()
  {
    boolean bool = false;
    if (this.mDeviceSecurityManager != null) {
      return true;
    }
    try
    {
      initSecurityManager();
      if (this.mSecurityManager == null)
      {
        return bool;
      }
      else
      {
        this.mDeviceSecurityManager = getDeviceSecuityManager(ASFVersionControl.EXPECTED_DEVICE_INTERFACE_VERSION);
        if (this.mDeviceSecurityManager == null)
        {
          McLog.INSTANCE.d("ASFDeviceControlProvider", "Can't get mDeviceSecurityManager.");
          return bool;
        }
        else
        {
          this.mDeviceSecurityManager.setEventHandler(this);
          bool = true;
          McLog.INSTANCE.d("ASFDeviceControlProvider", "DeviceMgr initialized!");
        }
      }
    }
    catch (Exception e)
    {
      McLog.INSTANCE.d("ASFDeviceControlProvider", e, "initDeviceControlManager exception");
    }
    return bool;
  }
  
  /**
   * When connect throws, mSecurityManager keeps its previous value, which is null after
   * stopDeviceSecurityManager; initDeviceControlManager checks it for null.
   */
  private synchronized void initSecurityManager()
  {
    McLog.INSTANCE.d("ASFDeviceControlProvider", "initSecurityManager");
    try
    {
       mSecurityManager = SecurityManager.connect();
    }
    catch (Exception e)
    {
      McLog.INSTANCE.e("ASFDeviceControlProvider", e, "initSecurityManager exception");
    }
  }

  /**
   * Denials must be loaded before updateAllAccessWithDenied overlays them onto mAllAccessStatus;
   * the intent filter is enabled last.
   */
  private synchronized void initialize()
  {
    initDeniedAccessStatus();
    updateAllAccessWithDenied();
    ASFDeviceControlIntentFilter.getInstance(this.mContext).enable(this);
  }
  
  /**
   * checkPermission returns PERMISSION_GRANTED (0) when the package holds the permission; a
   * missing PackageManager counts as not granted.
   */
  private boolean isPermissionGranted(String permission, String pkgName)
  {
    boolean bool = false;
    PackageManager packageManager = this.mContext.getPackageManager();
    if (packageManager == null) {
      return bool;
    }
    if (packageManager.checkPermission(permission, pkgName) == 0) {
      bool = true;
    }
    return bool;
  }
  
  private boolean isRunningAsSysApp(ApplicationInfo info)
  {
    boolean bool = false;
    if (info == null) {
      return bool;
    }
    int flags = info.flags;
    // Bit 1 is ApplicationInfo.FLAG_SYSTEM and 0x80 is FLAG_UPDATED_SYSTEM_APP, so preinstalled
    // apps count as system apps whether or not they were updated.
    if (((flags & 1) != 0) || ((flags & 0x80) != 0)) {
      bool = true;
    }
    return bool;
  }
  
  /**
   * The whole load runs on BackgroundWorker, and the compareAndSet lets only the first of several
   * triggers (the constructor, onStorageChanged) proceed. The steps run in a fixed order because
   * initialize needs all the earlier ones: receiver, device list, database, package scan, then
   * initialize.
   */
  private void loadData()
  {
      ASFDeviceControlProvider provider = this;
      BackgroundWorker.submit(new Runnable () {
        public final void run() {
          boolean bool = getDataStatus(provider).compareAndSet(DATA_NOT_INITIALIZED, DATA_INITIALIZING);
          if (!bool) {
              return;
          }
        McLog.INSTANCE.d("ASFDeviceControlProvider", "load data start...");
        ASFDeviceControlProvider.registerPackageReceiver(provider);
        ASFDeviceControlProvider.setupControllableDevices(provider);
        // The database must exist before initialize reads it.
        ASFDeviceControlProvider.setDatabase(provider, new ASFDeviceAccessDB(ASFDeviceControlProvider.getContext(provider)));
        ASFDeviceControlProvider.refreshAllAccessStatus(provider);
        McLog.INSTANCE.d("ASFDeviceControlProvider", "mAllAccessStatus size: " + getAllAccessStatusMap(provider).size());
        McLog.INSTANCE.d("ASFDeviceControlProvider", "mDeniedAppAccess size: " + getDeniedAppAccessMap(provider).size());
        McLog.INSTANCE.d("ASFDeviceControlProvider", "mBlockAllAccess size: " + getBlockAllAccessList(provider).size());
        initializeProvider(provider);
        McLog.INSTANCE.d("ASFDeviceControlProvider", "new mAllAccessStatus size: " + getAllAccessStatusMap(provider).size());
        McLog.INSTANCE.d("ASFDeviceControlProvider", "new mDeniedAppAccess size: " + getDeniedAppAccessMap(provider).size());
        McLog.INSTANCE.d("ASFDeviceControlProvider", "new mBlockAllAccess size: " + getBlockAllAccessList(provider).size());
        // The status is set before notify, so a waiter woken in isDataLoaded sees DATA_INITIALIZED
        // when it checks again.
        getDataStatus(provider).set(DATA_INITIALIZED);
         synchronized (getSyncData(provider)) {
           getSyncData(provider).notify();
          }
         McLog.INSTANCE.d("ASFDeviceControlProvider", "load data end.");
        }
    });
    }

      /**
       * Iterates the snapshot from getSnapshot, not the live list. For each observer it converts
       * the event's device with getDeviceType and passes on the event detail, which
       * onSecurityEvent logs as the package name.
       */
      private void notifyDeviceSecurityListeners(DeviceSecurityEvent event)
      {
          McLog.INSTANCE.d("ASFDeviceControlProvider", new StringBuilder().append("notifyDeviceSecurityListeners: ").append(this.mObservers.size()).toString());
          Collection<DeviceControlCapability.DeviceControlCapabilityObserver> obs = mObservers.getSnapshot();
                  for(DeviceControlCapability.DeviceControlCapabilityObserver obj: obs) {
              int deviceType = getDeviceType(event.getDevice());
              obj.onDeviceAccessDenied(deviceType, event.getDetail());
          }
      }

    /**
     * These static accessors let the anonymous Runnable and the receiver reach private state; they
     * return the live fields themselves.
     */
    public static Object getSyncData(ASFDeviceControlProvider provider) {
        return provider.SYNC_DATA;
    }
    public static Map getAllAccessStatusMap(ASFDeviceControlProvider provider) {
        return provider.mAllAccessStatus;
    }
    public static List getBlockAllAccessList(ASFDeviceControlProvider provider) {
        return provider.mBlockAllAccess;
    }
    public static Map getDeniedAppAccessMap(ASFDeviceControlProvider provider) {
        return provider.mDeniedAppAccess;
    }
    public static void setDatabase(ASFDeviceControlProvider provider, ASFDeviceAccessDB database) {
        provider.mDatabase = database;
    }
    public static void refreshAllAccessStatus(ASFDeviceControlProvider provider) { provider.getAllAccessStatus(); }

    public static void setupControllableDevices(ASFDeviceControlProvider provider) {
        provider.initControllableDevices();
    }
    public static AtomicInteger getDataStatus(ASFDeviceControlProvider provider) {
        return provider.mDataStatus;
    }
    public static boolean ensureDeviceControlManager(ASFDeviceControlProvider provider) {
       return provider.initDeviceControlManager();
    }
    public static boolean checkDataLoaded(ASFDeviceControlProvider provider) {
      return provider.isDataLoaded();
    }
    public static void initializeProvider(ASFDeviceControlProvider provider) {
        provider.initialize();
    }
    public static Context getContext(ASFDeviceControlProvider provider) {
        return provider.mContext;
    }
    public static void dispatchSecurityEvent(ASFDeviceControlProvider provider, DeviceSecurityEvent event) {
        provider.notifyDeviceSecurityListeners(event);
    }
    public static void handlePackageRemoved(ASFDeviceControlProvider provider, String pkgName) {
        provider.onPackageRemoved(pkgName);
    }
    public static void handlePackageAdded(ASFDeviceControlProvider provider, String pkgName) {
        provider.onPackageAdded(pkgName);
    }
    public static void handlePackageReplaced(ASFDeviceControlProvider provider, String pkgName) {
        provider.onPackageReplaced(pkgName);
    }
    public static void handlePackageChanged(ASFDeviceControlProvider provider, String action, String pkgName) {
        provider.onPackageChanged(action, pkgName);
    }
    public static void registerPackageReceiver(ASFDeviceControlProvider provider) {
        provider.registerPackageBroadcastReceiver();
    }

  /**
   * Parses the new package's status and ignores packages with no device entries. Devices parsed as
   * 2 are written to the database and mDeniedAppAccess; with none, any record under that name is
   * deleted. The parsed map then becomes the cache entry.
   */
  private void onPackageAdded(String pkgName)
  {
    SparseIntArray permissions = parseAccessStatusForApp(pkgName);
    if ((permissions == null) || (permissions.size() <= 0)) {
      return;
    }
    Record record = new Record(pkgName);
    if (permissions.size() > 0) {
      for (int i = 0; i < permissions.size(); i++) {
        if (permissions.valueAt(i) == 2) {
          record.permissions.put(permissions.keyAt(i), 2);
        }
      }
    }
    if (record.permissions.size() > 0)
    {
      this.mDatabase.update(record);
      this.mDeniedAppAccess.put(pkgName, record.permissions);
    }
    else
    {
      this.mDatabase.delete(pkgName);
      this.mDeniedAppAccess.remove(pkgName);
    }
    synchronized (this.SYNC_ALL_ACCESS_OBJ)
    {
      if (permissions.size() > 0) {
        mAllAccessStatus.put(pkgName, permissions);
      }
    }
  }


   /**
    * Moves the work for one package broadcast from the receiver's thread onto BackgroundWorker;
    * action is one of the three actions the receiver accepts.
    */
   private void onPackageChanged(String action, String pkgName)
    {
        BackgroundWorker.submit(new Runnable() {
            public final void run() {
                if (action.equals("android.intent.action.PACKAGE_ADDED")) {
                    onPackageAdded(pkgName);
                    return;
                } else if (action.equals("android.intent.action.PACKAGE_REMOVED")) {
                    onPackageRemoved(pkgName);
                    return;
                } else if (action.equals("android.intent.action.PACKAGE_REPLACED")) {
                    onPackageReplaced(pkgName);
                }
            }
        });
  }
  
  /**
   * Removes every watch named after the package first, while the manager still holds them, then
   * drops the package from both caches and the database.
   */
  private void onPackageRemoved(String pkgName) {
    revertDeniedAccessForApp(pkgName);
    synchronized (this.SYNC_ALL_ACCESS_OBJ)
    {
      this.mAllAccessStatus.remove(pkgName);
    }
    synchronized (this.SYNC_DENIED_APP_OBJ)
    {
      this.mDeniedAppAccess.remove(pkgName);
    }
    synchronized (this.SYNC_DB_ACCESS)
    {
      this.mDatabase.delete(pkgName);
    }
  }
  
    /**
     * Merges the old cached status with a fresh parse. A device with old status 2 or 4 keeps that
     * status unless the new parse gives 1; in that case a denial, or an allowed status while
     * block-all is on, is released through allowDeviceAccess. Example: old {1:2, 2:4} and new
     * {1:1, 2:4} call allowDeviceAccess for device 1 and keep 4 for device 2, giving {1:1, 2:4}.
     * That has no denials, so the record is deleted.
     */
    private void onPackageReplaced(String pkgName) {
      SparseIntArray oldPermissions =  mAllAccessStatus.remove(pkgName);
      SparseIntArray newPermissions = parseAccessStatusForApp(pkgName);
      if(newPermissions == null) {
          newPermissions = new SparseIntArray();
      }
      // Keep the previous state unless the new version no longer holds the device permission
      if(oldPermissions != null && oldPermissions.size() > 0) {
          for (int i = 0; i < oldPermissions.size(); i++) {
              int permissionId = oldPermissions.keyAt(i);
              int permissionValue = oldPermissions.valueAt(i);
              if (permissionValue != 1) {
                  // get returns 0 for a device missing from the new parse, so the old status is
                  // carried over in that case too.
                  if(newPermissions.get(permissionId) != 1){
                      newPermissions.put(permissionId, permissionValue);
                  }else if(permissionValue == 2 || (permissionValue == 4 && mBlockAllAccess.contains(permissionId)))
                  {
                      allowDeviceAccess(permissionId, pkgName);
                  }
              }
          }
      }
      Record record = new Record(pkgName);
      if(newPermissions.size() > 0) {
          for (int i = 0; i < newPermissions.size(); i++) {
              if (newPermissions.valueAt(i) == 2) {
                  record.permissions.put(newPermissions.keyAt(i), 2);
              }
          }
      }
      // The stored record keeps only denied devices (2); if none are left, the package's record
      // and its denial cache entry are removed.
      if(record.permissions.size() > 0) {
          mDatabase.update(record);
          mDeniedAppAccess.put(pkgName, record.permissions);
      }else {
          mDatabase.delete(pkgName);
          mDeniedAppAccess.remove(pkgName);
      }

      // The old cache entry was removed at the start, so an empty result leaves the package out of
      // mAllAccessStatus.
      if(newPermissions.size() > 0) {
          mAllAccessStatus.put(pkgName, newPermissions);
      }
  }
  
  /**
   * Fetches the package with GET_PERMISSIONS (4096) and parses it, also noting system apps in
   * mSysAppSet. It returns null when the lookup throws (for example, an unknown package, which is
   * logged), when the package requests no permissions, or when there is no PackageManager.
   */
  private SparseIntArray parseAccessStatusForApp(String pkgName)
  {
    SparseIntArray accessStatus = null;
    PackageManager packageManager = this.mContext.getPackageManager();
    if (packageManager == null) {
      return accessStatus;
    }
    try
    {
      PackageInfo packageInfo = packageManager.getPackageInfo(pkgName, 4096);
      if ((packageInfo != null) && (isRunningAsSysApp(packageInfo.applicationInfo))) {
        this.mSysAppSet.add(packageInfo.packageName);
      }
      if ((packageInfo != null) && (packageInfo.requestedPermissions != null)) {
        accessStatus = parsePackagePermissions(packageInfo);
      }
    }
    catch (Exception e)
    {
      McLog.INSTANCE.d("ASFDeviceControlProvider", e, "getAccessStatusForApp exception");
    }
    return accessStatus;
  }
  
    /**
     * Builds a device id → status map: 1 when none of the device's mapped permissions is granted,
     * 4 when at least one is. A package that requests an empty array gets 1 for every device.
     * Example: an app granted only RECORD_AUDIO gets {1:1, 2:4, 3:1, 5:1}. null is returned only
     * from the empty-array branch when no devices are registered.
     */
    private SparseIntArray parsePackagePermissions(PackageInfo packageInfo)
    {
        SparseIntArray permissions = new SparseIntArray();
        if (packageInfo.requestedPermissions.length <= 0)
        {
            Iterator iterator = this.mControllableDevices.iterator();
            while (iterator.hasNext())
            {
                Integer deviceId = (Integer)iterator.next();
                permissions.put(deviceId.intValue(), 1);
            }
            if (permissions.size() <= 0) {
                return null;
            }
        }
        else
        {
                    for(Integer iobj : mControllableDevices) {
                int i = iobj.intValue();
                permissions.put(i, 1);
                for(String permission : getMatchedPermissions(i))
                {
                    if (isPermissionGranted(permission, packageInfo.packageName))
                    {
                        permissions.put(i, 4);
                        // One granted permission is enough for the device, so the rest of its set
                        // is skipped.
                        break;
                    }
                }
            }

            return permissions;
        }
    return permissions;
  }

  /**
   * Both ASF permissions must be granted to the host app; the first answer is cached in
   * mPermissionsGranted and returned from then on.
   */
  private boolean permissionsGranted()
  {
    if (mPermissionsGranted == null)
    {
      boolean granted;
      if (isPermissionGranted("com.intel.asf.permission.SECURITY_INTERFACE", mHolderApplication)
          && isPermissionGranted("com.intel.asf.permission.DEVICE_INTERFACE", mHolderApplication)) {
        granted = true;
      } else {
        granted = false;
      }
      McLog.INSTANCE.d("ASFDeviceControlProvider", "permissionsGranted: " + granted);
      mPermissionsGranted = granted;
    }
    return mPermissionsGranted;
  }

  /**
   * Retries on BackgroundWorker. Each attempt waits mReconnectOnTerminationWait ms on a private
   * lock that nothing notifies, so only the timeout ends the wait. It then calls
   * initDeviceControlManager, up to mReconnectOnTerminationCount times, and stops at the first
   * success.
   */
  private void reconnectDeviceControlManager()
  {
    BackgroundWorker.submit(new Runnable() {
      public final void run() {
        Object lock = new Object();
        for (int i = 0; i < getReconnectOnTerminationCount(); i++) {
          try {
            synchronized (lock) {
              lock.wait(getReconnectOnTerminationWait());
            }
          } catch (Exception e) {
            McLog.INSTANCE.d("ASFDeviceControlProvider", e, "Recover wait exception");
          }
          if (initDeviceControlManager()) {
            break;
          }
        }
      }
    });
  }
  
  /**
   * Listens for added, removed and replaced package broadcasts with the package data scheme. From
   * API level 34 the call takes a receiver flag; 2 is Context.RECEIVER_EXPORTED.
   */
  private void registerPackageBroadcastReceiver()
  {
    IntentFilter filter = new IntentFilter();
    filter.addAction("android.intent.action.PACKAGE_ADDED");
    filter.addAction("android.intent.action.PACKAGE_REMOVED");
    filter.addAction("android.intent.action.PACKAGE_REPLACED");
    filter.addDataScheme("package");
    if (Build.VERSION.SDK_INT >= 34)
    {
        this.mContext.registerReceiver(this.mPackageReceiver, filter, 2);
        return;
    }
    this.mContext.registerReceiver(this.mPackageReceiver, filter);
  }
  
  /**
   * Compares only devices, so it removes both per-app watches and the block-all watch for the
   * device.
   */
  private void removeAllWatches(int deviceId)
  {
    McLog.INSTANCE.d("ASFDeviceControlProvider", "removeAllWatches for: " + deviceId);
    DeviceSecurityEvent.Device device = getDevice(deviceId);
    Iterator iterator = this.mDeviceSecurityManager.getWatches().iterator();
    for (;;)
    {
      if (!iterator.hasNext()) {
        return;
      }
      DeviceWatch watch = (DeviceWatch)iterator.next();
      if (watch.getDevice() == device)
      {
        McLog.INSTANCE.d("ASFDeviceControlProvider", new StringBuilder().append("Remove watch: ").append(watch.getName()).toString());
        this.mDeviceSecurityManager.removeWatch(watch);
      }
    }
  }
  
  /**
   * Removes only watches on this device whose name equals pkgName; an empty name returns at once.
   */
  private void removeWatch(int deviceId, String pkgName)
  {
    if (TextUtils.isEmpty(pkgName)) {
      return;
    }
    DeviceSecurityEvent.Device device = getDevice(deviceId);
    Iterator iterator = this.mDeviceSecurityManager.getWatches().iterator();
    for (;;)
    {
      if (!iterator.hasNext()) {
        return;
      }
      DeviceWatch watch = (DeviceWatch)iterator.next();
      if ((watch.getDevice() == device) && (watch.getName().equals(pkgName)))
      {
        McLog.INSTANCE.d("ASFDeviceControlProvider", new StringBuilder().append("Remove watch: ").append(watch.getName()).toString());
        this.mDeviceSecurityManager.removeWatch(watch);
      }
    }
  }
  
  /**
   * Resets every denied device in mAllAccessStatus to 4, the allowed status, using
   * mDeniedAppAccess as the list of what to reset. Example: cached {1:2, 2:1} with denials {1:2}
   * becomes {1:4, 2:1}.
   */
  private void revertAllAccessWithDenied()
  {
    synchronized (this.SYNC_ALL_ACCESS_OBJ)
    {
      Iterator iterator = this.mAllAccessStatus.entrySet().iterator();
      for (;;)
      {
        if (!iterator.hasNext()) {
          return;
        }
        Map.Entry<String, SparseIntArray> entry = (Map.Entry)iterator.next();
        String pkgName = (String)entry.getKey();
        SparseIntArray accessSet = (SparseIntArray)entry.getValue();
        synchronized (this.SYNC_DENIED_APP_OBJ)
        {
          SparseIntArray deniedSet = (SparseIntArray)this.mDeniedAppAccess.get(pkgName);
          if ((deniedSet != null) && (deniedSet.size() > 0)) {
            for (int i = 0; i < deniedSet.size(); i++) {
              accessSet.put(deniedSet.keyAt(i), 4);
            }
          }
        }
      }
    }
  }
  
  /**
   * Removes all watches, per-app and block-all, in one call; with no manager there is nothing to
   * clear.
   */
  private void revertAllDeniedAccess()
  {
    if (this.mDeviceSecurityManager != null) {
      this.mDeviceSecurityManager.clearWatches();
    }
  }
  
  /**
   * Matches by name only, so the package's watches on every device are removed.
   */
  private void revertDeniedAccessForApp(String pkgName)
  {
    Iterator iterator = this.mDeviceSecurityManager.getWatches().iterator();
    for (;;)
    {
      if (!iterator.hasNext()) {
        return;
      }
      DeviceWatch watch = (DeviceWatch)iterator.next();
      if (watch.getName().equals(pkgName))
      {
        McLog.INSTANCE.d("ASFDeviceControlProvider", "Remove watch: " + watch.getName());
        this.mDeviceSecurityManager.removeWatch(watch);
      }
    }
  }
  
  /**
   * Returns false only when the package is not the host app and either system apps are controlled
   * (shouldAsfDeviceContrlSysApp) or the package is not in mSysAppSet. Example: with that setting
   * off, a system app is ignored while any other app except the host is not.
   */
  private boolean shouldIgnore(String pkgName)
  {
    boolean result = true;

    boolean shouldDeal = AsfConfig.getInstance(this.mContext).shouldAsfDeviceContrlSysApp();
    McLog.INSTANCE.d("ASFDeviceControlProvider", "shouldIgnore pkgName: " + pkgName);

    if((shouldDeal || !mSysAppSet.contains(pkgName)) && !pkgName.equals(mHolderApplication)) {
        result = false;
    }
    return result;
  }
  
  /**
   * Clears the watches and detaches the handler before dropping both managers, so the next
   * initDeviceControlManager makes a fresh connection. An error from the old manager is logged and
   * does not stop the reset.
   */
  private synchronized void stopDeviceSecurityManager() {
    McLog.INSTANCE.d("ASFDeviceControlProvider", "stopDeviceSecurityManager");

    if (mDeviceSecurityManager != null) {
        try {
            mDeviceSecurityManager.clearWatches();
            mDeviceSecurityManager.setEventHandler(null);
        } catch (Exception e) {
            McLog.INSTANCE.e("ASFDeviceControlProvider", e, "stopDeviceSecurityManager exception");
        }
        mDeviceSecurityManager = null;
    }

    mSecurityManager = null;
  }
  
    /**
     * Writes one allow or deny into the stored record and both caches. Allow deletes the device
     * key and deny puts 2. Example: record {1:2, 5:2} allowed for device 1 becomes {5:2}; allowing
     * 5 next empties it, which deletes the record and the denial cache entry. The scanned status
     * is set to 4 or 2 only for packages already cached.
     */
    private void syncAccessDBAndCache(String pkgName, int deviceId, boolean allow) {
        Record record = mDatabase.get(pkgName);

        if(record == null) {
            record = new Record(pkgName);
        }
        SparseIntArray permissions = record.permissions;
        if(allow) {
            permissions.delete(deviceId);
        }else {
            permissions.put(deviceId, 2);
        }

        updateRecord(record);

        synchronized (this.SYNC_DENIED_APP_OBJ) {
            if(record.permissions.size() > 0) {
                mDeniedAppAccess.put(pkgName, record.permissions);
            }else {
                mDeniedAppAccess.remove(record.pkgName);
            }
        }

        synchronized (SYNC_ALL_ACCESS_OBJ) {
            SparseIntArray accessSet = mAllAccessStatus.get(pkgName);
            if (accessSet != null) {
                accessSet.put(deviceId, allow ? 4 : 2);
            }
        }
    }
    /**
     * Static, so the retry Runnable reads the shared retry settings.
     */
    public static int getReconnectOnTerminationWait() {return mReconnectOnTerminationWait;}
    public static int getReconnectOnTerminationCount() {return mReconnectOnTerminationCount;}

    /**
     * Copies each stored denial onto the package's scanned status. Packages denied in the database
     * but missing from mAllAccessStatus are not added. Example: scanned {1:4, 2:1} with stored
     * {1:2} becomes {1:2, 2:1}.
     */
    private void updateAllAccessWithDenied() {
        synchronized (SYNC_ALL_ACCESS_OBJ) {

            for(Map.Entry<String, SparseIntArray> entry : mAllAccessStatus.entrySet()) {
                String pkgName = entry.getKey();
                SparseIntArray accessSet = entry.getValue();
                synchronized (SYNC_DENIED_APP_OBJ) {
                    SparseIntArray deniedSet = mDeniedAppAccess.get(pkgName);
                    if(deniedSet != null && deniedSet.size() > 0) {
                        for (int i = 0; i < deniedSet.size(); i++) {
                            accessSet.put(deniedSet.keyAt(i), deniedSet.valueAt(i));
                        }
                    }
                }
            }

        }
    }


  /**
   * An empty record is deleted rather than written, so the database holds only names with at least
   * one entry.
   */
  private void updateRecord(Record record) {
    int size =  record.permissions.size();
    if(size > 0) {
      mDatabase.update(record);
    }else {
      mDatabase.delete(record.pkgName);
    }
  }

  /**
   * Lifts a per-app denial. The watch is removed only when the device is not blocked for all.
   * Either way the record and the caches drop the denial, so a later disableBlockAll will not
   * restore it.
   */
  @Override
  public void allowDeviceAccess(int deviceId, String pkgName)
  {
    if (!isSupported()) {
      return;
    } 
    if (!isDataLoaded()) {
      return;
    }
    // Locking on this serializes allow and deny with each other and with this object's
    // synchronized methods, such as initDeviceControlManager.
    synchronized (this)
    {
      if (!initDeviceControlManager()) {
        return;
      }
      if (TextUtils.isEmpty(pkgName)) {
        return;
      }
      McLog.INSTANCE.d("ASFDeviceControlProvider", "allowDeviceAccess: remove watch for " + pkgName);

      synchronized (SYNC_BLOCK_ALL_OBJ) {
            if (!mBlockAllAccess.contains(deviceId)) {
            removeWatch(deviceId, pkgName);
            }
        }
      syncAccessDBAndCache(pkgName, deviceId, true);
    }
  }
  
  /**
   * Undoes all denials through revertAll, then resets AsfConfig.
   */
  @Override
  public void cleanUp()
  {
    if (!isSupported()) {
      return;
    }
    if (!isDataLoaded()) {
        return;
    }
    McLog.INSTANCE.d("ASFDeviceControlProvider", "cleanUp.");
    revertAll();
    AsfConfig.getInstance(this.mContext).reset();
  }
  
  /**
   * Adds a per-app denial. While the device is blocked for all, no watch is added, but the denial
   * is still stored so that disableBlockAll adds it later.
   */
  @Override
  public void denyDeviceAccess(int deviceId, String pkgName)
  {
    if (!isSupported()) {
      return;
    } 
    if (!isDataLoaded()) {
      return;
    }
    synchronized (this)
    {
      if (!initDeviceControlManager()) {
        return;
      }
      if (TextUtils.isEmpty(pkgName)) {
        return;
      }
      
      McLog.INSTANCE.d("ASFDeviceControlProvider", "denyDeviceAccess: add watch for " + pkgName);

       synchronized (SYNC_BLOCK_ALL_OBJ) {
            if(!mBlockAllAccess.contains(deviceId)) {
                addWatch(deviceId, pkgName);
            }
        }

      syncAccessDBAndCache(pkgName, deviceId, false);
    }
  }
  
  /**
   * Returns null when the feature is unsupported or not loaded. When system apps are controlled,
   * it returns the live cache map itself; otherwise it returns a new map without system apps,
   * whose SparseIntArray values are still the cached objects.
   */
  @Override
  public Map<String, SparseIntArray> getAccessStatusForAll()
  {
    if (!isSupported()) {
      return null;
    } 
    if (!isDataLoaded()) {
        return null;
    }
    Map accessSet;
    synchronized (this.SYNC_ALL_ACCESS_OBJ)
    {
      McLog.INSTANCE.d("ASFDeviceControlProvider", new StringBuilder().append("getAccessStatusForAll size: ").append(this.mAllAccessStatus.size()).toString());
      if (AsfConfig.getInstance(this.mContext).shouldAsfDeviceContrlSysApp())
      {
        accessSet = mAllAccessStatus;
      }
      else
      {
        HashMap resultMap = new HashMap();
        Iterator iterator = this.mAllAccessStatus.entrySet().iterator();
        for (;;)
        {
          if (!iterator.hasNext()) {
            break;
          }
          Map.Entry<String, SparseIntArray> entry = (Map.Entry)iterator.next();
          String pkgName =  entry.getKey();
          SparseIntArray permissionSet  =  entry.getValue();
          if (!this.mSysAppSet.contains(pkgName)) {
            resultMap.put(pkgName, permissionSet);
          }
        }
          accessSet = resultMap;
      }
    }
    return accessSet;
  }
  
  /**
   * Serves from the cache and parses and caches on a miss; the package is cached even when
   * shouldIgnore then makes the result null. An empty name or the host app returns null without a
   * lookup.
   */
  @Override
  public SparseIntArray getAccessStatusForApp(String pkgName)
  {
    SparseIntArray accessStatus = null;
    if (!isSupported()) {
      return accessStatus;
    }
    if (!isDataLoaded()) {
        return accessStatus;
    }
    if ((TextUtils.isEmpty(pkgName)) || (pkgName.equals(this.mHolderApplication))) {
      return accessStatus;
    }
    synchronized (this.SYNC_ALL_ACCESS_OBJ)
    {
      accessStatus = (SparseIntArray)this.mAllAccessStatus.get(pkgName);
    }
    if (accessStatus == null)
    {
      accessStatus = parseAccessStatusForApp(pkgName);
      if (accessStatus != null) {
        synchronized (this.SYNC_ALL_ACCESS_OBJ)
        {
          this.mAllAccessStatus.put(pkgName, accessStatus);
        }
      }
    }
    if (shouldIgnore(pkgName))
    {
      SparseIntArray ignored = null;
      return ignored;
    }
    return accessStatus;
  }
  
    @Override
    public boolean getBlockAllStatus(int deviceId)
    {
        if (!isSupported()) return false;
        if(!isDataLoaded()) return false;
        synchronized(SYNC_BLOCK_ALL_OBJ) {
            return mBlockAllAccess.contains(deviceId);
        }
    }
  
  /**
   * After loading this is the live list [1, 2, 3, 5]; before that it is null.
   */
  @Override
  public List<Integer> getControllableDevices()
  {
    if (!isSupported()) {
      return null;
    }
    if (!isDataLoaded()) {
        return null;
    }
    return this.mControllableDevices;
  }
  
  @Override
  public String getName()
  {
    return "mfe:DeviceControlCapability";
  }
  
  @Override
  public boolean isPersistentControl()
  {
    return false;
  }
  
  /**
   * Needs ASF to be available (permissions plus a working connection) and both AsfConfig switches
   * on. Because isAsfAvailable connects, any call may attempt a connection.
   */
  @Override
  public boolean isSupported()
  {
    return (isAsfAvailable()) && (isFeatureEnabled());
  }
  
  private boolean isAsfAvailable() {
    boolean available = (permissionsGranted()) && (initDeviceControlManager());
    boolean result = available;
    McLog.INSTANCE.d("ASFDeviceControlProvider", "isAsfAvailable result: " + available);
    return result;
  }

    /**
     * If loading has not finished, it waits on SYNC_DATA for up to TIMEOUT_DATA_LOADING ms for
     * loadData's notify, ignoring any exception from the wait, and then reports whether the status
     * is DATA_INITIALIZED.
     */
    private boolean isDataLoaded() {
        if(mDataStatus.get() != DATA_INITIALIZED) {
            try {
                SYNC_DATA.wait(TIMEOUT_DATA_LOADING);
            }catch (Exception e) {

            }
        }
        return mDataStatus.get() == DATA_INITIALIZED;
    }
  
  /**
   * Both the global ASF switch and the device-control switch must be on.
   */
  private boolean isFeatureEnabled()
  {
    return (AsfConfig.getInstance(this.mContext).isAsfEnabled()) && (AsfConfig.getInstance(this.mContext).isAsfDeviceControlEnabled());
  }
  
  /**
   * Called by the device manager for each event. Timeout events get ALLOW, and SERVICE_TERMINATED
   * starts recovery and returns NONE. Any other device event goes to observers on a new
   * EventDispatchThread, so this call does not wait for them.
   */
  @Override
  public SecurityEventResponse onSecurityEvent(SecurityEvent securityEvent)
  {
    SecurityEventResponse response = SecurityEventResponse.ALLOW;
      if(securityEvent instanceof TimeoutSecurityEvent) {
        response = response;
      }else {
        if(securityEvent instanceof DeviceSecurityEvent) {
          DeviceSecurityEvent deviceSecurityEvent = (DeviceSecurityEvent)securityEvent;
          McLog.INSTANCE.d("ASFDeviceControlProvider", new StringBuilder().append("Security event: ").append(deviceSecurityEvent.getType()).toString());

          if(deviceSecurityEvent.getType() == DeviceSecurityEvent.Type.SERVICE_TERMINATED) {
            handleSystemTermination();
            return SecurityEventResponse.NONE;
          }else {
            EventDispatchThread dispatchThread = new EventDispatchThread(deviceSecurityEvent);
            dispatchThread.start();
            switch (deviceSecurityEvent.getDevice()) {
              case SCREEN_CAPTURE:
              case BLUETOOTH:
              case LOCATION:
              case MICROPHONE:
              case CAMERA:
                McLog.INSTANCE.d("ASFDeviceControlProvider", "Access denied to: " + deviceSecurityEvent.getDevice() + " to package: " + deviceSecurityEvent.getDetail());
                // Only the five known devices can get DENY, and only when shouldIgnore does not
                // exempt the package in the event detail; other devices keep the ALLOW default.
                response = shouldIgnore(deviceSecurityEvent.getDetail()) ?  SecurityEventResponse.ALLOW : SecurityEventResponse.DENY;
                break;
              default:
                break;
            }
          }
        }
      }
    return response;
  }
  
  @Override
  public void onStorageChanged(SettingsStorage storage, String key)
  {
    // Only the two feature switches matter. Loading starts once ASF is available and both are on,
    // and the compareAndSet in loadData makes later triggers return early. Turning a switch off
    // does not unload anything here.
    if((storage == null) || (key == null) || (!(key.equals("asf_enabled") || key.equals("asf_device_control_enabled")))) {}else {
      if(isAsfAvailable() && isFeatureEnabled()) {
        loadData();
      }
    }
  }
  
  /**
   * Being synchronized on this makes the contains check and the add one step; null and duplicate
   * observers are ignored.
   */
  @Override
  public synchronized void registerCapabilityObserver(DeviceControlCapability.DeviceControlCapabilityObserver observer)
  {
    if(observer == null) {}else {
      if (!this.mObservers.contains(observer))
      {
        this.mObservers.add(observer);
        McLog.INSTANCE.d("ASFDeviceControlProvider", new StringBuilder().append("observer added: ").append(observer.toString()).toString());
      }
    }
  }
  
  /**
   * Clears the watches, then resets the denied entries in mAllAccessStatus to 4. Only after that
   * does it clear the database and the denial caches, because the second step reads
   * mDeniedAppAccess.
   */
  @Override
  public void revertAll()
  {
    if (!isSupported()) {
      return;
    } 
    if (!isDataLoaded()) {
        return;
    }
    McLog.INSTANCE.d("ASFDeviceControlProvider", "revertAll.");
    revertAllDeniedAccess();
    revertAllAccessWithDenied();
    clearDBAndCache();
  }
  
    /**
     * Returns when the device is already in the requested state. Otherwise it swaps watches under
     * SYNC_BLOCK_ALL_OBJ and then updates the NAME_BLOCK_ALL record: blocking stores deviceId → 2,
     * unblocking deletes the key, and an empty record is deleted. Example: with {1, 5} blocked,
     * unblocking 5 leaves {1:2}, and unblocking 1 next deletes the record.
     */
    @Override
    public void setBlockAllStatus(int deviceId, boolean blockAll)
    {
        if (!isSupported()) {
            return;
        }
        if(!isDataLoaded()) {
            return;
        }
        synchronized (SYNC_BLOCK_ALL_OBJ) {
            if(blockAll) {
                if(!mBlockAllAccess.contains(deviceId)) {
                    enableBlockAll(deviceId);
                    mBlockAllAccess.add(deviceId);
                }else {
                    return;
                }
            }else {
                if(!mBlockAllAccess.contains(deviceId)) {
                    return;
                }else {
                    disableBlockAll(deviceId);
                    // Integer.valueOf makes List.remove match by value; remove(int) would treat
                    // deviceId as an index.
                    mBlockAllAccess.remove(Integer.valueOf(deviceId));
                }
            }
        }

        Record record = mDatabase.get(NAME_BLOCK_ALL);
        if(record == null) {
            record = new Record(NAME_BLOCK_ALL);
        }

        if(blockAll) {
            record.permissions.put(deviceId, 2);
        }else {
            record.permissions.delete(deviceId);
        }

        int size = record.permissions.size();
        if(size > 0) {
            mDatabase.update(record);
        }else {
            mDatabase.delete(record.pkgName);
        }
  }

   /**
    * Returns true for a package that is not ignored when the device is blocked for all, or when
    * the package's stored denials hold any non-zero value for the device; get returns 0 for a
    * missing key.
    */
   public boolean shouldBlock(String pkgName, int deviceId) {
       if(shouldIgnore(pkgName)){
           return false;
       }
       if(mBlockAllAccess.contains(deviceId)) {
           return true;
       }
       SparseIntArray permissions = mDeniedAppAccess.get(pkgName);
        if(permissions != null && permissions.get(deviceId) != 0) {
            return true;
        }
        return false;
    }


  /**
   * Mirrors registerCapabilityObserver; null and unknown observers are ignored.
   */
  @Override
  public synchronized void unregisterCapabilityObserver(DeviceControlCapability.DeviceControlCapabilityObserver observer)
  {
    if(observer == null) {}else {
      if (mObservers.contains(observer))
      {
        mObservers.remove(observer);
        McLog.INSTANCE.d("ASFDeviceControlProvider", new StringBuilder().append("observer removed: ").append(observer.toString()).toString());
      }
    }
  }

    /**
     * Delivers one event to notifyDeviceSecurityListeners on its own thread; onSecurityEvent
     * starts a new instance for each device event other than SERVICE_TERMINATED.
     */
    public final class EventDispatchThread extends Thread {
        private DeviceSecurityEvent event;
        public EventDispatchThread(DeviceSecurityEvent event)
        {
            super();
            this.event = event;
        }
        @Override
        public final void run() {
            ASFDeviceControlProvider.dispatchSecurityEvent(ASFDeviceControlProvider.this, event);
        }
    }
}
