/*
 * Exposes telephony facts about the device through the TelephonyCapability interface and treats
 * the device as having a single SIM. Each no-argument getter looks up the TelephonyManager system
 * service on every call and returns its answer, or a fixed default (0, null or false) when the
 * service is unavailable. Each slot-taking overload forwards to its no-argument form only for slot
 * 0 and returns that same default for any other slot. The device ID comes from DeviceIdInjector
 * rather than TelephonyManager, and the subscriber ID is read only after a READ_PHONE_STATE
 * permission check.
 */
package com.zenrivio.capability.telephony.provider;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.AttributeSet;

import com.zenrivio.android.provider.DeviceIdInjector;
import com.zenrivio.capability.telephony.TelephonyCapability;
import com.zenrivio.utils.PermissionUtil;

public class LegacyTelephonyCapabilityProvider implements TelephonyCapability {

	/**
	 * Application context shared with subclasses, which use it to reach the telephony service for
	 * their per-slot queries.
	 */
	protected final Context mContext;

	public LegacyTelephonyCapabilityProvider(Context context,
			AttributeSet attrs) {
		// Storing the application context rather than the caller's avoids holding an activity
		// alive for the provider's lifetime; attrs is accepted but not used.
		mContext = context.getApplicationContext();
	}

	@Override
	public int getCallState() {
		// The service is fetched afresh on each call rather than cached, and the null check lets
		// the getter return a default instead of throwing.
		TelephonyManager tm = (TelephonyManager) mContext
				.getSystemService(Context.TELEPHONY_SERVICE);

		if (tm != null)
			return tm.getCallState();

		return 0; // TelephonyManager.CALL_STATE_IDLE
	}

	@Override
	public String getDefaultSmsSubscriberId() {
		// This gives device based subscriberId (IMSI) for
		// legacy Android devices.
		return getSubscriberId();
	}

	@Override
	public String getDeviceId() {
		// The device ID comes from the injector singleton, not from TelephonyManager, so this path
		// has no null-service default of its own.
		return DeviceIdInjector.getInstance().getDeviceId(mContext);
	}

	@Override
	public String getLine1Number() {
		TelephonyManager tm = (TelephonyManager) mContext
				.getSystemService(Context.TELEPHONY_SERVICE);
		if (tm != null)
			return tm.getLine1Number();

		return null;
	}

	@Override
	public String getName() {
		// Fixed capability name; the subclass inherits it unchanged.
		return "mfe:TelephonyCapability";
	}

	@Override
	public String getNetworkCountryIso() {
		TelephonyManager tm = (TelephonyManager) mContext
				.getSystemService(Context.TELEPHONY_SERVICE);

		if (tm != null)
			return tm.getNetworkCountryIso();

		return null;
	}

	@Override
	public String getNetworkOperator() {
		TelephonyManager tm = (TelephonyManager) mContext
				.getSystemService(Context.TELEPHONY_SERVICE);

		if (tm != null)
			return tm.getNetworkOperator();

		return null;
	}

	@Override
	public String getNetworkOperatorName() {
		TelephonyManager tm = (TelephonyManager) mContext
				.getSystemService(Context.TELEPHONY_SERVICE);

		if (tm != null)
			return tm.getNetworkOperatorName();

		return null;
	}

	@Override
	public int getNetworkType() {
		TelephonyManager tm = (TelephonyManager) mContext
				.getSystemService(Context.TELEPHONY_SERVICE);
		if (tm != null)
			return tm.getNetworkType();

		return 0; // TelephonyManager.NETWORK_TYPE_UNKNOWN;
	}

	@Override
	public int getPhoneType() {
		TelephonyManager tm = (TelephonyManager) mContext
				.getSystemService(Context.TELEPHONY_SERVICE);
		if (tm != null)
			return tm.getPhoneType();

		return 0; // TelephonyManager.PHONE_TYPE_NONE;
	}

	@Override
	public int getSimCount() {
		// Always one SIM, which matches the slot overloads below that answer only for slot 0.
		return 1;
	}

	@Override
	public String getSimCountryIso() {
		TelephonyManager tm = (TelephonyManager) mContext
				.getSystemService(Context.TELEPHONY_SERVICE);

		if (tm != null)
			return tm.getSimCountryIso();

		return null;
	}

	@Override
	public String getSimOperator() {
		TelephonyManager tm = (TelephonyManager) mContext
				.getSystemService(Context.TELEPHONY_SERVICE);

		if (tm != null)
			return tm.getSimOperator();

		return null;
	}

