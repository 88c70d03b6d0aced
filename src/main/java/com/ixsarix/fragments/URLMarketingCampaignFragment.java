package com.ixsarix.fragments;

import android.app.Activity;
import android.content.Intent;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.fragment.toolkit.TaskFragment;
import com.ixsarix.campaign.CampaignHelper;
import com.ixsarix.utils.ODTUtils;

/**
 * Fragment : This fragment is responsible to verify the existence of the URL
 * param given on Starting activity and if is exists start the ODT payment.
 */
public class URLMarketingCampaignFragment extends TaskFragment {

	private static String logTag = "URLMarketingCampaignFragment";

	@Override
	public void execute() {
		// Task that starts ODT payment when the launching intent is a campaign intent.
		Logger.debug(logTag,"Executing the URLMarketingCampaignFragment");

		try {
			Activity callerActivity = getActivity();
			Intent intent = callerActivity.getIntent();
			// Intents that are not campaign intents are ignored.
			if(CampaignHelper.isCampaignIntent(intent)){
				Logger.debug(logTag,"Starting the payment");
				// With ODT enabled the payment mode is checked; otherwise ODT is started.
				if(ODTUtils.isODTEnabled(callerActivity.getApplicationContext()))
					ODTUtils.checkPaymentMode(callerActivity, null, false);
				else
					ODTUtils.startODT(callerActivity.getApplicationContext());
			}
		}catch(NullPointerException ne){
			// Priority 6 is the error level; failures are logged only and never rethrown.
			if (Logger.isLoggable(logTag, 6))
	              Logger.error(logTag, "Null pointer exception: " + ne);

		} catch(Exception e){
			if (Logger.isLoggable(logTag, 6))
                Logger.error(logTag, "Exception: " + e);

		} finally{
			 // Always signals completion, even after an exception, so the task never stays
			 // pending.
			 notifyFinished();
		}

	}

}
