/*
 * Acts as a device admin capability that an inflater can fill with child items and that opens the
 * device admin screen on request. The inflater hands each child to addItem, which keeps only
 * device admin capabilities, in the order added, and logs the rest. isSupported and
 * getCapabilityName return fixed values.
 */
package com.zenrivio.capability.da;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;

import com.zenrivio.android.debug.Logger;
import com.zenrivio.android.inflater.Inflater;
import com.zenrivio.capability.Capability;
import com.ixsarix.utils.QuaveVexIntents;

import java.util.LinkedList;
import java.util.List;

public class DeviceAdminCapabilityImpl implements Inflater.Parent<Object>, DeviceAdminCapability {

	/**
	 * Capabilities
	 */
	private final List<Capability> capabilities;

	public DeviceAdminCapabilityImpl(Context context) {
		capabilities = new LinkedList<Capability>();
	}

	public DeviceAdminCapabilityImpl(Context context, AttributeSet attrs) {
		capabilities = new LinkedList<Capability>();
	}

	@Override
	public void onFinishInflate() {
	}

	@Override
	public void launchDeviceAdmin(Context ctx){
        Intent i = QuaveVexIntents.DEVICE_ADMIN_LAUNCHER.createIntent(ctx);
        // NEW_TASK lets the launch work when ctx is not an Activity; Android refuses such a start
        // from a non-Activity context without this flag.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(i);
	}
	/**
	 * 
	 * @see com.zenrivio.android.inflater.Inflater.Parent#addItem(java.lang.Object)
	 */
	@Override
	public void addItem(Object item) {
		// Other item types are dropped, not stored; they only produce a warning when that log
		// level is enabled.
		if (item instanceof DeviceAdminCapability) {
			capabilities.add((Capability) item);
			Logger.debug(DeviceAdminCapabilityImpl.class.getSimpleName(),
					"addItem() " + item.getClass().getName());
		} else {
			if (Logger.isLoggable(DeviceAdminCapabilityImpl.class.getSimpleName(), 5))
			Logger.warn(DeviceAdminCapabilityImpl.class.getSimpleName(),
					"addItem() doens't support " + item.getClass().getName());
		}
	}

	/**
	 * 
	 * @see com.zenrivio.capability.Capability#isSupported()
	 */
	@Override
	public boolean isSupported() {
		// Reports support unconditionally, with no check of the device.
		return true;
	}

	/**
	 * 
	 * @see DeviceAdminCapability#getCapabilityName()
	 */
	@Override
	public String getCapabilityName() {
		return "mfe:DeviceAdminCapability";
	}
}
