/*
 * Reports neighbor spoofing risk for a scan object by asking a NeighborSpoofingMonitor on a
 * background worker. The scanning signal goes out on the calling thread, and the monitor's risk,
 * null included, goes to finished from the worker; each step is skipped while no callback is set.
 */
package com.zenrivio.sdk.wifi.impl.scanner;

import android.content.Context;

import androidx.annotation.NonNull;

import com.zenrivio.android.concurrent.BackgroundWorker;
import com.zenrivio.sdk.wifi.content.ScanObject;
import com.zenrivio.sdk.wifi.impl.monitor.NeighborSpoofingMonitor;
import com.zenrivio.sdk.wifi.impl.result.WifiRiskImplNeighborSpoofing;

public class NeighborSpoofingScanner implements Scanner {
	private final Context mContext;
    private ScanCB mCallback;
    private static final String NAME = "NeighborSpoofingScanner";
    
	public NeighborSpoofingScanner(@NonNull Context context) {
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
				// The monitor is looked up with the application context on every run rather than
				// kept in a field.
				NeighborSpoofingMonitor monitor = NeighborSpoofingMonitor.getInstance(mContext);
				WifiRiskImplNeighborSpoofing risk = monitor.getRisk(scanObject);
				
				if(mCallback!=null){
	                mCallback.finished(NeighborSpoofingScanner.this, scanObject, risk);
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
	 * Has no effect; a check already submitted still runs and reports.
	 */
	@Override
    public void cancel() {
    }
}
