/*
 * Resolves a comma-separated location string from the "loc" extra into a street address on the
 * IntentService worker thread. parseLocation fills the shared latitude and longitude fields, and
 * onHandleIntent parses them as doubles and asks the platform Geocoder for one result. A found
 * address has its lines joined, stored through WsStorage and announced with a local broadcast. A
 * failed or empty lookup stores an empty string without broadcasting, and a missing intent, extras
 * or coordinates stores nothing.
 */
package com.lorberia.service;

import android.app.IntentService;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.zenrivio.android.logging.Tracer;
import com.zenrivio.wsstorage.WsStorage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * This class is intended to convert latitude and longitude values to address of location.
 *
 */
public class GeoResolverService extends IntentService {

	private static final String logTag = GeoResolverService.class.getSimpleName();

	/**
	 * Shared between parseLocation and onHandleIntent; only parseLocation sets them, and it resets
	 * both to null when either is empty.
	 */
	private String latitude = null;
	private String longitude = null;

	public GeoResolverService() {
		super("GeoResolverService");
	}

	public GeoResolverService(final String name) {
		super(name);
	}

	/**
	 * Returns true only when both coordinate fields are non-empty; they are not checked as numbers
	 * here, so a value such as "abc" passes and fails later in Double.parseDouble.
	 */
	private boolean parseLocation(final String location) {
		if (TextUtils.isEmpty(location)) {
			Tracer.info(logTag, "empty location ignore it.");
			return false;
		}
		final ArrayList<String> locationItems = new ArrayList<String>(Arrays.asList(location
				.split(",")));
		// values will be present in 4 and 5 index of locationItems array
		latitude = locationItems.get(4);
		longitude = locationItems.get(5);

		if (TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longitude)) {
			latitude = null;
			longitude = null;
			Tracer.info(logTag, "empty lat/long info");
			return false;
		} else {
			Tracer.info(logTag, "parse done");
		}
		return true;
	}

	@Override
	protected void onHandleIntent(final Intent intent) {

		List<Address> addresses = null;
		Geocoder geoCoder = null;

		// Make sure intent is not null
		if (intent == null) {
			return;
		}
		final Bundle extras = intent.getExtras();

		if (extras == null) {
			return;
		}
		// A false result ends the intent without touching the stored address or sending a
		// broadcast.
		if (!parseLocation(extras.getString("loc"))) {
			return;
		}
		try {
			final double lat = Double.parseDouble(latitude);
			final double lon = Double.parseDouble(longitude);
			geoCoder = new Geocoder(this, Locale.getDefault());
			addresses = geoCoder.getFromLocation(lat, lon, 1);
		} catch (final IOException e) {
			// Each catch leaves addresses null, so control falls through to storing an empty
			// address.
			Tracer.warn(logTag, "Network not found =" + e.getMessage());
		} catch (final NumberFormatException e) {
			Tracer.warn(logTag, "Number format exception=" + e.getMessage());
		} catch (final IllegalArgumentException e) {
			Tracer.warn(logTag, "illegal argument exception =" + e.getMessage());
		}

		final WsStorage prefs = WsStorage.getInstance(getApplicationContext());
		// No match or a caught failure stores an empty string and returns before the broadcast, so
		// listeners are notified only after an address was saved.
		if (addresses == null || addresses.size() == 0) {
			// save info in preferences
			prefs.setResolvedAddress("");
			return;
		} else {
			final Address address = addresses.get(0);
			final StringBuilder addressString = new StringBuilder(140);
			addressString.append("");
			// getMaxAddressLineIndex() is the index of the last line, so it is included
			for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {

				addressString.append(address.getAddressLine(i));
				// Lines are joined with ", " and the last one ends with "."; for the lines "Main
				// St" and "Springfield" the result is "Main St, Springfield.".
				if (i == address.getMaxAddressLineIndex()) {
					addressString.append(".");
				} else {
					addressString.append(", ");
				}
			}
			prefs.setResolvedAddress(addressString.toString());
		}
		LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(
				new Intent("com.zenrivio.wear.loc.resolved"));
		return;
	}
}
