/*
 * Acts as a composite telephony capability: it collects child capabilities and a strategy, then
 * answers every telephony query by handing the child list to that strategy. Children and an
 * optional replacement strategy arrive through addItem, called by the inflater; until a usable
 * child has been added, queries return their fallbacks and isSupported is false. Every getter
 * follows the same shape: start from a fallback, and if a strategy is present, return whatever it
 * computes from mCapabilities. Because the class is itself a TelephonyCapability, an instance can
 * be added as a child of another one.
 */
package com.zenrivio.capability.telephony;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.AttributeSet;

import com.zenrivio.android.debug.McLog;
import com.zenrivio.android.inflater.Inflater;
import com.zenrivio.capability.Capability;

import java.util.LinkedList;
import java.util.List;

public class TelephonyCapabilityImpl implements Inflater.Parent<Object>, TelephonyCapability {
	public static final String TAG = "TelephonyCapabilityImpl";
	/**
	 * Kept in addItem order, which is the order the strategy walks. So the earliest-added usable
	 * child is the one whose answers are returned.
	 */
	private final List<Capability> mCapabilities = new LinkedList<Capability>();
	/**
	 * Starts as the default first-usable strategy and is replaced whenever addItem receives a
	 * TelephonyCapabilityStrategy.
	 */
	private TelephonyCapabilityStrategy mStrategy = new DefaultTelephonyCapabilityStrategy();
	
	/**
	 * Both constructors ignore their arguments; all configuration comes later through addItem.
	 */
	public TelephonyCapabilityImpl(Context context){
	}

	public TelephonyCapabilityImpl(Context context, AttributeSet attrs){
	}

	@Override
	public int getCallState() {
		// The fallback applies only when mStrategy is null. With the default strategy and no
		// usable child, the strategy itself returns 0, which is the value of CALL_STATE_IDLE.
		int state = TelephonyManager.CALL_STATE_IDLE;
		if(null != mStrategy){
			state = mStrategy.getCallState(mCapabilities);
		}
		
		return state;
	}
	
    @Override
    public int getCallState(int slotId) {
        int state = TelephonyManager.CALL_STATE_IDLE;
        if (null != mStrategy) {
            state = mStrategy.getCallState(mCapabilities, slotId);
        }

        return state;
    }

	@Override
	public String getDeviceId() {
		// Null unless the strategy finds a usable child that reports an ID.
		String deviceId = null;
		if(null != mStrategy){
			deviceId = mStrategy.getDeviceId(mCapabilities);
		}
		
		return deviceId;
	}
	
	/**
	 * Passes the slot through untouched, so -1 behaves like the slot-less getDeviceId under the
	 * default strategy.
	 */
	@Override
	   public String getDeviceId(int slotId) {
	       String deviceId = null;
	       if(null != mStrategy){
	           deviceId = mStrategy.getDeviceId(mCapabilities, slotId);
	       }
	       
	       return deviceId;
	    }				

	@Override
	public String getLine1Number() {
		String number = null;
		if (mStrategy != null) {
			number = mStrategy.getLine1Number(mCapabilities);
		}

		return number;
	}
	
	@Override
    public String getLine1Number(int slotId) {
        String number = null;
        if (mStrategy != null) {
            number = mStrategy.getLine1Number(mCapabilities, slotId);
        }

        return number;
    }

	@Override
	public String getNetworkCountryIso() {
		String iso = null;
		if (mStrategy != null) {
			iso = mStrategy.getNetworkCountryIso(mCapabilities);
		}

		return iso;
	}

	@Override
	public String getNetworkCountryIso(int slotId) {
		String iso = null;
		if (mStrategy != null) {
			iso = mStrategy.getNetworkCountryIso(mCapabilities, slotId);
		}

		return iso;
	}

	@Override
	public String getNetworkOperator() {
		String operator = null;
		if (mStrategy != null) {
			operator = mStrategy.getNetworkOperator(mCapabilities);
		}

		return operator;
	}

	@Override
	public String getNetworkOperator(int slotId) {
		String operator = null;
		if (mStrategy != null) {
			operator = mStrategy.getNetworkOperator(mCapabilities, slotId);
		}

		return operator;
	}

	@Override
	public String getNetworkOperatorName() {
		String name = null;
		if (mStrategy != null) {
			name = mStrategy.getNetworkOperatorName(mCapabilities);
		}

		return name;
	}

	@Override
	public String getNetworkOperatorName(int slotId) {
		String name = null;
		if (mStrategy != null) {
			name = mStrategy.getNetworkOperatorName(mCapabilities, slotId);
		}

		return name;
	}

	@Override
	public int getNetworkType() {
		// NETWORK_TYPE_UNKNOWN is 0, so this fallback matches what the default strategy returns
		// when it has no usable child.
		int type = TelephonyManager.NETWORK_TYPE_UNKNOWN;
		if (mStrategy != null) {
			type = mStrategy.getNetworkType(mCapabilities);
		}

		return type;
	}
	
    @Override
    public int getNetworkType(int slotId) {
        int type = TelephonyManager.NETWORK_TYPE_UNKNOWN;
        if (mStrategy != null) {
            type = mStrategy.getNetworkType(mCapabilities, slotId);
        }

        return type;
    }

	@Override
	public int getPhoneType() {
		// PHONE_TYPE_NONE is 0, consistent with the default strategy's own fallback.
		int type = TelephonyManager.PHONE_TYPE_NONE;
		if (mStrategy != null) {
			type = mStrategy.getPhoneType(mCapabilities);
		}

		return type;
	}
	