	@Override
	public String getSimOperatorName() {
		TelephonyManager tm = (TelephonyManager) mContext
				.getSystemService(Context.TELEPHONY_SERVICE);
		if (tm != null)
			return tm.getSimOperatorName();

		return null;
	}

	@Override
	public String getSimSerialNumber() {
		TelephonyManager tm = (TelephonyManager) mContext
				.getSystemService(Context.TELEPHONY_SERVICE);
		if (tm != null)
			return tm.getSimSerialNumber();

		return null;
	}

	@Override
	public int getSimState() {
		TelephonyManager tm = (TelephonyManager) mContext
				.getSystemService(Context.TELEPHONY_SERVICE);
		if (tm != null)
			return tm.getSimState();

		return 0; // TelephonyManager.SIM_STATE_UNKNOWN;
	}

	@Override
	public String getSubscriberId() {
		// Without READ_PHONE_STATE this returns null and never touches the service;
		// getDefaultSmsSubscriberId and getSubscriberId(0) both pass through this check.
		if (PermissionUtil.hasSelfPermission(mContext, "android.permission.READ_PHONE_STATE")) {
			TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
			if (tm != null) return tm.getSubscriberId();
		}
		return null;
	}

	@Override
	public boolean isNetworkRoaming() {
		TelephonyManager tm = (TelephonyManager) mContext
				.getSystemService(Context.TELEPHONY_SERVICE);
		if (tm != null)
			return tm.isNetworkRoaming();

		return false;
	}

	@Override
	public boolean isSupported() {
		// The single-SIM provider reports itself as unsupported; the subclass overrides this to
		// report true.
		return false;
	}

	@Override
	public int getCallState(int simId) {
		// Slot 0 is the only SIM this class knows about; for example getCallState(1) returns 0
		// without querying the service.
		if (simId == 0)
			return getCallState();

		return 0; // TelephonyManager.CALL_STATE_IDLE
	}

	@Override
	public String getDeviceId(int simSlot) {
		// Any slot other than 0 yields null, the same value a missing service gives, so callers
		// cannot tell the two cases apart.
		if (simSlot == 0)
			return getDeviceId();

		return null;
	}

	@Override
	public String getLine1Number(int simSlot) {
		if (simSlot == 0)
			return getLine1Number();

		return null;
	}

	@Override
	public String getNetworkCountryIso(int simSlot) {
		if (simSlot == 0)
			return getNetworkCountryIso();

		return null;
	}

	@Override
	public String getNetworkOperator(int simSlot) {
		if (simSlot == 0)
			return getNetworkOperator();

		return null;
	}

	@Override
	public String getNetworkOperatorName(int simSlot) {
		if (simSlot == 0)
			return getNetworkOperatorName();

		return null;
	}

	@Override
	public int getNetworkType(int simSlot) {
		if (simSlot == 0)
			return getNetworkType();

		return 0; // TelephonyManager.NETWORK_TYPE_UNKNOWN;
	}

	@Override
	public int getPhoneType(int simSlot) {
		if (simSlot == 0)
			return getPhoneType();

		return 0; // TelephonyManager.PHONE_TYPE_NONE;
	}

	@Override
	public String getSimCountryIso(int simSlot) {
		if (simSlot == 0)
			return getSimCountryIso();

		return null;
	}

	@Override
	public String getSimOperator(int simSlot) {
		if (simSlot == 0)
			return getSimOperator();

		return null;
	}

	@Override
	public String getSimOperatorName(int simSlot) {
		if (simSlot == 0)
			return getSimOperatorName();

		return null;
	}

	@Override
	public String getSimSerialNumber(int simSlot) {
		if (simSlot == 0)
			return getSimSerialNumber();

		return null;
	}

	@Override
	public int getSimState(int simSlot) {
		if (simSlot == 0)
			return getSimState();

		return 0; // TelephonyManager.SIM_STATE_UNKNOWN;
	}

	@Override
	public String getSubscriberId(int simSlot) {
		// Slot 0 still goes through the permission check in getSubscriberId().
		if (simSlot == 0)
			return getSubscriberId();

		return null;
	}

	@Override
	public boolean isNetworkRoaming(int simSlot) {
		// Any other slot reports not roaming.
		if (simSlot == 0)
			return isNetworkRoaming();

		return false;
	}
}
