/*
 * Answers telephony queries for a group of capability providers by asking a single one of them.
 * Each query walks the collection in iteration order and skips entries that are not a
 * TelephonyCapability or report themselves unsupported. It stops at the first usable entry and
 * returns that entry's answer unchanged. Overloads without a slot forward with the sentinel slot,
 * which makes the provider's slot-less method run instead of its per-slot one. When the collection
 * is null, empty or has no usable entry, the result is 0, null or false, and isSupported reports
 * whether any usable entry exists.
 */
package com.zenrivio.capability.telephony;

import android.content.Context;
import android.util.AttributeSet;

import com.zenrivio.capability.Capability;

import java.util.Collection;

/**
 * Holds no per-instance state, so one instance can serve any number of provider collections.
 */
public class DefaultTelephonyCapabilityStrategy implements TelephonyCapabilityStrategy {
	public static final String TAG = "DefaultTelephonyCapabilityStragety";
	/**
	 * Sentinel for "no slot requested": when a slot-aware method sees it, it calls the provider's
	 * slot-less variant. Passing -1 explicitly therefore behaves exactly like calling the overload
	 * without a slot.
	 */
	private static final int DEFAULT_SLOT = -1;

	/**
	 * Both constructors ignore their arguments; nothing needs configuring.
	 */
	public DefaultTelephonyCapabilityStrategy(){}
	
	public DefaultTelephonyCapabilityStrategy(Context context, AttributeSet attrs){}
	
	/**
	 * Each slot-less overload forwards with DEFAULT_SLOT. For example, getCallState(p) runs
	 * getCallState(p, -1), which ends in impl.getCallState() on the first usable provider.
	 */
	@Override
	public int getCallState(Collection<Capability> providers) {
		return getCallState(providers, DEFAULT_SLOT);
	}

	@Override
	public String getDeviceId(Collection<Capability> providers) {
		return getDeviceId(providers, DEFAULT_SLOT);
	}

	@Override
	public String getLine1Number(Collection<Capability> providers) {
		return getLine1Number(providers, DEFAULT_SLOT);
	}

	@Override
	public String getNetworkCountryIso(Collection<Capability> providers) {
		return getNetworkCountryIso(providers, DEFAULT_SLOT);
	}

	@Override
	public String getNetworkOperator(Collection<Capability> providers) {
		return getNetworkOperator(providers, DEFAULT_SLOT);
	}

	@Override
	public String getNetworkOperatorName(Collection<Capability> providers) {
		return getNetworkOperatorName(providers, DEFAULT_SLOT);
	}

	@Override
	public int getNetworkType(Collection<Capability> providers) {
		return getNetworkType(providers, DEFAULT_SLOT);
	}

	@Override
	public int getPhoneType(Collection<Capability> providers) {
		return getPhoneType(providers, DEFAULT_SLOT);
	}

	@Override
	public String getSimCountryIso(Collection<Capability> providers) {
		return getSimCountryIso(providers, DEFAULT_SLOT);
	}

	@Override
	public String getSimOperator(Collection<Capability> providers) {
		return getSimOperator(providers, DEFAULT_SLOT);
	}

	@Override
	public String getSimOperatorName(Collection<Capability> providers) {
		return getSimOperatorName(providers, DEFAULT_SLOT);
	}

	@Override
	public String getSimSerialNumber(Collection<Capability> providers) {
		return getSimSerialNumber(providers, DEFAULT_SLOT);
	}

	@Override
	public int getSimState(Collection<Capability> providers) {
		return getSimState(providers, DEFAULT_SLOT);
	}

	@Override
	public String getSubscriberId(Collection<Capability> providers) {
		return getSubscriberId(providers, DEFAULT_SLOT);
	}

	@Override
	public boolean isNetworkRoaming(Collection<Capability> providers) {
		return isNetworkRoaming(providers, DEFAULT_SLOT);
	}

	/**
	 * Picks the first usable provider in iteration order. For example, with [a non-telephony
	 * capability, an unsupported telephony one, a supported telephony one], only the third is
	 * asked.
	 */
	@Override
	public int getCallState(Collection<Capability> providers, int slot) {
		// Stays 0 when providers is null or empty, or when no entry passes isProviderUsable.
		int state = 0;
        if (providers != null && providers.size() != 0) {
            for (Capability provider : providers) {
                // Skipping here is what makes the cast on the next line unable to fail, because
                // isProviderUsable has already checked the type.
                if (!isProviderUsable(provider)) {
                    continue;
                }
                TelephonyCapability impl = (TelephonyCapability) provider;
				// A slot of -1 selects the slot-less call; any other value, negative or out of
				// range included, is passed to the provider as is.
				state = (DEFAULT_SLOT == slot) ?
				        impl.getCallState() : impl.getCallState(slot);
                // Only the first usable provider is consulted. If it answers 0 or null, later
                // providers are not tried.
                break;
            }
        }

        return state;	
	}

