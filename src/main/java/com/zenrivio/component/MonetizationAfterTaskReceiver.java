/*
 * A postponable receiver that acts only on the widget after-task broadcast. It logs at debug level
 * when that is enabled, then hands the context and intent to a new MonetizationHelper. Broadcasts
 * with any other action are ignored.
 */
package com.zenrivio.component;

import android.content.Context;
import android.content.Intent;

import com.zenrivio.android.framework.PostponableReceiver;
import com.zenrivio.android.logging.Logger;
import com.ixsarix.utils.QuaveVexIntents;

/**
 * This receiver handles the 'After Task' Ads broadcasts.
 */
public class MonetizationAfterTaskReceiver extends PostponableReceiver {

	private String tag;

	public MonetizationAfterTaskReceiver() {
		// The simple class name serves as the log tag for the isLoggable check and the debug
		// message.
		tag  = MonetizationAfterTaskReceiver.class.getSimpleName();
	}

	@Override
	public void handleBroadcast(Context context, Intent intent) {
		if (QuaveVexIntents.WIDGET_AFTER_TASK_RECEIVER
				.toString().equals(intent.getAction())) {
			if(Logger.isLoggable(tag, 3))
			{
				Logger.debug(tag, "OnReceive-Monetization");
			}
			new MonetizationHelper().handleAfterTask(context, intent);
		}
	}

}
