/*
 * Runs an Android service that drives the scan manager, an FsAccessibilityService, from start
 * intents, bindings and setting changes. onCreate gets the scan manager, subscribes to settings,
 * checks configuration, starts network monitoring and schedules workers. onStartCommand reads a
 * start-type extra and hands package, mount, USB, boot and retry requests to the scan manager.
 * When idle scanning or telemetry upload is on, the service holds a Wi-Fi lock and registers
 * package, USB and network receivers plus a file observer, and it releases the lock and
 * package/USB receiver when both are off. Foreground state, binding, mDoNotStop and a per-request
 * stop flag decide whether the service stops itself.
 */
package com.telteno.ufo;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.telteno.ufo.files.FilesChangeObserver;
import com.telteno.ufo.network.NetworkStateChangeReceiver;
import com.telteno.ufo.network.NetworkStatusMonitor;
import com.telteno.ufo.scanner.workers.ScanWorkers;
import com.telteno.ufo.util.ExceptionReporter;
import com.telteno.ufo.util.Logger;
import com.telteno.ufo.util.ForegroundServiceHelper;

import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.Date;

import unnamed.ComposeUtils;

public class UltralightService extends UltraLightServiceBase implements SettingsStore.SettingChangeListener {
  public static final String EXTRA_STARTTYPE   = "extra_data_starttype";
  public static final String EXTRA_PKGNAME     = "extra_data_pkgname";
  public static final String EXTRA_MOUNTPOINT  = "extra_data_mountpoint";
  public static final String EXTRA_IS_UPDATE   = "extra_data_is_update";
  public static final String EXTRA_USB_DEVICE  = "extra_usb_device";
  public static final String EXTRA_USB_FOLDER  = "extra_usb_folder";

  /**
   * Positive start types are the public ones that callers put in start intents. The negative ones
   * mark internal cases, and STARTTYPE_UNKNOWN (-1) equals the default used when the extra is
   * missing, which lands in the default branch.
   */
  public static final int STARTTYPE_MEDIA_MOUNTED     = 3;
  public static final int STARTTYPE_NORMAL             = 1;
  public static final int STARTTYPE_PACKAGE_ADDED      = 2;
  public static final int STARTTYPE_USB_DEVICE_FOUND   = 4;

  protected static final int STARTTYPE_MEDIA_UNMOUNTED    = -4;
  protected static final int STARTTYPE_PACKAGE_REMOVED    = -3;
  private static final int STARTTYPE_RESTARTED            = -2;
  private static final int STARTTYPE_UNKNOWN              = -1;
  protected static final int STARTTYPE_REBOOT_COMPLETED   = -10;
  public static final int STARTTYPE_RUN_RETRY_SCANNING  = -11;

  /**
   * One minute of uptime, measured with SystemClock.elapsedRealtime. Within it a normal start
   * counts as a boot, and a boot scan is delayed until the minute has passed.
   */
  private static final int BOOT_SCAN_DETECTION_THRESHOLD_MS = 60000;

  private static final String LOG_TAG = "UltralightService";

  private WifiManager.WifiLock mWifiLock;
  private FsAccessibilityService mScanManager;
  private NetworkStatusMonitor mNetworkStatusMonitor;
  /**
   * Receiver for package and USB broadcasts, or null when not registered;
   * initializeIdleOperationListeners checks for null so it does not register twice.
   */
  BroadcastReceiver mBcr;
  /**
   * Set once stopInactiveSelf has called stopSelf, after which onStartCommand returns
   * START_NOT_STICKY for an idle request.
   */
  protected boolean mStopSelfCalled = false;
  private SettingsStore mStorage;
  private boolean mRunTelemetryUpload;
  /**
   * Keeps stopInactiveSelf from stopping the service after a normal start or a scheduled boot
   * scan; binding clears it.
   */
  private boolean mDoNotStop = false;
  private BroadcastReceiver mNetworkStateChangeReceiver;
  private FilesChangeObserver mFilesChangeObserver = null;
  /**
   * Mount points already auto-scanned by this instance, so a repeated mount event does not rescan;
   * an unmount removes the entry.
   */
  private ArrayList<String> mountPoints = new ArrayList<>();
  private boolean mRunIdleScan;
  /**
   * Non-null once a boot scan has been posted, so handleBootScanRequest posts at most one per
   * service instance.
   */
  private BootScanRunnable mBootScanRunnable;