	/**
	 * Same first-usable rule as getCallState; yields null when nothing is usable.
	 */
	@Override
	public String getDeviceId(Collection<Capability> providers, int slot) {
		String deviceId = null;
        if (providers != null && providers.size() != 0) {
            for (Capability provider : providers) {
                if (!isProviderUsable(provider)) {
                    continue;
                }
                TelephonyCapability impl = (TelephonyCapability) provider;
				deviceId = (DEFAULT_SLOT == slot) ?
				        impl.getDeviceId() : impl.getDeviceId(slot);
                break;
            }
        }

        return deviceId;
	}

	/**
	 * Same first-usable rule; null when nothing is usable or the chosen provider has no number.
	 */
	@Override
	public String getLine1Number(Collection<Capability> providers, int slot) {
		String line1Number = null;
        if (providers != null && providers.size() != 0) {
            for (Capability provider : providers) {
                if (!isProviderUsable(provider)) {
                    continue;
                }
                TelephonyCapability impl = (TelephonyCapability) provider;
                line1Number = (DEFAULT_SLOT == slot) ?
                        impl.getLine1Number() : impl.getLine1Number(slot);
                break;
            }
        }

        return line1Number;	
	}

	/**
	 * Same first-usable rule; the ISO string comes straight from the chosen provider, with null as
	 * the fallback.
	 */
	@Override
	public String getNetworkCountryIso(Collection<Capability> providers,
			int slot) {
		String networkCountryIso = null;
        if (providers != null && providers.size() != 0) {
            for (Capability provider : providers) {
                if (!isProviderUsable(provider)) {
                    continue;
                }
                TelephonyCapability impl = (TelephonyCapability) provider;
                networkCountryIso = (DEFAULT_SLOT == slot) ?
                        impl.getNetworkCountryIso() : impl.getNetworkCountryIso(slot);
                break;
			}
        }

        return networkCountryIso;	
	}

	/**
	 * Same first-usable rule, with null as the fallback.
	 */
	@Override
	public String getNetworkOperator(Collection<Capability> providers, int slot) {
		String networkOperator = null;
        if (providers != null && providers.size() != 0) {
            for (Capability provider : providers) {
                if (!isProviderUsable(provider)) {
                    continue;
                }
                TelephonyCapability impl = (TelephonyCapability) provider;
                networkOperator = (DEFAULT_SLOT == slot) ?
                        impl.getNetworkOperator() : impl.getNetworkOperator(slot);
                break;
			}
        }

        return networkOperator;
	}

	@Override
	public String getNetworkOperatorName(Collection<Capability> providers,
			int slot) {
		String networkOperatorName = null;
        if (providers != null && providers.size() != 0) {
            for (Capability provider : providers) {
                if (!isProviderUsable(provider)) {
                    continue;
                }
                TelephonyCapability impl = (TelephonyCapability) provider;
				networkOperatorName = (DEFAULT_SLOT == slot) ?
				        impl.getNetworkOperatorName() : impl.getNetworkOperatorName(slot);
                break;
			}
        }

        return networkOperatorName;		
	}

	/**
	 * Falls back to 0 when no provider is usable, the same value a provider returns for an unknown
	 * network type.
	 */
	@Override
	public int getNetworkType(Collection<Capability> providers, int slot) {
        int networkType = 0;
        if (providers != null && providers.size() != 0) {
            for (Capability provider : providers) {
                if (!isProviderUsable(provider)) {
                    continue;
                }
                TelephonyCapability impl = (TelephonyCapability) provider;
				networkType = (DEFAULT_SLOT == slot) ?
				        impl.getNetworkType() : impl.getNetworkType(slot);
                break;
			}
        }

        return networkType;	
	}

	/**
	 * Falls back to 0 when no provider is usable.
	 */
	@Override
	public int getPhoneType(Collection<Capability> providers, int slot) {
        int phoneType = 0;
        if (providers != null && providers.size() != 0) {
            for (Capability provider : providers) {
                if (!isProviderUsable(provider)) {
                    continue;
                }
                TelephonyCapability impl = (TelephonyCapability) provider;
				phoneType = (DEFAULT_SLOT == slot) ?
				        impl.getPhoneType() : impl.getPhoneType(slot);
                break;
            }
        }

        return phoneType;	
	}

	/**
	 * Same first-usable rule as the other string queries, with null as the fallback.
	 */
	@Override
	public String getSimCountryIso(Collection<Capability> providers, int slot) {
        String simCountryIso = null;
        if (providers != null && providers.size() != 0) {
            for (Capability provider : providers) {
                if (!isProviderUsable(provider)) {
                    continue;
                }
                TelephonyCapability impl = (TelephonyCapability) provider;
				simCountryIso = (DEFAULT_SLOT == slot) ?
				        impl.getSimCountryIso() : impl.getSimCountryIso(slot);
                break;
            }
        }

        return simCountryIso;	
	}

	@Override
	public String getSimOperator(Collection<Capability> providers, int slot) {
        String simOperator = null;
        if (providers != null && providers.size() != 0) {
            for (Capability provider : providers) {
                if (!isProviderUsable(provider)) {
                    continue;
                }
                TelephonyCapability impl = (TelephonyCapability) provider;
				simOperator = (DEFAULT_SLOT == slot) ?
				        impl.getSimOperator() : impl.getSimOperator(slot);
                break;
            }
        }

        return simOperator;		
	}

