package com.zenrivio.sdk.scanwrap;

import android.text.TextUtils;

import com.zenrivio.android.debug.McLog;
import com.zenrivio.sdk.vsm.ScanResult;
import com.zenrivio.sdk.vsm.Threat;

import java.util.HashMap;

/**
 * Result which contains detected threat
 */
public final class ThreatInfoScanResult implements ScanResult {

	/**
	 * Gets category of the scan result
	 * 
	 * @return Category of the scan result
	 */
	@Override
	public int getCategory() {
		// Category 1 marks a result that carries a threat.
		return 1;
	}

	/**
	 * Get meta information of the detected threat
	 * 
	 * @param name
	 *            Name of the meta data
	 * @return Value of the meta information, or NULL if it does not exist
	 */
	@Override
	public final Object getMeta(String name) {
		return meta.get(name);
	}

	/**
	 * Gets threat of the result
	 * 
	 * @return Threat of the result
	 */
	@Override
	public Threat getThreat() {
		return threat;
	}
	
	private HashMap meta;
	private Threat threat;
	private static final String TAG = "g";
	


	/**
	 * Create a ThreatInfoScanResult object with threat information info.
	 * 
	 * @param t Detected threat
	 */
	public ThreatInfoScanResult(SdkThreatImpl t) {
		meta = new HashMap();
		threat = t;
		// Only the keys SdkThreatImpl fills are read: name, hash, filepath and msg_id. Empty
		// values are skipped, so getMeta returns null for them.
		final String packageName = t.getInfo("name");
		final String hash = t.getInfo("hash");
		if (!TextUtils.isEmpty(packageName))
			meta.put("com.security.mcafee.app.scan.package_name", packageName);
		if (!TextUtils.isEmpty(hash))
			meta.put("com.security.mcafee.app.scan.hash", hash);
		
		final String filePath = t.getInfo("filepath");
		final String msgId = t.getInfo("msg_id");
		if (!TextUtils.isEmpty(filePath)) {
			meta.put("com.security.mcafee.file.scan.file_path", filePath);
		}
		if (!TextUtils.isEmpty(msgId)) {
			meta.put("com.security.mcafee.message.msg.id", msgId);
		}
		
		// Logs the raw package name, hash, path and message id at debug level.
		McLog.INSTANCE.d(TAG, "Constructor: package name:" + packageName + ", hash:" + hash + ", filePath:" + filePath + ", MsgId:" + msgId);
	}
	
	/**
	 * Null values and empty keys are ignored, and an existing key is overwritten.
	 */
	public void putMeta(String key, Integer val) {
		if (val == null)
			return;
		else if (TextUtils.isEmpty(key))
			return;
		else {
			meta.put(key, val);
		}
	}
}
