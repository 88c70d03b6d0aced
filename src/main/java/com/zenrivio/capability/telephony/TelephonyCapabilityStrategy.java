/*
 * TelephonyCapability's queries are mirrored here with the providers collection as first argument;
 * the caller passes that collection on each call, so the strategy answers from whichever set of
 * providers it is given.
 */
package com.zenrivio.capability.telephony;

import com.zenrivio.capability.Capability;
import java.util.Collection;

/**
 * How the telephony capability answers its queries from the capability providers it holds.
 */
public interface TelephonyCapabilityStrategy {
    /**
     * The no-slot queries come first, each returning the same type as its TelephonyCapability
     * counterpart.
     */
    int getCallState(Collection<Capability> providers);

    String getDeviceId(Collection<Capability> providers);

    String getLine1Number(Collection<Capability> providers);

    String getNetworkCountryIso(Collection<Capability> providers);

    String getNetworkOperator(Collection<Capability> providers);

    String getNetworkOperatorName(Collection<Capability> providers);

    int getNetworkType(Collection<Capability> providers);

    int getPhoneType(Collection<Capability> providers);

    String getSimCountryIso(Collection<Capability> providers);

    String getSimOperator(Collection<Capability> providers);

    String getSimOperatorName(Collection<Capability> providers);

    String getSimSerialNumber(Collection<Capability> providers);

    int getSimState(Collection<Capability> providers);

    String getSubscriberId(Collection<Capability> providers);

    boolean isNetworkRoaming(Collection<Capability> providers);

    /**
     * The slot forms follow in the same order as the no-slot ones above, with the SIM slot as the
     * second argument after the providers.
     */
    int getCallState(Collection<Capability> providers, int slot);

    String getDeviceId(Collection<Capability> providers, int slot);

    String getLine1Number(Collection<Capability> providers, int slot);

    String getNetworkCountryIso(Collection<Capability> providers, int slot);

    String getNetworkOperator(Collection<Capability> providers, int slot);

    String getNetworkOperatorName(Collection<Capability> providers, int slot);

    int getNetworkType(Collection<Capability> providers, int slot);

    int getPhoneType(Collection<Capability> providers, int slot);

    String getSimCountryIso(Collection<Capability> providers, int slot);

    String getSimOperator(Collection<Capability> providers, int slot);

    String getSimOperatorName(Collection<Capability> providers, int slot);

    String getSimSerialNumber(Collection<Capability> providers, int slot);

    int getSimState(Collection<Capability> providers, int slot);

    String getSubscriberId(Collection<Capability> providers, int slot);

    boolean isNetworkRoaming(Collection<Capability> providers, int slot);

    /**
     * These two queries have no slot form, matching the two unpaired methods of
     * TelephonyCapability.
     */
    String getDefaultSmsSubscriberId(Collection<Capability> providers);

    int getSimCount(Collection<Capability> providers);

    /**
     * Unlike the capability's own isSupported, it takes the collection, so support is judged from
     * the providers passed in.
     */
    boolean isSupported(Collection<Capability> providers);
}