	@Override
	public String getSimOperatorName(Collection<Capability> providers, int slot) {
        String simOperatorName = null;
        if (providers != null && providers.size() != 0) {
            for (Capability provider : providers) {
                if (!isProviderUsable(provider)) {
                    continue;
                }
                TelephonyCapability impl = (TelephonyCapability) provider;
				simOperatorName = (DEFAULT_SLOT == slot) ?
				        impl.getSimOperatorName() : impl.getSimOperatorName(slot);
                break;
            }
        }

        return simOperatorName;		
	}

	/**
	 * Same first-usable rule; a null from the chosen provider is returned rather than trying the
	 * next one.
	 */
	@Override
	public String getSimSerialNumber(Collection<Capability> providers, int slot) {
        String simSerialNumber = null;
        if (providers != null && providers.size() != 0) {
            for (Capability provider : providers) {
                if (!isProviderUsable(provider)) {
                    continue;
                }
                TelephonyCapability impl = (TelephonyCapability) provider;
				simSerialNumber = (DEFAULT_SLOT == slot) ?
				        impl.getSimSerialNumber() : impl.getSimSerialNumber(slot);
                break;
            }
        }

        return simSerialNumber;		
	}

	/**
	 * Falls back to 0 when no provider is usable.
	 */
	@Override
	public int getSimState(Collection<Capability> providers, int slot) {
        int simState = 0;
        if (providers != null && providers.size() != 0) {
            for (Capability provider : providers) {
                if (!isProviderUsable(provider)) {
                    continue;
                }
                TelephonyCapability impl = (TelephonyCapability) provider;
                simState = (DEFAULT_SLOT == slot) ?
                        impl.getSimState() : impl.getSimState(slot);
                break;
            }
        }

        return simState;		
	}

	/**
	 * Same first-usable rule, with null as the fallback.
	 */
	@Override
	public String getSubscriberId(Collection<Capability> providers, int slot) {
        String subscriberId = null;
        if (providers != null && providers.size() != 0) {
            for (Capability provider : providers) {
                if (!isProviderUsable(provider)) {
                    continue;
                }
                TelephonyCapability impl = (TelephonyCapability) provider;
                subscriberId = (DEFAULT_SLOT == slot) ?
                        impl.getSubscriberId() : impl.getSubscriberId(slot);
                break;
            }
        }

        return subscriberId;		
	}

	/**
	 * Yields false both when no provider is usable and when the chosen one is not roaming; callers
	 * cannot tell these cases apart.
	 */
	@Override
	public boolean isNetworkRoaming(Collection<Capability> providers, int slot) {
        boolean networkRoaming = false;
        if (providers != null && providers.size() != 0) {
            for (Capability provider : providers) {
                if (!isProviderUsable(provider)) {
                    continue;
                }
                TelephonyCapability impl = (TelephonyCapability) provider;
				networkRoaming = (DEFAULT_SLOT == slot) ?
				        impl.isNetworkRoaming() : impl.isNetworkRoaming(slot);
                break;
			}
        }

        return networkRoaming;		
	}
	
    /**
     * This is the single filter used by every query and by isSupported. The type check guards the
     * casts to TelephonyCapability, and isSupported lets a provider opt out at run time.
     */
    private boolean isProviderUsable(Capability capability) {
        return (capability instanceof TelephonyCapability) && capability.isSupported();
    }

	/**
	 * Has no slot variant; the first usable provider's answer is returned, or null.
	 */
	@Override
	public String getDefaultSmsSubscriberId(Collection<Capability> providers) {
		String subscriberId = null;
        if (providers != null && providers.size() != 0) {
            for (Capability provider : providers) {
                if (!isProviderUsable(provider)) {
                    continue;
                }
                TelephonyCapability impl = (TelephonyCapability) provider;
                subscriberId = impl.getDefaultSmsSubscriberId();
                break;
            }
        }

        return subscriberId;		
	}

	/**
	 * Returns the count reported by the first usable provider, not a sum. For example, with two
	 * usable providers reporting 1 and 2, the result is 1.
	 */
	@Override
	public int getSimCount(Collection<Capability> providers) {
		int count = 0;
        if (providers != null && providers.size() != 0) {
            for (Capability provider : providers) {
                if (!isProviderUsable(provider)) {
                    continue;
                }
                TelephonyCapability impl = (TelephonyCapability) provider;
                count = impl.getSimCount();
                break;
            }
        }

        return count;		
	}

    /**
     * True as soon as one entry passes isProviderUsable. This is the exact condition under which
     * the other queries return a provider's answer instead of their fallback.
     */
    @Override
    public boolean isSupported(Collection<Capability> providers) {
        if (providers != null && providers.size() != 0) {
            for (Capability provider : providers) {
                if (isProviderUsable(provider)) {
                    return true;
                }
            }
        }
        return false;
    }
}
