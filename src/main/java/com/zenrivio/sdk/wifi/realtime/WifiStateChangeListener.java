/*
 * Forwards each received broadcast to WifiStateService as a start intent. The intent carries the
 * action name and this receiver's caller key, plus the results-updated flag for scan-result
 * broadcasts. The constructor registers the given strategy and observer in the service's static
 * registry under that key, and unregister removes them.
 */
package com.zenrivio.sdk.wifi.realtime;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zenrivio.android.debug.McLog;
import com.zenrivio.sdk.wifi.ScanObserver;
import com.zenrivio.sdk.wifi.ScanStrategy;

public class WifiStateChangeListener extends BroadcastReceiver {
    private static final String TAG = "ChangeListener";
    private final String mCallerKey;

    /**
     * The key is "key_" plus the current time in milliseconds. Registering replaces a null
     * strategy with DefaultScanStrategy before storing.
     */
    public WifiStateChangeListener(ScanStrategy strategy, ScanObserver observer) {
        this.mCallerKey = "key_" + System.currentTimeMillis();
        WifiStateService.WifiStateListeners listener = new WifiStateService.WifiStateListeners(strategy, observer);
        WifiStateService.register(this.mCallerKey, listener);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        McLog mcLog = McLog.INSTANCE;
        mcLog.d(TAG, "WifiStateReceiver:" + action);
        Intent service = new Intent(context, WifiStateService.class);
        service.setAction(WifiStateService.ACTION);
        service.putExtra(WifiStateService.KEY_ACTION, action);
        service.putExtra(WifiStateService.KEY_CALLER_KEY, mCallerKey);
        // Only scan-result broadcasts carry the "resultsUpdated" extra. A missing extra is
        // forwarded as false.
        if ("android.net.wifi.SCAN_RESULTS".equals(action)) {
            service.putExtra(WifiStateService.KEY_SCAN_RESULT_SUCCESS,
                    intent.getBooleanExtra("resultsUpdated", false));
        }
        // A failed start is only logged, and that event is dropped.
        try {
            context.startService(service);
        } catch (Exception e) {
            mcLog.i(TAG, "Exception while starting WifiStateService" + e.getMessage());
        }
    }

    /**
     * Until this is called, the registry entry stays in the service's static map.
     */
    public void unregister() {
        WifiStateService.unregister(this.mCallerKey);
    }
}
