/*
 * Clears the stored background-registration flag once the device finishes booting, so a flag left
 * set before a restart does not carry over.
 */
package com.zenrivio.oobe;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.registration.storage.RegistrationStorage;

public final class BootReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (Logger.isLoggable("BootReceiver", 3)) {
			Logger.debug("BootReceiver",
					"onReceive called action :" + intent.getAction());
		}
		// Other broadcast actions only produce the debug log above; nothing is stored for them.
		if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
			RegistrationStorage registrationStorage = RegistrationStorage
					.getInstance(context);
			Logger.debug("BootReceiver",
					"onReceive set bg flag false on boot");
			registrationStorage.setBackgroundRegistration(false);
		}

	}

}
