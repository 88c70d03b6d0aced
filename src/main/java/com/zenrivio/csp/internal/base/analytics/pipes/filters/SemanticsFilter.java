/*
 * Rejects analytics events that lack required fields, so they go no further down the pipe chain.
 * shouldBlock runs a fixed sequence of checks, stops at the first one that fails and logs its
 * reason with the app id and event type. A null event is let through rather than blocked, and the
 * pipe never transforms.
 */
package com.zenrivio.csp.internal.base.analytics.pipes.filters;

import android.content.Context;

import com.zenrivio.csp.internal.base.analytics.AnalyticsEvent;
import com.zenrivio.csp.internal.base.analytics.AnalyticsPipe;
import com.zenrivio.csp.internal.base.analytics.EventFormat;
import com.zenrivio.csp.internal.base.analytics.EventPolicy;
import com.zenrivio.csp.internal.base.analytics.IAnalyticsPipe;
import com.zenrivio.csp.internal.base.logging.Tracer;
import com.zenrivio.csp.internal.base.utils.CoreUtils;
import com.zenrivio.csp.internal.base.utils.StringUtils;

/**
 * This is the pipe block responsible for blocking events that are not following the required semantics.
 *
 */
public class SemanticsFilter implements IAnalyticsPipe
{
	private static final String TAG = SemanticsFilter.class.getSimpleName();
	
	@Override
	public AnalyticsPipe getType()
	{
		return AnalyticsPipe.SEMANTICS_FILTER;
	}

	@Override
	public void setEventPolicy(EventPolicy policy)
	{
		this.eventPolicy = policy;

	}
	
	@Override
	public void setContext(Context context)
	{		
	}	

	@Override
	public boolean shouldBlock(AnalyticsEvent event)
	{
		if(event == null)
		{
			return false;
		}
		
		//block data if event does not adhere to the semantics
		
		//check for appid 
		String appid = event.getApplicationId();
		String eventtype = event.getEventType();
		// An empty reason means every check passed; the else-if chain records only the first
		// failing reason.
		String blockReason = "";
		
		//validate app id
		if(!CoreUtils.isAppIdValid(appid))
		{
			blockReason = "  reason:appid empty or greater than 64";
		}
			
		//next block eventtype
		else if(StringUtils.isValidString(eventtype) == false)
		{
			blockReason = "  reason:eventtype empty";
		}
	
		//check for timestamp
		else if(!eventtype.equalsIgnoreCase("genappevent") 
				&& (event.getTimeStamp() == null || event.getTimeStamp().isEmpty() || event.getTimeStamp().equals("0")))
		{
			// This test is reached only after eventtype has passed isValidString. genappevent
			// types, in any letter case, skip it; every other type fails on a null or empty
			// timestamp, or on "0".
			blockReason = "  reason:timestamp empty or invalid";
		}
		
		//check for raw headers
		else if(event.getEventFormat() == EventFormat.raw 
				&& !StringUtils.isValidString(event.getEventHeader("rawversion")))
		{
			blockReason = "  reason:rawVersion empty";
		}
		
		else if(event.getEventFormat() == EventFormat.raw 
				&& !StringUtils.isValidString(event.getEventHeader("storage_code")))
		{
			// A raw event that has rawversion but no storage_code ends up here. A raw event
			// missing both gets only the rawVersion reason, because that branch comes first.
			blockReason = "  reason:storagecodes empty";
		}
		
		if(blockReason.isEmpty() == false)
		{
			Tracer.e(TAG, "blocked event for appid:" + appid + " eventtype:" + eventtype + blockReason);
			return true;
		}
		
		return false;
	}

	@Override
	public boolean canTransForm(AnalyticsEvent event)
	{
		return false;
	}

	@Override
	public void applyTransform(AnalyticsEvent event)
	{		
	}	
	
	EventPolicy eventPolicy;

}
