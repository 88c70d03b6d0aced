/*
 * Reports ARP spoofing risk for a scan object by asking an ArpTableMonitor for it on a background
 * worker. scan first signals scanning to the callback on the calling thread, then the worker
 * fetches the risk and passes it to finished; each step is skipped while no callback is set. The
 * callback field is read again when the worker runs, so replacing it after scan changes who
 * receives the result.
 */
package com.zenrivio.sdk.wifi.impl.scanner;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.zenrivio.android.concurrent.BackgroundWorker;
import com.zenrivio.sdk.wifi.content.AccessPoint;
import com.zenrivio.sdk.wifi.content.ScanObject;
import com.zenrivio.sdk.wifi.content.WifiNetwork;
import com.zenrivio.sdk.wifi.impl.Utils.WifiUtils;
import com.zenrivio.sdk.wifi.impl.monitor.ArpTableMonitor;
import com.zenrivio.sdk.wifi.impl.result.WifiRiskImplArpSpoofing;

public class ArpScanner implements Scanner {
	/**
	 * Application context taken in the constructor, so the scanner never holds on to an activity
	 * or service context.
	 */
	private final Context mContext;
    private ScanCB mCallback;
    private static final String NAME = "ArpScanner";
    
	public ArpScanner(@NonNull Context context) {
		mContext = context.getApplicationContext();
	}

	@Override
    public String getScannerName() {
        return NAME;
    }

	@Override
	public void scan(final ScanObject scanObject) {
		if(mCallback!=null)
            mCallback.scanning(this, scanObject);
		BackgroundWorker.submit(new Runnable() {
			@Override
			public void run() {
				ArpTableMonitor monitor = ArpTableMonitor.getInstance(mContext);
				// Whatever the monitor returns, null included, is passed unchanged to finished.
				WifiRiskImplArpSpoofing risk = monitor.getRisk(scanObject);
				
				if(mCallback!=null){
	                mCallback.finished(ArpScanner.this, scanObject, risk);
	            }
			}
		});
	}
	
	@Override
    public void setScanCB(ScanCB cb) {
        mCallback = cb;
    }
	
	@Override
    public void setScannerArguments(Scanner.WiFiScannerArguments scannerArgs) {
    }
	
	/**
	 * Has no effect: a check already submitted to the worker still runs and reports.
	 */
	@Override
    public void cancel() {
    }
	
	/**
	 * These helpers only forward to WifiUtils with the stored application context.
	 */
	@VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    public AccessPoint getCurrentAccessPoint() {
        return WifiUtils.getCurrentAccessPoint(mContext);
    }
	
	@VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
	public boolean isConnectedAP(AccessPoint accessPoint) {
		return WifiUtils.isConnectedAP(mContext, accessPoint);
	}

	@VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
	public boolean isConnectedNetwork(WifiNetwork wifiNetwork) {
		return WifiUtils.isConnectedNetwork(mContext, wifiNetwork);
	}
}
