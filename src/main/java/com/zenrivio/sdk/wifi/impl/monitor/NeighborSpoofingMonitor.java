/*
 * Runs the neighbor-spoofing check periodically through a single shared instance. start moves Idle
 * to Starting and schedules doStart five seconds later on a shared handler. doStart checks the
 * enable flag, permission, Wi-Fi and command support, moves Starting to Running, and calls
 * loopingCheck, which submits a loop that calls doFindRisk and waits on SYNC_MONITOR between
 * calls. The loop returns to Idle when it finds a risk or is disabled. It also stops when Wi-Fi
 * drops, the state leaves Running, or a newer loop replaces it; stop and setMonitorEnabled(false)
 * wake it early. getRisk hands the cached risk to callers whose access point or network matches.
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
import com.zenrivio.sdk.wifi.impl.result.WifiRiskImplNeighborSpoofing;
import com.zenrivio.sdk.wifi.settings.WifiConfigUtil;

import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;

public class NeighborSpoofingMonitor extends NeighborSpoofingDetectBase implements Monitor {

    private static final String TAG = "NeighborSpoofingMonitor";

    private static NeighborSpoofingMonitor sInstance = null;

    private MonitorState mMonitorState = MonitorState.Idle;
    private Object SYNC_MONITOR = new Object();

    /**
     * Poll interval in seconds, read once from configuration at construction.
     */
    private final long OAS_INTERVAL_LOOPING_DETECTION;

    /**
     * Remaining one-second waits before the configured interval applies; doStart sets it to 90.
     */
    private int mOverClockingCount = 0;

    private Handler mMonitorHandler = null;

    private Object SYNC_MONITOR_HANDLER = new Object();

    /**
     * A single instance, so removeCallbacks can cancel a start that is still pending.
     */
    private Runnable mStartMonitor = new Runnable() {
        @Override
        public void run() {
            doStart();
        }
    };

    /**
     * doStart does nothing unless this is set, and a running loop exits once it is cleared.
     */
    private AtomicBoolean mMonitorEnabled = new AtomicBoolean(false);

    /**
     * Generation counter that each loopingCheck advances; a loop keeps polling only while this
     * still equals its own mIndex, so older loops stop.
     */
    private int mIndexRunnable = 0;

    public abstract class NsRunnable implements Runnable {
        protected int mIndex;

        public NsRunnable(int mIndex) {
            this.mIndex = mIndex;
        }
    }

    private ThreadPoolExecutor mExecutor = BackgroundWorker.newPrivateExecutor(1, "NeighborSpoofingMonitor");

    private NeighborSpoofingMonitor(Context context) {
        super(context);

        OAS_INTERVAL_LOOPING_DETECTION = WifiConfigUtil.getInstance(mContext).getOasNeighborSpoofingInterval();
    }

    /**
     * Synchronized so concurrent first calls create only one instance.
     */
    public synchronized static NeighborSpoofingMonitor getInstance(@NonNull Context context) {
        if (sInstance == null) {
            sInstance = new NeighborSpoofingMonitor(context);
        }

        return sInstance;
    }

    public boolean getMonitorEnabled() {
        return mMonitorEnabled.get();
    }

    @Override
    public boolean isRunning() {

        synchronized (SYNC_MONITOR) {
            return mMonitorState == MonitorState.Running;
        }
    }

    /**
     * An AccessPoint matches on BSSID, ignoring case, and a WifiNetwork matches on SSID either
     * bare or wrapped in quotes. For example, a risk with SSID Home matches a network SSID of
     * "\"Home\"". Any other object type gets null. The copy is built with the cached mSsid and
     * mBssid.
     */
    @Override
    public WifiRiskImplNeighborSpoofing getRisk(ScanObject object) {
        synchronized (SYNC_INFO) {

            if (mRisk == null) {
                return null;

            } else if (object instanceof AccessPoint) {
                if (!((AccessPoint) object).getBSSID().equalsIgnoreCase(mRisk.getBSSID())) {
                    return null;
                }

            } else if (!(object instanceof WifiNetwork)
                    || (!((WifiNetwork)object).getSSID().equals(mRisk.getSSID())
                        && !((WifiNetwork)object).getSSID().equals("\"" + mRisk.getSSID() + "\""))) {

                return null;
            }

            return new WifiRiskImplNeighborSpoofing(mContext, mRisk.getSpoofingList(),
                    mSsid, mBssid, mRisk.getRiskFoundTime());
        }
    }

    @VisibleForTesting
    public void loopingCheck() {

        McLog.INSTANCE.d(TAG, "loopingCheckArpTable");

        if (isWifiConnected()) {
            // Wraps to stay in 0..999; for example, 999 becomes 0.
            mIndexRunnable = (mIndexRunnable + 1) % 1000;
            mExecutor.execute(new NsRunnable(mIndexRunnable) {
                @Override
                public void run() {
                    WifiRiskImplNeighborSpoofing lastNeighborSpoofing;
                    // Snapshot of the risk before polling, so a newly found risk equal to it is
                    // logged as a duplicate instead of notified.
                    synchronized (SYNC_INFO) {
                        lastNeighborSpoofing = mRisk;
                    }

                    while (isRunning() && isWifiConnected() && mIndexRunnable == mIndex) {

                        if (!getMonitorEnabled()) {
                            McLog.INSTANCE.d(TAG, "Real time scan disabled!");
                            synchronized (SYNC_MONITOR) {
                                mMonitorState = MonitorState.Idle;
                            }
                            break;
                        }

                        WifiRiskImplNeighborSpoofing neighborSpoofing = doFindRisk();
                        if (neighborSpoofing != null) {
                            McLog.INSTANCE.d(TAG, "Monitor found neighbor spoofing!");
                            if (!neighborSpoofing.equals(lastNeighborSpoofing)) {
                                AccessPoint ap = new AccessPoint(neighborSpoofing.getSSID(), neighborSpoofing.getBSSID());
                                notifyThreat(ap, neighborSpoofing);
                            } else {
                                McLog.INSTANCE.d(TAG, "Found duplicated neighbor spoofing risk!");
                            }

                            // Any find ends the loop and returns to Idle, so polling resumes only
                            // after another start.
                            synchronized (SYNC_MONITOR) {
                                mMonitorState = MonitorState.Idle;
                            }
                            break;
                        }

                        // With the count at 90, the first 90 waits last one second each, and later
                        // waits use the configured interval.
                        try {
                            synchronized (SYNC_MONITOR) {
                                if (mOverClockingCount > 0) {
                                    --mOverClockingCount;
                                    mInterval = 1;
                                } else {
                                    mInterval = OAS_INTERVAL_LOOPING_DETECTION;
                                }

                                // wait releases SYNC_MONITOR, so notifyAll from stop or
                                // setMonitorEnabled(false) can end the wait early.
                                SYNC_MONITOR.wait(mInterval * 1000);
                            }
                        } catch (InterruptedException e) {
                            McLog.INSTANCE.d(TAG, e, "");
                            break;
                        }
                    }
                }
            });
        } else {
            stop();
        }
    }

    /**
     * Enabling only sets the flag; disabling also wakes a waiting loop so it sees the flag on its
     * next pass.
     */
    public void setMonitorEnabled(boolean enable) {
        mMonitorEnabled.set(enable);
        if (!enable) {
            synchronized (SYNC_MONITOR) {
                SYNC_MONITOR.notifyAll();
            }
        }
    }

    /**
     * Cancels any start still pending, so repeated calls restart the five-second delay.
     */
    private void delayStartMonitor() {

        synchronized (SYNC_MONITOR_HANDLER) {
            if (mMonitorHandler != null) {
                mMonitorHandler.removeCallbacks(mStartMonitor);
            }
            mMonitorHandler = BackgroundWorker.getSharedHandler();
            mMonitorHandler.postDelayed(mStartMonitor, 5000L);
        }
    }

    private void doStart() {
        McLog.INSTANCE.d(TAG, "start");
        if (!getMonitorEnabled()) {
            McLog.INSTANCE.d(TAG, "real time scan disabled");
            return;
        }

        if (!isPermissionGranted()) {
            McLog.INSTANCE.d(TAG, "permission denied");
            return;
        }

        if (!isWifiConnected()) {
            McLog.INSTANCE.d(TAG, "Wifi disconnected!");
            return;
        }

        if (!NeighborSpoofingDetectBase.isSupport()) {
            McLog.INSTANCE.d(TAG, "not support ip command!");
            return;
        }

        synchronized (SYNC_MONITOR) {
            // Proceeds only from Starting, so a second loop is not started while one is Running
            // and a start cancelled by stop is dropped.
            if (mMonitorState != MonitorState.Starting) {

                final String msg = "Current state is " + mMonitorState + "! By pass request! ";
                McLog.INSTANCE.d(TAG, msg);
                return;
            }

            mMonitorState = MonitorState.Running;
            mOverClockingCount = 90;
        }

        loopingCheck();
    }

    @Override
    public void start() {

        McLog.INSTANCE.d(TAG, "delay start");

        // From Starting or Running the state stays the same, and the delayed doStart then bypasses
        // a Running monitor.
        synchronized (SYNC_MONITOR) {
            if (mMonitorState == MonitorState.Idle) {
                mMonitorState = MonitorState.Starting;
            }
        }

        delayStartMonitor();
    }

    @Override
    public void stop() {
        // Cancels a pending start first, then, if Starting or Running, returns to Idle, clears the
        // cache and wakes a waiting loop.
        synchronized (SYNC_MONITOR_HANDLER) {
            if (mMonitorHandler != null) {
                mMonitorHandler.removeCallbacks(mStartMonitor);
            }

            mMonitorHandler = null;
        }

        synchronized (SYNC_MONITOR) {
            if (mMonitorState == MonitorState.Starting
                    || mMonitorState == MonitorState.Running) {

                mMonitorState = MonitorState.Idle;
                McLog.INSTANCE.d(TAG, "stop");

                clearCache();

                SYNC_MONITOR.notifyAll();
            }
        }
    }
}