  /**
   * Set through setScanManager; when set, getScanManager reuses it after reinitialize instead of
   * building a new one.
   */
  @SuppressLint("StaticFieldLeak")
  private static FsAccessibilityService sScanManager;
  /**
   * Created in onCreate and used to post the delayed boot scan.
   */
  private Handler mHandler;
  /**
   * While true, stopInactiveSelf will not stop the service.
   */
  private boolean mIsBound;


  /**
   * Releases receivers and the file observer before stopping and removing the foreground
   * notification.
   */
  @Override
  public void forceStop() {
    unregisterBroadcastReceivers();
    stopFileObserver();
    stopSelf();
    stopForeground(true);
  }

  /**
   * Binding sets mIsBound and clears mDoNotStop, so the service stays alive only while bound.
   * setupWorkers and startScanning both run before the scan manager's binder is returned.
   */
  @Override
  public IBinder onBind(Intent intent) {
    if (intent != null) {
      // A test extra switches the scan manager into test mode, which also makes setupWorkers
      // return at once.
      FsAccessibilityService.junitTestMode = intent.getBooleanExtra("extra_junit_test", false);
    }
    mIsBound = true;
    mDoNotStop = false;
    if (idleOperationEnabled()) {
      initLocks();
      initializeIdleOperationListeners();
    }
    setupWorkers();
    mScanManager.startScanning(false);
    return mScanManager.asBinder();
  }

  @Override
  public void onCreate() {
    super.onCreate();
    // A CertificateException stops the service and is rethrown unchecked, so the rest of onCreate
    // does not run.
    try {
      mScanManager = getScanManager();
    }
    catch (CertificateException e) {
      stopSelf();
      throw new ConfigurationException("Certificate configuration error.", e);
    }
    mStorage = SettingsStore.getInstance();
    // Subscribes to these six keys; settingChanged dispatches on the key name it is given.
    mStorage.addListener("ULSETT_a1", this);
    mStorage.addListener("ULSETT_a19", this);
    mStorage.addListener("ULSETT_a20", this);
    mStorage.addListener("ULSETT_a5", this);
    mStorage.addListener("ULSETT_a23", this);
    mStorage.addListener("ULSETT_a14", this);
    // Idle-scan, telemetry and error-reporting flags are read once here; later changes arrive
    // through settingChanged.
    mRunIdleScan = isIdleOperationNeeded();
    mRunTelemetryUpload = mStorage.getBoolean("ULSETT_a5");
    ExceptionReporter.reportingEnabled = mStorage.getBoolean("ULSETT_a20");
    if (mRunIdleScan) {
      mScanManager.setIdleScanEnabled(true);
    }
    Logger.log("Ultralight", "Starting service.");
    // Throws ConfigurationException when the check fails, which ends onCreate before network
    // monitoring starts.
    validateConfig();
    mNetworkStatusMonitor = NetworkStatusMonitor.getInstance();
    mNetworkStatusMonitor.start(this);
    // The no-argument Handler binds to the looper of the creating thread, which is the main thread
    // for a service's onCreate.
    mHandler = new Handler();
    setupWorkers();
    // The Wi-Fi lock and listeners are set up only when idle scanning or telemetry upload is on.
    if (idleOperationEnabled()) {
      initLocks();
      initializeIdleOperationListeners();
    }
  }

