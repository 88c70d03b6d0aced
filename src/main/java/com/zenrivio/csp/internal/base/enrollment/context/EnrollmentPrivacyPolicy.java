/*
 * Serializes a privacy-policy section: a nested key_types object followed by free-form string
 * entries at the same level.
 */
package com.zenrivio.csp.internal.base.enrollment.context;

import java.util.HashMap;

import org.json.JSONObject;

final class EnrollmentPrivacyPolicy {
	
	private EnrollmentKeyTypes keyTypes;
	
	private HashMap<String,String> entries;

	public final void setKeyTypes(EnrollmentKeyTypes keyTypes) {
		this.keyTypes = keyTypes;
	}

	public final void setEntries(HashMap<String,String> entries) {
		this.entries = entries;
	}

	/**
	 * key_types is put first, so an entry whose key is "key_types" overwrites the nested object.
	 * Null members are replaced with empty defaults and kept in the fields. An exception returns
	 * whatever has been added so far.
	 */
	public final JSONObject toJson() {
		JSONObject jobj = new JSONObject();
		try {
			if (keyTypes == null) keyTypes = new EnrollmentKeyTypes();
			jobj.put("key_types", keyTypes.toJson());
			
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
