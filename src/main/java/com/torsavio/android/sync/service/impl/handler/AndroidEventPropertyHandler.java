/*
 * Copies the extras of the Intent stored under OP_TRIGGER into the event's own property table, so
 * later handlers read them as ordinary event properties.
 */
package com.torsavio.android.sync.service.impl.handler;

import android.content.Intent;
import android.os.Bundle;

import com.torsavio.android.handler.AbstractHandler;
import com.torsavio.dsp.framework.ServiceReference;
import com.torsavio.dsp.service.event.Event;

import java.util.Hashtable;

public class AndroidEventPropertyHandler extends AbstractHandler {
	private static final String LOG_TAG = AndroidEventPropertyHandler.class.getSimpleName();
	public AndroidEventPropertyHandler() {
		super("sp/action/eventProperty/complete");
	}

	/**
	 * Existing properties with the same key are overwritten by the bundle's values.
	 */
	private void bundleToHashtable(Hashtable<String, Object> hashtable, Bundle bundle) {
		for (String key : bundle.keySet())
			hashtable.put(key, bundle.get(key));

	}

	@Override
	public void handleEventInternal(Event event, ServiceReference serviceReference) {
		Intent trigger = (Intent) event.getPropertyByName("OP_TRIGGER");
		
		// check if trigger and information in it
		if (trigger != null && trigger.getExtras() != null && !trigger.getExtras().isEmpty()) {
			log.d(AndroidEventPropertyHandler.LOG_TAG,"AndroidEventPropertyHandler|VAR: intent " + trigger);
			// copy all extras of the trigger into the event properties
			bundleToHashtable(event.getProperties(), trigger.getExtras());
		}
	}
}
