/*
 * Runs a background loop that keeps checking the ARP cache for the gateway's MAC address changing
 * while the device stays on the same Wi-Fi network, and reports a found spoofing risk to the
 * observer. start moves the state from Idle to Starting and schedules doStart 30 seconds later on
 * a shared handler. doStart checks the enabled flag, the permission and Wi-Fi, moves the state to
 * Running and hands the loop to a one-thread executor. The loop calls doFindRisk, then waits on
 * SYNC_MONITOR, which stop and setMonitorEnabled(false) signal to wake it early. SYNC_MONITOR
 * guards the state, and SYNC_INFO guards the cached Wi-Fi data and the last risk.
 */
package com.zenrivio.sdk.wifi.impl.monitor;

import android.content.Context;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.zenrivio.android.concurrent.BackgroundWorker;
import com.zenrivio.android.debug.McLog;
import com.zenrivio.sdk.wifi.content.AccessPoint;
import com.zenrivio.sdk.wifi.content.ScanObject;
import com.zenrivio.sdk.wifi.content.WifiNetwork;
import com.zenrivio.sdk.wifi.impl.result.WifiRiskImplArpSpoofing;
import com.zenrivio.sdk.wifi.settings.WifiConfigUtil;

import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Arp Table based ARP spoofing threat monitor.
 * This is a singleton to any context used to initialize it.
 */
public class ArpTableMonitor extends ArpDetectorBase implements Monitor {
    private static final String TAG = "ArpTableMonitor";
    private static ArpTableMonitor sInstance = null;
    /**
     * Moves Idle to Starting in start, Starting to Running in doStart, and back to Idle in stop,
     * when the monitor is disabled, or after a risk is found.
     */
    private MonitorState mMonitorState = MonitorState.Idle;
    private Object SYNC_MONITOR = new Object();
    /**
     * Number of loop waits left that use a 1-second interval instead of the configured one;
     * doStart sets it to 90.
     */
    private int mOverClockingCount = 0;

    private Handler mArpMonitorHandler = null;
    private Object SYNC_ARP_MONITOR_HANDLER = new Object();
    private Runnable mStartArpMonitor = new Runnable() {
        @Override
        public void run() {
            doStart();
        }
    };

    /**
     * Read by doStart and on each loop pass; while it is false, the loop ends and the state
     * returns to Idle.
     */
    private AtomicBoolean mMonitorEnabled = new AtomicBoolean(false);

    /**
     * Generation number of the most recently submitted loop. A loop keeps running only while its
     * own index matches it, so submitting a new loop makes the older one exit at its next check.
     */
    private int mIndexRunnable = 0;
    /**
     * One thread, so a newly submitted loop queues until the older loop sees the changed index and
     * returns.
     */
    private ThreadPoolExecutor mExecutor = BackgroundWorker.newPrivateExecutor(1, "ArpTableMonitor");

    /**
     * Given in seconds, since the loop waits mInterval * 1000 ms. Field initializers run after
     * super(context), so mContext is already set here.
     */
    private final long OAS_INTERVAL_LOOPING_DETECTION = WifiConfigUtil.getInstance(mContext).getOasArpInterval();

    private ArpTableMonitor(Context context) {
        super(context);
    }

    /**
     * Get singleton
     */
    public synchronized static ArpTableMonitor getInstance(@NonNull Context context) {
        if(null == sInstance) {
            sInstance = new ArpTableMonitor(context);
        }
        return sInstance;
    }

    /**
     * Get ARP Spoofing risk if available
     * @param target AccessPoint or WifiNetwork object
     * @return ARP Spoofing risk if available or null if not available
     */
    @Override
    public WifiRiskImplArpSpoofing getRisk(ScanObject target) {
        WifiRiskImplArpSpoofing wifiRisk = null;
        synchronized(SYNC_INFO) {
            // The returned risk is a new object built from the stored risk's MAC, gateway and
            // time, using the SSID and BSSID currently in the cache.
            if(mRisk != null) {
                if(target instanceof AccessPoint) {
                    if(((AccessPoint) target).getBSSID().equalsIgnoreCase(mRisk.getBSSID())) {
                        wifiRisk = new WifiRiskImplArpSpoofing(mContext,
                                mRisk.getArpSpoofingMac(), mRisk.getArpSpoofingGateway(),
                                mSsid, mBssid, mRisk.getRiskFoundTime());
                    }
                } else if (target instanceof WifiNetwork) {
                    // Matches either the bare SSID or the SSID wrapped in double quotes, so a risk
                    // stored for Home matches a network whose SSID reads "Home" with the quotes
                    // included.
                    if(((WifiNetwork) target).getSSID().equals(mRisk.getSSID()) ||
                            ((WifiNetwork) target).getSSID().equals("\"" + mRisk.getSSID() + "\"")) {
                        wifiRisk = new WifiRiskImplArpSpoofing(mContext,
                                mRisk.getArpSpoofingMac(), mRisk.getArpSpoofingGateway(),
                                mSsid, mBssid, mRisk.getRiskFoundTime());
                    }
                }
            }
        }
        return wifiRisk;
    }

    /**
     * Set monitor enabled or disabled
     */
    public void setMonitorEnabled(boolean enabled) {
        mMonitorEnabled.set(enabled);
        if(!enabled) {
            synchronized(SYNC_MONITOR) {
                // Wakes a waiting loop so it notices right away that the monitor is disabled,
                // instead of after a full interval.
                SYNC_MONITOR.notifyAll();
            }
        }
    }

    /**
     * Get monitor enabled configuration
     * @return monitor enable configuration
     */
    public boolean getMonitorEnabled() {
        return mMonitorEnabled.get();
    }

