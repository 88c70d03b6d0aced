/*
 * Registers providers by name, mostly as items added by an inflater, and serves lookups by
 * wrapping the registered provider in a FallbackStorageProvider so that stored values take
 * precedence. A lookup for an unknown name still returns a wrapper, backed by storage alone.
 */
package com.zenrivio.android.provider;

import android.content.Context;

import com.zenrivio.android.debug.McLog;
import com.zenrivio.android.framework.GenericDelegable;
import com.zenrivio.android.inflater.Inflater;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Implementation of the {@link ProviderManager} for the Provider Service.
 */
public class ProviderManagerImpl extends GenericDelegable implements Inflater.Parent<Object>, ProviderManager {
	private static final String TAG = "ProviderManagerImpl";
	/**
	 * Concurrent map, so registration and lookups may come from different threads; keys are
	 * provider names.
	 */
	private final Map<String, Provider> mProviders = new ConcurrentHashMap<>();

	public ProviderManagerImpl(final Context context) {
		super(context);
	}

    /*
     * (non-Javadoc)
     * @see com.zenrivio.android.inflater.Inflater.Parent#addItem(java.lang.Object)
     */
	@Override
	public void addItem(final Object item) {
		if (item instanceof Provider) {
			addProvider((Provider) item);
		} else {
			McLog.INSTANCE.w(TAG, "addItem() doesn't support " + item);
		}
	}

	public final void addProvider(final Provider provider) {
		// A second provider with the same name replaces the first; prev is the one displaced, and
		// the replacement is logged as a warning.
		final Provider prev = mProviders.put(provider.getName(), provider);
		if (prev == null) {
			McLog.INSTANCE.d(TAG, "Added Provider(" + provider.getName() + " - " + provider + ")");
		} else {
			McLog.INSTANCE.w(TAG, "Replaced provider(" + provider.getName() + " - " + provider
					+ ") with provider(" + prev + ")");
		}

	}

    /*
     * (non-Javadoc)
     * @see com.zenrivio.android.framework.GenericDelegable#getName()
     */
    @Override
	public String getName() {
	    return "mfe.provider";
	}

	/*
	 * (non-Javadoc)
	 * @see com.zenrivio.android.provider.ProviderManager#getProvider(java.lang.String)
	 */
	@Override
	public Provider getProvider(final String name) {
		// A new wrapper is built on each call, with null as the fallback when the name is not
		// registered.
		return new FallbackStorageProvider(getContext(), name, mProviders.get(name));
	}

    /*
     * (non-Javadoc)
     * @see com.zenrivio.android.inflater.Inflater.Parent#onFinishInflate()
     */
	@Override
    public void onFinishInflate() {
		
	}

}
