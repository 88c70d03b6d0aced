/*
 * Fetches account properties through the WSG event runner and stores them in the "Account_props"
 * document store. From them it derives the contacts dedupe flag, the contact picture setting and
 * an alert status code in "ch_prefs". Events whose "type" property is "config" are rate-limited:
 * they proceed only after the saved next-call time. Each config call, successful or not, schedules
 * the next one using the server-provided interval in hours, or 12 hours by default. Events of
 * other types always make the call.
 */
package com.torsavio.android.handler;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.torsavio.dsp.framework.ServiceReference;
import com.torsavio.dsp.service.event.Event;
import com.minonia.android.nabretrofit.model.accountproperties.AccountProperties;
import com.minonia.android.nabretrofit.model.accountproperties.AccountPropertyType;
import com.minonia.android.nabretrofit.model.accountproperties.PropertyTypeEnum;
import com.minonia.android.preferences.CustomSharedPreferenceDocumentStore;

import java.util.Date;

public class GetAccountPropertiesHandler extends AbstractWsgHandler {

	public static final String LOG_TAG = "GetAccountPropertiesHandler";
	/**
	 * Default gap between config-type calls: 12 hours in milliseconds, 43,200,000.
	 */
	public static final long NAB_PROPERTY_TIME_CONFIG = 12 * 60 * 60 * 1000L;

	public GetAccountPropertiesHandler() {
		super(null);
	}

	// The Trigger point for Intial check. This will call processResponse function based on few conditons.
	@Override
	public void handleEventInternal(Event event, ServiceReference serviceRef) {
		final CustomSharedPreferenceDocumentStore store = CustomSharedPreferenceDocumentStore.Companion.getDocumentStore(androidContext, "Account_props");

		// A missing next-call time reads as 0, so the first config event always proceeds.
		if ((isTypeConfig(event) && System.currentTimeMillis() > store.get("nextPropertyTimeFromConfig", 0l)) || !isTypeConfig(event)) {
			processResponse(store, event);
		} else {
			log.d(LOG_TAG, "property: Please wait, to launch (or) schedule sync for account property call, if isTypeConfig=" + isTypeConfig(event));
		}
	}

	private void processResponse(CustomSharedPreferenceDocumentStore store, Event event) {
		log.d(LOG_TAG, "property: Making WSG call for Account Properties Handler");
		// A null result is treated as a failed call: nothing is stored and only the next call time
		// is scheduled.
		AccountProperties accountProperties = (AccountProperties) eventRunner.executeWsgEvent(event, 21);

		if (null != accountProperties) {
			log.d(LOG_TAG, "Updating AccountProperties into Treasure Store");
			CustomSharedPreferenceDocumentStore.Companion.getDocumentStore(androidContext, "Account_props").serialize("account_properties", accountProperties);

			final AccountPropertyType config = accountProperties.getProperty(PropertyTypeEnum.config);

			if (null != config) {
				log.d(LOG_TAG, "Updating Settings Table with Napster Share");
				// Boolean.parseBoolean turns a missing attribute, or any value other than a
				// case-insensitive "true", into "false". Dedupe in DeviceContactsCleanupHandler
				// then stays off.
				store.save("deviceContactsDedupeAllowed",	(Boolean.parseBoolean((String) config.getAttribute().get("device.contacts.dedupe")) ? "true" : "false"));
			}

			event.getResult().getProperties().put("account_properties", accountProperties);
			log.i(LOG_TAG, "property: calling setupAlertMergeStatus: ");
			setupContactPictureStatus(config);

			AccountPropertyType alertType = accountProperties.getProperty(PropertyTypeEnum.alerts);

			// The status code is written only when the alerts property is absent and no code has
			// been stored yet.
			setupAlertMergeStatus(alertType);
			// Scheduling comes after storing, so setNextAccountPropertyCallTimeConfig reads the
			// interval from the properties just saved.
			setAccountPropertyCallTime(store, isTypeConfig(event));//isTypeConfig is handled to schedule next x hours call
		} else {
			// WSG call not successful
			setAccountPropertyCallTime(store, isTypeConfig(event));
		}

	}

