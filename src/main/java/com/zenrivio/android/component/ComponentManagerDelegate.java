/*
 * Forwards ComponentManager calls to the implementation registered with Framework under the
 * service name "mfe.component". The implementation found is cached in a static field shared by all
 * delegates, so later constructions skip the lookup. If none is found, calls log a warning and
 * yield null.
 */
package com.zenrivio.android.component;

import android.content.Context;

import com.zenrivio.android.annotation.FindBugsSuppressWarnings;
import com.zenrivio.android.debug.McLog;
import com.zenrivio.android.framework.Framework;

public class ComponentManagerDelegate implements ComponentManager
{
	private static final String TAG = "ComponentManagerDelegate";
	private ComponentManager mImpl;
	private static volatile ComponentManager sCachedInstance = null;

	/**
	 * Constructor
	 *
	 * @param context Interface to global {@link Context}
	 */
	@FindBugsSuppressWarnings("ST_WRITE_TO_STATIC_FROM_INSTANCE_METHOD")
	public ComponentManagerDelegate(Context context) {
		if ((mImpl = sCachedInstance) == null) {
			ComponentManager impl = (ComponentManager) Framework.getInstance(context).getService("mfe.component");
			mImpl = impl;
			if (impl != null) {
				// Only a non-null result is cached, so a failed lookup is retried by the next
				// constructor call.
				sCachedInstance = impl;
			} else {
				McLog.INSTANCE.w(TAG, "Implementation not found.");
			}
		}
	}

	@Override
	public Component getComponent(String name) {
		// Reads the field once into a local, so the null check and the call use the same
		// reference.
		ComponentManager impl = mImpl;
		if (impl != null) {
			return impl.getComponent(name);
		} else {
			McLog.INSTANCE.w(TAG,"Returning null Component");
			return null;
		}
	}
}
