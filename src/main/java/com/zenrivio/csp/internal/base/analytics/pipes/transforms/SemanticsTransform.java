/*
 * Normalises each event that has a valid event type: it sets a fixed group of common headers,
 * changes an instrumentation type header to instru, then keeps only whitelisted headers. For json
 * events it also lowercases known data keys and then keeps only the data keys allowed for the
 * event type; an unknown type keeps all its data. The lowercasing must come first, because
 * removeKeysIfNotInList matches keys case-sensitively against lowercase names. The pipe never
 * blocks, accepts every event in canTransForm and ignores the policy and context it is given.
 */
package com.zenrivio.csp.internal.base.analytics.pipes.transforms;

import android.content.Context;

import com.zenrivio.csp.internal.base.analytics.AnalyticsEvent;
import com.zenrivio.csp.internal.base.analytics.AnalyticsPipe;
import com.zenrivio.csp.internal.base.analytics.EventFormat;
import com.zenrivio.csp.internal.base.analytics.EventPolicy;
import com.zenrivio.csp.internal.base.analytics.IAnalyticsPipe;
import com.zenrivio.csp.internal.base.utils.CoreUtils;
import com.zenrivio.csp.internal.base.utils.DeviceUtils;
import com.zenrivio.csp.internal.base.utils.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;

/**
 * This is a pipe for transforming the event to fix some of  
 * the semantics syntax requirements
 *  i.e by removing unknown headers and data fields
 *  and adding common headers
 *  
 */
public class SemanticsTransform implements IAnalyticsPipe
{
	private static final String TAG = SemanticsTransform.class.getSimpleName();
	
	/**
	 * Builds a new header whitelist on each call. A header key not spelled exactly as one of these
	 * lowercase names is removed by removeKeysIfNotInList.
	 */
	private ArrayList<String> getValidHeaderKeys()
	{
		ArrayList<String> headerFields = new ArrayList<String>();
		
		//only these header fields are allowed, others get removed from headers
		headerFields.add("applicationid".toLowerCase(Locale.ENGLISH));
		headerFields.add("eventtype".toLowerCase(Locale.ENGLISH));
		headerFields.add("timestamp".toLowerCase(Locale.ENGLISH));
		headerFields.add("sourceid".toLowerCase(Locale.ENGLISH));		

		headerFields.add("emailid".toLowerCase(Locale.ENGLISH));
		headerFields.add("profileid".toLowerCase(Locale.ENGLISH));
		headerFields.add("userid".toLowerCase(Locale.ENGLISH));
		headerFields.add("profileuid".toLowerCase(Locale.ENGLISH));		
		
		headerFields.add("groupid".toLowerCase(Locale.ENGLISH));
		headerFields.add("category".toLowerCase(Locale.ENGLISH));
		headerFields.add("processid".toLowerCase(Locale.ENGLISH));
		headerFields.add("eventid".toLowerCase(Locale.ENGLISH));
		
		headerFields.add("eventseverity".toLowerCase(Locale.ENGLISH));
		headerFields.add("eventsource".toLowerCase(Locale.ENGLISH));
		headerFields.add("csp_evtcr_time".toLowerCase(Locale.ENGLISH));
		headerFields.add("initiator".toLowerCase(Locale.ENGLISH));
		
		headerFields.add("channelid".toLowerCase(Locale.ENGLISH));
		headerFields.add("csp_version".toLowerCase(Locale.ENGLISH));
		
		headerFields.add("platform".toLowerCase(Locale.ENGLISH));
		headerFields.add("rawversion".toLowerCase(Locale.ENGLISH));
		
		headerFields.add("fieldnames".toLowerCase(Locale.ENGLISH));
		headerFields.add("storage_code".toLowerCase(Locale.ENGLISH));
		
		// toLowerCase turns this entry into ishashed, so only a header stored under that lowercase
		// key survives the filter.
		headerFields.add("isHashed".toLowerCase(Locale.ENGLISH));
		
		return headerFields;
	}
	