  @Override
  public void onDestroy() {
    // A foreground service whose scan manager reports it cannot stop skips all teardown, including
    // super.onDestroy.
    if (!isForeground() || mScanManager.canStop()) {
      super.onDestroy();
      // Workers are detached first, then monitoring, the scan manager, the file observer and the
      // receivers are shut down.
      ScanWorkers.prepare();
      ScanWorkers.detach();
      Logger.log("Ultralight", "Stopping service.");
      mNetworkStatusMonitor.stop();
      mScanManager.shutdown();
      stopFileObserver();
      unregisterBroadcastReceivers();
    }
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    // Becomes false only for start types the switch does not recognise.
    boolean result = true;
    // Set when work was queued, so the service is not stopped yet
    boolean stop = false;
    // A missing extra gives -1, which is STARTTYPE_UNKNOWN and reaches the default branch; a null
    // intent, as after a sticky restart, is treated as STARTTYPE_RESTARTED.
    int startType = STARTTYPE_UNKNOWN;
    if (intent != null) {
      startType = intent.getIntExtra(EXTRA_STARTTYPE, -1);
    } else{
      startType = STARTTYPE_RESTARTED;
    }
    // Network usability is sampled once and gates package, mount and boot scans; unmount, removal,
    // USB and retry requests do not depend on it.
    boolean networkAvailable = mNetworkStatusMonitor.isUsable(this);
    switch (startType) {
      case STARTTYPE_PACKAGE_ADDED:
        String pkg = intent.getStringExtra(EXTRA_PKGNAME);
        if (pkg == null) {
          break;
        }
        // Without ULSETT_a1 or a usable network, stop stays false and an idle service may stop
        // itself below.
        if(mStorage.getBoolean("ULSETT_a1") && networkAvailable) {
          boolean isUpdate = intent.getBooleanExtra(EXTRA_IS_UPDATE, false);
          mScanManager.scanPackage(pkg, true, isUpdate);
          stop = true;
        }
        break;
      case STARTTYPE_MEDIA_MOUNTED:
        String mountPoint = intent.getStringExtra(EXTRA_MOUNTPOINT);
        boolean autoScanEnabled = mStorage.getBoolean("ULSETT_a2");
        boolean islistContainsMountPoint = mountPoints.contains(mountPoint);
        Logger.log("Ultralight", "Media is mounted, start scan");
        // Example: a second mount event for the same path finds it in mountPoints and is only
        // logged, as is a null path or auto scan being off.
        if (mountPoint != null && !islistContainsMountPoint && networkAvailable && autoScanEnabled) {
          Logger.log("Ultralight", "Auto scan mount point run");
          mScanManager.scanPath(mountPoint, false, true);
          mountPoints.add(mountPoint);
          stop = true;
        } else {
          Logger.log("Ultralight", ComposeUtils.buildThreeStrings("Mount point not scanned, mount point: ", mountPoint, ", already scanned: ").append(islistContainsMountPoint).append(", network available: ").append(networkAvailable).toString());
        }
        break;
      case STARTTYPE_MEDIA_UNMOUNTED:
        mountPoint = intent.getStringExtra(EXTRA_MOUNTPOINT);
        if (mountPoint == null) {
          break;
        }
        // Dropping the entry lets a later remount of the same path be scanned again.
        mScanManager.removeTarget(mountPoint, false, true);
        mountPoints.remove(mountPoint);
        stop = true;
        break;
      case STARTTYPE_PACKAGE_REMOVED:
        pkg = intent.getStringExtra(EXTRA_PKGNAME);
        if (pkg == null) {
          break;
        }
        mScanManager.removeTarget(pkg, true, false);
        stop = true;
        break;
      case STARTTYPE_NORMAL:
        mDoNotStop = true;
        // Example: if z30, the last request time, is 1000 and z31, the last scan start, is 500, a
        // requested boot scan never began, so it is requested again. Uptime under a minute also
        // qualifies, but only with a usable network.
        if ((mStorage.getLong("ULSETT_z31") < mStorage.getLong("ULSETT_z30") || isWithinBootScanTreshold()) && networkAvailable) {
          handleBootScanRequest();
        }
        mScanManager.startScanning(false);
        stop = true;
        break;
      case STARTTYPE_RESTARTED:
        // A non-null intent carrying this start type leaves stop false, so an idle service may
        // stop.
        if (intent == null) {
          stop = true;
        }
        break;
      case STARTTYPE_REBOOT_COMPLETED:
        if (networkAvailable) {
          handleBootScanRequest();
        }
        break;
      // The folder is scanned without a network check or a check for earlier scans, and a null
      // folder name is passed on as is.
      case STARTTYPE_USB_DEVICE_FOUND: {
        String folderName = intent.getStringExtra(EXTRA_USB_FOLDER);
        String logMessage = new StringBuilder("USB storage detected scan will start on ").append(folderName).toString();
        if (logMessage != null) {
          Logger.log("Ultralight", logMessage);
        }
        mScanManager.scanPath(folderName, true, true);
        stop = true;
        break;
      }
      case STARTTYPE_RUN_RETRY_SCANNING: {
        // Retries only when ULSETT_a21 is on; stop stays false, so an inactive service may stop
        // afterwards.
        if (mScanManager != null && mStorage.getBoolean("ULSETT_a21")) {
          mScanManager.retryScanning();
        }
        break;
      }
      default:
        result = false;
    }
    // Foreground state is refreshed for recognised requests or when idle operation is needed. With
    // no idle need and an inactive scan manager, the service leaves the foreground, passing true
    // unless the scan manager asks to keep the notification.
    if(result || isIdleOperationNeeded()) {
      mScanManager.updateForegroundState();
      if(!isIdleOperationNeeded() && mScanManager.isInactive()) {
        callStopForeground(!mScanManager.keepNotification());
      }
    }
    // When no work was queued and the scan manager is idle, the service tries to stop.
    // START_NOT_STICKY is returned once stopSelf has been called; otherwise START_STICKY asks the
    // system to restart it.
    if (!stop && mScanManager.isInactive()) {
      stopInactiveSelf();
      if(mStopSelfCalled) {
        return Service.START_NOT_STICKY;
      }
    }
    return Service.START_STICKY;
  }

