package com.zenrivio.csp.internal.base.analytics.pipes.transforms;

import android.content.Context;

import com.zenrivio.csp.internal.base.McCSPClientImpl;
import com.zenrivio.csp.internal.base.analytics.AnalyticsEvent;
import com.zenrivio.csp.internal.base.analytics.AnalyticsPipe;
import com.zenrivio.csp.internal.base.analytics.EventFormat;
import com.zenrivio.csp.internal.base.analytics.EventPolicy;
import com.zenrivio.csp.internal.base.analytics.IAnalyticsModel;
import com.zenrivio.csp.internal.base.analytics.IAnalyticsPipe;
import com.zenrivio.csp.internal.base.analytics.events.InstruEvent;
import com.zenrivio.csp.internal.base.logging.Tracer;
import com.zenrivio.csp.internal.base.utils.DeviceUtils;

/**
 * This is size restriction block responsible for transforming events whose size is greater than the one specified on policy.
 * It will lead to a new instru event being generated with the rejected event specified in instru parameters
*/
public class SizeRestrictionTransform implements IAnalyticsPipe
{
	private static final String TAG = SizeRestrictionTransform.class.getSimpleName();
	
	/**
	 * Fallback sample length used when the policy sampling size is zero, negative or not below the
	 * max event size.
	 */
	private static final int DEFAULTLOGBYTECOUNT = 1000;
	
	@Override
	public AnalyticsPipe getType()
	{
		return AnalyticsPipe.SIZE_RESTRICTION_TRANSFORM;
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
		// Null events and events cleared to unknown format by applyTransform are blocked here, so
		// the rejected original is not sent after its report.
		if(event == null) 	
		{
			return true;
		}
		
		if(event.getEventFormat() == EventFormat.unknown)
		{
			return true;
		}
		
		return false;
	}

	@Override
	public boolean canTransForm(AnalyticsEvent event)
	{
		if((eventPolicy == null) || (event == null)) 	
		{
			return false;
		}
		
		//whether this event should be transformed or not
		
		if(eventPolicy.isSizeRestrictionEnabled())
		{			
			// Only applies when rejected events are reported; otherwise SizeRestrictionFilter
			// blocks them instead.
			if(eventPolicy.isReportSizeRejectedEvent() == true)
			{
				//verify size
				long eventSize = event.getSize();
				
				if(eventSize > eventPolicy.getMaxEventSize())
				{
					Tracer.e(TAG, String.format("Transforming event for appid:%s eventtype:%s  size:%d reason:report rejected event", 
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
	public void applyTransform(AnalyticsEvent event)
	{
		//get json
		
		if((eventPolicy == null) || (event == null)) 	
		{
			return;
		}
		
		//generate instru event with the exception message captured here
		
		String additionalInfo = "";
		//read sampling size and then convert complete event
		
		if(eventPolicy.isSamplingEnabledForRejectedEvent())
		{
			String jsonString = event.serializeToJsonEvent(false);
			
			// Sampling size must be above zero and below the max size; e.g. sampling 500 with max
			// 2000 keeps the first 500 characters of the json.
			if(eventPolicy.getSamplingSize() > 0 && (eventPolicy.getSamplingSize() < eventPolicy.getMaxEventSize()))
			{
				// substring throws if the json is shorter than the sample length; an oversized
				// event is usually longer, but not proven so here.
				jsonString = jsonString.substring(0, eventPolicy.getSamplingSize());
			}
			
			else
			{
				//sample only default size
				jsonString = jsonString.substring(0, DEFAULTLOGBYTECOUNT);
			}
			
			additionalInfo = jsonString;
		}		
		
		//send instru
		
		//lets generate event for instru
		InstruEvent eventToReport = new InstruEvent();
		
		// The report goes out under a fixed application id of all zeros rather than the rejected
		// event's own id.
		eventToReport.setApplicationid("00000000-0000-0000-0000-000000000000");
		eventToReport.setEventtype("instru");        
		eventToReport.setTimeStamp(DeviceUtils.getUTCTime());           
		// Method name and message both record the rejected event as EV_RJTD:type:appid, and its
		// size goes in averagerequestsize.
		eventToReport.setMethodname("EV_RJTD:"+event.getEventType() + ":" + event.getApplicationId());
		eventToReport.setMessage("EV_RJTD:"+event.getEventType() + ":" + event.getApplicationId());
        eventToReport.setAveragerequestsize(event.getSize());
        
        eventToReport.setAdditionalInfo(additionalInfo);
        
        AnalyticsEvent instruEvent = eventToReport.get();
		
		//pass this event to report function
        
        IAnalyticsModel analyticsModel = McCSPClientImpl.getAnalyticsModel();        
        
		// If no analytics model is available the report is silently dropped, but the event is
		// still cleared below.
		if(analyticsModel != null)
		{
			analyticsModel.report(instruEvent);
		}		
		
		//clear the current event data
		event.getEventData().clear();
		event.getEventHeaders().clear();
		
		// Marking the event unknown makes shouldBlock stop it further down the pipe.
		event.setEventFormat(EventFormat.unknown);
	}	
	
	EventPolicy eventPolicy;
}