	/**
	 * Returns the data keys allowed for an event type. "*" gives the union of the log and
	 * instrumentation columns. log, exception, warning and tracking, matched case-insensitively,
	 * give the log columns, and instru and instrumentation give the instrumentation columns; both
	 * groups also get applicationname. Any other type returns an empty list, which
	 * removeKeysIfNotInList treats as no restriction.
	 */
	private ArrayList<String> getValidDataKeys(String eventType)
	{
		ArrayList<String> validKeys = new ArrayList<String>();
		
		HashMap<String, String> logKeys = new HashMap<String, String>();
		
		logKeys.put("log", "log");
		logKeys.put("exception", "exception");
		logKeys.put("warning", "warning");
		logKeys.put("tracking", "tracking");
		
		HashMap<String, String> instruKeys = new HashMap<String, String>();
		
		instruKeys.put("instru", "instru");
		instruKeys.put("instrumentation", "instrumentation");
		
		// The exact string "*" asks for the full set, which convertEventDataKeysToLower uses to
		// decide which keys to lowercase.
		if(eventType.equals("*"))
		{
			//return all the table columns
			validKeys.addAll(Arrays.asList("datacenter",
										"machinename",
										"component", 
										"methodname"));
			
			validKeys.addAll(Arrays.asList("mintime",
										"maxtime",
										"avgtime", 
										"percent50time"));

			validKeys.addAll(Arrays.asList("percent80time",
										"percent95time",
										"callcount", 
										"refreshtimerinterval"));

			validKeys.addAll(Arrays.asList("vendorid", 
										"additionalinfo",
										"appdomainname",
										"callduration"));

			validKeys.addAll(Arrays.asList("callingapplication",
										"createdby",
										"errorid", 
										"logreferenceid"));

			validKeys.addAll(Arrays.asList("logtype",
										"message",
										"priority", 
										"requestcontext"));

			validKeys.addAll(Arrays.asList("responsecontext",
										"severity",
										"stacktrace", 
										"statedata"));

			validKeys.addAll(Arrays.asList("url", "epochtime", 
					"applicationname", "averagerequestsize"));
		}
		else
		{
			//check in log
			if(logKeys.containsKey(eventType.toLowerCase()))
			{
				//check for the column names if they are found
				validKeys.addAll(Arrays.asList("additionalinfo",
											"appdomainname",
											"callduration", 
											"callingapplication"));

				validKeys.addAll(Arrays.asList("component",
											"createdby",
											"datacenter", 
											"errorid"));

				validKeys.addAll(Arrays.asList("logreferenceid",
											"logtype",
											"machinename", 
											"message"));

				validKeys.addAll(Arrays.asList("methodname",
											"priority",
											"requestcontext", 
											"responsecontext"));

				validKeys.addAll(Arrays.asList("severity",
											"stacktrace",
											"statedata", 
											"url"));

				validKeys.add("vendorid");
				validKeys.add("epochtime");
			}
			else if(instruKeys.containsKey(eventType.toLowerCase()))
			{
				//add all the parameters which are available for instrumentaion
				validKeys.addAll(Arrays.asList("additionalinfo", 
											"datacenter", 
											"machinename",
											"component"));
							
				validKeys.addAll(Arrays.asList("methodname", 
											"mintime", 
											"maxtime",
											"avgtime"));

				validKeys.addAll(Arrays.asList("percent50time", 
											"percent80time", 
											"percent95time",
											"callcount"));
				
				validKeys.addAll(Arrays.asList("refreshtimerinterval", 
											"errorid", 
											"vendorid",
											"averagerequestsize"));
				
				validKeys.add("message");
				validKeys.add("severity");
			}
			else
			{
				//unknown event type, no data keys are restricted
				return validKeys;
			}
			
			//add application name common to log and instru keys
			validKeys.add("applicationname");
		}
		
		return validKeys;
	}
	
	/**
	 * Builds a new map holding only the entries whose keys equal a name in validKeys, compared
	 * case-sensitively; the input map is left as it is. A null or empty validKeys, or a null map,
	 * returns the input map itself, so a custom event type keeps all its data keys.
	 */
	private HashMap<String, String> removeKeysIfNotInList(HashMap<String, String> startMap, ArrayList<String> validKeys)
	{

		if((validKeys == null) || validKeys.isEmpty() || (startMap == null))
		{
			return startMap;
		}
		
		HashMap<String, String> validHeaders = new HashMap<String, String>();
		
		for(String key : validKeys)
		{
			// containsKey is used rather than a null check on get, so a key mapped to null is
			// still carried over.
			if(startMap.containsKey(key))
			{
				validHeaders.put(key, startMap.get(key));
			}
		}		

		return validHeaders;
	}

