package com.zenrivio.oobe;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;
import android.text.TextUtils;

/**
 * Decides whether a binder caller may start a background registration: the app itself, or an app
 * signed with the same key that passes a non-empty key.
 */
final class CallerVerifier {

	private CallerVerifier() {
	}

	static boolean verify(Context context, int callingUid, String key) {
		if (callingUid == Process.myUid()) {
			return true;
		}
		if (TextUtils.isEmpty(key)) {
			return false;
		}
		PackageManager pm = context.getPackageManager();
		return pm.checkSignatures(Process.myUid(), callingUid) == PackageManager.SIGNATURE_MATCH;
	}
}