  /**
   * Clearing mIsBound first lets stopInactiveSelf stop the service. Returning false means onRebind
   * is not called on later binds.
   */
  @Override
  public boolean onUnbind(Intent intent) {
    mIsBound = false;
    // Receivers are kept while the scan manager cannot stop.
    if(mScanManager.canStop()) {
      unregisterBroadcastReceivers();
    }
    stopInactiveSelf();
    return false;
  }

  @Override
  public void settingChanged(String name, Object value) {
    // Snapshots the earlier state so the code after the switch can act on transitions. Idle scan
    // going from off to on starts the service in the foreground, idle operation going from off to
    // on takes the lock and registers listeners, and idle operation off releases the lock and the
    // package/USB receiver.
    boolean idleWasOn = idleOperationEnabled();
    boolean idleScanWasOn = mRunIdleScan;
    SyncScheduler service = new SyncScheduler(this);

    boolean isChanged = false;
    switch (name) {
      case "ULSETT_a13":
        // For these keys value must be a non-null Boolean, or the cast or unboxing throws.
        if (!((Boolean) value)) {
          FsAccessibilityService.cancelPendingScans();
        }
        break;
      case "ULSETT_a14":
        setupWorkers();
        break;
      case "ULSETT_a19":
        mRunIdleScan = isIdleOperationNeeded();
        mScanManager.setIdleScanEnabled(mRunIdleScan);
        boolean isEnabled = (Boolean) value;
        if(isEnabled) {
          startFileObserver();
        }
        else {
          // When ULSETT_a19 goes off and no other setting needs idle scanning, a foreground
          // service leaves the foreground, keeping the notification only if the scan manager asks.
          if(isForeground() && !mRunIdleScan) {
            isChanged = !mScanManager.keepNotification();
            mScanManager.leaveForeground(isChanged);
          }
          stopFileObserver();
        }
        break;
      case "ULSETT_a20":
        ExceptionReporter.reportingEnabled = (boolean) value;
        // Both workers are cancelled and rescheduled; setupWorkers at the end may cancel them
        // again when their settings are off.
        service.cancelTelemetryWorker();
        service.scheduleTelemetryWorker();
        service.cancelIdleWorker();
        service.scheduleIdleWorker();
        break;
      case "ULSETT_a1":
        mRunIdleScan = isIdleOperationNeeded();
        mScanManager.setIdleScanEnabled(mRunIdleScan);
        break;
      case "ULSETT_a5":
        mRunTelemetryUpload = (boolean) value;
        break;
    }
    if (!idleScanWasOn && mRunIdleScan) {
      Intent i = new Intent(this, UltralightService.class);
      ForegroundServiceHelper.startForegroundServiceSafely(getApplicationContext(), i);
    }
    if (!idleWasOn && idleOperationEnabled()) {
      initLocks();
      initializeIdleOperationListeners();
    }
    else if(!idleOperationEnabled()) {
      setWifiLock(false);
      // Only mBcr is released here, so the network receiver stays registered, and mWifiLock is
      // kept for reuse when idle operation returns.
      tryUnregisterBroadcastReceiver(mBcr);
      mBcr = null;
    }
    // Runs for every change, so worker scheduling always follows ULSETT_a23 and the telemetry
    // flag.
    setupWorkers();
  }

