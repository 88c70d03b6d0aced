/*
 * Checks a JSON object of string pairs. load succeeds only when parsing and extraction work and
 * every key and value is non-null and at most 256 characters long. An empty object passes, a
 * 257-character value fails, and any exception returns false.
 */
package com.zenrivio.csp.internal.base.metering;

import com.zenrivio.csp.internal.base.logging.Tracer;
import com.zenrivio.csp.internal.base.serializer.CspJsonSerializer;

import java.util.HashMap;
import java.util.Map;

public class CspPPInfoSerializer {
	private static final String TAG = "CspPPInfoSerializer";

	private HashMap<String, String> ppVersionMap = null;

	public boolean load(String input) {
		CspJsonSerializer serializer = new CspJsonSerializer();
		try {
			serializer.loadJSON(input, false);
			ppVersionMap = serializer.extractHashmapFromJSON();

			for (Map.Entry<String, String> entry : ppVersionMap.entrySet()) {
				String key = entry.getKey();
				String value = entry.getValue();
				if (key == null || value == null || key.length() > 256
						|| value.length() > 256) {
					return false;
				}
			}

			return true;
		} catch (Exception e) {
			Tracer.e(TAG, "Exception in load :" + e.getMessage());
		}

		return false;
	}
}