	@Override
	public AnalyticsPipe getType()
	{
		return AnalyticsPipe.SEMANTICS_TRANSFORM;
	}

	@Override
	public void setEventPolicy(EventPolicy policy)
	{		
	}
	
	@Override
	public void setContext(Context context)
	{		
	}

	@Override
	public boolean shouldBlock(AnalyticsEvent event)
	{
		return false;
	}

	/**
	 * Rebuilds the data map so that any key whose lowercase form is in the "*" list is stored
	 * lowercase, while other keys keep their case. For example MessAge becomes message and
	 * survives the later filter, but MyField stays as it is and is dropped for log or
	 * instrumentation types. If two keys lowercase to the same name, such as Message and message,
	 * only one value remains, and which one depends on HashMap iteration order.
	 */
	private void convertEventDataKeysToLower(AnalyticsEvent event)
	{
		//keys matching a wildcard key are stored lowercase, the rest stay as they are
		ArrayList<String> wildCardKeys = getValidDataKeys("*");
		HashSet<String> wKeysSet = new HashSet<String>(wildCardKeys);
		
		HashMap<String, String> transformedList = new HashMap<String, String>();
		
		if(event.getEventData() == null)		
		{
			return;
		}
		
		for(String key: event.getEventData().keySet())
		{
			String lowerKey = key;
			
			if(key != null)
			{
				lowerKey = key.toLowerCase();
			}
			
			if(wKeysSet.contains(lowerKey))
			{
				transformedList.put(lowerKey, event.getEventData().get(key));
			}
			else
			{
				transformedList.put(key, event.getEventData().get(key));
			}
		}
		
		event.setEventData(transformedList);
	}
	@Override
	public boolean canTransForm(AnalyticsEvent event)
	{
		return true;
	}

	@Override
	public void applyTransform(AnalyticsEvent event)
	{
		//add missing headers
		//fix eventtype of instrumentation to instru
		
		if(event == null)		
		{
			return;
		}
		
		String eventType = event.getEventType();
		
		// An event without a valid type is returned untouched: no headers are added and nothing is
		// filtered.
		if(!StringUtils.isValidString(eventType))
		{
			return;
		}
		
		else if(eventType.equalsIgnoreCase(("instrumentation")))
		{
			// Only the header changes. The local eventType still holds instrumentation, which
			// getValidDataKeys also maps to the instrumentation columns, so the data filter below
			// gives the same result.
			event.setEventHeader("eventtype", "instru", false);
		}

		// Every header set here is on the whitelist, so each one survives the header filter that
		// follows.
		event.setEventHeader("sourceid", "NULL", true);
		
		event.setEventHeader("csp_evtcr_time", DeviceUtils.getLocalTime(), true);
		event.setEventHeader("initiator", "CSP_SDK", true);
		
		event.setEventHeader("csp_version", CoreUtils.getVersionName(), true);
		event.setEventHeader("platform", 
										DeviceUtils.getDeviceOSType() + "|" + DeviceUtils.getDeviceOSVersion(), true);

		//remove invalid headers if any
		
		event.setEventHeaders(removeKeysIfNotInList(event.getEventHeaders(), getValidHeaderKeys()));
		
		
		// Raw events keep their data as it is; only json data is lowercased and filtered.
		if(event.getEventFormat() == EventFormat.json)
		{
			//lowercase the known data keys
			convertEventDataKeysToLower(event);
			
			// The keys are fetched after lowercasing, so both sides use the same lowercase names.
			// A log event, for example, keeps message and stacktrace but loses a key such as
			// userscore.
			ArrayList<String> validDataKeys = getValidDataKeys(eventType);		
			
			event.setEventData(removeKeysIfNotInList(event.getEventData(), validDataKeys));			
		}
	}
}