  @Override
  public void stopInactiveSelf() {
      // Being in the foreground, bound or flagged with mDoNotStop keeps the service running.
      if (isForeground() || mIsBound || mDoNotStop) {
          return;
      }
      try {
	// Releases the Wi-Fi lock before stopSelf so it is not held by a stopped service.
	setWifiLock(false);
      } catch (SecurityException se) {
	se.printStackTrace();
      }
      stopSelf();
      mStopSelfCalled = true;
  }

  /**
   * True during the first minute after boot; elapsedRealtime keeps counting through deep sleep.
   */
  private static boolean isWithinBootScanTreshold() {
    return SystemClock.elapsedRealtime() < BOOT_SCAN_DETECTION_THRESHOLD_MS;
  }

  private void handleBootScanRequest() {
    // Acts only with ULSETT_a11 on and no boot scan already posted.
    if (mStorage.getBoolean("ULSETT_a11") && mBootScanRunnable == null) {
      mDoNotStop = true;
      // Delay the boot scan until the threshold period after boot has passed
      int delayMs = (int)Math.max(0, BOOT_SCAN_DETECTION_THRESHOLD_MS - SystemClock.elapsedRealtime());
      // A null setting id disables the cooldown: the last-success time reads as 0, so the time
      // since it far exceeds delayMs and the first run scans.
      mBootScanRunnable = new BootScanRunnable(null, delayMs);
      mHandler.postDelayed(mBootScanRunnable, delayMs);
      // Storing the request time in z30 lets a later normal start detect, through z31 < z30, a
      // request whose scan never began.
      mStorage.putLong("ULSETT_z30", new Date().getTime());
    }
  }

  /**
   * Builds a new scan manager on each call unless one was injected with setScanManager; the new
   * one is not stored in sScanManager.
   */
  private FsAccessibilityService getScanManager() throws CertificateException {
        if (sScanManager == null) {
            return new FsAccessibilityService(getBaseContext(), this);
        }
        sScanManager.reinitialize();
        return sScanManager;
    }

    /**
     * Idle operation covers idle scanning and telemetry upload; either one needs the Wi-Fi lock
     * and listeners.
     */
    private boolean idleOperationEnabled() {
        return mRunIdleScan || mRunTelemetryUpload;
    }

