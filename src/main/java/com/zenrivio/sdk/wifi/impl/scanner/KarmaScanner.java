/*
 * Flags a possible Karma attack when the platform's latest Wi-Fi scan results show more than one
 * entry under one BSSID with an SSID matching the scanned object. scan needs a callback: with none
 * set it returns without scanning or reporting. On a background worker it groups scan results by
 * BSSID, then checks an AccessPoint against its own BSSID group or a WifiNetwork against every
 * group. Each hit reports a WifiRiskImplKarma; a null risk is reported when nothing matched or the
 * object is neither type.
 */
package com.zenrivio.sdk.wifi.impl.scanner;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import androidx.annotation.NonNull;

import com.zenrivio.android.concurrent.BackgroundWorker;
import com.zenrivio.sdk.wifi.content.AccessPoint;
import com.zenrivio.sdk.wifi.content.ScanObject;
import com.zenrivio.sdk.wifi.content.WifiNetwork;
import com.zenrivio.sdk.wifi.impl.result.WifiRiskImplKarma;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KarmaScanner implements Scanner {
	private final Context mContext;
    private ScanCB mCallback;
    private static final String NAME = "KarmaScanner";
    
	public KarmaScanner(@NonNull Context context) {
		mContext = context.getApplicationContext();
	}

	/**
	 * Builds a BSSID-to-results map from WifiManager's cached scan results; when no WifiManager is
	 * available the map is empty, so no attack is found.
	 */
	private Map<String, List<ScanResult>> getGroupedScanResult() {
    	Map<String, List<ScanResult>> results = new HashMap<String, List<ScanResult>>();
    	
    	WifiManager mWifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
        if(mWifiManager == null)
        	return results;
        List<ScanResult> scanResults = mWifiManager.getScanResults();
        
        for(ScanResult scanRes: scanResults){
        	String bssid = scanRes.BSSID;
        	List<ScanResult> mappedResults = results.get(bssid);
        	if(mappedResults==null){
        		// A BSSID seen only once keeps a one-element list, which the size checks below
        		// treat as no attack.
        		mappedResults = new ArrayList<ScanResult>(1);
        		results.put(bssid, mappedResults);
        	}
        	mappedResults.add(scanRes);
        }
        
    	return results;
    }
	
	@Override
    public String getScannerName() {
        return NAME;
    }

	@Override
	public void scan(final ScanObject scanObject) {
		if(mCallback == null)
			return;
		
		mCallback.scanning(this, scanObject);
		
        BackgroundWorker.submit(new Runnable() {
			@Override
			public void run() {
				boolean attackDetected = false;
				Map<String, List<ScanResult>> groupedResults = getGroupedScanResult();
				
				if(scanObject instanceof AccessPoint){
					AccessPoint ap = (AccessPoint) scanObject;
					
					//more than one scan result under the same BSSID with a matching SSID is treated as a Karma attack
					List<ScanResult> possibleMatches = groupedResults.get(ap.getBSSID());
					// An unknown BSSID or a single result skips matching and ends in a null
					// report.
					if((possibleMatches != null) && (possibleMatches.size() > 1)){
						for(ScanResult aResult: possibleMatches){
							// The second test accepts an SSID stored with surrounding quotes: a
							// scan SSID of Cafe matches an access point SSID given as Cafe wrapped
							// in double quotes.
							if(aResult.SSID.equals(ap.getSSID()) || ("\""+aResult.SSID+"\"").equals(ap.getSSID())){
								attackDetected = true;
								mCallback.finished(KarmaScanner.this, scanObject, new WifiRiskImplKarma(mContext, ap.getBSSID(), System.currentTimeMillis()));
								// Only one report per access point; break stops at the first
								// matching result.
								break;
							}
						}
					}
				}
				else if(scanObject instanceof WifiNetwork){
					Collection<List<ScanResult>> scannedResults = groupedResults.values();
					// Unlike the access point branch, every group is checked, so finished can be
					// called once for each matching BSSID group, each time with that group's
					// BSSID.
					for(List<ScanResult> aResult: scannedResults){
						if(aResult.size() > 1){
							for(ScanResult aResults: aResult){
								if(((WifiNetwork)(scanObject)).getSSID().equals(aResults.SSID) || ("\""+aResults.SSID+"\"").equals(((WifiNetwork)(scanObject)).getSSID())){
									attackDetected = true;
									mCallback.finished(KarmaScanner.this, scanObject, new WifiRiskImplKarma(mContext, aResults.BSSID, System.currentTimeMillis()));
									// This break only leaves the current group; the outer loop
									// goes on to the next BSSID.
									break;
								}
							}
						}
					}
				}
				
				// Ensures a single null report when no risk was reported above.
				if(!attackDetected){
					mCallback.finished(KarmaScanner.this, scanObject, null);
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
	
	@Override
    public void cancel() {
    }
}
