/*
 * Pipeline stage that decides whether to drop an event based on its EventPolicy. While the policy
 * is disabled, every event is blocked. While it is enabled, only events whose source id appears in
 * the policy's blocked list are blocked. The stage never transforms events, and it passes
 * everything until setEventPolicy has supplied a policy.
 */
package com.zenrivio.csp.internal.base.analytics.pipes.filters;

import android.content.Context;

import com.zenrivio.csp.internal.base.analytics.AnalyticsEvent;
import com.zenrivio.csp.internal.base.analytics.AnalyticsPipe;
import com.zenrivio.csp.internal.base.analytics.EventPolicy;
import com.zenrivio.csp.internal.base.analytics.IAnalyticsPipe;
import com.zenrivio.csp.internal.base.logging.Tracer;

import java.util.ArrayList;

/**
 * This class processes event against defined filter policy.
 * Current implementation supports blocking use cases  :
 * SourceID and disabled policy
 *
 */
public class GeneralFilter implements IAnalyticsPipe {
	private static final String TAG = "GeneralFilter";
	
	EventPolicy eventPolicy;
	
	@Override
	public AnalyticsPipe getType() {
		return AnalyticsPipe.GENERAL_FILTER;
	}
	
	@Override
	public boolean shouldBlock(AnalyticsEvent aEvent) {
		
		// Without a policy or an event there is nothing to judge, so the event passes.
		if((eventPolicy==null )||(aEvent==null)) { return false;  }
		final String eventtype = aEvent.getEventType();
		if(eventPolicy.isEventEnabled()) {
			//check sourceids		
			String sourceid = aEvent.getSourceId();
			// With the policy enabled, an event without a source id can never match the blocked
			// list, so it passes.
			if((sourceid==null)||(sourceid.isEmpty())) { return false; }
			
			ArrayList<String> blockedsourceids = eventPolicy.getBlockedSourceIds();
			if(blockedsourceids==null) { return false; }

			
			boolean blockedSourceID = false;
			// The comparison ignores case, so a blocked entry "ABC" also blocks source id "abc";
			// null entries in the list never match.
			for(String cursource : blockedsourceids) {
                if (sourceid.equalsIgnoreCase(cursource)) {
					blockedSourceID = true;
					break;
				}
			}
			
			if (blockedSourceID) {
				String reason = "blocked event for appid:"+aEvent.getApplicationId()+" eventtype:"+eventtype+" sourceid:"+sourceid +" reason:sourceid block";
				Tracer.e(TAG, reason); 
			}
			return blockedSourceID;
		} else {
			//block everything while the policy is disabled
			String reason = "blocked event for appid:"+aEvent.getApplicationId()+" eventtype:"+eventtype+" reason:Policy Disabled";
			Tracer.e(TAG, reason); //tracing at error level
			// A disabled policy blocks every event, whether or not it has a source id, and logs
			// the reason at error level.
			return true;
			
		}
	}

	@Override
	public boolean canTransForm(AnalyticsEvent aEvent) {	
		return false;
	}
	@Override
	public void setEventPolicy(EventPolicy policy) {
		eventPolicy = policy;
	}

	@Override
	public void applyTransform(AnalyticsEvent aEvent) { }

	@Override
	public void setContext(Context ctx) {
	}
}
