/*
 * Fifteen queries come in pairs, one without a slot and one taking a SIM slot id; only
 * getDefaultSmsSubscriberId and getSimCount have no slot form.
 */
package com.zenrivio.capability.telephony;

import com.zenrivio.capability.Capability;

/**
 * The phone and SIM state of the device ("mfe:TelephonyCapability"), per SIM slot where a slot is
 * given.
 */
public interface TelephonyCapability extends Capability {
    int getCallState();
    /**
     * Each slot overload takes the SIM slot id as its only argument and returns the same type as
     * its no-slot form.
     */
    int getCallState(int slotId);
    String getDeviceId();
    String getDeviceId(int slotId);
    String getLine1Number();
    String getLine1Number(int slotId);
    String getNetworkCountryIso();
    String getNetworkCountryIso(int slotId);
    String getNetworkOperator();
    String getNetworkOperator(int slotId);
    String getNetworkOperatorName();
    String getNetworkOperatorName(int slotId);
    int getNetworkType();
    int getNetworkType(int slotId);
    int getPhoneType();
    int getPhoneType(int slotId);
    String getSimCountryIso();
    String getSimCountryIso(int slotId);
    String getSimOperator();
    String getSimOperator(int slotId);
    String getSimOperatorName();
    String getSimOperatorName(int slotId);
    String getSimSerialNumber();
    String getSimSerialNumber(int slotId);
    int getSimState();
    int getSimState(int slotId);
    String getSubscriberId();
    String getSubscriberId(int slotId);
    boolean isNetworkRoaming();
    boolean isNetworkRoaming(int slotId);
    String getDefaultSmsSubscriberId();
    /**
     * Like getDefaultSmsSubscriberId, it takes no slot and answers for the device as a whole.
     */
    int getSimCount();
}
