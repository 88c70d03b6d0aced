/*
 * Caches per-app PP version maps parsed from JSON, backed by CspAppIdStore, and lets apps that are
 * not core apps replace them. One lazily built instance holds the in-memory map. getPPVersion
 * fills that map from the store on first use through performDbSync. setPPInfo checks new JSON with
 * CspPPInfoSerializer, parses it with getPPVersionMap, and skips the write when the cached map
 * already equals it; otherwise it writes the store first and the cache second.
 */
package com.zenrivio.csp.internal.base.metering;

import android.content.Context;

import com.zenrivio.csp.common.api.exception.CspGeneralException;
import com.zenrivio.csp.internal.base.CspTelemetrySessionWrap;
import com.zenrivio.csp.internal.base.logging.Tracer;
import com.zenrivio.csp.internal.base.policy.CspPolicyDefault;
import com.zenrivio.csp.internal.base.serializer.CspJsonSerializer;
import com.zenrivio.csp.internal.base.servicediscovery.CspAppIdStore;

import java.util.HashMap;

public class CspPPInfoClient {
	private static final String TAG = "CspPPInfoClient";
	
	private Context mContext;
	private HashMap<String, HashMap<String, String>> appsInfo;
	
	private static volatile CspPPInfoClient instance = null;
	
	/**
	 * True until one store read succeeds. The flag is shared by all app ids, so after that first
	 * read, lookups for any app come only from appsInfo.
	 */
	private boolean bSyncWithDb;
	
	private CspPPInfoClient (Context context) {
		this.mContext = context;
		this.bSyncWithDb = true;
		appsInfo = new HashMap<String, HashMap<String, String>>();
	}
	
	/**
	 * Double-checked locking on the volatile field builds one instance. The context passed on
	 * later calls is ignored, so the first caller's context backs every store lookup.
	 */
	public static CspPPInfoClient getInstance(Context context) {
		if (instance == null) {
			synchronized (CspPPInfoClient.class) {
                if (instance == null) {
                    instance = new CspPPInfoClient(context);
                }
			}
		}
		return instance;
	}
	
	/**
	 * Returns false only while the flag is set and the store holds no non-empty value for appId.
	 * Example: a first call for "a" with stored JSON caches it and returns true; a later call for
	 * "b" returns true without reading the store.
	 */
	private boolean performDbSync(String appId) {
		if (this.bSyncWithDb) {
			String ppVersionStr = getCSPAppIDStore().getPPVersion(appId);
			
			if (ppVersionStr != null && !ppVersionStr.isEmpty()) {
				HashMap<String, String> ppVersionMap = this.getPPVersionMap(ppVersionStr);
				
				this.appsInfo.put(appId, ppVersionMap);
	            
	            this.bSyncWithDb = false;
	            return true;
			}
			return false;
		}

		return true;
	}
	
	public CspAppIdStore getCSPAppIDStore() {
		return new CspAppIdStore(this.mContext);
	}
	
	public HashMap<String, String> getPPVersion(String appId) {
		if (!performDbSync(appId)) {
			return null;
		}
		return this.appsInfo.get(appId);
	}

	
	/**
	 * A failed load is only logged and extraction is still tried. The result is null when
	 * extraction throws.
	 */
	public HashMap<String, String> getPPVersionMap(String ppVersionString) {
		HashMap<String, String> ppVersionMap = null;
		CspJsonSerializer serializer = new CspJsonSerializer();

		try {
			serializer.loadJSON(ppVersionString, false);
		} catch (CspGeneralException e) {
			Tracer.e("TAG", "Exception in CspJsonSerializer loadJSON" + e.getMessage());
		}
		try {
			ppVersionMap = serializer.extractHashmapFromJSON();
		} catch (Exception e) {
			Tracer.e("TAG", "Exception in ppVersionMap" + e.getMessage());
		}

		return ppVersionMap;
	}
	
	public boolean setPPInfo(String appId, String ppVersionString){
		CspTelemetrySessionWrap sessionWrap = new CspTelemetrySessionWrap();
		try {
			CspPolicyDefault cPolicy = new CspPolicyDefault();
	    	// Core apps are refused before any session origin is set, but the finally block still
	    	// reports the session.
	    	if ( cPolicy.isCspCoreApp(appId)) {
	    		Tracer.d(TAG, appId + " app is core CSP app, setting PPInfo not allowed");
	    		return false;
	    	}

			sessionWrap.setOrigin(appId, "core", "PPMetering = ", "CspPPInfoClient.setPPInfo");

			CspPPInfoSerializer ppInfoSerial = new CspPPInfoSerializer();

			// Rejects input that fails to parse or has a null key or value, or one longer than 256
			// characters, and logs the raw input.
			if( !(ppInfoSerial.load(ppVersionString))) {
				HashMap <String, String> map = new HashMap<String, String>();
				map.put("input", ppVersionString);
				sessionWrap.PUSH_LOG("CSP_Metering json ky or val is empty or >256 langth or json in not valid", map);
				return false;
			}

			final HashMap<String, String> ppVersionMap = this.getPPVersionMap(ppVersionString);

			// not a json key/value input
			if (ppVersionMap == null) {
				return true;
			}
			// check if ppVersion is already available in Cache, if same version as found in cache, skipping the entry in DB
			HashMap<String, String> ppVersionCachedMap = this.getPPVersion(appId);
			// HashMap equality compares every entry, so the same pairs in any order skip the store
			// write. getPPVersion above may itself read the store when the cache is cold.
			if((ppVersionCachedMap != null) && (!ppVersionCachedMap.isEmpty()) &&(ppVersionCachedMap.equals(ppVersionMap))) {
				return true;
			}

			// The store is written before the cache, so a failed write leaves the old cached map
			// in place and returns false.
			boolean bstoreInDB = this.getCSPAppIDStore().storePPVersion(appId, ppVersionString);

	    	if (bstoreInDB) {
	    		this.appsInfo.put(appId, ppVersionMap);
	    		return true;
	    	} else {
	    		Tracer.e(TAG, "Updating Cache and DB with " + appId + " app and " + ppVersionString + " PPVersionMap failed");
	    	}

		}finally {
			sessionWrap.report();
		}
    	
		return false;
	}
}
