/*
 * Reads typed values out of a JSON string by key, where a dotted key such as "a.b.c" walks nested
 * objects. Each typed getter validates the key, asks getStringValue for the text of the value,
 * then converts or checks it. getStringValue parses jsonData again on every call, so lookups never
 * alter the stored string. A bad or missing nested key raises CspInvalidInputException, while
 * unparsable JSON or a missing top-level key raises CspJsonException.
 */
package com.zenrivio.csp.internal.base.smartLookup;

import com.zenrivio.csp.common.api.exception.CspDataFormatException;
import com.zenrivio.csp.common.api.exception.CspInvalidInputException;
import com.zenrivio.csp.common.api.exception.CspJsonException;
import com.zenrivio.csp.internal.base.logging.Tracer;
import com.zenrivio.csp.internal.base.serializer.CspJsonSerializer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CspJsonLookup implements ISmartLookup {
	
	private static final String TAG = "CspJsonLookup";
	
	/**
	 * Set by the constructor and returned unchanged by getType.
	 */
	String dataType;	
	
	CspJsonSerializer serializer;
	 
	String jsonData;

	@Override
	public Boolean getBoolean(String key) throws CspInvalidInputException, CspJsonException{
		if(key == null || key.isEmpty()){
			throw new CspInvalidInputException("Enter valid key", "key should not be empty/null, enter valid key");
		}
		String value = getStringValue(key);
		// Boolean.parseBoolean gives true only for "true" in any letter case, so "1", "yes" or any
		// other text yields false rather than an error.
		return Boolean.parseBoolean(value);
	}
	
	@Override
	public Double getDouble(String key) throws CspDataFormatException, CspInvalidInputException, CspJsonException {
		if(key == null || key.isEmpty()){
			throw new CspInvalidInputException("Enter valid key", "key should not be empty/null, enter valid key");
		}
		String value = getStringValue(key);
		// For example "3.5" gives 3.5, while "abc" turns into CspDataFormatException.
		try {
			 return Double.parseDouble(value);
		} catch(NumberFormatException ex ) {
			// catch Number Format exceptions for this particular key
			throw new CspDataFormatException("Value is not Double","Value is not Double");
		}
	}
	
	@Override
	public Integer getNumeric(String key) throws CspDataFormatException, CspInvalidInputException, CspJsonException {
		if(key == null || key.isEmpty()){
			throw new CspInvalidInputException("Enter valid key", "key should not be empty/null, enter valid key");
		}
		
		String value = getStringValue(key);
		
		try{
			// Integer.parseInt rejects decimals and values outside int range, so both "3.5" and
			// "3000000000" end as CspDataFormatException.
			return Integer.parseInt(value);
		}catch(NumberFormatException ex){
			// catch Number Format exceptions for this particular key
			throw new CspDataFormatException("Not a Number","Value is not a Number");			
		}
	
	}
	
	@Override
	public String getObjectAsString(String  key) throws CspInvalidInputException, CspJsonException {
		if(key == null || key.isEmpty()){
			throw new CspInvalidInputException("Enter valid key", "key should not be empty/null, enter valid key");
		}
		
		String value = getStringValue(key);
		// Accepts only text that parses as a JSON object or array, so a nested object comes back
		// as its JSON text.
		if(!isJSONValid(value) || value == null){
			throw new CspInvalidInputException("Not a JsonString","Value is not a JsonString");
		}
		return value;
	}
	
	@Override
	public String getRaw() {
		return jsonData;
	}
	
	@Override
	public String getString(String key) throws CspInvalidInputException, CspJsonException {
		if(key == null || key.isEmpty()){
			throw new CspInvalidInputException("Enter valid key", "key should not be empty/null, enter valid key");
		}
		String value = getStringValue(key);
		// The reverse of getObjectAsString: a value whose text parses as a JSON object or array is
		// rejected here.
		if(value == null || isJSONValid(value)){
			throw new CspInvalidInputException("Not a String","Value is not a String");
		}
		
		return value;
	}
	
	/**
	 * Keeps the raw text and the type for getRaw and getType. Any exception from loadJSON is
	 * swallowed, so bad JSON shows up only when a getter parses jsonData.
	 */
	public CspJsonLookup(String json, String type){
		this.jsonData = json;
		this.dataType = type;
		
		serializer = new CspJsonSerializer();
		try{
			serializer.loadJSON((String)json,false);
		}catch (Exception e) {
			// Dont do anything.
		}
	}
		
	@Override
	public String getStringValue(String key) throws CspInvalidInputException, CspJsonException {
		
		if(key == null || key.isEmpty()){
			throw new CspInvalidInputException("Enter valid key", "key should not be empty/null, enter valid key");
		}
		String value = null;
		JSONObject json = null;

		// Dots split the key into path segments; a key without a dot takes the single-level branch
		// below.
		String [] keys = key.split("\\.");
		int length = keys.length;
		Object extractKeyObj = null;
		JSONObject extractKeyJson = null;
		if(length > 1){
			try {			
				String val = null;
				int i;
				json = new JSONObject(jsonData);
				// Trace for {"a":{"b":{"c":1}}} and key "a.b.c": at i=0 the loop takes object "a",
				// finds "b" in it and moves json to "a". At i=1 it takes "b" from "a", finds "c",
				// and val becomes "1". Each segment before the last must be an object, or
				// getJSONObject throws.
				for(i=0; i<length-1; i++){
					extractKeyJson = json.getJSONObject(keys[i]);
					if (extractKeyJson.has(keys[i+1])){
						extractKeyObj = extractKeyJson.get(keys[i+1]);
						val = extractKeyObj.toString();
						if(val != null){
							json = extractKeyJson;
						}
					} else {
						throw new CspInvalidInputException("Key not present in Json","Key not present in Json");
					}
				}
				// The result is the text of the last segment's value; objects and arrays come back
				// as their JSON text.
				value = val;
			} catch (JSONException e) {
				// Pass the JSONException to the caller as CspJsonException
				Tracer.e(TAG, "JSONException in getStringValue");
				throw new CspJsonException("JSONException in getStringValue","JSONException in getStringValue");
			}
		} else {				
			try {
				json = new JSONObject(jsonData);
				if(json.has(key)){
					// remove acts on the freshly parsed copy, not on jsonData, and returns the
					// value to turn into text.
					Object obj = json.remove(key);
					value = obj != null ? obj.toString() : null;
				} else {
					throw new CspJsonException("Key not present in Json","Key not present in Json");
				}
			} catch (JSONException e) {
				// Pass the JSONException to the caller as CspJsonException
				throw new CspJsonException("JSONException in getStringValue","JSONException in getStringValue");
			}
		}
		return value;
		
	}
	
	@Override
	public String getType(){
		return dataType;
	}
	
	/**
	 * Tries an object first, then an array; plain strings, numbers and booleans fail both and give
	 * false.
	 */
	public boolean isJSONValid(String test) {
	    try {
	        new JSONObject(test);
	    } catch (JSONException ex) {
	        try {
	            new JSONArray(test);
	        } catch (JSONException ex1) {
	            return false;
	        }
	    }
	    return true;
	}
}