    /**
     * Synchronized and null-checked, so repeated calls from onCreate, onBind and settingChanged
     * register each receiver once.
     */
    private synchronized void initializeIdleOperationListeners() {
        if (mBcr == null) {
            mBcr = new SystemEventListener();
            // Package added and removed broadcasts are registered only when the app targets API 26
            // or above; the USB and network receivers are registered either way.
            boolean isApi26OrAbove = getApplicationInfo().targetSdkVersion >= 26;
            // Start listening to package add/remove messages
            if (isApi26OrAbove) {
                IntentFilter packageFilter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
                packageFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
                // Package broadcasts carry a package: data URI, so the filter needs this scheme to
                // match them.
                packageFilter.addDataScheme("package");
                ContextCompat.registerReceiver(getApplicationContext(), mBcr, packageFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
            }
            IntentFilter usbDeviceFilter = new IntentFilter(UsbManager.ACTION_USB_DEVICE_ATTACHED);
            usbDeviceFilter.addAction("com.android.usb.USB_PERMISSION");
            ContextCompat.registerReceiver(getApplicationContext(), mBcr, usbDeviceFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
        }
        // register for network status change
        if (mNetworkStateChangeReceiver == null) {
            mNetworkStateChangeReceiver = new NetworkStateChangeReceiver();
            IntentFilter networkFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            ContextCompat.registerReceiver(getApplicationContext(), mNetworkStateChangeReceiver, networkFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
        }
        // Started last; it returns at once unless ULSETT_a19 is on.
        startFileObserver();
    }

  // Throttle logic
  /* This class is not meant to provide 100 % precise delay. It should be used to reduce unnecessary work
   * done due to too frequently triggered updates.
   */
  public abstract class DelayedRunnable implements Runnable {
    /**
     * Setting key holding the last success time in epoch ms; null makes that time 0.
     */
    private final String mLastSuccessTimestampSettingId;
    /**
     * Minimum gap in ms between successful runs, also used as the repost delay after a run.
     */
    private final int mCooldownPeriod;
    /* Constructor
     * Note: Sub classes need to implemented proper mechanism to store mLastSuccessTimestampSettingId.
     *
     * @param lastSuccessTimestampSettingId setting holding the timestamp of the last success. Null means that cooldown is not applied.
     * @param cooldownPeriod        how long after last success the next run must be executed.
     */
    public DelayedRunnable(String lastSuccessTimestampSettingId, int cooldownPeriod) {
      mLastSuccessTimestampSettingId = lastSuccessTimestampSettingId;
      mCooldownPeriod = cooldownPeriod;
    }

    @Override
    public final void run() {
      // Wall-clock time is compared with the stored epoch timestamp, so both must use the same
      // clock.
      long now = System.currentTimeMillis();
      long lastActionTimestamp =
          mLastSuccessTimestampSettingId != null ? mStorage.getLong(mLastSuccessTimestampSettingId) : 0;
      long timeSinceLastAction = now - lastActionTimestamp;
      long delay = mCooldownPeriod;
      // Example: cooldown 60000, last success 100000, now 130000: the 30000 elapsed is too short,
      // so doRun is skipped and delay becomes 100000 + 60000 - 130000 = 30000, the time left.
      if (timeSinceLastAction >= mCooldownPeriod) {
        doRun(timeSinceLastAction);
      }
      else {
        delay = lastActionTimestamp + mCooldownPeriod - now;
      }
      // The subclass decides whether this same instance is posted again on mHandler.
      if (isOkToWait(delay)) {
        mHandler.postDelayed(this, delay);
      }
    }

    /* Execute next run here
     * @param timeSinceLastActionMs how long since last action
     */
    public abstract void doRun(long timeSinceLastActionMs);

    /* Return true if we want to take next check
     * @param delay how long in ms the next check is supposed to be executed
     */
    public abstract boolean isOkToWait(long delay);
  }


  /**
   * Synchronized with setWifiLock; creates the full Wi-Fi lock once and acquires it, and does
   * nothing if the Wi-Fi service is unavailable.
   */
  private synchronized void initLocks() {
    Context c = getBaseContext().getApplicationContext();
    WifiManager wifiManager = (android.net.wifi.WifiManager) c.getSystemService(Context.WIFI_SERVICE);
    if (wifiManager != null) {
      if (mWifiLock == null) {
        mWifiLock = wifiManager.createWifiLock(WifiManager.WIFI_MODE_FULL, "UL_wifilock");
      }
      setWifiLock(true);
    }
  }

  /**
   * unregisterReceiver throws IllegalArgumentException for a receiver that is not registered,
   * which makes repeated teardown harmless.
   */
  private void tryUnregisterBroadcastReceiver(
      BroadcastReceiver receiver) {
    try {
      getApplicationContext().unregisterReceiver(receiver);
    } catch (IllegalArgumentException iae) {
      // The receiver can be unregistered multiple times in some cases and it will throw iae.
      // It is not important and can be just ignored.
    }
  }
  /**
   * Clearing the fields lets the next initializeIdleOperationListeners register fresh receivers.
   */
  private synchronized void unregisterBroadcastReceivers() {
    tryUnregisterBroadcastReceiver(mNetworkStateChangeReceiver);
    tryUnregisterBroadcastReceiver( mBcr);
    mNetworkStateChangeReceiver = null;
    mBcr = null;
  }

  /**
   * Throws an unchecked ConfigurationException when the endpoint string is empty or the second
   * value is non-empty.
   */
  private static void validateConfig() {
    boolean configInvalid = TextUtils.isEmpty("https://api.auth.example/v1/tokens") ||
    !TextUtils.isEmpty(null);
       if (configInvalid) {
      throw new ConfigurationException("Configuration error.", null);
    }
  }
  /**
   * Injects a prepared scan manager; getScanManager picks it up at the next onCreate.
   */
  public static void setScanManager(FsAccessibilityService service) {
    sScanManager = service;
  }

  /**
   * Idle scanning is needed when ULSETT_a1, a19 or a23 is on. mRunIdleScan caches this, and
   * settingChanged refreshes it only for a1 and a19.
   */
  private boolean isIdleOperationNeeded() {
    return mStorage.getBoolean("ULSETT_a1") || mStorage.getBoolean("ULSETT_a19") || mStorage.getBoolean("ULSETT_a23");
  }

  /**
   * The isHeld checks keep acquire and release paired for this reference-counted lock. Runtime
   * failures, such as a missing permission, are reported instead of thrown.
   */
  private synchronized void setWifiLock(boolean status) {
        try {
            if (status) {
		if (mWifiLock != null && ! mWifiLock.isHeld()) {
                    mWifiLock.acquire();
		}
            } else {
		if (mWifiLock != null && mWifiLock.isHeld()) {
                    mWifiLock.release();
		}
            }
        } catch (RuntimeException rte) {
      ExceptionReporter.reportException(rte);
        }
    }
    /**
     * Skipped in test mode. Otherwise ULSETT_a23 decides between scheduling the idle worker with
     * workers attached to the scan manager, or cancelling it with workers detached; prepare runs
     * before both. mRunTelemetryUpload decides the telemetry worker.
     */
    private void setupWorkers() {
        if(FsAccessibilityService.junitTestMode) {
            return;
        }
        SyncScheduler accessibilityService = new SyncScheduler(getBaseContext());
        if(mStorage.getBoolean("ULSETT_a23")) {
      ScanWorkers.prepare();
      ScanWorkers.attach(mScanManager);
      accessibilityService.scheduleIdleWorker();
        } else {
            accessibilityService.cancelIdleWorker();
      ScanWorkers.prepare();
          ScanWorkers.detach();
        }
        if(mRunTelemetryUpload) {
            accessibilityService.scheduleTelemetryWorker();
        } else {
            accessibilityService.cancelTelemetryWorker();
        }
    }

  /**
   * Does nothing unless ULSETT_a19 is on; otherwise starts this service in the foreground,
   * prepares the scan manager, and creates and starts the observer once.
   */
  private void startFileObserver() {
    if(!mStorage.getBoolean("ULSETT_a19")) {
      return;
    }
    Intent i = new Intent(this, UltralightService.class);
    ForegroundServiceHelper.startForegroundServiceSafely(this, i);
    mScanManager.prepareFileObserver();
    if (mFilesChangeObserver == null) {
      mFilesChangeObserver = new FilesChangeObserver(mScanManager, getApplicationContext());
      mFilesChangeObserver.start();
    }

  }
  /**
   * Nulling the field lets startFileObserver create a new observer later.
   */
  private void stopFileObserver() {
    if (mFilesChangeObserver != null) {
      mFilesChangeObserver.stop();
      mFilesChangeObserver = null;
    }
  }


  /**
   * One-shot boot scan; doRun records z31 before starting, so a later normal start sees the
   * request as begun.
   */
  public class BootScanRunnable extends DelayedRunnable {
    public BootScanRunnable(String lastSuccessTimestampSettingId, int cooldownPeriod) {
      super(lastSuccessTimestampSettingId, cooldownPeriod);
    }

    @Override
    public void doRun(long timeSinceLastActionMs) {
      // Record when the boot scan was started
      mStorage.putLong("ULSETT_z31", new Date().getTime());
      mScanManager.startBootScan();
    }

    @Override
    public boolean isOkToWait(long delay) {
      return false; // this is a one time operation, no need to wait after completing
    }
  }
}
