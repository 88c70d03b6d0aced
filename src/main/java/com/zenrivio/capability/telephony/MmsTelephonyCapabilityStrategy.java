/*
 * Works out the subscriber id (IMSI) that MMS code reports. Raw values come from the first
 * supported TelephonyCapability in the given collection and are then repaired. getSubscriberId
 * passes the raw id through resolveSubscriberId, which may swap in a CDMA-based value or "0", and
 * then through fixShortImsi, which pads a short id with part of the SIM serial. fixShortImsi
 * shares state through StorageSettings: once an id of normal length has been seen, later short ids
 * come back empty. getDefaultSubscriberId picks its route by SDK level before reaching
 * getSubscriberId or a provider.
 */
package com.zenrivio.capability.telephony;

import android.content.Context;
import android.os.Build;
import android.telephony.SmsManager;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.zenrivio.android.debug.Logger;
import com.zenrivio.capability.Capability;
import com.zenrivio.capability.telephony.provider.TelephonyCapabilityProvider;
import com.zenrivio.utils.ReflectionUtils;
import com.zenrivio.wsstorage.StorageSettings;

import java.lang.reflect.Method;
import java.util.Collection;

public class MmsTelephonyCapabilityStrategy extends TelephonyStrategy {
    /**
     * Held for fixShortImsi, which needs it to reach StorageSettings. The one-argument constructor
     * sets it without passing anything to the TelephonyStrategy constructor.
     */
    private Context context = null;
    
	public MmsTelephonyCapabilityStrategy(Context context) {
		this.context = context;
	}

