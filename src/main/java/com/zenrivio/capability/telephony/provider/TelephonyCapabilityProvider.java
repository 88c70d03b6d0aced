/*
 * Adds per-slot telephony queries for devices with more than one SIM by calling int-argument
 * TelephonyManager and SubscriptionManager methods through reflection. Most slot methods first
 * turn the slot index into a subscription ID with getSubId, then invoke the named TelephonyManager
 * method with it. Any exception from the lookup, the invocation or the cast falls back to the
 * parent's slot-0-only answer. getSimState passes the slot index straight through, getPhoneType
 * ignores the slot, and getDeviceId just defers to the parent; isSupported reports true.
 */
package com.zenrivio.capability.telephony.provider;

import android.content.Context;
import android.telephony.SmsManager;
import android.util.AttributeSet;

import com.zenrivio.android.debug.McLog;
import com.zenrivio.utils.ReflectUtils;

import java.lang.reflect.InvocationTargetException;

public class TelephonyCapabilityProvider extends
		LegacyTelephonyCapabilityProvider {

	private static final String TAG = "TelephonyCapabilityProvider";
	
	/**
	 * Set to true in the constructor and never changed; read only by isSupported.
	 */
	private final boolean mIsSupported;
	
	public TelephonyCapabilityProvider(Context context, AttributeSet attrs) {
		super(context, attrs);
		mIsSupported = true;
	}

	/**
	 * Asks ReflectUtils to invoke getSubId(int) on SubscriptionManager and keeps the first element
	 * of the returned array; a null or empty array throws here, which every caller catches and
	 * turns into a fallback.
	 */
	private static final int getSubId(int simId) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
		int[] ret = (int[]) ReflectUtils.invokeMethod("android.telephony.SubscriptionManager", "getSubId", 
				new Class[] { int.class }, new Object[] { simId });
		return ret[0];
	}
	
	@Override
	public int getCallState(int simId) {
    	try {
    		// The result is unboxed to int inside the try, so a null return also lands in the
    		// catch and falls back to the parent.
    		return (Integer)ReflectUtils.invokeMethod(mContext.getSystemService(Context.TELEPHONY_SERVICE),
    				"getCallState", 
    				new Class[] { int.class },
    				getSubId(simId));
    	} catch (Exception e) {
    		// fall back
    		return super.getCallState(simId);
    	}
	}

	@Override
	public String getDefaultSmsSubscriberId() {
		try {
			// Two reflective steps: the default SMS subscription ID from SmsManager, then
			// getSubscriberId(int) on TelephonyManager with that ID.
			int subscriptionId = (Integer) ReflectUtils.invokeDeclaredMethod(SmsManager.class,
					"getDefaultSmsSubscriptionId", null);
			return (String) ReflectUtils.invokeMethod(mContext.getSystemService(Context.TELEPHONY_SERVICE),
					"getSubscriberId",
					new Class[] { int.class },
					subscriptionId);
		} catch (Exception e) {
			// The failure is logged before falling back to the parent's permission-checked
			// getSubscriberId().
			McLog.INSTANCE.e(TAG, e, "getSubscriberId");
			return getSubscriberId();
		}
	}

	@Override
	public String getDeviceId(int simSlot) {
		// Deliberately keeps the parent's behaviour: the device ID for slot 0, null for every
		// other slot.
		return super.getDeviceId(simSlot);
	}

	@Override
	public String getLine1Number(int simSlot) {
    	try {
    		// Each per-slot query names its own reflective target, such as
    		// getLine1NumberForSubscriber here; all of them receive the subscription ID from
    		// getSubId, not the raw slot index.
    		return (String)ReflectUtils.invokeMethod(mContext.getSystemService(Context.TELEPHONY_SERVICE),
    				"getLine1NumberForSubscriber", 
    				new Class[] { int.class },
    				getSubId(simSlot));
    	} catch (Exception e) {
    		// fall back
    		return super.getLine1Number(simSlot);
    	}
	}

	@Override
	public String getNetworkCountryIso(int simSlot) {
    	try {
    		return (String)ReflectUtils.invokeMethod(mContext.getSystemService(Context.TELEPHONY_SERVICE),
    				"getNetworkCountryIsoForSubscription", 
    				new Class[] { int.class },
    				getSubId(simSlot));
    	} catch (Exception e) {
    		// fall back
    		return super.getNetworkCountryIso(simSlot);
    	}
	}

	@Override
	public String getNetworkOperator(int simSlot) {
    	try {
    		// getNetworkOperatorForPhone is also handed the subscription ID from getSubId.
    		return (String)ReflectUtils.invokeMethod(mContext.getSystemService(Context.TELEPHONY_SERVICE),
    				"getNetworkOperatorForPhone", 
    				new Class[] { int.class },
    				getSubId(simSlot));
    	} catch (Exception e) {
    		// fall back
    		return super.getNetworkOperator(simSlot);
    	}
	}

	@Override
	public String getNetworkOperatorName(int simSlot) {
    	try {
    		return (String)ReflectUtils.invokeMethod(mContext.getSystemService(Context.TELEPHONY_SERVICE),
    				"getNetworkOperatorName", 
    				new Class[] { int.class },
    				getSubId(simSlot));
    	} catch (Exception e) {
    		// fall back
    		return super.getNetworkOperatorName(simSlot);
    	}
	}

	@Override
	public int getNetworkType(int simSlot) {
    	try {
    		return (Integer)ReflectUtils.invokeMethod(mContext.getSystemService(Context.TELEPHONY_SERVICE),
    				"getNetworkType", 
    				new Class[] { int.class },
    				getSubId(simSlot));
    	} catch (Exception e) {
    		// fall back
    		return super.getNetworkType(simSlot);
    	}
	}

	@Override
	public int getPhoneType(int simSlot) {
		// The slot is ignored, so every slot reports the device-wide phone type from the
		// no-argument getter.
		return getPhoneType();
	}

	@Override
	public int getSimCount() {
    	try {
    		// Called with no arguments; on any failure the parent reports 1.
    		return (Integer)ReflectUtils.invokeMethod(mContext.getSystemService(Context.TELEPHONY_SERVICE),
    				"getSimCount", 
    				null);
    	} catch (Exception e) {
    		// fall back
    		return super.getSimCount();
    	}
	}

	@Override
	public String getSimCountryIso(int simSlot) {
    	try {
    		return (String)ReflectUtils.invokeMethod(mContext.getSystemService(Context.TELEPHONY_SERVICE),
    				"getSimCountryIso", 
    				new Class[] { int.class },
    				getSubId(simSlot));
    	} catch (Exception e) {
    		// fall back
    		return super.getSimCountryIso(simSlot);
    	}
	}

	@Override
	public String getSimOperator(int simSlot) {
    	try {
    		return (String)ReflectUtils.invokeMethod(mContext.getSystemService(Context.TELEPHONY_SERVICE),
    				"getSimOperator", 
    				new Class[] { int.class },
    				getSubId(simSlot));
    	} catch (Exception e) {
    		// fall back
    		return super.getSimOperator(simSlot);
    	}

	}

	@Override
	public String getSimOperatorName(int simSlot) {
    	try {
    		return (String)ReflectUtils.invokeMethod(mContext.getSystemService(Context.TELEPHONY_SERVICE),
    				"getSimOperatorNameForSubscription", 
    				new Class[] { int.class },
    				getSubId(simSlot));
    	} catch (Exception e) {
    		// fall back
    		return super.getSimOperatorName(simSlot);
    	}
	}

	@Override
	public String getSimSerialNumber(int simSlot) {
    	try {
    		return (String)ReflectUtils.invokeMethod(mContext.getSystemService(Context.TELEPHONY_SERVICE),
    				"getSimSerialNumber", 
    				new Class[] { int.class },
    				getSubId(simSlot));
    	} catch (Exception e) {
    		// fall back
    		return super.getSimSerialNumber(simSlot);
    	}
	}

	@Override
	public int getSimState(int simSlot) {
    	try {
    		// Unlike the other queries, the raw slot index is passed rather than a subscription
    		// ID.
    		return (Integer)ReflectUtils.invokeMethod(mContext.getSystemService(Context.TELEPHONY_SERVICE),
    				"getSimState", 
    				new Class[] { int.class },
    				simSlot);
    	} catch (Exception e) {
    		// fall back
    		return super.getSimState(simSlot);
    	}
	}

	@Override
	public String getSubscriberId(int simSlot) {
    	try {
    		return (String)ReflectUtils.invokeMethod(mContext.getSystemService(Context.TELEPHONY_SERVICE),
    				"getSubscriberId", 
    				new Class[] { int.class },
    				getSubId(simSlot));
    	} catch (Exception e) {
			// Logged before falling back; for slot 0 the fallback still needs READ_PHONE_STATE,
			// and other slots get null.
			McLog.INSTANCE.e(TAG, e, "getSubscriberId");
    		// fall back
    		return super.getSubscriberId(simSlot);
    	}
	}

	@Override
	public boolean isNetworkRoaming(int simSlot) {
    	try {
    		// Boolean unboxing happens inside the try, so a null result also falls back.
    		return (Boolean)ReflectUtils.invokeMethod(mContext.getSystemService(Context.TELEPHONY_SERVICE),
    				"isNetworkRoaming", 
    				new Class[] { int.class },
    				getSubId(simSlot));
    	} catch (Exception e) {
    		// fall back
    		return super.isNetworkRoaming(simSlot);
    	}
	}

	@Override
	public boolean isSupported() {
		// Always true for this class, in contrast to the parent's false.
		return mIsSupported;
	}
}
