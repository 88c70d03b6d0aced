/*
 * Maps product names to enrollment payloads and serializes each one as a one-element JSON array
 * under its product name.
 */
package com.zenrivio.csp.internal.base.enrollment.context;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

class EnrollmentProductMap {
	
	private HashMap<String,EnrollmentPayload> products;
	
	/**
	 * When no map is set, it returns a fresh empty map without storing it, so entries added to
	 * that result are lost.
	 */
	public final HashMap<String,EnrollmentPayload> getProducts() {
		HashMap<String,EnrollmentPayload> map = products;
		if (map == null) map = new HashMap<>();
		return map;
	}

	
	public final void setProducts(HashMap<String,EnrollmentPayload> modifiedType) {
		this.products = modifiedType;
	}

	/**
	 * For example, product "x" gives {"x":[{"PP":{...},"sdk":{...}}]}. A null payload throws
	 * inside the loop, which is caught, so later products are left out.
	 */
	public final JSONObject toJson() {
		JSONObject jobj = new JSONObject();
		try {
			if (products == null) products = new HashMap<>();
			for (String key : products.keySet()) {
				if (products == null) products = new HashMap<>();
				JSONArray jarr = new JSONArray();
				EnrollmentPayload cip = products.get(key);
				jarr.put(cip.toJson());
				jobj.put(key, jarr);
			}
		} catch (Exception e) {
		}
		return jobj;
	}

}
