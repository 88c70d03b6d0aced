/*
 * Exposes one or two string pairs, a "name" entry and optionally a "field" entry, through
 * Android's AttributeSet interface, backed by a HashMap. Index-based getters walk the map's key or
 * value view to the requested position. Namespace-based getters look up the attribute name
 * directly and ignore the namespace. Typed getters parse the stored string and return the default
 * when the value is missing or empty, and several interface methods are fixed stubs.
 */
package com.zenrivio.analytics.report.util;

import android.text.TextUtils;
import android.util.AttributeSet;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class SdkReportAttributeSet implements AttributeSet {
	
	
	private static final String ATTRIBUTE_NAME = "name";
	private static final String ATTRIBUTE_FIELD = "field";
	
	/**
	 * Holds at most two entries, fixed at construction. Index i of keySet() and values() refers to
	 * the same entry because both views iterate the same unmodified HashMap. That order is the
	 * map's, not insertion order, so index 0 need not be "name".
	 */
	private final Map<String, String> mAttributesMap;

	public SdkReportAttributeSet(String name) {
		mAttributesMap = new HashMap<String, String>();
		mAttributesMap.put(ATTRIBUTE_NAME, name);
	}
	
	public SdkReportAttributeSet(String name, String field){
		this(name);
		// A null field is still stored, so getAttributeCount() becomes 2 even then.
		mAttributesMap.put(ATTRIBUTE_FIELD, field);
	}
	
	public int getAttributeCount (){
		return mAttributesMap.size();
	}
	
	public String getAttributeName (int index){
		return getDataAtIndex(mAttributesMap.keySet(), index);
	}
	
	public String getAttributeValue (int index){
		return getDataAtIndex(mAttributesMap.values(), index);
	}
	
	public int getAttributeListValue (int index, String[] options, int defaultValue){
		//NOP
		return 0;
	}

	public boolean getAttributeBooleanValue(int index, boolean defaultValue) {
		String value = getDataAtIndex(mAttributesMap.values(), index);
		// An out-of-range index makes getDataAtIndex return null, which TextUtils.isEmpty treats
		// like an empty value, so the default is returned.
		if(TextUtils.isEmpty(value)){
			return defaultValue;
		}
		// Only a case-insensitive "true" gives true; "yes" or "1" give false.
		return getBooleanFromString(value);
	}
	
	public int getAttributeIntValue(int index, int defaultValue) {
		String value = getDataAtIndex(mAttributesMap.values(), index);
		if(TextUtils.isEmpty(value)){
			return defaultValue;
		}
		// A non-numeric value such as "abc" propagates NumberFormatException from
		// Integer.parseInt.
		return getIntFromString(value);
	}

	public int getAttributeUnsignedIntValue (int index, int defaultValue){
		//NOP
		return 0;
	}

	public float getAttributeFloatValue(int index, float defaultValue) {
		String value = getDataAtIndex(mAttributesMap.values(), index);
		if(TextUtils.isEmpty(value)){
			return defaultValue;
		}
		return getFloatFromString(value);
	}

	public int getAttributeNameResource (int index){
		//NOP
		return 0;
	}

	public int getAttributeResourceValue (int index, int defaultValue){
		//NOP
		return 0;
	}

	public int getAttributeIntValue(String namespace, String attribute, int defaultValue) {
		// Only the attribute name is matched. Unparseable text falls back to defaultValue, while
		// an empty stored value yields 0 rather than the default.
		if(mAttributesMap.containsKey(attribute)){
			String value = mAttributesMap.get(attribute);
			try{
				return getIntFromString(value);
			}catch(NumberFormatException exception){
				return defaultValue;
			}
		}
		return defaultValue;
	}


	public int getAttributeUnsignedIntValue(String namespace, String attribute, int defaultValue) {
		// Parses as a signed int, so "-1" returns -1.
		return getAttributeIntValue(namespace, attribute, defaultValue);
	}

	public boolean getAttributeBooleanValue(String namespace, String attribute, boolean defaultValue) {
		if(mAttributesMap.containsKey(attribute)){
			// A present but empty value returns false, not defaultValue.
			return getBooleanFromString(mAttributesMap.get(attribute));
		}
		return defaultValue;
	}

	public float getAttributeFloatValue(String namespace, String attribute, float defaultValue) {
		if(mAttributesMap.containsKey(attribute)){
			String value = mAttributesMap.get(attribute);
			try{
				return getFloatFromString(value);
			}catch(NumberFormatException exception){
				return defaultValue;
			}
		}
		return defaultValue;
	}


	public int getAttributeListValue(String namespace, String attribute, String[] options, int defaultValue) {
		//NOP
		return 0;
	}


	public int getAttributeResourceValue(String namespace, String attribute, int defaultValue) {
		//NOP
		return defaultValue;
	}

	public String getAttributeValue(String namespace, String name) {
		String value = null;
		if(mAttributesMap.containsKey(name)){
			value = mAttributesMap.get(name);
		}
		return value;
	}
	
	public String getClassAttribute (){
		//NOP
		return null;
	}

	public int getIdAttributeResourceValue (int index){
		//NOP
		return 0;
	}

	public String getIdAttribute (){
		//NOP
		return null;
	}

	public int getStyleAttribute (){
		//NOP
		return 0;
	}

	public String getPositionDescription (){
		//NOP
		return null;
	}
	
	private boolean getBooleanFromString(String value){
		return TextUtils.isEmpty(value)?false:value.equalsIgnoreCase("true");
	}
	
	private int getIntFromString(String value){
		return TextUtils.isEmpty(value)?0:Integer.parseInt(value);
	}
	
	private float getFloatFromString(String value){
		return TextUtils.isEmpty(value)?0:Float.parseFloat(value);
	}
	
	/**
	 * Any index outside 0..size-1 returns null: one at or past size fails the guard, and a
	 * negative one passes it but never matches i. For example, with two values, index 1 returns
	 * the second item and index 5 returns null.
	 */
	private String getDataAtIndex(final Collection<String> collection, int index){
		String value = null;
		if(index < collection.size()){
			int i = 0;
			for(String item : collection){
				if(i == index){
					value = item;
					break;
				}
				i++;
			}
		}
		return value;
	}

}
