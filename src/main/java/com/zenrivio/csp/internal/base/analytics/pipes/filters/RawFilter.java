/*
 * Pipeline stage that blocks raw-format events when the EventPolicy does not allow raw support.
 * Events in any other format always pass, as does every event before a policy has been set. The
 * stage never transforms events.
 */
package com.zenrivio.csp.internal.base.analytics.pipes.filters;

import android.content.Context;

import com.zenrivio.csp.internal.base.analytics.AnalyticsEvent;
import com.zenrivio.csp.internal.base.analytics.AnalyticsPipe;
import com.zenrivio.csp.internal.base.analytics.EventFormat;
import com.zenrivio.csp.internal.base.analytics.EventPolicy;
import com.zenrivio.csp.internal.base.analytics.IAnalyticsPipe;
import com.zenrivio.csp.internal.base.logging.Tracer;

/**
 * This class processes event against defined filter policy.
 * Current implementation supports blocking use cases  :
 * Blocking Raw Events:
 *
 */
public class RawFilter implements IAnalyticsPipe {
	private static final String TAG = "RawFilter";
	
	EventPolicy eventPolicy;
	
	@Override
	public AnalyticsPipe getType() {
		return AnalyticsPipe.RAW_FILTER;
	}
			
	@Override
	public boolean shouldBlock(AnalyticsEvent aEvent) {
		
		if(eventPolicy==null) { return false;  }
		if(aEvent==null) { return false;  }
		// Only raw events are checked here; RegexFilter deliberately skips raw events, so this is
		// the stage that applies the policy to them.
		if(aEvent.getEventFormat()==EventFormat.raw) {			
			if (eventPolicy.isRawSupportEnabled()==false) {
				String reason = "blocked event for appid:"+aEvent.getApplicationId()+" eventtype:"+aEvent.getEventType()+" reason:raw disabled";
				Tracer.e(TAG, reason);
				return true;
			}
		}

		return false;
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
