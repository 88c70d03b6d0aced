/*
 * Starts the data manager after the device finishes booting, but only when the license enables the
 * "dm" feature and the platform is Android M or later. Any other enum action is skipped because
 * the switch has no default.
 */
package com.zenrivio.data.receiver;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.app.BaseReceiver;
import com.zenrivio.data.manager.DataManagerInitializer;
import com.zenrivio.license.LicenseManagerDelegate;
import com.ixsarix.utils.QuaveVexIntents;

public class DMBootReceiver extends BaseReceiver {
	private final String tag = DMBootReceiver.class.getSimpleName();

	@Override
	protected void handleBroadcast(Context context, Intent intent) {
		// A null context returns early because both the license check and the initializer need it.
		if(null == context){
			return;
		}
		
		// An action that QuaveVexIntents does not recognise maps to null and is ignored below.
		QuaveVexIntents intentEnum = QuaveVexIntents.fromString(intent.getAction());
        if(null!=intentEnum)
        {
			switch (intentEnum)
			{
				// The three boot-completion actions share one path.
				case SYS_BOOT_COMPLETED:
				case HTC_QUICK_BOOT_COMPLETE:
				case SYS_QUICK_BOOT_COMPLETE:
					if(Logger.isLoggable(tag, 3))
						Logger.d(tag, ">>> Boot completed");
					LicenseManagerDelegate pcmgr = new LicenseManagerDelegate(context);
					if(pcmgr.isFeatureEnabled("dm") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
						// A new initializer is built on each matching broadcast, so each boot
						// action that arrives calls init again.
						new DataManagerInitializer().init(context);
					}
					break;
            }
        }
	}
}
