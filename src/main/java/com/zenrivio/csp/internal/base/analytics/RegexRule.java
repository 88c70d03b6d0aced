/*
 * Holds one matching rule: an id, a map of header patterns, a map of data patterns and an AND
 * flag. load fills these from a JSON object with the keys "id", "header", "data" and "isand".
 * toJSON writes the same four keys back, so a rule written by toJSON can be read again by load.
 * isRuleValid decides whether a loaded rule is usable.
 */
package com.zenrivio.csp.internal.base.analytics;

import com.google.android.gms.internal.mlkit_vision_text_common.a_2;
import com.zenrivio.csp.internal.base.logging.Tracer;
import com.zenrivio.csp.internal.base.serializer.CspJsonSerializer;
import com.zenrivio.csp.internal.base.utils.StringUtils;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class RegexRule {
	
	String ruleId;
	HashMap<String,String> headerRegEx;
	HashMap<String,String> dataRegEx;
	/**
	 * Starts as false; load replaces it from "isand", which is read as either an int or a boolean
	 * flag.
	 */
	boolean isAnd;
	private static final String TAG = "RegexRule";
	
	public RegexRule()
	{
		headerRegEx = new HashMap<String, String>();
		dataRegEx = new HashMap<String, String>();
		isAnd = false;
	}
	
	public HashMap<String, String> getDataRegEx() {
		return dataRegEx;
	}
	public HashMap<String, String> getHeaderRegEx() {
		return headerRegEx;
	}
	public String getRuleId() {
		return ruleId;
	}
	public boolean isAnd() {
		return isAnd;
	}
	
	/**
	 * The inner if is the only body of the outer one, so false comes here only when both maps are
	 * null or empty. A rule with header patterns but no data patterns, or the reverse, goes on to
	 * the invalid-entry check.
	 */
	public boolean isRuleValid()
	{
		if(headerRegEx == null || headerRegEx.isEmpty()) 
			if(dataRegEx == null || dataRegEx.isEmpty()) {
				return false;
			}
			
		if(StringUtils.mapContainsInvalidEntries(headerRegEx) || StringUtils.mapContainsInvalidEntries(dataRegEx))
			return false;
		
		return true;
	}
	
	/**
	 * Fields are assigned one after another, so if a later extraction throws, the ones set before
	 * it (for example ruleId) keep their new values while false is returned.
	 */
	public boolean load(String jsonMessage)
	{
		CspJsonSerializer serializer = new CspJsonSerializer();
		
		try {
			
			serializer.loadJSON(jsonMessage, false);
			ruleId = serializer.extractStringFromJSON("id", true, false, false);
			headerRegEx = serializer.extractHashmapFromJSON("header", false);
			dataRegEx = serializer.extractHashmapFromJSON("data", false);
			isAnd = serializer.extractIntOrBooleanFlagFromJSON("isand", false, false);
			return true;			
		}
		catch (Exception e) {
			a_2.D(e, new StringBuilder("Exception in load :"), TAG);
			return false;
		}
	}
	
	public void setAnd(boolean isAnd) {
		this.isAnd = isAnd;
	}
	public void setDataRegEx(HashMap<String, String> dataRegEx) {
		this.dataRegEx = dataRegEx;
	}
	public void setHeaderRegEx(HashMap<String, String> headerRegEx) {
		this.headerRegEx = headerRegEx;
	}
	public void setRuleId(String ruleId) {
		this.ruleId = ruleId;
	}
	
	public String toJSON()
	{
		try {
			JSONObject parentJSON = new JSONObject();
			JSONObject headerJSON = new JSONObject();
			JSONObject dataJSON = new JSONObject();
			
			// Copies each entry into its own JSONObject, so "header" and "data" come out as nested
			// objects keyed by the map keys.
			Iterator<String> keys = headerRegEx.keySet().iterator();
			while(keys.hasNext())
			{
				String key = keys.next();
				headerJSON.put(key, headerRegEx.get(key));
			}
			
			keys = dataRegEx.keySet().iterator();
			while(keys.hasNext())
			{
				String key = keys.next();
				dataJSON.put(key, dataRegEx.get(key));
			}
			
			parentJSON.put("id", ruleId);
			parentJSON.put("header", headerJSON);
			parentJSON.put("data", dataJSON);
			parentJSON.put("isand", isAnd);
			
			return parentJSON.toString();				
		} catch (JSONException e) {
			Tracer.e(TAG, "Exception in toJSON " + e.getMessage());			
		}
		// Reached only after a JSONException.
		return null;
	}
	

}
