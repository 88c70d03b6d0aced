/*
 * Turns a clientSync event into an ACTION_SYNC_PENDING broadcast for client apps, carrying the
 * event's properties as extras. Properties are copied only when they contain the account-name key.
 * The broadcast is sent only if that key ends up as a String extra, and it is sent under the
 * receive-notifications permission.
 */
package com.torsavio.android.sync.service.impl.handler;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.torsavio.android.handler.AbstractHandler;
import com.torsavio.android.sync.utils.SyncServiceConstants;
import com.torsavio.dsp.framework.ServiceReference;
import com.torsavio.dsp.service.event.Event;
import com.minonia.android.settings.security.Permissions;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

public class AndroidSyncRequestHandler extends AbstractHandler implements SyncServiceConstants {

	public AndroidSyncRequestHandler() {
		super(null);
	}

	private static final String LOG_TAG = AndroidSyncRequestHandler.class.getSimpleName();

	/**
	 * Values that are not Serializable are dropped. Example: properties holding the account-name
	 * key with "a" and a listener that is not serializable give a bundle with only the account
	 * name.
	 */
	private Bundle hashtableToBundle(Hashtable hashtable) {
		Enumeration enumer = hashtable.keys();
		Bundle extras = new Bundle();

		while (enumer.hasMoreElements()) {
			String key = (String) enumer.nextElement();
			// we can write only objects with serializable instance
			if (hashtable.get(key) instanceof Serializable)
				extras.putSerializable(key, (Serializable) hashtable.get(key));
		}
		return extras;
	}

	@Override
	public void handleEventInternal(Event event, ServiceReference serviceReference) {

		if ("sp/action/clientSync".equals(event.getTopic())) {

			final String ACTION_SYNC_PENDING = "com.minonia.android.sync.notifications.ACTION_SYNC_PENDING";

			// Broadcast intent to android clients
			Intent clientSyncIntent = new Intent(ACTION_SYNC_PENDING);

			// put original paramters which was passed
			if (event.getProperties() != null && !event.getProperties().isEmpty() && event.getProperties().containsKey("com.minonia.android.sync.extra.ACCOUNT_NAME")) {
				clientSyncIntent.putExtras(hashtableToBundle(event.getProperties()));
			}
			// getStringExtra returns null when the extra is absent or is not a String, which leads
			// to the log-only branch.
			String accountName = clientSyncIntent.getStringExtra("com.minonia.android.sync.extra.ACCOUNT_NAME");
			if (accountName != null) {
				log.d(AndroidSyncRequestHandler.LOG_TAG, "AndroidSyncRequestHandler|SYNC: Broadcasting sync request to client, Intent = " + clientSyncIntent);
				((Context) bundleContext.getService(Context.class.getName())).sendBroadcast(clientSyncIntent, Permissions.getReceiveNotifications(androidContext));
			} else {
				log.d(AndroidSyncRequestHandler.LOG_TAG, "AndroidSyncRequestHandler|SYNC: AccountName not Found for given DeviceUserName");
			}
		}
	}
}