	public MmsTelephonyCapabilityStrategy(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	private static String getCdmaHomeOperator() {
		String cdmaHomeOperator = "";
		try {
			// android.os.SystemProperties is not public API, so get(String) is looked up by
			// reflection; because the method is static, the receiver passed to invoke is ignored.
			// Any failure is logged and leaves the result as "", so callers get an empty string
			// rather than an exception.
			Class<?> clazz = Class.forName("android.os.SystemProperties");
	        Method method = clazz.getMethod("get", new Class[]{String.class});
	        final String[] str = new String[]{"ro.cdma.home.operator.numeric"};
	        cdmaHomeOperator = (String) method.invoke(clazz, new Object[]{str[0]});
		} catch (NoSuchMethodError e) {
        	Logger.debug("MmsTelephonyCapabilityStrategy", "Exception reflecting on setMode method. " + e.getMessage());
		} catch (Exception ex) {
        	Logger.debug("MmsTelephonyCapabilityStrategy", "Exception attempting to get ro.cdma.home.operator.numeric : " + ex.getMessage());
		}
		return cdmaHomeOperator;
	}
	
	private static String resolveSubscriberId(int simState, int phoneType, String line1Num, 
			String subsid, Collection<Capability> capabilities, int simId) {
		String resolved;
		if(phoneType == 1)
		{
			// The id is worked on further only when phoneType is 1 and simState is 2. For
			// phoneType 1 in any other state the result is "0", which getSubscriberId returns at
			// once. For every other phone type the raw id passes through untouched.
			if(simState == 2 && subsid != null)
			{
				resolved = subsid.trim();
				if (Logger.isLoggable("MmsTelephonyCapabilityStrategy", 3)) {
					Logger.debug("MmsTelephonyCapabilityStrategy", "line1Num - " + line1Num);
				}
				
				// Without a subscriber id, the CDMA home operator followed by the line number is used
				if (resolved.length() == 0) {
					// getCdmaHomeOperator yields "" on failure, so a blank trimmed id can become
					// just line1Num. It stays "" when line1Num is null.
					resolved = getCdmaHomeOperator();
					if(resolved != null && line1Num != null) {
						resolved = resolved + line1Num;	
					}
				}
				
				if (Logger.isLoggable("MmsTelephonyCapabilityStrategy", 3)) {
					Logger.debug("MmsTelephonyCapabilityStrategy", "Special case Sim state is absent but IMSI is available IMSI - " + resolved);
				}
			}
			else
			{
				resolved ="0";
			}
		}
		else
		{
			resolved = subsid;
		}
			
		return resolved;
	}
	
	
	private static String fixShortImsi(Context context, String subsid, 
			Collection<Capability> capabilities, int simId) {
		// A short IMSI is extended with part of the SIM serial number
		if (subsid != null) {
			StorageSettings storage = 
				StorageSettings.getInstance(context);
			// Ids of 6 to 12 characters count as short. An id of 5 or fewer or 13 or more
			// characters goes to the else branch and marks a normal IMSI as seen, after which
			// every later short id becomes "".
			if (subsid.length() > 5  && subsid.length() < 13) {
				if (!storage.hasSeenNormalImsi()) {
					String simSerialSuffix = getSimSerialSuffix(capabilities, simId);
					if (simSerialSuffix != null) {
						// Example: a 10-character id plus a 7-character suffix gives 17
						// characters, which is cut to the first 15. A 6-character id plus a
						// 6-character suffix stays at 12.
						subsid = subsid + simSerialSuffix;
						if (subsid.length() > 15) {
							subsid = subsid.substring(0, 15);
						}
						if (Logger.isLoggable("MmsTelephonyCapabilityStrategy", 3)) {
							Logger.debug("MmsTelephonyCapabilityStrategy", "Short IMSI found. IMSI with SIM Serial Number - " + subsid);
						}
					} else {
						Logger.debug("MmsTelephonyCapabilityStrategy", "Serial number cannot be obtained. Return IMSI as empty");
						subsid = "";
					}	
				} else {
					Logger.debug("MmsTelephonyCapabilityStrategy", "Short IMSI found but WS has seen a normal IMSI earlier!. Return IMSI as empty");
					subsid = "";
				}

			} else {
				// flip the flag - Now WS has seen one proper IMSI
				StorageSettings.getInstance(context).setNormalImsiSeen();
			}
		}
		return subsid;
	}

	private static boolean isTelephonyCapability(Capability capability) {
		return (capability instanceof TelephonyCapability && capability.isSupported());
	}

	private static String getSimSerialSuffix(Collection<Capability> capabilities, int simId) {
		String simSerial = getSimSerial(capabilities, simId);
		if (Logger.isLoggable("MmsTelephonyCapabilityStrategy", 3)) {
			Logger.debug("MmsTelephonyCapabilityStrategy", "Serial number found - " + simSerial);
		}
		// A serial shorter than 19 characters gives null, which makes fixShortImsi blank the id.
		// For a 20-character serial, substring(12, 19) keeps characters 12 to 18, seven in all,
		// and drops the last one.
		if (simSerial != null &&  simSerial.length() >= 19) {
			simSerial = simSerial.substring(12, simSerial.length()-1);
			if (Logger.isLoggable("MmsTelephonyCapabilityStrategy", 3)) {
				Logger.debug("MmsTelephonyCapabilityStrategy", "SIM Serial number part - " + simSerial);
			}
		} else {
			simSerial = null;
		}
		//else return null
		return simSerial;
	}

	private static String getSimSerial(Collection<Capability> capabilities, int simId) {
		String simSerial = null;
        // Only the first supported TelephonyCapability is asked; a simId of -1 selects the
        // overloads without a SIM argument. An empty serial is turned into null so callers test
        // just one case.
        for (Capability capability : capabilities) {
            if (isTelephonyCapability(capability)) {
            	if(-1 == simId){
            		simSerial = ((TelephonyCapability) capability).getSimSerialNumber();
            	}else{
            		simSerial = ((TelephonyCapability) capability).getSimSerialNumber(simId);	
            	}
                break;
            }   
        }
		if(TextUtils.isEmpty(simSerial))
			simSerial = null;
		if (Logger.isLoggable("MmsTelephonyCapabilityStrategy", 3)) {
			Logger.debug("MmsTelephonyCapabilityStrategy", "SIM Serial - " + simSerial);
		}
		//else return null
		return simSerial;
	}

	
	/**
	 * Returns the subscriber id of the given SIM, or of the default one when simId is -1.
	 * Returns null when no capabilities are given.
	 */
	@Override
	public String getSubscriberId(Collection<Capability> capabilities, int simId) {
		if (capabilities == null || capabilities.size() == 0)
		{
			return null;
		}
		
		String subsid = "";
        // Uses the same selection rule as getSimSerial: the first supported TelephonyCapability
        // answers and later ones are ignored. If none qualifies, subsid stays "".
        for (Capability capability : capabilities) {
            if (isTelephonyCapability(capability)) {
            	if(-1 == simId){
            		subsid = ((TelephonyCapability) capability).getSubscriberId();
            	}else{
            		subsid = ((TelephonyCapability) capability).getSubscriberId(simId);	
            	}
                break;
            }   
        }
        

        // Resolution and the short-id repair run only on a non-empty raw id. A null raw id skips
        // them and ends up as "" below.
        if (!TextUtils.isEmpty(subsid)) {
        	int simState = getDefaultSubscriberIdSimState(capabilities, simId); 
        	subsid = resolveSubscriberId(simState,
						 getDefaultSubscriberIdPhoneType(capabilities, simId),
						 getDefaultSubscriberIdUuid(capabilities, simId), 
						 subsid, capabilities, simId);

        	// "0" is returned before fixShortImsi. Its length of 1 would otherwise send it to the
        	// branch that marks a normal IMSI as seen.
        	if ("0".equals(subsid))
        	{
        		return subsid;
        	}
        	subsid = fixShortImsi(context, subsid, capabilities, simId);
        	
        }

		if (subsid == null) {
			subsid = "";
		}
		
		return subsid;
	}

	
	/**
	 * Returns the subscriber id of the default SMS subscription.
	 * Returns an empty string when it can't be obtained.
	 */
	 @Override
	 public String getDefaultSubscriberId(Collection<Capability> capabilities) {
		 
		if (capabilities == null || capabilities.size() == 0)
		{
			return "";
		}

		// SDK 21 and below use the legacy lookup, and 26 and above ask the first
		// TelephonyCapabilityProvider. Only SDK 22 to 25 reach the reflective path below.
		if (Build.VERSION.SDK_INT <= 21) {
			return getDefaultSubscriberIdLegacy(capabilities);
		}

		if (Build.VERSION.SDK_INT >= 26) {
			for (Capability capability : capabilities) {
				// The first TelephonyCapabilityProvider in the collection answers without an
				// isSupported check; with none present the result is "".
				if (capability instanceof TelephonyCapabilityProvider) {
					return (((TelephonyCapability) capability).getDefaultSubscriberId());
				}
			}
			return "";
		}

		// The default SMS subscription id is mapped by reflection to a SIM slot, which becomes
		// simId in getSubscriberId. Any failure, including a null slot failing to unbox into the
		// int parameter, is caught, logged, and falls through to "".
		try {
			// Getting The default sms subscription Id
			int subId = (Integer) ReflectionUtils.invokeStatic(SmsManager.class,
					"getDefaultSmsSubscriptionId", null, new Object[] {});
			// Converting the subscription id to a SIM slot id, which is passed to
			// getSubscriberId(Collection<Capability> capabilities, simId)
			Integer simid = (Integer) ReflectionUtils.invokeStaticByClassName(
					"android.telephony.SubscriptionManager", "getSlotId",
					new Class[] { int.class }, new Object[] { subId });

			return getSubscriberId(capabilities, simid);
		} catch (Exception e) {
			Logger.error("MmsTelephonyCapabilityStrategy", "getDefaultSmsSubscriptionId",  e);
		}

		 // if execution reach here then the API is < android O.
		 return "";
	 }
}
