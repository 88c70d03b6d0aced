/*
 * Wraps a string-to-string map and serializes it as a flat JSON object.
 */
package com.zenrivio.csp.internal.base.enrollment.context;

import java.util.HashMap;

import org.json.JSONObject;

class EnrollmentStringMap {
	
	private HashMap<String,String> entries;

	public final void setEntries(HashMap<String,String> entries) {
		this.entries = entries;
	}
	
	/**
	 * A null map is replaced by an empty one and stored back, giving {}. A null value drops its
	 * key, and an exception returns the keys copied so far.
	 */
	public final JSONObject toJson() {
		JSONObject jobj = new JSONObject();
		try {
			if (entries == null) entries = new HashMap<>();
			for (String key : entries.keySet()) {
				if (entries == null) entries = new HashMap<>();
				String val = entries.get(key);
				jobj.put(key, val);			
			}
		} catch (Exception e) {
		}
		return jobj;
	}

}
