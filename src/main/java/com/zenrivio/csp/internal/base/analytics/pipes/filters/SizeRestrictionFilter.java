/*
 * Drops events larger than the policy's maximum size when size restriction is on and rejected
 * events are not to be reported. When reporting is on, shouldBlock lets the event through, and
 * SizeRestrictionTransform's canTransForm tests the same size condition to report it instead.
 * Until setEventPolicy supplies a policy, nothing is blocked.
 */
package com.zenrivio.csp.internal.base.analytics.pipes.filters;

import android.content.Context;

import com.zenrivio.csp.internal.base.analytics.AnalyticsEvent;
import com.zenrivio.csp.internal.base.analytics.AnalyticsPipe;
import com.zenrivio.csp.internal.base.analytics.EventPolicy;
import com.zenrivio.csp.internal.base.analytics.IAnalyticsPipe;
import com.zenrivio.csp.internal.base.logging.Tracer;

/**
 * This is size restriction block responsible for blocking events whose size is greater than the one specified on policy.
 *
 */
public class SizeRestrictionFilter implements IAnalyticsPipe
{
	private static final String TAG = SizeRestrictionFilter.class.getSimpleName();			
	
	@Override
	public AnalyticsPipe getType()
	{
		return AnalyticsPipe.SIZE_RESTRICTION_FILTER;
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
		if((eventPolicy == null) || (event == null)) 	
		{
			return false;
		}
		
		//block oversized events when size restriction is enabled and rejected events are not reported
		if(eventPolicy.isSizeRestrictionEnabled())
		{			
			if(eventPolicy.isReportSizeRejectedEvent() == false)
			{
				long eventSize = event.getSize();
				
				// The comparison is strict: with a limit of 2048, an event of exactly 2048 passes
				// and one of 2049 is blocked.
				if(eventSize > eventPolicy.getMaxEventSize())
				{
					Tracer.e(TAG, String.format("blocked event for appid:%s eventtype:%s  size:%d reason:size greater than limit", 
									event.getApplicationId(),
									event.getEventType(),
									eventSize));
					return true;
				}
			}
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
