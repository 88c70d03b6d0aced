/*
 * Holds counters for early-detection outcomes of the cache, karma and mind paths, as
 * package-private fields that only code in this package can change.
 */
package com.telteno.ufo.stats;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Statistics collected about early detections.
 */
final class DetectionStats {
	long cacheClean;
	long cache101;
	long cacheNoDetection;
	long cacheDetection;
	long mindDetection;
	long mindNoDetection;
	long mindTooLarge;
	long mindIdleSizeExceeded;
	long karmaClean;
	long karma101;
	long karmaDetection;

	public DetectionStats() {}

	/**
	 * Every field is written on each call, so a counter that was never incremented still appears
	 * with the value 0.
	 */
	public final JSONObject toJson() throws JSONException {
		JSONObject obj = new JSONObject();
		obj.put("cache_clean", cacheClean);
		obj.put("cache_101", cache101);
		obj.put("cache_no_detection", cacheNoDetection);
		obj.put("cache_detection", cacheDetection);
		obj.put("karma_clean", karmaClean);
		obj.put("karma_101", karma101);
		obj.put("karma_detection", karmaDetection);
		obj.put("mind_detection", mindDetection);
		obj.put("mind_no_detection", mindNoDetection);
		obj.put("mind_too_large", mindTooLarge);
		obj.put("mind_idle_size_exceeded", mindIdleSizeExceeded);
		return obj;
	}
}
