/*
 * Accumulates telemetry for one aggregate event, identified by name, type, origin and bucket id,
 * in two counter sets. Numeric counters keep running sums, and average counters keep a sum and a
 * count in a Fraction; both maps are created on the first add. toJSON2 and loadFromJson2 convert
 * the whole event to and from a JSONObject with the same keys. Each Fraction is nested under
 * "avgcounters" as its own numerator/denominator object. computeBucketId turns a creation
 * timestamp in seconds into a yyyyMMdd day string.
 */
package com.zenrivio.csp.internal.base.telemetry;

import com.zenrivio.csp.internal.base.logging.Tracer;
import com.zenrivio.csp.internal.base.serializer.CspJsonSerializer;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class CspAggregateEvent {
	private static final String TAG = CspAggregateEvent.class.getSimpleName();

	private String name;
	
	private CspTelemetryOrigin origin;
	
	/**
	 * Null until the first addToNumericCounter call or a load; the getters treat null as no
	 * counters.
	 */
	private HashMap<String,Long> numericCounters = null;
	
	/**
	 * A running average kept as sum over count; as an inner class, each instance needs an
	 * enclosing event.
	 */
	public class Fraction{
		
        private static final String JSON_DENOMINATOR="denominator";

        private static final String JSON_NUMERATOR="numerator";
        
		double numerator = 0;
		double denominator = 0;
		
		public double getNumerator() {
			return numerator;
		}
		
		public double getDenominator() {
			return denominator;
		}
		
		public void setNumerator(double numerator) {
			this.numerator = numerator;
		}
		
		public void setDenominator(double denominator) {
			this.denominator = denominator;
		}
		
		/**
		 * A denominator of zero or less yields 0 instead of dividing; for example numerator 10
		 * over denominator 4 gives 2.5.
		 */
		public double getValue(){
			if (denominator <=0) {
				return 0;
			}
			return numerator / denominator;
		}
		
		/**
		 * Produces {"numerator":n,"denominator":d}, the shape loadFromJson reads back.
		 */
		public JSONObject toJSON() {
			JSONObject jsonFract = newJsonObject();
			
			try {
				jsonFract.put(JSON_NUMERATOR, numerator);
				jsonFract.put(JSON_DENOMINATOR, denominator);
			}
			catch(JSONException jsonEx) {
				Tracer.e(getTag(),"Exception in toJSON " + jsonEx.getMessage());
			}
			
			return jsonFract;
		}

		/**
		 * Returns true only when loading and both extractions finish without an exception; if the
		 * denominator step fails, numerator may already hold its new value.
		 */
		public boolean loadFromJson(String jsonStr) {
			CspJsonSerializer inSerializer = newSerializer();
			boolean retVal = false;
			try {
				inSerializer.loadJSON(jsonStr,false);
				numerator = inSerializer.extractDoubleFromJSON(JSON_NUMERATOR, false, false);
				denominator = inSerializer.extractDoubleFromJSON(JSON_DENOMINATOR, false, false);
				retVal = true;
			}
			catch(Exception ex) {
				Tracer.e(getTag(), "Exception in load :" + ex.getMessage());
			}
			return retVal;
		}
	};
	
	public static CspJsonSerializer newSerializer() {
		return new CspJsonSerializer();
	}
	
	public static JSONObject newJsonObject() {
		return new JSONObject();
	}
	
	public static String getTag() {
		return TAG;
	}
	
	/**
	 * Keyed by counter name; null until the first addToAverageCounter call or a load with entries.
	 */
	private HashMap<String, Fraction> averageCounters = null;
	
	private String type;
	
	private String bucketId = null;
	
	private String creationTimeStamp = null;
	
	private String lastActiveEvent = null;

	
	/**
	 * Adds one sample: inValue is added to the numerator, the count rises by one, and the new
	 * average is returned. For example, adding 4 then 6 under one key returns 4.0, then 5.0,
	 * leaving 10/2.
	 */
	public final double addToAverageCounter(final String key,final double inValue) {
		if (averageCounters == null) {
			averageCounters = new HashMap<String,Fraction>();
		}
		Fraction value = null;
		if (averageCounters != null && averageCounters.containsKey(key)) {
			value = averageCounters.get(key);
		}
		if (value == null) {
			value = new Fraction();
		}
		value.setNumerator(value.getNumerator() + inValue);
		value.setDenominator(value.getDenominator() + 1);
		// The put matters only for a new Fraction; an existing one was already changed in place.
		averageCounters.put(key, value);
		return value.getValue();
	}
	
	public final String getType() {
		return type;
	}
	
	public final CspTelemetryOrigin getOrigin() {
		return origin;
	}
	
	public final Fraction getAverageCounter(final String key) {
		if (averageCounters != null && averageCounters.containsKey(key)) {
			return averageCounters.get(key);
		}
		else {
			return null;
		}
	}
	
	public final String getCreationTimeStamp() {
		return creationTimeStamp;
	}
	
	public final String getLastActiveEvent() {
		return lastActiveEvent;
	}
	
	public final JSONObject toJSON2() {
		JSONObject retObj = newJsonObject();
		try {
			retObj.put("type", type);
			retObj.put("name", name);
			// JSONObject.put with a null value removes the key, so a missing origin or any null
			// field is left out of the output.
			retObj.put("origin_component", origin == null ? null : origin.getComponent());
			retObj.put("origin_location", origin == null ? null : origin.getLocation());
			retObj.put("origin_appid", origin == null ? null : origin.getAppid());
			retObj.put("origin_module", origin == null ? null : origin.getModule());
			retObj.put("bucketId", bucketId);
			retObj.put("creationTimeStamp", creationTimeStamp);
			retObj.put("lastActiveEvent", lastActiveEvent);
			
			// Absent or empty counter maps are omitted rather than written as empty objects.
			if (numericCounters != null && numericCounters.size() > 0) {
				JSONObject numericCounter = newJsonObject();
				for (String key : numericCounters.keySet()) {
					Long value = numericCounters.get(key);
					numericCounter.put(key, value);
				}
				retObj.put("numericCounters", numericCounter);
			}
			
			if (averageCounters != null && averageCounters.size() > 0) {
				JSONObject avgCounter = newJsonObject();
				for (String key : averageCounters.keySet()) {
					Fraction value = averageCounters.get(key);
					avgCounter.put(key, value.toJSON());
				}
				retObj.put("avgcounters", avgCounter);
			}
		}
		catch(JSONException jsonEx) {
			Tracer.e(TAG,"Exception in toJSON " + jsonEx.getMessage());
		}
		return retObj;
	}
	
	/**
	 * Parses seconds since the epoch and multiplies by 1000 for Date, then formats in the default
	 * time zone; in UTC, "86400" gives "19700102". A non-numeric timestamp is logged and gives an
	 * empty string.
	 */
	public static String computeBucketId(final String creationTimestamp) {
		String bucketId = "";
		try {
			long unixTime = Long.parseLong(creationTimestamp);
			Date expiry = new Date(unixTime * 1000L);
			SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
			bucketId = formatter.format(expiry);
		}
		catch(NumberFormatException nfEx) {
			Tracer.e(TAG,"NumberFormatException in getBucketId :" + nfEx.getMessage());
		}
		catch(Exception ex) {
			Tracer.e(TAG,"Exception in getBucketId :" + ex.getMessage());
		}
		return bucketId;
	}
	
	/**
	 * Adds inValue to the running sum, starting from 0 for a new key; adding 3 then 5 returns 3,
	 * then 8. Sums wrap on long overflow, as Java arithmetic does.
	 */
	public final long addToNumericCounter(final String key,final long inValue) {
		if (numericCounters == null) {
			numericCounters = new HashMap<String,Long>();
		}
		long value = 0;
		if (numericCounters.containsKey(key)) {
			value = numericCounters.get(key).longValue();
		}
		value += inValue;
		numericCounters.put(key, value);
		return value;
	}
	
	public final void setType(String type) {
		this.type = type;
	}
	
	public final Long getNumericCounter(final String key) {
		if (numericCounters != null && numericCounters.containsKey(key)) {
			return numericCounters.get(key);
		}
		else {
			return null;
		}
	}
	
	public final String getBucketId() {
		return bucketId;
	}
	
	public final void setBucketId(String bucketId) {
		this.bucketId = bucketId;
	}
	
	public final void setCreationTimeStamp(String timestamp) {
		this.creationTimeStamp = timestamp;
	}
	
	public final void setLastActiveEvent(String lastActiveEvent) {
		this.lastActiveEvent = lastActiveEvent;
	}
	
	
	/**
	 * Overwrites the fields from the JSON, and origin is always replaced by a new object even when
	 * the origin keys are absent. On an exception it logs and returns false, and fields assigned
	 * before the failure keep their new values.
	 */
	public final boolean loadFromJson2(String jsonStr) {
		CspJsonSerializer inSerializer = new CspJsonSerializer();
		boolean retVal = false;
		try {
			inSerializer.loadJSON(jsonStr,false);
			type = inSerializer.extractStringFromJSON("type");
			name = inSerializer.extractStringFromJSON("name");
			origin = new CspTelemetryOrigin();
			origin.setModule(inSerializer.extractStringFromJSON("origin_module"));
			origin.setComponent(inSerializer.extractStringFromJSON("origin_component"));
			origin.setLocation(inSerializer.extractStringFromJSON("origin_location"));
			origin.setAppid(inSerializer.extractStringFromJSON("origin_appid"));
			bucketId = inSerializer.extractStringFromJSON("bucketId");
			creationTimeStamp = inSerializer.extractStringFromJSON("creationTimeStamp");
			lastActiveEvent = inSerializer.extractStringFromJSON("lastActiveEvent");
			// numericCounters takes whatever the serializer returns, but averageCounters is
			// replaced only when "avgcounters" has entries, so otherwise the previous map remains.
			numericCounters = inSerializer.extractHashmapLongValueFromJSON("numericCounters", false);
			HashMap<String,String> avgCounters = inSerializer.extractHashmapFromJSON("avgcounters", false);
			if (avgCounters != null && avgCounters.size() > 0) {
				averageCounters = new HashMap<String,Fraction>();
				for (Map.Entry<String,String> avgCounter : avgCounters.entrySet()) {
					String key = avgCounter.getKey();
					Fraction value = new Fraction();
					// An entry whose value does not load as a Fraction is dropped instead of
					// failing the whole load.
					if (value.loadFromJson(avgCounter.getValue())) {
						averageCounters.put(key,value);
					}
					
				}
			}
			
			retVal = true;
			
		}
		catch(Exception ex) {
			Tracer.e(TAG, "Exception in load :" + ex.getMessage());
		}
		return retVal;
	}
	
	public final String getName() {
		return name;
	}
	
	public final void setOrigin(CspTelemetryOrigin origin) {
		this.origin = origin;
	}
	
	public final void setName(final String name) {
		this.name = name;
	}
	
	public CspAggregateEvent() {
	}
}
