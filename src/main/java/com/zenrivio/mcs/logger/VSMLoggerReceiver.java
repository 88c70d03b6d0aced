/*
 * Starts or stops VSMLogger when one of the two debug-logging broadcast actions arrives.
 */
package com.zenrivio.mcs.logger;

import android.content.Context;
import android.content.Intent;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.app.BaseReceiver;
import com.ixsarix.utils.QuaveVexIntents;

public class VSMLoggerReceiver extends BaseReceiver{

	private static final String tag = VSMLoggerReceiver.class.getName();

	@Override
	protected void handleBroadcast(Context context, Intent intent) {
		// Any action that maps to neither the start case nor the stop case reaches the default
		// branch and is ignored.
		switch(QuaveVexIntents.fromString(intent.getAction())) {
			case TS_DEBUG_LOGGING_START:
				Logger.d(tag,"DL, start logging to Mcs");
				VSMLogger.start(context);
				break;
			case TS_DEBUG_LOGGING_STOP:
				Logger.d(tag,"DL, logging done to Mcs");
				VSMLogger.stop();
				break;
			default:
				break;
		}
	}
}
