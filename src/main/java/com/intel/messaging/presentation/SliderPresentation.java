/*
 * Shows the slider by launching the popup window activity, passing the action map under the key
 * KEY_ACTION_MAP. Nothing is launched when PromotionUtils.isSupported returns false for the
 * context, and the Message argument is not read.
 */
package com.intel.messaging.presentation;

import android.content.Context;
import android.content.Intent;

import com.intel.messaging.app.TrueKeyPopupWindow;
import com.intel.messaging.message.Message;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.utils.PromotionUtils;

import java.util.HashMap;

/**
 * The Class SliderPresentation.
 *
 * @see PresentationStrategy
 */
public class SliderPresentation extends PresentationStrategy {

	private static final String TAG = "SliderPresentation";

	/**
	 * Notify UI.
	 */
	@Override
	public void notifyUI(Message message,HashMap<String,Integer> actionMap,Context context) {


        if (Logger.isLoggable(TAG, 3))
            Logger.debug(TAG, "tring to show slider");

		boolean supported = PromotionUtils.isSupported(context);
		if (supported){
	        if (Logger.isLoggable(TAG, 3))
	            Logger.debug(TAG, "language is not supported, don't show slider");

			Intent intent = new Intent();
			intent.addFlags(352321536);
			intent.putExtra("KEY_ACTION_MAP", actionMap);
			// setClass makes the intent explicit, so it targets the popup window class directly.
			intent.setClass(context, TrueKeyPopupWindow.class);
			context.startActivity(intent);
		}
	}
}
