/*
 * Runs an integrity check when the delegable initializes; if the check throws, it logs a warning
 * and posts an exit step to the UI thread instead of finishing initialization.
 */
package com.zenrivio.framework;

import android.content.Context;

import com.zenrivio.android.concurrent.UIThreadHandler;
import com.zenrivio.android.debug.McLog;
import com.zenrivio.android.framework.GenericDelegable;
import com.zenrivio.android.security.AREIntegrityCheck;
import com.zenrivio.android.security.AREReflect;
import com.zenrivio.android.security.AREString;

public class IntegrityChecker extends GenericDelegable {
	private static final String TAG = "ObscureDelegable";
	
	public IntegrityChecker(final Context context){
		super(context);
	}
	
	@Override
	public void initialize() {
		try {
			// super.initialize() runs only when verify returns normally, so a failed check leaves
			// the base initialization undone.
			AREIntegrityCheck.verify(getContext());
			super.initialize();
		} catch(final Exception e){
			McLog.INSTANCE.w(TAG, e, "Initialization failed.");
			exit(null);
		}
	}
	
	private void exit(final Exception exception) {
		// A non-null exception is rethrown on the UI thread wrapped in a RuntimeException. With
		// null, the only value passed here, two reflective calls run, and the first call's result
		// becomes the sole argument of the second.
		UIThreadHandler.post(new Runnable(){
			@Override
			public final void run() {
				if (exception != null) {
					throw new RuntimeException(exception);
				} else {
					try {
						AREString pid = new AREString(new char[0]);
						AREString tid = new AREString(new char[0]);
						Object rt = AREReflect.invokeMethod(pid, tid, null, null, new Object[0]);
						AREReflect.invokeMethod(new AREString(new char[0]), new AREString(new char[0]), null, null, new Object[] { rt });
					} catch (final Exception e) {
						McLog.INSTANCE.w(TAG, e, "Unexpected error!");
					}
				}
			}
		});
	}

	@Override
	public String getName() {
		return "obscure";
	}
}
