/*
 * Runs a one-off ARP spoofing check for a given access point. If the shared ArpTableMonitor
 * already holds a risk for that access point, it is reported at once. If not, after 30 seconds a
 * background loop calls doFindRisk up to mDetectCount times, waiting mInterval seconds between
 * tries. The loop stops early when a risk is found, when the access point is no longer the
 * connected one, or on interrupt. The observer is always notified at the end, with null when
 * nothing was found.
 */
package com.zenrivio.sdk.wifi.impl.monitor;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.zenrivio.android.concurrent.BackgroundWorker;
import com.zenrivio.android.debug.McLog;
import com.zenrivio.sdk.wifi.content.AccessPoint;
import com.zenrivio.sdk.wifi.impl.Utils.WifiUtils;
import com.zenrivio.sdk.wifi.impl.result.WifiRiskImplArpSpoofing;
import com.zenrivio.sdk.wifi.settings.WifiConfigUtil;

/**
 * Manual ARP spoofing detector
 */
public class ManualArpDetector extends ArpDetectorBase {
    private static final String TAG = "ManualArpDetector";
    /**
     * The constructor replaces this value with 90 divided by the configured interval.
     */
    private long mDetectCount = 90/5;  // 5 seconds loop interval, total loop is 90 seconds.
    private Object mWaitingObj = new Object();

    public ManualArpDetector(@NonNull Context context) {
        super(context);
        mInterval = WifiConfigUtil.getInstance(context).getOdsArpInterval();
        // Integer division gives the number of tries in about 90 seconds: an interval of 5 gives
        // 18 tries, and an interval of 7 gives 12 tries, about 84 seconds.
        mDetectCount = 90 / mInterval;
        McLog.INSTANCE.d(TAG, "interval is " + mInterval, new Object[0]);
        McLog.INSTANCE.d(TAG, "detection account is " + mDetectCount);
    }

    /**
     * Trigger manual detection
     */
    public void detect(final AccessPoint ap) {
        // Found previous risk
        ArpTableMonitor arpTableMonitor = ArpTableMonitor.getInstance(mContext);
        // Reuses the monitor's risk when one matches this access point's BSSID, which skips the
        // wait and polling.
        WifiRiskImplArpSpoofing preRisk = arpTableMonitor.getRisk(ap);
        if(preRisk != null) {
            McLog.INSTANCE.d(TAG, "ARP Spoofing risk found by monitor already");
            notifyThreat(ap, preRisk);

            return;
        }

        // Delay 30 seconds before starting the detection loop
        BackgroundWorker.getSharedHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Moves the polling loop off the shared handler, whose thread would otherwise be
                // blocked by the waits.
                BackgroundWorker.newPrivateExecutor(1, "ManualArpDetector").execute(new Runnable() {
                    @Override
                    public void run() {
                        WifiRiskImplArpSpoofing findRisk = null;
                        for(int i = 0; i < mDetectCount; i++) {
                            // Leaves the loop with findRisk still null if the device has moved
                            // away from this access point.
                            if(!isConnectedAP(ap)) {
                                break;
                            }
                            findRisk = doFindRisk();
                            // Found risk
                            if(findRisk != null) {
                                McLog.INSTANCE.d(TAG, "Manual detector found ARP spoofing!");
                                break;
                            } else {
                                synchronized(mWaitingObj) {
                                    try {
                                        // Nothing in this class notifies mWaitingObj, so each wait
                                        // lasts the full interval unless the thread is
                                        // interrupted.
                                        mWaitingObj.wait(mInterval * 1000);
                                    } catch(InterruptedException e) {
                                        break;
                                    }
                                }
                            }
                        }
                        // Notify result
                        notifyThreat(ap, findRisk);
                    }
                });
            }
        }, 30 * 1000);
    }

    /**
     * Check connected AP
     * @return true if it is connected or false if it is not connected
     */
    @VisibleForTesting
    public boolean isConnectedAP(AccessPoint ap) {
        return WifiUtils.isConnectedAP(mContext, ap);
    }
}
