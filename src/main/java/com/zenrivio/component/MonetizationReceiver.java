/*
 * A receiver for monetization broadcasts. The initialize action opens the help file locator. The
 * notification action reads an integer sub-id extra to either run the in-feed ad check or cancel
 * the ad notification, and then always refreshes the no-ads state. That refresh opens the help
 * file locator when the no-ads notification should display; otherwise it cancels that notification
 * and turns ads off in DataStorage.
 */
package com.zenrivio.component;

import android.content.Context;
import android.content.Intent;

import com.zenrivio.android.framework.PostponableReceiver;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.help.HelpFileLocator;
import com.zenrivio.monetization.resources.R;
import com.zenrivio.notificationtray.NotificationModel;
import com.ixsarix.dataStorage.DataStorage;
import com.ixsarix.utils.QuaveVexIntents;

public class MonetizationReceiver extends PostponableReceiver {
	private final String tag;

	public MonetizationReceiver() {
		tag = MonetizationReceiver.class.getSimpleName();
	}

	private void loadInFeedAd(Context context){
		if(Logger.isLoggable(tag, 3))
			Logger.debug(tag, "loading ad");

		if (MonetizationAdsConfig.IN_FEED_NOTIFICATION.shouldDisplay(context)) {
			String adPlacementId = context
					.getString(R.string.ad_placement_id_notification);
		}
	}

	private void updateNoAdsNotification(Context context){
		if(MonetizationAdsConfig.NO_ADS_NOTIFICATION.shouldDisplay(context)){
			HelpFileLocator.open(context);
		}
		else{
			// The no-ads notification id comes from an integer resource, and it is cancelled
			// through the shared NotificationModel before ads are disabled in storage.
			int mNTF_No_Ads_Id = context.getResources().getInteger(
					R.integer.ntf_monitization_no_ad);
			NotificationModel.getInstance(context).cancel(mNTF_No_Ads_Id);
			DataStorage.getInstance(context).setAdsEnabled(false);
		}
	}

	private void cancelMonetizationNotification(Context context){
		if(Logger.isLoggable(tag, 3))
			Logger.debug(tag, "Cancel Monetization Notification");
		int mNTF_Monitization_Id = context.getResources().getInteger(
				R.integer.ntf_monitization_ad);
		NotificationModel.getInstance(context).cancel(mNTF_Monitization_Id);
	}

	@Override
	public void handleBroadcast(final Context context, Intent intent) {
		if(Logger.isLoggable(tag, 3))
			Logger.debug(tag, "MonetizationReceiver Called Tray Click");
		// A null intent becomes an empty action, which matches neither branch, so the receiver
		// does nothing further.
		String action = (intent == null) ? "" : intent.getAction();
		if (QuaveVexIntents.MONETIZATION_INITIALIZE.toString().equals(action)) {
			HelpFileLocator.open(context);
		} else if (QuaveVexIntents.MONETIZATION_NOTIFICATION_RECEIVER
				.toString().equals(action)) {
			// A missing extra yields -1, which skips both sub-actions but still runs the no-ads
			// update. For example, a sub_Id of 2 cancels the ad notification and then calls
			// updateNoAdsNotification.
			int sub_Id = intent.getIntExtra("MONETIZATION_RECEIVER_PARAM", -1);
			if(sub_Id == 1)
				loadInFeedAd(context);
			else if(sub_Id == 2)
				cancelMonetizationNotification(context);
			updateNoAdsNotification(context);
		}
	}
}