    @Override
    public void start() {
        McLog.INSTANCE.d(TAG, "delay start");

        synchronized(SYNC_MONITOR) {
            // From Running the state is left as is; the start scheduled below then skips, because
            // doStart only proceeds from Starting.
            if(mMonitorState == MonitorState.Idle) {
                mMonitorState = MonitorState.Starting;
            }
        }
        delayStartArpMonitor();
    }

    /**
     * Delay the start of the monitor, replacing any pending start
     */
    private void delayStartArpMonitor() {
        synchronized(SYNC_ARP_MONITOR_HANDLER) {
            if(mArpMonitorHandler != null) {
                // Drops any pending start, so calling start again within 30 seconds pushes the
                // actual start to 30 seconds after the latest call.
                mArpMonitorHandler.removeCallbacks(mStartArpMonitor);
            }
            mArpMonitorHandler = BackgroundWorker.getSharedHandler();
            mArpMonitorHandler.postDelayed(mStartArpMonitor,
                    30 * 1000);
        }
    }

    private void doStart() {
        McLog.INSTANCE.d(TAG, "start");

        // If this or the next two checks fail, the state stays Starting, so a later start call can
        // schedule the monitor again.
        if(!getMonitorEnabled()) {
            McLog.INSTANCE.d(TAG, "real time scan disabled");
            return;
        }

        if(!isPermissionGranted()) {
            McLog.INSTANCE.d(TAG, "permission denied");
            return;
        }

        // Check network connection
        if(! isWifiConnected()) {
            McLog.INSTANCE.d(TAG, "Wifi disconnected!");
            return;
        }

        synchronized(SYNC_MONITOR) {
            // Only one caller can move Starting to Running, which stops two loops from being
            // started for one start request.
            if(mMonitorState == MonitorState.Starting) {
                mMonitorState = MonitorState.Running;
            } else {
                McLog.INSTANCE.d(TAG, "Current state is " + mMonitorState + "! By pass request! ");
                return;
            }

            //Start with over clocking checking!
            mOverClockingCount = 90;
        }

        loopingCheckArpTable();
    }

    @Override
    public boolean isRunning() {
        synchronized(SYNC_MONITOR) {
            return mMonitorState == MonitorState.Running;
        }
    }

    @Override
    public void stop() {
        synchronized (SYNC_ARP_MONITOR_HANDLER) {
            if(mArpMonitorHandler != null) {
                mArpMonitorHandler.removeCallbacks(mStartArpMonitor);
            }
            mArpMonitorHandler = null;
        }

        synchronized (SYNC_MONITOR) {
            // Going to Idle makes isRunning false, so the woken loop leaves its while condition
            // and exits.
            if (mMonitorState == MonitorState.Starting || mMonitorState == MonitorState.Running) {
                mMonitorState = MonitorState.Idle;
                McLog.INSTANCE.d(TAG, "stop");

                clearCache();
                SYNC_MONITOR.notifyAll();
            }
        }
    }

    /**
     * Looping check Arp Cache table
     */
    @VisibleForTesting
    public void loopingCheckArpTable() {
        McLog.INSTANCE.d(TAG, "loopingCheckArpTable");
        if (isWifiConnected()) {
            // increase index runnable by 1 each scan and make sure it is less than 1000
            mIndexRunnable = (mIndexRunnable + 1) % 1000;
            mExecutor.execute(new ArpRunnable(mIndexRunnable) {
                @Override
                public void run() {
                    WifiRiskImplArpSpoofing preFindRisk = null;

                    synchronized (SYNC_INFO) {
                        // Risk known before this loop began; a later find that equals it is logged
                        // but not reported again.
                        preFindRisk = mRisk;
                    }
                    // Make sure monitor is running, Wifi connected and this is the latest runnable
                    while (isRunning() && isWifiConnected() && mIndexRunnable == mIndex) {

                        //check real time scan is enabled or not
                        if(!getMonitorEnabled()) {
                            McLog.INSTANCE.d(TAG, "Real time scan disabled!");
                            synchronized(SYNC_MONITOR) {
                                // Reset to idle
                                mMonitorState = MonitorState.Idle;
                            }
                            return;
                        }

                        // Check ARP threat
                        WifiRiskImplArpSpoofing findRisk = doFindRisk();
                        if (findRisk != null) {
                            McLog.INSTANCE.d(TAG, "Monitor found ARP spoofing!");
                            // Make sure it is not same as previous
                            if (!findRisk.equals(preFindRisk)) {
                                notifyThreat(
                                        new AccessPoint(findRisk.getSSID(), findRisk.getBSSID()),
                                        findRisk);
                            } else {
                                McLog.INSTANCE.d(TAG, "Found duplicated ARP spoofing risk!");
                            }

                            // The loop ends after the first find, so detection resumes only after
                            // another start.
                            synchronized(SYNC_MONITOR) {
                                // Reset to idle
                                mMonitorState = MonitorState.Idle;
                            }

                            return;
                        }

                        // Looping waiting...
                        try {
                            synchronized (SYNC_MONITOR) {
                                // Check if it is over clocking status
                                if (mOverClockingCount > 0) {
                                    mOverClockingCount--;
                                    mInterval = 1;
                                } else {
                                    mInterval = OAS_INTERVAL_LOOPING_DETECTION;
                                }
                                SYNC_MONITOR.wait(mInterval * 1000);
                            }
                        } catch (InterruptedException ie) {
                            McLog.INSTANCE.d(TAG, ie, "");
                            return;
                        }
                    }
                }
            });
        } else {
            stop();
        }
    }

    /**
     * Carries the generation index it was submitted with, which the loop compares against
     * mIndexRunnable.
     */
    public abstract class ArpRunnable implements Runnable {
        protected int mIndex = 0;
        public ArpRunnable(int index) {
            mIndex = index;
        }
    }
}
