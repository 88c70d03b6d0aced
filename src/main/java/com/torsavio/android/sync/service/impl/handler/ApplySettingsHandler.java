/*
 * Dispatches a settings-change event to a more specific topic and copies the forwarded event's
 * result back onto the incoming one. The topic is chosen by the PROVIDER_URI property or, when
 * there is none, by which URL properties are present. Input that matches no route throws a
 * SyncPlatformServiceException.
 */
package com.torsavio.android.sync.service.impl.handler;

import com.torsavio.android.exceptions.SyncPlatformServiceException;
import com.torsavio.android.handler.AbstractHandler;
import com.torsavio.dsp.framework.ServiceReference;
import com.torsavio.dsp.service.event.Event;
import com.minonia.android.settings.provider.dataclasses.Dataclasses;

public class ApplySettingsHandler extends AbstractHandler {

	public ApplySettingsHandler() {
		super("sp/action/applySettings/complete");
	}


	/**
	 * The forwarded event shares data, properties, progress listener and API handle with the
	 * incoming one. Its result is read right after sendEvent returns.
	 */
	private void sendEvent(String intentName, Event incomingEvent) {
		Event sendEvent = new Event(intentName,
									incomingEvent.getData(),
									incomingEvent.getProperties(),
									incomingEvent.getProgressListener(),
									incomingEvent.getNabRetrofitApi());

		bundleContext.sendEvent(sendEvent);
		incomingEvent.setResult(sendEvent.getResult());
	}

	@Override
	public void handleEventInternal(Event incomingEvent, ServiceReference serviceReference)
			throws SyncPlatformServiceException {

		Object sourceObj = incomingEvent.getPropertyByName("PROVIDER_URI");
		if (sourceObj != null) {
			// The dataclass URI prefix is tested before the settings-table prefix, so a URI that
			// matches both goes to the dataclass route.
			if (sourceObj.toString().startsWith(Dataclasses.DataclassSettings.getContentUri(androidContext).toString())) {
				sendEvent("sp/action/applyDataclassSettings", incomingEvent);
			} else if (sourceObj.toString().startsWith(settingsDatabaseWrapper.getContentUri(androidContext).toString())) {
				sendEvent("sp/action/applyTableSettingsChanges", incomingEvent);
			} else {
				// An unknown provider URI fails with code 3.
				throw new SyncPlatformServiceException(3);
			}
		}

		else {
			if (incomingEvent.getPropertyByName("sm_connection_url") != null ||
					incomingEvent.getPropertyByName("wsg_connection_url") != null) {
				sendEvent("sp/action/applyUrlChanges", incomingEvent);
			}
			else {
				// An event with no URI and neither URL property fails with code 2.
				throw new SyncPlatformServiceException(2);
			}
		}
	}
}
