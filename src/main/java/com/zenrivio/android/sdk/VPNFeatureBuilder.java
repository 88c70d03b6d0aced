/*
 * Supplies a VPN feature's parts to a service framework. It declares one dependent service,
 * NetworkService under the name "mfe.network". For each named service it returns the objects to
 * deposit there: "mfe.component" gets a VPN component, and "mfe.storage" gets VPN storage and
 * license objects. All of these are built from the application context kept at construction.
 */
package com.zenrivio.android.sdk;

import android.content.Context;
import android.util.Pair;

import com.zenrivio.android.framework.FrameworkService;
import com.zenrivio.android.network.NetworkService;
import com.zenrivio.android.vpn.core.component.VPNComponent;
import com.zenrivio.android.vpn.settings.VPNLicense;
import com.zenrivio.android.vpn.settings.VPNStorage;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

public class VPNFeatureBuilder implements FeatureBuilder {
	private Context mContext = null;
	public VPNFeatureBuilder(Context context) {
		// Only the application context is kept, and every deposited item is built from it.
		mContext = context.getApplicationContext();
	}				
	
	public Collection<Pair<String, Class<? extends FrameworkService>>> getDependentServices() {
		Collection<Pair<String, Class<? extends FrameworkService>>> dependencies 
			= new ArrayList<Pair<String, Class<? extends FrameworkService>>>(1);
		dependencies.add(new Pair<String, Class<? extends FrameworkService>>(
				"mfe.network", NetworkService.class));
		return dependencies;
	}
	
	public Collection<Object> getDepositedItems(String serviceName) {
		Collection<Object> items = null;
		if ("mfe.component".equals(serviceName)) {
			items = new ArrayList<Object>(1);
			items.add(new VPNComponent(mContext));
		}
		else if ("mfe.storage".equals(serviceName)) {
			items = new ArrayList<Object>(2);
			items.add(new VPNStorage(mContext));
			items.add(new VPNLicense(mContext));
		}
		else {
			// Any other service name gets an empty immutable list rather than null, so callers can
			// iterate the result without a check.
			items = Collections.emptyList();
		}
		return items;
	}
}