	/**
	 * Schedules the next account property call when the event type is config.
	 * 
	 * @param treasureStore
	 * @param isTypeConfig
	 */
	private void setAccountPropertyCallTime(CustomSharedPreferenceDocumentStore treasureStore, boolean isTypeConfig) {
		// Next customer property call will only be based on "config" type (from SDK). 
		//Treasure Store values set only for type "config" in order to schedule NEXT x hours SYNC
		if (isTypeConfig) {
			// Non-config events never move the next-call time, so they cannot delay or bring
			// forward the config schedule.
			setNextAccountPropertyCallTimeConfig(treasureStore);
		}
	}

	/**
	 * Method will calculate the milliseconds from hours and store it into Treasure Store
	 * 
	 * @param treasureStore
	 */
	private void setNextAccountPropertyCallTimeConfig(CustomSharedPreferenceDocumentStore treasureStore) {
		String nabPropertyInterval = null;
		long timeToCallAccountProperty;
		// Reads the stored properties rather than a passed-in result. After a failed call, the
		// interval therefore comes from the last properties that were saved.
		AccountProperties accountProperty = CustomSharedPreferenceDocumentStore.Companion.getDocumentStore(androidContext, "Account_props").get(
				"account_properties", AccountProperties.class);

		if(null != accountProperty)
		{
			AccountPropertyType accountPropertyType = accountProperty.getProperty(PropertyTypeEnum.config);
			nabPropertyInterval = (String) accountPropertyType.getAttribute().get("nab.property.interval");
		}

		if (nabPropertyInterval != null && !nabPropertyInterval.isEmpty()) {
			log.d(LOG_TAG, "property: Server value nabPropertyInterval=" + nabPropertyInterval + "Hours");
			// The value is in hours, for example "6" gives 6 × 3,600,000 = 21,600,000 ms. The
			// final long factor makes the last multiplication run in long arithmetic.
			timeToCallAccountProperty = Integer.parseInt(nabPropertyInterval) * 60 * 60 * 1000L;
		} else {
			log.d(LOG_TAG, "property: Default 12 Hours value set for next property call");
			timeToCallAccountProperty = NAB_PROPERTY_TIME_CONFIG;
		}

		long nextAccountPropertyCallTime = System.currentTimeMillis() + timeToCallAccountProperty;
		Date timeToCallAccountPropertyDateFormat = new Date();
		timeToCallAccountPropertyDateFormat.setTime(nextAccountPropertyCallTime);

		treasureStore.save("nextPropertyTimeFromConfig", nextAccountPropertyCallTime);

		log.d(LOG_TAG,
				"property: Next Account Property call from SDK where type is config at timeToCallAccountProperty=" + timeToCallAccountPropertyDateFormat);
	}

	@SuppressLint("CommitPrefEdits")
	private void setupAlertMergeStatus(AccountPropertyType alertPropertyType) {
		// A missing alerts property maps to -1 and takes the same path as a server code of -1.
		int alterMergeCode = alertPropertyType != null ? Integer.parseInt((String) alertPropertyType.getAttribute().get("code")) : -1;
		if (-1 == alterMergeCode) {
			SharedPreferences prefs = androidContext.getSharedPreferences("ch_prefs", Context.MODE_PRIVATE);
			int clientStatusCode = prefs.getInt("client_status_code", 0);
			log.i(LOG_TAG, "Inside  setupAlertMergeStatus clientStatusCode : " + clientStatusCode);
			if (clientStatusCode == 0) {
				prefs.edit().putInt("client_status_code", 103).apply();
			}
		}
	}

	/**
	 * Stores whether contact pictures are disabled.
	 */
	private void setupContactPictureStatus(AccountPropertyType config) {

		// Stores false when the attribute is missing or is not "true".
		SharedPreferences prefs = androidContext.getSharedPreferences("ch_prefs", Context.MODE_PRIVATE);
		prefs.edit()
				.putBoolean("contact.picture.disable",(Boolean.parseBoolean((String) config.getAttribute().get("contact.picture.disable")))).apply();

	}

	/**
	 * Method which will check, if type is "config" coming for customer property call
	 * @param event
	 * @return
	 */
	private boolean isTypeConfig(Event event) {
		// Events without properties count as non-config and are never rate-limited.
		if (event.getProperties()==null) return false;
		final String SCHD_TYPE = (String)event.getPropertyByName("type");
		return SCHD_TYPE != null && SCHD_TYPE.equals("config");
	}

}