    @Override
    public int getPhoneType(int slotId) {
        int type = TelephonyManager.PHONE_TYPE_NONE;
        if (mStrategy != null) {
            type = mStrategy.getPhoneType(mCapabilities, slotId);
        }

        return type;
    }

	@Override
	public String getSimCountryIso() {
		String iso = null;
		if (mStrategy != null) {
			iso = mStrategy.getSimCountryIso(mCapabilities);
		}

		return iso;
	}

	@Override
	public String getSimCountryIso(int slotId) {
		String iso = null;
		if (mStrategy != null) {
			iso = mStrategy.getSimCountryIso(mCapabilities, slotId);
		}

		return iso;
	}

	@Override
	public String getSimOperator() {
		String operator = null;
		if (mStrategy != null) {
			operator = mStrategy.getSimOperator(mCapabilities);
		}
		return operator;
	}

	@Override
	public String getSimOperator(int slotId) {
		String operator = null;
		if (mStrategy != null) {
			operator = mStrategy.getSimOperator(mCapabilities, slotId);
		}
		return operator;
	}

	@Override
	public String getSimOperatorName() {
		String name = null;
		if (mStrategy != null) {
			name = mStrategy.getSimOperatorName(mCapabilities);
		}

		return name;
	}

	@Override
	public String getSimOperatorName(int slotId) {
		String name = null;
		if (mStrategy != null) {
			name = mStrategy.getSimOperatorName(mCapabilities, slotId);
		}

		return name;
	}

	@Override
	public String getSimSerialNumber() {
		String SerialNumber = null;
		if (mStrategy != null) {
			SerialNumber = mStrategy.getSimSerialNumber(mCapabilities);
		}
		return SerialNumber;
	}

	@Override
	public String getSimSerialNumber(int slotId) {
		String SerialNumber = null;
		if (mStrategy != null) {
			SerialNumber = mStrategy.getSimSerialNumber(mCapabilities, slotId);
		}
		return SerialNumber;
	}

	@Override
	public int getSimState() {
		// SIM_STATE_UNKNOWN is 0, consistent with the default strategy's own fallback.
		int state = TelephonyManager.SIM_STATE_UNKNOWN;
		if (mStrategy != null) {
			state = mStrategy.getSimState(mCapabilities);
		}

		return state;
	}

	@Override
	public int getSimState(int slotId) {
		int state = TelephonyManager.SIM_STATE_UNKNOWN;
		if (mStrategy != null) {
			state = mStrategy.getSimState(mCapabilities, slotId);
		}

		return state;
	}

	@Override
	public String getSubscriberId() {
		String subId = null;
		if (mStrategy != null) {
			subId = mStrategy.getSubscriberId(mCapabilities);
		}
		return subId;
	}

	@Override
	public String getSubscriberId(int slotId) {
		String subId = null;
		if (mStrategy != null) {
			subId = mStrategy.getSubscriberId(mCapabilities, slotId);
		}
		return subId;
	}

	@Override
	public boolean isNetworkRoaming() {
		// False is returned both for "not roaming" and for "no strategy or no usable child".
		boolean roaming = false;
		if (mStrategy != null) {
			roaming = mStrategy.isNetworkRoaming(mCapabilities);
		}

		return roaming;
	}
	
    @Override
    public boolean isNetworkRoaming(int slotId) {
        boolean roaming = false;
        if (mStrategy != null) {
            roaming = mStrategy.isNetworkRoaming(mCapabilities, slotId);
        }

        return roaming;
    }

	@Override
	public String getName() {
		// A fixed name, identical for every instance regardless of its children.
		return "mfe:TelephonyCapability";
	}

	@Override
	public boolean isSupported() {
		// Stays false until a child that is a supported TelephonyCapability has been added.
		boolean supported = false;
		if(null != mStrategy){
			supported = mStrategy.isSupported(mCapabilities);
		}
		return supported;
	}

	/**
	 * Needs no post-inflation work, because children and the strategy are applied as each item is
	 * added.
	 */
	@Override
	public void onFinishInflate() {

	}

	/**
	 * Checks the capability type first, so an object implementing both interfaces becomes a child,
	 * not the strategy. Each strategy received replaces the previous one, so the last one added
	 * wins. Anything else is logged as a warning and dropped.
	 */
	@Override
	public void addItem(Object obj) {
		if(obj instanceof TelephonyCapability){
			mCapabilities.add((Capability)obj);
			McLog.INSTANCE.d(TAG, "addItem() " + obj);
		} else if (obj instanceof TelephonyCapabilityStrategy){
			mStrategy = (TelephonyCapabilityStrategy)obj;
			McLog.INSTANCE.d(TAG, "addItem() " + obj);
		} else {
			McLog.INSTANCE.w(TAG, "addItem() doens't support " + obj);
		}
	}

	@Override
	public String getDefaultSmsSubscriberId() {
		String subId = null;
		if(null != mStrategy){
			subId = mStrategy.getDefaultSmsSubscriberId(mCapabilities);
		}
		return subId;
	}

	/**
	 * Zero only when mStrategy is null; otherwise the strategy's count is returned, which is also
	 * 0 with the default strategy and no usable child.
	 */
	@Override
	public int getSimCount() {
		int count = 0;
		if(null != mStrategy){
			count = mStrategy.getSimCount(mCapabilities);
		}
		
		return count;
	}
}
