/*
 * Receives the Play Store install-referrer broadcast, URL-decodes the referrer string and passes
 * it to EngageManager.handleInstallReferrer.
 */
package com.cybemex.engage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

public class EngageInstallReferrerReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent data) {
		// The action check ignores case; any other broadcast is logged and dropped.
		if (!"com.android.vending.INSTALL_REFERRER".equalsIgnoreCase(data.getAction())) {
			Log.w("ENG-InstallReferrerRcvr",
				String.format(Locale.US, "Not processing install referrer. Invalid Action=%s", data.getAction()));
			return;
		}
		
		String referrer = data.getStringExtra("referrer");
		// Null or empty referrers are dropped without logging.
		if (TextUtils.isEmpty(referrer)) {
			return;
		}
		
		try {
			// Turns "utm_source%3Dx%26a%3Db" into "utm_source=x&a=b"; URLDecoder also turns '+'
			// into a space, while the Uri.decode fallback leaves '+' as is.
			referrer = URLDecoder.decode(referrer, StandardCharsets.UTF_8.name());
		} catch (UnsupportedEncodingException e) {
			Log.e("ENG-InstallReferrerRcvr", "Error Url decoding referrer", e);
			referrer = Uri.decode(referrer);
		}

		EngageManager.handleInstallReferrer(referrer);
		
		String.format(Locale.US, "Received Google Play Referrer=%s", referrer);
		Log.i("ENG-InstallReferrerRcvr", "Received Google Play Referrer");
	}

}
