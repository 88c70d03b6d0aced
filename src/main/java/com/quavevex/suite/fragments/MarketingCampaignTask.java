/*
 * A startup task that lets the campaign handler consume the activity's intent. If the handler
 * accepts it, the activity is finished and notifyFinished is not called. If it declines, throws or
 * no activity is attached, notifyFinished is called.
 */
package com.quavevex.suite.fragments;

import android.app.Activity;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.fragment.toolkit.TaskFragment;

public class MarketingCampaignTask extends TaskFragment
{
    @Override
    public void execute()
    {
        Activity activity = getActivity();
        if(activity != null)
        {
            try
            {
                if(com.ixsarix.campaign.MarketingCampaignHandler.handleIntent(activity, activity.getIntent()))
                {
                    activity.finish();
                    return;
                }
            }
            catch(Exception ex)
            {
                Logger.warn("MarketingCampaignTask", "execute()", ex);
            }
        }
        notifyFinished();
    }
}
