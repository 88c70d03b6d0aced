/*
 * Pipeline stage that blocks events by component, using the module list in the EventPolicy. The
 * list acts as a blacklist or a whitelist depending on areFiltersBlackList(), and matching ignores
 * case. An empty list, a missing policy or an event without a component lets the event through in
 * both modes. The stage never transforms events.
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
 * This class processes event against defined modules filter policy.
 */
public class ModuleFilter implements IAnalyticsPipe {
	
	private static final String TAG = "ModuleFilter";
	
	EventPolicy eventPolicy;
	
	@Override
	public AnalyticsPipe getType() {
		return AnalyticsPipe.MODULE_FILTER;
	}
			
	@Override
	public boolean shouldBlock(AnalyticsEvent aEvent) {
		
		if((eventPolicy==null)||(aEvent==null)) { return false;  }		

		
		ArrayList<String> moduleslist = eventPolicy.getModulesList();
		// With no modules listed, nothing is filtered, even in whitelist mode, where an empty list
		// could otherwise block everything.
		if((moduleslist==null)||(moduleslist.isEmpty())) { return false; }

		final String module = aEvent.getComponent();
		// Events without a component pass in both modes, so a whitelist cannot block them.
		if((module==null)||(module.isEmpty())) { return false; }
		
		boolean modulepresent = false;
		for(String curmodule : moduleslist) {
            if (module.equalsIgnoreCase(curmodule)) {
				modulepresent = true;
				break;
			}
		}
		
		// In blacklist mode a match blocks the event; in whitelist mode the result is inverted.
		// For example, with the list [auth] in whitelist mode, component "Payments" is blocked and
		// "AUTH" passes.
		if (eventPolicy.areFiltersBlackList()) {
			//Blacklist case
			if(modulepresent) {
				String reason = "blocked event for appid:"+aEvent.getApplicationId()+" eventtype:"+aEvent.getEventType()+" module:"+module +" reason:Module in Blacklist";
				Tracer.e(TAG, reason);
			}
			return modulepresent;
		} else {
			//whitelist case			
			if(modulepresent==false) {
				String reason = "blocked event for appid:"+aEvent.getApplicationId()+" eventtype:"+aEvent.getEventType()+" module:"+module +" reason:Module not in whitelist";
				Tracer.e(TAG, reason);
			}
			return !modulepresent;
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
